/*
 * Registers an object's handler methods by reflection. Each public, non-static method declared
 * directly on clazz that carries InjectMethod is wrapped in a HandlerMethod bound to instance,
 * with the annotation's callback and result copied onto it. Each wrapper is then stored in
 * handlerMap under the method's name. Inherited methods are not seen, because only
 * getDeclaredMethods is scanned.
 */
package com.mivarex.marsweb.util;

import com.mivarex.marsweb.InjectMethod;
import com.mivarex.marsweb.bridge.HandlerMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class HandlerInjector {
    public static void putHandlerMap(Map<String, HandlerMethod> handlerMap, Object instance, Class<?> clazz) {
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            InjectMethod injectMethod = findInjectMethodAnnotation(method.getDeclaredAnnotations());
            // Skips non-public methods, static methods and methods without the annotation.
            if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers()) || injectMethod == null) {
                continue;
            }

            method.setAccessible(true);
            HandlerMethod handlerMethod = new HandlerMethod(method, instance);
            handlerMethod.setCallback(injectMethod.callback());
            handlerMethod.setResult(injectMethod.result());

            // The key is the bare name, so overloads collide and a later one replaces an earlier
            // entry, as do entries left by earlier calls on the same map.
            handlerMap.put(method.getName(), handlerMethod);
        }
    }

    /**
     * Returns the first InjectMethod among the annotations, or null if there is none.
     */
    private static InjectMethod findInjectMethodAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof InjectMethod) {
                return (InjectMethod) annotation;
            }
        }
        return null;
    }
}
