/*
 * Shows one game's detail page: a horizontal strip of screenshots, privacy and permission entries,
 * and up to two recommended-game lists. onCreate reads the arguments set by newInstance into
 * fields: game data, source tag, immersion flag, colors and an analytics entity. onCreateView then
 * pushes those fields into the data-binding layout. initView wires the screenshot adapter and the
 * entry clicks, and asks RelatedGameViewModel to load recommendations by recommendId. initObserver
 * turns each emitted list into a horizontal and a vertical RecyclerView backed by RelatedAdapter,
 * whose rows each get an analytics entity derived from the page-level one and, in immersion mode,
 * a button tinted with focusColor.
 */
package com.mivarex.bsamagent.detail.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentGameDetailBinding
import com.mivarex.bsamagent.detail.databinding.ItemGamePagerBinding
import com.mivarex.bsamagent.detail.databinding.ItemRelatedGameHorizontalBinding
import com.mivarex.bsamagent.detail.databinding.ItemRelatedGameVerticalBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.model.RelatedGameViewModel

/**
 * 游戏详情
 */
class GameDetailFragment : Fragment() {
    lateinit var binding: FragmentGameDetailBinding

    var adapter: GamePagerAdapter? = null

    var mGameData: GameDetails? = null
    /**
     * Taken from the game data in onCreate and false when the data or its flag is missing; it
     * drives the layout's immersion look and the button tint in RelatedAdapter.
     */
    var isImmersion: Boolean = false
    val TAG = "GameDetailFragment"

    /**
     * Source tag passed to the layout, the permission screen and every RelatedAdapter; onCreate
     * replaces it with the "subFrom" argument.
     */
    var subFrom  = "game_detail"
    private lateinit var analyticParams: AnalyticsExposureClickEntity
    /**
     * Black until onCreate replaces it with the game's focusColor; it goes to the layout and to
     * RelatedAdapter for tinting buttons.
     */
    var focusColor: Int = Color.parseColor("#000000")
    var preBgColor: Int = Color.parseColor("#000000")

    /**
     * Created on first access, which is the onLoadData call in initView; initObserver then
     * observes this same instance.
     */
    private val viewModel: RelatedGameViewModel by lazy {
        RelatedGameViewModel()
    }

    companion object {
        /**
         * A recommendation group is shown only when it has at least this many banners: a group of
         * 3 stays hidden, a group of 4 is shown.
         */
        const val BANNER_MIN_COUNT = 4

        /**
         * Inputs go into the fragment's arguments bundle rather than fields, so they come back
         * when the system recreates the fragment; onCreate reads them under the same keys. A null
         * param is stored as is, and onCreate then starts from a new analytics entity.
         */
        fun newInstance(pkgData: GameDetails, subFrom :String ,param: AnalyticsExposureClickEntity? = null): Fragment {
            return GameDetailFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("pkgData", pkgData)
                bundle.putString("subFrom", subFrom)
                bundle.putParcelable("param",param)
                this.arguments = bundle
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGameData = arguments?.getParcelable("pkgData")
        // A missing source tag falls back to the same default the field starts with.
        subFrom = arguments?.getString("subFrom")?:"game_detail"
        isImmersion= mGameData?.isImmersionOn?:false
        focusColor = mGameData?.focusColor?:Color.parseColor("#000000")
        preBgColor = mGameData?.preColor?:Color.parseColor("#000000")
        calculateParam(arguments?.getParcelable("param"))
    }

    /**
     * Builds the page-level analytics entity from the result of clone() on the caller's entity, or
     * a new one when none was passed. It then sets pageUrl and pagePosition to this page, so every
     * recommended row starts from them.
     */
    private fun calculateParam(preParam : AnalyticsExposureClickEntity?){
        analyticParams = if (preParam != null) {
            preParam.clone() as AnalyticsExposureClickEntity
        } else {
            AnalyticsExposureClickEntity()
        }
        analyticParams.pageUrl = "/game_detail"
        analyticParams.pagePosition = "/game_detail_recommend_list"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must exist before initView and initObserver touch its views. The data
        // variables are set afterwards, and executePendingBindings applies them at once, so the
        // returned view is already filled.
        binding = FragmentGameDetailBinding.inflate(inflater, container, false)
        initView()
        initObserver()
        binding.data = mGameData
        binding.recommendId = mGameData?.recommendId
        binding.subFrom = subFrom
        binding.isImmersion = isImmersion
        binding.focusColor = focusColor
        binding.preBgColor = preBgColor
        binding.executePendingBindings()
        return binding.root
    }

    private fun initView() {
        // 游戏图列表
        binding.recycler.apply {
            // Screenshots scroll sideways; with no image list the recycler gets no adapter and
            // stays empty.
            layoutManager = LinearLayoutManager(
                this@GameDetailFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            mGameData?.images?.let {
                this@GameDetailFragment.adapter = GamePagerAdapter(it)
                binding.recycler.adapter = this@GameDetailFragment.adapter
                this@GameDetailFragment.adapter?.notifyDataSetChanged()
            }
        }
        // The entry is shown, with a click that opens the URL, only when the agreement text is
        // non-empty; the run branch that hides it runs only when privacyAgreement is null.
        mGameData?.privacyAgreement?.let { privacyUrl ->
            if(privacyUrl.isNotEmpty()){
                binding.relativePrivacy.visibility = View.VISIBLE
                binding.relativePrivacy.setOnClickListener {
                    CommonStartActivity.openUrl(context, privacyUrl)
                }
            }
        }?:run{
            binding.relativePrivacy.visibility = View.GONE
        }

        // The permission list and the app name ("App" when missing) are read at click time and
        // passed to the permission detail screen together with subFrom.
        mGameData?.permissions?.let { permissions ->
            if(permissions.isNotEmpty()){
                binding.relativePermission.visibility=View.VISIBLE
                binding.relativePermission.setOnClickListener {
                    val appName = mGameData?.appName?:"App"
                    CommonStartActivity.startPermissionDetail(permissions, appName,subFrom)
                }
            }
        }?:run {
            binding.relativePermission.visibility = View.GONE
        }
        // Starts the recommendation request keyed by recommendId; results arrive through gameList,
        // which initObserver watches.
        viewModel.onLoadData(mGameData?.recommendId!!)
    }

    private fun initObserver() {
        // Tied to viewLifecycleOwner, the view's lifecycle rather than the fragment's. An empty
        // result leaves both titles and lists as the layout declares them.
        viewModel.gameList.observe(viewLifecycleOwner) {
            if (it.isEmpty()) return@observe
            when {
                // With two or more groups, the first fills the horizontal list rv1 and the second
                // fills the vertical list rv2; groups past index 1 are not shown. Each list is
                // checked on its own, so a 5-banner first group and a 2-banner second group show
                // only rv1.
                it.size > 1 -> {
                    // 横列表
                    var banner = it[0].banners
                    // A null banner list counts as size 0 and keeps the list hidden.
                    var size = banner?.size ?: 0
                    if (banner != null && size >= BANNER_MIN_COUNT) {
                        // 至少4个推荐游戏才展示
                        binding.tvTitle1.visibility = View.VISIBLE
                        binding.rv1.visibility = View.VISIBLE
                        binding.title1 = it[0].name
                        binding.rv1.init(
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                            RelatedAdapter(banner, true,subFrom,isImmersion,focusColor,analyticParams)
                        )
                    }
                    // 竖列表
                    banner = it[1].banners
                    size = banner?.size ?: 0
                    if (banner != null && size >= BANNER_MIN_COUNT) {
                        // 至少4个推荐游戏才展示
                        binding.tvTitle2.visibility = View.VISIBLE
                        binding.rv2.visibility = View.VISIBLE
                        binding.title2 = it[1].name
                        binding.rv2.init(
                            LinearLayoutManager(context),
                            RelatedAdapter(banner, false,subFrom,isImmersion,focusColor,analyticParams),
                            false
                        )
                    }
                }
                // A single group can only fill the horizontal slot; rv2 and its title stay as the
                // layout declares them.
                it.size == 1 -> {
                        val banner = it[0].banners
                        var size = banner?.size ?: 0
                        if (banner != null && size >= BANNER_MIN_COUNT) {
                            // 横列表
                            binding.tvTitle1.visibility = View.VISIBLE
                            binding.rv1.visibility = View.VISIBLE
                            binding.title1 = it[0].name
                            binding.rv1.init(
                                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                                RelatedAdapter(banner, true,subFrom,isImmersion,focusColor,analyticParams),
                            )
                        }
                    }
            }
            // Applies title1 and title2 at once rather than on the next frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Feeds screenshot URLs to ItemGamePagerBinding. Each item also receives the whole URL list
     * and the shared ClickAdapter, so the item layout gets every image next to the one it shows.
     */
    class GamePagerAdapter(val images: ArrayList<String>) :
        RecyclerView.Adapter<GamePagerAdapter.GameHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHolder {
            val binding = DataBindingUtil.inflate<ItemGamePagerBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_game_pager,
                parent,
                false
            )
            return GameHolder(binding)
        }

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: GameHolder, position: Int) {
            holder.bind(images[position],images,ClickAdapter.sharedInstance)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class GameHolder(val binding: ItemGamePagerBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(url: String,urls: ArrayList<String>,click: ClickAdapter) {
                binding.image = url
                binding.onClick = click
                binding.images = urls
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Serves one recommendation group. isHorizontal picks the item layout for all rows at once,
     * and param is the page-level analytics entity each row starts from.
     */
    class RelatedAdapter(
        val games: List<Banner>,
        private val isHorizontal: Boolean,
        private val subFrom :String,
        private val isImmersion:Boolean ?,
        private val focusColor: Int,
        private val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val TYPE_HORIZONTAL = 1
        private val TYPE_VERTICAL = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType == TYPE_HORIZONTAL) {
                true -> {
                    val binding = DataBindingUtil.inflate<ItemRelatedGameHorizontalBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_related_game_horizontal,
                        parent,
                        false
                    )
                    GameHorizontalHolder(binding,subFrom)
                }
                false -> {
                    val binding = DataBindingUtil.inflate<ItemRelatedGameVerticalBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_related_game_vertical,
                        parent,
                        false
                    )
                    GameVerticalHolder(binding,subFrom)
                }
            }
        }

        override fun getItemCount(): Int {
            return games.size
        }

        /**
         * The type depends only on isHorizontal, so one adapter never mixes the two holder kinds.
         */
        override fun getItemViewType(position: Int): Int {
            return when (isHorizontal) {
                true -> TYPE_HORIZONTAL
                false -> TYPE_VERTICAL
            }
        }

        @SuppressLint("ResourceType")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is GameHorizontalHolder -> {
                    holder.bind(games[position])
                    if(isImmersion==true){
                        val resource  = holder.binding.button.context.resources.getDrawable(R.drawable.shape_common_btn_bg)
                        val layerDrawable = resource as LayerDrawable
                        layerDrawable.getDrawable(0).mutate().setTint(focusColor)
                        holder.binding.button.setMyDrawableByDrawable(layerDrawable)
                    }
                }
                is GameVerticalHolder -> {
                    holder.bind(games[position])
                    if(isImmersion==true){
                        val resource  = holder.binding.button.context.resources.getDrawable(R.drawable.shape_common_btn_bg)
                        val layerDrawable = resource as LayerDrawable
                        layerDrawable.getDrawable(0).mutate().setTint(focusColor)
                        holder.binding.button.setMyDrawableByDrawable(layerDrawable)
                    }
                }
            }
        }

        inner class GameHorizontalHolder(val binding: ItemRelatedGameHorizontalBinding,val subFrom :String) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Builds a per-row analytics entity from the result of param.clone() and the banner's
             * fields, so each row writes into that result rather than into param itself.
             */
            fun bind(banner: Banner) {
                binding.model = BannerModel(banner)
                val app = banner.appInfo
                binding.onClick = ClickAdapter.sharedInstance
                val clone = param.clone() as AnalyticsExposureClickEntity
                clone.listId = banner.superResourceId
                clone.moduleType = banner.superType
                clone.moduleId = banner.superModelId
                clone.moduleName = banner.superName
                clone.reqId = banner.xTraceId?:""
                // posIndex is 1-based: the row at adapter position 2 reports 3.
                clone.posIndex = adapterPosition + 1
                clone.resourceId = banner.superResourceId.toLong()
                clone.packageName = app?.pkgname?:""
                clone.appName = app?.appName ?: ""
                clone.isSubscribe = app?.isSubscribeState ?: false
                clone.isBetaTest = app?.isBetaState ?: false
                // A missing app or version code is reported as -1, and a missing version name as
                // an empty string.
                clone.appVersionCode = app?.versionCode?.toLong() ?: -1
                clone.appVersionName = app?.versionName?.toString() ?: ""

                // Stays -1 when the app or its size is null, or when the conversion throws.
                var fileSize: Long = -1
                try {
                    fileSize = app?.size?.toLong() ?: -1
                } catch (e: Exception) {
                }
                clone.fileSize = fileSize
                // Set only when non-null; otherwise the clone keeps whatever immersion value came
                // with param.
                isImmersion?.let { clone.isImmersionOn = it }
                binding.param = clone
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                binding.executePendingBindings()
            }
        }

        inner class GameVerticalHolder(val binding: ItemRelatedGameVerticalBinding,val subFrom :String) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Fills the same analytics fields as the horizontal holder, but for the vertical
             * layout, with the same 1-based posIndex and the same -1 defaults for version code and
             * file size.
             */
            fun bind(banner: Banner) {
                binding.model = BannerModel(banner)
                val app = banner.appInfo
                binding.onClick = ClickAdapter.sharedInstance
                val clone = param.clone() as AnalyticsExposureClickEntity
                clone.listId = banner.superResourceId
                clone.moduleType = banner.superType
                clone.moduleId = banner.superModelId
                clone.moduleName = banner.superName
                clone.reqId = banner.xTraceId?:""
                clone.posIndex = adapterPosition + 1
                clone.resourceId = banner.superResourceId.toLong()
                clone.packageName = app?.pkgname?:""
                clone.appName = app?.appName ?: ""
                clone.isSubscribe = app?.isSubscribeState ?: false
                clone.isBetaTest = app?.isBetaState ?: false
                clone.appVersionCode = app?.versionCode?.toLong() ?: -1
                clone.appVersionName = app?.versionName.toString()

                var fileSize: Long = -1
                try {
                    fileSize = app?.size?.toLong() ?: -1
                } catch (e: Exception) {
                }
                clone.fileSize = fileSize
                isImmersion?.let { clone.isImmersionOn = it }
                binding.param = clone
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                binding.executePendingBindings()
            }
        }
    }
}
