// Stand-in for the Qualcomm GAIA client SDK (not served): why a request failed.
package com.qualcomm.qti.gaiaclient.core.data;

public enum Reason {
    NOT_CONNECTED,
    NOT_SUPPORTED,
    MALFORMED_REQUEST,
    CANCELLED,
}
