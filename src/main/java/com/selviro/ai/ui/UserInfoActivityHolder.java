/*
 * Keeps a reference to a UserInfoActivity for callbacks that need to reach it.
 */
package com.selviro.ai.ui;

public final class UserInfoActivityHolder {
    public final UserInfoActivity activity;

    public UserInfoActivityHolder(UserInfoActivity activity) {
        this.activity = activity;
    }
}
