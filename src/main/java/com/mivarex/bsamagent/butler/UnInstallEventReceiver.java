/*
 * Handles uninstall result broadcasts. On STATUS_SUCCESS it asks the agent download manager from
 * Injection to check and install the package named in the result, passing true. Any other status
 * is only logged.
 */
package com.mivarex.bsamagent.butler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

import com.mivarex.bsamagent.butler.injection.Injection;

public class UnInstallEventReceiver extends BroadcastReceiver {
    private static String TAG = "UnInstallEventReceiver";
    static final String EXTRA_UNINSTALL_ID =
            "com.android.packageinstaller.extra.UNINSTALL_ID";
    public static final String EXTRA_LEGACY_STATUS = "android.content.pm.extra.LEGACY_STATUS";
    public static final String EXTRA_KEY_START_ID = "startId";
    public static final String EXTRA_KEY_TASK_ID = "taskId";
    public static final String EXTRA_KEY_EXPECTED_PACKAGE = "expectedPkg";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        // A broadcast without EXTRA_STATUS counts as STATUS_FAILURE, so it never triggers the
        // check-and-install path.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String dst = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
        String src = intent.getStringExtra(EXTRA_KEY_EXPECTED_PACKAGE);
        int start_id = intent.getIntExtra(EXTRA_KEY_START_ID, -1);
        int task_id = intent.getIntExtra(EXTRA_KEY_TASK_ID, -1);
        int legacyStatus = intent.getIntExtra(EXTRA_LEGACY_STATUS, -1000);
        String statusMessage = intent.getStringExtra(
                PackageInstaller.EXTRA_STATUS_MESSAGE);
        String existing_package_name = intent.getStringExtra("android.content.pm.extra.OTHER_PACKAGE_NAME");

        Log.i(TAG, "onReceive: " + status + " installed: " + dst + ", expected: " + src);
        if (status == PackageInstaller.STATUS_SUCCESS) {
            Log.i(TAG, "uninstall success");
            // dst is null if the broadcast lacks EXTRA_PACKAGE_NAME, and it is passed on as is.
            Injection.provideAgentDownloadManager(context).notifyCheckAndInstall(context, dst,true);
        } else {
            Log.e(TAG, "uninstall failed");
        }
    }
}
