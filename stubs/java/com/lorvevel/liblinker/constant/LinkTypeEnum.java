// Stand-in for the Lorvevel earbud SDK (not served): the link kinds a LinkParam names.
package com.lorvevel.liblinker.constant;

public enum LinkTypeEnum {
    SPP,
    GATT,
}
