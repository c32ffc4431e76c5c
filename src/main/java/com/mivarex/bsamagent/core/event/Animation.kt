/*
 * Holds the views, context, coordinator root and Lottie view for one animation. Only
 * isShowAnimation can change; every other field is fixed and nullable.
 */
package com.mivarex.bsamagent.core.event

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView

data class Animation(
    var isShowAnimation: Boolean,
    val fromView: View?,
    val toView: View?,
    val context: Context?,
    val rootView: CoordinatorLayout?,
    val lottieView: LottieAnimationView?
)
