// Stand-in for the kotlin-android-extensions accessors generated from layout activity_password_setup (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.activity_password_setup

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The plugin's accessors have platform types and give null for a missing id; the non-null type
 * declared here makes Kotlin throw NullPointerException at the lookup.
 */
val Activity.et_confirm_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_confirm_pwd)
val Dialog.et_confirm_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_confirm_pwd)
/**
 * The plugin puts View accessors in the view subpackage of this layout's package; this stub puts
 * them beside the Activity ones.
 */
val View.et_confirm_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_confirm_pwd)
/**
 * Where the plugin's Fragment accessor returns null for a fragment without a view, requireView
 * throws IllegalStateException.
 */
val Fragment.et_confirm_pwd: android.widget.EditText get() = requireView().findViewById(com.mivarex.bsaccount.R.id.et_confirm_pwd)
val Activity.et_new_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_new_pwd)
val Dialog.et_new_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_new_pwd)
val View.et_new_pwd: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.et_new_pwd)
val Fragment.et_new_pwd: android.widget.EditText get() = requireView().findViewById(com.mivarex.bsaccount.R.id.et_new_pwd)
val Activity.ll_confirm_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_confirm_pwd)
val Dialog.ll_confirm_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_confirm_pwd)
val View.ll_confirm_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_confirm_pwd)
val Fragment.ll_confirm_pwd: android.widget.LinearLayout get() = requireView().findViewById(com.mivarex.bsaccount.R.id.ll_confirm_pwd)
val Activity.ll_input_new_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_input_new_pwd)
val Dialog.ll_input_new_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_input_new_pwd)
val View.ll_input_new_pwd: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.ll_input_new_pwd)
val Fragment.ll_input_new_pwd: android.widget.LinearLayout get() = requireView().findViewById(com.mivarex.bsaccount.R.id.ll_input_new_pwd)
val Activity.pwdSetBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.pwdSetBtn)
val Dialog.pwdSetBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.pwdSetBtn)
val View.pwdSetBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.pwdSetBtn)
val Fragment.pwdSetBtn: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.pwdSetBtn)
val Activity.tv_pwd_differ: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_differ)
val Dialog.tv_pwd_differ: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_differ)
val View.tv_pwd_differ: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_differ)
val Fragment.tv_pwd_differ: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_pwd_differ)
val Activity.tv_pwd_format: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_format)
val Dialog.tv_pwd_format: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_format)
val View.tv_pwd_format: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_pwd_format)
val Fragment.tv_pwd_format: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_pwd_format)
