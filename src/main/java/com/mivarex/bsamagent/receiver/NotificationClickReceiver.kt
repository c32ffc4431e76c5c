/*
 * Handles a tap on a push notification by reading the broadcast extras, rewriting the target
 * link's from and msgId query values, and reporting a click event when a message id is present. It
 * then either starts an Activity intent (on a cold start, or when dontNeedDealType accepts the
 * link) or passes the link to dealWithDeepLinkNotColdStart, which routes it through PageNavigation
 * inside the running app. AgentEnv.routeSource and AgentEnv.msg_id are written in onReceive and
 * read again during that routing. A navigation interrupt for PassPort type 11 leads to one of
 * three network fetches; each loads a profile token and opens the returned page through
 * CommonStartActivity.startLottery.
 */
package com.mivarex.bsamagent.receiver

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.viewmodels.AppMainViewModel
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

class NotificationClickReceiver : BroadcastReceiver() {
    /**
     * Assigned a new PassPort at the start of each dealWithDeepLinkNotColdStart call and set back
     * to null once dispatch returns.
     */
    private var distributeData: PassPort? = null
    private val TAG = "PushReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, " NotificationClickReceiver onReceive  ")

        // A missing type reads as 0, which matches no branch of the when below, so nothing is
        // launched.
        val pushType: Int = intent.getIntExtra("type", 0)
        // The extra keyed packageName is used as the comment id; the game package name comes from
        // gamePkgName instead.
        val commentId = intent.getStringExtra("packageName")
        val pushMsgId = intent.getStringExtra("msgid")
        var url = intent.getStringExtra("url")
        val packageName = intent.getStringExtra("gamePkgName")
        val bundle = intent.getBundleExtra("bundle")
        val commentList = bundle?.getParcelable<CommentList>("comment_list")
        val welfareType = intent.getStringExtra("welfare_type")
        // 最初的消息分类
        var notType = intent.getStringExtra("notType")

        val from = intent.getStringExtra("from")
        // When from is absent, the routeSource already stored in AgentEnv is kept and is written
        // into the url below.
        if (from != null) {
            AgentEnv.routeSource = from
        }
        if (url != null) {
            val originalUrl: String = url
            if (!url.contains("(from=[^&]*)".toRegex())) {
                url = "$url&from=${AgentEnv.routeSource}"
            } else {
                url = url.replace("(from=[^&]*)".toRegex(), "from=${AgentEnv.routeSource}")
            }
            // The msgId check runs on the link as received, so the from value added above cannot
            // affect it.
            if (pushMsgId != null && !originalUrl.contains("(msgId=[^&]*)".toRegex())) {
                url = "$url&msgId=$pushMsgId"
            }
        }
        //打开启动App的intent
        var launchIntent: Intent? = null

        // A missing or blank category is reported as other_notice.
        if (notType.isNullOrBlank()){
            notType="other_notice"
        }
        // The message id is stored in AgentEnv before the event fires, so
        // dealWithDeepLinkNotColdStart can record app entry with it later.
        if (pushMsgId != null) {
            AgentEnv.msg_id = pushMsgId
            val eventParams: MutableMap<String, Any> = LinkedHashMap()
            eventParams["msg_id"] = pushMsgId
            eventParams["action"] = 3
            eventParams["notification_type"] = notType
            VerticalAnalytics.onEvent(1770018L, eventParams)
        }

        // With no top Activity, the click must start the app through an intent; otherwise in-app
        // navigation can be used.
        val coldStart = ActivityUtils.getTopActivity() == null
        Log.i(TAG, " NotificationClickReceiver onReceive-> coldStart $coldStart")
        when (pushType) {
            // Type 1 with a non-blank url: either an ACTION_VIEW intent is built, or the link is
            // dispatched in-app and the method returns before startActivity. A missing or blank
            // url falls to the run block.
            1 -> url?.takeIf { it.isNotBlank() }?.let {
                if (coldStart || dontNeedDealType(url, welfareType)) {
                    launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                } else {
                    dealWithDeepLinkNotColdStart(it)
                    return
                }
            } ?: run {

                // On a warm start welfareType wins over commentId. If both are null, nothing is
                // dispatched, but the method still returns.
                if (!coldStart) {
                    welfareType?.let {
                        dealWithDeepLinkNotColdStart("app://mivarex.com?from=push&welfareType=$it")
                    } ?: commentId?.let {
                        dealWithDeepLinkNotColdStart("app://mivarex.com?from=push&p=$it")
                    }
                    return
                }
                //开启链接
                launchIntent = (welfareType ?: commentId)?.let {
                    //首页的intent
                    Intent("${context.packageName}.action.DETAILS.PUSH").apply {

                        data = welfareType?.let { type ->
                            Uri.parse("app://mivarex.com?from=push&welfareType=$type")

                        } ?: run {
                            Uri.parse("app://mivarex.com?from=push&p=$it")

                        }
                        setPackage(context.packageName)

                        // Assigning flags replaces any earlier flags; CLEAR_TASK removes the
                        // existing task before the target opens.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                }

            }
            // Type 2: the comment list is saved as JSON under comment_list in both branches
            // whenever commentId is present. Gson writes a null list as the text null.
            2 -> launchIntent = if (coldStart || dontNeedDealType(url, welfareType)) {
                //处理评论类型的数据
                if (commentId != null) {
                    val listStr = Gson().toJson(commentList)
                    SPUtils.getInstance().put("comment_list", listStr)
                }
                url?.let {
                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                }

            } else {
                //处理评论类型的数据
                if (commentId != null) {
                    val listStr = Gson().toJson(commentList)
                    SPUtils.getInstance().put("comment_list", listStr)
                }
                url?.let {
                    dealWithDeepLinkNotColdStart(it)
                    return
                }

            }
            // Types 3 and 5 ignore the url and open the app named by gamePkgName.
            3, 5 -> launchIntent = packageName?.let {
                // 启动App的intent
                IntentUtils.getLaunchAppIntent(it)

            }
            // Type 4 follows the same choice as type 2 but saves no comment data.
            4 -> if (coldStart || dontNeedDealType(url, welfareType)) {
                //开启链接
                launchIntent = url?.let {
                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                }
            } else {

                url?.let {
                    dealWithDeepLinkNotColdStart(it)
                    return
                }

            }
        }
        // A receiver's Context is not an Activity, so starting an Activity from it requires
        // NEW_TASK.
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent?.let {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                Log.i(TAG, "url error: $url")
                ToastUtils.showShort(context.getString(R.string.illegal_link))

            }
        }

    }

    /**
     * Fills a fresh PassPort from the link with resolveSource, falls back to routeSource when
     * subFrom is blank, and records app entry before dispatching. onReady tags the postcard with
     * notification_click. onInterrupt acts only for type 11: integralType 0, 1 and 2 pick the
     * three fetch methods, and any other value does nothing.
     */
    @SuppressLint("CheckResult")
    private fun dealWithDeepLinkNotColdStart(urlString: String) {
        distributeData = PassPort()

        PageNavigation.with().resolveSource(distributeData!!, null, urlString)
        if (distributeData!!.subFrom.isBlank()) {
            distributeData?.subFrom = AgentEnv.routeSource
        }
        BSAMAgentEventUtils.recordAppEnter(AgentEnv.routeSource, AgentEnv.msg_id)
        PageNavigation.with()
            .dispatch(
                CoreCenter.context,
                distributeData!!,
                object : NavigationCallback {
                    override fun onReady(postcard: PassPort) {

                        //标记
                        postcard.autoInstallType = "notification_click"
                    }

                    override fun onArrival(passPort: PassPort) {
                        Log.i(TAG, "page navigate arrival~$passPort")

                    }

                    override fun onInterrupt(passPort: PassPort) {
                        Log.i(TAG, "page navigate interrupt~$passPort")
                        if (passPort.type == 11) {
                            when (passPort.integralType) {
                                0 -> {
                                    getIntegralOpen(
                                        true,
                                        passPort.subFrom
                                    )
                                }
                                1 -> {
                                    getShopCityUrl(passPort.subFrom)
                                }
                                2 -> {
                                    getIntegralDescUrl(passPort.subFrom)
                                }
                            }
                        }
                    }
                })
        // The callbacks work on the PassPort they receive as a parameter, not on this field.
        distributeData = null
    }

    /**
     * Returns at once when offline. If the profile load fails, an empty token is still sent. The
     * open flag is stored in AppMainViewModel.isIntegralOpen, and getIntegralUrl is chained only
     * when isIntegral is true and the flag is set; that call checks the network and loads the
     * profile again.
     */
    fun getIntegralOpen(isIntegral: Boolean = false, subForm: String) {

        if (!NetworkUtils.isConnected()) {
            return

        }
        launchSilent {

            var token: String? = null
            val computedToken = CoreCenter.mediatorRepository.loadProfile()
            if (computedToken is Result.Success) {
                token = computedToken.data.accessToken
            } else {
                Log.i(TAG, "getIntegralOpen: token is null")
            }
            val result = CoreCenter.agentAccountRepository.getGameOpen(token.orEmpty())

            if (result is Result.Success) {
                AppMainViewModel.isIntegralOpen = result.data.isOpen

                if (isIntegral && AppMainViewModel.isIntegralOpen) {
                    getIntegralUrl(subForm)
                }
            } else if (result is Result.Error) {
                Log.i(TAG, "getIntegralOpen: error = ${result.exception}")
            }
        }
    }

    /**
     * Uses the returned string directly as the page URL, with the same -1 and true arguments as
     * the other fetch methods.
     */
    fun getIntegralUrl(subForm: String) {
        Log.i(TAG, "getIntegralUrl")

        if (!NetworkUtils.isConnected()) {
            return

        }
        launchSilent {
            var token: String? = null
            val computedToken = CoreCenter.mediatorRepository.loadProfile()
            if (computedToken is Result.Success) {
                token = computedToken.data.accessToken
            } else {
                Log.i(TAG, "getIntegralUrl: token is null")
            }
            val result = CoreCenter.agentAccountRepository.getIntegralUrl(token.orEmpty())

            if (result is Result.Success) {
                val url = result.data
                CommonStartActivity.startLottery(url, -1, subForm, true)

            } else if (result is Result.Error) {
                Log.i(TAG, "getIntegralUrl: error = ${result.exception}")
            }
        }
    }

    /**
     * Like getIntegralUrl, but the page URL is the shopUrl field of the result.
     */
    fun getShopCityUrl(subForm: String) {
        Log.i(TAG, "getShopCityUrl")

        if (!NetworkUtils.isConnected()) {
            return

        }

        launchSilent {

            var token: String? = null
            val computedToken = CoreCenter.mediatorRepository.loadProfile()
            if (computedToken is Result.Success) {
                token = computedToken.data.accessToken
            } else {
                Log.i(TAG, "getShopCityUrl: token is null")
            }
            val result = CoreCenter.agentAccountRepository.getShopCityUrl(token.orEmpty())

            if (result is Result.Success) {

                val url = result.data
                CommonStartActivity.startLottery(url.shopUrl, -1, subForm, true)
                Log.i(TAG, "getShopCityUrl: url = $url")
            } else if (result is Result.Error) {

                Log.i(TAG, "getShopCityUrl: error = ${result.exception}")

            }
        }
    }

    /**
     * Like getIntegralUrl, but the page URL comes from getIntegralH5Url() on the result.
     */
    fun getIntegralDescUrl(subForm: String) {
        Log.i(TAG, "getIntegralDescUrl")

        if (!NetworkUtils.isConnected()) {
            return

        }
        launchSilent {
            var token: String? = null
            val computedToken = CoreCenter.mediatorRepository.loadProfile()
            if (computedToken is Result.Success) {
                token = computedToken.data.accessToken
            } else {
                Log.i(TAG, "getIntegralDescUrl: token is null")
            }
            val result = CoreCenter.agentAccountRepository.getIntegralDescUrl(token.orEmpty())

            if (result is Result.Success) {
                val url = result.data
                CommonStartActivity.startLottery(
                    url.getIntegralH5Url(),
                    -1,
                    subForm,
                    true
                )

                Log.i(TAG, "getIntegralDescUrl: url = $url")

            } else if (result is Result.Error) {
                Log.i(TAG, "getIntegralDescUrl: error = ${result.exception}")

            }
        }
    }


    /**
     * 检测是不是需要处理的类型
     */
    private fun dontNeedDealType(url: String?, welfareType: String?): Boolean {
        Log.i(TAG, "checkIsWelfareType -> url: $url welfareType: $welfareType")
        //如果有标识符直接给对应的服务处理
        return if (url != null && (Uri.parse(url).scheme == "bsmwc" || Uri.parse(url).scheme == "bswc" || Uri.parse(
                url
            ).scheme == "bsam")
        ) {
            true
        } else !welfareType.isNullOrBlank()
    }

}
