/*
 * A ViewFlipper that runs the optional showNextRun callback after each showNext call, once the
 * next child is displayed.
 */
package com.mivarex.bsamagent.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class ViewFlipperBack @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {
    var showNextRun: Runnable? = null

    init {
        initView()
    }

    override fun showNext() {
        super.showNext()
        if (showNextRun != null) {
            // Runs after super.showNext, so the callback sees the new displayed child.
            showNextRun!!.run()
        }
    }

    private fun initView() {
    }
}
