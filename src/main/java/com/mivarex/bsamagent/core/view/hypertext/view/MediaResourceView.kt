/*
 * Shows one image or video thumbnail inside an editor and moves it between the NORMAL, EDITABLE
 * and LOADING states, which decide what each tap does. Child views are bound in onFinishInflate,
 * so the view must be inflated from a layout with those ids before initView or replace is called.
 * In NORMAL, a thumbnail tap reports the uri, and the more-settings button opens the
 * replace/delete panel and enters EDITABLE. In EDITABLE, the replace and delete buttons report
 * this view to the listener, and a thumbnail tap closes the panel. loading and loadingFinished
 * switch into and out of LOADING, where every tap is ignored.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType
import com.mivarex.bsamagent.core.view.hypertext.data.MediaResourceData
import com.mivarex.bsamagent.core.view.hypertext.data.MediaResourceViewState
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.core.view.hypertext.manager.HyperManager

class MediaResourceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var hyperEditorListener: OnHyperEditorListener? = null

    /** 媒体缩略图 */
    private var imageMediaResource: AppCompatImageView? = null

    /** 视频图标 */
    private var videoIcon: AppCompatImageView? = null

    /** 更多设置 */
    private var imageMoreSetting: AppCompatImageView? = null

    /** 更多设置的提示布局 */
    private var llMoreSettings: LinearLayout? = null

    /** 提示布局中的替换按钮 */
    private var replace: TextView? = null

    /** 提示布局中的删除按钮 */
    private var delete: TextView? = null

    /** 加载中的布局 */
    private var llLoadingLayout: FrameLayout? = null

    /** 加载进度条 */
    private var hyperProgressView: HyperProgressView? = null

    /**
     * [resourceData] 媒体资源布局的状态
     *
     * @see [MediaResourceViewState]
     */
    var resourceData = MediaResourceData()
        /**
         * Only this class can swap the object, but its fields, including state, are changed in
         * place by the methods below.
         */
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initListener()
    }

    private fun initView() {
        imageMediaResource = findViewById(R.id.image_media_resource)
        videoIcon = findViewById(R.id.video_icon)
        imageMoreSetting = findViewById(R.id.image_more_setting)
        llMoreSettings = findViewById(R.id.ll_more_settings)
        replace = findViewById(R.id.replace)
        delete = findViewById(R.id.delete)
        llLoadingLayout = findViewById(R.id.ll_loading)
        hyperProgressView = findViewById(R.id.hyper_progress_view)
    }

    private fun initListener() {
        imageMediaResource?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                when (resourceData.state) {
                    MediaResourceViewState.NORMAL -> {
                        // A null uri means no event is sent.
                        resourceData.uri?.run { hyperEditorListener?.onMediaResourceClick(this) }
                    }
                    MediaResourceViewState.EDITABLE -> {
                        // Closing the panel brings back the more-settings button, which opening
                        // the panel had hidden.
                        llMoreSettings?.visibility = GONE
                        imageMoreSetting?.visibility = VISIBLE
                        resourceData.state = MediaResourceViewState.NORMAL
                    }
                    else -> {}
                }
            }
        })
        imageMoreSetting?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                when (resourceData.state) {
                    MediaResourceViewState.NORMAL -> {
                        imageMoreSetting?.visibility = GONE
                        llMoreSettings?.visibility = VISIBLE
                        resourceData.state = MediaResourceViewState.EDITABLE
                    }
                    else -> {}
                }
            }
        })
        delete?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                when (resourceData.state) {
                    MediaResourceViewState.EDITABLE -> {
                        // The listener receives this view itself, so it can act on this exact
                        // item.
                        hyperEditorListener?.onMediaResourceDeleteClick(this@MediaResourceView)
                    }
                    else -> {}
                }
            }
        })
        replace?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                when (resourceData.state) {
                    MediaResourceViewState.EDITABLE -> {
                        hyperEditorListener?.onMediaResourceReplaceClick(
                            this@MediaResourceView, resourceData.imageType
                        )
                    }
                    else -> {}
                }
            }

        })
    }

    /**
     * 初始化媒体资源布局.
     * @param [hyperEditorListener] 富文本编辑框交互监听器
     * @param [imagePath] 缩略图本地路径;如果是[ImageType.VIDEO],则需要获取视频预览出来的缩略图
     * @param uri 图片的资源地址,也是点击该控件返回的地址
     * @param [imageType] 是视频还是图片,这里用于控制布局
     */
    fun initView(
        hyperEditorListener: OnHyperEditorListener?,
        imagePath: String,
        videoPath: String,
        uri: Uri,
        imageType: ImageType
    ) {
        this.hyperEditorListener = hyperEditorListener
        // apply changes and returns the same object, so the assignment keeps one instance whose
        // fields are updated.
        resourceData = resourceData.apply {
            localImagePath = imagePath
            localVideoPath = videoPath
            this.uri = uri
            this.imageType = imageType
        }
        // Here the icon is only shown for VIDEO and left as it is otherwise; replace sets it
        // either way.
        if (imageType == ImageType.VIDEO) {
            videoIcon?.visibility = VISIBLE
        }
        // The loading layout is shown without changing state; loadingFinished hides it and sets
        // NORMAL.
        llLoadingLayout?.visibility = VISIBLE
        // The !! assertion throws if the thumbnail view was not bound, either because inflation
        // had not finished or because the layout lacks that id.
        HyperManager.loadImage(imagePath, imageMediaResource!!)
    }

    /**
     * 替换媒体资源
     */
    fun replace(imagePath: String, videoPath: String, uri: Uri, imageType: ImageType) {
        llMoreSettings?.visibility = GONE
        resourceData = resourceData.apply {
            localImagePath = imagePath
            localVideoPath = videoPath
            this.uri = uri
            this.imageType = imageType

            // 重置网络资源路径
            imageUrlPath = null
            videoUrlPath = null
        }
        videoIcon?.visibility = if (imageType == ImageType.VIDEO) VISIBLE else GONE
        HyperManager.loadImage(imagePath, imageMediaResource!!)
    }

    /**
     * 显示带进度条的加载动画
     */
    fun loading(process: Float) {
        // Entering LOADING first makes every click handler do nothing while progress is shown; the
        // more-settings button and its panel are hidden together.
        resourceData.state = MediaResourceViewState.LOADING
        imageMoreSetting?.visibility = GONE
        llMoreSettings?.visibility = GONE
        llLoadingLayout?.visibility = VISIBLE
        hyperProgressView?.apply { this.setProgress(process) }
    }

    /**
     * 隐藏加载动画.UI恢复为正常状态
     */
    fun loadingFinished() {
        resourceData.state = MediaResourceViewState.NORMAL
        llLoadingLayout?.visibility = GONE
        // The progress bar is reset, so the next loading call starts from its reset state.
        hyperProgressView?.apply { reset() }
        imageMoreSetting?.visibility = VISIBLE
    }
}
