/*
 * Uses reflection to fill WebViewFactory's static provider instance when it is still unset,
 * constructing the provider class with a new WebViewDelegate. It returns early if an instance
 * already exists or the SDK is below 22. Any Throwable from the reflection is caught and logged.
 */
package com.mivarex.bsamagent.core.util;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHelper {

    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstanceField = factoryClass.getDeclaredField("sProviderInstance");
            sProviderInstanceField.setAccessible(true);
            Object sProviderInstance = sProviderInstanceField.get(null);
            if (sProviderInstance != null) {
                Log.e("ReflectHelper", "fail 0 ============> ");
                return;
            }

            Method getProviderClassMethod;
            // The private method that returns the provider class is getProviderClass above API 22
            // and getFactoryClass at API 22.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.e("ReflectHelper", "out 0 ============> ");
                return;
            }

            getProviderClassMethod.setAccessible(true);
            // The method is static, so invoke ignores the receiver it is given.
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> providerConstructor = providerClass.getDeclaredConstructor(delegateClass);

            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                sProviderInstance = providerConstructor.newInstance(declaredConstructor.newInstance());
                Log.i("ReflectHelper", "sProviderInstance = " + sProviderInstance);
                // Field.set ignores its object argument for a static field, so the string has no
                // effect; the value goes into WebViewFactory's static field.
                sProviderInstanceField.set("sProviderInstance", sProviderInstance);
            }

            Log.i("ReflectHelper", "Hook done!");
        } catch (Throwable e) {
            Log.e("ReflectHelper", "fail 1 ============> ");
            e.printStackTrace();
        }

    }
}
