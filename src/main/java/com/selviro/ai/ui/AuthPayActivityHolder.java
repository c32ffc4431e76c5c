/*
 * Keeps a reference to an AuthPayActivity for code that needs to reach it.
 */
package com.selviro.ai.ui;

public final class AuthPayActivityHolder {
    public final AuthPayActivity activity;

    public AuthPayActivityHolder(AuthPayActivity activity) {
        this.activity = activity;
    }
}
