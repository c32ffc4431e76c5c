package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.LinkTypeEnum;

public class LinkParam {

    String LinkAddress;
    LinkTypeEnum LinkType;
    int Mtu;

    public LinkParam(String linkAddress, LinkTypeEnum linkType, int mtu) {
        LinkAddress = linkAddress;
        LinkType = linkType;
        // Values below 23, the smallest Bluetooth LE ATT MTU, are raised to it; for example 0
        // becomes 23.
        Mtu = (mtu < 23) ? 23 : mtu;
    }

    public void updateLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public LinkTypeEnum getLinkType() {
        return LinkType;
    }

    public int getMtu() {
        return Mtu;
    }
}
