/*
 * Shows the contact page: it fills the bound layout with contact values and their copy messages,
 * and logs a page view on open. A tap on the customer-service row loads the user's profile in the
 * background and then moves to the main thread. With no profile the user is sent to login. With no
 * unionId a toast is shown. Otherwise chat opens at once if a stored flag says the consent sheet
 * was accepted, and if not, a bottom sheet with a clickable terms link appears first. The sheet
 * and its view are built once and kept in fields for later taps.
 */
package com.mivarex.bsamagent.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil

import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig

import com.mivarex.bsaccount.oauthsdk.utils.ToastUtils
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.ActivityMineContactBinding
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MineContactActivity : BaseActivity() {
    val TAG = MineContactActivity::class.java.simpleName
    /**
     * Nullable, so every access uses a safe call. It is set once in onCreate.
     */
    private var binding: ActivityMineContactBinding? = null
    /**
     * Created lazily by showUdeskDialog and reused on later taps, together with mDialogView.
     */
    private var mDialog: BottomSheetDialog? = null
    private var mDialogView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_contact);

        // Each CopyData pairs a contact value shown on screen with the message for when it is
        // copied.
        binding?.qqValue = CopyData("800000000", getString(R.string.copied_qq))
        binding?.emailValue = CopyData(getString(R.string.our_email_address), getString(R.string.copied_email))
        binding?.weChatValue = CopyData(getString(R.string.our_wechat_text), getString(R.string.copied_wechat_id))
        binding?.icBack?.setOnClickListener {
            finish()

        }
        binding?.rlCustomService?.setOnClickListener {
            goCustomerService()
        }
        // Logs the page view with its event id and the page path as the only parameter.
        mutableMapOf<String, Any>("page_url" to "/my/contact_us").also {
            VerticalAnalytics.onEvent(1770002, it)
        }
    }

    /**
     * Uses the loaded profile to choose one of four outcomes: login, an error toast, the consent
     * sheet or the chat.
     */
    private fun goCustomerService() {
        //获取当前登录的用户信息
        launchSilent {
            val result = Injection.provideMediatorRepository(CoreCenter.context).loadProfile()
            // The profile is loaded off the main thread, so the UI work is handed back to the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                // The load can outlast the screen, so return here rather than show dialogs on an
                // activity that is finishing or destroyed.
                if (isFinishing || isDestroyed) return@launch
                if (result is Result.Success) {
                    Log.i(TAG,"user profile loaded")

                    val unionId = result.data.unionId
                    unionId?.let {

                        /**
                         * 目前开启服务需要一个开关 判断udesk对话框是否显示过
                         */
                        if (SPUtils.getInstance().getBoolean(ConstantUtil.IS_DISPLAYED_UDESK)) {
                            // The flag is set, so the sheet was accepted before and chat opens
                            // directly.
                            openCustomerService(result.data.avatarUrl, it, result.data.nickname)
                        }else{
                            // The flag is not set yet. Chat opens only from the sheet's next
                            // button.
                            showUdeskDialog(result.data.avatarUrl, it, result.data.nickname)
                        }
                    }?: run {
                        Log.i(TAG,"user unionId load error")
                        toast(R.string.custom_service_union_id_error)

                    }
                } else {
                    Log.i(TAG,"user profile load null, login")

                    // Any result other than success, failure included, is treated as not logged
                    // in.
                    MediatorLogin.get().login(applicationContext, "mine")
                }
            }


        }
    }


    /**
     * udesk
     */
    fun openCustomerService(avatarUrl: String?, unionId: String, nickname: String?) {
        val builder = UdeskConfig.Builder()
        builder.setGroupId("YOUR_UDESK_GROUP_ID", true)
        //设置默认头像
        builder.setCustomerUrl(avatarUrl)
        //设置扩展资料
        val options = HashMap<String, String>()
        //sdk_token 使用unionId
        options["sdk_token"] = unionId
        //客户自定义的nickName
        options["nick_name"] = nickname ?: ""
        // unionId is sent as sdk_token here and is also the customer id given to entryChat. A null
        // nickname is sent as an empty string.
        builder.setDefaultUserInfo(options)
        //进入聊天页面
        UdeskSDKManager.getInstance().entryChat(applicationContext, builder.build(), unionId)
    }

    /**
     * 显示弹窗
     */
    fun showUdeskDialog(avatarUrl: String?, unionId: String, nickname: String?) {
        // Built only once. Later calls skip this block and show the cached sheet, whose listeners
        // keep the arguments of this first call.
        if (mDialog == null || mDialogView == null) {
            mDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            mDialogView = View.inflate(this, R.layout.layout_udesk_dialog, null)
            val conten3 = StringUtils.getString(R.string.usesk_dialog_conten3)
            // The third string is a format argument of the second, so its place is found by
            // search. For example, if it starts at index 10 and has length 4, both spans cover 10
            // to 14.
            val sp = SpannableString(StringUtils.getString(R.string.usesk_dialog_conten2, conten3))
            val start = sp.indexOf(conten3)
            appendString(sp, "https://www.udesk.cn/terms_service.html", start, start + conten3.length)
            val tvContent2 = mDialogView?.findViewById<TextView>(R.id.tv_content2)
            tvContent2?.text = sp
            //让其支持链接点击
            tvContent2?.movementMethod = LinkMovementMethod.getInstance()
            mDialogView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                mDialog?.dismiss()
            }
            mDialogView?.findViewById<TextView>(R.id.tv_next)?.setOnClickListener {
                mDialog?.dismiss()
                // The acceptance is saved before chat opens, so later taps skip the sheet.
                SPUtils.getInstance().put(ConstantUtil.IS_DISPLAYED_UDESK, true)
                openCustomerService(avatarUrl, unionId, nickname)
            }
            mDialog?.setContentView(mDialogView!!)
        }
        // Stops show from being called again while the sheet is already visible, such as on a
        // quick second tap.
        if (mDialog != null && !mDialog!!.isShowing) {
            mDialog?.show()
        }
    }


    /**
     * 给话术添加点击链接
     */
    private fun appendString(ss: SpannableString, url: String, start: Int, end: Int) {
        // Tapping the range opens the url. The underline is turned off, so only the colour marks
        // the link.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour span covers the same range as the clickable span.
        ss.setSpan(android.text.style.ForegroundColorSpan(Color.parseColor("#00D766")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * 导入浏览器打开url
     */
    private fun openUrl(url: String) {
        val openLinkIntent = Intent()
        openLinkIntent.action = Intent.ACTION_VIEW
        openLinkIntent.data = Uri.parse(url)
        // NEW_TASK lets the start work through CoreCenter.context, which need not be an activity
        // context.
        openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CoreCenter.context.startActivity(openLinkIntent)
    }

    fun toast(@StringRes content: Int) {
        // Posts to the main thread so a toast can be asked for from any thread.
        GlobalScope.launch(Dispatchers.Main) { ToastUtils.showShort(applicationContext, content) }
    }

    data class CopyData(val value: String, val toast: String)
}
