// Stand-in for the Lorvevel earbud SDK (not served): the service UUID a connection opens.
package com.lorvevel.sdk.api.utils;

import java.util.UUID;

public class ConnectionUUID {
    private final UUID uuid;

    public ConnectionUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
