/*
 * Wraps the native "bsgrabclient" library, and each call pairs a native function with a file under
 * PadUtils.getPath(). listen hands this object to native code so it can report top-package changes
 * back through onTopPackageChanged. That method forwards the name to the listener given at
 * construction.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.util.Log;

public class BsGrabClient {
    private static final String TAG = BsGrabClient.class.getSimpleName();
    private AppSwitchListener mAppSwitchListener;

    public BsGrabClient(AppSwitchListener listener) {
        mAppSwitchListener = listener;
    }

    public interface AppSwitchListener {
        void onAppSwitch(String packageName);
    }

    public void listen() {
        nativeListen(this, PadUtils.getPath() + PadUtils.APP_SWITCH_FILE);
    }

    public void enableGrab(boolean enable) {
        // The native side receives the text "1" to enable grabbing or "0" to disable it.
        nativeWrite(PadUtils.getPath()+ PadUtils.ENABLE_GRAB_FILE, enable ? "1" : "0");
    }

    public boolean checkService() {
        return nativeCheckService(PadUtils.getPath() + PadUtils.SERVICE_LOCK_FILE);
    }

    public String readPackageName() {
        return nativeReadPackageName(PadUtils.getPath()+ PadUtils.APP_SWITCH_FILE);
    }

    /**
     * Nothing in this class calls this; the native side reaches it through the client reference
     * passed in listen. A null listener makes the call only log.
     */
    private void onTopPackageChanged(String packageName) {
        Log.d(TAG, "onTopPackageChanged : packageName = " + packageName);
        if (mAppSwitchListener != null) {
            mAppSwitchListener.onAppSwitch(packageName);
        }
    }

    public native int nativeListen(BsGrabClient client, String path);

    public native int nativeWrite(String path, String value);

    public native boolean nativeCheckService(String path);

    public native String nativeReadPackageName(String path);

    static {
        // Runs when the class is first initialised, so the library is loaded before any native
        // method here can be invoked.
        System.loadLibrary("bsgrabclient");
    }
}
