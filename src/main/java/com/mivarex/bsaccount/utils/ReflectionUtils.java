package com.mivarex.bsaccount.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods by name, also private ones declared on a superclass.
 */
public class ReflectionUtils {

    /**
     * The value of the named field of obj, or null when obj is null or has no such field.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        if (obj == null) return null;
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Calls the named method with the given parameter types. The arguments may also come as one
     * array holding them all. Returns the method's result, or null when obj is null, there is no
     * such method or it throws.
     */
    public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object... args) {
        if (obj == null) return null;
        if (args != null && args.length == 1 && args[0] instanceof Object[] && parameterTypes.length != 1) {
            args = (Object[]) args[0];
        }
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(methodName, parameterTypes);
                m.setAccessible(true);
                return m.invoke(obj, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
