// Stand-in for the kotlin-android-extensions accessors generated from layout activity_user_detail_info (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.activity_user_detail_info

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Unlike the plugin, which caches Activity lookups and gives null for a missing id, this getter
 * searches each time and throws NullPointerException when nothing is found.
 */
val Activity.btn_retry: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_retry)
val Dialog.btn_retry: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_retry)
val View.btn_retry: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_retry)
/**
 * requireView throws IllegalStateException before the fragment has a view; the plugin's accessor
 * gives null.
 */
val Fragment.btn_retry: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.btn_retry)
val Activity.iv_error_anim: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_error_anim)
val Dialog.iv_error_anim: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_error_anim)
val View.iv_error_anim: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_error_anim)
val Fragment.iv_error_anim: android.widget.ImageView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.iv_error_anim)
val Activity.layout_error: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.layout_error)
val Dialog.layout_error: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.layout_error)
val View.layout_error: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.layout_error)
val Fragment.layout_error: android.widget.LinearLayout get() = requireView().findViewById(com.mivarex.bsaccount.R.id.layout_error)
val Activity.tv_error_tip: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_error_tip)
val Dialog.tv_error_tip: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_error_tip)
val View.tv_error_tip: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_error_tip)
val Fragment.tv_error_tip: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_error_tip)
