/*
 * Exposes native lookups for customer info and app keys, loading the "native" library and setting
 * DEFAULT_FLAG to 0 when the class initializes.
 */
package com.selviro.ai.constant;

import com.selviro.ai.data.CustomerInfo;

public abstract class Key {

    public static native CustomerInfo getCustomerInfo(String packageName, String sign);

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        System.loadLibrary("native");
    }

    public static native String getKeyAppId();

    public static native String getKeyAppSecret();
}
