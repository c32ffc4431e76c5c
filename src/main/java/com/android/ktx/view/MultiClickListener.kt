/*
 * Runs action only after the target view has been clicked doActionAfterTimes times, each click
 * within millisecondInterval ms of the one before. The state for each view is kept in
 * Views.clickMap under getViewId. It is a Triple of the required count, the clicks so far and the
 * time of the last click. In single-click mode the same map acts as a throttle.
 */
package com.android.ktx.view

import android.view.View

internal class MultiClickListener(
    private val targetView: View,
    private val doActionAfterTimes: Int,
    private val millisecondInterval: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewId = getViewId(targetView)

        //取出targetView之前的累积点击次数信息
        val tripleClickInfo: Triple<Int, Int, Long>? = Views.clickMap[viewId]

        // Counts below 1 are treated as 1, so 0 or a negative count behaves as a single click.
        val doActionAfterTime = if (doActionAfterTimes < 1) 1 else doActionAfterTimes

        val nowTime = System.currentTimeMillis()

        if (doActionAfterTime == 1) {
            //如果是1代表单击：
            //1、没有点击记录信息，即第一次点击,做一次点击操作
            //2、时间超过设定间隔算作单击，做一次点击操作。
            if (tripleClickInfo == null || (nowTime - tripleClickInfo.third >= millisecondInterval)) {
                // A click within the interval of the last run skips this block and changes
                // nothing, so rapid clicks give at most one action per interval.
                action()
                //保存当前时间，用来计算下次点击事件时间
                Views.clickMap[viewId] = Triple(1, 1, nowTime)
                return
            }

        } else {
            //如果是非1代表多击：
            //1、没有点击记录信息，即第一次点击,保存到clickMap中
            if (tripleClickInfo == null) {
                Views.clickMap[viewId] = Triple(doActionAfterTime, 1, nowTime)
                return
            }

            //2、不是第一次点击, 且与上次时间超过设定间隔，重新计数：保存当前次点击信息
            if (nowTime - tripleClickInfo.third >= millisecondInterval) {
                Views.clickMap[viewId] = Triple(doActionAfterTime, 1, nowTime)
                return
            }

            // 3、与上次点击在设定时间内, 当前是第(n)次点击, 且n< 设定总次数，此时刷新方法最后一次点击时间   点击事件+1
            val rebuildTripleClickInfo = tripleClickInfo.copy(second = tripleClickInfo.second + 1, third = nowTime)
            Views.clickMap[viewId] = rebuildTripleClickInfo

            //4、当前是第n次点击, 若n== 设定总次数，做一次点击操作，
            if (rebuildTripleClickInfo.second == rebuildTripleClickInfo.first) {
                action()
                Views.clickMap.remove(viewId)
            }
        }
    }
}
