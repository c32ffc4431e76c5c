// Stand-in for the Qualcomm GAIA client SDK (not served): how well one earbud fits, with the value the earbuds send.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum FitStatus {
    UNKNOWN(0),
    GOOD(1),
    POOR(2);

    private final int value;

    FitStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
