package com.selviro.ai.data;

/**
 * The location the settings hold; nothing fills it yet.
 */
public class SimpleLocation {
    public String address = "";

    public String getAddressStr() {
        return address;
    }
}
