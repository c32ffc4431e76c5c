// Stand-in for the iFlytek AIKit SDK (not served): what a CoreListener report is about.
package com.iflytek.aikit.core;

public enum AuthType {
    AUTH,
    HTTP,
    OTHER
}
