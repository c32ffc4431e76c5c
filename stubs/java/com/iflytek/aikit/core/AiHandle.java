// Stand-in for the iFlytek AIKit SDK (not served): a started engine session; code 0 means started.
package com.iflytek.aikit.core;

public class AiHandle {
    final int id;
    final int code;
    final String ability;

    AiHandle(int id, int code, String ability) {
        this.id = id;
        this.code = code;
        this.ability = ability;
    }

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }
}
