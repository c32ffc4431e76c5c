package com.mivarex.bsamagent.space

import android.view.View

/**
 * Sends every click to GameSpaceWindowHelper.permissionDenied, using one shared instance.
 */
internal object PrivacyPolicyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        GameSpaceWindowHelper.permissionDenied()
    }
}
