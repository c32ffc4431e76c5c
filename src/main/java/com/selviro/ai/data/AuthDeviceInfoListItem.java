/*
 * Holds one device entry for a list: name, mac, pid, bid, an activation flag, a validity string
 * and a permanent flag. They are set through setters or partly through the four-argument
 * constructor, with no validation.
 */
package com.selviro.ai.data;

public class AuthDeviceInfoListItem {

    private String name;
    private String mac;
    private String pid;
    private String bid;
    private boolean isActivation;
    private String validity;
    private boolean isPermanent;

    public String getBid() {
        return bid;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getValidity() {
        return validity;
    }

    public boolean isActivation() {
        return isActivation;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public void setActivation(boolean activation) {
        isActivation = activation;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermanent(boolean permanent) {
        isPermanent = permanent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Leaves every string null and both flags false, for code that fills the fields through
     * setters.
     */
    public AuthDeviceInfoListItem() {
    }

    /**
     * Sets four fields only; pid and bid stay null and isPermanent stays false, so callers that
     * need them must call the setters afterwards.
     */
    public AuthDeviceInfoListItem(String name, String mac, boolean isActivation, String validity) {
        this.name = name;
        this.mac = mac;
        this.isActivation = isActivation;
        this.validity = validity;
    }
}
