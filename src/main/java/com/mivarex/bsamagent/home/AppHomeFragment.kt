package com.mivarex.bsamagent.home

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.util.AdHelper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs

class AppHomeFragment: BaseMainFragment<FragmentHomeBinding>() {

    private fun showFloatBall(data: AdInfo, resource: Drawable) {
        // Action type 1: exposure
        BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 1)
        // Stores the shown ad as "id_updatedTime", for example "5_170".
        SPUtils.getInstance().put("float_ball_id_update_time", "${data.id}_${data.updatedTime}")
        SPUtils.getInstance().put("float_ball_show_time", System.currentTimeMillis())
        val analyticsExposureClickEntity = AnalyticsExposureClickEntity(from = "/floatball_ad", subFrom = subFrom)
        BSAMAgentEventUtils.recordPageExposure(analyticsExposureClickEntity)
        if (data.jumpType == 12 || data.jumpType == 4) {
            BSAMAgentEventUtils.reportPostContentExposure(analyticsExposureClickEntity,data)
        }
        var downX = 0
        var downY = 0
        var lastX = 0
        var lastY = 0
        binding.rlHomeAd.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Raw screen coordinates are used because the view moves under the finger.
                // View-local coordinates would shift on every move.
                val x = event.rawX
                val y = event.rawY
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = x.toInt()
                        lastY = y.toInt()
                        downX = lastX
                        downY = lastY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = x - lastX
                        var dy = y - lastY

                        // 检测事件是否为上下滑动
                        if (abs(dx) < abs(dy)) {
                            dy = v.y + dy
                            val viewParent = v.parent
                            if (viewParent != null) {
                                val viewGroup = viewParent as ViewGroup
                                val topTabHeight = SizeUtils.dp2px(79F)
                                // Keeps the ball 79 dp below the parent's top and fully above its
                                // bottom. With no parent, the position is not clamped.
                                if (dy < topTabHeight) {
                                    dy = topTabHeight.toFloat()
                                } else if (dy > viewGroup.height - v.height) {
                                    dy = (viewGroup.height - v.height).toFloat()
                                }
                            }
                            v.y = dy
                        }
                        // The last point is updated even after a horizontal move, so each dy is
                        // the delta since the previous event.
                        lastX = x.toInt()
                        lastY = y.toInt()
                    }

                    MotionEvent.ACTION_UP -> {
                        //判断点击事件，还是滑动事件
                        if (abs(x - downX).toInt() < 2 && abs(y - downY).toInt() < 2) {
                            Log.i("OnClickAdapter: ", "type:${data.jumpType}")
                            val analyticsExposureClickEntity = AnalyticsExposureClickEntity(
                                from = "/floatball_ad",
                                subFrom = subFrom,
                                adName = data.id,
                                adType = data.jumpType.toString(),
                                jumpType = data.jumpTypeID.toString()
                            )
                            // Action type 2: click
                            BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 2)
                            AdHelper.openAd(CoreCenter.context, data, "/floatball_ad", analyticsExposureClickEntity)
                        }
                    }

                    else -> {}
                }
                // Every event is consumed so that MOVE and UP keep arriving after DOWN.
                return true
            }
        })
        binding.ivHomeAd.setImageDrawable(resource)
        binding.rlHomeAd.visibility = View.VISIBLE
        binding.ivCancel.setOnClickListener {
            binding.rlHomeAd.visibility = View.GONE
            // Action type 3: close
            BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 3)
        }
    }
}
