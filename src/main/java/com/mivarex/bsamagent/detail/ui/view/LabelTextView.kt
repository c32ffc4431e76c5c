/*
 * Prefixes a text with tag images. setMultiTagAndContent builds a spannable, and for each Tag,
 * tagDrawable inflates the tag's layout, measures it at its natural size, draws it into a bitmap
 * and returns it as a drawable. CenterImageSpan then shows that drawable over the tag's text. The
 * result replaces whatever text the view showed before.
 */
package com.mivarex.bsamagent.detail.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title with labels in front of it: each tag is drawn from its own layout (a TextView) with its
 * background and shown as an image span before the text.
 */
class LabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    class Tag {
        var text: String? = null
        var layoutResId: Int = 0
        var backgroundStyle: Int = 0
    }

    fun setMultiTagAndContent(tags: List<Tag>, content: String) {
        val builder = SpannableStringBuilder()
        for (tag in tags) {
            // A tag with no layout, or whose layout measures to zero width or height, is dropped
            // along with its space, e.g. tags [A, none, B] give "A B content".
            val drawable = tagDrawable(tag) ?: continue
            val start = builder.length
            builder.append(tag.text ?: "")
            // The span covers exactly the tag's text, so the image replaces those characters on
            // screen.
            builder.setSpan(CenterImageSpan(drawable), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(content)
        text = builder
    }

    private fun tagDrawable(tag: Tag): BitmapDrawable? {
        if (tag.layoutResId == 0) {
            return null
        }
        val label = LayoutInflater.from(context).inflate(tag.layoutResId, null)
        (label as? TextView)?.text = tag.text
        if (tag.backgroundStyle != 0) {
            label.setBackgroundResource(tag.backgroundStyle)
        }
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED lets the label take its own wrap size with no width limit, so a long tag is
        // not cut to the view's width.
        label.measure(unspecified, unspecified)
        val width = label.measuredWidth
        val height = label.measuredHeight
        if (width <= 0 || height <= 0) {
            return null
        }
        label.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        label.draw(Canvas(bitmap))
        return BitmapDrawable(resources, bitmap).apply { setBounds(0, 0, width, height) }
    }
}
