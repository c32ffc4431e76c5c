/*
 * Stateless singleton dialog button listener that dismisses whichever dialog reports the click,
 * whichever button it was.
 */
package com.mivarex.bsamagent.mine

import android.content.DialogInterface

internal object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
