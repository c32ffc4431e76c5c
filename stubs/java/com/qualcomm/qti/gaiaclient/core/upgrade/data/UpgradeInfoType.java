// Stand-in for the Qualcomm GAIA client SDK (not served): the kinds of upgrade progress.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeInfoType {
    UPLOAD_PROGRESS,
    CONFIRMATION,
    END,
}
