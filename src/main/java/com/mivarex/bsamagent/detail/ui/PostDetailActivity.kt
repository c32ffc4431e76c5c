/*
 * Shows one post and its comment thread, and lets the user write comments and replies. The post
 * detail and each comment page arrive through PostDetailViewModel LiveData. The observers flatten
 * them into one ordered items list that MultiTypeAdapter renders through per-type delegates:
 * title, author, content blocks, game, then a filter or empty row, then comments. Composing uses a
 * hyper editor with at most one uploaded image, or a single-line reply field. EventBus events for
 * account changes and send results trigger reloads. onCreate must build param before initView,
 * because the delegates registered there receive that same param instance.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.PostCommentEmpty
import com.mivarex.bsamagent.core.data.PostCommentFilter
import com.mivarex.bsamagent.core.data.PostDetailGameWrapper
import com.mivarex.bsamagent.core.data.PostDetailTitle
import com.mivarex.bsamagent.core.data.PostDetailUserWrapper
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.ReplyItem
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.event.PostDeleteEvent
import com.mivarex.bsamagent.core.glide.GlideEngine
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.ActivityUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.IImageClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.core.view.hypertext.inter.VideoPlayListener
import com.mivarex.bsamagent.core.view.hypertext.manager.HyperManager
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityPostDetailBinding
import com.mivarex.bsamagent.detail.databinding.LayoutMenuPostDetailBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.delegate.PostCommentEmptyDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostCommentFilterDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostCommentTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostCommentWithReplyDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentGameDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentImageDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentTitleDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentUserDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostContentVideoDelegate
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.UriUtils
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import kotlinx.coroutines.Dispatchers
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.ItemViewDelegate
import com.mivarex.bsamagent.core.view.hypertext.data.TYPE_IMAGE
import com.mivarex.bsamagent.core.view.hypertext.data.TYPE_VIDEO
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import kotlin.reflect.KClass

/**
 * The implemented interfaces let the content delegates call back into the activity. They cover
 * at-friend taps, video play, body image taps, and access to the shared VideoPlayerManager.
 */
class PostDetailActivity : BaseActivity(), IVideoActivity, AtFriendClickListener, VideoPlayListener,
    IImageClickListener {
    /**
     * Public so it can be assigned before onCreate; calculateParam copies it into param once, so
     * later changes never reach param.
     */
    var modelId = 0
    var modelType = 0

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityPostDetailBinding
    internal lateinit var postDetailViewModel: PostDetailViewModel

    /**
     * The last successfully loaded post; it stays null until then and gates deleting, at-friend
     * lookups and the comment button.
     */
    internal var postDetail: PostDetails? = null
    /**
     * The filter row object held in items; it is mutated in place (commentCount, likeCount) and
     * then its row is notified.
     */
    internal var filterInfo: PostCommentFilter? = null

    /**
     * Reply target set by showCommentReplyPanel; sendReplyData returns silently while commentId or
     * atUserInfo is null.
     */
    private var commentId: Int? = null
    private var atUserInfo: UserInfo? = null
    private var replyContent: String? = null
    /**
     * Set true right before a picker is launched; onWindowFocusChanged reopens the comment panel
     * once focus returns and resets it to false.
     */
    private var pickImageOrAtFriend: Boolean? = false
    /**
     * One instance shared with every delegate that takes param, so fields filled later by
     * fullInAnalytics are visible to them too.
     */
    lateinit var param: AnalyticsExposureClickEntity
    /**
     * Read only in calculateParam, for the ad, scenario, collection and module fields.
     */
    var preParam: AnalyticsExposureClickEntity? = null


    /**
     * Records which picker addMediaResource launched, so insertImageAsync reads the result as
     * data.data or through Matisse.obtainResult accordingly.
     */
    private var supportMiUiGallery: Boolean = false
    private val galleryPackageName = "com.miui.gallery"
    private val galleryPackagePickActivityName = ""

    /**
     * Wraps items directly, so every change to items must be followed by a matching notify call on
     * this adapter.
     */
    private lateinit var adapter: MultiTypeAdapter

    // A comment with replies gets the with-reply row.
    private val commentClassLinker: (Int, PostComment) -> KClass<out ItemViewDelegate<PostComment, *>> =
        { _, comment ->
            if ((comment.replyInfo.replies?.size ?: 0) > 0) PostCommentWithReplyDelegate::class
            else PostCommentTextDelegate::class
        }

    // Content blocks by type: image, video, and text for any other value.
    private val contentClassLinker: (Int, HyperEditorData) -> KClass<out ItemViewDelegate<HyperEditorData, *>> =
        { _, data ->
            when (data.type) {
                TYPE_IMAGE -> PostContentImageDelegate::class
                TYPE_VIDEO -> PostContentVideoDelegate::class
                else -> PostContentTextDelegate::class
            }
        }

    // The mute state is kept so other pages read it back.
    private val voiceChangeListener = object : VideoPlayerController.VoiceChangeListener {
        override fun onVoiceChange(isMute: Boolean) {
            SPUtils.getInstance().put("video_volume_state", isMute)
        }
    }

    // The reply's send button is enabled only while the reply has text.
    private fun editorReplyWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.sendReply.isEnabled = !s.isNullOrBlank()
        }
    }

    // The uploaded image's URL is what sendCommentData attaches; a failed upload drops the image.
    private fun uploadListener(activity: PostDetailActivity) = object : UploadListener {
        override fun onSuccess(localFilePath: String, accessUrl: String) {
            // The write is posted to the UI thread, where sendCommentData and the image_close
            // handler also read and clear this field.
            activity.runOnUiThread { activity.uploadImagePath = accessUrl }
        }

        // uploadImagePath is left as it was, so with no earlier success it stays null and
        // sendCommentData attaches no image.
        override fun onFailed(
            localFilePath: String,
            exception: CosXmlClientException,
            serviceException: CosXmlServiceException
        ) {
            Log.w(TAG, "upload failed: $localFilePath")
            activity.runOnUiThread {
                activity.binding.flImageContent.visibility = View.GONE
                ToastUtils.showShort(R.string.error_toast_upload_failed)
            }
        }
    }

    // The picked image is shown under the editor and uploaded; uploadListener receives its URL.
    private suspend fun insertImage(activity: PostDetailActivity, uri: Uri) {
        // When the Uri cannot be resolved to a File, this returns before touching any view, so
        // nothing is previewed or uploaded.
        val file = UriUtils.uri2File(uri) ?: return
        withContext(Dispatchers.Main) {
            activity.binding.imageReply.setImageURI(uri)
            activity.binding.flImageContent.visibility = View.VISIBLE
            // A false result from uploadFile hides the preview at once; uploadImagePath is then
            // never set, because no upload callback arrives to set it.
            if (!activity.postDetailViewModel.uploadFile(file.absolutePath)) {
                activity.binding.flImageContent.visibility = View.GONE
            }
        }
    }

    /**
     * Null means no image is attached. A non-null value blocks picking another image and lets
     * sendCommentData send a comment with no text.
     */
    internal var uploadImagePath: String? = null
    /**
     * Mirrors the editor's upToLimitLength flag; while true, the insert_image button only shows a
     * toast.
     */
    private var upToLimit = false

    /**
     * Created in initView and nulled in onDestroy; getPlayManager recreates it on demand.
     */
    internal var videoPlayManager: VideoPlayerManager? = null

    /**
     * Default sort for initCommentData and the filter row; it is reset to SORT_HOTTEST on account
     * change and set to SORT_TIME_DESC after a comment is posted.
     */
    internal var sortType = SORT_HOTTEST
    /**
     * Together with a positive replyItemBottom, it makes the keyboard listener scroll the replied
     * row above the reply bar.
     */
    internal var replyFlag = false
    /**
     * Set after a comment is sent; the next refreshed comment page scrolls to the first comment
     * and clears the flag.
     */
    internal var commentFlag = false

    /**
     * Screen y of the bottom of the row being replied to; -1 or any value of 0 or less disables
     * the keyboard scroll.
     */
    internal var replyItemBottom = -1

    /**
     * The rows in display order. Positions are always found by scanning for a type, never cached,
     * except the delete position.
     */
    private val items = ArrayList<Any>()

    /**
     * Captured when delete is tapped; both delete observers skip their list update while it is -1.
     */
    private var deleteCommentPosition = -1
    private var deleteReplyId = -1

    /**
     * True only when onPause paused a playing video, so onResume restarts just that case.
     */
    private var resumePlay = false

    /**
     * Along with the public fields below, these are copied into param by calculateParam. postId
     * also keys every detail, comment and reply request.
     */
    var postId: Int = 1
    var postListId: Int = 1
    var subFrom: String = ""
    var listId: Int = -1
    var modelContentName: String = ""
    var modelContentId: Int = -1
    var jumpContentType: Int = -1
    var jumpContentId: Int = -1

    /**
     * The single click handler given to the comment and filter delegates; onPlay also forwards
     * video taps to it.
     */
    private val listener = PostDetailItemClickListener(this)

    private var startTime: Long = 0L

    /**
     * Both flags keep analytics to once per activity instance, although the postDetail observer
     * fires again on every reload.
     */
    private var exposureRecorded = false
    private var pageExposured = false

    /**
     * The image share of the editor length, kept only so hyperContentLength can add it in.
     */
    private var hyperContentImageLength: Int = 0
    // 文本与图片长度之和
    private var hyperContentLength: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("DetailActivity", "onCreate")

        val layoutId = R.layout.activity_post_detail
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Must run before initView, since the delegates registered there capture param.
        calculateParam()
        initView()
        // Needs postDetailViewModel, which initView creates, because the scroll listener reads its
        // postDetail value.
        initListener()
        initObserver()
        initData()
        // Registered last and unregistered in onDestroy; both subscribers run on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Fills param from the public fields and preParam as they are when onCreate runs. If preParam
     * is null, its fields fall back to -1 or "". Arguments are named after the entity's
     * fields. fullInAnalytics later fills reqId and the game fields.
     */
    private fun calculateParam() {
        val subFromStr = subFrom
        val modelIdNum = modelId
        val idNum = postListId
        val adPosition = listId
        val modelContentNameStr = modelContentName
        val modelContentIdNum = modelContentId
        val modelTypeIdNum = modelType

        val jumpContentIdNum = jumpContentId
        val jumpContentTypeId = jumpContentType

        // The page position is derived from modelType, not passed in.
        val contentType = getPagePositionByModelType(modelTypeIdNum)

        val adId = preParam?.adId ?: -1
        val adContentId = preParam?.adContentId ?: ""
        val adContentType = preParam?.adContentType ?: ""

        val postIdStr = postId.toString()

        val scenarioType = preParam?.scenarioType ?: ""
        val collectionId = preParam?.collectionId ?: -1
        val collectionName = preParam?.collectionName ?: ""

        val modelTypeId = modelType
        val modeId = modelId.toLong()
        val moduleNameStr = preParam?.moduleName ?: ""
        val jumpContentTypeIdNum = jumpContentType
        val contentIdNum = postId.toLong()

        // postId appears three ways: as contentId2 (Long), as keyId (String), and through the view
        // model requests. modelType fills both modelType and moduleType, and modelId both modelId
        // and moduleId.
        param = AnalyticsExposureClickEntity(
            pageUrl = "/post_detail",
            subFrom = subFromStr,
            pagePosition = contentType,
            collectionId = collectionId,
            collectionName = collectionName,
            modelId = modelIdNum,
            modelType = modelTypeIdNum,
            listId = adPosition,
            modelContentId = modelContentIdNum,
            modelContentName = modelContentNameStr,
            jumpContentType = jumpContentTypeId,
            jumpContentId = jumpContentIdNum,
            adId = adId,
            adContentType = adContentType,
            adContentId = adContentId,
            postListId = idNum,
            pageName = "post_detail",
            scenarioType = scenarioType,
            contentId2 = contentIdNum,
            pageType = "details_page",
            keyId = postIdStr,
            moduleType = modelTypeId,
            moduleId = modeId.toInt(),
            moduleName = moduleNameStr,
        )
    }

    private fun initView() {
        Log.i(TAG, "initView postId: $postId")
        // Scoped to this activity, so the same view model and its LiveData survive a configuration
        // change.
        postDetailViewModel = ViewModelProvider(this).get(PostDetailViewModel::class.java)

        binding.also {
            it.clickEvent = ClickEvent()
            it.model = postDetailViewModel

            it.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
            it.titleLayout.findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.post_detail)
            // The loading view's retry action reloads the whole page through initData.
            it.loading.init { initData() }

            // Passing false makes the request a page append rather than a refresh; the commentData
            // observer then adds the rows at the end.
            it.refresh.setOnLoadMoreListener {
                postDetailViewModel.getPostCommentList(
                    false, postId, COMMENT_LOAD_LIMIT
                )
            }

            it.ivMore.setOnClickListener {
                showPopupMenu()
            }

            it.rvPostDetail.layoutManager = LinearLayoutManager(this)
            it.rvPostDetail.setItemViewCacheSize(20)
            adapter = MultiTypeAdapter(items)
            adapter.register(
                PostDetailTitle::class.java,
                PostContentTitleDelegate(this)
            )

            adapter.register(
                PostCommentFilter::class.java,
                PostCommentFilterDelegate(this, listener)
            )
            adapter.register(
                PostCommentEmpty::class.java,
                PostCommentEmptyDelegate(this)
            )

            // Both comment delegates are registered for PostComment; commentClassLinker picks one
            // per item.
            adapter.register(PostComment::class.java)
                .to(
                    PostCommentTextDelegate(this, listener, param),
                    PostCommentWithReplyDelegate(this, listener, param)
                )
                .withKotlinClassLinker(commentClassLinker)

            // HyperEditorData rows are split across three delegates by contentClassLinker.
            adapter.register(
                HyperEditorData::class.java
            ).to(
                PostContentTextDelegate(this),
                PostContentImageDelegate(this),
                PostContentVideoDelegate(this)
            )
                .withKotlinClassLinker(contentClassLinker)

            adapter.register(
                PostDetailUserWrapper::class.java,
                PostContentUserDelegate(this, param)
            )

            adapter.register(
                PostDetailGameWrapper::class.java,
                PostContentGameDelegate(param)
            )

            it.rvPostDetail.adapter = adapter

            PlayerHelper.getInstance().initContext(applicationContext)
            // The manager holds the activity and the player container through weak references
            // only.
            videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(it.playerContainer))
            // Every mute change goes through voiceChangeListener into shared preferences.
            videoPlayManager?.controller?.setVoiceChangeListener(voiceChangeListener)
        }
    }

    private fun initListener() {
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height == 0) {
                binding.editorReply.text?.clear()
                binding.rltCommentPanel.visibility = View.VISIBLE
                binding.llCommentReply.visibility = View.GONE
                binding.rltCommentMenu.visibility = View.GONE
            } else {
                if (replyFlag && replyItemBottom > 0) {
                    // This is the overlap between keyboard plus reply bar and the space below the
                    // replied row. For example, keyboard 800, reply bar 150, screen 2400,
                    // navigation bar 100, row bottom 1500 gives 800 + 150 - (2400 - 100 - 1500) =
                    // 150, so the list scrolls up 150 px.
                    val newHeight = height + binding.llCommentReply.height -
                        (ScreenUtils.getScreenHeight() -
                            getNavigationBarHeight(this@PostDetailActivity) - replyItemBottom)
                    binding.rvPostDetail.scrollBy(0, newHeight)
                }
            }
        }

        binding.hyperContent.setOnHyperEditorListener(object : OnHyperEditorListener {

            override fun onMediaResourceClick(uri: Uri) {
                Log.i(TAG, "onImageClick: uri: $uri")
            }

            override fun onHyperLengthChange(
                contentLength: Int,
                imageLength: Int,
                videoLength: Int,
                upToLimitLength: Boolean
            ) {
                Log.i(TAG, "contentLength: $contentLength imageLength: $imageLength")
                hyperContentImageLength = imageLength
                // The shown count includes images, so a comment holding only an image counts as
                // non-empty.
                hyperContentLength = contentLength + hyperContentImageLength
                binding.textCountContent.text = hyperContentLength.toString()
                // The counter uses one color while there is content and another at zero.
                if (hyperContentLength > 0) {
                    binding.textCountContent.setTextColor(Color.parseColor("#66000000"))
                } else {
                    binding.textCountContent.setTextColor(Color.parseColor("#ff0000"))
                }

                upToLimit = upToLimitLength
            }

        })
        // The listener is registered on the global CosXmlManager and removed again in onDestroy.
        CosXmlManager.setUploadListener(uploadListener(this))

        binding.rvPostDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Position 0 is the title row. While it is visible the bar shows the fixed
                    // page title; otherwise it shows the post title, which is null before the
                    // detail loads.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text =
                            getString(R.string.post_detail)
                    } else {
                        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text =
                            postDetailViewModel.postDetail.value?.simpleData?.title
                    }
                }
            }

        })

        binding.editorReply.addTextChangedListener(editorReplyWatcher())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_IMAGE -> {
                    insertImageAsync(data)
                }
                // 1001 is the request code passed to startFollowedPickerPage in the at_friend
                // branch.
                1001 -> {
                    val atFriend = data.getParcelableExtra<UserInfoEx>("at_friend")
                    // The !! throws if a result arrives without the at_friend extra.
                    binding.hyperContent.appendAtFriend(atFriend!!)
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Comparing with true handles the nullable flag. The reset comes first so later focus
        // changes do not reopen the panel.
        if (hasFocus && pickImageOrAtFriend == true) {
            pickImageOrAtFriend = false
            showCommentPanel()
        }
    }


    private fun insertImageAsync(data: Intent) {
        // Only the first selection is used, matching the single-select settings of both pickers.
        val selected = if (supportMiUiGallery) {
            data.data
        } else {
            val result = Matisse.obtainResult(data)
            result.firstOrNull()
        }
        if (selected != null) {
            // The insert runs in a coroutine, because insertImage is suspending and switches to
            // Main for its view updates.
            launchSilent {
                insertImage(
                    this@PostDetailActivity,
                    selected
                )
            }
        }
    }

    /**
     * type is used as the request code for whichever picker starts, and onActivityResult matches
     * on it.
     */
    private fun addMediaResource(type: Int) {
        Log.i(TAG, "addMediaResource")
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // With an activity name, the intent targets that component exactly; otherwise it is only
        // restricted to the gallery package.
        if (galleryPackagePickActivityName.isNotEmpty()) {
            intent.component = ComponentName(galleryPackageName, galleryPackagePickActivityName)
        } else {
            intent.setPackage(galleryPackageName)
        }
        // The package's pick activity is used only when the system resolves the intent; otherwise
        // the in-app Matisse picker opens.
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
            supportMiUiGallery = true
            startActivityForResult(intent, type)
        } else {
            supportMiUiGallery = false
            Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//最大选择数量为1
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_photo))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Zhihu_BS)//主题
                .imageEngine(GlideEngine())//图片加载方式
                .showSingleMediaType(true)//只显示单张类型媒体，这意味着图像和视频不能一起选择。
                .forResult(type)//请求码（返回并获取已选择图片）
        }
    }

    private fun initObserver() {
        postDetailViewModel.postDetail.observe(this, Observer { result ->
            if (result.isSuccess) {
                // A successful load with no data shows the empty state, and the forum bar is
                // hidden.
                if (result.simpleData == null) {
                    binding.loading.showEmpty()
                    initForum(null)
                } else {
                    // Runs before renderPostContentUI, because that method reports exposure with
                    // param and needs reqId and the game fields already set.
                    fullInAnalytics(result.simpleData) // 补全字段
                    // The old rows are dropped and notified before rebuilding, so a reload never
                    // stacks a second copy of the post.
                    items.clear()
                    adapter.notifyDataSetChanged()
                    postDetail = result.simpleData
                    renderPostContentUI(postDetail)
                    binding.data = result.simpleData
                    binding.param = param
                    binding.executePendingBindings()
                    binding.loading.showContent()
                    postDetail?.let {
                        initForum(it)
                        // isShowComment is passed as hideComment, and the same flag also hides the
                        // comment panel in renderPostContentUI.
                        initCommentData(hideComment = it.isShowComment)
                        // 评论关闭
                        if (it.isAllowComment) {
                            // When isAllowComment is true, the panel shows the disabled tip, and
                            // tapping it opens showDisableCommentDialog.
                            binding.rltCommentPanel.findViewById<TextView>(R.id.tv_comment).text =
                                getString(R.string.disable_comment_tip)
                        }
                        if (it.isShowComment) {
                            updateSmartRefreshFooter()
                        }
                    }
                }

                binding.also {
                    // Page exposure is recorded on the first result, success or failure, and never
                    // again for this instance.
                    if (!pageExposured) {
                        BSAMAgentEventUtils.recordPageExposure(param)
                        pageExposured = true
                    }

                }

                recordExposure()
            } else {
                // For errCode -10000, the list and every comment bar are hidden and flEmptyView is
                // shown instead of the network-error state.
                if (result.errCode == -10000) {
                    binding.refresh.visibility = View.GONE
                    binding.rltCommentPanel.visibility = View.GONE
                    binding.llCommentReply.visibility = View.GONE
                    binding.rltCommentMenu.visibility = View.GONE
                    binding.flEmptyView.visibility = View.VISIBLE
                    binding.loading.showContent()
                } else {
                    binding.loading.showNetError()
                    if (result.isNetError) {
                        ToastUtils.showShort(getString(R.string.network_error_tips))
                    }
                }
                initForum(null)
                if (!pageExposured) {
                    BSAMAgentEventUtils.recordPageExposure(param)
                    pageExposured = true
                }
            }
            // The loading animation stops in every branch, after the loading view has switched
            // state.
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById<View>(R.id.load_image))
        })

        postDetailViewModel.deleteResult.observe(this, Observer {
            if (it) {
                // PostDeleteEvent is posted before finish() so subscribers see the deletion.
                EventBus.getDefault().post(PostDeleteEvent())
                finish()
            }
        })

        postDetailViewModel.commentDelResult.observe(this, Observer {
            if (it) {
                if (deleteCommentPosition != -1) {
                    // Uses the position captured when delete was tapped, not a fresh search.
                    items.removeAt(deleteCommentPosition)
                    adapter.notifyItemRemoved(deleteCommentPosition)
                    filterInfo!!.commentCount -= 1
                    // Reaching zero replaces the last row with an empty row. For example, in
                    // [title, user, text, game, filter, commentA], deleting commentA at 5 leaves
                    // the filter last, and it becomes PostCommentEmpty(0).
                    if (filterInfo!!.commentCount == 0) {
                        items[items.size - 1] = PostCommentEmpty(0)
                    }
                    adapter.notifyItemChanged(items.size - 1)
                }
            }
        })

        postDetailViewModel.replyDelResult.observe(this, Observer {
            if (it) {
                if (deleteCommentPosition != -1) {
                    val comment = items[deleteCommentPosition] as PostComment
                    val replies = comment.replyInfo.replies as ArrayList<ReplyItem>
                    var index = -1
                    // Scans all replies, so the last reply with deleteReplyId wins; when none
                    // matches, the list is left unchanged.
                    replies.forEachIndexed { replyIndex, reply ->
                        if (reply.id == deleteReplyId) {
                            index = replyIndex
                        }
                    }
                    if (index != -1) {
                        replies.removeAt(index)
                    }
                    comment.replyInfo.replies = replies
                    val replySize = comment.replyInfo.replies?.size ?: 0
                    comment.replyCount -= 1
                    // For example, 3 shown replies with replyCount 5 become 2 shown and 4 total,
                    // so hasMoreReply stays true.
                    comment.hasMoreReply = replySize < comment.replyCount
                    adapter.notifyItemChanged(deleteCommentPosition)
                }
            }
        })

        postDetailViewModel.commentData.observe(this, Observer { result ->
            if (result.isSuccess) {
                result.listData.forEach { comment ->
                    val replySize = comment.replyInfo.replies?.size ?: 0
                    // hasMoreReply is true while fewer replies are loaded than replyCount; for
                    // example, 2 of 3 gives true.
                    comment.hasMoreReply = replySize < comment.replyCount
                }
                if (result.isRefresh) {
                    binding.refresh.finishRefresh(true)
                    binding.refresh.setNoMoreData(false)
                    // The count and start are taken before removing, so the removed range matches
                    // what the adapter showed. With the filter at 4 and 10 comments, rows 5 to 14
                    // are removed and the new page is inserted from 5.
                    val commentCount = getCommentCount()
                    val commentRemovePosition = getFirstCommentPosition()
                    items.removeIf { it is PostComment }
                    if (getFilterPosition() >= 0) {
                        // The filter row is refreshed so it reflects the current filterInfo.
                        adapter.notifyItemChanged(getFilterPosition())
                    }
                    adapter.notifyItemRangeRemoved(commentRemovePosition, commentCount)
                    items.addAll(result.listData)
                    adapter.notifyItemRangeInserted(commentRemovePosition, result.listData.size)
                    if (commentFlag) {
                        binding.rvPostDetail.smoothScrollToPosition(commentRemovePosition)
                        commentFlag = false
                    }

                } else {
                    // A load-more page is appended after the last row, which is the last comment.
                    if (result.listData.isNotEmpty()) {
                        val originSize = items.size
                        items.addAll(result.listData)
                        adapter.notifyItemRangeInserted(originSize, result.listData.size)
                    }
                }
                // An empty page switches the footer to its no-more-data state.
                if (result.listData.isNotEmpty()) {
                    binding.refresh.finishLoadMore(true)
                } else {
                    binding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else if (result.isChangeStatus) {
                // isChangeStatus marks the list as complete without touching the rows.
                binding.refresh.setNoMoreData(true)
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }
        })

        postDetailViewModel.replyData.observe(this, Observer { result ->
            val data = result.simpleData
            if (result.isSuccess && data != null) {
                val commentPosition = findCommentPosition(data.commentId)
                val replyList = data.replyList
                // A page is applied only when it has replies and its comment is still in items.
                if (!replyList.isNullOrEmpty() && commentPosition >= 0) {
                    val comment = items[commentPosition] as PostComment
                    // When the comment has no reply list yet, a new one is created; the page is
                    // appended after the replies already shown.
                    val replies = comment.replyInfo.replies as ArrayList<ReplyItem>? ?: ArrayList()
                    replies.addAll(replyList)
                    comment.replyInfo.replies = replies
                    val replySize = comment.replyInfo.replies?.size ?: 0
                    comment.hasMoreReply = replySize < comment.replyCount
                    adapter.notifyItemChanged(commentPosition)
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }
        })

        postDetailViewModel.likeResult.observe(this, Observer { likeCount ->
            filterInfo?.let {
                it.likeCount = likeCount
                adapter.notifyItemChanged(getCommentFilterPosition())
            }
        })
    }

    private fun fullInAnalytics(details: PostDetails?) {
        // reqId becomes "" when the detail or its xTraceId is null.
        param.reqId = details?.xTraceId ?: ""
        // Only the first linked game feeds param; with no games, the game fields keep their
        // earlier values.
        val game = details?.gameInfo?.firstOrNull()
        if (game != null) {
            param.hostDetailPackageName = game.pkgName
            param.packageName = game.pkgName
            param.appName = game.appName
            param.isSubscribe = game.isSubscribeStatus
            param.isBetaTest = game.isBetaGame
            param.appVersionCode = game.versionCode.toLong()
            param.appVersionName = game.versionName
            // If game.size cannot be converted, fileSize becomes -1 instead of the exception
            // propagating.
            param.fileSize = try {
                game.size.toLong()
            } catch (e: Exception) {
                -1L
            }
        }
    }

    /**
     * Returns the index of the first PostComment with that id, or -1 when it is not loaded.
     */
    private fun findCommentPosition(commentId: Int): Int {
        items.forEachIndexed { currentIndex, any ->
            if (any is PostComment) {
                if (any.id == commentId) {
                    return currentIndex
                }
            }
        }
        return -1
    }

    /**
     * Counts PostComment rows in items, the same result as getCommentCount.
     */
    private fun getShowingCommentCount(): Int {
        var commentCount = 0
        items.forEach {
            if (it is PostComment) {
                commentCount++
            }
        }
        return commentCount
    }

    private fun renderPostContentUI(data: PostDetails?) {
        data?.let {
            // 进行曝光的onExposure操作
            BSAMAgentEventUtils.reportPostContentExposure(param, it)

            // The fixed head is title, author, the content blocks in order, then the game row.
            items.add(PostDetailTitle(it.title, it.postSort, it.tags))
            items.add(PostDetailUserWrapper(it))
            it.hyperEditorDataList?.let { list ->
                items.addAll(list)
            }
            items.add(PostDetailGameWrapper(it))

            // When isShowComment is true, no filter or empty row is added, the comment panel is
            // hidden, and the list's bottom margin drops to 0.
            if (it.isShowComment) {
                binding.rltCommentPanel.visibility = View.GONE
                val layoutParams =
                    (binding.refresh.layoutParams as FrameLayout.LayoutParams).apply {
                        bottomMargin = SizeUtils.dp2px(0F)
                    }
                binding.refresh.layoutParams = layoutParams
            } else if (it.commentCount == 0) {
                items.add(PostCommentEmpty(it.commentCount))
            } else {
                // filterInfo keeps the reference so the count and like updates can change this
                // same row.
                filterInfo = PostCommentFilter(it.getLikeCount(), it.commentCount, sortType)
                items.add(filterInfo!!)
            }
        }
    }

    private fun initData() {
        // Any video is released first, since a successful load clears and rebuilds every row.
        checkAndReleaseVideo()

        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        postDetailViewModel.getPostDetail(postId, modelId)
    }

    private fun updateSmartRefreshFooter() {
        // REFRESH_FOOTER_NOTHING is a static shared by every ClassicsFooter, so onPause sets it
        // back to the hint_bottom_line string.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.hide_comment_status)
        findViewById<SmartRefreshLayout>(R.id.refresh)
            .setRefreshFooter(ClassicsFooter(this).apply {
                setAccentColor(Color.parseColor("#4D000000"))
                setDrawableSize(15.41f)
                setTextSizeTitle(12.36f)
            })
    }

    private fun initForum(data: PostDetails?) {
        if (data != null) {
            forumShow(data.isShowForum)
        } else {
            forumShow(false)
        }
    }

    private fun forumShow(isShow: Boolean) {
        val marginParams = binding.refresh.layoutParams as FrameLayout.LayoutParams
        // The forum bar is never shown when the page was opened from /forum_main. The list's top
        // margin is 118 dp with the bar and 58 dp without.
        if (isShow && subFrom != "/forum_main") {
            binding.rlForum.visibility = View.VISIBLE
            marginParams.topMargin = SizeUtils.dp2px(118F)
            binding.refresh.layoutParams = marginParams
        } else {
            binding.rlForum.visibility = View.GONE
            marginParams.topMargin = SizeUtils.dp2px(58F)
            binding.refresh.layoutParams = marginParams
        }
    }

    fun initCommentData(
        type: Int = sortType,
        hideComment: Boolean = false
    ) {
        // The first argument true requests a refresh, so the commentData observer replaces all
        // loaded comments.
        postDetailViewModel.getPostCommentList(
            true,
            postId,
            COMMENT_LOAD_LIMIT,
            type,
            hideComment
        )
    }

    override fun onBackPressed() {
        // The video manager gets the back press first; the activity handles it only when the
        // manager does not return true.
        if (videoPlayManager?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 不保存 fragments 状态
        Log.i(TAG, "onSaveInstanceState")
        // Written after super, so it replaces whatever super stored under this key.
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onResume() {
        super.onResume()
        // The video restarts only if onPause stopped a playing one; the flag is then cleared.
        if (videoPlayManager != null && resumePlay) {
            videoPlayManager!!.mediaPlay()
            resumePlay = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page hides the sending overlay even if a request is still pending.
        showSendingView(false)
        AnimationUtil.stopLoadingAnimation(binding.progressBar)
        if (videoPlayManager != null) {
            resumePlay = if (videoPlayManager!!.isPlaying()) {
                videoPlayManager!!.mediaPause()
                true
            } else {
                false
            }
        }
        // This undoes the static footer text set by updateSmartRefreshFooter.
        if (postDetail?.isShowComment == true) {
            ClassicsFooter.REFRESH_FOOTER_NOTHING =
                getString(com.mivarex.bsamagent.core.R.string.hint_bottom_line)
        }
    }

    private fun checkAndReleaseVideo() {
        if (videoPlayManager != null) {
            videoPlayManager!!.checkAndReleaseVideo()
        }
    }

    fun showCommentReplyPanel(commentId: Int, atUserInfo: UserInfo) {
        binding.rltCommentPanel.visibility = View.GONE
        binding.rltCommentMenu.visibility = View.GONE
        binding.llCommentReply.visibility = View.VISIBLE

        // The hint names the user being replied to; the stored ids are what sendReplyData sends.
        binding.editorReply.hint = getString(R.string.reply_someone, atUserInfo.nickName)
        binding.editorReply.isFocusable = true
        binding.editorReply.requestFocus()

        this.commentId = commentId
        this.atUserInfo = atUserInfo

        // Passes the editor's actual focus state, so the keyboard opens only if requestFocus
        // succeeded.
        onFocusChange(binding.editorReply.hasFocus(), binding.editorReply)
    }

    fun showCommentPanel() {
        binding.rltCommentPanel.visibility = View.GONE
        binding.llCommentReply.visibility = View.GONE
        binding.rltCommentMenu.visibility = View.VISIBLE
        // Focus goes to the editor's last focused field, if any; the keyboard is then requested
        // for the whole editor.
        binding.hyperContent.lastFocusEdit?.apply {
            isFocusable = true
            requestFocus()
        }
        onFocusChange(true, binding.hyperContent)
    }

    /**
     * Runs SoftInputToggleRunnable 100 ms later, after the visibility and focus changes the callers make
     * just before it.
     */
    private fun onFocusChange(hasFocus: Boolean, view: View) {
        Handler().postDelayed(SoftInputToggleRunnable(view, hasFocus), 100)
    }

    private fun showSendingView(show: Boolean) {
        if (show) {
            binding.flPostLoading.visibility = View.VISIBLE
            AnimationUtil.startLoadingAnimation(binding.ivSending)
        } else {
            binding.flPostLoading.visibility = View.GONE
            AnimationUtil.stopLoadingAnimation(binding.ivSending)
        }
    }

    private fun showPopupMenu() {
        val popupMenuBinding =
            DataBindingUtil.inflate<LayoutMenuPostDetailBinding>(
                LayoutInflater.from(this),
                R.layout.layout_menu_post_detail,
                null,
                false
            )
        val popup =
            PopupWindow(popupMenuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside touch and focus let a tap elsewhere or back dismiss the popup.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popupMenuBinding.tvDelete.setOnClickListener {
            showDeleteConfirmDialog()
            popup.dismiss()
        }
        // The dismiss listener restores full window alpha, undoing the dim applied just before
        // showing.
        popup.setOnDismissListener {
            ActivityUtils.setWindowBackgroundAlpha(
                this,
                1.0f
            )
        }
        ActivityUtils.setWindowBackgroundAlpha(this, 0.7f)

        // The negative x offset shifts the menu left of the more button.
        popup.showAsDropDown(binding.ivMore, -SizeUtils.dp2px(21.82F), 0)
    }

    private fun showDeleteConfirmDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delete_post, null)
        // Only the two buttons close this dialog.
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = contentView.findViewById<TextView>(R.id.btn_cancel)
        val btnDelete = contentView.findViewById<TextView>(R.id.btn_delete)
        btnCancel.setOnClickListener(DeleteConfirmDialogClickListener(dialog))
        btnDelete.setOnClickListener {
            dialog.dismiss()
            postDetail?.let {
                // Nothing is sent while postDetail is null; on success the deleteResult observer
                // finishes the page.
                postDetailViewModel.deletePost(it)
            }
        }
        dialog.setContentView(contentView)
        dialog.show()
    }

    internal fun showDisableCommentDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.layout_dialog_disable_comment, null)
        dialog.setCanceledOnTouchOutside(false)
        val btnGotIt = contentView.findViewById<TextView>(R.id.btn_got_it)
        btnGotIt.setOnClickListener(DisableCommentDialogClickListener(dialog))
        dialog.setContentView(contentView)
        dialog.show()
    }

    override fun getPlayManager(): VideoPlayerManager {
        // Rebuilt lazily because onDestroy nulls the field.
        if (videoPlayManager == null) {
            videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        }
        return videoPlayManager!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Only flag 1 resets sorting to hottest and reloads the whole page.
        if (event.flag == 1) {
            sortType = SORT_HOTTEST
            initData()
        }
    }

    /**
     * Always hides the sending overlay. A successful comment clears the editor and the attached
     * image, switches to SORT_TIME_DESC and reloads the whole page. A successful reply clears the
     * reply field and reloads the comments, so the reply shows under its comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        showSendingView(false)
        if (event.success) {
            if (event.type == "comment") {
                binding.hyperContent.release()
                binding.flImageContent.visibility = View.GONE
                uploadImagePath = null
                sortType = SORT_TIME_DESC
                initData()
            } else if (event.type == "reply") {
                binding.editorReply.text?.clear()
                initCommentData()
                ToastUtils.showShort(R.string.reply_comment_message_success)
            }
        } else {
            ToastUtils.showShort(getString(R.string.network_error_tips))
        }
    }

    /**
     * 统计点位: 1770022
     * 上报时机：帖子详情页打开
     */
    private fun recordExposure() {
        // Requires postDetail. If it is still null, nothing is sent and the flag stays false, so
        // the next successful load tries again.
        if (!exposureRecorded) {
            postDetail?.let {
                val map = mutableMapOf<String, Any>(
                    Pair("from", AgentEnv.routeSource),
                    Pair("subfrom", subFrom),
                    Pair("content_name", it.title),
                    Pair("content_id", it.id.toString())
                )
                VerticalAnalytics.onEvent(1770022L, map)
                exposureRecorded = true
            }
        }
    }

    /**
     * 评论的数量
     */
    private fun getCommentCount(): Int {
        var commentCount = 0
        items.forEach {
            if (it is PostComment) {
                commentCount++
            }
        }
        return commentCount
    }

    /**
     * 第一个评论前面有一个过滤条件PostCommentFilter
     */
    private fun getFirstCommentPosition(): Int {
        // Without a filter row, this falls back to the first comment's index, or -1 when there are
        // none.
        val filterPosition = getFilterPosition()
        if (filterPosition >= 0) {
            return filterPosition + 1
        }
        val firstCommentIndex = items.indexOfFirst { it is PostComment }
        return if (firstCommentIndex >= 0) {
            firstCommentIndex
        } else {
            -1
        }
    }

    /**
     * Index of the first PostCommentFilter row, or -1.
     */
    private fun getFilterPosition(): Int {
        items.forEachIndexed { index, any ->
            if (any is PostCommentFilter) {
                return index
            }
        }
        return -1
    }

    /**
     * Same search as getFilterPosition; used to refresh the filter row after a like.
     */
    private fun getCommentFilterPosition(): Int {
        items.forEachIndexed { index, any ->
            if (any is PostCommentFilter) {
                return index
            }
        }
        return -1
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // startTime is set in onStart, so each start/stop pair reports one stay in milliseconds.
        if (startTime > 0L) {
            BSAMAgentEventUtils.reportPageResidenceTime(
                0,
                postId,
                "",
                "",
                System.currentTimeMillis() - startTime,
                subFrom,
                "/post_detail",
                "post_detail",
                "details_page",
                postId.toString(),
                ""
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video manager is destroyed and nulled, so getPlayManager would build a new one.
        videoPlayManager?.onDestroy()
        videoPlayManager = null
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        HyperManager.releaseImageLoader()
        // Releases the global uploader and removes the listener registered in initListener.
        CosXmlManager.release()
        CosXmlManager.removeUploadListener()
        EventBus.getDefault().unregister(this)
    }

    private fun getCommentStr(commentStr: String): String {
        // The input is the JSON built by sendCommentData or a comment's content. Only the first
        // block's text runs are joined. For example, [{inputStr: ["Hi ", "there"]}, image] gives
        // "Hi there"; a first block with no inputStr gives "".
        val list: List<HyperEditorData?> = Gson().fromJson(
            commentStr,
            object : TypeToken<List<HyperEditorData?>?>() {}.type
        )
        list[0]!!.inputStr?.let {
            val sb = StringBuilder()
            for (item in it) {
                sb.append(item.textStr)
            }
            return sb.toString()
        }
        return ""
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Reads the platform dimension by name; -1 is returned when it is not defined.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else -1
    }

    fun showMultiActionsDialog(
        comment: PostComment? = null,
        replyItem: ReplyItem? = null,
        commentId: Int? = -1,
        isComment: Boolean = true
    ) {
        Log.i(TAG, "showDeleteCommentDialog")
        // The dialog opens only for the user's own comment or reply; anyone else's long-press does
        // nothing.
        if (comment != null && !comment.isSelf) {
            return
        }

        if (replyItem != null && !replyItem.isSelf) {
            return
        }

        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val contentView = LayoutInflater.from(this)
            .inflate(
                R.layout.pop_comment_actions, null
            )
        dialog.setCanceledOnTouchOutside(true)
        val content = contentView.findViewById<TextView>(R.id.tv_comment_content)
        val deleteBtn = contentView.findViewById<TextView>(R.id.tv_delete_comment)
        if (isComment) {
            comment?.let {
                // A comment's content is block JSON, so getCommentStr turns it into plain text;
                // reply content is shown as it is.
                content.text = getCommentStr(it.content)
            }
        } else {
            replyItem?.let {
                content.text = it.content
            }
        }
        deleteBtn.setOnClickListener {
            if (isComment) {
                comment?.let {
                    // The position is stored before the request, so commentDelResult can remove
                    // that row.
                    deleteCommentPosition = findCommentPosition(it.id)
                    postDetailViewModel.deleteComment(it.id)
                }
            } else {
                commentId?.let {
                    // A reply deletion also stores its parent comment's position, where
                    // replyDelResult looks for the reply.
                    deleteCommentPosition = findCommentPosition(it)
                }
                replyItem?.let {
                    deleteReplyId = it.id
                    postDetailViewModel.deleteReply(it.id)
                }
            }

            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        dialog.show()
    }

    /**
     * 点击了@好友文本
     */
    override fun clickAtFriendText(unionId: String?) {
        // The tapped unionId must appear in the post's atUserInfo map; otherwise the tap only
        // logs.
        val atFriendInfo = postDetail?.atUserInfo?.get(unionId)
        if (unionId.isNullOrEmpty() || atFriendInfo == null) {
            Log.i(TAG, "unable to verify at user info")
            return
        }
        // In toolbox use, profiles open only for users whose isArsenalUser() is true.
        if (CommonCarrier.isToolBoxUse() && !atFriendInfo.isArsenalUser()) {
            ToastUtils.showShort(R.string.user_info_disabled_view)
            return
        }

        CommonStartActivity.startProfilePage(unionId, "/post_detail")
    }

    /**
     * 点击了正文视频进行播放
     */
    override fun onPlay(holder: FrameLayout, url: String?) {
        // Forwards to the shared item listener with an empty package string.
        listener.playVideo(holder, url, "")
    }

    /**
     * 点击了正文的某个图片
     */
    override fun onImageClick(url: String) {
        val images = ArrayList<String>()
        items.forEach {
            // Collects every type-2 content block's imagePath, and "" for a missing path.
            if (it is HyperEditorData && it.type == 2) {
                images.add(it.imagePath ?: "")
            }
        }
        if (images.isNotEmpty()) {
            var index = images.indexOf(url)
            // An unknown url opens the first image. For example, images [a, b, c] with url b opens
            // at index 1, and url z opens at 0.
            index = if (index < 0) 0 else index
            val urlSelected = images[index]
            CommonStartActivity.startGalleryPage(images, urlSelected)
        }
    }

    /**
     * Set as binding.clickEvent; the layout routes clicks here, and onClick picks the action by
     * view id.
     */
    inner class ClickEvent {

        fun onClick(view: View?) {
            when (view?.id) {
                R.id.tv_comment -> {


                    // clickContent is set on the object returned by param.clone(), not on param
                    // itself.
                    val paramClone = param.clone() as AnalyticsExposureClickEntity
                    paramClone.clickContent = "\u5e16\u5b50\u8bc4\u8bba"
                    ArsenalEventUtils.recordContentClick(paramClone)

                    postDetail?.let {
                        // With isAllowComment true, the tap shows the disabled dialog and return
                        // leaves onClick.
                        if (it.isAllowComment) {
                            showDisableCommentDialog()
                            return
                        } else {
                            launchSilent(Dispatchers.Main) {
                                // The profile loads on Main; anything other than Result.Success
                                // starts login with the "comment" source instead of opening the
                                // panel.
                                val user = CoreCenter.mediatorRepository.loadProfile()
                                if (user !is Result.Success) {
                                    MediatorLogin.get().login(this@PostDetailActivity, "comment")
                                } else {
                                    showCommentPanel()
                                }
                            }
                        }
                    }


                }
                R.id.send_comment -> {
                    sendCommentData()
                }
                R.id.send_reply -> {
                    sendReplyData()
                }
                R.id.insert_image -> {
                    // Without storage permission, the keyboard is hidden and the permission page
                    // opens; no picker starts.
                    if (!PermissionManager.checkStoragePermission(applicationContext)) {
                        KeyboardUtils.hideSoftInput(this@PostDetailActivity)
                        CommonStartActivity.startPermissionPage(
                            this@PostDetailActivity,
                            1,
                            "/discovery"
                        )
                        return
                    }
                    if (upToLimit) {
                        ToastUtils.showShort(R.string.hyper_editor_exceeding_maximum)
                    } else if (uploadImagePath != null) {
                        ToastUtils.showShort(getString(R.string.only_one_picture))
                    } else {
                        pickImageOrAtFriend = true
                        addMediaResource(REQUEST_CODE_CHOOSE_IMAGE)
                    }
                }
                R.id.at_friend -> {
                    // 查找 HyperTextEditor 中输入的@好友数量
                    val atFriendCount = findViewById<HyperTextEditor>(R.id.hyper_content).getAtFriendCount()
                    // At most AT_FRIENDS_LIMIT_COUNT mentions; the count comes from the editor
                    // itself.
                    if (atFriendCount >= AT_FRIENDS_LIMIT_COUNT) {
                        ToastUtils.showShort(R.string.at_friend_limit_warning)
                        return
                    }
                    pickImageOrAtFriend = true
                    // Request code 1001 matches the at-friend branch of onActivityResult.
                    CommonStartActivity.startFollowedPickerPage(
                        this@PostDetailActivity,
                        "/discovery",
                        1001
                    )
                }
                R.id.image_close -> {
                    // Only the local path and the preview are cleared; the uploaded file is not
                    // touched.
                    binding.flImageContent.visibility = View.GONE
                    uploadImagePath = null
                }
                R.id.rl_forum -> {
                    val result = postDetailViewModel.postDetail.value
                    if (result != null && result.isSuccess) {

                        val detailData = result.simpleData
                        if (detailData != null) {
                            var pkgName: String = ""
                            var appName: String = ""
                            if (detailData.gameInfo != null) {
                                // The forum is opened for the first linked game; with none, the
                                // package and app names are "".
                                val game: Game? = detailData.gameInfo!!.firstOrNull()
                                pkgName = game?.pkgName ?: ""
                                appName = game?.appName ?: ""
                            }

                            val paramClone = param.clone() as AnalyticsExposureClickEntity
                            paramClone.clickContent =
                                "\u9876\u90e8-\u5173\u8054\u5708\u5b50\u5165\u53e3"
                            BSAMAgentEventUtils.reportPostContentClick(
                                paramClone, detailData, "/forum_main",
                                "post_relate_circle"
                            )
                            CommonStartActivity.startForumMain(pkgName, appName,
                                "/post_detail", param, detailData.subInfo.id)
                        }

                    }
                }
            }
        }

        private fun sendReplyData() {
            // Whitespace-only text is rejected before the reply target is checked.
            if (binding.editorReply.text.trim().isBlank()) {
                ToastUtils.showShort(getString(R.string.reply_can_not_be_empty))
                return
            }
            if (commentId == null || atUserInfo == null) {
                return
            }
            // The keyboard is closed before the overlay shows; refreshComment later hides the
            // overlay.
            onFocusChange(false, binding.editorReply)
            showSendingView(true)
            replyContent = binding.editorReply.text.trim().toString()
            postDetailViewModel.addPostCommentReply(
                commentId!!,
                replyContent!!,
                atUserInfo!!.unionId
            )
        }

        private fun sendCommentData() {
            // 上传完毕再发送评论
            if (CosXmlManager.isTransferring()) {
                ToastUtils.showShort(R.string.waiting_for_uploaded)
                return
            }
            // The comment is empty only when there is no text or image in the editor and no
            // uploaded image.
            if (hyperContentLength == 0 && uploadImagePath == null) {
                ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                return
            }
            val editData = binding.hyperContent.buildEditData()
            val validEditData = ArrayList<HyperEditorData>()
            // Text blocks (type 1) are kept only with a non-null inputStr; every other block type
            // is kept as it is.
            for (index in editData.indices) {
                if (editData[index].type == 1) {
                    if (editData[index].inputStr != null) {
                        validEditData.add(editData[index])
                    }
                } else {
                    validEditData.add(editData[index])
                }
            }
            // The uploaded image always goes last, as a type-2 block holding its URL.
            if (uploadImagePath != null) {
                validEditData.add(HyperEditorData(2, imagePath = uploadImagePath))
            }
            try {
                if (validEditData.size == 0) {
                    ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                    return
                }
                // Trims leading whitespace from the first text run and trailing whitespace from
                // the last, leaving inner runs unchanged.
                when (validEditData.first().type) {
                    1 -> {
                        validEditData.first()
                            .inputStr?.first()
                            ?.textStr = validEditData.first()
                            .inputStr?.first()?.textStr?.trimStart().toString()
                    }
                }
                when (validEditData.last().type) {
                    1 -> {
                        validEditData.last()
                            .inputStr?.last()
                            ?.textStr =
                            validEditData.last().inputStr?.last()?.textStr?.trimEnd().toString()
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                return
            }
            onFocusChange(false, binding.hyperContent)
            showSendingView(true)
            // The same JSON goes both as content and, through getCommentStr, as plain text from
            // its first block.
            val commentData = Gson().toJson(validEditData)
            postDetailViewModel.addPostComment(
                postId,
                commentData,
                getCommentStr(commentData),
                uploadImagePath,
                binding.hyperContent.atUnionIdList
            )
            // Set after the request so the reload from refreshComment scrolls to the new comment.
            commentFlag = true
        }
    }

    companion object {
        private const val TAG = "PostDetailActivity"
        /**
         * Request code for both pickers; onActivityResult matches it to insertImageAsync.
         */
        private const val REQUEST_CODE_CHOOSE_IMAGE = 0x0075
        /**
         * Page size for both the first comment load and each load-more.
         */
        private const val COMMENT_LOAD_LIMIT = 10
        private const val REPLY_LIMIT_COUNT = 200
        private const val REPLY_LOAD_LIMIT = 5

        /**
         * Sort values passed as type to getPostCommentList and kept in sortType.
         */
        const val SORT_TIME_ASC = 1
        const val SORT_TIME_DESC = 2
        const val SORT_HOTTEST = 3

        // @好友总共限制3人
        private const val AT_FRIENDS_LIMIT_COUNT = 3
    }

    /**
     * Callbacks from the comment delegates, which receive the PostDetailItemClickListener instance held
     * in listener.
     */
    interface ItemClickListener {
        fun onReplyLongClick(commentId: Int, replyItem: ReplyItem)
        fun onCommentLongClick(comment: PostComment)
        fun onViewMoreReply(comment: PostComment)
        /**
         * rect is passed through unchanged from the delegate.
         */
        fun onAddCommentReply(commentId: Int, atUserInfo: UserInfo, rect: Rect)
        fun onFilterClick()

        fun playVideo(
            container: FrameLayout,
            url: String?,
            pkg: String
        )
    }
}
