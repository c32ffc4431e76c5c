/*
 * Static helpers that animate views. Two helpers hook an AppBarLayout offset listener that turns
 * the scroll offset into a 0..1 fraction and then sets translation, alpha and scale. One grows a
 * RelativeLayout child's height and then hands the height back to WRAP_CONTENT. Two start and stop
 * an endless spin. The download effect puts a bitmap copy of the source view into the root layout
 * and flies it along a curve to a Lottie view. Once the flight stops, it shrinks the target view,
 * plays the Lottie animation and posts an AnimationStatusEvent.
 */
package com.mivarex.bsamagent.core.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.bsamagent.core.event.AnimationStatusEvent
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class AnimationUtil {

    companion object {

        /**
         * 设置背景图片的放大和透明动画
         * */
        fun addMineLayoutAnimation(view: View?, appBarLayout: AppBarLayout) {
            appBarLayout.addOnOffsetChangedListener { appBarLayout1, offset ->
                if (view != null) {
                    // 滑动时，视图随偏移平移并淡出
                    val percentage = abs(offset * 1f) / appBarLayout.totalScrollRange
                    // The fraction is NaN when both offset and totalScrollRange are 0, which gives
                    // 0/0, so those frames are skipped.
                    if (percentage.isNaN()) {
                        Log.w("AppUtil", "offset is NaN")
                    } else {
                        view.translationY = view.height * percentage
                        // The view fades 5/4 as fast as it scrolls, so it is fully transparent at
                        // 80% collapse. For example, percentage 0.4 gives alpha 0.5 and
                        // translationY equal to 0.4 of the view height.
                        view.alpha = 1 - percentage * 5 / 4
                        // 滑动时，视图随偏移缩小
                        val scale = 1 - percentage * 0.25 * 5 / 4
                        view.scaleX = scale.toFloat()
                        view.scaleY = scale.toFloat()
                    }
                }
            }
        }

        /**
         * 设置用户信息面板的放大缩小动画
         * */
        fun addUserInfoPanelAnimation(view: View?, appBarLayout: AppBarLayout) {
            appBarLayout.addOnOffsetChangedListener { appBarLayout1, offset ->
                if (view != null) {
                    val percentage = abs(offset * 1f) / appBarLayout.totalScrollRange
                    if (percentage.isNaN()) {
                        Log.w("AppUtil", "offset is NaN")
                    } else {
                        // 滑动时，视图随偏移缩小
                        val scale = 1 - percentage * 0.25 * 5 / 4
                        view.scaleX = scale.toFloat()
                        view.scaleY = scale.toFloat()
                    }
                }
            }
        }

        /**
         * 展开动画
         * */
        fun expandAnimate(view: View?, start: Int, end: Int) {
            // The view's layout params must be RelativeLayout.LayoutParams. The same lp object is
            // changed on every frame and at the end.
            val lp = view?.layoutParams as RelativeLayout.LayoutParams
            val animator = ValueAnimator.ofInt(start, end)
            animator.duration = 300
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                lp.height = value
                view?.requestLayout()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The fixed pixel height is only needed during the animation. Afterwards the
                    // view goes back to sizing itself to its content.
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view?.layoutParams = lp
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animator.start()
        }

        fun startLoadingAnimation(view: View?) {
            val rotateAnimation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            val lin = LinearInterpolator()
            rotateAnimation.interpolator = lin
            rotateAnimation.duration = 1000
            // A repeatCount of -1 repeats forever, so the spin stops only when
            // stopLoadingAnimation clears it.
            rotateAnimation.repeatCount = -1
            rotateAnimation.fillAfter = true
            view?.animation = rotateAnimation
            view?.startAnimation(rotateAnimation)
        }

        fun stopLoadingAnimation(view: View?) {
            view?.clearAnimation()
        }

        fun addDownloadAnim(fromView: View?, toView: View?, context: Context, rootView: CoordinatorLayout?, lottieView: LottieAnimationView?) {
            if (lottieView == null || toView == null || fromView == null || rootView == null)
                return
            val toLocation = IntArray(2)
            lottieView.getLocationInWindow(toLocation)
            // The landing point is shifted left by half the Lottie view's width. The vertical
            // position stays at the view's top edge in window coordinates.
            toLocation[0] = toLocation[0] - lottieView.width / 2
            val fromLocation = IntArray(2)
            fromView.getLocationInWindow(fromLocation)
            val path = Path()
            path.moveTo(fromLocation[0].toFloat(), fromLocation[1].toFloat())
            // The control point is at the target's x and the source's y. The path therefore leaves
            // sideways before it bends toward the target.
            path.quadTo(toLocation[0].toFloat(), fromLocation[1].toFloat(), toLocation[0].toFloat(), toLocation[1].toFloat())
            val moveBtn = RoundedImageView(context)
            moveBtn.scaleType = ImageView.ScaleType.CENTER_CROP
            moveBtn.setCornerRadius(
                    (fromView.width / 4).toFloat()
            )
            moveBtn.mutateBackground(true)
            moveBtn.setOval(false)
            moveBtn.setTileModeX(Shader.TileMode.REPEAT)
            moveBtn.setTileModeY(Shader.TileMode.REPEAT)
            moveBtn.setImageBitmap(getBitmapFromView(fromView))
            val lp: CoordinatorLayout.LayoutParams
            // The flying copy has the source view's size and is added to rootView. rootView must
            // be the layout its window coordinates refer to, or the path will be offset.
            lp = CoordinatorLayout.LayoutParams(fromView.width, fromView.height)
            rootView.addView(moveBtn, lp)

            val animator = ViewAnimator
                    .animate(moveBtn)
                    .alpha(1f, 0f)
                    .scale(1f, 0.25f)
                    .path(path)
                    .accelerate()
                    .duration(900)

            // The copy is removed before the target shrinks, so it never lingers in rootView once
            // the flight stops.
            animator.onStop {
                rootView.removeView(moveBtn)
                ViewAnimator.animate(toView)
                        .alpha(1f, 0f)
                        .scale(1f, 0f)
                        .duration(100)
                        .onStop {
                            // The guard stops a second playback and a duplicate event while the
                            // Lottie animation is still running.
                            if (!lottieView.isAnimating) {
                                lottieView.playAnimation()
                                EventBus.getDefault().post(AnimationStatusEvent(true))
                            }
                        }
                        .start()
            }
            animator.start()
        }

        private fun getBitmapFromView(v: View): Bitmap? {
            // RGB_565 has no alpha channel. Transparent areas would draw black, so white is
            // painted first when the view has no background.
            val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
            val c = Canvas(b)
            // The view is laid out again at its current bounds before it is drawn into the canvas.
            v.layout(v.left, v.top, v.right, v.bottom)
            val bgDrawable = v.background
            if (bgDrawable != null) bgDrawable.draw(c) else c.drawColor(Color.WHITE)
            v.draw(c)
            return b
        }
    }
}
