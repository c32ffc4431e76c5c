// Stand-in for the Lorvevel earbud SDK (not served): the SPP service UUID the earbuds listen on.
package com.lorvevel.liblinker.constant;

import java.util.UUID;

public final class UuidTable {
    public static final UUID LORVEVEL_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    private UuidTable() {
    }
}
