/*
 * Collects the launch helpers for the detail screens. Each one builds an Intent, fills in the
 * extra keys the target screen reads, logs its main id and starts it from the given context. A
 * null context means nothing is started. Four helpers name their target class directly, while
 * startLottery relies on an action string, so whichever activity declares that action receives it.
 */
package com.mivarex.bsamagent.detail

import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.bsamagent.core.CommonIntentConstant
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.detail.ui.EquipmentBoxFloorPageActivity
import com.mivarex.bsamagent.detail.ui.FloorPageActivity
import com.mivarex.bsamagent.detail.ui.bulletin.CampaignBulletinActivity

class CommentIntentUtil {
    companion object {
        private var TAG = "CommentIntentUtil"

        /**
         * The extra keys mix CommonIntentConstant names with literal strings such as
         * "promotion_pkg_name", and the receiving screen must read the same spelling. isBox
         * defaults to true here, while startAnnouncementDetail defaults it to false.
         */
        fun startGameDetail(context: Context?, pkg: String, modelType: Int, modelName: String, isBox: Boolean = true, tab: String = "", isAutoInstall: Boolean = false) {
            Log.i(TAG, "startGameDetail_pkg = $pkg")
            val intent = Intent(context,DetailActivity::class.java).apply {
                putExtra("promotion_pkg_name", pkg)
                putExtra(CommonIntentConstant.MODEL_TYPE, modelType)
                putExtra(CommonIntentConstant.MODEL_NAME, modelName)
                putExtra(CommonIntentConstant.TAB, tab)
                putExtra(CommonIntentConstant.AUTOINSTALL, isAutoInstall)
                putExtra(CommonIntentConstant.ISBOX, isBox)
            }
            context?.startActivity(intent)
        }

        fun startBoxFloorPage(context: Context?, floorPageId: Int) {
            Log.i(TAG, "startBoxFloorPage = $floorPageId")
            val intent = Intent(context,EquipmentBoxFloorPageActivity::class.java).apply {
                // The box floor page receives its id under RANKID, not under a floor-specific key.
                putExtra(CommonIntentConstant.RANKID, floorPageId)
            }
            context?.startActivity(intent)
        }

        fun startFloorPage(context: Context?, floorPageType: Int, title: String, rankId: Int) {
            Log.i(TAG, "startFloorPage:::floorPageType = $floorPageType")
            val intent = Intent(context,FloorPageActivity::class.java).apply {
                putExtra("listFloorPageType", floorPageType)
                putExtra("listPageName", title)
                putExtra("listResourceId", rankId)
                // ISBOX is always true for a generic floor page, and there is no parameter to
                // change it.
                putExtra(CommonIntentConstant.ISBOX, true)
            }
            context?.startActivity(intent)
        }

        fun startAnnouncementDetail(context: Context?, feedId: Int,isBox: Boolean = false) {
            Log.i(TAG, "startAnnouncementDetail_feedId = $feedId")
            val intent = Intent(context,CampaignBulletinActivity::class.java).apply {
                putExtra(CommonIntentConstant.ACTID, feedId)
                putExtra(CommonIntentConstant.ISBOX, isBox)
            }
            context?.startActivity(intent)
        }

        fun startLottery(context: Context?, url: String,feedId: Int) {
            Log.i(TAG, "startLottery feedId = $feedId -- url = $url")
            // This is an implicit intent: if no installed activity handles the action,
            // startActivity throws ActivityNotFoundException.
            val intent = Intent("com.mivarex.bsamagent.action.LOTTERY").apply {
                putExtra(CommonIntentConstant.URL, url)
                putExtra(CommonIntentConstant.ACTID, feedId)
            }
            context?.startActivity(intent)
        }
    }
}
