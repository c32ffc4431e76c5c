/*
 * Routes a debounced tap on the device-authorization button. With a valid license the device list
 * opens directly; otherwise a license query runs and AuthDeviceListener picks the next screen.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import pig.DebouncedClickListener;

/**
 * 处理设备授权按钮点击事件
 */
public final class DeviceAuthClickListener extends DebouncedClickListener {

    public final UserInfoActivity activity;

    public DeviceAuthClickListener(UserInfoActivity activity) {this.activity = activity;}

    @Override
    public final void onDebouncedClick() {
        AuthManager authManager = AuthManagerHolder.instance;
        if (!authManager.isLicenseValid()) {
            // The listener keeps this instance so its callbacks can reach the activity.
            authManager.queryLicense(new AuthDeviceListener(this));
        } else {
            activity.startActivity(new Intent(activity, AuthDeviceListActivity.class));
        }
    }
}
