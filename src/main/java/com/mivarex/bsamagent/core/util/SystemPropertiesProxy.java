/*
 * Reads a system property by name through reflective calls to
 * android.os.SystemProperties.get(String). Any failure returns an empty string, except an
 * IllegalArgumentException, which is rethrown.
 */
package com.mivarex.bsamagent.core.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    public static String get(Context context, String key) throws IllegalArgumentException {
        String ret = "";
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[1];
            // A null key makes new String throw NullPointerException, which the generic catch
            // swallows, so "" is returned.
            params[0] = new String(key);
            ret = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
        }
        return ret; }
}
