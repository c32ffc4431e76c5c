/*
 * Builds and drives the personal tab: the profile header, the header menu and integral grids, a
 * narrow banner, download tasks, pending updates, coupons, gifts, and installed games with their
 * per-game content. onCreateView inflates the binding and shows the loading state. It then runs
 * initData, which starts the MineViewModel loads and registers a connectivity receiver, followed
 * by initView and initDataObservers. Each LiveData observer writes its result into views and
 * creates the matching RecyclerView adapter the first time data arrives. Taps come back through
 * mViewModel.mClickId and are routed to CommonStartActivity helpers. EventBus handlers and
 * NetReceiver request fresh loads when account, credit, gift, coupon or connectivity state
 * changes, while fields such as myGames, listCoupon, listGift and bannerNarrowItems are the lists
 * the adapters and banner read.
 */
package com.mivarex.bsamagent.mine

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import cn.udesk.widget.RecycleViewDivider
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.ViewBindingAdapter
import com.mivarex.bsamagent.adapter.DownloadStatusAdapter
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.butler.events.SubscribeChangeEvent
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.GameLately
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.core.data.Resource.Status
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.CouponReceiveEvent
import com.mivarex.bsamagent.core.event.CreditUpdateEvent
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.GiftReceivedEvent
import com.mivarex.bsamagent.core.event.IntegralChangeEvent
import com.mivarex.bsamagent.core.event.PostDeleteEvent
import com.mivarex.bsamagent.core.event.PostStatusChangedEvent
import com.mivarex.bsamagent.core.event.ProfileUpdateEvent
import com.mivarex.bsamagent.core.event.SelfUpdateEvent
import com.mivarex.bsamagent.core.event.UpdateIgnoreEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_CREDIT
import com.mivarex.bsamagent.core.util.getApplicationNameByPackageName
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.databinding.FragmentAppMineBinding
import com.mivarex.bsamagent.databinding.ItemNarrowPicBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.bsamagent.mine.coupon.CouponMineAdapter
import com.mivarex.bsamagent.mine.coupon.GiftMineAdapter
import com.mivarex.bsamagent.core.util.encryptPhoneNumber
import com.mivarex.bsamagent.util.getApplicationIconByPackageName
import com.mivarex.bsamagent.view.CustomGridLayoutManager
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.mivarex.bsamagent.viewmodels.AppMainViewModel
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MVVM name: Fragment
 * Des: 我的
 */
class AppMineFragment : Fragment() {

    /**
     * Fragment-scoped view model created through ViewModelFactoryProvider. The same instance is
     * passed to the menu, integral and game adapters, and their clicks come back through its
     * mClickId and mPosition LiveData.
     */
    private val mViewModel by viewModels<MineViewModel>(factoryProducer = ViewModelFactoryProvider)
    /**
     * Stays null until initAdapter runs, which happens only when mShowVectorData first delivers a
     * non-empty list, so every use goes through a safe call.
     */
    private var mAdapter: DownloadStatusAdapter? = null
    /**
     * Recreated by initIntegarl whenever the integral banner ids change; an unchanged list keeps
     * the current instance.
     */
    private var mIntgeralAdapter: MineIntgeralAdapter? = null
    /**
     * Created on the first initMenu call and then reused; later menu data is copied into its data
     * list.
     */
    private var mMenuAdatper: MineMenuAdapter? = null
    /**
     * Created once by initGift around listGift, and once by initCopon around listCoupon; later
     * calls only notify them.
     */
    private var mGiftAdapter: GiftMineAdapter? = null
    private var mCouponAdapter: CouponMineAdapter? = null
    /**
     * Reads myGames, which is cleared and refilled in place by the installed-games observer.
     */
    private var myGameAdapter: MyGameAdapter? = null

    /**
     * Shows the content rows (coupon, gift, activity, post) of whichever game is currently
     * checked.
     */
    private var myGameContenAdapter: MineGameContenAdapter? = null

    /**
     * Last list handed to initIntegarl. A new list with the same size and the same ids in the same
     * order skips rebuilding the adapter.
     */
    private var oldIntgeralData: List<Banner>? = null
    /**
     * Backing list of the narrow banner. It is cleared and refilled in place, and the banner's
     * view factory and page listener both index it by position, so it must match what was passed
     * to setDataList.
     */
    val bannerNarrowItems: MutableList<Banner> = ArrayList()

    /**
     * Assigned in onCreateView; touching it earlier throws because it is lateinit.
     */
    internal lateinit var mBinding: FragmentAppMineBinding

    /**
     * Taken from a ViewModelProvider keyed on the Application, so the unread count is shared
     * beyond this fragment rather than tied to its lifecycle.
     */
    private lateinit var mMessageCenterModel: MessageCenterViewModel
    /**
     * Filled from the "subFrom" argument in onCreate and carried into the analytics entities built
     * below.
     */
    private var subFrom: String = ""
    /**
     * modelType and modelName come from the second header-menu entry and are sent with the sign-in
     * click report.
     */
    internal var modelType: Int = 0
    internal var modelName: String = ""

    /**
     * True until the user-info LiveData delivers a non-loading status. While true, tapping the
     * user header shows a loading toast, and NetReceiver skips its profile refresh.
     */
    private var loadingUserData: Boolean = true

    /**
     * Lazy, so it captures subFrom as set in onCreate; the first banner item view that reads it
     * fixes the value.
     */
    private val bannerParam by lazy { AnalyticsExposureClickEntity(pageUrl = "/my", subFrom = subFrom, pagePosition = "banner") }

    companion object {
        const val TAG = "AppMineFragment"

        /**
         * Stores subFrom under the key onCreate reads; a fragment created without arguments ends
         * up with an empty subFrom.
         */
        fun newInstance(subFrom: String): AppMineFragment {
            val fragment = AppMineFragment()
            val args = Bundle()
            args.putString("subFrom", subFrom)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate show")
        super.onCreate(savedInstanceState)
        arguments?.let {
            subFrom = it.getString("subFrom") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the root is returned to the framework, which
        // attaches it itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_app_mine, container, false
        )
        // The application is cast to ViewModelStoreOwner; an Application that does not implement
        // it throws ClassCastException here.
        mMessageCenterModel = ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(MessageCenterViewModel::class.java)
        mBinding.viewModel = mViewModel
        // The trailing lambda given to init only shows the loading state again and restarts the
        // animation; it does not request any data itself.
        mBinding.loading.init(emptyImage = R.drawable.img_empty, emptyText = getString(R.string.data_empty_try_later)) {
            mBinding.loading.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mBinding.loading))
        }
        // Loading stays visible until the mHeaderMenu observer calls showContent on success or
        // showEmpty on failure.
        mBinding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mBinding.loading))
        // Loads are started before the observers are attached. LiveData hands the latest value to
        // an observer when it is attached, so results that arrive first are still rendered.
        initData()
        initView()
        initDataObservers()
        return mBinding.root
    }

    /**
     * 初始化下数据
     */
    private fun initData() {
        // Exposure report for the card area. Across this class, the third argument is 1 for
        // exposure reports and 2 in click handlers.
        BSAMAgentEventUtils.reportPointShowAndClick(0,"",1,"my_cards", "/my")
        // Also called again on every pull-to-refresh. registerNetChangeReceiver first unregisters
        // the previous receiver, so receivers do not pile up.
        registerNetChangeReceiver()
        with(mViewModel) {
            init()
            getVipUrl_2()
            getHeaderMenus()
            getDownloadData()
            getUserProfile()
            getUpdateData()
            getGameSign()
            getInstalledGamesByAppMode()
            // Loads the first coupon page, starting at offset 0 and limited to LOAD_LIMIT items.
            getCoupon(0, LOAD_LIMIT)
            getGiftMineList(true)
        }
    }

    /**
     * 通过弹窗显示
     */
    private fun showDeleteDialog(position: Int) {
        // Without a download list there is nothing to name in the dialog, so no dialog is shown.
        if (mViewModel.mShowVectorData.value == null) {
            return
        }
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        // position indexes the current list directly; a stale position beyond its size throws.
        val appName = mViewModel.mShowVectorData.value!![position].task.appName
        val view = View.inflate(requireContext(), R.layout.dialog_delete, null)
        // The title resource is a format string that receives the task's app name.
        view.findViewById<TextView>(R.id.tv_title).text = requireContext().getString(R.string.delete_task_confirm_title)
                .format(appName)
        view.findViewById<Button>(R.id.button_cancel)
                .setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.button_confirm)
                .setOnClickListener {
                    mViewModel.delete(position)
                    dialog.dismiss()


                    // After deleting, the expand row is re-evaluated from the adapter's list size
                    // with the same five-item threshold the mShowVectorData observer uses.
                    var current = mAdapter?.mVector?.size
                    if(current!! < 5){
                        mBinding.llExpandOrCollapse.visibility = View.GONE
                    }else{
                        mBinding.llExpandOrCollapse.visibility = View.VISIBLE
                    }
                }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * These lists are cleared and refilled rather than replaced, so adapters built around the same
     * instances keep seeing current data.
     */
    private var listCoupon: ArrayList<CouponMine> = ArrayList()
    private var listGift: ArrayList<MineGiftList> = ArrayList()
    private var myGames: ArrayList<GameLately> = ArrayList()
    private fun initView() {
        // 监听滑动来标题栏渐变
        mBinding.nestViewMine.setOnScrollChangeListener { v: NestedScrollView?,  scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val height = SizeUtils.dp2px(91.8f).toFloat()
            // alphaRank is how much of the 91.8dp header is still visible. At density 3 the header
            // is about 275px, so a scrollY of 100 leaves about 175px, and the title turns dark
            // once scrollY passes about 248px (less than 9dp, 27px, remaining).
            val alphaRank = (height - scrollY) * 1f

            // Nearly scrolled past the header: dark title, dark icons, and the status bar is
            // switched to dark text. Otherwise everything stays white over the header image.
            if(alphaRank < SizeUtils.dp2px(9f)){
                mBinding.tvMineTitle.setTextColor(Color.parseColor("#2f3132"))
                mBinding.viewTitleLine.setDrawColor(Color.parseColor("#2f3132"))
                mBinding.ivMsgCenter.setBackgroundResource(R.drawable.ic_icon_mine_msg_black)
                mBinding.ivMineLoader.setBackgroundResource(R.drawable.ic_icon_mine_laoder_black)
                setStatusBarLightMode(activity as Activity, true)
            }else{
                mBinding.tvMineTitle.setTextColor(Color.parseColor("#ffffff"))
                mBinding.viewTitleLine.setDrawColor(Color.parseColor("#ffffff"))
                mBinding.ivMsgCenter.setBackgroundResource(R.drawable.ic_icon_mine_msg_wihte)
                mBinding.ivMineLoader.setBackgroundResource(R.drawable.ic_icon_mine_laoder)
                setStatusBarLightMode(activity as Activity, false)
            }

            // Clamped so the alpha never goes negative. At scrollY 0 the alpha is 1, at about half
            // the header height it is about 0.5, and past the header it is 0.
            var dis = alphaRank
            if(alphaRank < 0){
                dis = 0f
            }
            // The background fades with the same ratio used for the color switch.
            mBinding.viewBgBull.alpha = (dis)/SizeUtils.dp2px(91.8f)
        }
        // 初始化登录签到的状态
        if(AppMainViewModel.isIntegralOpen){
            // Initial sign-in state before isGameSign arrives: 1 shows the sign icon, and 0 hides
            // both the icon and the signed label.
            changeSign(1)
        }else{
            changeSign(0)
        }

        // Refresh reruns every load. Only the mHeaderMenu observer calls finishRefresh, so the
        // spinner ends when the header menus return, whether or not they succeed.
        mBinding.refreshLayout.setOnRefreshListener {
            initData()
        }

        initBannerListener()

    }

    /**
     * 设置状态栏深浅色模式
     */
    fun setStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        // Makes two independent attempts. The first uses vendor window extra flags reached by
        // reflection, and its exceptions are swallowed; the second sets systemUiVisibility on API
        // 23 and above. result becomes true only when the reflective path completes, so a true
        // return says nothing about the second path. dark true means dark status bar text.
        var result = false
        if (activity.window != null) {
            val clazz: Class<*> = activity.window.javaClass
            try {
                var darkModeFlag = 0
                // This LayoutParams class exists only on some vendor builds; elsewhere
                // Class.forName throws and the catch below skips the whole block.
                val layoutParams =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field: Field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the object passed to getInt is not used as a receiver.
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField: Method = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                if (dark) {
                    extraFlagField.invoke(
                        activity.window,
                        darkModeFlag,
                        darkModeFlag
                    ) //状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(activity.window, 0, darkModeFlag) //清除黑色字体
                }
                // Reached only when the class, field and method were all found and invoke did not
                // throw.
                result = true
            } catch (e: Exception) {
            }
            try {
                // Each branch replaces the whole systemUiVisibility value rather than OR-ing into
                // it. Any flags set elsewhere on the decor view are dropped, and only the
                // light-status-bar flag gives dark icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        activity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    private fun initDataObservers() {
        // Every observer is bound to viewLifecycleOwner, so they detach in onDestroyView and are
        // attached again by the next onCreateView.
        mViewModel.mUserInfo.observe(viewLifecycleOwner, Observer { data ->
            Log.d(TAG, "user data come --- ${data?.status}")
            // Only a SUCCESS result yields a profile. LOADING and failures render like a
            // logged-out user, showing the default avatar and the login hints.
            val likeState = if (data?.status == Status.SUCCESS) {
                Log.i(TAG, "status success")
                data.data
            } else {
                Log.i(TAG, "status not success")
                null
            }
            // A null value leaves loadingUserData unchanged; any non-null status other than
            // LOADING clears it.
            data?.run {
                this@AppMineFragment.loadingUserData = status == Status.LOADING
            }
            // loadAvatar
            ViewBindingAdapter.loadAvatar(mBinding.avatar, likeState?.headImg)
            // loadTextName
            ViewBindingAdapter.loadTextWithDefault(mBinding.tvNickname, likeState?.nickName,
                getString(R.string.click_avatar_login), false)
            // loadTextPhone
            ViewBindingAdapter.loadTextWithDefault(mBinding.tvPhone,
                encryptPhoneNumber(likeState?.phone), getString(R.string.click_avatar_login_msg), false)

            //mineNormalVipSwitch
            ViewBindingAdapter.mineNormalVipSwitch(mBinding.rlVipPrivilege, isLogin = likeState != null)

            //normalIntjgralSwitch
            ViewBindingAdapter.normalIntjgralSwitch(mBinding.tvMyIntegral, isLogin = likeState != null)
            // All three switches take the login state from whether a successful profile is
            // present.
            ViewBindingAdapter.normalIntNuberSwitch(mBinding.tvMyIntegralNuber, isLogin = likeState != null)

            //loadTextVIP
            if (likeState != null) {
                // The VIP level text is only written for a logged-in user; when logged out, the
                // previous text stays and the switch above controls visibility.
                ViewBindingAdapter.loadTextVIP(mBinding.tvVipLive, likeState.vipLevel, mBinding.rlVipPrivilege)
            }

        })

        // Collects an icon for every pending update but reports exposure only for the first five,
        // at indices 0 through 4. With seven updates, seven icons are shown and five reports are
        // sent.
        mViewModel.mUpdateList.observe(viewLifecycleOwner, Observer { data ->
            val updataIcons: MutableList<String> = ArrayList()

            data?.run {
                var index = 0
                for (info in this) {
                    updataIcons.add(info.appIcon)
                    if (index < 5) {
                        BSAMAgentEventUtils.reportPointShowAndClick(
                            info.id,
                            info.pkgName,
                            1,
                            "my_game_update",
                            "/my"
                        )
                    }
                    ++index
                }
            }

            // An empty or null list hides the badge, and in that case setUpdataList is not called.
            if (updataIcons.isEmpty()) {
                mBinding.tvUpdataNuber.visibility = View.GONE
            } else {
                mBinding.tvUpdataNuber.visibility = View.VISIBLE
                ViewBindingAdapter.setUpdataList(requireView().findViewById(R.id.rl_updata),
                        updataIcons, getString(R.string.all_new))

            }
        })

        // 缓存下载数据展示
        mViewModel.mShowVectorData.observe(viewLifecycleOwner, Observer {
            // A no-op while mAdapter is still null; the first non-empty list creates the adapter
            // below, and the adapter starts from that list.
            mAdapter?.notifyDataSetChanged()
            // An empty list hides the section but does not create the adapter, so the adapter
            // first appears with real tasks.
            if (it.isNullOrEmpty() || it.size <= 0) {
                mBinding.uniqueShad.visibility = View.GONE
            } else {
                mBinding.uniqueShad.visibility = View.VISIBLE
                mBinding.tvDowloadNuber.setText(it.size.toString())
                if (mAdapter == null)
                    initAdapter()
            }

            // The expand/collapse row appears only at five or more tasks: four tasks hide it, five
            // show it.
            mAdapter?.apply {
                if(mVector.size<5){
                    mBinding.llExpandOrCollapse.visibility = View.GONE
                }else{
                    mBinding.llExpandOrCollapse.visibility = View.VISIBLE
                }
            }
        })

        // 设置首页上方menu的可见性
        mViewModel.mHeaderMenu.observe(viewLifecycleOwner, Observer {
            // The mHeaderMenu entries are handled by position: index 0 fills the menu grid, index
            // 1 the integral grid, and every later entry replaces the banner list. With four
            // entries, entry 3's banners end up shown.
            mBinding.refreshLayout.finishRefresh()
            if (it.isSuccess) {
                mBinding.loading.showContent()
                it.listData.forEachIndexed { index, home ->
                    when (index) {
                        0 -> initMenu(home.banners)
                        1 -> {
                            modelType = home.modelType
                            modelName = home.name ?: ""
                            // Login state here is whether the profile LiveData currently holds a
                            // value.
                            initIntegarl(home.banners, mViewModel.profile.value != null)
                        }
                        else -> {
                            bannerNarrowItems.clear()
                            bannerNarrowItems.addAll(home.banners ?: arrayListOf())
                            mBinding.banner.setDataList(bannerNarrowItems)
                        }
                    }
                }
            } else {
                // On failure the empty state is shown; its retry lambda, set in onCreateView, only
                // restarts the loading visuals.
                mBinding.loading.showEmpty()
            }
        })

        // Central click router. Views and adapters post the clicked view id into mClickId, and
        // each id maps to one navigation or action below.
        mViewModel.mClickId.observe(viewLifecycleOwner, Observer {
            when (it) {
                // Three different entry points open download management; rl_updata opens the same
                // page with the update title instead.
                R.id.rl_mine_unique, R.id.iv_mine_loader, R.id.llExpandOrCollapse -> {
                    //下载管理
                    val name = getString(R.string.downloader_manage)
                    CommonStartActivity.startWithDownload(name, "/my")
                }
                R.id.rl_updata -> {
                    //全部更新
                    val name = getString(R.string.game_update)
                    CommonStartActivity.startWithDownload(name, "/my")
                }
                R.id.rl_mine_gift_title -> {
                    // 游戏礼包
                    CommonStartActivity.startMyWelfarePage("gift", "/my")
                }
                R.id.rl_mine_coupon_title -> {
                    // 充值券
                    CommonStartActivity.startMyWelfarePage("coupon", "/my")
                }
                R.id.iv_msg_center -> {
                    // 消息中心
                    goMessageCenter()
                }
                R.id.rl_user_info -> {
                    // Not logged in starts the login flow. Logged in but with the profile still
                    // loading shows a toast instead of opening the profile.
                    if(mViewModel.profile.value == null){
                        mViewModel.login()
                    }else{
                        if (!loadingUserData) {
                            jumpUserInfoDetail(userProfile = mViewModel.profile.value)
                        } else {
                            Log.w(TAG, "user data loading...")
                            ToastUtils.showShort(R.string.loading)
                        }
                    }
                }
                R.id.view_vip -> {
                    // The click is reported even when vipUrl is null and no page opens.
                    BSAMAgentEventUtils.reportPointShowAndClick(0,"",2,"my_vip", "/my")
                    //会员中心
                    val url = mViewModel.vipUrl
                    if(url!=null){
                        CommonStartActivity.startLottery(url, -1, "/my")
                    }
                }
                R.id.iv_sign,  R.id.tv_have_sign ->{
                    // Navigation happens later: the integralUrl observer opens the page once a
                    // non-empty URL arrives.
                    mViewModel.getIntegralUrl_2()
                    pushPoint(1, modelType, modelName, 2)
                }
                R.id.rl_mygame_title -> {
                    // 最近玩
                    CommonStartActivity.startLatelyPlayedGamesPage("/my")
                }
                R.id.open_app -> {
                    // 打开应用
                    var pkg = ""
                    // Takes the checked game's package, and the last one wins if several are
                    // checked. With none checked, pkg stays empty and the install check below
                    // decides whether anything launches.
                    myGames.forEach {
                        if(it.isCheck){
                            pkg = it.pkgName
                        }
                    }
                    BSAMAgentEventUtils.reportPointShowAndClick(0,pkg,2,"my_game", "/my")
                    if (isAppInstalled(pkg)) {
                        AppUtils.launchApp(pkg)
                    } else {
                        Log.i(TAG, "$pkg not installed")
                    }
                }
                R.id.rl_menu_setting ->{
                    //设置
                    CommonStartActivity.startWithSetting()
                }
            }
        })

        // mPosition carries the index of the tapped game. Exactly that index becomes checked and
        // all others unchecked, so a null or out-of-range value leaves every game unchecked.
        mViewModel.mPosition.observe(viewLifecycleOwner, Observer {
            val  data =AnalyticsExposureClickEntity( pageUrl = "/my/game", subFrom = subFrom)

            // For an empty myGames the range is 0..-1, so the loop does not run.
            for(i in 0 ..(myGames.size -1)){
                if(it != null && it == i){
                    BSAMAgentEventUtils.reportPointShowAndClick(myGames[i].id?:0,myGames[i].pkgName,2,"my_game", "/my")
                    myGames[i].isCheck = true

                    mBinding.gameLately = myGames[i]
                    initMygameContenAdatper(myGames[i].contens)
                    // Only type 4 entries, the post rows built in the gameCotens observer, get a
                    // content exposure report.
                    for(content in myGames[i].contens){
                        if(content.type == 4){
                            //上报帖子内容的曝光埋点
                            BSAMAgentEventUtils.reportPostContentExposure(data, content)
                        }
                    }
                }else{
                    myGames[i].isCheck = false
                }
            }
            // Rebinds every game row so the checked highlight moves with the selection.
            myGameAdapter?.notifyItemRangeChanged(0,myGames.size)
        })

        mViewModel.mCollapsed.observe(viewLifecycleOwner, Observer {
            mBinding.isCollapsed = it
        })

        // The view model posts the task position whose delete was requested, and the confirmation
        // dialog is built from it.
        mViewModel.mDeleteDialogPosition.observe(viewLifecycleOwner, Observer {
            showDeleteDialog(it)
        })

        mViewModel.mDeletePosition.observe(viewLifecycleOwner, Observer {
            // Deletions and additions change the list the adapter already holds, so a full notify
            // is enough once a list exists.
            if (mViewModel.mShowVectorData.value != null) {
                mAdapter?.notifyDataSetChanged()
            }
        })

        mViewModel.mAddPosition.observe(viewLifecycleOwner, Observer {
            if (mViewModel.mShowVectorData.value != null) {
                mAdapter?.notifyDataSetChanged()
            }
        })

        //每日签到是否展示的状态
        mViewModel.isGameSign.observe(viewLifecycleOwner, Observer {
            // With integrals enabled, a true sign state shows the "signed" label (2) and false
            // shows the sign icon (1); with integrals disabled both are hidden (0).
            when (AppMainViewModel.isIntegralOpen) {
                true -> {
                    if (it) {
                        changeSign(2)
                    } else {
                        changeSign(1)
                    }
                }
                else -> {
                    changeSign(0)
                }
            }
        })

        // A null or empty URL is ignored; any other value opens the lottery page.
        mViewModel.integralUrl.observe(viewLifecycleOwner, Observer { url ->
            if (!url.isNullOrEmpty()) {
                CommonStartActivity.startLottery(url, -1, "/my")
            }
        })

        mViewModel.shopCityUrl.observe(viewLifecycleOwner, Observer { shop ->
            shop?.shopUrl?.let { url ->
                CommonStartActivity.startLottery(url, -1, "/my")
            }
        })

        mViewModel.couponList.observe(viewLifecycleOwner, Observer {
            // The section is shown only for a successful, non-empty result. The data is copied
            // into listCoupon, which the adapter created in initCopon keeps as its list.
            if (it.isSuccess && it.listData.isNotEmpty()) {
                mBinding.couponShad.visibility = View.VISIBLE
                listCoupon.clear()
                listCoupon.addAll(it.listData)
                initCopon(listCoupon)
            }else{
                mBinding.couponShad.visibility = View.GONE
            }
        })
        mViewModel.usableData.observe(viewLifecycleOwner, Observer {
            // Same flow as coupons, using listGift and initGift.
            if (it.isSuccess && it.listData.isNotEmpty()) {
                mBinding.giftShad.visibility = View.VISIBLE
                listGift.clear()
                listGift.addAll(it.listData)
                initGift(listGift)
            }else{
                mBinding.giftShad.visibility = View.GONE
            }
        })

        //未读消息总数
        mMessageCenterModel.unreadMessageCount.observe(viewLifecycleOwner, Observer {
            // A null value, posted on logout, clears the badge. A success with no data keeps the
            // previous count, and a failure only prints the stack trace.
            if (it == null) {
                mBinding.messageCount = null
                mBinding.executePendingBindings()
            } else if (it.isSuccess) {
                val data = it.simpleData
                if (data != null) {
                    mBinding.messageCount = data
                    mBinding.executePendingBindings()
                }
            } else {
                it.exception.printStackTrace()
            }
        })

        mViewModel.installedGamesPkgName.observe(viewLifecycleOwner, Observer {
            // Keeps only the reported packages that are actually installed, taking each app's name
            // and icon from the device and its last start time from PMUtil. pkgNames stays
            // parallel to myGames so it can be sent for game content.
            if(it.isSuccess){
                myGames.clear()
                pkgNames.clear()
                for(pkgname in it.listData){
                    if(AppUtils.isAppInstalled(pkgname)){
                        val gameName = CoreCenter.getContext().getApplicationNameByPackageName(pkgname)
                        val gameIcon = getApplicationIconByPackageName(CoreCenter.getContext(),pkgname)
                        // New entries start with id 0, unchecked and with an empty content list;
                        // the gameCotens observer fills contens later.
                        val gameLately = GameLately(id = 0, pkgname, gameName,"", "",0L, gameIcon,false ,ArrayList<GameContenData>())
                        gameLately.setTime(PMUtil.getAPPLastStartTime(context, pkgname))
                        pkgNames.add(pkgname)
                        myGames.add(gameLately)
                    }
                }

                // Sorted by last start time, newest first: times 300, 100 and 200 end up ordered
                // 300, 200, 100. The first game is then checked and bound as the selected one.
                if(myGames.size > 1){
                    // 最近启动的排在前面
                    myGames.sortWith(Comparator { o1, o2 -> o2.getTime().compareTo(o1.getTime()) })
                }
                if(myGames.size>0){
                    myGames.get(0).isCheck =true
                    mBinding.gameLately = myGames.get(0)
                }
                // The section is hidden when nothing was reported or nothing reported is
                // installed. Otherwise the game content is requested and the game row is built.
                if (it.listData.isNullOrEmpty() || myGames.isNullOrEmpty()) {
                    mBinding.mygameShad.visibility = View.GONE
                }else{
                    mBinding.mygameShad.visibility = View.VISIBLE
                    mViewModel.getGamesActivitys(pkgNames)
                    initMyGame()
                }
            }else{
                // A failed request hides the section but leaves myGames as it was.
                mBinding.mygameShad.visibility = View.GONE
            }
        })

        mViewModel.gameCotens.observe(viewLifecycleOwner, Observer {
            if(it.isSuccess){
                // Matches content to games by package name. Each match clears the game's contents
                // first, so if two entries share a package, the later one replaces the earlier.
                for(game in myGames){
                    for(content in it.listData){
                        if(game.pkgName == content.pkgName){
                            game.contens.clear()
                            // Adds up to four rows per game, each only when its count or id is
                            // positive: type 1 coupons, type 2 gifts, type 3 activity, type 4
                            // post. Coupon 2, Gift 0, an activity with id 5 and a post with id 0
                            // give two rows, of types 1 and 3.
                            if(content.Coupon > 0){
                                val data = GameContenData(0, "", "", 0, content.pkgName, content.Coupon, 0)
                                data.type = 1
                                game.contens.add(data)
                            }

                            if(content.Gift > 0){
                                val data = GameContenData(0, "", "", 0, content.pkgName, 0, content.Gift)
                                data.type = 2
                                game.contens.add(data)
                            }

                            if(content.Activity.id > 0){
                                val data = GameContenData(content.Activity.id, content.Activity.title, content.Activity.activityUrl, content.Activity.activityType, content.pkgName, 0, 0)
                                data.type = 3
                                game.contens.add(data)
                            }

                            if(content.post.id > 0){
                                val data = GameContenData(content.post.id, content.post.title, "", 0, content.pkgName, 0, 0)
                                data.type = 4
                                game.contens.add(data)
                            }
                        }
                    }
                }
                // Rebuilds the content list for the checked game now that its contents are filled.
                initMyGameConten()
            }else{
                it.exception.printStackTrace()
            }
        })
    }


    /*** BannerListener ***/
    private fun initBannerListener(){
        // The item argument is ignored; the view is built from bannerNarrowItems[position], so
        // position must be valid for that list.
        mBinding.banner.setViewFactory(object : BannerView.ViewFactory<Any?> {
            override fun create(item: Any?, position: Int, viewGroup: ViewGroup): View {
                Log.i("bannerItems", "position::$position")
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(viewGroup.context), R.layout.item_narrow_pic_banner, viewGroup, false) as ItemNarrowPicBannerBinding
                val banner = BannerModel(banner = bannerNarrowItems[position] as Banner)
                binding.bannerItem = banner
                // Every banner item shares the same lazily built analytics entity and the shared
                // click handler.
                binding.param = bannerParam
                binding.onClick = OnClickAdapter.sharedInstance
                binding.executePendingBindings()
                return binding.root
            }
        })
        mBinding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                // On each page selection, an exposure is reported for the banner on screen.
                // content_id is empty when feedId is 0, and the map is filtered through
                // filterEffectiveMap before sending.
                if(bannerNarrowItems.isNotEmpty()){
                    val banner = bannerNarrowItems[position]
                    var map = mutableMapOf<String, Any?>()
                    map.put("page_url", "/my")
                    map.put("tab_name", "banner")
                    map.put("model_type", banner.superType)
                    map.put("model_name",banner.superName)
                    map.put("content_type",banner.jumpType)
                    map.put("content_id",if (banner.feedId == 0) "" else banner.feedId.toString())
                    map.put("action",1)
                    map.put("package", banner.appInfo?.pkgname?:"" )
                    map = BSAMAgentEventUtils.filterEffectiveMap(map)
                    VerticalAnalytics.onEvent(1770004L, map)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 积分菜单埋点上报
     */
    internal fun pushPoint(typeOnly: Int, modelTpye: Int, modelName: String?, action : Int){
        // Credit analytics event for the integral menu. model_name is left out when null, and the
        // route source from AgentEnv is attached as "from".
        var map = mutableMapOf<String, Any>()
        map.put("page_url", "/my")
        map.put("tab_name", "integral_menus")
        if(modelName != null){
            map.put("model_name", modelName)
        }
        map.put("model_type", modelTpye)
        map.put("action", action)
        map.put("type",typeOnly)
        map.put("from", AgentEnv.routeSource)
        VerticalAnalytics.onEvent(EVENT_CREDIT, map)
    }

    /**
     * Reports only data[start], and only when the list has more than end items: start 0 and end 2
     * need at least three. Jump type 21 reports type 2, jump type 22 reports type 3, and any other
     * jump type sends nothing.
     */
    internal fun addPoint(data: List<Banner>, start: Int, end: Int) {
        if (data.isNotEmpty() && data.size > end) {
            if (data[start].jumpType == 21) {
                pushPoint(2, data[start].superType, data[start].superName, action = 1)
            } else if (data[start].jumpType == 22) {
                pushPoint(3, data[start].superType, data[start].superName, action = 1)
            }
        }
    }

    /**
     * A null list changes nothing; an empty list hides the integral line. Otherwise the point
     * count is taken from the first banner's integralPoints.
     */
    internal fun initIntegarl(data: List<Banner>?, isLogin: Boolean) {
        data?.let {
            if (data.isNotEmpty() && data.size > 0) {
                mBinding.integarlLine.visibility = View.VISIBLE
                mBinding.tvMyIntegralNuber.text = data[0].integralPoints.toString()
                // If the new list has the same size and the same ids in the same order, the method
                // returns early, which also skips the notify at the end.
                if (oldIntgeralData != null && oldIntgeralData?.size == data.size) {
                    // 数据未变化时不重建适配器
                    val count = oldIntgeralData?.size
                    var changed = false
                    for (i in 0 until count!!) {
                        if (oldIntgeralData?.get(i)?.id != data[i].id) {
                            changed = true
                            break
                        }
                    }
                    if (!changed) {
                        return
                    }
                }
                oldIntgeralData = data
                mIntgeralAdapter =
                    MineIntgeralAdapter(
                        activity,
                        mViewModel, data
                    )
                mIntgeralAdapter?.setHasStableIds(true)
                // The column count is the item count, capped at three: two items give two columns,
                // five give three.
                var spanCount = if (data.size > 3) 3 else data.size
                mBinding.integralRecycler.layoutManager = CustomGridLayoutManager(requireContext(), spanCount)
                mBinding.integralRecycler.setNestedScrollingEnabled(false)
                (mBinding.integralRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                // This two-argument setAdapter also takes an IntegralPointAction built from the
                // same list and this fragment.
                mBinding.integralRecycler.setAdapter(mIntgeralAdapter, IntegralPointAction(data, this))
            } else {
                Log.i(TAG, "integraList size = ${data.size}")
                mBinding.integarlLine.visibility = View.GONE
            }
        }
        mIntgeralAdapter?.notifyDataSetChanged()
    }

    /**
     * The first call casts the list to ArrayList and hands that instance to the adapter, so a list
     * of another type throws here. Later calls copy the new items into the adapter's own list.
     */
    internal fun initMenu(data: List<Banner>?) {
        data?.let {
            if (mMenuAdatper == null) {
                mMenuAdatper = MineMenuAdapter(activity, mViewModel, data as ArrayList<Banner>)
                mMenuAdatper?.setHasStableIds(true)
                mBinding.menuListRecylce.setLayoutManager(
                    CustomGridLayoutManager(
                        requireContext(),
                        4
                    )
                )
                mBinding.menuListRecylce.setNestedScrollingEnabled(false)
                (mBinding.menuListRecylce.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                mBinding.menuListRecylce.setAdapter(mMenuAdatper)
            } else {
                mMenuAdatper?.data?.clear()
                mMenuAdatper?.data?.addAll(data)
                mMenuAdatper?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Creates the adapter once around the list passed in, then reports exposure for at most the
     * first two gifts on every call.
     */
    private fun initGift(data: ArrayList<MineGiftList>?) {
        data?.let {
            if (mGiftAdapter == null) {
                mGiftAdapter = GiftMineAdapter(CoreCenter.getContext(), data, "/my")
                val dividerItemDecoration = RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(0.36f), Color.parseColor("#eeeff0"), false)
                mBinding.giftRecycler.addItemDecoration(dividerItemDecoration)
                mBinding.giftRecycler.layoutManager = MyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                mBinding.giftRecycler.setNestedScrollingEnabled(false)
                (mBinding.giftRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                mBinding.giftRecycler.setAdapter(mGiftAdapter)
            }
            for ((i, coupon) in data.withIndex()) {
                if (i < 2) {
                    BSAMAgentEventUtils.reportPointShowAndClick(
                            coupon.ID,
                            coupon.pkgName,
                            1,
                            "my_gift",
                            "/my"
                    )
                } else {
                    break
                }

            }
        }

        mGiftAdapter?.notifyDataSetChanged()
    }

    /**
     * Same flow as initGift, using the coupon list and the "my_coupon" exposure key.
     */
    private fun initCopon(data: MutableList<CouponMine>?) {
        data?.let {
            if (mCouponAdapter == null) {
                mCouponAdapter = CouponMineAdapter(CoreCenter.getContext(), data as ArrayList<CouponMine>)
                val dividerItemDecoration = RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(0.36f), Color.parseColor("#eeeff0"), false)
                mBinding.couponRecycler.addItemDecoration(dividerItemDecoration)
                mBinding.couponRecycler.layoutManager = MyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                mBinding.couponRecycler.setNestedScrollingEnabled(false)
                (mBinding.couponRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                mBinding.couponRecycler.setAdapter(mCouponAdapter)
            }
            for ((i, coupon) in data.withIndex()) {
                if (i < 2) {
                    BSAMAgentEventUtils.reportPointShowAndClick(
                            coupon.id,
                            coupon.pkgName.orEmpty(),
                            1,
                            "my_coupon",
                            "/my"
                    )
                } else {
                    break
                }

            }
        }
        mCouponAdapter?.notifyDataSetChanged()
    }

    fun goMessageCenter(){
        // Opens the message center only when online; otherwise it shows the network error toast.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                CommonStartActivity.startMessageCenterPage()
            }
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * 0 hides both views, 1 shows only the sign icon, and 2 shows only the signed label. Any other
     * value leaves them unchanged.
     */
    private fun changeSign(type: Int){
        when(type == 0){
            true ->{
                mBinding.ivSign.visibility = View.GONE
                mBinding.tvHaveSign.visibility = View.GONE
            }

            else ->{
                when(type == 1){
                    true ->{
                        mBinding.ivSign.visibility = View.VISIBLE
                        mBinding.tvHaveSign.visibility = View.GONE
                    }
                    else ->{
                        if (type == 2) {
                            mBinding.ivSign.visibility = View.GONE
                            mBinding.tvHaveSign.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Package names of the installed games kept in myGames, in insertion order; sent to
     * getGamesActivitys.
     */
    private var pkgNames: ArrayList<String> = ArrayList()
    /**
     * Runs on the main looper. Message 1 reloads the header menus; creditUpdateEvent posts it with
     * a delay.
     */
    private val handler: Handler = object :Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1){
                //刷新数据
                mViewModel.getHeaderMenus()
            }
        }
    }
    private fun initAdapter() {
        Log.i("MineViewModel", "initAdapter")
        // The adapter is built from the current mShowVectorData list. Its delete, button and item
        // callbacks go straight to the view model by position.
        if (mViewModel.mShowVectorData.value != null) {
            mAdapter = DownloadStatusAdapter(activity, mViewModel.mShowVectorData.value!!, object :
                    DownloadStatusAdapter.ClickListener {
                override fun onDelete(position: Int) {
                    mViewModel.deleteTask(position)
                }

                override fun onButtonClick(position: Int) {
                    mViewModel.buttonClick(position)
                }

                override fun onItemClick(position: Int) {
                    mViewModel.viewDetail(position)
                }
            }, param = AnalyticsExposureClickEntity(pageUrl ="/my", tabName = "/downloading"))
            // Adds a thin divider between rows and disables nested scrolling so the list scrolls
            // with the outer NestedScrollView.
            val dividerItemDecoration = RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(0.36f), Color.parseColor("#eeeff0"), false)
            mBinding.uniqueRecycler.addItemDecoration(dividerItemDecoration)
            mBinding.uniqueRecycler.layoutManager = MyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            mBinding.uniqueRecycler.setNestedScrollingEnabled(false)
            (mBinding.uniqueRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mBinding.uniqueRecycler.setAdapter(mAdapter)
        }
    }

    private fun jumpUserInfoDetail(userProfile: UserProfile?) {

        // Both a connection and a unionId are required. A missing unionId also shows the network
        // error toast.
        val unionId = userProfile?.unionId
        if (NetworkUtils.isConnected() && unionId != null) {
            CommonStartActivity.startProfilePage(unionId, "/my")
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * Nothing is shown for a null profile. Confirming passes the profile to compatibleLogout, and
     * cancelling only dismisses the dialog.
     */
    private fun showLogoutConfirmDialog(userProfile: UserProfile?) {
        userProfile?.let {
            AlertDialog.Builder(requireContext(), R.style.SharkAlertDialogTheme)
                .setMessage(R.string.dialog_confirm_logout)
                .setPositiveButton(R.string.dialog_btn_logout) { dialog, which ->
                    mViewModel.compatibleLogout(it)
                }
                .setNegativeButton(R.string.dialog_btn_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with unregister in onDestroyView, so the subscription lasts exactly as long as
        // the view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Unregistering and clearing the receiver here lets the next registerNetChangeReceiver
        // start fresh.
        netReceiver?.let { context?.unregisterReceiver(it) }
        netReceiver = null
    }

    /**
     * Tab显示时恢复状态栏模式并上报积分菜单曝光，隐藏时切回深色状态栏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // When shown, the light status bar is restored only if the title is still white, using the
        // same 9dp threshold as the scroll listener. When hidden, the status bar is switched to
        // dark text.
        super.onHiddenChanged(hidden)
        if(!hidden){
            Log.i(TAG, "appminefragment visible")
            val height = SizeUtils.dp2px(91.8f).toFloat()
            val alphaRank = (height - mBinding.nestViewMine.scrollY) * 1f
            if(alphaRank >= SizeUtils.dp2px(9f)){
                setStatusBarLightMode(activity as Activity, false)
            }
            // With no header-menu value yet, nothing else happens.
            val homeMenu = mViewModel.mHeaderMenu.value?.run {
                this
            } ?: return
            // The integral exposure needs a successful result with at least two entries, because
            // entry 1 is the integral menu.
            if (!homeMenu.isSuccess || homeMenu.listData.size <= 1) return
            val modelNameType = homeMenu.listData[1].name
            val modelTypeType = homeMenu.listData[1].modelType

            if(AppMainViewModel.isIntegralOpen){
                pushPoint(1,modelTypeType,modelNameType, action = 1)
            }
        }else{
            setStatusBarLightMode(activity as Activity, true)
        }
    }

    /**************************** EventBus Method ****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Flag 1, logged in, reloads every account-dependent section. Flag 0, logged out, clears
        // the profile, resets the sign view and posts null to clear the unread badge. Any other
        // flag only reloads the header menus.
        Log.i(TAG, "onAccountChangeEvent")
        when (event.flag) {
            1 -> {
                mViewModel.getUserProfile()
                mViewModel.getVipUrl_2()
                mViewModel.getGameSign()
                mViewModel.getCoupon(0, mViewModel.LOAD_LIMIT)
                mViewModel.getInstalledGamesByAppMode()
                mViewModel.getGiftMineList(true)
            }
            0 -> {
                mViewModel.setUserProfile(null)
                /*未登录的时候签到要显示*/
                if(AppMainViewModel.isIntegralOpen){
                    changeSign(1)
                }else{
                    changeSign(0)
                }
                mMessageCenterModel.unreadMessageCount.postValue(null)

            }
        }
        // Header menus reload for every flag, so the integral grid follows the new login state.
        mViewModel.getHeaderMenus()
    }

    /**
     * Sticky, so the last SelfUpdateEvent posted before registration is delivered as soon as
     * register runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun isSelfUpdate(event: SelfUpdateEvent) {
        mViewModel.isSelfUpdate.postValue(event.isSelfUpdate)
        mViewModel.notifyChange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isSubscribeChangeEvent(event: SubscribeChangeEvent) {
        Log.i(TAG, "isSubscribeChangeEvent[${event.isSubscribe}]")
        // This preference flag is written in several handlers here but not read in this class; the
        // profile reload is what refreshes the header.
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftStatusChanged(event: GiftReceivedEvent) {
        Log.i(TAG, "giftStatusChanged")
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
        mViewModel.getGiftMineList(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun couponStatusChanged(event: CouponReceiveEvent) {
        Log.i(TAG, "couponStatusChanged")
        mViewModel.getCoupon(0, mViewModel.LOAD_LIMIT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun creditUpdateEvent(event: CreditUpdateEvent) {
        // Reloads the header menus 2000ms later through the handler. Each event queues its own
        // message, so three events cause three reloads.
        Log.i(TAG, "CreditUpdateEvent")
        //延迟2000ms再读
        handler.sendMessageDelayed(Message.obtain().apply {
            what = 1
        }, 2000)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun postStatusChanged(event: PostStatusChangedEvent) {
        Log.i(TAG, "postStatusChanged[${event.flag}]")
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameUpdateIgnoreEvent(event: UpdateIgnoreEvent) {
        Log.i(TAG, "onGameUpdateIgnoreEvent[${event.pkg}]")
        mViewModel.getUpdateData()
    }

    /**
     * 这里没有增量更新数据，所以ProfileUpdateEvent和FollowUserEvent都会触发全量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(event: ProfileUpdateEvent) {
        Log.i(TAG, "onProfileUpdateEvent")
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        // 删除帖子不增量更新了，重新刷新列表
        SPUtils.getInstance().put("sp_mine_force_refresh", true)
        mViewModel.getUserProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntegralChangeEvent(event: IntegralChangeEvent) {
        // A false change flag is ignored; a true one reloads the sign state and the header menus.
        if(event.change){
            //签到
            mViewModel.getGameSign()
            //每日任务
            mViewModel.getHeaderMenus()
        }
    }

    private fun initMyGame(){
        // Built once around myGames. Since that list is refilled in place, the reassignment in the
        // else branch keeps the same instance.
        if(myGameAdapter == null){
            myGameAdapter = MyGameAdapter(activity, mViewModel , myGames)
            mBinding.mygameRecycler.layoutManager = MyLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            mBinding.mygameRecycler.isNestedScrollingEnabled = false
            (mBinding.mygameRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mBinding.mygameRecycler.adapter = myGameAdapter
        }else{
            myGameAdapter?.data = myGames
        }
        // Game section exposure is reported on each rebuild, that is, on each successful
        // installed-games result.
        BSAMAgentEventUtils.reportPointShowAndClick(
            0,"",1,"my_game", "/my")
        myGameAdapter?.notifyItemRangeChanged(0,myGames.size)
    }


    private fun initMygameContenAdatper(contens: ArrayList<GameContenData>){
        // An empty content list hides the recycler; otherwise the adapter is created or given the
        // new list, then refreshed.
        if(contens.isNotEmpty()){
            mBinding.mygameContentRecycler.visibility = View.VISIBLE

            if(myGameContenAdapter == null){
                 myGameContenAdapter = MineGameContenAdapter(activity, contens)
                mBinding.mygameContentRecycler.layoutManager = MyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                mBinding.mygameContentRecycler.isNestedScrollingEnabled = false
                (mBinding.mygameContentRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                mBinding.mygameContentRecycler.adapter = myGameContenAdapter
            }else{
                myGameContenAdapter?.games = contens
            }
            myGameContenAdapter?.notifyDataSetChanged()
        }else{
            mBinding.mygameContentRecycler.visibility = View.GONE
        }
    }

    private fun initMyGameConten(){
        // Shows the first checked game's contents; with no game checked, nothing is rebound.
        for(game in myGames){
            if(game.isCheck){
                mBinding.gameLately = game
                initMygameContenAdatper(game.contens)
                return
            }
        }
    }

    inner class NetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acts only on a change from disconnected to connected. Repeated broadcasts while
            // online are ignored because isLastConnected is already true.
            val curConnect = NetworkUtils.isConnected()
            if (curConnect && isLastConnected != curConnect) {
                // The profile is reloaded only when no user load is in progress; the header menus
                // reload on every reconnect.
                if (!loadingUserData) {
                    // 网络切换同步一下个人信息
                    mViewModel.getUserProfile(true)
                }
                mViewModel.getHeaderMenus()
            }
            isLastConnected = curConnect
        }
    }
    /**
     * 注册网路广播监听
     */
    private var isLastConnected = true
    /**
     * The live receiver, or null. isLastConnected, declared just above, is reset from the current
     * network state at each registration.
     */
    private var netReceiver: NetReceiver? = null
    private fun registerNetChangeReceiver() {
        // Drops any earlier receiver so repeated initData calls keep a single registration.
        netReceiver?.let { context?.unregisterReceiver(it) }
        val receiver = NetReceiver()
        netReceiver = receiver
        val filter = IntentFilter()
        isLastConnected = NetworkUtils.isConnected()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        /*有线*/
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED")
        // These two actions cover wired connection changes; the Wi-Fi actions below cover wireless
        // ones.
        filter.addAction("android.net.ethernet.STATE_CHANGE")
        /*WiFi*/
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // Registered without a handler, so onReceive runs on the main thread, where the LiveData
        // loads are requested.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        context?.registerReceiver(receiver, filter)
    }
}
