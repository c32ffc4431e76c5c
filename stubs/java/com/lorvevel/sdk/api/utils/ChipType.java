// Stand-in for the Lorvevel earbud SDK (not served): the earbud chip families.
package com.lorvevel.sdk.api.utils;

public enum ChipType {
    AB1562,
}
