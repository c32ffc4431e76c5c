// Stand-in for the Qualcomm GAIA client SDK (not served): what an upgrade waits for the user to confirm.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeConfirmation {
    TRANSFER_COMPLETE,
    COMMIT,
    IN_PROGRESS,
}
