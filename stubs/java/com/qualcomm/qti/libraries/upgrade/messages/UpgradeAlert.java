// Stand-in for the Qualcomm GAIA client SDK (not served): an alert the earbuds raise during an upgrade.
package com.qualcomm.qti.libraries.upgrade.messages;

public enum UpgradeAlert {
    BATTERY_LOW,
}
