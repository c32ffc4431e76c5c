// Stand-in for the kotlin-android-extensions accessors generated from layout dialog_user_agree (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.dialog_user_agree

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

val Activity.tv_cancel: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_cancel)
val Dialog.tv_cancel: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_cancel)
val View.tv_cancel: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_cancel)
val Fragment.tv_cancel: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_cancel)
val Activity.tv_confirm: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_confirm)
val Dialog.tv_confirm: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_confirm)
val View.tv_confirm: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_confirm)
val Fragment.tv_confirm: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_confirm)
val Activity.tv_content: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_content)
val Dialog.tv_content: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_content)
val View.tv_content: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_content)
val Fragment.tv_content: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_content)
