/*
 * Shows the string resource resId as a LENGTH_SHORT Toast built on the given context.
 */
package com.mivarex.bsaccount.oauthsdk.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {
    public static void showShort(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
