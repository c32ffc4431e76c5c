// Stand-in for the Qualcomm GAIA client SDK (not served): which chunk size an upgrade reports.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum ChunkSizeType {
    DEFAULT,
    AVAILABLE,
}
