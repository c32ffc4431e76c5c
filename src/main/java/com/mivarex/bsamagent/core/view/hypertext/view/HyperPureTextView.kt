/*
 * Renders a list of HyperEditorData as a vertical stack of text views. Only entries of type 1
 * produce a view, and other types are skipped. Each entry's TextData pieces are joined into one
 * spanned text, and every piece is styled across its whole length by its styleType codes. Some
 * codes take a parameter from value at the same index. Defaults for colour, size, spacing,
 * padding, line limit, selectability and link clicks are read from XML attributes once during
 * construction and then applied to every view built.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.data.TextData
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.LongClickListener
import com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan
import com.blankj.utilcode.util.SizeUtils

class HyperPureTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var rtTextColor = 0
    private var rtTextSize = 0f
    private var rtTextLineSpace = 0
    private var rtTextSelectable = false
    private var rtTextPadding = 0
    private var rtTextMaxLines = 0
    private var enableClickSpan = false
    private var atFriendClickListener: AtFriendClickListener? = null
    private var onLongClickListener: LongClickListener? = null

    init {
        rtTextColor = Color.parseColor("#757575")
        rtTextSize = 16f
        rtTextLineSpace = 8
        rtTextMaxLines = -1
        // initAttrs supplies its own fallback for every field set above, so these assignments are
        // overwritten whether or not the attributes are present.
        initAttrs(context, attrs)
        initLayoutView(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HyperPureTextView
        )
        rtTextPadding = a.getDimensionPixelSize(
            R.styleable.HyperPureTextView_hptv_text_padding,
            15
        )
        // The fallback 16 is returned unchanged, so without the attribute the size is 16 px;
        // addTextView applies it with COMPLEX_UNIT_PX.
        rtTextSize = a.getDimensionPixelSize(
            R.styleable.HyperPureTextView_hptv_text_size,
            16
        ).toFloat()
        rtTextLineSpace = a.getDimensionPixelSize(
            R.styleable.HyperPureTextView_hptv_text_line_space,
            8
        )
        rtTextColor = a.getColor(
            R.styleable.HyperPureTextView_hptv_text_color,
            Color.parseColor("#757575")
        )
        // A value of -1 means no limit, because addTextView sets maxLines and end ellipsizing only
        // for positive values.
        rtTextMaxLines = a.getInt(
            R.styleable.HyperPureTextView_hptv_text_max_lines, -1
        )
        rtTextSelectable = a.getBoolean(R.styleable.HyperPureTextView_hptv_text_selectable, false)
        enableClickSpan = a.getBoolean(R.styleable.HyperPureTextView_hptv_enable_click_span, false)
        a.recycle()
    }

    private fun initLayoutView(context: Context) {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun loadHyperData(hyperList: List<HyperEditorData>) {
        // Clearing first makes each call replace what was rendered before instead of adding to it.
        removeAllViews()
        for (hyperData in hyperList) {
            // only text entries are rendered
            when (hyperData.type) {
                1 -> addTextView(hyperData.inputStr)
            }
        }
    }

    private fun addTextView(inputStr: List<TextData>?) {
        val textView = TextView(context)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = params
        textView.setTextColor(rtTextColor)
        textView.setTextIsSelectable(rtTextSelectable)
        textView.background = null
        // Size and line spacing are in pixels; the spacing is added to each line with a multiplier
        // of 1.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rtTextSize)
        textView.setLineSpacing(rtTextLineSpace.toFloat(), 1.0f)
        textView.setPadding(0, rtTextPadding, 0, rtTextPadding)
        if (rtTextMaxLines > 0) {
            textView.maxLines = rtTextMaxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        // Building the text needs the view itself, because style code 7 changes the view's
        // gravity.
        textView.text = buildEditableString(inputStr, textView)
        if (enableClickSpan) {
            textView.movementMethod = LinkMovementClickMethod.getInstance()
            // The transparent highlight keeps a pressed span from being tinted while the movement
            // method handles the touch.
            textView.highlightColor = Color.TRANSPARENT
        }
        addView(textView)
        // The field is read when the press happens, so a listener set after loading still applies.
        // Returning true consumes the long press.
        textView.setOnLongClickListener {
            onLongClickListener?.onLongClick()
            true
        }
    }

    private fun buildEditableString(inputStr: List<TextData>?, textView: TextView): CharSequence {
        val builder = SpannableStringBuilder()

        if (inputStr != null) {
            for (i in inputStr.indices) {
                val span = SpannableString(inputStr[i].textStr)
                val styleCount = inputStr[i].styleType.size
                for (j in 0 until styleCount) {
                    // Null style codes are skipped. The index j still advances, so value stays
                    // aligned with styleType.
                    if (inputStr[i].styleType[j] == null) {
                        continue
                    }
                    when (inputStr[i].styleType[j]) {
                        // Each style spans the whole piece. Several codes on one piece stack, for
                        // example bold and italic together.
                        1 -> span.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            span.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        2 -> span.setSpan(
                            StyleSpan(Typeface.ITALIC),
                            0,
                            span.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        3 -> span.setSpan(
                            StrikethroughSpan(),
                            0,
                            span.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        4 -> span.setSpan(
                            UnderlineSpan(),
                            0,
                            span.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        6 -> {
                            // If the value at this index is missing or cannot be parsed, the
                            // view's default colour is used, so a span is always set.
                            val colorValue = inputStr[i].value?.get(j)
                            var colorInt = rtTextColor
                            if (colorValue != null) {
                                try {
                                    colorInt = Color.parseColor(colorValue)
                                } catch (e: Exception) {
                                    colorInt = rtTextColor
                                    Log.i(TAG, "color parse error $colorValue")
                                }

                            }
                            span.setSpan(
                                ForegroundColorSpan(colorInt),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        5 -> {
                            // A missing name becomes an empty string, and the span still makes the
                            // whole piece clickable through atFriendClickListener as it was when
                            // the text was built.
                            val atName = inputStr[i].value?.get(j) ?: ""
                            span.setSpan(
                                AtClickSpan(atName, atFriendClickListener),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // This centres the whole text view, not just this piece, and it stays in
                        // effect for all pieces in the entry.
                        7 -> textView.gravity = Gravity.CENTER_HORIZONTAL
                        8 -> {
                            val fontSize = inputStr[i].value?.get(j)
                            // The value is read as a whole number of dp. For example, "14" becomes
                            // dp2px(14f), while "14.5" fails toInt and keeps the default pixel
                            // size.
                            var size = rtTextSize.toInt()
                            if (fontSize != null) {
                                try {
                                    size = SizeUtils.dp2px(fontSize.toInt().toFloat())
                                } catch (e: Exception) {
                                    Log.i(TAG, "FONT_SIZE not integer")
                                    e.printStackTrace()
                                }
                            }

                            span.setSpan(
                                AbsoluteSizeSpan(size),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        9 -> {
                            // A link span is set only when a value is given at this index.
                            val url = inputStr[i].value?.get(j)
                            if (url != null) {
                                span.setSpan(URLSpan(url), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        else -> Log.i(TAG, "unsupport type ${inputStr[i].styleType[j]}")
                    }

                }
                // Pieces are appended in list order, and each one's spans stay inside its own
                // range of the combined text.
                builder.append(span)
            }
        }
        return builder
    }

    /**
     * The listener is copied into each AtClickSpan when the text is built, so it must be set
     * before loadHyperData to reach those spans.
     */
    fun setAtFriendClickListener(listener: AtFriendClickListener) {
        atFriendClickListener = listener
    }

    fun setLongClickListener(listener: LongClickListener) {
        onLongClickListener = listener
    }

    companion object {
        const val TAG = "HyperPureTextView"
    }
}
