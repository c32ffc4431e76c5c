// Stand-in for the Qualcomm GAIA client SDK (not served): at which stage an upgrade request failed.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeErrorStatus {
    GAIA_INITIALISATION_ERROR,
    UPGRADE_PROCESS_ERROR,
}
