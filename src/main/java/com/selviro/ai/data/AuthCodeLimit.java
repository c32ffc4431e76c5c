package com.selviro.ai.data;

/**
 * A bid/pid pair an activation code may carry; an empty list of limits accepts every code.
 */
public class AuthCodeLimit {

    private String bid;
    private String pid;

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }
}
