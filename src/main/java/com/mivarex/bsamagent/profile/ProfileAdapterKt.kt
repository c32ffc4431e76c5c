/*
 * Styles a follow button from its data-bound follow status, switching background, text color and
 * label together.
 */
@file:JvmName("ProfileAdapterKt")

package com.mivarex.bsamagent.profile

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.mivarex.bsamagent.R

@BindingAdapter("setUserFollowBtn")
fun setUserFollowBtn(view: TextView, followStatus: Boolean) {
    // true means already followed and gives gray text with the followed label; false gives green
    // text with the follow label.
    if (followStatus) {
        view.background = view.context.getDrawable(R.drawable.bg_btn_user_followed)
        view.setTextColor(view.context.getColor(R.color.gray))
        view.text = view.context.getString(R.string.followed)
    } else {
        view.background = view.context.getDrawable(R.drawable.bg_btn_user_follow_not)
        view.setTextColor(view.context.getColor(R.color.green_00d062))
        view.text = view.context.getString(R.string.follow)
    }
}
