/*
 * When an app is removed, takes the package name from the broadcast's data URI and reports a None
 * status with zero values and false to the agent download manager.
 */
package com.mivarex.bsamagent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.butler.injection.Injection;

/**
 * Description: 监听应用卸载广播
 * <p>
 */
public class RemovedAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        APPStatus appStatus = new APPStatus.None(packageName, 0L, 0L, Boolean.valueOf(false));
        // The status update is posted to the main looper, so it runs on the main thread after
        // onReceive returns.
        new Handler(Looper.getMainLooper()).post(()-> Injection.provideAgentDownloadManager(context).onAppDownloadStatusChanged(packageName, appStatus));
    }
}
