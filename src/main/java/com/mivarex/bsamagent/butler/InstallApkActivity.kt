/*
 * Opens a yes/no dialog built on the sign-check warning layout, naming the app by its label or by
 * package name. Yes runs PMUtil.installApkSilent in the background and reports to the download
 * manager only when the commit fails. No reports STATUS_FAILURE_ABORTED. Both buttons finish the
 * dialog at once.
 */
package com.mivarex.bsamagent.butler

import android.content.pm.PackageInstaller
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.common.util.launchSilent

/**
 * Asks the user to install the downloaded APK ("apk_path") of package "pkg". Yes hands it to
 * PackageInstaller (its result comes to InstallResultReceiver); no reports the install aborted.
 */
class InstallApkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_check_warning_dialog)
        val apkPath = intent.getStringExtra("apk_path") ?: ""
        val pkg = intent.getStringExtra("pkg") ?: ""
        // Both ids default to -1 when absent and are passed through unchanged to the installer and
        // the reports.
        val startId = intent.getIntExtra("startId", -1)
        val taskId = intent.getIntExtra("taskId", -1)
        findViewById<TextView>(R.id.message)!!.text =
            getString(R.string.install_apk_ask, PMUtil.appName(this, pkg).let { if (it.isNullOrEmpty()) pkg else it })
        val install = findViewById<TextView>(R.id.positiveButton)!!
        // the layout is the sign-check warning's, whose button reads Update
        install.setText(R.string.app_install)
        install.setOnClickListener {
            // The application context is captured so the background work does not hold on to the
            // activity after finish.
            val context = applicationContext
            launchSilent {
                val res = PMUtil.installApkSilent(context, apkPath, startId, taskId, pkg)
                // Only a failed commit is reported here, with pkg used as both the expected and
                // the installed package.
                if (res != PMUtil.COMMIT_SUCCESS) {
                    Injection.provideAgentDownloadManager(context).notifyInstallResult(
                        context, pkg, pkg, PackageInstaller.STATUS_FAILURE, startId, taskId,
                        "install commit failed: $res", null)
                }
            }
            // Runs right after launching the work, without waiting for the install.
            finish()
        }
        findViewById<TextView>(R.id.negativeButton)!!.setOnClickListener {
            // Declining reports STATUS_FAILURE_ABORTED with the same start and task ids, so the
            // waiting task can end.
            Injection.provideAgentDownloadManager(applicationContext).notifyInstallResult(
                applicationContext, pkg, pkg, PackageInstaller.STATUS_FAILURE_ABORTED, startId,
                taskId, "install canceled by user", null)
            finish()
        }
    }
}
