/*
 * Carries seven string identifiers as one bundle: an auth bid and pid, a device cid, bid and pid,
 * and two wakeup keys, one named local. No constructor is declared, so each field starts null and
 * is filled only through its setter.
 */
package com.selviro.ai.data;

public class CustomerInfo {

    private String authBid;
    private String authPid;
    private String deviceCid;

    private String deviceBid;
    private String devicePid;


    /**
     * Two separate wakeup key values; setting one never changes the other, so code that needs both
     * must set each.
     */
    private String wakeupKey;
    private String wakeupKeyLocal;

    public String getAuthBid() {
        return authBid;
    }

    public String getAuthPid() {
        return authPid;
    }

    public String getDeviceBid() {
        return deviceBid;
    }

    public String getDeviceCid() {
        return deviceCid;
    }

    public String getDevicePid() {
        return devicePid;
    }

    public String getWakeupKey() {
        return wakeupKey;
    }

    public String getWakeupKeyLocal() {
        return wakeupKeyLocal;
    }

    public void setAuthBid(String authBid) {
        this.authBid = authBid;
    }

    public void setAuthPid(String authPid) {
        this.authPid = authPid;
    }

    public void setDeviceBid(String deviceBid) {
        this.deviceBid = deviceBid;
    }

    public void setDeviceCid(String deviceCid) {
        this.deviceCid = deviceCid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public void setWakeupKey(String wakeupKey) {
        this.wakeupKey = wakeupKey;
    }

    public void setWakeupKeyLocal(String wakeupKeyLocal) {
        this.wakeupKeyLocal = wakeupKeyLocal;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, quoting each value, so an unset field
        // shows as 'null' inside quotes.
        return "CustomerInfo{" +
                "authBid='" + authBid + '\'' +
                ", authPid='" + authPid + '\'' +
                ", deviceCid='" + deviceCid + '\'' +
                ", deviceBid='" + deviceBid + '\'' +
                ", devicePid='" + devicePid + '\'' +
                ", wakeupKey='" + wakeupKey + '\'' +
                ", wakeupKeyLocal='" + wakeupKeyLocal + '\'' +
                '}';
    }
}
