/*
 * Lists the games in which one coupon can be used, grouped into installed and not-installed
 * sections, and loads more rows on demand. onCreate records a page exposure, builds the views and
 * the result observer in initView, then calls initData, which shows the loading view and asks
 * MyCouponViewModel for the first page. Each result arrives through the canUseCouponGame LiveData.
 * Its observer either rebuilds or appends to the items list, then notifies the MultiTypeAdapter
 * built over that same list. The row binder is picked by each item's runtime type, so the list can
 * mix Coupon, String header, Int divider and game objects.
 */
package com.mivarex.bsamagent.mine.coupon

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.CanUseCouponGame
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.databinding.ActivityUseCouponToGameBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

class UseCouponToGameActivity : BaseActivity(), LifecycleOwner {

    private val TAG = "UseCouponToGameActivity"

    /**
     * Passed with CouponUserId to every refresh and load-more request.
     */
    @JvmField
    var couponId: Int = 0

    @JvmField
    var CouponUserId: Int = 0

    @JvmField
    var subFrom: String? = ""

    @JvmField
    var title: String? = ""

    /**
     * When true, the coupon card is left out of the list, the footer is hidden, and a non-blank
     * title replaces the default heading.
     */
    @JvmField
    var isVIPPlayGame = false

    private lateinit var adapter: MultiTypeAdapter

    private var binding: ActivityUseCouponToGameBinding? = null
    private var allCanUseCouponGameRecyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var mModel: MyCouponViewModel? = null
    private var mLoadingView: LoadingLayout? = null

    /**
     * This list is owned by the activity and is also the adapter's data, so every change to it
     * must be followed by a notify call.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_use_coupon_to_game)

        binding?.clickEvent = OnClickListener()
        // This runs before initView, so the exposure records subFrom as received, before the
        // fallback to AgentEnv.routeSource.
        calculateParam()
        initView()
        initData()
    }

    private fun calculateParam() {
        val entity = AnalyticsExposureClickEntity("/usable_coupon_list", subFrom.orEmpty())
        BSAMAgentEventUtils.recordPageExposure(entity)
    }

    private fun initView() {
        if (subFrom.isNullOrBlank()) {
            subFrom = AgentEnv.routeSource
        }
        mModel = ViewModelProvider(this).get(MyCouponViewModel::class.java)
        if (isVIPPlayGame) {
            if (title.isNullOrBlank()) {
                binding?.tvTitle?.text = getString(R.string.to_use_coupon_vip_tiem)
            } else {
                binding?.tvTitle?.text = title
            }
            binding?.footer?.visibility = View.GONE
        } else {
            binding?.tvTitle?.text = getString(R.string.to_use_coupon_1)
            binding?.footer?.visibility = View.VISIBLE
        }
        refreshLayout = binding?.refreshLayout
        // A zero header height leaves no visible pull-down header; the first page comes from
        // initData and later pages come from load-more.
        refreshLayout?.setHeaderHeight(0f)
        refreshLayout?.setOnLoadMoreListener {
            // The current row count is passed as the second argument.
            mModel?.onLoadMore(couponId, items.size, CouponUserId)
        }

        mLoadingView = binding?.couponLoading
        // Retry re-runs initData, which shows the loading view again and requests the first page.
        mLoadingView?.init(retryListener = {
            initData()
        })

        adapter = MultiTypeAdapter(items)

        adapter.register(Any::class.java)
            .to(
                CouponGameContentAdapter(subFrom.orEmpty(), this),
                CouponGameTitleAdapter(subFrom.orEmpty(), this),
                CouponGameAppInfoAdapter(AnalyticsExposureClickEntity("/usable_coupon_list", subFrom.orEmpty())),
                CouponGameLineAdapter(subFrom.orEmpty(), this)
            )
            .withKotlinClassLinker { _, item ->
                when (item) {
                    is Coupon -> CouponGameContentAdapter::class
                    is String -> CouponGameTitleAdapter::class
                    is Int -> CouponGameLineAdapter::class
                    else -> CouponGameAppInfoAdapter::class
                }
            }

        allCanUseCouponGameRecyclerView = binding?.allCanUseCouponGameRecyclerView
        allCanUseCouponGameRecyclerView?.init(
            LinearLayoutManager(this),
            adapter
        )

        binding?.receiveMoreCoupon?.setOnClickListener {
            CommonStartActivity.startMain(
                "welfare",
                "tab_welfare_coupon", "/usable_coupon_list"
            )
        }


        mModel?.canUseCouponGame?.observe(
            this,
            Observer<CouponListDataUiState<CanUseCouponGame>> {
                if (it.isSuccess) {
                    if (it.isRefresh) {
                        // An empty first page shows the empty view without clearing items or
                        // finishing the refresh animation.
                        if(it.isEmpty){
                            mLoadingView?.showEmpty()
                        }else{
                            mLoadingView?.showContent()
                            items.clear()
                            it.moreData?.Coupon?.let { coupon ->
                                if(!isVIPPlayGame) {
                                    items.add(coupon)
                                }
                            }
                            // This relies on moreData being non-null for a non-empty success. For
                            // example, with two installed and three not-installed games and
                            // isVIPPlayGame false, items become coupon, header, 2 games, divider,
                            // header, 3 games, which is nine rows.
                            if (it.moreData!!.installGames.isNotEmpty()) {
                                val item = resources.getString(R.string.coupon_text_16)
                                items.add(item)
                                items.addAll(it.moreData!!.installGames)
                            }
                            if (it.moreData!!.notInstallGames.isNotEmpty()) {
                                // The divider goes in only when both sections are present.
                                if(it.moreData!!.installGames.isNotEmpty()) {
                                    items.add(1)//分割线
                                }
                                val item = resources.getString(R.string.coupon_text_17)
                                items.add(item)
                                items.addAll(it.moreData!!.notInstallGames)
                            }
                            // When hasMore is false, the list is marked as having no further pages
                            // to load.
                            if (it.hasMore) {
                                refreshLayout?.finishRefresh(true)
                            } else {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }

                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // Later pages add only not-installed games, appended at the end.
                        items.addAll(it.moreData!!.notInstallGames)
                        if (it.hasMore) {
                            refreshLayout?.finishLoadMore(true)
                        } else {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        // Here start is the size after the append. With 9 rows and 4 new games,
                        // size is 13, so the range starts at 13 - 4 = 9 and covers 4 rows.
                        val start = items.size
                        adapter.notifyItemRangeInserted(
                            start - it.moreData!!.notInstallGames.size,
                            it.moreData!!.notInstallGames.size
                        )
                    }
                } else {
                    // The animation that ends on failure matches the kind of request that failed.
                    if (it.isRefresh) {
                        refreshLayout?.finishRefresh(false)
                    } else {
                        refreshLayout?.finishLoadMore(false)
                    }
                    // A network error shows the retry view set up in initView. Any other failure
                    // falls back to the content view.
                    if(it.isNetError) {
                        mLoadingView?.showNetError()
                    }else{
                        mLoadingView?.showContent()
                    }
                }

                // The animation is stopped after every result, success or failure, pairing with
                // the start in initData.
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                // This runs after every result, so an empty list shows the empty view unless a
                // network error left the retry view showing.
                if (items.isEmpty() && (it.isSuccess || !it.isNetError)) {
                    mLoadingView?.showEmpty()
                }
            })
    }

    private fun initData() {
        Log.i(TAG, "initData")
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        mModel?.onRefreshGame(couponId, CouponUserId)
    }


    /**
     * This listener is set as the binding's clickEvent. Only the back button id is handled, and it
     * finishes the activity; other views are ignored.
     */
    inner class OnClickListener {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is told to tear down after the activity's own onDestroy has run.
        mModel?.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}
