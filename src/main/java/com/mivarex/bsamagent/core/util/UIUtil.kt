/*
 * Builds small label and banner views in code and applies shared setup to toolbars, recycler views
 * and loading layouts. createTagView and createBulletinView read dimensions, colors and drawables
 * from resources and choose between two styles using the isImmersion flag. The init extensions set
 * properties on their receiver and return that same receiver, so calls can be chained.
 * showNetError first switches a LoadingLayout to its error state and then wires an optional
 * check_net view to open the system Wi-Fi settings.
 */
package com.mivarex.bsamagent.core.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.Feed

import ezy.ui.layout.LoadingLayout

/**
 * Builds a one-line tag label whose text size is given in dip, so unlike sp it does not follow the
 * user's font scale.
 */
fun createTagView(context: Context, tag: String, isImmersion: Boolean): TextView {

    val horizontalPadding: Int = context.resources.getDimensionPixelSize(R.dimen.tag_padding_horizontal)

    return TextView(context).apply {

        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)


        gravity = Gravity.CENTER
        // Only the right side is padded, which leaves the gap between one tag and the next.
        this.setPadding(0, 0, horizontalPadding, 0)
        setTextColor(resources.getColor(if (isImmersion) R.color.immersion_detail_tag else R.color.detail_tag))


        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.9f)
        setLayoutParams(layoutParams)


        setText(tag)

        // One line with end ellipsis: a tag longer than the space left is cut and ends in an
        // ellipsis instead of wrapping.
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END

    }

}

/**
 * Wraps one title TextView in a full-width FrameLayout. In immersion mode the root gets a copy of
 * the campaign drawable tinted with preBgColor, otherwise a fixed background resource; the title's
 * color and mask background follow the same flag.
 */
fun createBulletinView(context: Context, feed: Feed, isImmersion: Boolean, preBgColor: Int): FrameLayout {

    val root: FrameLayout = FrameLayout(context)

    val rootParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

    val mPaddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.bulletin_View_padding_horizontal)

    val mPaddingHorizontalTag = context.resources.getDimensionPixelSize(R.dimen.tag_padding_horizontal)
    val mMarginTop = context.resources.getDimensionPixelSize(R.dimen.bulletin_View_margin_top)

    val mDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.bulletin_View_drawable_padding)

    val mCompoundDrawable: Drawable = context.resources.getDrawable(R.drawable.ic_svg_bulletin_left)

    val textView = TextView(context).apply {

        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL

        // The vertical padding reuses the tag's horizontal padding dimension, so the banner's
        // height changes if that dimension does.
        this.setPadding(mPaddingHorizontal, mPaddingHorizontalTag, mPaddingHorizontal, mPaddingHorizontalTag)
        setTextColor(
                context.resources.getColor(if (isImmersion) R.color.white else R.color.bulletin_text, null)
        )

        setBackgroundResource(if (isImmersion) R.drawable.bg_campaign_mask else R.drawable.bg_campaign_transparent)

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.54f)

        setText(feed.title)

        // Bounds are in raw pixels, so the icon stays 40 by 40 px on any screen density;
        // setCompoundDrawables, unlike its intrinsic-bounds variant, uses these bounds as set.
        val mCompoundDrawableSize = 40
        mCompoundDrawable.setBounds(0, 0, mCompoundDrawableSize, mCompoundDrawableSize)
        setCompoundDrawablePadding(mDrawablePadding)
        setCompoundDrawables(mCompoundDrawable, null, null, null)

        setLayoutParams(layoutParams)
    }

    val bulletinDrawable: Drawable = context.resources.getDrawable(R.drawable.bg_campaign_immersion)
    if (isImmersion) {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        bulletinDrawable.mutate().setTint(preBgColor)
        root.setBackground(bulletinDrawable)
    } else {
        root.setBackgroundResource(R.drawable.bg_campaign)
    }

    rootParams.setMargins(0, mMarginTop, 0, 0)
    root.setLayoutParams(rootParams)

    root.addView(textView)

    return root
}

/**
 * Scales only the alpha channel and keeps red, green and blue. Example: alpha 200 with fraction
 * 0.5 gives 100; alpha 255 with fraction 0.3 gives 76.5, truncated by toInt to 76. A fraction
 * between 0 and 1 keeps the result between 0 and the original alpha.
 */
fun changeAlpha(color: Int, fraction: Float): Int {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)

    val alpha = (Color.alpha(color) * fraction).toInt()
    return Color.argb(alpha, red, green, blue)
}

/**
 * Sets the title, an empty string by default, and returns the same toolbar for chaining.
 */
fun Toolbar.init(titleStr: String = ""): Toolbar {
    this.run {
        title = titleStr
    }

    return this
}

/**
 * Sets layout manager, adapter and nested scrolling, then returns the receiver. The item animator
 * must be a SimpleItemAnimator, as the default one is; the cast throws for any other animator or
 * for null. Turning off change animations stops the cross-fade when an item is updated in place.
 */
fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager,
                      bindAdapter: RecyclerView.Adapter<*>?,
                      isScroll: Boolean = true)
        : RecyclerView {
    this.run {
        layoutManager = layoutManger
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = isScroll
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    return this
}

/**
 * Same setup as init but leaves the adapter untouched, for callers that attach it later.
 */
fun RecyclerView.initExcludeAdapter(layoutManger: RecyclerView.LayoutManager,
                                    isScroll: Boolean = true)
        : RecyclerView {
    this.run {
        layoutManager = layoutManger
        setHasFixedSize(true)
        isNestedScrollingEnabled = isScroll
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    return this
}

/**
 * Defaults that read context are evaluated on each call where the argument is omitted. The retry
 * lambda is wrapped in a click listener, and the button text size is fixed at 16 whatever the
 * arguments.
 */
fun LoadingLayout.init(loadingLayout: Int = R.layout.layout_loading,
                       emptyLayout: Int = R.layout.layout_loading_empty,
                       errorLayout: Int = R.layout.layout_loading_error,
                       emptyImage: Int = R.drawable.ic_data_empty,
                       emptyText: String? = context.getString(R.string.game_app_empty),
                       errorText: String = context.getString(R.string.load_no_net_in_find_game),
                       retryText: String = context.getString(R.string.refresh),
                       retryBtnColor: Int = context.getColor(R.color.text_color_primary),
                       retryBtnBg: Drawable? = null,
                       retryListener: () -> Unit
)
        : LoadingLayout {

    this.run {
        setLoading(loadingLayout)
        setEmpty(emptyLayout)
        setError(errorLayout)
        setEmptyText(emptyText)
        setEmptyImage(emptyImage)
        setErrorText(errorText)
        setRetryText(retryText)
        setButtonTextSize(16)
        setButtonTextColor(retryBtnColor)
        setButtonBackground(retryBtnBg)
        setRetryListener(View.OnClickListener {
            retryListener.invoke()
        })
    }

    return this
}


/**
 * Returns null when the layout is null or has no view with this id; the lookup is typed as
 * ImageView but returned as plain View.
 */
fun getView(id: Int, loadingLayout: LoadingLayout?): View? {
    return loadingLayout?.findViewById<ImageView>(id)
}

fun getLoadLayout(id: Int, loadingLayout: LoadingLayout?): View? {
    return loadingLayout?.findViewById<LinearLayout>(id)
}

/**
 * 显示网络错误页，点击 check_net 时打开 Wi-Fi 设置
 */
fun LoadingLayout.showNetError() {
    // check_net is looked up after showError; if no such view exists, only the error state is
    // shown, and a null context on click launches nothing.
    this.showError()
    findViewById<TextView>(R.id.check_net)?.run {
        setOnClickListener {
            this@showNetError.context?.let {
                it.startActivity(
                        Intent(Settings.ACTION_WIFI_SETTINGS)
                )
            }
        }
    }
}

/** createTagView called on the context. */
@JvmName("createTagViewOn")
fun Context.createTagView(tag: String, isImmersion: Boolean): TextView = createTagView(this, tag, isImmersion)
