// Stand-in for the Qualcomm GAIA client SDK (not served): the two earbuds.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum EarbudPosition {
    LEFT,
    RIGHT,
}
