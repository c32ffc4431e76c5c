// Stand-in for the Lorvevel earbud SDK (not served): a message the earbuds send over the link.
package com.lorvevel.sdk.api.message;

public class LorvevelBaseMsg {
    private final byte[] raw;

    public LorvevelBaseMsg(byte[] raw) {
        this.raw = raw;
    }
}
