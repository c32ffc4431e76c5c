// Stand-in for the kotlin-android-extensions accessors generated from layout activity_xiaomi_bound_detail (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.activity_xiaomi_bound_detail

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The plugin caches Activity lookups and types them as platform types; this getter searches each
 * time and throws NullPointerException for a missing view.
 */
val Activity.btn_unbind: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_unbind)
val Dialog.btn_unbind: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_unbind)
val View.btn_unbind: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.btn_unbind)
/**
 * The plugin's Fragment accessor yields null without a fragment view; requireView throws
 * IllegalStateException instead.
 */
val Fragment.btn_unbind: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.btn_unbind)
val Activity.iv_avatar_xiaomi: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_avatar_xiaomi)
val Dialog.iv_avatar_xiaomi: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_avatar_xiaomi)
val View.iv_avatar_xiaomi: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.iv_avatar_xiaomi)
val Fragment.iv_avatar_xiaomi: android.widget.ImageView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.iv_avatar_xiaomi)
val Activity.tv_account_uses: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_account_uses)
val Dialog.tv_account_uses: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_account_uses)
val View.tv_account_uses: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_account_uses)
val Fragment.tv_account_uses: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_account_uses)
val Activity.tv_nickname_xiaomi: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_nickname_xiaomi)
val Dialog.tv_nickname_xiaomi: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_nickname_xiaomi)
val View.tv_nickname_xiaomi: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_nickname_xiaomi)
val Fragment.tv_nickname_xiaomi: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_nickname_xiaomi)
val Activity.tv_user: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_user)
val Dialog.tv_user: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_user)
val View.tv_user: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.tv_user)
val Fragment.tv_user: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.tv_user)
