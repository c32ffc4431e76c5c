package com.selviro.ai.data.response;

/**
 * A payment order's state.
 */
public class OrderInfo {

    private int status;

    public int getStatus() {
        return status;
    }
}
