// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): which device an update adapter connects to.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;

    private ConnectParams(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        /** The update service to use (the SDK's default when not set). */
        public Builder otaServiceUuid(java.util.UUID uuid) {
            return this;
        }

        /** How often a dropped link is tried again. */
        public Builder reconnectTimes(int times) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address);
        }
    }
}
