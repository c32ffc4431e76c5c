/*
 * Receives PackageInstaller result broadcasts and gathers the status together with the start id,
 * task id and expected package the install was tagged with. It passes them to the agent download
 * manager from Injection and then logs success or failure.
 */
package com.mivarex.bsamagent.butler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;
import android.util.Log;

import com.mivarex.bsamagent.butler.injection.Injection;

public class InstallResultReceiver extends BroadcastReceiver {
    private static String TAG = "InstallResultReceiver";
    public static final String EXTRA_LEGACY_STATUS = "android.content.pm.extra.LEGACY_STATUS";
    public static final String EXTRA_KEY_START_ID = "startId";
    public static final String EXTRA_KEY_TASK_ID = "taskId";
    public static final String EXTRA_KEY_EXPECTED_PACKAGE = "expectedPkg";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        // Missing extras fall back to defaults: status becomes STATUS_FAILURE, the start and task
        // ids become -1, the legacy status becomes -1000, and string extras become null.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String dst = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
        String src = intent.getStringExtra(EXTRA_KEY_EXPECTED_PACKAGE);
        int start_id = intent.getIntExtra(EXTRA_KEY_START_ID, -1);
        int task_id = intent.getIntExtra(EXTRA_KEY_TASK_ID, -1);
        int legacyStatus = intent.getIntExtra(EXTRA_LEGACY_STATUS, -1000);
        String statusMessage = intent.getStringExtra(
                PackageInstaller.EXTRA_STATUS_MESSAGE);
        String existing_package_name = intent.getStringExtra("android.content.pm.extra.OTHER_PACKAGE_NAME");

        // TextUtils.equals treats a null dst as different from this app's package name, so a
        // result without a package name is still forwarded.
        if (!TextUtils.equals(dst, context.getPackageName())) {
            // 排除蓝鲨管家安装的包名的结果处理, 只处理非蓝鲨管家安装的app的安装结果
            Injection.provideAgentDownloadManager(context).notifyInstallResult(context, dst,
                    src, status, start_id, task_id, statusMessage,existing_package_name, legacyStatus);
        }

        // Logging runs for every result, including the ones that are not forwarded.
        Log.i(TAG, "onReceive: " + status + " installed: " + dst + ", expected: " + src);
        if (status == PackageInstaller.STATUS_SUCCESS) {
            Log.i(TAG, "install success");
        } else {
            Log.e(TAG, "install failed");
        }
    }
}
