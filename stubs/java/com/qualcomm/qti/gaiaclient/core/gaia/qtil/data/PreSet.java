// Stand-in for the Qualcomm GAIA client SDK (not served): an EQ preset, by the index the earbuds know it by.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public class PreSet {
    private final int value;

    public PreSet(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
