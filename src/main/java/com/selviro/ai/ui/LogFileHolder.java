/*
 * Holds a reference to the log file activity and nothing else.
 */
package com.selviro.ai.ui;

public final class LogFileHolder {
    public final LogFileActivity activity;
    public LogFileHolder(LogFileActivity activity) {
        this.activity = activity;
    }
}
