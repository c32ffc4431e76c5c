/*
 * Handles two broadcasts for the game pad overlay, acting on each only when
 * BsGamePadControlManager reports game pad support. For an app switch it asks the Flutter side
 * over the game pad method channel whether the package is a game. If it is, it checks overlay and
 * background-start permissions, loads the app's mapping and shows the floating window. For a
 * key-map request it passes the whole intent to the control manager to show the key map view.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.util.ToastUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class BsGamePadAppSwitchReceiver extends BroadcastReceiver {

    private final String TAG = BsGamePadAppSwitchReceiver.class.getSimpleName();
    private final static String ACTION_APP_SWITH = "com.mivarex.flutter_toolbox.APP_SWITCH";
    private final static String ACTION_KEY_MAP_VIEW = "com.mivarex.flutter_toolbox.KEY_MAP_VIEW";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The action is compared against the two constants, and any other action is ignored.
        if (intent.getAction().equals(ACTION_APP_SWITH)) {
            Log.i(TAG, "ACTION_APP_SWITCH");
            if (BsGamePadControlManager.getInstance(context).getSupportGamePad()) {
                final String packageName = intent.getStringExtra("pkg");
                Map<String, Object> data = new HashMap<>();
                data.put("packageName", packageName);
                // The reply arrives asynchronously through this callback, which reads the captured
                // package name.
                FloatingWindowPlugin.instance.getGamePadChannel().invokeMethod("isGame", data, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Boolean isGame = (Boolean) result;
                        Log.d(TAG, "isGame : " + isGame);
                        // The reply must be a non-null Boolean, since it is cast and then unboxed
                        // here.
                        if (isGame) {
                            // Each missing permission shows its own toast and stops before the app
                            // is loaded; the overlay permission is checked first.
                            if (!FloatingWindowPlugin.instance.checkFloatWindowPermission()) {
                                ToastUtil.INSTANCE.showToast(context.getApplicationContext(),
                                        context.getResources().getString(R.string.gamepad_floating_window_permission));
                                return;
                            }
                            if (!FloatingWindowPlugin.instance.checkBackgroundStartPermission()) {
                                ToastUtil.INSTANCE.showToast(context.getApplicationContext(),
                                        context.getResources().getString(R.string.gamepad_background_start_permission));
                                return;
                            }
                            // Loads the package's settings before the floating window is shown.
                            BsGamePadControlManager.getInstance(context)
                                    .loadApp(packageName);
                            FloatingWindowPlugin.instance.showGamePadFloatingWindow();
                        }
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                        Log.d(TAG, "ACTION_APP_SWITCH error : " + errorCode + " : " + errorMessage + " : " + errorDetails);
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
            }

        } else if (intent.getAction().equals(ACTION_KEY_MAP_VIEW)) {

            // The extras are read here only for logging; the defaults 0 and -1 appear when they
            // are missing.
            Log.i(TAG, "ACTION_KEY_MAP_VIEW: keycode " + intent.getIntExtra("keycode", 0) +
                    " productId " + intent.getIntExtra("productid", -1));
            if (BsGamePadControlManager.getInstance(context).getSupportGamePad()) {
                BsGamePadControlManager.getInstance(context)
                        .showKeyMapFloatView(intent);
            }
        }
    }
}
