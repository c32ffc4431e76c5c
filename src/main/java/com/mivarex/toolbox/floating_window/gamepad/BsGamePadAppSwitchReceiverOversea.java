/*
 * Handles two broadcasts for the gamepad feature, and both act only when the gamepad control
 * manager reports support. For an app switch, it sends the switched-to package name from the "pkg"
 * extra to the Flutter side over the gamepad method channel and waits for an asynchronous answer
 * to "isGame". When the answer is true, it checks the floating-window permission and then the
 * background-start permission, shows a toast and stops at the first one missing, and otherwise
 * loads the app and shows the gamepad floating window. For a key-map broadcast, it logs the extras
 * and passes the whole intent to the manager's key-map float view.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.util.ToastUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class BsGamePadAppSwitchReceiverOversea extends BroadcastReceiver {
    private final String TAG = BsGamePadAppSwitchReceiverOversea.class.getSimpleName();
    private static final String ACTION_APP_SWITH = "com.mivarex.toolbox.mi.APP_SWITCH";
    private static final String ACTION_KEY_MAP_VIEW = "com.mivarex.toolbox.mi.KEY_MAP_VIEW";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Actions that match neither constant fall through both branches and do nothing.
        if (intent.getAction().equals(ACTION_APP_SWITH)) {
            //启动悬浮窗(若需要继续控制相关逻辑请在此之前添加)
            Log.i(TAG, "ACTION_APP_SWITCH");
            if (BsGamePadControlManager.getInstance(context).getSupportGamePad()) {
                final String packageName = intent.getStringExtra("pkg");
                Map<String, Object> map = new HashMap<>();
                map.put("packageName",packageName);
                // invokeMethod returns at once; everything after it runs later in this callback,
                // which is why packageName is captured as a final local.
                FloatingWindowPlugin.instance.getGamePadChannel().invokeMethod("isGame", map, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Boolean isGame= (Boolean) result;
                        Log.d(TAG, "isGame : "+ isGame);
                        if(isGame){
                            // Permissions are checked in a fixed order, so a user missing both
                            // sees only the floating-window toast until that one is granted.
                            if(!FloatingWindowPlugin.instance.checkFloatWindowPermission()){
                                ToastUtil.INSTANCE.showToast(context.getApplicationContext(),context.getResources().getString(R.string.gamepad_floating_window_permission));
                                return;
                            }
                            if(!FloatingWindowPlugin.instance.checkBackgroundStartPermission()){
                                ToastUtil.INSTANCE.showToast(context.getApplicationContext(),context.getResources().getString(R.string.gamepad_background_start_permission));
                                return;
                            }
                            // The package is loaded into the control manager before the floating
                            // window is shown.
                            BsGamePadControlManager.getInstance(context).loadApp(packageName);
                            FloatingWindowPlugin.instance.showGamePadFloatingWindow();
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        // Channel errors are only logged, so the user gets no window and no toast.
                        Log.d(TAG, "ACTION_APP_SWITCH error : " + errorCode + " : " + errorMessage + " : " + errorDetails);
                    }

                    @Override
                    public void notImplemented() {

                    }
                });
            }
        } else if (intent.getAction().equals(ACTION_KEY_MAP_VIEW)) {
            // The defaults 0 and -1 apply when the extras are absent; these values feed only the
            // log, and the full intent is passed on below.
            int keycode = intent.getIntExtra("keycode", 0);
            int productId = intent.getIntExtra("productid", -1);
            Log.i(TAG, "ACTION_KEY_MAP_VIEW: keycode " + keycode + " productId " + productId);
            if (BsGamePadControlManager.getInstance(context).getSupportGamePad()) {
                //显示keymap_view视图
                BsGamePadControlManager.getInstance(context).showKeyMapFloatView(intent);
            }
        }
    }
}
