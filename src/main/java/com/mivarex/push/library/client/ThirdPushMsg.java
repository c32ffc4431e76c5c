package com.mivarex.push.library.client;

import java.io.Serializable;

/**
 * A pass-through push message: its id and the app's own data (JSON text).
 */
public class ThirdPushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mMsgID;
    public String mPassThroughData;

    public ThirdPushMsg(String msgId, String passThroughData) {
        mMsgID = msgId;
        mPassThroughData = passThroughData;
    }
}
