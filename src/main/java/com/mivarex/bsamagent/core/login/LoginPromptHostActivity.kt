/*
 * Hosts a pending login prompt when no Activity is available: it opens with no transition and
 * dispatches with finishWhenDismiss set to true.
 */
package com.mivarex.bsamagent.core.login

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class LoginPromptHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        LoginPrompt().dispatchPromptShow(this, finishWhenDismiss = true)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
