/*
 * Pairs a RecordState with an int code and a message string, all mutable through setters.
 */
package com.selviro.ai.data;

import elephant.RecordState;

public class StateInfo {

    private RecordState state;
    private int code;
    private String msg;

    /**
     * Leaves code 0 and msg null, so a reader cannot tell this form apart from an explicit code of
     * 0 with no message.
     */
    public StateInfo(RecordState state) {
        this.state = state;
    }

    public StateInfo(RecordState state, int code, String msg) {
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RecordState getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(RecordState state) {
        this.state = state;
    }
}
