/*
 * Provides a text button that shows progress through a LayerDrawable drawn under its text, with
 * everything clipped to a rounded rectangle. The constructor reads XML flags, picks the corner
 * radius and drawable, then sets progress to 0. onSizeChanged insets the drawable by the border
 * width, and onLayout sets the clip rectangle that draw uses. setProgress clamps the value and
 * maps it to the level of the layer whose id is android.R.id.progress. Separately, setGameSpaceBg
 * and setDefaultBg paint a caller-supplied view from state flags.
 */
package com.mivarex.bsamagent.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.mivarex.bsamagent.core.R
import com.blankj.utilcode.util.SizeUtils

@SuppressLint("AppCompatCustomView")
open class CommonProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    companion object {
        /**
         * Drawable levels run from 0 to 10000; a 0..1 progress fraction is multiplied by this.
         */
        const val MAX_LEVEL = 10000

        /**
         * Clamps into [low, high], assuming low <= high: constrain(150, 0, 100) is 100 and
         * constrain(-5, 0, 100) is 0.
         */
        internal fun constrain(amount: Int, low: Int, high: Int): Int =
            if (amount < low) low else if (amount > high) high else amount


        const val NORMAL_RADIUS_SIZE = 14.54f  //游戏详情页面以及游戏列表页面的"预约等"按钮的圆角半径
        const val GAME_SPACE_RADIUS_SIZE = 3.63f  //游戏空间的 清理等 按钮的圆角半径
        const val ABNORMAL_RADIUS_SIZE = 25.45f //首页的"预约等"按钮的圆角半径
    }


    /**
     * With mMin 0 and the fixed mMax 100, the divisor in refreshProgress is never zero.
     */
    private var mMin: Int = 0
    private val mMax: Int = 100
    /**
     * Starts outside the valid range, so the setProgress(0) call in init counts as a change and
     * sets the initial level.
     */
    private var mProgress: Int = -1
    /**
     * Id of the constructing thread; refreshProgress ignores calls made on any other thread.
     */
    private val mUiThreadId: Long
    private var mProgressDrawable: LayerDrawable? = null
    private var mRadius: Float = 0.toFloat()
    /**
     * Filled with the full view bounds in onLayout; used as both the layer bounds and the clip
     * shape in draw.
     */
    private val roundRect = RectF()
    /**
     * SRC_IN keeps only the content pixels that fall where srcPaint drew the rounded rectangle.
     */
    private val desPaint = Paint()
    private val srcPaint = Paint()
    private var isNormalBtn = true
    private var isGameSpaceBtn = false
    /**
     * Inset in pixels on each side of the progress drawable.
     */
    private var cpBorderWidth = 0.0f
    private var isGameSpaceGrid = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonProgressButton)
        try {
            isNormalBtn = typedArray.getBoolean(R.styleable.CommonProgressButton_isNormalBtn, true)
            isGameSpaceBtn =
                typedArray.getBoolean(R.styleable.CommonProgressButton_isGameSpaceButton, false)
            cpBorderWidth = typedArray.getDimension(R.styleable.CommonProgressButton_cpBorderWidth, 0.0f)
            isGameSpaceGrid =
                typedArray.getBoolean(R.styleable.CommonProgressButton_isGameSpaceGridItem, false)
        } finally {
            typedArray.recycle()
        }

        mUiThreadId = Thread.currentThread().id
        // The game-space flag takes priority over isNormalBtn; each branch casts to LayerDrawable,
        // so each resource must inflate to a layer list or the cast throws ClassCastException.
        if (isGameSpaceBtn) {
            // dp2px converts the dp radius to pixels for drawRoundRect.
            mRadius = SizeUtils.dp2px(GAME_SPACE_RADIUS_SIZE).toFloat()
            if (isGameSpaceGrid) {  //游戏空间的进度按钮
                mProgressDrawable =
                    resources.getDrawable(R.drawable.shape_game_space_btn_bg, context.theme) as LayerDrawable
            } else mProgressDrawable =
                resources.getDrawable(R.drawable.bg_game_space_normal, context.theme) as LayerDrawable
        } else {
            if (isNormalBtn) {  //正常的下载按钮
                mRadius = SizeUtils.dp2px(NORMAL_RADIUS_SIZE).toFloat()
                mProgressDrawable =
                    resources.getDrawable(R.drawable.shape_common_btn_bg, context.theme) as LayerDrawable
            } else {   //异形的下载按钮
                mRadius = SizeUtils.dp2px(ABNORMAL_RADIUS_SIZE).toFloat()
                mProgressDrawable =
                    resources.getDrawable(
                        R.drawable.shape_common_btn_bg_special,
                        context.theme
                    ) as LayerDrawable
            }
        }

        desPaint.isAntiAlias = true
        desPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        srcPaint.isAntiAlias = true
        // Progress is 0 here, so the progress layer starts at level 0.
        setProgress(0)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        this.roundRect.set(
            0.toFloat(),
            0.toFloat(),
            this.width.toFloat(),
            this.height.toFloat()
        )
    }

    override fun draw(canvas: Canvas) {
        // The outer layer holds an opaque rounded rectangle, and the inner layer is composited
        // onto it with SRC_IN. Background, progress and text drawn by super.draw survive only
        // inside the rounded corners. The two restores pop the layers in reverse order.
        canvas.saveLayer(this.roundRect, this.srcPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawRoundRect(this.roundRect, this.mRadius, this.mRadius, this.srcPaint)
        canvas.saveLayer(this.roundRect, this.desPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas.restore()
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw, so the text appears on top of the progress.
        mProgressDrawable?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Example: w = 200, h = 60 and border 2 give bounds (2, 2, 198, 58).
        mProgressDrawable?.setBounds(
            cpBorderWidth.toInt(), cpBorderWidth.toInt(),
            (w - cpBorderWidth).toInt(), (h - cpBorderWidth).toInt()
        )
    }

    /**
     * Example: progress 45 gives scale (45 - 0) / 100 = 0.45, which becomes level 4500 in
     * setVisualProgress.
     */
    @Synchronized
    private fun refreshProgress(id: Int, progress: Int) {
        // Only updates when called on the thread that created the view
        if (mUiThreadId == Thread.currentThread().id) {
            val scale = (progress - mMin).toFloat() / (mMax - mMin)
            setVisualProgress(id, scale)
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    private fun setVisualProgress(id: Int, progress: Float) {
        var dr: Drawable? = null
        // If the layer list has no layer with this id, no level is set and the view is only
        // invalidated.
        dr = mProgressDrawable?.findDrawableByLayerId(id)
        if (dr != null) {
            // How the level appears depends on the layer's drawable type. The level is written on
            // the layer itself, not on the LayerDrawable.
            dr.level = (progress * MAX_LEVEL).toInt()
        } else {
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
    }

    private var mAttached: Boolean = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttached = false
    }

    /**
     * Example: setProgress(120) stores 100, and a second call with 100 changes nothing because the
     * value is unchanged.
     */
    @Synchronized
    fun setProgress(progress: Int) {

        var progress = progress
        progress = constrain(progress, mMin, mMax)

        if (progress != mProgress) {
            mProgress = progress
            refreshProgress(android.R.id.progress, mProgress)
        }
    }

    /**
     * The new drawable gets bounds only in onSizeChanged and a level only when setProgress next
     * receives a different value.
     */
    fun setMyDrable(drable: Int = R.drawable.shape_common_btn_bg) {
        mProgressDrawable =
            resources.getDrawable(drable, context.theme) as LayerDrawable
    }

    fun setMyDrawableByDrawable(drawable: Drawable) {
        // Throws ClassCastException unless the argument is a LayerDrawable.
        mProgressDrawable = drawable as LayerDrawable
    }

    /**
     * Paints the given view, not this button. A subscribe game gets btn_1 when subscribed and
     * btn_4 otherwise. Otherwise a grid item uses the download drawable while downloading and the
     * green colour when not, and every other case uses btn_1.
     */
    fun setGameSpaceBg(
        view: View,
        isSubscribeGame: Boolean = false,
        isSubscribe: Boolean = false,
        isDownloading: Boolean = false
    ) {
        if (isSubscribeGame) {
            if (isSubscribe) {
                view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_1, null));
            } else {
                view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_4, null));
            }

        } else {
            if (isGameSpaceGrid) {
                if (isDownloading) {
                    view.background = resources.getDrawable(
                        R.drawable.bg_game_space_btn_download,
                        context.theme
                    )
                } else {
                    view.setBackgroundColor(resources.getColor(R.color.green_1F00D766, null));
                }
            } else {
                view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_1, null));
            }
        }
    }

    /**
     * isSubscribeGame 预约游戏  攻略
     * isSubscribe 订阅状态 true 禁用状态 false 可预约
     */
    @Synchronized
    fun setDefaultBg(
        view: View,
        isNormal: Boolean = false,
        isSubscribeGame: Boolean = false,
        isSubscribe: Boolean = false,
        isTodayRemd: Boolean = false,
        isImmersion: Boolean = false,
        @ColorInt focusColor: Int = 0
    ) {

        // The today-recommend flag overrides every other flag.
        if (isTodayRemd) {
            view.background =
                resources.getDrawable(R.drawable.bg_game_icon_tag_recommend, context.theme)
            return
        }
        // isNormalBtn comes from XML. In this branch, immersion always yields the stroked
        // rectangle in focusColor with a width of 2 px, and without immersion the colour depends
        // on subscribe and normal state.
        if (isNormalBtn) {
            if (isSubscribeGame) {
                if (isSubscribe) {
                    if (isImmersion) {// 预约游戏矩形颜色，今日推荐/首页的游戏本身颜色
                        // Loaded without a theme; setStroke changes this instance before it
                        // becomes the view's background.
                        val rect = resources.getDrawable(R.drawable.bg_btn_stroke, null) as GradientDrawable
                        rect.setStroke(2, focusColor);
                        view.background = rect
                    } else {
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_1, null));
                    }
                } else {
                    if (isImmersion) {
                        val rect = resources.getDrawable(R.drawable.bg_btn_stroke, null) as GradientDrawable
                        rect.setStroke(2, focusColor);

                        view.background = rect
                    } else {
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_4, null));
                    }
                }
            } else {
                if (isNormal) {
                    if (isImmersion) {//黑色矩形颜色
                        val rect = resources.getDrawable(R.drawable.bg_btn_stroke, null) as GradientDrawable
                        rect.setStroke(2, focusColor);
                        view.background = rect
                    } else {//游戏本身颜色
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_2, null));
                    }
                } else {
                    if (isImmersion) {//黑色矩形颜色
                        val rect = resources.getDrawable(R.drawable.bg_btn_stroke, null) as GradientDrawable
                        rect.setStroke(2, focusColor);
                        view.background = rect
                    } else { //游戏本身颜色
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_1, null));
                    }
                }
            }
        } else {
            // On the special-shape button, immersion fills with focusColor, except for a
            // subscribed game, which uses btn_5. Example: a subscribe game that is not subscribed,
            // with immersion on, gets focusColor.
            if (isSubscribeGame) {
                if (isSubscribe) {
                    if (isImmersion) {//游戏本身颜色
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_5, null));
                    } else {
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_3, null));
                    }
                } else {
                    if (isImmersion) {
                        view.setBackgroundColor(focusColor); //游戏本身颜色
                    } else {// 吸顶本身
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_4, null));
                    }
                }
            } else {
                if (isNormal) {
                    if (isImmersion) {//游戏本身颜色
                        view.setBackgroundColor(focusColor);
                    } else { //吸顶本身
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_2, null));
                    }
                } else {
                    if (isImmersion) {
                        view.setBackgroundColor(focusColor); //游戏本身颜色
                    } else {
                        view.setBackgroundColor(resources.getColor(R.color.bg_common_btn_3, null));
                    }
                }
            }

        }
    }
}
