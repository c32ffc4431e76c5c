/*
 * Hosts one H5 page inside a single web fragment, choosing between two web fragment types from the
 * page URL. Launch values arrive in the annotated fields, and onCreate fills a blank subFrom from
 * AgentEnv.routeSource. calculateParam then builds the analytics entity that showFragment hands to
 * the fragment, so calculateParam has to run first. onNewIntent repeats both steps with the new
 * intent's extras, which replaces the displayed fragment.
 */
package com.mivarex.bsamagent.welfare.campaign

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.ActivityLotteryBinding
import com.mivarex.bsamagent.detail.ui.BsWebViewFragment
import com.mivarex.bsamagent.detail.utils.WebJSHandler
import com.mivarex.marsweb.ui.MarsWebFragment

class LotteryActivity : BaseActivity() {

    private lateinit var binding: ActivityLotteryBinding

    @JvmField
    @Autowired(name = "param")
    var preParam: AnalyticsExposureClickEntity? = null

    @JvmField
    @Autowired
    var showToolbar = false

    @JvmField
    @Autowired
    var doBackFinish = false

    @JvmField
    @Autowired
    var subFrom: String? = "unknown"

    @JvmField
    @Autowired
    var actId = -1

    @JvmField
    @Autowired
    var url = ""

    @JvmField
    @Autowired
    var title = ""

    /**
     * Set by calculateParam; because it is lateinit, reading it before that call throws.
     */
    private lateinit var param: AnalyticsExposureClickEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityLotteryBinding>(
            this,
            R.layout.activity_lottery
        )

        if (subFrom.isNullOrBlank()) {
            subFrom = AgentEnv.routeSource
        }
        calculateParam()
        showFragment()
        initPageDurationBean(
            TBAnalyticsBean(
                pageUrl = "/H5",
                extendParams = url,
                pageType = "H5"
            )
        )
    }

    /**
     * Starts from a clone of preParam when one was passed, so the fields set below go on a copy
     * rather than on preParam; otherwise it starts from an empty entity. The single actId feeds
     * four ids of different types: actId 12 gives adId 12, contentId 12, resourceId 12L and keyId
     * "12". Each call records one page exposure, so every new intent records another one.
     */
    private fun calculateParam() {
        preParam?.let {
            param = it.clone() as AnalyticsExposureClickEntity
        } ?: let {
            param = AnalyticsExposureClickEntity()
        }

        param.apply {
            pageUrl = "/H5"
            this.subFrom = this@LotteryActivity.subFrom.orEmpty()
            adId = actId
            scenarioType = "general_activity"
            // 如果preParam存在则设置lastScenarioType为preParam的scenarioType，否则为空
            lastScenarioType = preParam?.scenarioType ?: ""

            pageName = "H5"
            pageType = "H5"
            webUrl = url
            contentId = actId
            resourceId = actId.toLong()
            keyId = actId.toString()
        }
        ArsenalEventUtils.recordPageExposure(param)

    }

    /**
     * Unlike the injector, a missing extra here resets its field to a fixed default (-1, false,
     * "unknown" or empty) instead of keeping the previous value. A missing subFrom is also not
     * replaced by AgentEnv.routeSource on this path.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            subFrom = it.getStringExtra("subFrom")?: "unknown"

            actId = it.getIntExtra("actId", -1)
            url = it.getStringExtra("url") ?: ""
            showToolbar = it.getBooleanExtra("showToolbar", false)
            doBackFinish = it.getBooleanExtra("doBackFinish", false)
            title = it.getStringExtra("title") ?: ""
            preParam = it.getParcelableExtra("param")
            calculateParam()

            showFragment()
        }
    }

    private fun showFragment() {
        Log.i(
            TAG,
            "showFragment: $url - $actId - $subFrom - $showToolbar"
        )
        var f: Fragment? = null
        val manager: FragmentManager = supportFragmentManager
        val ft = manager.beginTransaction()
        // Picks MarsWebFragment only when the URL's viewroute query parameter is exactly "mars",
        // for example a URL ending in ?viewroute=mars. A URL without that parameter yields null,
        // which TextUtils.equals treats as unequal, so that URL gets BsWebViewFragment.
        if (TextUtils.equals(
                Uri.parse(url).getQueryParameter("viewroute"),
                "mars"
            )
        ) {
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            bundle.putInt("actId",actId)
            bundle.putParcelable("param", param)
            val jsExtends: ArrayList<String> = arrayListOf(WebJSHandler::class.java.name)
            Log.i(TAG, "mars web to use")
            f = MarsWebFragment.newInstance(
                url, title,
                showToolBar = showToolbar,
                injectHandlers = jsExtends,
                handlerParams = bundle,
                doBackFinish = doBackFinish
            )
        } else {
            Log.i(TAG, "bs web to use")
            f =
                BsWebViewFragment.newInstance(
                    url, subFrom.orEmpty(), actId,
                    showToolbar, false, "/H5", true, false, doBackFinish, title,param
                )
        }
        // replace removes any fragment already in fl_content, so after a new intent only one web
        // page remains. commitAllowingStateLoss does not throw when the activity's state has
        // already been saved.
        ft.replace(R.id.fl_content, f)
        ft.commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "LotteryActivity"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")
        // Runs after super, so this null overwrites whatever super stored under the fragments key
        // in outState.
        outState.putParcelable("android:support:fragments", null)
    }
}
