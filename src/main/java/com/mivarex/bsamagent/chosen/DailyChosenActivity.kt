/*
 * Shows a two-column grid of game promotions for one activity id, loading pages of LOADING_LIMIT
 * items from getCategoryPromotions. A pull-to-refresh replaces the list, and load-more appends to
 * it. The activity and DailyChosenAdapter share one chosenDatas list, and requestIndex counts the
 * pages already fetched. A download-manager status listener, registered in onCreate and removed in
 * onDestroy, maps a package name to its row and refreshes that row's button. Button taps go
 * through changeBtn to either a subscription request (Status 3) or a download.
 */
package com.mivarex.bsamagent.chosen

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.glide.GlideApp
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.CalendarReminderUtils
import com.mivarex.bsamagent.core.util.SubscribeHelper
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Route(path = "/chosen/DailyChosenActivity")
class DailyChosenActivity : BaseActivity() {

    private val TAG = "DailyChosenActivity"
    private var mIvBack: ImageView? = null
    /**
     * Number of pages already loaded, so the next load-more offset is LOADING_LIMIT *
     * requestIndex; refresh resets it to 0 and each successful request adds 1.
     */
    private var requestIndex = 0
    private var recycler: RecyclerView? = null
    private var mAdapter: DailyChosenAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var mLoadingView: LoadingLayout? = null
    private var tvTitle: TextView? = null
    /**
     * Re-read from the account profile before every request; null is passed through to the
     * repository when the profile cannot be loaded.
     */
    private var token: String? = null
    private val uiContext: CoroutineDispatcher = Dispatchers.Main
    private val LOADING_LIMIT = 10 // 每次请求load出来的数目
    /**
     * This exact list instance is handed to the adapter, so it is mutated in place (clear/addAll)
     * and followed by a notify call, never reassigned.
     */
    private var chosenDatas = arrayListOf<Promotion>()
    /**
     * These three fields are filled from the launch intent's extras by
     * DailyChosenActivity$$ARouter$$Autowired.inject, so the defaults here can be replaced by
     * null.
     */
    @JvmField
    @Autowired
    var title: String? = ""
    @JvmField
    @Autowired
    var actId: Int = -1
    @JvmField
    @Autowired
    var subFrom: String? = "/daily_chosen"
    lateinit var mAgentGameRepository: AgentGameRepository
    lateinit var accountRepository: AgentAccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the navigation and status bars and lets the layout extend under them.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        Log.i(TAG, "onCreate")
        setContentView(R.layout.activity_chosen)
        // Registered before any view or adapter exists, which is why the callbacks reach the
        // adapter only through mAdapter?; onDestroy removes the same listener object.
        Injection.provideCoreDownloadManager(this).addOnStatusChangedListener(mOnStatusChangedListener)
        mAgentGameRepository = Injection.provideAgentGameRepository(CoreCenter.getContext())
        accountRepository = Injection.provideAgentAccountRepository(this)
        initView()
        initData()
    }

    private fun initView() {
        // A blank or null subFrom, which the injector produces when the extra is absent, falls
        // back to AgentEnv.routeSource so exposure, download and subscribe events always carry a
        // source string.
        if (subFrom.isNullOrBlank()) {
            subFrom = AgentEnv.routeSource
        }
        BSAMAgentEventUtils.recordPageExposure(AnalyticsExposureClickEntity("/daily_chosen", subFrom.orEmpty()))
        Log.i(TAG, "title = $title ---- actId = $actId")
        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.text = title
        recycler = findViewById(R.id.recycler)
        // The adapter gets chosenDatas itself, not a copy, so later changes to the list show up
        // after a notify call.
        mAdapter = DailyChosenAdapter(this, chosenDatas, uiContext)
        recycler?.init(GridLayoutManager(this, 2), mAdapter)
        mIvBack = findViewById(R.id.iv_back)
        mIvBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener { onRefreshData() }
        refreshLayout?.setOnLoadMoreListener { onLoadMoreData() }

        mLoadingView = findViewById(R.id.loading)
        // The block passed to init repeats initData's steps: show the loading view, start its
        // animation and refresh from the first page.
        mLoadingView?.init {
            mLoadingView?.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
            onRefreshData()
        }

        // Must run before any row can be clicked, because the adapter's listener is lateinit and
        // its click handlers read it directly.
        mAdapter?.setOnClickListener(object : DailyChosenAdapter.SetOnClickListener {
            override fun onClickListener(position: Int, appStatus: Int, isSubscribe: Boolean) {
                Log.i(TAG, "position = $position" + "-- data = ${chosenDatas.toString()}")
                changeBtn(position, appStatus, isSubscribe)
            }

            override fun onItemClickListener(position: Int, pkg: String) {
                Log.i(TAG, "position = $position-- pkg = $pkg-- size = ${chosenDatas.size}")
                CommonStartActivity.startGameDetail(pkg, "", "/daily_chosen")
            }


        })
    }

    private fun initData() {
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        onRefreshData()
    }

    /**
     * Reloads the first page and replaces the whole list. requestIndex is zeroed before the
     * coroutine starts, so the offset passed below is 0. On success it becomes 1, so the first
     * load-more asks for offset 10.
     */
    private fun onRefreshData() {
        Log.i(TAG, "onRefreshData")
        requestIndex = 0
        launchSilent(uiContext) {
            // Re-enables load-more in case an earlier empty page called
            // finishLoadMoreWithNoMoreData.
            refreshLayout?.setNoMoreData(false)
            val tokenResult = accountRepository.loadProfile()
            token = if (tokenResult is Result.Success) {
                tokenResult.data.accessToken
            } else {
                Log.i(TAG, "token is null")
                null
            }

            // getCategoryPromotions is declared on AgentGameDataSource, so the repository is cast
            // to reach it. Here requestIndex is the offset, which is always 0 at this point.
            val chosenDatasResult = (mAgentGameRepository as AgentGameDataSource).getCategoryPromotions(
                actId,
                true, false, requestIndex, LOADING_LIMIT, token
            )
            when (chosenDatasResult) {
                is Result.Success -> {
                    val chosenData = chosenDatasResult.data.games
                    chosenDatas.clear()
                    chosenDatas.addAll(chosenData)
                    refreshLayout?.finishRefresh(true)
                    // An empty first page still notifies the adapter so that stale rows from the
                    // previous list disappear before the empty view shows.
                    if (chosenDatas.isEmpty()) {
                        mAdapter?.notifyDataSetChanged()
                        mLoadingView?.showEmpty()
                    } else {
                        mAdapter?.notifyDataSetChanged()
                        mLoadingView?.showContent()
                    }
                    requestIndex += 1
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                }

                is Result.Error -> {
                    Log.i(TAG, "onRefreshData chosenDatasResult is error")
                    // On failure the old list is kept; the network-error view replaces it only
                    // when there is nothing to show.
                    if (chosenDatas.isEmpty()) {
                        mLoadingView?.let { it.showNetError() }
                    } else {
                        mLoadingView?.showContent()
                    }
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                    chosenDatasResult.exception.printStackTrace()
                    ToastUtils.showShort(R.string.network_error_tips)
                    refreshLayout?.finishRefresh()
                }
            }
        }

    }

    /**
     * Appends the next page at offset LOADING_LIMIT * requestIndex; for example, with requestIndex
     * 2 the request covers items 20 to 29.
     */
    private fun onLoadMoreData() {
        Log.i(TAG, "onLoadMoreData")
        launchSilent(uiContext) {
            val loadMoreTokenReult = accountRepository.loadProfile()
            token = if (loadMoreTokenReult is Result.Success) {
                loadMoreTokenReult.data.accessToken
            } else {
                null
            }

            val offset = LOADING_LIMIT * requestIndex
            val chosenDatasResult = (mAgentGameRepository as AgentGameDataSource).getCategoryPromotions(
                actId, true, false,
                offset, LOADING_LIMIT, token
            )
            when (chosenDatasResult) {
                is Result.Success -> {
                    val chosenData = chosenDatasResult.data.games
                    chosenDatas.addAll(chosenData)
                    val size = chosenData.size
                    Log.i(TAG, "load more, promotion size= ${chosenData.size}")
                    mAdapter?.notifyDataSetChanged()
                    mLoadingView?.showContent()
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                    // An empty page tells the refresh layout there is no more data, which disables
                    // further load-more until the next refresh.
                    if (size > 0) {
                        refreshLayout?.finishLoadMore(true)
                    } else {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                    // Incremented even for an empty page. On error it is left unchanged, so the
                    // next load-more retries the same offset.
                    requestIndex += 1
                }

                is Result.Error -> {
                    Log.i(TAG, "onLoadMoreData chosenDatasResult is error")
                    chosenDatasResult.exception.printStackTrace()
                    ToastUtils.showShort(R.string.network_error_tips)
                    refreshLayout?.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Binds each Promotion in the activity's shared list to a card and reports clicks back through
     * SetOnClickListener; the list is only read here.
     */
    class DailyChosenAdapter(val context: Context?, val chosenDatas: ArrayList<Promotion>, val uiContext: CoroutineDispatcher) :
        RecyclerView.Adapter<DailyChosenAdapter.ChosenHolder>() {

        /**
         * Set through setOnClickListener; a click arriving before it is set throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var listener: SetOnClickListener

        inner class ChosenHolder(view: View) : RecyclerView.ViewHolder(view) {
            val mBtnInstall: CommonProgressButton = view.findViewById(R.id.btn_install)
            val mTvName: TextView = view.findViewById(R.id.tv_name)
            val mTvIntroduce: TextView = view.findViewById(R.id.tv_introduce)
            val mIvAct: ImageView = view.findViewById(R.id.iv_act)
            val mIvIcon: AppCompatImageView = view.findViewById(R.id.iv_icon)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChosenHolder {
            return ChosenHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_daily_chosen, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return chosenDatas.size
        }

        override fun onBindViewHolder(holder: ChosenHolder, position: Int) {
            if (context != null) {
                // Uses the first video's thumbnail as the card image only when it is non-empty;
                // otherwise the default corner drawable is loaded, so a recycled view never keeps
                // a previous row's image.
                if (chosenDatas?.get(position)?.videos?.firstOrNull()?.thumbnail?.isNotEmpty() == true) {
                    GlideApp.with(context).load(chosenDatas?.get(position)?.videos?.firstOrNull()?.thumbnail)
                        .placeholder(R.drawable.ic_big_img_corner_default)
                        .error(R.drawable.ic_big_img_corner_default)
                        .into(holder.mIvAct)
                } else {
                    GlideApp.with(context).load(R.drawable.ic_big_img_corner_default)
                        .error(R.drawable.ic_big_img_corner_default)
                        .into(holder.mIvAct)
                }

                holder.mTvName.text = chosenDatas?.get(position)?.appName
                holder.mTvIntroduce.text = chosenDatas?.get(position)?.brief

                holder.mIvIcon.loadNormalAppIcon(chosenDatas[position].appIcon)
                // status 3: game can only be subscribed, not yet downloaded
                if (chosenDatas?.get(position)?.Status == 3
                    && context.getVersionCode(chosenDatas[position].pkgName) == null){
                    if(chosenDatas?.get(position)?.isSubscribe == true){
                        holder.mBtnInstall.text = context.getString(R.string.subscribe_true)
                        holder.mBtnInstall.setBackgroundResource(R.drawable.bg_common_btn_select_land)
                        holder.mBtnInstall.setTextColor(context.getColor(R.color.btn_common_select))
                    }else{
                        holder.mBtnInstall.text = context.getString(R.string.subscribe_false)
                        holder.mBtnInstall.setBackgroundResource(R.drawable.bg_common_btn_normal_land)
                        holder.mBtnInstall.setTextColor(context.getColor(R.color.btn_common_normal))
                    }
                }else{
                    val pkg = chosenDatas[position].pkgName
                    // The status query is asynchronous, and the holder may be recycled for another
                    // row before it returns, hence the position and package checks below.
                    launchSilent(uiContext){
                        val appStatusResult =
                            Injection.provideCoreDownloadManager(context).queryGameStatus(
                                pkg
                        )
                        // The result is applied only if the holder still shows this position and
                        // the list still has the same package there; otherwise the result is
                        // dropped and only logged.
                        if(appStatusResult is Result.Success<*> && holder.adapterPosition == position
                            && chosenDatas.getOrNull(position)?.pkgName == pkg){
                            CommonBtnBindAdapter.updateBtnStatus(holder.mBtnInstall,appStatusResult.data as APPStatus )
                        }else{
                            Log.i("AppUtil","query status: xxx")
                        }
                    }

                }
                // The button click reads the bound position back from this tag.
                holder.mBtnInstall.tag = position
                holder.itemView.setOnClickListener{
                    listener.onItemClickListener(position, chosenDatas[position].pkgName)
                }

                holder.mBtnInstall.setOnClickListener {
                    val ptag = holder.mBtnInstall.tag as Int
                    // Passes Status and isSubscribe so changeBtn can choose between subscribing
                    // and downloading without reading the list again.
                    listener.onClickListener(ptag, chosenDatas[position].Status, chosenDatas[position].isSubscribe)
                }
            }

        }

        /**
         * A payload comes from notifyItemChanged(position, status) in the download listener and
         * carries an APPStatus. Only the last payload is applied, and only the button is updated.
         * Calls without a payload, such as task-status changes or a new subscription, do a full
         * rebind.
         */
        override fun onBindViewHolder(holder: ChosenHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                val appStatus = payloads[payloads.size - 1] as APPStatus
                CommonBtnBindAdapter.updateBtnStatus(holder.mBtnInstall, appStatus)
            }
        }

        interface SetOnClickListener {
            fun onClickListener(position: Int, appStatus: Int, isSubscribe: Boolean)
            fun onItemClickListener(position:Int,pkg:String)
        }

        fun setOnClickListener(onClickListener: SetOnClickListener) {
            listener = onClickListener
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }


    /**
     * Status 3 with no subscription starts a reservation, Status 3 already subscribed does
     * nothing, and any other status starts a download.
     */
    private fun changeBtn(position: Int, appStatus: Int, isSubscribe: Boolean) {
        if (appStatus == 3) {
            if (!isSubscribe) {
                startReservation(position)
            }
        } else {
            startOperation(position)
        }
    }

    /**
     * Starts a download only when the promotion has a downloadUrl; otherwise it only logs.
     */
    private fun startOperation(position: Int) {
        chosenDatas[position].let { promotionBean ->
            if (promotionBean.downloadUrl != null) {
                launchSilent(uiContext) {
                    ClickAdapter.sharedInstance.downloadGameWithContext(
                        this@DailyChosenActivity,
                        promotionBean,
                        AnalyticsExposureClickEntity(
                            "/daily_chosen",
                            subFrom.orEmpty()
                        )
                    )
                }
            } else {
                Log.i(TAG, "downloadUrl is null")
            }
        }
    }

    /**
     * Subscribes to the game at the tagged row. Without a network connection it only shows a
     * toast. A failed profile load leaves any previously stored token in place, and only a null
     * token sends the user to login.
     */
    private fun startReservation(tag: Int) {
        if (NetworkUtils.isConnected()) {
            chosenDatas[tag].let { promotionBean ->
                if (!promotionBean.isSubscribe) {
                    launchSilent(uiContext) {

                        val tokenResult = accountRepository.loadProfile()
                        if (tokenResult is Result.Success) {
                            token = tokenResult.data.accessToken
                        }
                        if (token == null) {
                            MediatorLogin.get().login(this@DailyChosenActivity, "subscribe")
                            return@launchSilent
                        }

                        val appointmentResult = mAgentGameRepository
                            .getAppointment(promotionBean.pkgName, token)

                        if (appointmentResult is Result.Success) {
                            // The preference defaults to true, so a user who never changed it gets
                            // the toast and calendar reminder rather than the dialog.
                            val isOpenSubscribeAutoInstall = SPUtils.getInstance()
                                .getBoolean("sp_auto_install_on", true)
                            if (!isOpenSubscribeAutoInstall) {
                                SubscribeHelper.showSubscribeSuccessDialog(
                                    this@DailyChosenActivity,
                                    false
                                )
                            } else {
                                ToastUtils.showShort(com.mivarex.bsamagent.core.R.string.subscribe_success_tip)
                                CalendarReminderUtils.subscribeCalendar(this@DailyChosenActivity)
                            }
                            // Marking the item subscribed and then rebinding that row switches the
                            // button to the subscribed style, and changeBtn ignores any further
                            // taps on it.
                            chosenDatas[tag].isSubscribe = true
                            mAdapter?.notifyItemChanged(tag)
                            BSAMAgentEventUtils.reportGameSubscribeEvent(
                                chosenDatas[tag],
                                AnalyticsExposureClickEntity(
                                    "/daily_chosen",
                                    subFrom.orEmpty()
                                )
                            )
                        } else if (appointmentResult is Result.Error) {
                            // Only an error whose message is exactly "108" sends the user to
                            // login. Other errors show a short error toast.
                            if (appointmentResult.exception.message == "108") {
                                MediatorLogin.get().login(this@DailyChosenActivity, "subscribe")
                                appointmentResult.exception.printStackTrace()
                            } else {
                                appointmentResult.exception.printStackTrace()
                                ToastUtils.showShort(R.string.network_error_tips)
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.network_error_tips), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Download-status changes update only the row's button through a payload, while task
     * add/remove/finish events rebind the whole row. Packages not in the list are ignored.
     */
    private val mOnStatusChangedListener = object : OnStatusChangedListener {
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            Log.v(TAG, "onAppDownloadStatusChanged_pkg:" + pkg + " status:" + status)
            val position = getPosition(pkg)
            if (position != -1) {
                mAdapter?.notifyItemChanged(position, status)
            }
        }

        override fun onAppTaskStatusChanged(status: TaskStatus) {
            Log.v(TAG, "onAppTaskStatusChanged: $status")
            // Every TaskStatus case handled here carries its task, so the package name can be read
            // the same way for each.
            val task = when (status) {
                is TaskStatus.Added -> status.task
                is TaskStatus.Removed -> status.task
                is TaskStatus.Finished -> status.task
            }
            val position = getPosition(task.pkgName)
            if (position != -1) {
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Linear scan that returns the last index whose pkgName matches, or -1 when none does; for
     * example, duplicates at 1 and 4 give 4.
     */
    fun getPosition(pkg: String): Int {
        var result = -1
        for (i in 0 until chosenDatas.size) {
            if (pkg == chosenDatas[i].pkgName) {
                result = i
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Unregisters the listener added in onCreate so the download manager stops calling into
        // this activity.
        Injection.provideCoreDownloadManager(this).removeStatusChangedListener(mOnStatusChangedListener)
    }
}
