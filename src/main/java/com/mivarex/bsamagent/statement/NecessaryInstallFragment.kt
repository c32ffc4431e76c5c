/*
 * Shows a set of games offered for installation, built from a list of Home models that the view
 * model loads. One model with modelType 2 becomes a featured game with its own header views, and
 * the games of all other models fill a horizontal list. onCreateView starts the load, and the
 * observer registered in onViewCreated splits each result into the banners and items lists,
 * pre-checks games that are not installed and shows the total download size. The isCheck flag on
 * each game's appInfo is shared by the adapter, the OnClickEvent handlers, showSize and goMain, so
 * a toggle changes both the size shown and what is later downloaded.
 */
package com.mivarex.bsamagent.statement

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.jumpRequestPermission
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentNecessaryInstallBinding
import com.mivarex.bsamagent.viewmodels.NecessaryInstallModel
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay
import pub.devrel.easypermissions.EasyPermissions
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NecessaryInstallFragment : Fragment() {
    companion object {
        const val TAG = "NecessaryInstallFragment"

        /**
         * @param subFrom 页面来源
         */
        fun newInstance(subFrom: String = ""): NecessaryInstallFragment {
            // onCreate reads the sub_from value back with an empty-string default, so a missing
            // argument and an empty one behave the same.
            return NecessaryInstallFragment().apply {
                arguments = Bundle().apply {
                    putString("sub_from", subFrom)
                }
            }
        }
    }

    private lateinit var model: NecessaryInstallModel
    private lateinit var binding: FragmentNecessaryInstallBinding
    private lateinit var onClickAdapter: OnClickAdapter
    /**
     * The same list instance is handed to NecessaryInstallAdapter, so it is cleared and refilled
     * in place and followed by notifyDataSetChanged.
     */
    private val items = ArrayList<Banner>()
    /**
     * Holds the first banner of each type-2 model; the click handlers and cheBane read only index
     * 0, while the header shows the last one bound.
     */
    private val banners = ArrayList<Banner>()
    /**
     * Counts games pre-checked in the current result; list items are pre-checked only while it is
     * below 5, and the featured game adds to it without that check.
     */
    private var gameSize = 0
    private lateinit var mAdapter: NecessaryInstallAdapter
    /**
     * Set only by the install-all button and read by goMain's delayed block.
     */
    private var mNeedAutoInstallGame = false
    private var subFrom: String = ""
    /**
     * Assigned in initView, which runs before the observer or any click can reach goMain, where it
     * is cloned once per download.
     */
    private lateinit var param: AnalyticsExposureClickEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subFrom = arguments?.getString("sub_from") ?: ""
        onClickAdapter = OnClickAdapter.sharedInstance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNecessaryInstallBinding.inflate(inflater, container, false)
        model = ViewModelProvider(this).get(NecessaryInstallModel::class.java)
        // initView runs before initData so the adapter, retry callback and param exist before any
        // result arrives.
        initView()
        initData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, which exists only once the view has been
        // created.
        initDataObservers()
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(
            getView(
                R.id.load_image,
                binding.loading
            )
        )
        // The result arrives through model.gameList and is handled in initDataObservers.
        model.onDownloadData(0, 10, 26)
    }

    private fun initView() {
        // The callback reruns initData, restarting the loading animation and the request.
        binding.loading.init(emptyImage = R.drawable.img_empty, emptyText = getString(R.string.data_empty_try_later)) {
            initData()
        }
        binding.rcvNecessaryInstallGame.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = context?.let { NecessaryInstallAdapter(it,items,OnClickEvent()) }!!
        binding.rcvNecessaryInstallGame.adapter =mAdapter
        binding.click = OnClickEvent()

        val now = LocalDateTime.now()
        // The "EEEE" pattern gives the full day-of-week name in the default locale, such as
        // "Monday".
        val formatter = DateTimeFormatter.ofPattern("EEEE")


        binding.tvNecessaryInstallTitle.text = now.format(formatter)
        // Leaves without downloading unless install-all already set mNeedAutoInstallGame.
        binding.tvNeccessaryInstallGo.setOnClickListener {

            goMain()

        }

        // Serves as the template for the per-download analytics copies made in goMain.
        param = AnalyticsExposureClickEntity("/home/necessary", subFrom, pageId = "26")
        BSAMAgentEventUtils.recordPageExposure(param)


    }

    private fun initDataObservers() {

        model.gameList.observe(viewLifecycleOwner, Observer<ListDataUiState<Home>> {

            if (it.isSuccess) {
                Log.i(TAG,"isSuccess size = ${it.listData.size}")
                // With fewer than two models nothing is shown; for example, a one-model result
                // goes straight to goMain.
                if (it.listData.size < 2){
                    goMain()
                    return@Observer
                }
                // Both lists and the counter are reset so that a repeated emission, such as after
                // a retry, does not duplicate entries.
                items.clear()
                banners.clear()
                gameSize = 0
                for (i in 0 until it.listData.size) {
                    if (it.listData[i].modelType == 2) {

                        // takeIf drops a null or empty banner list, so such a model adds nothing.
                        it.listData[i].banners?.takeIf { banners -> banners.size > 0 }?.run {

                            if (get(0).appInfo != null) {
                                // Uninstalled games start checked and counted; installed ones are
                                // flagged isInstall, and their isCheck is left as received.
                                if (!AppUtils.isAppInstalled(get(0).appInfo!!.pkgname)) {
                                    get(0).appInfo!!.isCheck = true
                                    gameSize++
                                }else{
                                    get(0).appInfo!!.isInstall = true
                                }
                                // The player text is only set when the count is positive;
                                // otherwise the layout's existing text stays.
                                if (get(0).appInfo!!.playCount > 0){

                                    binding.tvNecessaryInstallPlayer.text = getString(R.string.number_players,get(0).appInfo!!.playCount.toString())

                                }
                                if (get(0).appInfo!!.giftNum >0){

                                    binding.ivGiftIcon.visibility = View.VISIBLE

                                }else{
                                    binding.ivGiftIcon.visibility = View.GONE
                                }

                                // The score and its divider are hidden together when Score is zero
                                // or negative.
                                if (get(0).appInfo!!.Score <=0){

                                    binding.tvNecessaryInstallGameNuber.visibility = View.GONE
                                    binding.viewNecessaryInstallGameLine.visibility = View.GONE


                                }else{
                                    binding.tvNecessaryInstallGameNuber.visibility = View.VISIBLE
                                    binding.viewNecessaryInstallGameLine.visibility = View.VISIBLE

                                }


                            }

                            // Copies the parent model's fields onto the banner; goMain later maps
                            // superType to the analytics pagePosition.
                            this[0].superModelId = it.listData[i].id
                            this[0].superName = it.listData[i].name
                            this[0].superType = it.listData[i].modelType
                            this[0].superRule = it.listData[i].bannerRule
                            this[0].superResourceId = it.listData[i].resourceId
                            this[0].superFloorPageType = it.listData[i].floorPageType
                            this[0].superDataSource = it.listData[i].dataSource
                            this[0].superSence = it.listData[i].sence
                            banners.add(get(0))
                            binding.banner =get(0)
                            binding.tvNecessaryInstallGameNuber.text = getString(R.string.number_Score,get(0).appInfo?.Score?.toString() ?: "0" )
                            // A missing or non-numeric size falls back to 0 through toLongOrNull.
                            binding.tvNecessaryInstallGameSize.text =  SizeUtil.getGameSize(get(0).appInfo?.size?.toLongOrNull()?:0)


                        }

                    } else {
                        // This local name shadows the banners field, so inside this branch it
                        // means the model's own list.
                        val banners = it.listData[i].banners
                        banners?.forEach { t ->
                            t.appInfo?.let {
                                // Example: once gameSize is 5, a sixth uninstalled game stays
                                // unchecked unless it already arrived checked.
                                if (!AppUtils.isAppInstalled(it.pkgname) && gameSize < 5) {
                                    it.isCheck = true
                                    gameSize++
                                }
                                if(AppUtils.isAppInstalled(it.pkgname)){
                                    it.isInstall = true
                                }
                            }
                            // Every banner is tagged and added to items, including those without
                            // appInfo.
                            t.superModelId = it.listData[i].id
                            t.superName = it.listData[i].name
                            t.superType = it.listData[i].modelType
                            t.superRule = it.listData[i].bannerRule
                            t.superResourceId = it.listData[i].resourceId
                            t.superFloorPageType = it.listData[i].floorPageType
                            t.superDataSource = it.listData[i].dataSource
                            t.superSence = it.listData[i].sence
                            items.add(t)
                        }
                    }
                }
                // The empty state appears only when neither list received anything.
                if (items.isEmpty() && banners.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    binding.loading.showContent()
                    // Computes the button label from the checked games before the list is redrawn.
                    showSize()
                    binding.nestScrol.fullScroll(View.FOCUS_DOWN)


                    mAdapter.notifyDataSetChanged()
                }

            } else {
                // On failure the error view replaces the loading view, its animation stops and the
                // exception is printed.
                binding.loading.showNetError()
                AnimationUtil.stopLoadingAnimation(
                    binding.loading.findViewById(
                        R.id.load_image
                    )
                )
                ToastUtils.showShort(R.string.network_error_tips)
                it.exception.printStackTrace()
            }

        })
    }

    /**
     * One instance is bound through data binding and another is given to the adapter; neither
     * holds state, and both act on the fragment's fields.
     */
    inner class OnClickEvent {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.tv_all_install -> {
                    // The flag is set before goMain so the delayed block sees it.
                    mNeedAutoInstallGame=true
                    goMain()
                }
                R.id.icon,
                R.id.iv_necessary_install_tiele -> {
                    if (banners.isNotEmpty()) {
                        // A missing appInfo yields an empty package name, which is still passed
                        // on.
                        val packageName = banners[0].appInfo?.pkgname?:""
                        CommonStartActivity.startGameDetail(packageName,subFrom = "/home/necessary")
                    }
                }
            }

        }

        /**
         * Only recomputes the label, so the caller must have updated isCheck first.
         */
        fun onItemCheckChanged() {

            showSize()
        }

        /**
         * Toggles the featured game and swaps its check icon directly; an installed game, or one
         * without appInfo, cannot be toggled.
         */
        fun cheBane(v: View) {
            if (banners.isEmpty()){
                return
            }
            val appInfo = banners[0].appInfo
            if (appInfo != null && !AppUtils.isAppInstalled(
                    appInfo.pkgname
                )) {
                appInfo.isCheck = !appInfo.isCheck
                if (appInfo.isCheck) {
                    binding.ivNecessaryInstallGameChe.setImageResource(R.drawable.icon_necessary_install_ched)
                } else {
                    binding.ivNecessaryInstallGameChe.setImageResource(R.drawable.ic_icon_necessary_install_noche)
                }

                showSize()

            }

        }

        fun onIconClick(v: View, pos: Int) {
            // pos indexes items, the list the adapter displays.
            val packageName = items[pos].appInfo?.pkgname?:""
            CommonStartActivity.startGameDetail(packageName,subFrom = "/home/necessary")
        }
    }

    /**
     * Sums the sizes of checked games that are still not installed, checking installation again at
     * call time. Example: checked uninstalled sizes "1000" and "2500" plus a checked installed
     * game give 3500, which is formatted by SizeUtil.getGameSize.
     */
    private fun showSize() {

        var size = 0L
        banners.forEach {
            val appInfo = it.appInfo
            if (appInfo != null) {
                if (appInfo.isCheck && !AppUtils.isAppInstalled(appInfo.pkgname)) {
                    // Empty size strings add nothing.
                    if (appInfo.size != "") {
                        size += appInfo.size.toLong()
                    }
                }
            }
        }
        items.forEach {
            val appInfo = it.appInfo
            if (appInfo != null) {
                if (appInfo!!.isCheck && !AppUtils.isAppInstalled(appInfo.pkgname)) {
                    if (appInfo.size != "") {
                        size += appInfo.size.toLong()
                    }
                }
            }
        }

        // A total of 0 switches the button to the plain go-to-homepage label.
        if (size > 0) {
            binding.tvAllInstall.text =
                getString(R.string.install_all_chose_num, SizeUtil.getGameSize(size))
        } else {
            binding.tvAllInstall.setText(R.string.into_homepage)
        }
    }

    private fun goMain(){
        // Stores IS_NEED_GUIDE as true before handing control to the activity.
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_GUIDE, true)
        (activity as StatementActivity).goMain()
        // When the permission is missing, the permission request screen is opened with
        // CoreCenter's context.
        if (!EasyPermissions.hasPermissions(CoreCenter.getContext(), "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
            jumpRequestPermission(CoreCenter.getContext())
        }
        launchSilent {
            // The flag and the checked states are read after this 4000 ms wait, not when goMain is
            // called.
            delay(4000)
            if (mNeedAutoInstallGame){
                for (banner in banners) {
                    val appInfo = banner.appInfo
                    if (appInfo != null && appInfo.isCheck && !AppUtils.isAppInstalled(appInfo.pkgname)) {
                        // Each download gets its own copy, so setting pagePosition does not change
                        // the shared param.
                        val cloneParam = param.clone() as AnalyticsExposureClickEntity
                        cloneParam.pagePosition = getPagePositionByModelType(banner.superType)
                        onClickAdapter.downloadGameWithContext(CoreCenter.getContext(),banner,cloneParam)
                    }
                }
                // List items are queued after the featured games, using the same checks.
                for (item in items) {
                    val appInfo = item.appInfo
                    if (appInfo != null && appInfo.isCheck && !AppUtils.isAppInstalled(appInfo.pkgname)) {
                        val cloneParam = param.clone() as AnalyticsExposureClickEntity
                        cloneParam.pagePosition = getPagePositionByModelType(item.superType)
                        onClickAdapter.downloadGameWithContext(CoreCenter.getContext(),item,cloneParam)
                    }
                }
            }


        }



    }
}
