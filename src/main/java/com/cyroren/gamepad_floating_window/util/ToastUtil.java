/*
 * Shows short toasts through one shared Toast, so a new message replaces the current text instead
 * of queuing another toast; the first caller's context is kept.
 */
package com.cyroren.gamepad_floating_window.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
