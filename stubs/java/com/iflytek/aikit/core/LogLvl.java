// Stand-in for the iFlytek AIKit SDK (not served): log levels.
package com.iflytek.aikit.core;

public enum LogLvl {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
