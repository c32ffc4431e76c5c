/*
 * Answers a license query started from the user-info screen: success opens the authorized-device
 * list, and any error opens the payment screen with the current device's identifiers.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import rabbit.AuthManagerHolder;
import rabbit.AuthManager;
import rabbit.AuthCallback;

public final class AuthDeviceListener implements AuthCallback {

    public final DeviceAuthClickListener owner;

    public AuthDeviceListener(DeviceAuthClickListener owner) {this.owner = owner;}

    @Override
    public final void onSuccess() {
        owner.activity.startActivity(new Intent(owner.activity, AuthDeviceListActivity.class));
    }

    /**
     * Every error takes this path; code and msg are not read. The device_name extra is always
     * null, while device_mac, device_bid and device_pid come from the shared AuthManager instance.
     */
    @Override
    public final void onError(int code, String msg) {
        Intent intent = new Intent(owner.activity, AuthPayActivity.class);
        AuthManager config = AuthManagerHolder.instance;
        intent.putExtra("device_name", (String) null);
        intent.putExtra("device_mac", AuthManagerHolder.instance.deviceId);
        intent.putExtra("device_bid", config.bid);
        intent.putExtra("device_pid", config.pid);
        owner.activity.startActivity(intent);
    }
}
