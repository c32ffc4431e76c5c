/*
 * Shows a screen whose action bar title and displayed address come from the launching intent's
 * "title" and "url" extras. If either extra is absent, it falls back to a string resource or to
 * COMPLAINT_URL. Tapping the complete view copies the text the address view currently shows to the
 * clipboard and confirms with a toast.
 */
package com.mivarex.bsaccount.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity

class ComplaintActivity : BaseMiActivity() {

    private lateinit var clipboardManager: ClipboardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_complaint)
        // Set here before any listener is attached, so the lateinit field is always initialised
        // when the click handler reads it.
        clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val intent = intent

        val miActionBar = this.getAppCompatActionBar()
        miActionBar?.setTitle(intent.getStringExtra(title_key)?:
                this.resources.getString(R.string.account_complaint_title))

        val tvUrl = this.findViewById<TextView>(R.id.tv_url)
        tvUrl.text = intent.getStringExtra(url_key)?: COMPLAINT_URL

        this.findViewById<TextView>(R.id.tv_complete).setOnClickListener({
            val label: CharSequence = "complaint_url"
            // Re-reads the view at click time, so the copied text is exactly what is displayed,
            // whether it came from the extra or the default.
            val tvUrl = this.findViewById<TextView>(R.id.tv_url)
            val text = tvUrl.text
            val clipData = ClipData.newPlainText(label, text)
            clipboardManager.primaryClip = clipData
            Toast.makeText(this, R.string.account_complaint_copy_success, Toast.LENGTH_SHORT).show()
        })

    }

    companion object {
        const val COMPLAINT_URL = "https://account.vendor.example/account/phone/unreceive"
        /**
         * Extra keys that launching code puts in the intent to override the title and address.
         */
        const val title_key = "title"
        const val url_key = "url"
    }
}
