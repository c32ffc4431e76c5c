// Stand-in for the Qualcomm GAIA client SDK (not served): why an upgrade failed.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public class UpgradeFail {
    private final UpgradeErrorStatus status;
    private final String message;

    public UpgradeFail(UpgradeErrorStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UpgradeFail(" + status + ", " + message + ")";
    }
}
