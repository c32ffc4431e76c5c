/*
 * Shows the apps that have pending upgrades, lets the user update, ignore or delete each one, and
 * offers a one-click button that starts, pauses or continues all updates. Three lists are kept
 * index-aligned: mUpdateApps holds the rows, mAppStatusList holds their download statuses, and
 * items is the adapter data, with the update rows first, then one EmptyData header, then
 * recommended Game entries. onRefreshData fills the lists from the download manager, and the
 * manager's status callbacks rewrite statuses or drop finished rows. Most of these changes end in
 * isShowEmpty and checkOneClickUpdate, which toggle the empty layout and recompute the one-click
 * state that drives the button's label and click action.
 */
package com.mivarex.bsamagent.promoter

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.EmptyData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.event.GameUpdateEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.ClickTimeCheckUtils
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.FragmentUpdateManageBinding
import com.mivarex.bsamagent.promoter.delegate.RecommendListDelegate
import com.mivarex.bsamagent.promoter.delegate.UpdateHeaderDelegate
import com.mivarex.bsamagent.promoter.delegate.UpdateListDelegate
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdateManageFragment : Fragment() {

    /**
     * Main dispatcher used for every launchSilent block here and handed to UpdateListDelegate, so
     * list and adapter changes made in these blocks run on the UI thread.
     */
    private val uiContext = Dispatchers.Main

    private lateinit var binding: FragmentUpdateManageBinding

    /**
     * Scoped to the activity, so the recommendation LiveData and UpdateHeaderDelegate share one
     * instance with the host activity.
     */
    private val model: UpdateManagerModel by activityViewModels()

    /**
     * Status of each update row, at the same index as its entry in mUpdateApps. The same ArrayList
     * object is passed to UpdateListDelegate, so updating or removing an entry here also changes
     * what the delegate reads.
     */
    private var mAppStatusList = ArrayList<APPStatus>()

    /**
     * The update rows. An index here is also that row's index in items and mAppStatusList, which
     * every removeAt(position) below relies on.
     */
    val mUpdateApps = ArrayList<UpdateExpandableStatus>()

    private lateinit var adapter: MultiTypeAdapter
    /**
     * Adapter data: update rows at 0..n-1, then EmptyData(0), then Game entries. Because the
     * update rows lead, a position in mUpdateApps addresses the same row in items.
     */
    internal val items = ArrayList<Any>()

    /**
     * Cached recommendations, so onRefreshData can re-append them instead of requesting them
     * again.
     */
    private val recommendData = ArrayList<Game>()
    /**
     * Source tag written into built Tasks and into the analytics entities for download requests.
     */
    private val subFrom = "my_update"

    private val mOnStatusChangedListener = object : OnStatusChangedListener {
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            Log.v(TAG, "download status changed -> pkg:$pkg status:$status")
            // -1 when the package has no row. The size check also skips a status write if
            // mAppStatusList is shorter than mUpdateApps.
            val position = getPosition(pkg)
            if (position != -1 && position < mAppStatusList.size) {
                mAppStatusList[position] = status
            }
            // The adapter refresh and button recompute run on Dispatchers.Main, and only for
            // packages that have a row.
            launchSilent(Dispatchers.Main) {
                if (position != -1) {
                    activity?.apply {
                        if (!isDestroyed) {
                            // The status index equals the adapter index because the update rows
                            // lead the items list.
                            adapter.notifyItemChanged(position)
                        } else {
                            Log.v(TAG, "activity is destroyed")
                        }
                    } ?: kotlin.run {
                        Log.v(TAG, "activity is null")
                    }
                    checkOneClickUpdate()
                }
            }
        }

        override fun onAppTaskStatusChanged(status: TaskStatus) {
            Log.v(TAG, "onAppTaskStatusChanged: $status")
            // Only Finished changes the lists. The emptiness check and button recompute below
            // still run for every status.
            when (status) {
                is TaskStatus.Finished -> {
                    try {
                        // first throws NoSuchElementException when no row has this package; it is
                        // caught, so an unknown package removes nothing and leaves the three lists
                        // in step.
                        val updateStatus = mUpdateApps.first { it.model.pkgName == status.task.pkgName }
                        val position = getPosition(status.task.pkgName)
                        mUpdateApps.remove(updateStatus)
                        items.removeAt(position)
                        mAppStatusList.removeAt(position)
                        // Shown in the "updating" label through refreshOneClickUpdateState.
                        finishedTaskCount++
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
            isShowEmpty()
            checkOneClickUpdate()
        }

    }

    /**
     * Positions come from UpdateListDelegate and index mUpdateApps directly, so they stay valid
     * only while the three lists remain aligned.
     */
    private var listener: SetOnClickListener = object : SetOnClickListener {
        override fun onItemClickListener(position: Int) {
            val updateApps = mUpdateApps[position]
            startPromotionDetail(updateApps.model.pkgName, false, position)
        }

        override fun onIgnoreClickListener(position: Int) {
            deleteTask(position, true)
        }

        override fun onUpdateClickListener(position: Int) {
            updateTask(position)
        }

        override fun onDeleteTask(position: Int) {
            deleteTask(position, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both registrations are undone in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this)
        Injection.provideCoreDownloadManager(requireContext()).addOnStatusChangedListener(mOnStatusChangedListener)
        val map = mutableMapOf<String, Any>()
        map["page_url"] = "/my/update"
        // Sends a page event tagged with this screen's page_url.
        VerticalAnalytics.onEvent(1770002L, map)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_update_manage,
            container,
            false
        )
        // The layout's event variable receives an EventClick, whose onClickUpdate dispatches on
        // mCurrentState.
        binding.event = EventClick()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it assigns the lateinit adapter, which onRefreshData,
        // isShowEmpty and the LiveData observer all use.
        initView(requireContext())
        initData()
        subscribeUI()
    }

    private fun initView(context: Context) {
        binding.recycler.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MultiTypeAdapter(items).apply {
                // Inside apply, "adapter" refers to the RecyclerView property, so the fragment
                // field has to be set through this@UpdateManageFragment.
                this@UpdateManageFragment.adapter = this
                register(
                    UpdateExpandableStatus::class.java,
                    UpdateListDelegate(context, uiContext, mAppStatusList, listener)
                )
                register(EmptyData::class.java, UpdateHeaderDelegate(context, model))
                register(
                    Game::class.java,
                    RecommendListDelegate(
                        AnalyticsExposureClickEntity(
                            pageUrl = "/my/update",
                            scopeUrl = "/update_recommend_list",
                        )
                    )
                )
            }
        }
    }


    private fun subscribeUI() {
        // On success, the cached list and every Game entry in items are replaced. Removing only
        // Game instances keeps the update rows and header in front, so row positions are
        // unchanged.
        model.recommendData.observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess) {
                recommendData.clear()
                this.recommendData.addAll(response.listData)
                this.items.apply {
                    removeIf {
                        it is Game
                    }
                    addAll(response.listData)
                }
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(getString(R.string.network_error_tips))
            }
        })
    }

    private fun initData() {
        onRefreshData()
    }

    /**
     * Adds to mUpdateApps only, never removes from it. A package that the download manager no
     * longer reports keeps its row until it finishes or is deleted here.
     */
    private fun onRefreshData() {
        launchSilent(uiContext) {
            activity?.apply {
                val provideCoreDownloadManager = Injection.provideCoreDownloadManager(this)
                val entries = provideCoreDownloadManager.updateApps.entries
                for ((pkgName, usApp) in entries) {
                    // Duplicates are detected by equality of the UpgradeApp models. For example,
                    // if the manager reports A, B and this app's own package, and A already has a
                    // row, only B is appended, along with its queried status.
                    val containsKey = mUpdateApps.any { it.model == usApp }
                    if (!containsKey && pkgName != CoreCenter.getContext().packageName) {
                        mUpdateApps.add(UpdateExpandableStatus(usApp))
                        mAppStatusList.add(Injection.provideCoreDownloadManager(this).queryAppStatus(pkgName))
                    }
                }
                Log.i(TAG, "onRefreshData_mUpdateApps = $mUpdateApps")
                // items is rebuilt from scratch, which drops any Game entries. They are re-added
                // below, either from the cache or by the observer after a fetch.
                items.apply {
                    clear()
                    addAll(mUpdateApps)
                    add(EmptyData(0))
                }
                isShowEmpty()
                checkOneClickUpdate()
            }
            // An empty cache triggers a fetch, and the observer appends the results. Otherwise the
            // cached games go back after the header.
            if (recommendData.size.equals(0)) {
                model.getGameRecommend()
            } else {
                items.addAll(recommendData)
                adapter.notifyDataSetChanged()
            }

        }


    }

    fun deleteTask(position: Int, ignore: Boolean) {
        Log.i(TAG, "deleteTask_position = $position--ignore = $ignore---- mUpdateApps.size = $mUpdateApps")
        context?.let { ctx ->
            if (!ignore) {
                // The dialog looks up the row of this app again when Delete is tapped, since
                // other rows may have been removed meanwhile.
                val model = mUpdateApps[position].model
                val contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_delete_task, null)
                val dialog = AlertDialog.Builder(ctx).create()
                dialog.setView(contentView)
                dialog.setCanceledOnTouchOutside(false)

                val mTvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
                val mTvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
                val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)

                tvTitle.text = ctx.getString(R.string.delete_task_confirm_title, model.appName)
                mTvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                mTvDelete.setOnClickListener {
                    dialog.dismiss()
                    val currentPosition = mUpdateApps.indexOfFirst { it.model == model }
                    if (currentPosition != -1) {
                        deleteTaskInternal(currentPosition, ignore)
                    }
                }
                dialog.show()
                val dialogWindow = dialog.window
                // Shows the dialog as a full-width sheet at the bottom with a transparent
                // background. The window attributes are changed after show().
                dialogWindow?.let { window ->
                    window.setBackgroundDrawableResource(android.R.color.transparent) //去除黑色边角
                    window.setGravity(Gravity.BOTTOM) //设置显示的位置
                    //让对话框宽度和屏幕宽度一样
                    val lp = window.attributes //取得对话框属性集
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.attributes = lp //设置生效
                }
            } else {
                // Ignoring needs no confirmation and uses the given position immediately.
                deleteTaskInternal(position, ignore)
            }
        }
    }

    private fun deleteTaskInternal(position: Int, ignore: Boolean) {
        Log.i(TAG, "deleteTaskInternal_position = $position--ignore = $ignore---- mUpdateApps.size = $mUpdateApps")
        context?.let {
            val model = mUpdateApps[position].model
            val pkgName = model.pkgName
            // Ignoring goes through ignoreAppUpgrade and shows a toast. Deleting calls
            // removeAppUpgrade for the package instead.
            if (ignore) {
                Injection.provideCoreDownloadManager(it).ignoreAppUpgrade(it, pkgName)
                ToastUtils.showShort(R.string.update_has_been_ignored)
            } else {
                Injection.provideCoreDownloadManager(it).removeAppUpgrade(pkgName)

            }
            // Must run before the removals below, because it reads mUpdateApps[position]. It
            // yields null when the model has no download URL, and then no download task is
            // removed.
            val task = buildTaskFromPromotion(position)
            task?.let { realTask ->
                Injection.provideCoreDownloadManager(it).removeDownloadTask(realTask)
            }
            // Removing the same index from all three lists keeps them aligned.
            mUpdateApps.removeAt(position)
            items.removeAt(position)
            mAppStatusList.removeAt(position)
            isShowEmpty()
            checkOneClickUpdate()
        }
    }

    /**
     * The last Task built by updateTask.
     */
    private var task: Task? = null

    fun updateTask(position: Int) {
        launchSilent(uiContext) {
            activity?.apply {
                task = buildTaskFromPromotion(position)
                val model = mUpdateApps[position].model
                // The download starts only when isClickTimeShort(1000L, pkgName) returns false for
                // this package. A row without a download URL gives a null task and also does
                // nothing.
                if (!ClickTimeCheckUtils.isClickTimeShort(1000L, model.pkgName)) {
                    task?.run {
                        Injection.provideCoreDownloadManager(CoreCenter.getContext())
                            .autoHandleDownload(
                                this,
                                model,
                                AnalyticsExposureClickEntity(
                                    pageUrl = "/my/update",
                                    requestCode = this@UpdateManageFragment.subFrom,
                                    scopeUrl = "/update_list"
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Returns null when downloadUrl is null. Otherwise it copies the model's fields into a Task
     * with source AgentEnv.routeSource and subFrom, passes it through inspectAttribute, and copies
     * brief into appDesc when present. The sixth constructor argument is 1 here but 0 in
     * startDownloadWithoutWifi.
     */
    private fun buildTaskFromPromotion(
        position: Int
    ): Task? {
        val model = mUpdateApps[position].model
        val downloadUrl = model.downloadUrl ?: return null
        val pkgName = model.pkgName
        val appName = model.appName
        val iconUrl = model.appIcon
        val source = AgentEnv.routeSource
        val md5 = model.apkHash
        val versionCode = model.versionCode.toString()
        val fileSize = model.size
        val result = Task(
            pkgName, appName, iconUrl, downloadUrl, -1L, 1, from = source, subFrom = subFrom,
            apkHash = md5, versionCode = versionCode, apkSize = fileSize, startupType = 4
        ).inspectAttribute()
        model.brief?.let { result.appDesc = it }
        return result
    }

    /**
     * Row callbacks raised by UpdateListDelegate. Each receives the row's index in mUpdateApps.
     */
    interface SetOnClickListener {
        fun onItemClickListener(position: Int)

        fun onIgnoreClickListener(position: Int)

        fun onUpdateClickListener(position: Int)

        fun onDeleteTask(position: Int)
    }


    private fun startPromotionDetail(pkg: String, autoInstall: Boolean, position: Int) {
        Log.i(
            TAG,
            "startPromotionDetail__pkg = $pkg --- position = $position"
        )
        // The detail screen opens only while the fragment is attached. Callers here always pass
        // autoInstall as false.
        if (context != null) {
            CommonStartActivity.startGameDetail(pkg, subFrom = "/my/update", isAutoInstall = autoInstall)
        } else {
            Log.i(TAG, "start promotion detail failed")
        }
    }

    /**
     * Set once a batch download starts. Afterwards an idle button shows "continue" instead of
     * "update all".
     */
    private var updateAllStarted = false

    /**
     * Total size of the rows that can be updated, recomputed from zero on each
     * checkOneClickUpdate.
     */
    private var updateAppSize = 0L

    /**
     * Written only by refreshOneClickUpdateState. EventClick reads it to choose between pausing
     * and updating.
     */
    private var mCurrentState = STATE_UPDATE_ALL

    private fun updateAllTasks() {
        Log.e(TAG, "updateAllTasks")
        launchSilent(uiContext) {
            activity?.apply {
                // Eligible rows are stored under dense keys 0..count-1, so later loops can read
                // updateList[i] for i below size(). For example, rows A (None, URL), B
                // (Downloading) and C (Paused, URL) give 0→A and 1→C.
                val updateList =
                    SparseArray<Pair<UpgradeApp, APPStatus>>()
                var count = 0
                mUpdateApps.forEachIndexed { index, item ->
                    val model = item.model
                    val status = mAppStatusList[index]
                    val downloadUrl = model.downloadUrl
                    if (!downloadUrl.isNullOrEmpty() && isTaskUpdateEnabled(status)) {
                        updateList.put(count, Pair(model, status))
                        count++
                    } else {
                        Log.e(TAG, "${model.appName} update disabled, download url is empty?: ${downloadUrl.isNullOrEmpty()}")
                    }
                }
                Log.i(TAG, "oneClickUpdate count: $count")
                // When no row is eligible, nothing is shown and updateAllStarted stays unchanged.
                if (updateList.size() > 0) {
                    showOneClickUpdateDialog(updateList)
                }
            }
        }
    }

    private fun showOneClickUpdateDialog(updateList: SparseArray<Pair<UpgradeApp, APPStatus>>) {
        Log.i(TAG, "showOnClickUpdateDialog")
        val ctx = context
        if (ctx != null) {
            // Only on mobile data does the user confirm first. On any other connection the batch
            // starts at once, and updateAllStarted is set in both paths.
            if (NetworkUtils.isMobileData()) {
                // 当前为移动网络
                val messageTxt = try {
                    var totalSize = 0L
                    val size = updateList.size()
                    for (i in 0 until size) {
                        // Sizes are strings: for example, "1000", "2000" and null sum to 3000 for
                        // SizeUtil.getGameSize. A size that cannot be parsed throws, is caught,
                        // and leaves the title empty.
                        val fileSize = updateList[i].first.size
                        if (!fileSize.isNullOrEmpty()) {
                            totalSize += fileSize.toLong()
                        }
                    }
                    ctx.getString(R.string.update_new_version_tip_mobile, SizeUtil.getGameSize(totalSize))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val builder = AlertDialog.Builder(ctx).setTitle(messageTxt)
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.setting_item_4_update_immediately) { dialog, _ ->
                        dialog.dismiss()
                        startDownloadWithoutWifi(updateList = updateList)
                        updateAllStarted = true
                    }
                val alertDialog = builder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
            } else {
                startDownloadWithoutWifi(updateList = updateList)
                updateAllStarted = true
            }
        } else {
            Log.i(TAG, "show onclick update dialog failed for context is null")
        }
    }

    /**
     * The updating label shows finishedTaskCount, and the idle label shows updateAppSize, so
     * checkOneClickUpdate must recompute that size before calling this.
     */
    private fun refreshOneClickUpdateState(state: Int) {
        Log.i(TAG, "refreshHeaderState: $state")
        mCurrentState = state
        when (state) {
            STATE_UPDATING -> binding.tvOneClickUpdate.text = getString(R.string.updating, finishedTaskCount)
            STATE_CONTINUE -> binding.tvOneClickUpdate.text = getString(R.string.app_continue_download)
            else -> binding.tvOneClickUpdate.text =
                getString(R.string.update_all, SizeUtil.getGameSize(updateAppSize))
        }
    }

    private fun pauseAllTasks() {
        Log.i(TAG, "pauseAllTasks")
        context?.let {
            // Stops every download through cancelAllDownloadTask, not only the ones started from
            // this screen.
            Injection.provideCoreDownloadManager(it.applicationContext).cancelAllDownloadTask(it)
        }
    }

    /**
     * Runs for the whole batch, whether on Wi-Fi or after the mobile-data confirmation. Each entry
     * with a download URL gets a Task built like buildTaskFromPromotion and is passed to
     * startDownload.
     */
    private fun startDownloadWithoutWifi(
        updateList: SparseArray<Pair<UpgradeApp, APPStatus>>
    ) {
        context?.let { ctx ->
            val size = updateList.size()
            for (i in 0 until size) {
                val model = updateList[i].first
                val status = updateList[i].second
                val downloadUrl = model.downloadUrl
                if (!downloadUrl.isNullOrEmpty()) {
                    val pkgName = model.pkgName
                    val appName = model.appName
                    val iconUrl = model.appIcon
                    val source = AgentEnv.routeSource
                    val md5 = model.apkHash
                    val versionCode = model.versionCode.toString()
                    val fileSize = model.size
                    val task = Task(
                        pkgName, appName, iconUrl, downloadUrl, -1L, 0,
                        from = source, subFrom = subFrom, apkHash = md5, versionCode = versionCode,
                        apkSize = fileSize, startupType = 4
                    ).inspectAttribute()
                    model.brief?.let { brief -> task.appDesc = brief }
                    Injection.provideCoreDownloadManager(ctx.applicationContext)
                        .startDownload(
                            task, model,
                            params = AnalyticsExposureClickEntity(
                                pageUrl = "/my/update",
                                requestCode = subFrom
                            )
                        )
                }
            }
        }
    }

    /**
     * A null status makes the cast throw, so callers must pass a real status. Updated counts as
     * updatable only when its status field is non-zero.
     */
    private fun isTaskUpdateEnabled(status: APPStatus?): Boolean {
        val uiStatus = status as APPStatus
        return uiStatus is APPStatus.None
                || uiStatus is APPStatus.Paused
                || uiStatus is APPStatus.NeedUpdate
                || (uiStatus is APPStatus.Updated && uiStatus.status != 0)
    }

    /**
     * Statuses that mean a download or install is in progress. checkOneClickUpdate tests these
     * before isTaskUpdateEnabled, so a processing row never adds to updateAppSize.
     */
    private fun isTaskProcessing(status: APPStatus?): Boolean {
        val uiStatus = status as APPStatus
        return uiStatus is APPStatus.Connecting
                || uiStatus is APPStatus.Downloading
                || uiStatus is APPStatus.WaitingWiFi
                || uiStatus is APPStatus.Waiting
                || uiStatus is APPStatus.Installing
    }

    private fun checkOneClickUpdate() {
        Log.i(TAG, "checkOneClickUpdate")
        activity?.apply {
            updateAppSize = 0L
            val updateList = mUpdateApps

            val size = updateList.size
            var processingTaskCount = 0
            for (i in 0 until size) {
                // Guards against mUpdateApps and mAppStatusList having different lengths.
                if (i < mUpdateApps.size && i < mAppStatusList.size) {
                    val model = updateList[i].model
                    val status = mAppStatusList[i]
                    when {
                        isTaskProcessing(status) -> {
                            processingTaskCount++
                        }
                        isTaskUpdateEnabled(status) -> {
                            try {
                                val fileSize = model.size
                                // For example, A (Downloading) and B (None, size "500") give
                                // processingTaskCount 1 and updateAppSize 500, so the state
                                // becomes UPDATING. A size that cannot be parsed adds nothing for
                                // that row.
                                if (!fileSize.isNullOrEmpty()) {
                                    updateAppSize += fileSize.toLong()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                            Log.i(TAG, "one click check: [${model.appName}, status: $status] pause disabled")
                        }
                    }
                }
            }

            // Any processing row means UPDATING. Otherwise the state is CONTINUE if a batch was
            // started earlier, or UPDATE_ALL if not.
            if (processingTaskCount > 0) {
                refreshOneClickUpdateState(STATE_UPDATING)
            } else {
                refreshOneClickUpdateState(if (updateAllStarted) STATE_CONTINUE else STATE_UPDATE_ALL)
            }

            Log.i(TAG, "checkOneClickUpdate processingTaskCount: $processingTaskCount")
        }
    }

    /**
     * Click target bound in the layout. UPDATING pauses everything, UPDATE_ALL and CONTINUE start
     * a batch, and any other value is only logged.
     */
    inner class EventClick {
        fun onClickUpdate() {
            when (mCurrentState) {
                STATE_UPDATING -> pauseAllTasks()
                STATE_UPDATE_ALL, STATE_CONTINUE -> updateAllTasks()
                else -> Log.i(TAG, "current state: $mCurrentState")
            }
        }
    }

    /**
     * Scans the whole list and returns the last matching index, or -1 when no row has the package.
     */
    fun getPosition(pkg: String): Int {
        var pos = -1
        mUpdateApps.forEachIndexed { index, item ->
            if (pkg == item.model.pkgName) {
                pos = index
            }
        }
        return pos
    }

    /**
     * Counts rows removed as Finished. It only ever increases here.
     */
    internal var finishedTaskCount = 0

    internal fun isShowEmpty() {
        // With no rows left, the empty layout is shown, the button hidden, and a
        // GameUpdateEvent(false, null) posted. This fragment also receives that event, which just
        // shows the empty layout again.
        if (mUpdateApps.isEmpty()) {
            binding.layoutUpgradeEmpty.visibility = View.VISIBLE
            binding.tvOneClickUpdate.visibility = View.GONE
            adapter.notifyDataSetChanged()
            EventBus.getDefault()
                .post(GameUpdateEvent(false, null))
            if (context != null) {
                Injection.provideCoreDownloadManager(context!!).showUpgradeTip(false)
            }

        } else {
            // The adapter is refreshed only while the activity exists and is not destroyed.
            activity?.apply {
                if (!isDestroyed) {
                    binding.layoutUpgradeEmpty.visibility = View.GONE
                    binding.tvOneClickUpdate.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                } else {
                    Log.v(TAG, "activity is destroyed")
                }
            } ?: kotlin.run {
                Log.v(TAG, "activity is null")
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameUpdateEvent(event: GameUpdateEvent) {
        Log.i(TAG, "onGameUpdateEvent_event = $event")
        // A true event merges new upgrades through onRefreshData. A false event only shows the
        // empty layout and leaves the lists unchanged.
        if (event.isGameUpdate) {
            onRefreshData()
        } else {
            binding.layoutUpgradeEmpty.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate. The download listener is removed only while
        // a context is available.
        EventBus.getDefault().unregister(this)
        context?.let {
            Injection.provideCoreDownloadManager(it)
                .removeStatusChangedListener(mOnStatusChangedListener)
        }
    }

    companion object {
        /**
         * Values of mCurrentState: idle ("update all"), a download in progress, and idle after a
         * batch was started.
         */
        private const val STATE_UPDATE_ALL = 0
        private const val STATE_UPDATING = 1
        private const val STATE_CONTINUE = 2

        const val TAG = "UpdateManageFragment"
    }
}
