/*
 * Shows a titled page whose text view joins three string resources. The middle one is a green,
 * non-underlined link that opens a fixed web address through ACTION_VIEW.
 */
package com.mivarex.bsaccount.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.blankj.utilcode.util.SpanUtils

class NoVerificationReasonActivity: BaseMiActivity() {

    /**
     * The address opened by the link span.
     */
    companion object {
        const val URL = "https://appeal.example/appeal/index#/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_verification)
        appCompatActionBar?.apply {
            setTitle(getString(R.string.noverification_title))
        }

        // SpanUtils collects the pieces; nothing appears in the TextView until create() is called
        // at the end.
        val reason2 = SpanUtils.with(findViewById<TextView>(R.id.tv_apply_replace))

        reason2.append(getString(R.string.noverification_reason2_before))

        reason2.append(getString(R.string.noverification_reason2_url)).setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL)))
            }

            // Replaces the default link styling with the green_00d766 colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.green_00d766)
                ds.isUnderlineText = false
            }
        })

        reason2.append(getString(R.string.noverification_reason2_after))

        reason2.create()
    }
}
