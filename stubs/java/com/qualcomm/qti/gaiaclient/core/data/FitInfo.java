// Stand-in for the Qualcomm GAIA client SDK (not served): which fit test information a fit publication or error is about.
package com.qualcomm.qti.gaiaclient.core.data;

public enum FitInfo {
    FIT_TEST_STATE,
    FIT_TEST_RESULT,
}
