/*
 * Sizes an image view from one measured side: scale_base picks width or height as the base, and
 * scale_size multiplies that side to get the other one. Both attributes are read once at
 * construction. When scale_size is absent or not positive, or scale_base is neither 0 nor 1,
 * measuring falls back to ImageView.
 */
package com.mivarex.bsaccount.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.mivarex.bsaccount.R

class AutoScaleImageView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr){

    //width base or height base
    // default is base width
    private var BASE_WIDTH: Int = 0
    private val BASE_HEIGHT = 1
    private var scale_size: Float = 1.toFloat()
    private var scale_base = 0

    init {
        scale_size = 1f
        var array = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleImageView)
        scale_base = array.getInt(R.styleable.AutoScaleImageView_scale_base, BASE_WIDTH)
        // The default of -1 marks the attribute as absent, which makes onMeasure defer to the
        // superclass.
        scale_size = array.getFloat(R.styleable.AutoScaleImageView_scale_size, -1f);
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (scale_size > 0) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec);
            val height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (scale_base == BASE_WIDTH) {
                // Example: a width spec size of 400 with scale_size 0.5 measures 400 by 200.
                setMeasuredDimension(width, (width * scale_size).toInt());
            } else if (scale_base == BASE_HEIGHT) {
                setMeasuredDimension((height * scale_size).toInt(), height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
