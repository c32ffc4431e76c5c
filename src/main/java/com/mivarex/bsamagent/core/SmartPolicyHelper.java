/*
 * Registers and unregisters ISmartpolicyListener callbacks with a system service named
 * "smartpolicyregister". That service's binder is fetched through reflection on
 * android.os.ServiceManager and wrapped as an ISmartpolicyRegister proxy. The proxy is cached in a
 * static field after the first successful lookup, and both public methods go through that cached
 * accessor. When the service cannot be found, the calls log a message and do nothing.
 */
package com.mivarex.bsamagent.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.smartpolicy.core.ISmartpolicyListener;
import com.smartpolicy.core.ISmartpolicyRegister;

import java.lang.reflect.Method;

public class SmartPolicyHelper {
    private final static String TAG = "SmartPolicyHelper";
    /**
     * Stays null until a lookup returns a binder, so every call retries the lookup until one
     * succeeds.
     */
    private static ISmartpolicyRegister mSmartPolicyRegister;

    private static ISmartpolicyRegister getSmartPolicyRegister(Context context) {
        try {
            if (null != mSmartPolicyRegister) {
                return mSmartPolicyRegister;
            }
            // ServiceManager is looked up by name through reflection. Any failure along the way,
            // such as a missing class or method or an exception from the invoke, is caught below
            // and gives null.
            Class<?> cls = Class.forName("android.os.ServiceManager");
            Method method = cls.getMethod("getService",String.class);
            // The null receiver works because getService is static. A result that is not an
            // IBinder leaves binder null, and the cache is not set.
            Object result = method.invoke(null,"smartpolicyregister");
            IBinder binder = null;
            if(result instanceof IBinder){
                binder = (IBinder) result;
            }

            if(null != binder) {
                mSmartPolicyRegister = ISmartpolicyRegister.Stub.asInterface(binder);
            }
            return mSmartPolicyRegister;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void registerListener(Context context, ISmartpolicyListener listener,long eventType){
        ISmartpolicyRegister register = getSmartPolicyRegister(context);
        if (null != register) {
            try {
                // Any Throwable from the binder call is caught and printed, so a failed
                // registration never reaches the caller.
                register.registerListener(listener,eventType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"register failed, register is null");
        }
    }

    public static void unregisterListener(Context context, ISmartpolicyListener listener){
        ISmartpolicyRegister register = getSmartPolicyRegister(context);
        if (null != register) {
            try {
                register.unregisterListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"unregister failed, register is null");
        }
    }
}
