// Stand-in for the Qualcomm GAIA client SDK (not served): what a fit test request asks the earbuds to do.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum FitTestState {
    START,
    STOP,
}
