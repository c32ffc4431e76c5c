package com.brinobex.product.view.shape

import android.content.Context
import android.util.AttributeSet
import com.brinobex.product.R

/**
 * Lazily builds the [ShapeBean] of a [ShapeView]; styled attributes are only read when present.
 */
class ShapeViewShapeBeanLambda(
    private val attrs: AttributeSet?,
    private val view: ShapeView,
    private val context: Context
) : () -> ShapeBean {

    /**
     * A null or empty attribute set builds the bean without reading styled attributes.
     */
    override fun invoke(): ShapeBean {
        return if (attrs == null||(attrs is List<*>&&attrs.isEmpty())){
            ShapeBean(view,context)
        }else{
            ShapeBean(view,context,attrs,R.styleable.ShapeView)
        }
    }
}
