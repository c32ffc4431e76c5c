/*
 * Exposes the activity's bottom-sheet dialog as a property that reads and writes straight through
 * to the activity.
 */
package com.mivarex.bsamagent.discover

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DialogPropertyRef(val activity: AppEditorActivity) {
    var dialog: BottomSheetDialog
        get() = activity.dialog
        set(dialog) {
            activity.dialog = dialog
        }
}
