/*
 * Reacts to package added and removed events by forwarding them to the agent download manager that
 * Injection supplies.
 */
package com.mivarex.bsamagent.butler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

import com.mivarex.bsamagent.butler.injection.Injection;

public class AgentPackageReceiverImpl extends PackageReceiver {
    private final String TAG = "AgentPackageReceiver";

    @Override
    public void onPackageAdded(Context context, Intent intent, String packageName) {
        // An added package is reported as a successful install only when
        // ButlerCenter.getCanInstallSilent() returns false; otherwise the event is only logged.
        // The package name is passed as both the installed and the expected name, and missing sId
        // or tId extras become -1.
        if (!ButlerCenter.getCanInstallSilent()) {
            int start_id = intent.getIntExtra("sId", -1);
            int task_id = intent.getIntExtra("tId", -1);
            Log.i(TAG, "onPackageAdded: " + packageName + "; " + start_id + "; " + task_id);
            Injection.provideAgentDownloadManager(context).notifyInstallResult(context, packageName, packageName,
                    PackageInstaller.STATUS_SUCCESS, start_id, task_id, null, null);
        } else {
            Log.i(TAG, "can install silent, ignore");
        }
    }

    @Override
    public void onPackageRemoved(Context context, Intent intent, String packageName) {
        Log.i(TAG, "onPackageRemoved: " + packageName);
        Injection.provideAgentDownloadManager(context).notifyPackageRemoved(packageName);
    }
}
