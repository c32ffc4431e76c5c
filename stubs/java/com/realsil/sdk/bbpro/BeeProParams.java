// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): which modules the earbud manager runs.
package com.realsil.sdk.bbpro;

public class BeeProParams {
    private final boolean otaModuleEnabled;
    private final boolean ttsModuleEnabled;
    private final boolean eqModuleEnabled;
    private final boolean autoConnectSppEnabled;

    private BeeProParams(Builder b) {
        otaModuleEnabled = b.otaModuleEnabled;
        ttsModuleEnabled = b.ttsModuleEnabled;
        eqModuleEnabled = b.eqModuleEnabled;
        autoConnectSppEnabled = b.autoConnectSppEnabled;
    }

    /** Whether the SPP link follows the headset (HFP) link. */
    public boolean isAutoConnectSppEnabled() {
        return autoConnectSppEnabled;
    }

    public static class Builder {
        private boolean otaModuleEnabled;
        private boolean ttsModuleEnabled;
        private boolean eqModuleEnabled;
        private boolean autoConnectSppEnabled = true;

        public Builder otaModuleEnabled(boolean enabled) {
            otaModuleEnabled = enabled;
            return this;
        }

        public Builder ttsModuleEnabled(boolean enabled) {
            ttsModuleEnabled = enabled;
            return this;
        }

        public Builder eqModuleEnabled(boolean enabled) {
            eqModuleEnabled = enabled;
            return this;
        }

        public BeeProParams build() {
            return new BeeProParams(this);
        }
    }
}
