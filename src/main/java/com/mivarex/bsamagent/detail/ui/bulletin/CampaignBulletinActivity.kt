/*
 * Shows a campaign bulletin: a collapsing banner, the article content, an optional deep-link row
 * and a sortable, paged comment list, all drawn as one flat row list in a multi-type RecyclerView
 * adapter. onCreate records page exposure, sets up the adapter and the app-bar listener, then asks
 * CampaignViewModel to refresh. Results come back through mCampaignDetailData, whose isRefresh
 * flag decides whether the whole list is rebuilt or only the comment rows are replaced. Writing a
 * comment checks the network, the ban state and a cached access token, then opens the comment
 * page; the returned comment is inserted at the row index computed by getPosition. Account-change
 * events from EventBus trigger a reload.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.BulletinCommentEmpty
import com.mivarex.bsamagent.core.data.BulletinCommentFilter
import com.mivarex.bsamagent.core.data.BulletinDeepLink
import com.mivarex.bsamagent.core.data.BulletinHeader
import com.mivarex.bsamagent.core.data.CampaignDetail
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.CommentSearch
import com.mivarex.bsamagent.core.data.CommentSearchFilter
import com.mivarex.bsamagent.core.data.ContentCell
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.glide.loadContentImage
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityCampaignBulletinBinding
import com.mivarex.bsamagent.detail.model.CampaignViewModel
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the back button and the comment button, told apart by view id in
 * onClick.
 */
class CampaignBulletinActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCampaignBulletinBinding
    private lateinit var model: CampaignViewModel
    lateinit var adapter:MultiTypeAdapter
    lateinit var accountRepository: AgentAccountRepository
    private val TAG = CampaignBulletinActivity::class.java.simpleName
    private val uiContext = Dispatchers.Main
    /**
     * Comment cached as JSON under "comment_list", read in initData and shown once at the top of
     * the comment rows by renderUI.
     */
    private var commentList: CommentList? = null

    @JvmField
    var actId: Int? = -1

    @JvmField
    var subFrom: String? = ""

    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null //exposure and click埋点上个页面参数

    @JvmField
    var modelId: Int = 0

    @JvmField
    var modelType: Int = 0

    @JvmField
    var listId: Int = -1

    @JvmField
    var modelContentName: String? = ""

    @JvmField
    var modelContentId: Int = -1

    @JvmField
    var jumpContentType: Int = -1

    @JvmField
    var jumpContentId: Int = -1

    /**
     * Backing list shared with the adapter, in this order: header, content cells, optional deep
     * link, filter row, then either comment rows or the empty row.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * Page size for the first load and for re-sorted loads.
     */
    private val LOAD_LIMIT = 20
    /**
     * Set asynchronously by onRefreshData; while null, toWriteComment starts login instead of
     * opening the comment page.
     */
    private var token:String? = null
    /**
     * Once a ban check reports banned it stays false for the activity's life, so later taps only
     * show the toast without a request.
     */
    private var notBanned = true
    private var filterInfo:BulletinCommentFilter? = null
    /**
     * Passed as the request code when opening the comment page and compared with resultCode in
     * onActivityResult.
     */
    private val BULLETIN_REQUEST_CODE = 100
    private var emptyInfo:BulletinCommentEmpty? = null
    /**
     * Row index of the first comment row, where a newly written comment is inserted; recomputed by
     * getPosition after each full render.
     */
    private var position:Int = 0
    private var verticalOffset = 0
    /**
     * Current comment sort, sent with every load; it changes only in onFilterComment.
     */
    private var sortType = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_bulletin)
        // Order matters: calculateParam reads the injected fields, and initView must create the
        // model, repository and adapter before initData calls onRefreshData.
        calculateParam()
        initView()
        initData()
        initObserver()
    }

    /**
     * Records one page exposure per onCreate, built from the intent fields.
     */
    private fun calculateParam() {
        //exposure /article_detail
        val exposureParam = AnalyticsExposureClickEntity(
            "/article_detail",subFrom.orEmpty(),modelContentId = modelContentId,modelContentName = modelContentName.orEmpty()
        ,modelId = modelId,modelType = modelType,listId = listId,jumpContentType = jumpContentType,jumpContentId = jumpContentId)
        BSAMAgentEventUtils.recordPageExposure(exposureParam)
    }

    private fun initView(){
        model = ViewModelProvider(this).get(CampaignViewModel::class.java)
        accountRepository = Injection.provideAgentAccountRepository(applicationContext)
        // The retry action on the loading view reloads everything.
        binding.loading.init { onRefreshData() }
        binding.refresh.setOnLoadMoreListener {
            onLoadMoreComment()
        }
        binding.rvBulletinDetail.layoutManager = LinearLayoutManager(applicationContext)
        binding.rvBulletinDetail.setItemViewCacheSize(20)
        adapter = MultiTypeAdapter(items)

        adapter.register(BulletinHeader::class.java,BulletinHeaderDelegate(applicationContext))
        // Content cells whose type equals "image" use the image delegate; every other type uses
        // the text delegate.
        adapter.register(ContentCell::class.java)
            .to(TextContentCellViewDelegate(applicationContext),
                ImageContentCellViewDelegate(applicationContext)
            ).withKotlinClassLinker {position,contentCell ->
                if(contentCell.type == "image")
                    ImageContentCellViewDelegate::class
                else
                    TextContentCellViewDelegate::class
            }
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so transY
        // runs from 0 to 1. Example: with a range of 400 and an offset of -100, transY is 0.25 and
        // the banner row moves down by a quarter of its height.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            this@CampaignBulletinActivity.verticalOffset = verticalOffset
            var transY = abs(verticalOffset * 1f)
            transY /= binding.appBarLayout.totalScrollRange

            translationY(binding.itemCampaignBanner.itemRl, transY)
            val isCampaignDetailDataNotEmpty = model.mCampaignDetailData.value?.listData != null && model.mCampaignDetailData.value?.listData!!.size > 0
            // toInt truncates, so every transY below 1 counts as the top. The expanded look stays
            // until the bar is fully collapsed, with the back button fading out as 1 - transY
            // (0.75 at 0.25).
            if (transY.toInt() == 0) {
                //顶部
                binding.btnUp.setImageResource(R.drawable.iv_back_white)
                binding.itemCampaignBanner.shadowLl.visibility = View.VISIBLE
                binding.shadowView.visibility = View.VISIBLE
                if (isCampaignDetailDataNotEmpty) {
                  binding.itemCampaignBanner.ivImg.loadContentImage(model.mCampaignDetailData.value?.listData!![0].campaignDetail?.midBg, binding.coordinator, binding.itemCampaignBanner.shadowLl)
                }
                binding.toolbarTitleTV.visibility = View.GONE
                binding.llBulletinIcon.visibility = View.GONE

                // An appID of 0 hides the banner item row; any other value shows it.
                if (isCampaignDetailDataNotEmpty) {
                    if (model.mCampaignDetailData.value?.listData!![0].campaignDetail?.appID == 0) {
                        binding.itemCampaignBanner.itemRl.visibility = View.GONE
                    } else {
                        binding.itemCampaignBanner.itemRl.visibility = View.VISIBLE
                    }
                }
                binding.btnUp.alpha = 1 - transY
                binding.itemCampaignBanner.ivImg.alpha = 1f
            } else {
                binding.btnUp.setImageResource(R.drawable.app_ic_back)
                binding.itemCampaignBanner.shadowLl.visibility = View.GONE
                binding.shadowView.visibility = View.GONE
                binding.collapsingToolbar.setBackgroundColor(Color.WHITE)

                if (isCampaignDetailDataNotEmpty) {
                    if (model.mCampaignDetailData.value?.listData!![0].campaignDetail?.appID == 0) {
                        binding.llBulletinIcon.visibility = View.GONE
                        binding.itemCampaignBanner.itemRl.visibility = View.GONE
                        binding.toolbarTitleTV.visibility = View.VISIBLE
                    } else {
                        binding.itemCampaignBanner.itemRl.visibility = View.GONE
                        binding.llBulletinIcon.visibility = View.VISIBLE
                        binding.toolbarTitleTV.visibility = View.GONE
                    }
                }

                binding.btnUp.alpha = 1f
                // transY is 1 in this branch, so the banner image alpha becomes 0.
                binding.itemCampaignBanner.ivImg.alpha = 1 - transY
                binding.coordinator.setBackgroundColor(Color.WHITE)
            }

            // The refresh area gets rounded top corners while the shadow shows, and plain white
            // once collapsed.
            if (binding.itemCampaignBanner.shadowLl.visibility != View.VISIBLE) {
                binding.refresh.setBackgroundColor(Color.WHITE)
            } else {
                binding.refresh.setBackgroundResource(R.drawable.bg_corner_top)
            }
        })
        // The deep-link delegate captures subFrom and actId as they are now, after injection in
        // onCreate.
        adapter.register(BulletinDeepLink::class.java,BulletinDeepLinkDelegate(applicationContext,subFrom.orEmpty(),actId))
        // The filter row's delegate calls back into onFilterComment, which reads the sort from the
        // same filterInfo object that renderUI put into items.
        adapter.register(BulletinCommentFilter::class.java,BulletinCommentFilterDelegate(applicationContext) {
            onFilterComment()
        })
        adapter.register(BulletinCommentEmpty::class.java,EmptyCommentDelegate(applicationContext))
        // Comment rows choose a delegate by content. Non-empty images and replies use
        // text+reply+image; images alone use text+image; replies alone use text+reply; anything
        // else is text only. commentData is cast to CommentList.
        adapter.register(ViewModelWithFlag::class.java)
            .to(BulletinOnlyTextDelegate(applicationContext),
                BulletinTextAndReplyAndImgDelegate(applicationContext),
                BulletinTextAndReplyDelegate(applicationContext),
                BulletinTextAndImageDelegate(applicationContext)).withKotlinClassLinker {position, viewModelWithFlag ->
                    val imgUrls = (viewModelWithFlag.commentData as CommentList).imgUrls
                    val replys = (viewModelWithFlag.commentData as CommentList).replys
                when{
                    imgUrls != null && imgUrls.isNotEmpty() && replys != null && replys.isNotEmpty() -> BulletinTextAndReplyAndImgDelegate::class
                    imgUrls != null && imgUrls.isNotEmpty() -> BulletinTextAndImageDelegate::class
                    replys != null && replys.isNotEmpty() -> BulletinTextAndReplyDelegate::class
                    else -> BulletinOnlyTextDelegate::class
                }
        }
        binding.rvBulletinDetail.adapter = adapter
    }


    /**
     * value is a fraction of the view's own height, 0 to 1.
     */
    private fun translationY(view: View, value: Float) {
        view.translationY = view.height * value
    }


    private fun initData(){
        // A pending comment stored as JSON is parsed here and merged into the first render by
        // renderUI.
        val bulletinStr = SPUtils.getInstance().getString("comment_list")
        if(bulletinStr != null)
        commentList = Gson().fromJson(bulletinStr,CommentList::class.java)
        onRefreshData()
        val map = mutableMapOf<String, Any?>()
        map["from"] = AgentEnv.routeSource
        // Sent as a string; a null actId becomes the text "null".
        map["content_id"] = "" + actId.toString()
        map["subfrom"] = subFrom
        VerticalAnalytics.onEvent(1770012L, map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        val status = event.flag
        Log.i(TAG,"status = $status")
        // Only flag 1 triggers a reload; other values are just logged.
        if (status == 1) {
            onRefreshData()
        }
    }

    /**
     * Shows the loading view and starts the animation, which the observer stops. The profile load
     * and the model refresh run side by side, so token may still be null when the data arrives.
     */
    fun onRefreshData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        launchSilent(uiContext) {
            // On failure token keeps its previous value.
            val result = accountRepository.loadProfile()
            if (result is Result.Success) {
               token = result.data.accessToken
            }
        }
        // Requests the first page of LOAD_LIMIT comments in the current sortType.
        model.onRefreshData(actId!!, CommentSearch(0,LOAD_LIMIT,sortType,0))
    }

    private fun onLoadMoreComment() {
        // Offline, the load-more footer is finished as failed and no request is made.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.network_error_tips)
            binding.refresh.finishLoadMore(false)
            return
        }
        // Without loaded detail data, no load-more request is sent.
        if (model.mCampaignDetailData.value?.listData != null && model.mCampaignDetailData.value?.listData!!.size > 0) {
            model.onLoadMoreComment(CommentSearchFilter(pkgname = null,commentType = 2,TypeID = actId,sortType = sortType,FilterType = 1))
        }
    }

    fun initObserver(){
        // Built once with actId and copies of the ad fields from preParam; it is bound on every
        // successful full refresh.
        val param =  AnalyticsExposureClickEntity("/article_detail",subFrom.orEmpty(),actId = actId ?: -1)
        if(preParam != null){
            param.adId = preParam!!.adId
            param.adContentId = preParam!!.adContentId
            param.adContentType = preParam!!.adContentType
        }
        // The animation is stopped on every emission, and a null value shows the network-error
        // view.
        model.mCampaignDetailData.observe(this,Observer {
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
            it?.let {
                // A refresh rebuilds every row. A failed refresh shows the network error, and an
                // empty successful listData leaves the views unchanged.
                if (it.isRefresh) {
                    if(it.isSuccess) {
                        if (it.listData.size > 0) {
                            items.clear()
                            renderUI(it.listData[0].campaignDetail)
                            adapter.notifyDataSetChanged()
                            binding.data = it.listData[0]
                            binding.param = param
                            binding.onClick = ClickAdapter.sharedInstance
                            binding.executePendingBindings()
                            binding.loading.showContent()
                            // The footer allows more loading only when the first page had
                            // comments; otherwise it is marked as having no more data.
                            if (it.listData[0].campaignDetail?.comments?.size!! > 0) {
                                binding.refresh.finishLoadMore(true)
                            } else {
                                binding.refresh.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }else
                        binding.loading.showNetError()
                } else {
                    // A load-more or re-sort swaps every comment row for the view model's current
                    // comment list, keeping the non-comment rows in place.
                    if (it.isSuccess) {
                        if(it.listData.size > 0) {
                            // The no-more flag is reset before hasMore decides the footer state
                            // again.
                            binding.refresh.setNoMoreData(false)
                            val size = it.listData[0].campaignDetail?.comments?.size!!
                            items.removeIf { item -> item is ViewModelWithFlag }
                            for (c in it.listData[0].campaignDetail?.comments!!) {
                                items.add(ViewModelWithFlag(c))
                            }
                            adapter.notifyDataSetChanged()
                            if (it.hasMore) {
                                binding.refresh.finishLoadMore(true)
                            } else {
                                binding.refresh.finishLoadMoreWithNoMoreData()
                            }
                            binding.loading.showContent()
                        }else
                            binding.loading.showNetError()
                    } else {
                        // On failure the existing rows stay and only a toast is shown.
                        binding.refresh.finishLoadMore(false)
                        ToastUtils.showShort(R.string.network_error_tips)
                    }
                }
            }?: binding.loading.showNetError()

        })
    }

    /**
     * Shrinks the view to 90% on press and restores it on release, over 300 ms each. Returning
     * false lets the click still fire. It is installed from onClick, so the effect starts from the
     * second tap.
     */
    private fun scaleButton(view: View) {

        view.setOnTouchListener({_,event ->
            when(event?.action) {
                MotionEvent.ACTION_DOWN ->
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).start()
                MotionEvent.ACTION_UP ->
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            }
            false
        })
    }

    /**
     * Appends rows to items, which the caller clears first; list must not be null.
     */
    private fun renderUI(list:CampaignDetail?) {
        if (!isFinishing) {
            binding.itemCampaignBanner.ivImg.loadContentImage(list?.midBg, binding.coordinator, binding.itemCampaignBanner.shadowLl)
        }
        items.add(BulletinHeader(list?.actTitle,list?.author,list?.actTime,list?.midBg))
        list!!.actContent?.let {
            items.addAll(it)
        }
        if (list.jumpType > 0) {
            items.add(BulletinDeepLink(list.deepLinkPkgName,list.deepLink,list.deepLinkTitle,list.jumpType,list.jumpPkgName,list.resourceId))
        }
        // A commentStatus of 1 adds no filter row, comments or empty row. Otherwise the filter row
        // is added, then the comments when the count is non-zero, else the empty row.
        if(list.commentStatus != 1){
            filterInfo = BulletinCommentFilter(list.commentNum,sortType)
            items.add(filterInfo!!)
            emptyInfo = BulletinCommentEmpty(commentCount = list.commentNum,commentStatus = list.commentStatus)
            emptyInfo?.let {
                if(it.commentStatus != 1 && it.commentCount != 0) {
                    // The cached comment goes first and is cleared from preferences and memory, so
                    // it shows only once.
                    if(commentList != null){
                        list.comments!!.add(0,commentList!!)
                        SPUtils.getInstance().remove("comment_list")
                        commentList = null
                    }
                    for(c in list.comments!!)
                        items.add(ViewModelWithFlag(c))
                }else
                    items.add(it)
            }   
        }
        // getPosition reads the same view-model value the observer passed here, so the index
        // matches the rows just built.
        getPosition()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnUp -> finish()
            R.id.iv_comment -> {
                toWriteComment()
                // The touch scaling is attached after the comment action has been started.
                scaleButton(binding.ivComment)
            }
        }
    }

    /**
     * Checks in order: the network, the cached ban flag, the token (otherwise login with
     * "comment"), then a remote ban check whose repository depends on
     * CommonCarrier.isToolBoxUse().
     */
    private fun toWriteComment(){
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        if(!notBanned){
            ToastUtils.showShort(R.string.is_banned)
            return
        }
        if(token == null){
            MediatorLogin.get().login(applicationContext,"comment")
            return
        }
        launchSilent(uiContext) {
            val result = if(CommonCarrier.isToolBoxUse())
            CoreCenter.arsenalRepository.isBanned(token!!) else
            CoreCenter.agentGameRepository.isBanned(token!!)
            when (result) {
                is Result.Success -> {
                    if (result.data.isBanned) {
                        notBanned = false
                        ToastUtils.showShort(R.string.is_banned)
                    } else {
                        // Opens the comment page for a result; the new comment comes back through
                        // onActivityResult.
                        CommonStartActivity.startGameCommentPage(actId!!,2,0,context = this@CampaignBulletinActivity,requestCode = BULLETIN_REQUEST_CODE,subFrom = "/article_detail")
                    }
                }
                is Result.Error -> {
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        }
    }

    private fun onFilterComment() {
        Log.i(TAG,"onFilterComment ---> sortType == $sortType --- filterInfo.sortType = ${filterInfo?.sortType}")
        // Loads only when the filter row's sort differs from the current one.
        if(filterInfo != null && sortType != filterInfo!!.sortType){
            // sortType is updated before the network check, so offline the new order is kept for
            // later loads but nothing is requested now.
            sortType = filterInfo!!.sortType
            if(NetworkUtils.isConnected()){
                model.onFilterComment(CommentSearchFilter(pkgname = null,commentType = 2,TypeID = actId,sortType = sortType,FilterType = 1),LOAD_LIMIT)
            }else
                ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * A returned comment is added to the view model's list and inserted at position, the top of
     * the comment rows. The filter count goes up, and any empty row is removed. Example: position
     * 6 puts the new row at index 6 and scrolls there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == BULLETIN_REQUEST_CODE && data != null){
            val comment = data.getParcelableExtra<CommentList>("commentData")
            comment?.let {
                if(model.mCampaignDetailData.value?.listData != null && model.mCampaignDetailData.value?.listData!!.size >0)
                    model.mCampaignDetailData.value?.listData!![0].campaignDetail?.comments?.add(comment)
                items.add(position,ViewModelWithFlag(comment))
                filterInfo?.let {
                    it.commentCount++
                }
                emptyInfo?.let {
                    it.commentCount++
                    items.remove(it)
                }
                adapter.notifyDataSetChanged()
                binding.rvBulletinDetail.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * position counts the header and filter rows (2), the content cells, and one more when
     * jumpType > 0. Example: 3 cells with a deep link gives 3 + 1 + 2 = 6.
     */
    private fun getPosition() {
        // Reset so each full render computes the index afresh instead of adding to the previous
        // one.
        position = 0
        if(model.mCampaignDetailData.value?.listData != null && model.mCampaignDetailData.value?.listData!!.size >0) {
            position += (model.mCampaignDetailData.value?.listData?.get(0)?.campaignDetail?.actContent?.size ?: 0)
            if ((model.mCampaignDetailData.value?.listData?.get(0)?.campaignDetail?.jumpType
                    ?: 0) > 0
            ) position++
        }
        position += 2
        Log.i(TAG, "position = $position")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops EventBus delivery to this finished activity.
        EventBus.getDefault().unregister(this)
    }

}
