// Stand-in for the iFlytek SparkChain SDK (not served): init checks that the app id, key and secret
// are there (the real SDK authenticates them with iFlytek) and remembers the result; the engines
// (RTASR, ASR, ITS, TTS, LLM, RAASR) refuse to run until init has returned 0.
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {

    /** Error code the SDK gives for missing or empty credentials. */
    public static final int ERROR_PARAM = 18000;
    /** Error code of any call made before a successful init. */
    public static final int ERROR_NOT_INIT = 18001;

    private static final SparkChain INSTANCE = new SparkChain();

    private int initCode = ERROR_NOT_INIT;
    private SparkChainConfig config;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || isEmpty(config.appId) || isEmpty(config.apiKey)
                || isEmpty(config.apiSecret)) {
            initCode = ERROR_PARAM;
        } else {
            this.config = config;
            initCode = 0;
        }
        return initCode;
    }

    public synchronized int unInit() {
        config = null;
        initCode = ERROR_NOT_INIT;
        return 0;
    }

    public synchronized int getInitCode() {
        return initCode;
    }

    public synchronized boolean isReady() {
        return initCode == 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
