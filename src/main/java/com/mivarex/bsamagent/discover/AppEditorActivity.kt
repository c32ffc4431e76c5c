/*
 * Hosts the post editor screen, where a user writes a title and rich body with text, images,
 * videos and mentions, picks an optional tag and a related game or circle, then submits. onCreate
 * binds the layout and view model, then wires listeners, observers and the image loader; the rich
 * editor reports size changes back through onHyperLengthChange, which drives the counters and the
 * send button look. Media is chosen through a fixed gallery app when it resolves, else through the
 * Matisse picker, and supportMiUiGallery remembers which path ran so onActivityResult can read the
 * result the same way. On send, the editor content is split into text, image and video lists,
 * packed into PostData and passed to the view model, whose postData result either closes the
 * screen or restores the send button with an error toast.
 */
package com.mivarex.bsamagent.discover

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.AndroidException
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.PostData
import com.mivarex.bsamagent.core.data.PostTag
import com.mivarex.bsamagent.core.data.PostVideo
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.SubInfo
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.glide.GlideEngine
import com.mivarex.bsamagent.core.glide.GlideRoundTransform
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.blankj.utilcode.util.GsonUtils
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.core.view.ToggleRadioButton
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType
import com.mivarex.bsamagent.core.view.hypertext.inter.ImageLoader
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.core.view.hypertext.manager.HyperManager
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor
import com.mivarex.bsamagent.databinding.ActivityAppEditorBinding
import com.mivarex.bsamagent.discover.viewmodel.AppEditorViewModel
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

class AppEditorActivity : BaseActivity() {

    /**
     * Created in onCreate; loads tags and video config and submits the post, publishing results
     * through LiveData observed in initObserver.
     */
    internal lateinit var model: AppEditorViewModel
    internal lateinit var binding: ActivityAppEditorBinding
    /**
     * Assigned only when the discard dialog is first shown, so onPause checks isInitialized before
     * dismissing it.
     */
    internal lateinit var dialog: BottomSheetDialog
    /**
     * Id and name of the currently checked tag radio button, both set or both cleared together by
     * the button click listener; sendDataToServer builds the PostTag list from them.
     */
    internal var tagId: Int? = null
    internal var tagName: String? = null
    /**
     * Sum of text length plus image and video counts from the editor; zero means nothing was
     * written, which blocks sending and skips the discard dialog.
     */
    internal var hyperContentLength = 0
    /**
     * Number of images in the editor; compared with IMAGE_LIMIT_COUNT and used to size the
     * remaining picker slots.
     */
    internal var hyperImageLength = 0
    private var hyperVideoLength = 0
    /**
     * The media view the user asked to replace, stored before the picker opens.
     */
    internal var mCurrentReplaceView: View? = null
    private val galleryPackageName = "com.miui.gallery"
    private val galleryPackagePickActivityName = ""
    /**
     * True when the last picker launch went to the gallery app and false when it fell back to
     * Matisse; onActivityResult depends on it to parse the returned Intent, so addMediaResource
     * must run before the result arrives.
     */
    private var supportMiUiGallery = false
    @JvmField
    var subInfo: SubInfo? = null
    @JvmField
    var gameLitter: GameLitter? = null
    @JvmField
    var subFrom: String = ""
    /**
     * Set by the editor when its total length limit is reached; while true, the insert image and
     * insert video buttons only show a warning.
     */
    private var upToLimit: Boolean = false
    @JvmField
    var pointInfo: String = ""
    private var tags: MutableList<PostTag>? = null
    private var appIds: MutableList<Int>? = null

    /**
     * Steps run in order: binding must exist before any init step touches views, and gameLitter
     * and subInfo are pushed to the binding as they stand now; later changes are pushed again in
     * onActivityResult and when the related game is removed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_editor)
        model = ViewModelProvider(this).get(AppEditorViewModel::class.java)
        // The binding gets this handler object; its onClick switches on the clicked view id and
        // afterTextChanged updates the title counter.
        binding.clickEvent = OnClickEvent()
        binding.gameLitter = gameLitter
        binding.toolbox = CommonCarrier.isToolBoxUse()
        binding.subInfo = subInfo
        calculateParam()
        initView()
        initData()
        initListener()
        initHyper()
        initObserver()
        // Starts page duration tracking under the post_editor page name.
        initPageDurationBean(TBAnalyticsBean("post_editor", tbFrom = "tools&others"))
    }

    /**
     * Records one page exposure for the editor path, tagged with the source the screen was opened
     * from.
     */
    private fun calculateParam() {
        val mAnalyticsExposureClickEntity = AnalyticsExposureClickEntity("/discovery/editor",
                subFrom)
        BSAMAgentEventUtils.recordPageExposure(mAnalyticsExposureClickEntity)
    }

    private fun initView() {
        binding.imageBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                backClick()
            }

        })
        binding.tvTitle.text = getString(R.string.post)
        // Send starts in the disabled look; it changes only once both a title and body content
        // exist.
        changeSendViewState(false)
    }

    /**
     * Both requests answer asynchronously through postTags and videoOpen, observed in
     * initObserver.
     */
    private fun initData() {
        model.getTags()
        model.requestVideoConfig()
    }

    private fun initListener() {
        binding.hyperContent.setOnHyperEditorListener(object : OnHyperEditorListener {
            override fun onMediaResourceClick(uri: Uri) {
                Log.i(TAG, "onMediaResourceClick: uri: $uri")
            }

            override fun onMediaResourceDeleteSuccess(imagePath: String, videoPath: String?) {
                Log.i(TAG, "onMediaResourceDeleteSuccess imagePath: $imagePath videoPath: $videoPath")
            }

            // Deletion is handed straight back to the editor, which then reports the new counts
            // through onHyperLengthChange.
            override fun onMediaResourceDeleteClick(view: View) {
                Log.i(TAG, "onMediaResourceDeleteClick")
                binding.hyperContent.deleteMediaResource(view)
            }

            // Counts images and videos toward the shown total, for example 120 characters, 2
            // images and 1 video give hyperContentLength 123.
            override fun onHyperLengthChange(contentLength: Int, imageLength: Int, videoLength: Int, upToLimitLength: Boolean) {
                Log.i(TAG, "contentLength: $contentLength imageLength: $imageLength")
                hyperImageLength = imageLength
                hyperVideoLength = videoLength
                hyperContentLength = contentLength + imageLength + videoLength
                binding.textCountContent.text = hyperContentLength.toString()
                enableSendButton()
                this@AppEditorActivity.upToLimit = upToLimitLength
            }

            // Remembers the view to replace, then opens the picker with a replace request code so
            // the result replaces rather than inserts; the picker for a replace allows a single
            // item.
            override fun onMediaResourceReplaceClick(view: View, imageType: ImageType) {
                mCurrentReplaceView = view
                KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                when (imageType) {
                    ImageType.IMAGE -> {
                        addMediaResource(REQUEST_CODE_REPLACE_IMAGE)
                    }

                    ImageType.VIDEO -> {
                        addMediaResource(REQUEST_CODE_REPLACE_VIDEO)
                    }
                }
            }

            override fun onMediaResourceReplaceSuccess(oldImagePath: String, newImagePath: String, oldVideoPath: String?, newVideoPath: String?) {
                Log.i(TAG,
                        "onMediaResourceReplaceSuccess oldImagePath $oldImagePath newImagePath $newImagePath oldVideoPath $oldVideoPath newVideoPath $newVideoPath")
            }
        })
        // Together with the soft input listener below, keeps the editor menu visible only while
        // the keyboard is up and the title field does not have focus.
        binding.postTitle.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.hyperEditorMenu.visibility = View.GONE
                } else {
                    if (KeyboardUtils.isSoftInputVisible(this@AppEditorActivity)) {
                        binding.hyperEditorMenu.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Upload progress for media goes to this listener; it is removed again in onDestroy.
        CosXmlManager.setUploadListener(AppEditorActivityInitListener3(this))

        KeyboardUtils.registerSoftInputChangedListener(window,
                object : KeyboardUtils.OnSoftInputChangedListener {
                    override fun onSoftInputChanged(height: Int) {
                        // A keyboard height of zero means the keyboard closed, so the menu hides.
                        if (height==0){
                            binding.hyperEditorMenu.visibility = View.GONE
                        }else{
                            if (!binding.postTitle.hasFocus()){
                                binding.hyperEditorMenu.visibility = View.VISIBLE
                            }
                        }
                    }

                })
    }

    /**
     * Installs a loader the editor uses for image thumbnails: center cropped, rounded corners of
     * 11, with the same drawable as placeholder and error image. It is released in onDestroy.
     */
    private fun initHyper() {
        HyperManager.setImageLoader(object : ImageLoader {
            override fun loadImage(imagePath: String, imageView: AppCompatImageView) {
                Glide.with(this@AppEditorActivity).asBitmap().load(imagePath)
                        .centerCrop()
                        .apply(RequestOptions().transform(GlideRoundTransform(11)))
                        .placeholder(R.drawable.ic_big_img_corner_default)
                        .error(R.drawable.ic_big_img_corner_default).into(imageView)
            }
        })
    }

    private fun initObserver() {
        Log.i(TAG, "initObserver")

        // The video insert button is shown only when the video config explicitly reports true;
        // null or false hides it.
        model.videoOpen.observe(this, { t ->
            if (t == true) {
                binding.insertVideo.visibility = View.VISIBLE
            } else {
                binding.insertVideo.visibility = View.GONE
            }

        })
        // On a successful but empty tag list the whole tag section, label and divider are hidden;
        // on failure a toast appears only for network errors and the section is left as it is.
        model.postTags.observe(this, { result ->
            if (result.isSuccess) {
                Log.i(TAG, "fetch data success")
                if (result.listData.isNotEmpty()) {
                    initTagView(result.listData)
                } else {
                    Log.i(TAG, "data is empty")
                    binding.postItemTv1.visibility = View.GONE
                    binding.tagHorizontalScroll.visibility = View.GONE
                    binding.postItemDivideLine.visibility = View.GONE
                }
            } else {
                Log.i(TAG, "fetch data error, is net error: " + result.isNetError)
                if (result.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
        })

        // The loading animation stops on every result. Success closes the editor; an expired token
        // restores the send button and starts login; any other failure restores the button and
        // picks a toast from the error.
        model.postData.observe(this, { result ->
            AnimationUtil.stopLoadingAnimation(binding.ivOver)
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.post_send_success)
                finish()
            } else if (result.isTokenExpired) {
                Log.i(TAG, "initSearchData: token = null")
                showSendButton()
                MediatorLogin.get().login(this, "post")
            } else {
                showSendButton()
                when (val e = result.exception) {
                    is ServerErrorException -> {
                        // Server codes 402 and 404 get their own messages; any other server code
                        // gets the generic server error text.
                        when (e.code) {
                            "402" -> ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.banned_post)
                            "404" -> ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.comment_data_tips)
                            else -> ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.server_internal_error)
                        }
                    }
                    else -> ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.network_error_tips)
                }
            }
        })
    }

    /**
     * Adds one toggle button per tag to the radio group, using the tag id as the view id, so tag
     * ids must be valid and unique view ids.
     */
    private fun initTagView(data: ArrayList<PostTag>) {
        for (tag in data) {
            val tagRadioButton = ToggleRadioButton(this)
            setRadioButtonAttribute(tagRadioButton, tag.name, tag.id)
            binding.postTagRg.addView(tagRadioButton)
            // The cast holds because setRadioButtonAttribute already set LinearLayout params; the
            // 8.73 dp right margin spaces the tags.
            val layoutParams = tagRadioButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(8.73f), 0)
            tagRadioButton.layoutParams = layoutParams

        }
    }

    /**
     * Styles a tag button to 29.09 dp high with 14 dp side padding and a transparent check
     * drawable, leaving only the selector background and text color to show its state.
     */
    private fun setRadioButtonAttribute(radioButton: ToggleRadioButton, btnContent: String, buttonId: Int) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(29.09f))
        radioButton.setBackgroundResource(R.drawable.bg_radio_button_selector)
        radioButton.setTextColor(getColorStateList(R.color.selector_radio_button_color))
        radioButton.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
        radioButton.id = buttonId
        radioButton.text = btnContent
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.09f)
        radioButton.gravity = Gravity.CENTER
        radioButton.layoutParams = params
        radioButton.setPadding(SizeUtils.dp2px(14F), 0, SizeUtils.dp2px(14F), 0)
        // remember the selected tag, or clear it when the button is toggled off
        radioButton.setOnClickListener {
            if (radioButton.isChecked) {
                tagId = buttonId
                tagName = btnContent
            } else {
                tagId = null
                tagName = null
            }
        }
    }

    /**
     * Asks before leaving if anything was entered: body content, a title, a tag, or a related game
     * or circle; otherwise closes at once.
     */
    private fun backClick() {
        if (hyperContentLength != 0 || binding.postTitle.text.isNotEmpty() || tagId != null ||
                gameLitter != null || subInfo != null) {
            showConfirmDialog()
        } else {
            finish()
        }
    }

    /**
     * Bottom sheet that cannot be dismissed by an outside touch: cancel discards and closes the
     * editor, writing just closes the sheet and keeps the draft.
     */
    private fun showConfirmDialog() {
        dialog = BottomSheetDialog(this, com.mivarex.bsamagent.detail.R.style.BottomSheetDialog)
        val bottomDialogView = LayoutInflater.from(this)
                .inflate(com.mivarex.bsamagent.detail.R.layout.pop_confirm_writing_portrait, null)
        dialog.setCanceledOnTouchOutside(false)
        val cancel = bottomDialogView.findViewById<TextView>(com.mivarex.bsamagent.detail.R.id.tv_cancel)
        val writing = bottomDialogView.findViewById<TextView>(com.mivarex.bsamagent.detail.R.id.tv_writing)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                finish()
            }

        })
        writing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })
        dialog.setContentView(bottomDialogView)
        dialog.show()
    }

    /**
     * First aims an explicit pick Intent at the gallery package and launches it if the package
     * manager resolves it; otherwise opens Matisse with matching media types and a selection
     * limit.
     */
    private fun addMediaResource(actionType: Int) {
        Log.i(TAG, "addMediaResource")
        val pickVideo = Intent(Intent.ACTION_PICK)
        when (actionType) {
            // Images may be picked several at a time from the gallery; videos one at a time.
            REQUEST_CODE_CHOOSE_IMAGE, REQUEST_CODE_REPLACE_IMAGE -> {
                pickVideo.type = "image/*"
                pickVideo.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            REQUEST_CODE_CHOOSE_VIDEO, REQUEST_CODE_REPLACE_VIDEO -> {
                pickVideo.type = "video/*"
                pickVideo.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            }
        }
        pickVideo.component = ComponentName(galleryPackageName, galleryPackagePickActivityName)
        val activities = packageManager.queryIntentActivities(pickVideo,
                PackageManager.MATCH_DEFAULT_ONLY)
        // No matching activity, so the component is cleared and the Matisse picker is used
        // instead.
        if (activities.size == 0) {
            supportMiUiGallery = false
            pickVideo.component = null
            val mimeList: Set<MimeType>?
            val selectCount: Int
            when (actionType) {
                REQUEST_CODE_CHOOSE_IMAGE -> {
                    mimeList = MimeType.of(MimeType.JPEG, MimeType.PNG)
                    // Only the remaining image slots can be picked, for example 20 minus 5 images
                    // already present allows 15.
                    selectCount = IMAGE_LIMIT_COUNT - hyperImageLength
                }
                REQUEST_CODE_CHOOSE_VIDEO, REQUEST_CODE_REPLACE_VIDEO -> {
                    mimeList = MimeType.ofVideo()
                    selectCount = SELECT_VIDEO_COUNT_LIMIT
                }
                REQUEST_CODE_REPLACE_IMAGE -> {
                    mimeList = MimeType.of(MimeType.JPEG, MimeType.PNG)
                    // Replacing an image allows one selection, reusing the video count limit of 1.
                    selectCount = SELECT_VIDEO_COUNT_LIMIT
                }
                else -> {
                    mimeList = null
                    selectCount = 0
                }
            }
            // Matisse returns its result to onActivityResult under the same request code as the
            // gallery path.
            Matisse.from(this).choose(mimeList).countable(false)
                    .maxSelectable(selectCount)
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_photo))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu_BS)
                    .imageEngine(GlideEngine())
                    .showSingleMediaType(true)
                    .forResult(actionType)
        } else {
            supportMiUiGallery = true
            startActivityForResult(pickVideo, actionType)
        }
    }

    /**
     * Only successful results with data are handled. Codes 115 to 118 come from the media pickers,
     * 1000 and 1002 from the game picker (1002 when the toolbox is in use, which also returns a
     * circle), and 1001 from the friend picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_IMAGE -> insertImageAsync(data)
                REQUEST_CODE_REPLACE_IMAGE -> insertImageAsync(data, true)
                REQUEST_CODE_CHOOSE_VIDEO -> insertVideoThumbnailAsync(data)
                REQUEST_CODE_REPLACE_VIDEO -> insertVideoThumbnailAsync(data, true)
                1000 -> {
                    gameLitter = data.getParcelableExtra<GameLitter>("related_game")
                    binding.gameLitter = gameLitter
                    // Pushes the new game to the layout right away instead of waiting for the next
                    // frame.
                    binding.executePendingBindings()
                }
                1001 -> {
                    val friendData = data.getParcelableExtra<UserInfoEx>("at_friend")
                    binding.hyperContent.appendAtFriend(friendData)
                }
                1002 -> {
                    subInfo = data.getParcelableExtra<SubInfo>("relate_circle")
                    gameLitter = data.getParcelableExtra<GameLitter>("related_game")
                    binding.subInfo = subInfo
                    binding.gameLitter = gameLitter
                    binding.executePendingBindings()
                }

            }
        }
    }

    /**
     * The gallery path reads the picked images from clipData, the Matisse path from its own result
     * list; the insertion itself runs through launchSilent.
     */
    private fun insertImageAsync(data: Intent, isReplace: Boolean = false) {
        if (supportMiUiGallery) {
            data.clipData?.let {
                launchSilent {
                    insertClipImages(it, isReplace)
                }
            } ?: throw AndroidException("uri not allow null")

        } else {
            val obtainResult = Matisse.obtainResult(data)
            obtainResult?.let {
                launchSilent {
                    InsertImageTask(this@AppEditorActivity, isReplace, it)
                }
            } ?: throw AndroidException("uri now allowed null")

        }
    }

    /**
     * The gallery path returns a single uri in data, the Matisse path a list whose first entry is
     * used; with no uri the event is only logged.
     */
    private fun insertVideoThumbnailAsync(data: Intent, isReplace: Boolean = false) {
        val uri = if (supportMiUiGallery) {
            data.data
        } else {
            val obtainResult = Matisse.obtainResult(data)
            if (obtainResult.isNullOrEmpty()) null else obtainResult[0]
        }
        uri?.also {
            launchSilent {
                VideoThumbnailTask(this@AppEditorActivity, it, isReplace)
            }
        } ?: Log.i(TAG, "no media data selected")
    }


    /**
     * Swaps the send button for a loading layout while the post is being submitted; showSendButton
     * reverses it.
     */
    private fun showProgressButton() {
        AnimationUtil.startLoadingAnimation(binding.ivOver)
        binding.send.visibility = View.GONE
        binding.dialogPostLayout.visibility = View.VISIBLE
    }

    private fun showSendButton() {
        binding.dialogPostLayout.visibility = View.GONE
        binding.send.visibility = View.VISIBLE
        // The restored button gets the enabled look because a post attempt implies the title and
        // content checks passed.
        changeSendViewState(true)
    }

    override fun onPause() {
        super.onPause()
        // The dialog is lateinit and exists only once the discard prompt has been shown.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        AnimationUtil.stopLoadingAnimation(binding.ivOver)
    }

    /**
     * Undoes the global registrations made in initListener and initHyper, and releases the editor
     * and upload manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding.hyperContent.release()
        HyperManager.releaseImageLoader()
        CosXmlManager.release()
        CosXmlManager.removeUploadListener()
    }

    /**
     * The first back press closes the keyboard; only a press with no keyboard showing goes through
     * the discard check.
     */
    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed")
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        } else {
            backClick()
        }
    }

    inner class OnClickEvent {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.insert_image -> {
                    // Without storage access the permission page opens and nothing is inserted.
                    val permitStorage = PermissionManager.checkStoragePermission(applicationContext)
                    if (!permitStorage) {
                        KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                        CommonStartActivity.startPermissionPage(this@AppEditorActivity, 1, "/discovery/editor")
                        return
                    }
                    // The total length limit is checked before the image count limit of 20.
                    if (upToLimit) {
                        showLengthLimitWarning()
                    } else if (hyperImageLength >= IMAGE_LIMIT_COUNT) {
                        ToastUtils.showShort(R.string.hyper_image_limit)
                    } else {
                        KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                        addMediaResource(REQUEST_CODE_CHOOSE_IMAGE)
                    }
                }
                R.id.insert_video -> {
                    val checkPermission = PermissionManager.checkStoragePermission(applicationContext)
                    if (!checkPermission) {
                        // 缺少权限
                        KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                        CommonStartActivity.startPermissionPage(this@AppEditorActivity, 1, "/discovery/editor")
                        return
                    }
                    if (upToLimit) {
                        showLengthLimitWarning()
                    } else if (hyperVideoLength >= SELECT_VIDEO_COUNT_LIMIT) {
                        ToastUtils.showShort(R.string.hyper_video_limit)
                    } else {
                        KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                        addMediaResource(REQUEST_CODE_CHOOSE_VIDEO)
                    }
                }
                R.id.at_friend -> {
                    // No more than 3 mentions per post; the picker result comes back under code
                    // 1001.
                    if (findViewById<HyperTextEditor>(R.id.hyper_content).getAtFriendCount() >= AT_FRIENDS_LIMIT_COUNT) {
                        ToastUtils.showShort(R.string.at_friend_limit_warning)
                        return
                    }
                    KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                    CommonStartActivity.startFollowedPickerPage(this@AppEditorActivity, "/discovery/editor",
                            1001)
                }
                R.id.send -> {
                    // The analytics event is sent before validation, so it is recorded even when
                    // the post is rejected below.
                    sendPoint()
                    sendDataToServer()
                }
                R.id.associate_game_ll, R.id.related_game -> {
                    KeyboardUtils.hideSoftInput(this@AppEditorActivity)
                    if (CommonCarrier.isToolBoxUse()) {
                        CommonStartActivity.startEditorPickGamePage(this@AppEditorActivity, "/discovery/editor",
                                1002)
                    } else {
                        CommonStartActivity.startEditorPickGamePage(this@AppEditorActivity, "/discovery/editor",
                                1000)
                    }
                }
                // Clears both the related game and the circle, because one control shows either.
                R.id.delete_related_game -> {
                    gameLitter = null
                    binding.gameLitter = null
                    subInfo = null
                    binding.subInfo = null
                    binding.executePendingBindings()
                }
            }
        }

        /**
         * Updates the title length counter and re-evaluates the send button look on each title
         * change.
         */
        fun afterTextChanged(s: Editable?) {
            s?.let {
                binding.textCount.text = it.length.toString()
                enableSendButton()
            }

        }

        /**
         * Checks run in order: non-blank title, non-empty content, no media upload still in
         * progress. Only then does the loading state show and the post get built and sent.
         */
        private fun sendDataToServer() {
            val postTitle = binding.postTitle.text
            if (postTitle.trim().isBlank()) {
                ToastUtils.showShort(R.string.post_title_empty)
                return
            }
            if (hyperContentLength == 0) {
                ToastUtils.showShort(R.string.post_content_empty)
                return
            }
            if (CosXmlManager.isTransferring()) {
                ToastUtils.showShort(R.string.waiting_for_uploaded)
                return
            }
            showProgressButton()

            val editorDataList = findViewById< HyperTextEditor>(R.id.hyper_content).buildEditData()
            val contentValidList = mutableListOf<HyperEditorData>()
            val imageList = mutableListOf<String>()
            val videoList = mutableListOf<PostVideo>()
            // Entries of type 1 are kept only when inputStr is not null; type 2 entries add their
            // imagePath to imageList, type 3 entries add a PostVideo from imagePath and videoPath,
            // and every non-1 entry stays in the content list in editor order.
            for (i in 0 until editorDataList.size) {
                if (editorDataList[i].type == 1) {
                    if (editorDataList[i].inputStr != null) {
                        contentValidList.add(editorDataList[i])
                    }
                } else {
                    if (editorDataList[i].type == 2) {
                        imageList.add(editorDataList[i].imagePath!!)
                    } else if (editorDataList[i].type == 3) {
                        videoList.add(PostVideo(editorDataList[i].imagePath!!,
                                editorDataList[i].videoPath!!))
                    }
                    contentValidList.add(editorDataList[i])
                }
            }
            // Trims leading space from the first text run and trailing space from the last; an
            // empty list or empty inputStr makes first or last throw, which is only logged.
            try {
                if (contentValidList.first().type == 1){
                    contentValidList.first().inputStr?.first()?.textStr = contentValidList.first().inputStr?.first()?.textStr?.trimStart().toString()
                }
                if (contentValidList.last().type == 1){
                    contentValidList.last().inputStr?.last()?.textStr = contentValidList.last().inputStr?.last()?.textStr?.trimEnd().toString()
                }

            } catch (e: Exception) {
                Log.i(TAG, "sendDataToServer: $e")
            }
            appIds = null
            // The related game, if any, becomes a one element app id list; otherwise appIds stays
            // null.
            gameLitter?.let {
                appIds = mutableListOf()
                appIds?.add(it.id!!)
            }
            tags = null
            tagId?.let {
                tags = mutableListOf()
                tags?.add(PostTag(it, tagName!!))
            }
            val postTitleText = binding.postTitle.text.toString().trim()
            val content = Gson().toJson(contentValidList)
            // Empty image or video lists are sent as null, and a missing circle id is sent as 0;
            // the content field is the JSON of the kept editor entries.
            val postData = PostData(postTitleText, content, appIds, findViewById<HyperTextEditor>(R.id.hyper_content).atUnionIdList
                    , tags, if (imageList.size <= 0) null else imageList,
                    if (videoList.size <= 0) null else videoList,subInfo?.id?:0)
            model.sendPostDataToServer(postData)

        }
    }

    /**
     * The send button looks enabled only with at least one title character and some body content;
     * the look does not block clicks, so sendDataToServer checks again.
     */
    private fun enableSendButton() {
        changeSendViewState((binding.postTitle.text.length > 0) && (hyperContentLength > 0))
    }

    private fun changeSendViewState(enable: Boolean) {
        if (enable) {
            binding.send.setTextColor(Color.parseColor("#000000"))
            binding.send.setBackgroundResource(R.drawable.bg_write_comment_portrait)
        } else {
            binding.send.setTextColor(Color.parseColor("#4D000000"))
            binding.send.setBackgroundResource(R.drawable.bg_write_comment_portrait_disable)
        }
    }

     fun showLengthLimitWarning() {
        ToastUtils.showShort(R.string.hyper_editor_exceeding_maximum)
    }

    /**
     * Reports a content click event only if an event id above zero is configured and pointInfo
     * parses into a non-empty map; the circle id, when present, is added as content_id.
     */
    private fun sendPoint() {
        val id = ArsenalAnalytics.getTbEventIds()?.ANALYTICS_CONTENT_CLICK
                ?: -1L
        if (id <= 0L) {
            return
        }
        pointInfo?.let {
            Log.i(TAG, "pointInfo")
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            val map = GsonUtils.fromJson<HashMap<String, Any?>>(it, type)
            val pointInfoMap = map
            pointInfoMap?.let { pointMap ->
                if (pointMap.isNotEmpty()) {
                    subInfo?.id?.let {
                        pointMap["content_id"]=it
                    }
                    ArsenalAnalytics.onEvent(id, pointMap)
                }
            }
        }
    }

    companion object {
        const val TAG = "AppEditorActivity"
        /**
         * Also the maximum number of images in one post, checked on insert and used for the picker
         * limit.
         */
        const val IMAGE_LIMIT_COUNT = 20
        /**
         * Request codes 115 to 118 tell onActivityResult whether to insert or replace, and whether
         * the media is an image or a video.
         */
        const val REQUEST_CODE_CHOOSE_VIDEO = 116
        const val REQUEST_CODE_REPLACE_VIDEO = 118
        const val REQUEST_CODE_REPLACE_IMAGE = 117
        const val REQUEST_CODE_CHOOSE_IMAGE = 115
        /**
         * 500 times 1024 times 1024, which is 524,288,000 bytes.
         */
        const val VIDEO_LIMIT_SIZE = 500 * 1024 * 1024//限制上传的视频大小
        const val SELECT_VIDEO_COUNT_LIMIT = 1//限制一次发帖可以携带的视频数量
        const val AT_FRIENDS_LIMIT_COUNT = 3 //限制一次发帖可以@朋友的数量
        const val SELECT_PICTURE_COUNT_LIMIT = 20//限制一次发帖可以携带的图片数量

    }
}
