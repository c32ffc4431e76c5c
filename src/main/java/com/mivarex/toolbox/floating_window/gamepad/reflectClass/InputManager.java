/*
 * Reaches the platform input manager through reflection to set the pointer speed.
 */
package com.mivarex.toolbox.floating_window.gamepad.reflectClass;

import android.util.Log;

import org.apache.commons.lang3.reflect.MethodUtils;

public class InputManager {
    private static final String TAG = "InputManager";

    /**
     * Calls the static getInstance of android.hardware.input.InputManager by name; any failure is
     * printed and null is returned.
     */
    public static Object getInputManager() {
        try {
            Class inputManagerCls = Class.forName("android.hardware.input.InputManager");
            return MethodUtils.invokeStaticMethod(inputManagerCls, "getInstance");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Invokes tryPointerSpeed by name on that instance; any Throwable from the cast or the call is
     * caught and printed, so nothing reaches the caller.
     */
    public static void tryPointerSpeed(int speed) {
        try {
            Log.d(TAG, "tryPointerSpeed : speed = " + speed);
            Object inputManagerObj = getInputManager();
            android.hardware.input.InputManager inputManager = (android.hardware.input.InputManager) inputManagerObj;
            MethodUtils.invokeMethod(inputManager, "tryPointerSpeed", speed);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


}
