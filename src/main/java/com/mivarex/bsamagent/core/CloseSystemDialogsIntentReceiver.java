/*
 * Reacts to the system "close system dialogs" broadcast by finishing the activity handed to the
 * constructor, choosing what to do from the broadcast's "reason" extra. For the switch-off reason
 * it first starts the home screen if the activity is currently resumed, then finishes it. For the
 * switch-on reason it only finishes it. The static isResumed helper gets the activity's resumed
 * state through reflection and falls back to false when that lookup or call fails.
 */
package com.mivarex.bsamagent.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CloseSystemDialogsIntentReceiver extends BroadcastReceiver {
    private Activity mActivity;
    public final static String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public final static String SYSTEM_DIALOG_REASON_SMART_SWITCH_ON = "smartswitchon";
    public final static String SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF = "smartswitchoff";

    public CloseSystemDialogsIntentReceiver(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other broadcast action is ignored.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            Log.v("smartswitch", "action:" + action + " reason:" + reason);
            // Switching on a null String throws NullPointerException, so a broadcast without a
            // reason extra is skipped here.
            if (reason != null) {
                switch (reason) {
                    case SYSTEM_DIALOG_REASON_SMART_SWITCH_OFF:
                        if (null != mActivity) {
                            // Home is launched only when the activity is in the foreground; a
                            // paused or stopped activity is just finished, so nothing new is
                            // brought to the front.
                            if (isResumed(mActivity)) {
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                mActivity.startActivity(startMain);
                            }
                            mActivity.finish();
                        }
                        break;
                    case SYSTEM_DIALOG_REASON_SMART_SWITCH_ON:
                        mActivity.finish();
                        break;
                }
            }

        }

    }

    public static boolean isResumed(Activity activity) {
        try {
            // getMethod finds only public methods, inherited ones included. If none exists, the
            // NoSuchMethodException is caught below and the result is false.
            Method method = activity.getClass().getMethod("isResumed");
            if (method != null) {
                Object object = method.invoke(activity);
                // A null or non-Boolean return value falls through to the false default.
                if (object instanceof Boolean) {
                    return (boolean) object;
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
