/*
 * Shows every Banner in data as a header menu item and gives each row's binding the tab name
 * "header_menus", the page "/my" and the banner id. Tapping an item with jumpType 20 logs a
 * filtered analytics event, then switches on banner.userProfile to open a CommonStartActivity
 * screen. Several of those screens first check MineViewModel.profile and request login when it is
 * null. Any other jumpType goes through OnClickAdapter.bannerJump.
 */
package com.mivarex.bsamagent.mine

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.LayoutMenuMineItemBinding
import com.mivarex.bsamagent.detail.model.BannerModel

/**
 * Unlike the integral adapter, there is no row limit here: every entry in data is shown.
 */
class MineMenuAdapter(var activity: Activity?, val viewModel:MineViewModel, var data: ArrayList<Banner>) : RecyclerView.Adapter<MineMenuAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: LayoutMenuMineItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Banner) {
            val onClickAdapter = OnClickAdapter.sharedInstance
            val bannerModel = BannerModel(data)
            // Same precedence rule as the integral menu: a positive superFloorPageType replaces
            // the banner's own floorPageType.
            if (data.superFloorPageType > 0) {
                bannerModel.floorPageType = data.superFloorPageType
            } else {
                bannerModel.floorPageType = data.floorPageType
            }
            binding.bannerItem = bannerModel
            // These binding variables are reassigned on every bind, so a reused holder always
            // carries the current banner's id rather than an earlier one.
            binding.tabName = "header_menus"
            binding.valuePage = "/my"
            binding.contentID = data.id
            binding.rlMenu.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Only jumpType 20 is handled in this adapter. Everything else falls through
                    // to bannerJump below.
                    if (data.jumpType == 20) {
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params.put("page_url", "/my")
                        params.put("tab_name", "integral_menus")
                        bannerModel.banner.superName.let {
                            if (it != null) {
                                params.put("model_name", it)
                            }
                        }
                        params.put("model_type", bannerModel.banner.superType)
                        params.put("action", 2)

                        params.put("content_type", 20)
                        // If appInfo or its pkgname is null, the "package" value becomes an empty
                        // string, so the key is always present before filtering.
                        val packageName = bannerModel.banner.appInfo?.pkgname
                       var pkg=""
                        if (packageName != null) {
                            pkg=packageName
                        }
                        params.put("package", pkg)
                        // The filtered copy is what gets logged, not params itself. Which entries
                        // filterEffectiveMap drops is decided inside BSAMAgentEventUtils.
                        val effectiveParams = BSAMAgentEventUtils.filterEffectiveMap(params)
                        VerticalAnalytics.onEvent(1770004, effectiveParams)
                        // userProfile picks the destination. Values 1, 2, 7 and 8 open their
                        // screen directly. Values 3, 4, 5, 6 and 9 require a non-null profile or
                        // else call login. Any value outside 1 to 9 only logs the event.
                        when (bannerModel.banner.userProfile) {
                            1 -> {

                                // Cases 1 and 2 open the same download screen with origin "/my"
                                // and differ only in the title string resource passed.
                                CommonStartActivity.startWithDownload(CoreCenter.context.getString(R.string.my_list_2), "/my")
                            }
                            2 -> {//游戏更新
                                CommonStartActivity.startWithDownload(CoreCenter.context.getString(R.string.game_update), "/my")
                            }

                            3 -> {//订阅
                                // A null profile value means login is requested and the subscribe
                                // screen is not opened on this click. Cases 4, 5, 6 and 9 repeat
                                // this same check.
                                if (viewModel.profile.value == null) {
                                    viewModel.login()

                                } else {
                                    CommonStartActivity.startWithSubscribe()
                                }

                            }
                            4 -> {//优惠劵
                                if (viewModel.profile.value == null) {
                                    viewModel.login()

                                } else {
                                    CommonStartActivity.startWithCoupon()
                                }

                            }
                            5 -> {//支付订单
                                if (viewModel.profile.value == null) {
                                    viewModel.login()

                                } else {
                                    CommonStartActivity.startWithPay()
                                }

                            }
                            6 -> {//赢取
                                if (viewModel.profile.value == null) {
                                    viewModel.login()

                                } else {
                                    CommonStartActivity.startWithWin()
                                }

                            }
                            7 -> {//联系我们
                                // Contact (7) and settings (8) open regardless of whether a
                                // profile is loaded.
                                CommonStartActivity.startWithContact()

                            }
                            8 -> {//设置
                                CommonStartActivity.startWithSetting()

                            }
                            9 -> {//礼品卡
                                if (viewModel.profile.value == null) {
                                    viewModel.login()

                                } else {
                                    CommonStartActivity.startWithGIFT()
                                }
                            }
                        }
                    } else {
                        // The click entity here is tagged with tabName "header_menus", whereas the
                        // integral adapter sets modelName.
                        onClickAdapter.bannerJump(binding.root.rootView,
                                bannerModel.banner,
                                AnalyticsExposureClickEntity(
                                        pageUrl = "/my",
                                        tabName = "header_menus"))
                    }
                }
            })
            // Flushes the bindings set above immediately, so a recycled row shows the new banner,
            // tab and id without waiting a frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with no parent and not attached. RecyclerView attaches the returned root
        // itself.
        return ViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_menu_mine_item, null, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * The id is the position, so it describes the slot rather than a particular banner.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
