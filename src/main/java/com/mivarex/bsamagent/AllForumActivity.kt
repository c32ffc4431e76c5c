/*
 * Shows every forum in one list, sorted by a pinyin key, with sticky section headers and a side
 * letter index. onCreate records a page exposure from the injected route fields, sets up the views
 * and the loading layout, and asks HotCircleModel for the forums. The observer on allForumDates
 * gives each forum a key from the first character of its name, sorts by that key and builds the
 * adapter over a MyCursor that wraps listData. PageDurationUtil times the page from onResume to
 * onStop.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.core.arsenal.statistics.PageDurationUtil
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.data.AllForumBend
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.databinding.ActivityAllForumBinding
import com.mivarex.bsamagent.view.stickyHeader.ContactsIndexer
import com.mivarex.bsamagent.view.stickyHeader.MyCursor
import com.mivarex.bsamagent.view.stickyHeader.PostAllItemAdapter
import com.mivarex.bsamagent.view.stickyHeader.SimpleIndexer
import com.mivarex.bsamagent.view.stickyHeader.SquareIndexer
import com.mivarex.bsamagent.view.stickyHeader.StickyHeaderDecoration
import com.mivarex.bsamagent.viewmodels.HotCircleModel
import com.blankj.utilcode.util.SizeUtils
import com.github.promeg.pinyinhelper.Pinyin

class AllForumActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityAllForumBinding
    private lateinit var mModel: HotCircleModel
    /**
     * Column names handed to MyCursor; they are set in initView, which runs before any result can
     * reach initAdapter.
     */
    private lateinit var columns: Array<String>
    private val pageDurationUtil = PageDurationUtil()


    @JvmField
    var subFrom: String? = ""
    @JvmField
    var modelId: String? = ""
    @JvmField
    var modelType: String? = ""
    @JvmField
    var collectionId:Int = -1
    private lateinit var params: AnalyticsExposureClickEntity
    @JvmField
    var preParams: AnalyticsExposureClickEntity? = null

    val TAG = "AllForumActivity"

    val ALLFORUM_PINGYIN = 2

    /**
     * Shared by the cursor, the adapter and the sticky decoration, and appended to on each
     * successful result.
     */
    val listData = ArrayList<AllForumBend>()

    var myCursor: MyCursor? = null

    var mAdapter: PostAllItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_all_forum)
        // Reads the injected fields, so they must already be set when onCreate runs.
        calculateParam()
        initView()
        // Needs mModel, which initView creates, so this order must be kept.
        initDate()
        initObservers()
        // The bean is set here, before onResume starts the timer.
        pageDurationUtil.initBean(TBAnalyticsBean("/forum_list", "", "", page_type = "list_page"))
    }

    /**
     * For example, modelId "12" gives modelId 12 and modId 12L, while "abc" or null gives -1 for
     * both; scenarioType is copied from preParams, or left empty when preParams is absent.
     */
    private fun calculateParam() {
        // Ids that are missing or not numeric are reported as -1
        params = AnalyticsExposureClickEntity(
                pageUrl = "/all_circle",
                subFrom = subFrom.orEmpty(),
                collectionId = collectionId,
                modelId = modelId?.toIntOrNull()?:-1,
                modelType = modelType?.toIntOrNull()?:-1,
                scenarioType = preParams?.scenarioType?:"",
                modelName = "list_page",
                pageName = "forum_list",
                modId = modelId?.toLongOrNull()?:-1L,
                modType = modelType?.toIntOrNull()?:-1,
                modPolicy = "forum_list",
                pagePolicy = "list_page"
        )
        BSAMAgentEventUtils.recordPageExposure(params)
    }

    private fun initView() {
        mBinding.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
        mBinding.titleLayout.findViewById<TextView>(R.id.tv_title).text = getString(R.string.all_forum)
        mModel = ViewModelProvider(this).get(HotCircleModel::class.java)
        mBinding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
        ) {
            // The retry action on the loading layout reruns the whole request.
            initDate()
        }
        columns = arrayOf(
                "id",
                "name",
                "icon",
                "forumNuber",
                "content",
                "namePinyin"
        )
    }

    /**
     * The result arrives later through allForumDates, which initObservers observes.
     */
    private fun initDate() {
        mBinding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mBinding.loading))
        mModel.getAllForum()
    }

    private fun initObservers() {
        mModel.allForumDates.observe(this, { it ->
            if (it.isSuccess) {
                // A null forum list adds nothing, so the size check below decides between content
                // and the empty state.
                it.simpleData?.forums?.let { listData.addAll(it) }
                if (listData.size > 0) {
                    // Index each forum by the pinyin of the first letter of its name, '#' when it has none
                    for (position in 0 until listData.size) {
                        // Game forums are keyed by the game's app name and all others by their
                        // title.
                        val sortName =
                            if (listData[position].subInfo.isGameSub) {
                                listData[position].game?.appName ?: ""
                            } else {
                                listData[position].subInfo.title.orEmpty()
                            }
                        if (sortName.isNotEmpty()) {
                            // Only the first character is converted, so forums are grouped by
                            // their leading character.
                            listData[position].namePinyin = Pinyin.toPinyin(sortName.first())
                        } else {
                            listData[position].namePinyin = Pinyin.toPinyin('#')
                        }
                    }

                    if (listData.size > 1) {
                        // sortBy is stable, so forums with the same key keep the order the server
                        // sent.
                        listData.sortBy {
                            it.namePinyin
                        }
                    }
                    mBinding.loading.showContent()
                    initAdapter()
                } else {
                    mBinding.loading.showEmpty()
                }
            } else {
                // A failed result shows the error state and leaves the list unchanged.
                mBinding.loading.showError()
            }
        })
    }

    private fun initAdapter() {
        myCursor = MyCursor(columns, listData)
        // The adapter, the sticky decoration and the side index are built only for the first
        // result; later results only refresh the existing adapter.
        if (mAdapter == null) {
            mAdapter = PostAllItemAdapter(
                    this, myCursor!!,
                    ContactsIndexer(myCursor!!, ALLFORUM_PINGYIN), listData
            )
            mBinding.rlvData.layoutManager = LinearLayoutManager(this)
            mBinding.rlvData.adapter = mAdapter
            mBinding.rlvData.addItemDecoration(
                    StickyHeaderDecoration(
                            this,
                            1, listData.size
                    )
            )
            // The side index shows '#' followed by the letters A to Z.
            val builder = SimpleIndexer.Builder(this, "#ABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    .indexerTextSize(10).padding(0).indicatorColor(0xFF00D766.toInt())
                    .setHeight(getHeight() - SizeUtils.dp2px(89 + 48f))
            val indexer = SquareIndexer(builder)
            // Tapping a letter in the side index scrolls the list to the start of that section
            indexer.attachToRecyclerView(mBinding.rlvData) { recyclerView, position ->
                val adapter = recyclerView.adapter
                if (adapter is SectionIndexer) {
                    // The tapped entry's position is used as the section number and mapped to the
                    // first adapter row of that section.
                    val childAdapterPosition = adapter.getPositionForSection(position)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // An offset of 0 puts the first row of the section at the top of the list.
                        layoutManager.scrollToPositionWithOffset(childAdapterPosition, 0)
                    }
                }
            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Returns the full height of the default display in pixels, read from its display metrics.
     */
    fun getHeight(): Int {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

    override fun onResume() {
        super.onResume()
        // Starts the timer each time the page returns to the foreground.
        pageDurationUtil.setStartTime()
    }

    override fun onStop() {
        super.onStop()
        // Ends and reports the span that began at the last onResume.
        pageDurationUtil.doPageDuration()
    }
}
