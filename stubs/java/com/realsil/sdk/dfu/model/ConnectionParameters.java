// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the BLE connection interval an update asks for.
package com.realsil.sdk.dfu.model;

public class ConnectionParameters {
    private int minInterval;
    private int maxInterval;
    private int latency;
    private int timeout;

    public static class Builder {
        private final ConnectionParameters p = new ConnectionParameters();

        public Builder minInterval(int v) {
            p.minInterval = v;
            return this;
        }

        public Builder maxInterval(int v) {
            p.maxInterval = v;
            return this;
        }

        public Builder latency(int v) {
            p.latency = v;
            return this;
        }

        public Builder timeout(int v) {
            p.timeout = v;
            return this;
        }

        public ConnectionParameters build() {
            return p;
        }
    }
}
