// Stand-in for the Lorvevel earbud SDK (not served): the link a device is reached over.
package com.lorvevel.sdk.api.utils;

public enum ConnectionProtocol {
    PROTOCOL_SPP,
}
