// Stand-in for the iFlytek AIKit SDK (not served): told the result of the SDK's authorization.
package com.iflytek.aikit.core;

public interface CoreListener {
    void onAuthStateChange(AuthType type, int code);
}
