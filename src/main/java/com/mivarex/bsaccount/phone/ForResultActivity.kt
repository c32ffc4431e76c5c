/*
 * Relays a start-for-result for a caller that is not the top activity: this activity starts the
 * target itself. When the result arrives, it finishes and hands the result to the caller's
 * onActivityResult by reflection. The caller and the target travel as class names in the extras,
 * and the caller is looked up again by name when this activity is created.
 */
package com.mivarex.bsaccount.phone

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.ReflectionUtils

class ForResultActivity : BaseMiActivity() {

    private var start: Activity? = null
    companion object {


        fun start(startActivity: Activity, infoIntent: Intent, requestCode: Int = 0) {
            // A caller that is already on top can start the target directly; otherwise the relay
            // is needed.
            if (BSAccountApp.getTopActivity() == startActivity) {
                startActivity.startActivityForResult(infoIntent, requestCode)
            } else {
                val intent = Intent()
                intent.putExtras(infoIntent)
                val cls: Class<*> = ForResultActivity::class.java
                intent.component = ComponentName(startActivity, cls)
                intent.putExtra("startActivity", startActivity.javaClass.name)
                intent.putExtra("jumpActivity", infoIntent.component?.className)
                intent.putExtra("requestCode", requestCode)
                startActivity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startName = intent.getStringExtra("startActivity") ?: return
        val jumpName = intent.getStringExtra("jumpActivity") ?: return
        val topActivity = BSAccountApp.getTopActivity(startName)
        // If no activity with that name is found, nothing is started and this relay activity stays
        // open.
        if (topActivity != null) {
            start = topActivity
            val requestCode = intent.getIntExtra("requestCode", 0)
            val forResultActivityIntent = Intent(this, Class.forName(jumpName))
            forResultActivityIntent.putExtras(intent)
            startActivityForResult(forResultActivityIntent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        finish()
        // Zero animation resources hide the relay's closing transition.
        overridePendingTransition(0, 0)
        ReflectionUtils.invokeMethod(start, "onActivityResult", arrayOf(Int::class.java,Int::class.java,Intent::class.java), arrayOf(requestCode,resultCode,data))
        super.onActivityResult(requestCode, resultCode, data)
    }
}
