/*
 * Shows a full-width, bottom-anchored dialog that warns the user that the app named in the
 * launching intent failed a signature check, and reports which choice the user made. onCreate
 * first reads the package name, app name, and start and task ids from the intent. It then wires
 * both buttons and broadcasts an exposure action. Cancel and back both report install result -300
 * with the ids to the agent download manager, and cancel also broadcasts a cancel action. Continue
 * passes the package and ids to PMUtil.uninstallApp and broadcasts a continue action.
 */
package com.mivarex.bsamagent.butler

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.PMUtil
import kotlin.properties.Delegates

class SignCheckWarningActivity : AppCompatActivity() {
    val TAG: String = "SignCheckWarningActivity"
    lateinit var pkg: String
    lateinit var appName: String
    /**
     * The notNull delegates throw if sId or tId are read before onCreate assigns them; if the
     * intent lacks the extras, they hold -1.
     */
    var sId by Delegates.notNull<Int>()
    var tId by Delegates.notNull<Int>()

    /**
     * Any receiver must match these exact strings, because each broadcast below is built from
     * them.
     */
    val ACTION_SIGN_CHECK_WARNING_EXPOSURE = "action_sign_check_warning_exposure"
    val ACTION_SIGN_CHECK_WARNING_CANCEL = "action_sign_check_warning_cancel"
    val ACTION_SIGN_CHECK_WARNING_CONTINUE = "action_sign_check_warning_continue"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_check_warning_dialog)
        // Touching outside the dialog cannot close it, so the screen ends only through a button or
        // back, and each of those paths reports an outcome.
        setFinishOnTouchOutside(false)
        val window = window
        // Removing the decor padding while using MATCH_PARENT width and BOTTOM gravity makes the
        // window span edge to edge at the foot of the screen, as tall as its content.
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The !! throws if the launcher omitted pkgToInstall or appName, and the activity then
        // crashes during creation.
        pkg = intent.getStringExtra("pkgToInstall")!!
        appName = intent.getStringExtra("appName")!!
        sId = intent.getIntExtra("startId", -1)
        tId = intent.getIntExtra("taskId", -1)
        (findViewById<View>(R.id.message) as TextView).text = String.format(getString(R.string.sign_check_warning_content), appName);
        findViewById<TextView>(R.id.negativeButton)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d(TAG, "negativeButton clicked, abort to update")
                if (pkg != null) {
                    // This uses the same -300 code and message as onBackPressed, so both ways of
                    // aborting report the same result.
                    Injection.provideAgentDownloadManager(applicationContext).notifyInstallResult(applicationContext, pkg, pkg, -300, sId, tId, "abort update when sign check failed", null)
                    // 发送广播，告知点击了取消按钮
                    var intent = Intent(ACTION_SIGN_CHECK_WARNING_CANCEL)
                    // Setting the package limits delivery of the broadcast to receivers inside
                    // this app.
                    intent.`package` = packageName
                    intent.putExtra("pkgName", pkg)
                    sendBroadcast(intent)
                }
                finish()
            }
        })

        findViewById<TextView>(R.id.positiveButton)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d(TAG, "positiveButton clicked, continue to update")
                if (pkg != null) {
                    // Unlike cancel, this path makes no notifyInstallResult call here.
                    PMUtil.uninstallApp(applicationContext, sId, tId, pkg)
                    var intent = Intent(ACTION_SIGN_CHECK_WARNING_CONTINUE)
                    intent.`package` = packageName
                    intent.putExtra("pkgName", pkg)
                    sendBroadcast(intent)
                }
                finish()
            }
        })

        // The exposure broadcast goes out each time onCreate runs, which includes recreation after
        // a configuration change.
        var intent = Intent(ACTION_SIGN_CHECK_WARNING_EXPOSURE)
        intent.`package` = packageName
        intent.putExtra("pkgName", pkg)
        sendBroadcast(intent)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs before the result is reported, and this path sends no cancel
        // broadcast, unlike the negative button.
        super.onBackPressed()
        if (pkg != null) {
            Injection.provideAgentDownloadManager(applicationContext).notifyInstallResult(
                applicationContext,
                pkg,
                pkg,
                -300,
                sId,
                tId,
                "abort update when sign check failed",
                null
            )
        }
    }
}
