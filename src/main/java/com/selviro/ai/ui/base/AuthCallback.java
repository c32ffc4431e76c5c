/*
 * Completion hook for authorize and finishAuth, which only call it on success.
 */
package com.selviro.ai.ui.base;

public interface AuthCallback {

    void onSuccess();

}
