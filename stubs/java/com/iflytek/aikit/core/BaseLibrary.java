// Stand-in for the iFlytek AIKit SDK (not served): the init parameters.
package com.iflytek.aikit.core;

public class BaseLibrary {

    public static class Params {
        String appId;
        String apiKey;
        String apiSecret;
        /**
         * workDir, customDeviceId and authInterval are kept but never read here, because initEntry
         * checks only the three credentials; the SDK uses them at init.
         */
        String workDir;
        String customDeviceId;
        int authInterval;

        public static Params builder() {
            return new Params();
        }

        public Params appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Params apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Params apiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
            return this;
        }

        public Params workDir(String workDir) {
            this.workDir = workDir;
            return this;
        }

        public Params customDeviceId(String customDeviceId) {
            this.customDeviceId = customDeviceId;
            return this;
        }

        public Params authInterval(int authInterval) {
            this.authInterval = authInterval;
            return this;
        }

        public Params build() {
            return this;
        }
    }
}
