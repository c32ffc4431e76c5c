/*
 * A CoordinatorLayout behavior that slides a bottom bar in or out as a sibling RecyclerView
 * scrolls. Because layoutDependsOn accepts any RecyclerView, onDependentViewChanged fires whenever
 * that list changes, and each call goes to hideOrShowAsNeeded. The bar is shown only while neither
 * the first nor the last item is visible. Each change is animated with a Slide transition, and its
 * listener toggles a shared flag that blocks new transitions until the current one ends or is
 * cancelled.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transitionseverywhere.Slide
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager

class BottomInfoBarAutoShowBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    companion object {
        const val TAG = "BottomInfoBarAutoShowBehavior"
    }

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Both flags are checked before a transition starts. Both listeners below write
     * animToInVisibleTransition, so that flag is the one that reads true while any slide is
     * running.
     */
    var animToVisibleTransition: Boolean = false
    var animToInVisibleTransition: Boolean = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is RecyclerView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        hideOrShowAsNeeded(parent, child, dependency)
        // The superclass result is returned, and by default it reports that this behavior did not
        // change the child's size or position.
        return super.onDependentViewChanged(parent, child, dependency)
    }

    private fun hideOrShowAsNeeded(parent: CoordinatorLayout, child: V, dependency: View) {
        if (dependency is RecyclerView) {
            // A non-null layout manager is cast to LinearLayoutManager, so any other manager type
            // throws here. Without a layout manager, both positions are -1.
            val firstItem =
                if (dependency.layoutManager == null) -1 else (dependency.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastItem =
                if (dependency.layoutManager == null) -1 else (dependency.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // This is the index of the last adapter item, or -1 for an empty or missing adapter.
            // With no items, lastItem is also -1 and matches it, so the bar is hidden.
            val max = (dependency.adapter?.itemCount ?: 0) - 1

            // Example: with 50 items, max is 49. If the visible rows are 3 to 8, the bar shows. If
            // row 0 or row 49 is visible, it hides.
            if (firstItem != 0 && lastItem != max) {
                //展示
                if (child.visibility != View.VISIBLE && !animToInVisibleTransition && !animToVisibleTransition) {
                    Log.i(TAG,"anim to visible")
                    // The child is cast to RelativeLayout, so this behavior only works on a
                    // RelativeLayout bar.
                    val layout = (child as RelativeLayout)
                    TransitionManager.beginDelayedTransition(
                        layout,
                        Slide().setStartDelay(0L).addListener(object :
                            Transition.TransitionListener {
                            override fun onTransitionEnd(transition: Transition) {
                                animToInVisibleTransition = false
                            }

                            override fun onTransitionCancel(transition: Transition) {
                                animToInVisibleTransition = false
                            }

                            override fun onTransitionStart(transition: Transition) {
                                animToInVisibleTransition = true
                            }

                            override fun onTransitionPause(transition: Transition) {
                            }

                            override fun onTransitionResume(transition: Transition) {
                            }

                        })
                    )
                    // The visibility is changed after beginDelayedTransition, so the transition
                    // captures the change and animates it.
                    layout.visibility = View.VISIBLE
                }
            } else {
                //隐藏
                if (child.visibility != View.INVISIBLE && !animToInVisibleTransition && !animToVisibleTransition) {
                    Log.i(TAG,"anim to invisible")
                    val layout = (child as RelativeLayout)
                    TransitionManager.beginDelayedTransition(
                        layout,
                        Slide().setStartDelay(0L).addListener(object :
                            Transition.TransitionListener {
                            override fun onTransitionEnd(transition: Transition) {
                                animToInVisibleTransition = false
                            }

                            override fun onTransitionCancel(transition: Transition) {
                                animToInVisibleTransition = false
                            }

                            override fun onTransitionStart(transition: Transition) {
                                animToInVisibleTransition = true
                            }

                            override fun onTransitionPause(transition: Transition) {
                            }

                            override fun onTransitionResume(transition: Transition) {
                            }

                        })
                    )
                    layout.visibility = View.INVISIBLE
                }
            }
        }
    }
}
