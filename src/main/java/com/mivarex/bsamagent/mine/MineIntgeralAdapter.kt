/*
 * Shows up to the first three Banner entries as a list of menu rows, each bound to the layout
 * through a BannerModel. Tapping a row with jumpType 21 or 22 logs an EVENT_CREDIT analytics
 * event. It then either asks MineViewModel to log in, when its profile value is null, or asks it
 * for the matching URL. Any other jumpType is handed to the shared OnClickAdapter's bannerJump.
 * Apart from MineViewModel, the only state involved is the data list, which is read by position.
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
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_CREDIT
import com.mivarex.bsamagent.databinding.LayoutIntgeralMenuItemBinding
import com.mivarex.bsamagent.detail.model.BannerModel

/**
 * activity is only used to get a LayoutInflater. data is indexed directly in onBindViewHolder, but
 * getItemCount limits the rows to its first three entries.
 */
class MineIntgeralAdapter(var activity: Activity?, val viewModel: MineViewModel, var data: List<Banner>) : RecyclerView.Adapter<MineIntgeralAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: LayoutIntgeralMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * position is used only to decide whether the row's divider line shows. All other values
         * come from the Banner.
         */
        fun bind(data: Banner, position: Int) {
            val onClickAdapter = OnClickAdapter.sharedInstance
            val bannerModel = BannerModel(data)
            // A positive superFloorPageType takes precedence over the banner's own value. For
            // example, super 3 and own 1 gives 3, while super 0 and own 1 gives 1.
            if (data.superFloorPageType > 0) {
                bannerModel.floorPageType = data.superFloorPageType
            } else {
                bannerModel.floorPageType = data.floorPageType
            }

            binding.bannerItem = bannerModel
            // The first row hides its divider, so dividers only appear between rows. The else
            // branch is needed because a recycled holder may still have the line hidden.
            if (position == 0) {
                binding.line.visibility = View.GONE
            } else {
                binding.line.visibility = View.VISIBLE
            }

            binding.rlData.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Types 21 and 22 build the same event map. They differ only in the "type"
                    // value (2 or 3) and in which view-model method runs once a profile exists.
                    if (data.jumpType == 21) {
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params.put("page_url", "/my")
                        params.put("tab_name", "integral_menus")
                        // model_name is added only when superName is non-null, because the map's
                        // values are typed as non-null Any.
                        bannerModel.banner.superName.let {
                            if (it != null) {
                                params.put("model_name", it)
                            }
                        }
                        params.put("model_type", bannerModel.banner.superType)
                        params.put("action", 2)
                        params.put("type", 2)
                        params.put("from", AgentEnv.routeSource)
                        VerticalAnalytics.onEvent(EVENT_CREDIT, params)
                        // A null profile value counts as not logged in. In that case login is
                        // requested and getIntegralUrl_2 is not called on this click.
                        if (viewModel.profile.value == null) {
                            viewModel.login()

                        } else {
                            viewModel.getIntegralUrl_2()
                        }
                    } else if (data.jumpType == 22) {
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
                        params.put("type", 3)
                        params.put("from", AgentEnv.routeSource)
                        VerticalAnalytics.onEvent(EVENT_CREDIT, params)
                        // This is the same login check, but the logged-in path calls
                        // getShopCityUrl_2 instead.
                        if (viewModel.profile.value == null) {
                            viewModel.login()

                        } else {
                            viewModel.getShopCityUrl_2()
                        }
                    } else {
                        // Every other jumpType is routed through bannerJump with the window's root
                        // view. The click entity is tagged with page "/my" and model
                        // "integral_menus".
                        onClickAdapter.bannerJump(binding.root.rootView,
                                bannerModel.banner,
                                AnalyticsExposureClickEntity(
                                        pageUrl = "/my",
                                        modelName = "integral_menus"))
                    }
                }
            })
            // Applies the bannerItem binding right away, rather than on the next frame, so a
            // recycled row does not briefly show the previous banner.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent and not attached. RecyclerView adds the view
        // itself.
        return ViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_intgeral_menu_item, null, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int {
        // Caps the row count at three. Five banners give 3 rows and two give 2, so indexes past 2
        // never reach onBindViewHolder.
        if (data.size > 3) {
            return 3
        }
        return data.size
    }

    /**
     * The item id is just the position, so an id follows the slot rather than the banner.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }


}
