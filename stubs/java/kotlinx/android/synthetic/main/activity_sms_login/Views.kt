// Stand-in for the kotlin-android-extensions accessors generated from layout activity_sms_login (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.activity_sms_login

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The plugin caches views found through an Activity or Fragment; these getters search the
 * hierarchy on each access.
 */
val Activity.btn_ok: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_ok)
val Dialog.btn_ok: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_ok)
/**
 * The plugin declares View receivers in this layout's view subpackage, not here.
 */
val View.btn_ok: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_ok)
/**
 * With no fragment view, requireView throws IllegalStateException, while the plugin's accessor
 * gives null.
 */
val Fragment.btn_ok: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.btn_ok)
/**
 * A missing countdown id throws NullPointerException here because of the declared non-null type;
 * the plugin's platform-typed accessor would give null.
 */
val Activity.countdown: cn.iwgang.countdownview.CountdownView get() = findViewById(com.mivarex.bsaccount.R.id.countdown)
val Dialog.countdown: cn.iwgang.countdownview.CountdownView get() = findViewById(com.mivarex.bsaccount.R.id.countdown)
val View.countdown: cn.iwgang.countdownview.CountdownView get() = findViewById(com.mivarex.bsaccount.R.id.countdown)
val Fragment.countdown: cn.iwgang.countdownview.CountdownView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.countdown)
val Activity.countdownHolderLL: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.countdownHolderLL)
val Dialog.countdownHolderLL: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.countdownHolderLL)
val View.countdownHolderLL: android.widget.LinearLayout get() = findViewById(com.mivarex.bsaccount.R.id.countdownHolderLL)
val Fragment.countdownHolderLL: android.widget.LinearLayout get() = requireView().findViewById(com.mivarex.bsaccount.R.id.countdownHolderLL)
val Activity.reqSmsCodeTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.reqSmsCodeTV)
val Dialog.reqSmsCodeTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.reqSmsCodeTV)
val View.reqSmsCodeTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.reqSmsCodeTV)
val Fragment.reqSmsCodeTV: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.reqSmsCodeTV)
val Activity.tv_click: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_click)
val Dialog.tv_click: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_click)
val View.tv_click: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_click)
val Fragment.tv_click: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_click)
val Activity.tv_please_input_phone: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_please_input_phone)
val Dialog.tv_please_input_phone: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_please_input_phone)
val View.tv_please_input_phone: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_please_input_phone)
val Fragment.tv_please_input_phone: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_please_input_phone)
val Activity.verificationCodeET_code: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeET_code)
val Dialog.verificationCodeET_code: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeET_code)
val View.verificationCodeET_code: android.widget.EditText get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeET_code)
val Fragment.verificationCodeET_code: android.widget.EditText get() = requireView().findViewById(com.mivarex.bsaccount.R.id.verificationCodeET_code)
val Activity.verificationCodeRL_code: android.widget.RelativeLayout get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeRL_code)
val Dialog.verificationCodeRL_code: android.widget.RelativeLayout get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeRL_code)
val View.verificationCodeRL_code: android.widget.RelativeLayout get() = findViewById(com.mivarex.bsaccount.R.id.verificationCodeRL_code)
val Fragment.verificationCodeRL_code: android.widget.RelativeLayout get() = requireView().findViewById(com.mivarex.bsaccount.R.id.verificationCodeRL_code)
