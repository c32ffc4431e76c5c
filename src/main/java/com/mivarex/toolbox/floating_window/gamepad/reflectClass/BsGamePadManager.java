/*
 * Wraps a system service looked up under the name "bsgamepad", whose class is not known at compile
 * time, behind typed Java methods. A single instance fetches the service object once in its
 * constructor. Each public method then calls the service method of the same name by reflection
 * through MethodUtils, passing its arguments boxed; setKeyFlag is the only one that maps to a
 * different name, "setMouseKey". When the service is absent, every call returns without effect,
 * and any Throwable from a call is printed and swallowed, so callers never get an error back.
 */
package com.mivarex.toolbox.floating_window.gamepad.reflectClass;

import android.content.Context;
import android.util.Log;

import org.apache.commons.lang3.reflect.MethodUtils;

import java.util.BitSet;

public class BsGamePadManager {
    private static final String TAG = BsGamePadManager.class.getSimpleName();

    /**
     * Created by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static BsGamePadManager mInstance;

    private Context mCtx;

    /**
     * Raw service object, or null when getSystemService has nothing under the name; every method
     * checks it before calling.
     */
    private Object mBsGamePadServiceObj;

    public static final int FLAG_NONE = 0x00;
    public static final int FLAG_MOUSE_SWITCH_KEY = 0x01;
    public static final int FLAG_MOUSE_QUICK_SWITCH_KEY = 0x02;
    public static final int FLAG_MOUSE_DRAG_KEY = 0x03;


    private BsGamePadManager(Context ctx) {
        mCtx = ctx;
        mBsGamePadServiceObj = mCtx.getSystemService(getBsGamePadManagerStr());
    }

    public static final BsGamePadManager getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new BsGamePadManager(ctx);
        }

        return mInstance;
    }

    public void addKey(int type, int keyCode) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            // MethodUtils matches the boxed Integer arguments against parameters declared as int,
            // so a primitive-typed service method is found; no match throws, and the exception is
            // caught below.
            MethodUtils.invokeMethod(mBsGamePadServiceObj, "addKey", type, keyCode);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setKeyFlag(int productId, int keyCode, int flag) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            // The service-side method is named "setMouseKey"; productId, keyCode and flag are
            // passed through unchanged.
            MethodUtils.invokeMethod(mBsGamePadServiceObj, "setMouseKey", productId, keyCode, flag);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void loadKey() {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "loadKey");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void addKeyMap(BitSet touchpadBitSet, float x, float y, float speed, int type) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            // The BitSet is passed as is, and the float arguments are boxed as Float for matching.
            MethodUtils.invokeMethod(mBsGamePadServiceObj, "addKeyMap", touchpadBitSet, x, y, speed, type);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setMode(BitSet touchpadBitSet, int mode) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "setMode", touchpadBitSet, mode);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setMouseSensitivity (int productId, int keyCode, float sensitivityX, float sensitivityY){
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }
            MethodUtils.invokeMethod(mBsGamePadServiceObj, "setMouseSensitivity", productId, keyCode, sensitivityX, sensitivityY);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void loadKeyMap(boolean auto, boolean deferred) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "loadKeyMap", auto, deferred);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setDeviceRotation(int productId, int rotation) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "setDeviceRotation", productId, rotation);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void unloadKeyMap(boolean deferred) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "unloadKeyMap", deferred);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setAppSwitch(boolean enabled) {
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj, "setAppSwitch", enabled);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setGyroscopeKey(int productid,int keyCode, boolean enable){
        // Logs before the service check, so the call is logged even when no service exists.
        Log.d(TAG, "setGyroscopeKey() called with: productid = [" + productid + "], keyCode = [" + keyCode + "], enable = [" + enable + "]");
        try {
            if (mBsGamePadServiceObj == null) {
                return;
            }

            MethodUtils.invokeMethod(mBsGamePadServiceObj,"setGyroscopeKey",productid,keyCode,enable);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Name given to getSystemService in the constructor.
     */
    private String getBsGamePadManagerStr() {
        return "bsgamepad";
    }

}
