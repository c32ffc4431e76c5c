/*
 * Integer reason codes, one for an invalid URL and one for an invalid version code.
 */
package com.mivarex.bsamagent.butler.data;

public interface Reasons {
    int INVALID_URL = 100;
    int INVALID_VERSION_CODE = 101;
}
