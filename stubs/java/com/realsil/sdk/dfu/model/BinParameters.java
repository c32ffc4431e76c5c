// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): which image file an update sends.
package com.realsil.sdk.dfu.model;

public class BinParameters {
    private String filePath;
    private String suffix;
    private int storageType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public static class Builder {
        private final BinParameters p = new BinParameters();

        public Builder filePath(String filePath) {
            p.filePath = filePath;
            return this;
        }

        public Builder suffix(String suffix) {
            p.suffix = suffix;
            return this;
        }

        public Builder storageType(int storageType) {
            p.storageType = storageType;
            return this;
        }

        public BinParameters build() {
            return p;
        }
    }
}
