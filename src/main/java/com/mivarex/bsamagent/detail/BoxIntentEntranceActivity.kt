/*
 * Acts as an invisible trampoline for deep links. It copies the incoming URI's query parameters
 * into its string fields, turns the numeric type into one of three launches through
 * CommentIntentUtil (campaign bulletin, game detail or floor page), and finishes itself whenever a
 * needed number is missing or unparsable. A successful launch does not finish it directly; onPause
 * closes it once the launched screen covers it, so it does not stay in the back stack.
 */
package com.mivarex.bsamagent.detail

import android.os.Bundle
import android.util.Log
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.RouteDirection.FLOOR_TYPE_BOX
import com.mivarex.bsamagent.core.arouter.RouteDirection.TYPE_CAMPAIGN_BULLETIN
import com.mivarex.bsamagent.core.arouter.RouteDirection.TYPE_DETAIL
import com.mivarex.bsamagent.core.arouter.RouteDirection.TYPE_FLOOR_PAGE

class BoxIntentEntranceActivity: BaseActivity() {
    private val TAG = "BoxIntentEntrance"
    var type = ""

    //用来分流
    var pkgName = ""
    var floorPageType = ""
    var title = ""
    var modelType = ""
    var modelName = ""
    var feedId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentData()
        // The link must carry a numeric type to choose a branch; otherwise the screen just
        // closes.
        startToActivity(type.toIntOrNull() ?: return finish())
    }

    private fun readIntentData() {
        // With no URI every field keeps its empty default, so the numeric check in onCreate closes
        // the screen.
        intent.data?.let {
            type = it.getQueryParameter("type")?:""
            pkgName = it.getQueryParameter("pkgName")?:""
            floorPageType = it.getQueryParameter("floorPageType")?:""
            title = it.getQueryParameter("title")?:""
            // An absent modelType becomes "-1" so the detail branch still gets a number to
            // convert.
            modelType = it.getQueryParameter("modelType")?:"-1"
            modelName = it.getQueryParameter("modelName")?:""
            feedId = it.getQueryParameter("feedId")?:""
        }
        Log.i(TAG, "type = $type  ---- pkgName = $pkgName --- floorPageType = $floorPageType --- title = $title ---- modelType = $modelType ---- modelName = $modelName--- feedId = $feedId")
    }

    private fun startToActivity(type: Int) {
        if (type == TYPE_CAMPAIGN_BULLETIN) {
            // finish() returns Unit, so "?: return finish()" both closes the screen and leaves
            // this method when the id is not numeric.
            CommentIntentUtil.startAnnouncementDetail(this, feedId.toIntOrNull() ?: return finish(), true)
        } else if (type == TYPE_DETAIL) {
            CommentIntentUtil.startGameDetail(this, pkgName, modelType.toInt(), modelName)
        } else if (type == TYPE_FLOOR_PAGE) {
            if ((floorPageType.toIntOrNull() ?: return finish()) == FLOOR_TYPE_BOX) {
                CommentIntentUtil.startBoxFloorPage(this, feedId.toIntOrNull() ?: return finish())
            } else {
                // floorPageType was already parsed in the check above, so toInt sees the same
                // numeric text here; feedId is passed as the rank id.
                CommentIntentUtil.startFloorPage(this, floorPageType.toInt(), title, feedId.toIntOrNull() ?: return finish())
            }
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

}
