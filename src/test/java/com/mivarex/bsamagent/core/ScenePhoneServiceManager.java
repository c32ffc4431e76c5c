package com.mivarex.bsamagent.core;

import android.os.IBinder;
import android.os.ServiceManager;

import com.smartpolicy.core.ISmartpolicyRegister;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

/** A phone of the maker's ROM: its "smartpolicyregister" scene service is there from boot. */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ScenePhoneServiceManager extends ShadowServiceManager {
    public static final ISmartpolicyRegister.Service SCENES = new ISmartpolicyRegister.Service();

    @Implementation
    protected static IBinder getService(String name) {
        if ("smartpolicyregister".equals(name)) {
            return SCENES;
        }
        return ShadowServiceManager.getService(name);
    }
}
