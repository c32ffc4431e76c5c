// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): bytes sent and time taken by an update.
package com.realsil.sdk.dfu.model;

public class Throughput {
    private final long bytes;
    private final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }

    @Override
    public String toString() {
        return "Throughput(" + bytes + " bytes, " + millis + " ms)";
    }
}
