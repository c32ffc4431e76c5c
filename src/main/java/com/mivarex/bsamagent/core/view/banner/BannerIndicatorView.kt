/*
 * Shows one dot per item, each an ImageView with the same drawable, and marks only the current dot
 * as selected. Callers drive it through the IndicatorListener callbacks: initIndicator rebuilds
 * the dots from a list, then switchChange moves the selection. Calling switchChange before any
 * dots exist does nothing, because there are no children to select.
 */
package com.mivarex.bsamagent.core.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivarex.bsamagent.core.R

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), BannerView.IndicatorListener {

    private val mPointDrawableResId = R.drawable.bg_indicator_my

    /*
    * 传递需要布局的容器和数据
    * */
    private fun <T> init(list: List<T>) {
        // Clearing first means a repeated initIndicator replaces the old dots rather than adding
        // more.
        this.removeAllViews()
        var params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(12, 0, 12, 0) // 4个参数按顺序分别是左上右下
        // With zero or one item no dots are added, so the indicator stays empty.
        if (list.size > 1) {
            for (i in list.indices) {
                val view = ImageView(context)   //图片容器
                view.layoutParams = params      //图片距离设置
                view.setImageResource(mPointDrawableResId) //添加默认图片
                this.addView(view) //添加到容器
            }
            //默认选中第一个
            switchToPoint(0)
        }

    }

    /**
     * 设置指针
     * @param newCurrentPoint 选中的指示点下标
     */
    private fun switchToPoint(newCurrentPoint: Int) {
        // 只有滑到的指示点处于选择状态，并刷新
        for (i in 0 until childCount) {
            // An index outside 0 until childCount leaves every dot unselected.
            getChildAt(i).isSelected = i == newCurrentPoint
            getChildAt(i).requestLayout()
        }
    }


    override fun switchChange(position: Int) {
        switchToPoint(position)
    }

    override fun <Item> initIndicator(list: List<Item>) {
        init(list)
    }


}
