// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): how far an update is: the file being sent, its percent, and how many files there are (h).
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int currentFileIndex;
    private final int progress;
    private final int h;

    public DfuProgressInfo(int currentFileIndex, int progress, int h) {
        this.currentFileIndex = currentFileIndex;
        this.progress = progress;
        this.h = h;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getProgress() {
        return progress;
    }

    public int getH() {
        return h;
    }
}
