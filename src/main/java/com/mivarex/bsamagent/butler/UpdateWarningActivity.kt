/*
 * Shows a full-width, bottom-anchored dialog that asks whether to go on installing an update for
 * the package named in the launching intent. The layout depends on CommonCarrier.isBSAMAgentUse().
 * onCreate reads the package name and the start and task ids, then wires both buttons. The
 * negative button and back both report install result -108 to the agent download manager. The
 * positive button asks that manager to check and install. Unlike the signature warning, this
 * screen sends no broadcasts.
 */
package com.mivarex.bsamagent.butler

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.common.CommonCarrier
import kotlin.properties.Delegates

class UpdateWarningActivity : AppCompatActivity() {
    val TAG: String = "UpdateWarningActivity"
    lateinit var pkg: String
    var sId by Delegates.notNull<Int>()
    var tId by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isBSAMAgentUse() returns true, the game-center layout is used; both layouts must
        // define negativeButton and positiveButton, or the lookups below fail.
        if (CommonCarrier.isBSAMAgentUse()) setContentView(R.layout.activity_update_warning_dialog_game_center) else setContentView(R.layout.activity_update_warning_dialog)
        // Touching outside cannot dismiss the dialog, so it ends only through a button or back.
        setFinishOnTouchOutside(false)
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The !! throws when pkgToInstall is absent, which crashes creation; the ids fall back to
        // -1 when their extras are missing.
        pkg = intent.getStringExtra("pkgToInstall")!!
        sId = intent.getIntExtra("startId", -1)
        tId = intent.getIntExtra("taskId", -1)
        findViewById<TextView>(R.id.negativeButton)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d(TAG, "negativeButton clicked, abort to install")
                if (pkg != null) {
                    // This code and message match onBackPressed, so the negative button and back
                    // report the same abort.
                    Injection.provideAgentDownloadManager(applicationContext).notifyInstallResult(applicationContext, pkg, pkg, -108, sId, tId, "abort update when foreground", null)
                }
                finish()
            }
        })

        findViewById<TextView>(R.id.positiveButton)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d(TAG, "positiveButton clicked, continue to install")
                if (pkg != null) {
                    // Only the package and true are passed here; sId and tId are not forwarded on
                    // this path.
                    Injection.provideAgentDownloadManager(applicationContext).notifyCheckAndInstall(applicationContext, pkg, true)
                }
                finish()
            }
        })
    }

    override fun onBackPressed() {
        // The activity finishes through super.onBackPressed before the abort is reported.
        super.onBackPressed()
        if (pkg != null) {
            Injection.provideAgentDownloadManager(applicationContext).notifyInstallResult(
                applicationContext,
                pkg,
                pkg,
                -108,
                sId,
                tId,
                "abort update when foreground",
                null
            )
        }
    }
}
