// Stand-in for the Qualcomm GAIA client SDK (not served): how an upgrade ended.
package com.qualcomm.qti.libraries.upgrade.data;

public enum EndType {
    COMPLETE,
    ABORTED,
    SILENT_COMMIT,
}
