// Stand-in for the Lorvevel earbud SDK (not served): what a firmware transfer reports.
package com.lorvevel.sdk.api.utils;

public enum FotaStatus {
    STATUS_REBOOT,
    STATUS_SUCCEED,
    ABNORMALLY_DISCONNECTED,
    BATTERY_LOW,
    EXCEPTION,
}
