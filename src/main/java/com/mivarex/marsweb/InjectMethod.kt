package com.mivarex.marsweb

/**
 * Marks a handler method that the page may call by its name. [result]: the method returns a
 * JSONObject for the page; [callback]: the method takes an INativeJSCallback after the params.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectMethod(val result: Boolean = true, val callback: Boolean = false)
