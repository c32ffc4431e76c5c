package com.mivarex.push.library.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the app's push receiver: each push broadcast (a pass-through message, a notification
 * click or a command result) is queued with this receiver and handled by PushMessageHandleService,
 * which calls back the matching method.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageHandleService.addJob(new PushMessageHandleService.ReceiveMessageTask(intent, this));
        Intent service = new Intent(context, PushMessageHandleService.class).setAction(intent.getAction());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    public void onReceivePassThroughMessage(Context context, ThirdPushMsg message) {
    }

    public void onNotificationMessageClicked(Context context, int notifyId) {
    }

    public void onReceiveAppRegistSuccess(Context context, String regId) {
    }

    public void onReceiveAppRegistFailed(Context context, int error, String message) {
    }

    public void onReceiveCommandResult(Context context, String command, int result, String message, Bundle extras) {
    }
}
