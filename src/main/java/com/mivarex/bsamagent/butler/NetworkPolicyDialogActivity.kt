package com.mivarex.bsamagent.butler

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.injection.Injection

/**
 * Asks whether the tasks of the "taskList" extra, which wait for Wi-Fi, may download over mobile
 * data now. Yes starts them without the Wi-Fi requirement; no leaves them waiting.
 */
class NetworkPolicyDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_check_warning_dialog)
        val taskList = intent.getParcelableArrayListExtra<Task>("taskList") ?: arrayListOf()
        findViewById<TextView>(R.id.message)!!.text = getString(R.string.download_via_mobile_ask,
            taskList.joinToString { it.appName })
        findViewById<TextView>(R.id.positiveButton)!!.setOnClickListener {
            taskList.forEach { it.requireWiFi = 0 }
            Injection.provideAgentDownloadManager(applicationContext).startDownloadList(taskList)
            finish()
        }
        findViewById<TextView>(R.id.negativeButton)!!.setOnClickListener(View.OnClickListener { finish() })
    }
}
