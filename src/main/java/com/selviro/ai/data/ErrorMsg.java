package com.selviro.ai.data;

/**
 * An engine failure passed to a listener instead of a result: which engine, a code and a message.
 */
public class ErrorMsg {

    private final String tag;
    private final int code;
    private final String msg;

    public ErrorMsg(String tag, int code, String msg) {
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorMsg{tag='" + tag + "', code=" + code + ", msg='" + msg + "'}";
    }
}
