/*
 * Shows the user's recently played games. The model supplies package names, and the activity keeps
 * those installed on the device and orders them by last start time. It then asks the model for
 * each game's coupons, gifts, activities and posts and attaches them to the rows. onCreate records
 * a page exposure, registers both LiveData observers, sets up the views and starts the first load.
 * The first observer fills items and pkgNames and requests content, the second rebuilds each row's
 * contens, and both end in initAdapter, which also reports post exposures.
 */
package com.mivarex.bsamagent.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.GameLately
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.getApplicationNameByPackageName
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityLatelyPlayerBinding
import com.mivarex.bsamagent.util.getApplicationIconByPackageName
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils

class LatelyPlayerActivity : BaseActivity() {

  private lateinit var mModel: LatelyPlayerModel
  private lateinit var binding: ActivityLatelyPlayerBinding
  private val items: ArrayList<GameLately> = arrayListOf()
  private val pkgNames: ArrayList<String> = arrayListOf()

  private var latelyPlayerAdapter: LatelyPlayerAdapter? = null

  /**
   * Read by calculateParam and by every exposure callback, so it must be set before onCreate
   * reaches calculateParam to be recorded.
   */
  @JvmField //ARouter:jump params
  var subFrom: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_lately_player)
    mModel = ViewModelProvider(this).get(LatelyPlayerModel::class.java)
    calculateParam()
    initObservers()
    initView()
    initData()
  }

  private fun calculateParam() {
    val analyticsExposureEntity = AnalyticsExposureClickEntity("/my/game", subFrom)
    BSAMAgentEventUtils.recordPageExposure(analyticsExposureEntity)
  }

  private fun initView() {
    // The trailing lambda reruns initData, so a reload from the loading view shows the spinner
    // again and refetches.
    binding.loading.init(emptyImage = R.drawable.img_empty,
        emptyText = getString(R.string.data_empty_try_later)) { initData() }
    binding.toolbar.findViewById<TextView>(R.id.tv_title).text = getString(R.string.my_game)
    binding.toolbar.findViewById<ImageView>(R.id.image_back).setOnClickListener {
      finish()
    }
  }

  private fun initData() {
    binding.loading.showLoading()
    mModel.getInstalledGamesByAppMode()
  }

  private fun initObservers() {
    mModel.installedGamesPkgName.observe(this, Observer {
      if (it.isSuccess) {
        // Items are rebuilt from scratch on each emission, and only packages that AppUtils reports
        // as installed are kept.
        items.clear()
        it.listData.forEach { pkgName ->
          if (AppUtils.isAppInstalled(pkgName)) {
            val gameName = CoreCenter.getContext().getApplicationNameByPackageName(
                pkgName)
            val icon = getApplicationIconByPackageName(
                CoreCenter.getContext(),
                pkgName)
            val gameLately = GameLately(0, pkgName, gameName, "", "", 0L,
                icon, false, arrayListOf())
            // The row's ordering key is the last start time PMUtil reads for that package; the
            // other constructor values are placeholders.
            gameLately.setTime(PMUtil.getAPPLastStartTime(this@LatelyPlayerActivity, pkgName))
            pkgNames.add(pkgName)
            items.add(gameLately)
          }
        }
          // Sorts descending, most recent first: times 300, 100, 200 become 300, 200, 100. Lists
          // of zero or one item are left as they are.
          if(items.size > 1){
              items.sortWith(object : Comparator<GameLately> {
                  override fun compare(o1: GameLately, o2: GameLately): Int {
                      return compareValues(o2.getTime(), o1.getTime())
                  }
              })
          }

          // If the model returns packages but none are installed, for example three names all
          // uninstalled, items is empty and the empty state is shown instead of a list.
          if (it.listData.isNotEmpty() && items.isNotEmpty()) {
          binding.loading.showContent()
          // Content is requested for the kept packages and the list is shown at once; rows get
          // their coupons, gifts, activities and posts when gameCotens emits.
          mModel.getGamesActivitys(pkgNames)
          initAdapter()
        } else {
          binding.loading.showEmpty()
        }
      } else {
        // On failure the error state replaces the spinner, whose animation is stopped explicitly,
        // and a toast is shown; items keeps whatever it held before.
        binding.loading.showNetError()
        AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        ToastUtils.showShort(R.string.network_error_tips)
        it.exception.printStackTrace()
      }
    })
    mModel.gameCotens.observe(this, {
      if (it.isSuccess) {
        // Each row's contens is cleared before refilling, so repeated emissions don't duplicate
        // entries. A matching entry adds up to four items in a fixed order: coupon type 1, gift
        // type 2, activity type 3, post type 4. For example, Coupon 2, Gift 0, Activity.id 5 and
        // post.id 0 yield types 1 and 3.
        items.forEach { gameLately ->
          gameLately.contens.clear()
          it.listData.forEach { gameLatelyContent ->
            if (gameLately.pkgName == gameLatelyContent.pkgName) {
              if (gameLatelyContent.Coupon > 0) {
                val curGameLatelyContent = GameContenData(id = 0, title = "", activityUrl = "",
                    activityType = 0, pkgName = gameLatelyContent.pkgName,
                    coupon = gameLatelyContent.Coupon, gift = 0)
                curGameLatelyContent.type = 1
                gameLately.contens.add(curGameLatelyContent)
              }
              if (gameLatelyContent.Gift > 0) {
                val curGameLatelyContent = GameContenData(id = 0, title = "", activityUrl = "",
                    activityType = 0, pkgName = gameLatelyContent.pkgName,
                    coupon = 0, gift = gameLatelyContent.Gift)
                curGameLatelyContent.type = 2
                gameLately.contens.add(curGameLatelyContent)
              }
              if (gameLatelyContent.Activity.id > 0) {
                val curGameLatelyContent = GameContenData(id = gameLatelyContent.Activity.id,
                    title = gameLatelyContent.Activity.title,
                    activityUrl = gameLatelyContent.Activity.activityUrl,
                    activityType = gameLatelyContent.Activity.activityType,
                    pkgName = gameLatelyContent.pkgName,
                    coupon = 0, gift = 0)
                curGameLatelyContent.type = 3
                gameLately.contens.add(curGameLatelyContent)
              }
              if (gameLatelyContent.post.id > 0) {
                val curGameLatelyContent = GameContenData(id = gameLatelyContent.post.id,
                    title = gameLatelyContent.post.title,
                    activityUrl = "", activityType = 0,
                    pkgName = gameLatelyContent.pkgName,
                    coupon = 0, gift = 0)
                curGameLatelyContent.type = 4
                gameLately.contens.add(curGameLatelyContent)
              }
            }
          }
        }
        // Refreshes the rows so the new contens appear, and creates the adapter first if none
        // exists yet.
        initAdapter()
      } else {
        // On failure, rows keep the contens they already had and only the stack trace is printed.
        it.exception.printStackTrace()
      }
    })
  }

  private fun initAdapter() {
    // The adapter and RecyclerView setup run once; later calls skip straight to the range
    // notification.
    if (latelyPlayerAdapter == null) {
      latelyPlayerAdapter = LatelyPlayerAdapter(this, items)
      binding.myGameRecycler.layoutManager = MyLinearLayoutManager(this, RecyclerView.VERTICAL,
          false)
      // Change animations are turned off below so the full-range refresh doesn't crossfade every
      // row; the cast throws if the animator isn't a SimpleItemAnimator.
      binding.myGameRecycler.isNestedScrollingEnabled = false
      (binding.myGameRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      binding.myGameRecycler.setAdapter(latelyPlayerAdapter) { isVisibleToUser, position ->
        val analyticsExposureEntity = AnalyticsExposureClickEntity("/my/game", subFrom)
        // The size check skips positions past the current list, and only the type-4 entries of a
        // visible row are reported.
        if (isVisibleToUser && items.size > position) {
          val data = items[position].contens
          data.forEach {
            // type 4 marks post content
            if (it.type == 4) {
              BSAMAgentEventUtils.reportPostContentExposure(analyticsExposureEntity, it)
            }
          }
        }
      }
    }
    // Covers every row, whether the adapter was just created or new contens arrived.
    latelyPlayerAdapter?.notifyItemRangeChanged(0, items.size)
  }
}
