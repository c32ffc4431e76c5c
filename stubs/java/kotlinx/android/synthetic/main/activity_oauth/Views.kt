// Stand-in for the kotlin-android-extensions accessors generated from layout activity_oauth (that compiler
// plugin is gone from Kotlin 2): each view of the layout by its id, on an Activity, Dialog,
// Fragment or View that shows it.
package kotlinx.android.synthetic.main.activity_oauth

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A synthetic accessor on an Activity caches the view after its first lookup; this stub calls
 * findViewById on every read.
 */
val Activity.container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.container)
val Dialog.container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.container)
val View.container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.container)
/**
 * The synthetic accessor on a Fragment gives null while the fragment has no view; requireView here
 * throws IllegalStateException instead.
 */
val Fragment.container: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.container)
val Activity.content_container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.content_container)
val Dialog.content_container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.content_container)
val View.content_container: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.content_container)
val Fragment.content_container: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.content_container)
val Activity.loginBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginBtn)
val Dialog.loginBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginBtn)
val View.loginBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginBtn)
val Fragment.loginBtn: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.loginBtn)
val Activity.loginByOtherBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginByOtherBtn)
val Dialog.loginByOtherBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginByOtherBtn)
val View.loginByOtherBtn: android.widget.Button get() = findViewById(com.mivarex.bsaccount.R.id.loginByOtherBtn)
val Fragment.loginByOtherBtn: android.widget.Button get() = requireView().findViewById(com.mivarex.bsaccount.R.id.loginByOtherBtn)
val Activity.userAvatarIV: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.userAvatarIV)
val Dialog.userAvatarIV: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.userAvatarIV)
val View.userAvatarIV: android.widget.ImageView get() = findViewById(com.mivarex.bsaccount.R.id.userAvatarIV)
val Fragment.userAvatarIV: android.widget.ImageView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.userAvatarIV)
val Activity.userIdTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.userIdTV)
val Dialog.userIdTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.userIdTV)
val View.userIdTV: android.widget.TextView get() = findViewById(com.mivarex.bsaccount.R.id.userIdTV)
val Fragment.userIdTV: android.widget.TextView get() = requireView().findViewById(com.mivarex.bsaccount.R.id.userIdTV)
