/*
 * Renders a list of rich-content items as a vertical stack of child views: type 1 items become
 * styled TextViews, type 2 items become clickable rounded images, and type 3 items become a video
 * cover with a play button. Styling comes from the RichTextViewStyle attributes, which are read
 * once in init before any content exists. loadHyperData rebuilds every child from scratch and
 * resets the image list and index that image clicks rely on. The @-friend listener is read while
 * text is built, so it must be set before loadHyperData; the play and image listeners are read at
 * click time.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.glide.loadCornerImage
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.data.TextData
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.BrowserImageListener
import com.mivarex.bsamagent.core.view.hypertext.inter.VideoPlayListener
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils

class HyperTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "HyperTextView"
    }

    private val inflater = LayoutInflater.from(context)
    private var playListener: VideoPlayListener? = null
    private var browserListener: BrowserImageListener? = null
    private var atFriendClickListener: AtFriendClickListener? = null

    /**设置视频播放高度*/
    private var rtVideoHeight = 0

    /**设置段落距离*/
    private var rtTextPadding = 0

    /**设置文本字号*/
    private var rtTextSize = 16f

    /**设置文本行间距*/
    private var rtTextLineSpace = 8

    /**设置文本颜色*/
    private var rtTextColor = Color.parseColor("#757575")

    /**
     * 标记当前ImageView的id
     */
    private var imageIndex = 0

    /**
     * Paths of the images added since the last load, in insertion order; each image's tag is its
     * index here, so the list and imageIndex must be reset together.
     */
    private val imagePaths = ArrayList<String>()

    init {
        initAttrs(context, attrs)
        initLayoutView(context)
    }

    /**
     * 初始化布局参数
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // The dimension defaults below are raw pixels, not dp, because getDimensionPixelSize
        // returns the fallback unchanged when the attribute is absent; text size is later applied
        // as COMPLEX_UNIT_PX to match.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextViewStyle)

        //视频播放组件的高度
        rtVideoHeight = typedArray.getDimensionPixelSize(
            R.styleable.RichTextViewStyle_view_video_height, 300
        )

        //文本段落距离
        rtTextPadding = typedArray.getDimensionPixelSize(
            R.styleable.RichTextViewStyle_view_text_padding, 15
        )

        //文本大小
        rtTextSize = typedArray.getDimensionPixelSize(
            R.styleable.RichTextViewStyle_view_text_size, 16
        ).toFloat()

        //文本行间距
        rtTextLineSpace = typedArray.getDimensionPixelSize(
            R.styleable.RichTextViewStyle_view_text_line_space, 8
        )

        //文本颜色
        rtTextColor = typedArray.getColor(
            R.styleable.RichTextViewStyle_view_text_color,
            Color.parseColor("#757575")
        )

        typedArray.recycle()
    }

    /**
     * 初始化布局
     */
    private fun initLayoutView(context: Context) {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    //加载富文本
    fun loadHyperData(hyperList: List<HyperEditorData>?) {
        // Children, image paths and the index are cleared before the null check, so a null list
        // leaves the view empty and then throws IllegalArgumentException.
        removeAllViews()
        imagePaths.clear()
        imageIndex = 0
        requireNotNull(hyperList) { "HyperTextView: loadHyperData can not be empty!" }
        for (item in hyperList) {
            // Types other than 1, 2 and 3 are skipped; a type 2 item with a null imagePath throws
            // at the !! assertion.
            when (item.type) {
                1 -> addTextView(item.inputStr)
                2 -> addImageView(item.imagePath!!)
                3 -> addVideoView(item.imagePath, item.videoPath)
            }
        }
    }

    //添加文本布局
    private fun addTextView(inputStr: List<TextData>?) {
        if (inputStr.isNullOrEmpty()) return
        // A paragraph holding only a single newline becomes empty text, changed in the caller's
        // own TextData object, so the view shows only its padding instead of a rendered line
        // break.
        if (inputStr.size == 1 && inputStr[0].textStr == "\n") {
            inputStr[0].textStr = ""
        }
        val mParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(context)
        textView.layoutParams = mParams
        textView.setTextColor(rtTextColor)
        textView.setTextIsSelectable(false)
        textView.background = null
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rtTextSize)
        // The spacing is added as extra pixels with a multiplier of 1, e.g. 8 px between lines by
        // default.
        textView.setLineSpacing(rtTextLineSpace.toFloat(), 1f)
        textView.setPadding(0, rtTextPadding, 0, rtTextPadding)
        // The listener passed is the field's value at this moment, so a later
        // setAtFriendClickListener call does not reach text that is already built.
        textView.text =
            HyperUtils.buildEditableString(
                textView, inputStr, rtTextSize,
                rtTextColor, atFriendClickListener
            )
        // Without a movement method, clickable spans would not receive taps; the transparent
        // highlight hides the tint on a pressed link.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        this.addView(textView)
    }

    //添加图片
    private fun addImageView(imagePath: String) {
        imagePaths.add(imagePath)
        val view = inflater.inflate(
            R.layout.layout_post_img, this, false
        )
        val imageView = view.findViewById<ImageView>(R.id.iv_cover)
        // The tag takes the index before it is incremented, so the first image gets 0 and the
        // second 1, matching their positions in imagePaths; a click passes that index with the
        // full list.
        imageView.tag = imageIndex++
        imageView.loadCornerImage(imagePath, 10.91f)
        imageView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                browserListener?.browserImage(v.tag as Int, imagePaths)
            }
        })
        this.addView(view)
    }

    //添加视频
    private fun addVideoView(imagePath: String?, videoPath: String?) {
        val view = inflater.inflate(
            R.layout.layout_post_media, this, false
        )
        val imageView = view.findViewById<ImageView>(R.id.iv_cover)
        imageView.loadCornerImage(imagePath, 10.91f)
        val imagePlay = view.findViewById<ImageView>(R.id.iv_player)
        imagePlay.visibility = View.VISIBLE
        imagePlay.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The container is looked up on each click inside this item's own inflated layout,
                // so each video reports its own container.
                playListener?.onPlay(view.findViewById<FrameLayout>(R.id.player_container), videoPath)
            }
        })
        this.addView(view)
        // Height is overridden after addView, using the params created for this parent at
        // inflation; with the default, each video item is 300 px tall.
        val param = view.layoutParams
        param.height = rtVideoHeight
        view.layoutParams = param
    }

    //播放视频的接口
    fun setVideoPlayListener(listener: VideoPlayListener) {
        playListener = listener
    }

    //图片浏览接口
    fun setBrowserImageListener(listener: BrowserImageListener) {
        browserListener = listener
    }

    //点击@好友功能的处理
    fun setAtFriendClickListener(listener: AtFriendClickListener) {
        atFriendClickListener = listener
    }
}
