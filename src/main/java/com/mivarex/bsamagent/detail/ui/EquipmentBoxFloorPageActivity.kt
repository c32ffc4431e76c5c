/*
 * Shows a paged list of Promotion rows for one rank, loaded through
 * BoxFloorPageViewModel.getData(rankId, offset). onCreate wires the views and adapter first, then
 * requests offset 0, then observes promotionData. Load-more requests pass the adapter's current
 * row count as the offset. Each result appends its games to the adapter's list and moves the
 * loading view between loading, content, empty and network-error states. A collapsing app bar
 * switches the toolbar between transparent and white with the title.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.changeAlpha
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityEquipmentBoxPageBinding
import com.mivarex.bsamagent.detail.databinding.ItemEquipmentBoxBinding
import com.mivarex.bsamagent.detail.model.BoxFloorItemModel
import com.mivarex.bsamagent.detail.model.BoxFloorPageViewModel
import com.blankj.utilcode.util.ToastUtils
import kotlin.math.abs

class EquipmentBoxFloorPageActivity : BaseActivity() {

    private lateinit var model: BoxFloorPageViewModel
    private var adapter: BoxAdapter? = null

    private var title: String = ""
    /**
     * Fraction of the app bar that is collapsed, normally from 0 to 1.
     */
    private var percent = 0f
    private lateinit var binding: ActivityEquipmentBoxPageBinding

    /**
     * Stays -1 unless the route supplies "rankId"; it is sent with every getData call.
     */
    @JvmField
    @Autowired(name = "rankId")
    var rankId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_box_page)
        model = ViewModelProvider(this).get(BoxFloorPageViewModel::class.java)
        initView()
        initData()
        initObserver()
    }

    fun initView() {
        // The retry action reloads from offset 0.
        binding.loading.init {
            initData()
        }

        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            var offset = abs(verticalOffset * 1f)
            var scrollRange = appBarLayout.totalScrollRange
            // Example: verticalOffset -150 with totalScrollRange 300 gives percent 0.5.
            percent = offset / scrollRange
            binding.toolbar.setBackgroundColor(changeAlpha(Color.WHITE, percent))

            // toInt() truncates, so any value below 1 counts as 0. The toolbar stays transparent
            // with no title until the bar is fully collapsed, and this replaces the alpha colour
            // set just above.
            if (percent.toInt() == 0) {
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                binding.tvTitle.text = ""
            } else {
                binding.toolbar.setBackgroundColor(Color.WHITE)
                binding.tvTitle.text = title
            }
        }

        // The title is still empty here; the observer fills adapter.title later.
        adapter = BoxAdapter(
            this,
            arrayListOf(), title
        )
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter

        adapter?.let { ada ->
            binding.refresh.setOnLoadMoreListener {
                // The current row count is the offset, so the next page continues after the rows
                // already loaded.
                model.getData(rankId, ada.itemCount)
            }
        }

        binding.btnUp.setOnClickListener {
            finish()
        }
    }

    fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        model.getData(rankId, 0)
    }


    fun initObserver() {
        model.promotionData.observe(this, Observer {
            // The animation stops on every result, whether it succeeded or failed.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
            if (it.isSuccess) {
                if (it.isEmpty) {
                    // The empty state shows only when nothing has loaded yet, so an empty later
                    // page leaves the list as it is. The `!!` needs initView to have created the
                    // adapter before this observer runs.
                    if (adapter?.promotions!!.isEmpty()) {
                        binding.loading.showEmpty()
                    }
                } else {
                    binding.loading.showContent()
                    it.let {
                        var pool = it.simpleData?.rankPoolInfo

                        binding.imgUrl = pool?.imgUrl
                        adapter?.let { ada ->
                            it.simpleData?.let { data ->
                                val start = ada.itemCount
                                adapter?.promotions?.addAll(data.games)
                                adapter?.notifyItemRangeInserted(start, data.games.size)
                            }
                        }
                    }
                }
                if (it.hasMore) {
                    binding.refresh.finishLoadMore(true)
                } else {
                    binding.refresh.finishLoadMoreWithNoMoreData()
                }

                // The title is taken once, from the first successful result. With no title,
                // toString() yields the text "null".
                if (title.isEmpty())
                    title = it.simpleData?.rankPoolInfo?.title.toString()
                // Only rows bound after this use the new title.
                adapter?.title = title

            } else {
                // On failure, rows already loaded stay visible and the net-error view appears only
                // when the list is empty.
                binding.refresh.finishLoadMore(false)
                ToastUtils.showShort(getString(R.string.network_error_tips))

                if (adapter?.promotions?.isNotEmpty() == true) {
                    binding.loading.showContent()
                } else {
                    binding.loading.showNetError()
                }
            }
        })
    }

    /**
     * The activity owns and appends to promotions and must notify the adapter itself.
     */
    class BoxAdapter(var context: Context?,
                     val promotions: ArrayList<Promotion>,
                     var title: String) : RecyclerView.Adapter<BoxAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: ItemEquipmentBoxBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_equipment_box, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return promotions.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(promotions[position], title)
        }

        override fun getItemId(position: Int): Long {
            // An item's id is simply its position.
            return position.toLong()
        }

        class ViewHolder(val binding: ItemEquipmentBoxBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(promotion: Promotion, title: String) {
                binding.model = BoxFloorItemModel(promotion)
                // Each row carries analytics data with page id "/tool_box" and the title held when
                // it was bound.
                binding.param = AnalyticsExposureClickEntity(
                    pageId = "/tool_box",
                    contentTitle = title
                )
                binding.click = ClickAdapter.sharedInstance
                // Applies the bindings at once, so a recycled row does not briefly show its old
                // item.
                binding.executePendingBindings()
            }
        }
    }

}
