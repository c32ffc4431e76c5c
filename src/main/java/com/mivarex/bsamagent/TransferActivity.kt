/*
 * Forwards an incoming intent to a destination screen chosen by its feedType extra, then records
 * an app-enter event. On first use it first shows a full-screen statement dialog with clickable
 * legal links and bold-prefixed permission texts. Continue saves the acceptance flag and two
 * checkbox choices, then routes. Later closes everything without saving. rootDialog is shared
 * between showRootDialog and onPause, and any pause dismisses the dialog and finishes the
 * activity, so it never stays in the back stack.
 */
package com.mivarex.bsamagent

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.mivarex.bsaccount.utils.LanguageUtils
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.util.isTencentFlavor
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

import ezy.ui.layout.LoadingLayout

import java.lang.reflect.InvocationTargetException

class TransferActivity : BaseActivity() {

    /**
     * The dialog built by showRootDialog, kept so onPause can dismiss it; null when no dialog was
     * created or after a pause.
     */
    private var rootDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog shows only when the saved flag is false (a missing key reads as false) and
        // the flavor check is false; otherwise routing runs at once.
        if (!SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT) && !isTencentFlavor()){
            showRootDialog()
        } else initType()
    }

    private fun initType() {
        // Missing extras give -1 for the ints and an empty string for the strings. A feedType
        // matching no constant starts nothing, but the enter event at the end is still recorded.
        val feedType = intent.getIntExtra("feedType", -1)
        val packageName = intent.getStringExtra("pkg") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        val actId = intent.getIntExtra("actId", -1)
        val title = intent.getStringExtra("title") ?: ""
        Log.i(
            TAG,
            "feedType = $feedType -- pkg = $packageName -- url = $url -- actId = $actId"
        )
        // Set before the when so every destination and the event recorded afterwards see the same
        // route source.
        AgentEnv.routeSource = "sharkspace"
        when (feedType) {
            TO_BULLETIN -> CommonStartActivity.startAnnouncementDetail(
                actId, "sharkspace"
            )
            TO_LOTTERY -> CommonStartActivity.startLottery(url, actId, "sharkspace")
            TO_GAMEDETAIL -> CommonStartActivity.startGameDetail(
                packageName,
                subFrom = "sharkspace"
            )
            TO_DAILYCHOSEN -> CommonStartActivity.startDailyChosenPage(
                title,
                actId,
                "sharkspace"
            )
            TO_WELFARE -> CommonStartActivity.startMain(tab = "welfare", subFrom = "sharkspace")
            // Gift detail reuses the game detail route, with an extra argument selecting the gift
            // section.
            TO_GIFTDETAIL -> CommonStartActivity.startGameDetail(
                packageName,
                "detail_gift",
                subFrom = "sharkspace"
            )
            // TO_UPDATE is 100, not in sequence with the other constants, so senders must use that
            // exact value.
            TO_UPDATE -> CommonStartActivity.startWithDownload(
                getString(R.string.my_list_3),
                "sharkspace"
            )
        }
        // Runs after the when for every feedType, including unmatched ones.
        BSAMAgentEventUtils.recordAppEnter(AgentEnv.routeSource)
    }

    /**
     * Builds and shows the statement dialog over the full real screen. Its two buttons either
     * finish the activity or persist the choices and continue into initType. The window flags are
     * applied before content is set so the dialog opens immersive.
     */
    fun showRootDialog() {
        val dialog = Dialog(this, R.style.GameSpaceListTheme)
        rootDialog = dialog
        hideNavigationBar(dialog.window!!)
        // Through reflection this lets content draw behind the system bars where the API exists;
        // elsewhere the failure is only printed and the window is left as is.
        setDecorFitsSystemWindows(dialog.window!!, false)

        val rootView: View = View.inflate(this, R.layout.game_space_root_layout, null)
        rootView.run {
            setBackgroundColor(Color.parseColor("#000000"))
            findViewById<FrameLayout>(R.id.policy_privacy_content_rtl).setBackgroundColor(Color.parseColor("#000000"))
            // The layout also holds a loading view; here only the policy content is needed, so
            // loading is hidden and the content is made visible.
            findViewById<LoadingLayout>(R.id.shark_loading).visibility = View.GONE
            findViewById<FrameLayout>(R.id.policy_privacy_content_rtl).visibility = View.VISIBLE
            // Nothing is saved, so the dialog appears again on the next launch.
            findViewById<TextView>(R.id.tv_later).setOnClickListener {
                dialog.dismiss()
                finish()
            }
            // The flag is written together with both checkbox states before routing, so the next
            // onCreate skips the dialog.
            findViewById<TextView>(R.id.tv_continue).setOnClickListener {
                val checkUpdate: Boolean = findViewById<AppCompatCheckBox>(R.id.accb_auto_update).isChecked
                val authorizeSystemAccount: Boolean = findViewById<AppCompatCheckBox>(R.id.accb_authorize_account).isChecked
                SPUtils.getInstance().run {
                    put(ConstantUtil.IS_NEED_STATEMENT, true)
                    put("sp_wlan_on", checkUpdate)
                    put("authorized_system_account", authorizeSystemAccount)
                }
                dialog.dismiss()
                initType()
            }

            // Only the separator differs: English locales join the two strings with a period and
            // space, other locales with a full-width comma.
            if (LanguageUtils.isEnLocale(this@TransferActivity)) {
                findViewById<TextView>(R.id.tv_statement_start).text = String.format(
                    "%1\$s. %2\$s",
                    StringUtils.getString(R.string.Statements_and_terms_10),
                    StringUtils.getString(R.string.Statements_and_terms_2)
                )
            } else {
                findViewById<TextView>(R.id.tv_statement_start).text = String.format(
                    "%1\$s，%2\$s",
                    StringUtils.getString(R.string.Statements_and_terms_10),
                    StringUtils.getString(R.string.Statements_and_terms_2)
                )
            }
            // statement and policy/agreement
            val policy: String = StringUtils.getString(R.string.Statements_and_terms_13)
            val agreement: String = StringUtils.getString(R.string.Statements_and_terms_14)
            // The two link terms are inserted into a format string, then located with indexOf so
            // spans can cover them.
            val statementSpannableString = SpannableString(StringUtils.getString(R.string.Statements_and_terms_4, policy, agreement))
            val policyIndex: Int = statementSpannableString.indexOf(policy)
            val agreementIndex: Int = statementSpannableString.indexOf(agreement)
            // Each range covers one character before and after the term: with policy at index 10
            // and length 6, the span runs from 9 to 17, end exclusive. The format text is expected
            // to have a character on each side of each term.
            appendString(
                statementSpannableString,
                "https://legal.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
                policyIndex - 1, policyIndex + policy.length + 1
            )
            appendString(
                statementSpannableString,
                "https://legal.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
                agreementIndex - 1, agreementIndex + agreement.length + 1
            )
            // LinkMovementMethod is what routes taps to the ClickableSpans. The safe call skips
            // this step if the view is absent from the layout.
            findViewById<TextView>(R.id.tv_statement_summary)?.apply {
                text = statementSpannableString
                movementMethod = LinkMovementMethod.getInstance()
            }

            // account authorize
            val accountAuthorizeAgreement: String = getString(R.string.Statements_and_terms_5)
            val accountAuthorizePrivacy: String = getString(R.string.Statements_and_terms_6)
            val accountAuthorizeSpannableString = SpannableString(
                StringUtils.getString(
                    R.string.Statements_and_terms_16,
                    accountAuthorizeAgreement,
                    accountAuthorizePrivacy
                )
            )
            // Same link scheme as above, applied to the account authorization text with its own
            // two terms.
            val accountAuthorizeAgreementIndex: Int = accountAuthorizeSpannableString.indexOf(accountAuthorizeAgreement)
            val accountAuthorizePrivacyIndex: Int = accountAuthorizeSpannableString.indexOf(accountAuthorizePrivacy)
            appendString(
                accountAuthorizeSpannableString,
                "https://legal.example/res/doc/eula_account.html?region=default&lang=zh_CN",
                accountAuthorizeAgreementIndex - 1, accountAuthorizeAgreementIndex + accountAuthorizeAgreement.length + 1
            )
            appendString(
                accountAuthorizeSpannableString,
                "https://legal.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
                accountAuthorizePrivacyIndex - 1, accountAuthorizePrivacyIndex + accountAuthorizePrivacy.length + 1
            )
            findViewById<TextView>(R.id.actv_account_agreement)?.apply {
                this.text = accountAuthorizeSpannableString
                movementMethod = LinkMovementMethod.getInstance()
            }

            // permission
            val permission1String = StringUtils.getString(R.string.statements_and_terms_permission_1_bold)
            // Bolds the first N characters, where N is the length of the separate bold string. The
            // full text must begin with that string: a 5-character bold string gives the range 0
            // to 5.
            val permission1SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_1))
            permission1SpannableString.appendStringBold(0, permission1String.length)
            findViewById<TextView>(R.id.tv_permission_1)?.apply { text = permission1SpannableString }

            val permission2String = StringUtils.getString(R.string.statements_and_terms_permission_2_bold)
            val permission2SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_2))
            permission2SpannableString.appendStringBold(0, permission2String.length)
            findViewById<TextView>(R.id.tv_permission_2)?.apply { text = permission2SpannableString }

            val permission3String = StringUtils.getString(R.string.statements_and_terms_permission_3_bold)
            val permission3SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_3))
            permission3SpannableString.appendStringBold(0, permission3String.length)
            findViewById<TextView>(R.id.tv_permission_3)?.apply { text = permission3SpannableString }

            val permission4String = StringUtils.getString(R.string.statements_and_terms_permission_4_bold)
            val permission4SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_4))
            permission4SpannableString.appendStringBold(0, permission4String.length)
            findViewById<TextView>(R.id.tv_permission_4)?.apply { text = permission4SpannableString }

            val permission5String = StringUtils.getString(R.string.statements_and_terms_permission_5_bold)
            val permission5SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_5))
            permission5SpannableString.appendStringBold(0, permission5String.length)
            findViewById<TextView>(R.id.tv_permission_5)?.apply { text = permission5SpannableString }

            val permission6String = StringUtils.getString(R.string.statements_and_terms_permission_6_bold)
            val permission6SpannableString = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_6))
            permission6SpannableString.appendStringBold(0, permission6String.length)
            findViewById<TextView>(R.id.tv_permission_6)?.apply { text = permission6SpannableString }

        }

        // Real metrics include the system bar areas, so the content is sized to the whole physical
        // screen, for example 1080 by 2400, not just the app area.
        val dm = DisplayMetrics()
        val display = windowManager.defaultDisplay
        display.getRealMetrics(dm)
        val layoutParams =
            ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels)
        dialog.show()
        // The content view is set after show, using explicit layout params sized to the real
        // screen.
        dialog.setContentView(rootView, layoutParams)
    }

    /**
     * Applies a bold StyleSpan from start up to end, end exclusive.
     */
    private fun SpannableString.appendStringBold(start: Int, end: Int) {
        this.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Puts a click span and a color span over the same range. The click opens the given URL, and
     * the color marks the text as a link.
     */
    private fun appendString(
        spannableString: SpannableString,
        url: String,
        start: Int,
        end: Int
    ) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overriding without calling super keeps the default link color and underline
                    // off. The green comes only from the ForegroundColorSpan added next.
                    ds.isUnderlineText = false
                }
            },
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D766")),
            start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Starts a VIEW intent for the URL through the context held by CoreCenter.
     * FLAG_ACTIVITY_NEW_TASK is required when that context is not an Activity.
     */
    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CoreCenter.context.startActivity(intent)
    }

    private fun setDecorFitsSystemWindows(window: Window, fit: Boolean) {
        try {
            // Window.setDecorFitsSystemWindows exists only on newer platform levels. On older ones
            // getMethod throws NoSuchMethodException, which is caught and printed.
            val clazz = Class.forName("android.view.Window")
            val method = clazz.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType)
            method.invoke(window, fit)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the status and navigation bars with immersive-sticky flags, so a swipe shows them only
     * briefly. SHORT_EDGES lets the window extend into a display cutout on the short edges.
     */
    private fun hideNavigationBar(window: Window) {
        val decorView: View = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // The attributes object is assigned back because changing the copy alone does not update
        // the window.
        window.attributes = lp
    }

    /**
     * Any pause, such as the screen started by initType or the user leaving, dismisses the dialog,
     * clears the reference and finishes. Choices not yet confirmed are therefore lost.
     */
    override fun onPause() {
        super.onPause()
        rootDialog?.takeIf { it.isShowing }?.dismiss()
        rootDialog = null
        finish()
    }
    /**
     * Values accepted in the feedType extra, plus the log tag.
     */
    companion object {
        val TAG = "TransferActivity"
        val TO_BULLETIN = 1
        val TO_LOTTERY = 2
        val TO_GAMEDETAIL = 3
        val TO_DAILYCHOSEN = 4
        val TO_WELFARE = 5
        val TO_GIFTDETAIL = 6
        val TO_UPDATE = 100
    }
}
