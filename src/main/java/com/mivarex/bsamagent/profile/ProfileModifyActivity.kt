/*
 * Lets the user change their avatar, nickname and signature on one screen. The screen switches
 * between a main panel and two text-edit panels, tracked in viewStatus. Nickname and signature
 * edits go to ProfileModifyViewModel, and its liveData results are applied back to the bindings
 * and announced over EventBus. An avatar change is a chain of activity results: a permission check
 * (possibly through a permission page), then a gallery pick or a camera capture, then a 1:1 crop,
 * then an upload of the cropped file. imgUri, mCutUri and supportMiUiGallery carry state between
 * these steps, so each result handler relies on the method that launched its step having set them
 * first.
 */
package com.mivarex.bsamagent.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.event.ProfileUpdateEvent
import com.mivarex.bsamagent.core.event.arsenal.ArsenalAccountEvent
import com.mivarex.bsamagent.core.glide.GlideEngine
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.databinding.ActivityProifleModifyBinding
import com.mivarex.bsamagent.databinding.DialogSelectPicBinding
import com.mivarex.bsamagent.profile.model.ProfileModifyViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class ProfileModifyActivity : BaseActivity() {

    /**
     * source page, injected from the "subFrom" extra
     */
    @JvmField
    var subFrom = ""

    companion object {
        private const val TAG = "ProfileModifyActivity"
    }

    /**
     * Filled from the "userInfo" parcelable extra by the generated injector; when it is null,
     * initData shows blank values and the edit panels open empty.
     */
    @JvmField
    var userInfo: UserInfo? = null

    /**
     * Where the camera writes its capture, set by takePhoto. It is also the crop source and, for
     * captures, the crop output.
     */
    private var imgUri: Uri? = null
    private var imgFile: File? = null
    /**
     * Where the crop writer puts its result; the REQUEST_CROP handler reads it to find the file to
     * upload.
     */
    private var mCutUri: Uri? = null

    /**
     * Set by choosePhoto. It tells the REQUEST_PICK_IMAGE handler whether to read the result from
     * data.data (gallery app) or with Matisse.obtainResult.
     */
    private var supportMiUiGallery = false

    private val galleryPackageName: String = "com.miui.gallery"
    private val galleryPackagePickActivityName: String = ""

    /**
     * Request codes 0 to 4 are all distinct so onActivityResult can tell each step apart; the
     * STATUS_* values are a separate set used only for viewStatus.
     */
    private var REQUEST_TAKE_PHOTO = 0
    private val STATUS_MAIN = 1
    private val STATUS_EDIT_NICKNAME = 2
    private val STATUS_EDIT_SIGN = 3

    private val REQUEST_CROP = 1
    private val REQUEST_PICK_IMAGE = 2
    private val REQUEST_PER_CHOOSE_PHOTO = 3
    private val REQUEST_PER_TAKE_PHOTO = 4

    private val model: ProfileModifyViewModel by viewModels()
    /**
     * Used only to delay the avatar upload after a crop result.
     */
    private val H = Handler()
    private var viewStatus = STATUS_MAIN // [main|edit_nickname|edit_sign]

    private var nickName = ""
    private var description = ""

    private lateinit var binding: ActivityProifleModifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, initObserver and initData run, because all of
        // them touch its views or variables.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_proifle_modify)

        calculateParam()

        initView()

        initObserver()

        initData()
    }

    private fun calculateParam() {
        // Records one page-exposure event for this screen, tagged with the source page in subFrom.
        val entity = AnalyticsExposureClickEntity("/my/infomation_editor", subFrom)
        BSAMAgentEventUtils.recordPageExposure(entity)
    }

    private fun initView() {
        //title
        val tvTitle = binding.toolbar.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = getString(R.string.edit_information)
        val ivBack = binding.toolbar.findViewById<ImageView>(R.id.image_back)
        // Acts like onBackPressed: from an edit panel it returns to the main panel; from the main
        // panel it closes the screen.
        ivBack.setOnClickListener {
            if (viewStatus != STATUS_MAIN) { //不是主页，返回至主页
                switchViewStatus(STATUS_MAIN)
            } else {
                finish()
            }
        }

        binding.llAvatar.setOnClickListener {
            showSelectPicDialog()
        }
        binding.llNickName.setOnClickListener {
            switchViewStatus(STATUS_EDIT_NICKNAME)
        }
        binding.llSign.setOnClickListener {
            switchViewStatus(STATUS_EDIT_SIGN)
        }

        // Shows the length against 16, e.g. "Tom" gives "3/16", and enables the action button only
        // for non-empty text.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                binding.tvNicknameCount.text = "$count/16"
                binding.tvAction.isEnabled = count > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Shows the signature length against 20, e.g. five characters give "5/20".
        binding.etSign.addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable?) {
                val count = s?.length ?: 0
                binding.tvSignCount.text = "$count/20"
                binding.tvAction.isEnabled = count >= 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Submits the text of whichever edit panel is open; in STATUS_MAIN the button is hidden
        // and a click matches no branch.
        binding.tvAction.setOnClickListener {
            when (viewStatus) {
                STATUS_EDIT_NICKNAME -> {
                    updateNickName()
                }
                STATUS_EDIT_SIGN -> {
                    updateSign()
                }
            }
        }
    }

    private fun switchViewStatus(viewStatus: Int) {
        // Clearing both fields fires the text watchers. Each panel branch then refills only its
        // own field from the cached nickName or description.
        binding.tvAction.isEnabled = false
        binding.etNickname.setText("")
        binding.etSign.setText("")
        when (viewStatus) {
            STATUS_MAIN -> {
                val tvTitle = binding.toolbar.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = getString(R.string.edit_information)
                binding.llMainPanel.visibility = View.VISIBLE
                binding.llNicknameEdit.visibility = View.GONE
                binding.llSignEdit.visibility = View.GONE
                binding.tvAction.visibility = View.GONE
                binding.etNickname.clearFocus()
                binding.etSign.clearFocus()
            }
            STATUS_EDIT_NICKNAME -> {
                val tvTitle = binding.toolbar.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = getString(R.string.edit_nickname)
                binding.llMainPanel.visibility = View.GONE
                binding.llNicknameEdit.visibility = View.VISIBLE
                binding.llSignEdit.visibility = View.GONE
                binding.tvAction.visibility = View.VISIBLE
                if (nickName.isNotEmpty()) {
                    binding.etNickname.setText(nickName)
                    binding.etNickname.setSelection(nickName.length)
                    binding.etNickname.requestFocus()
                }
                // Set again after the refill because the watchers turn the button back on during
                // setText; this keeps it off until the user edits the text.
                binding.tvAction.isEnabled = false
            }
            STATUS_EDIT_SIGN -> {
                val tvTitle = binding.toolbar.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = getString(R.string.signature)
                binding.llMainPanel.visibility = View.GONE
                binding.llNicknameEdit.visibility = View.GONE
                binding.llSignEdit.visibility = View.VISIBLE
                binding.tvAction.visibility = View.VISIBLE
                if (description.isNotEmpty()) {
                    binding.etSign.setText(description)
                    binding.etSign.setSelection(description.length)
                    binding.etSign.requestFocus()
                }
                binding.tvAction.isEnabled = false
            }
        }
        // Stored last, after the panel is switched; the back arrow, onBackPressed and the action
        // button all read this field.
        this.viewStatus = viewStatus
    }

    private fun initObserver() {
        // The result's field code picks which profile value changed (1 avatar, 2 nickname, 3
        // signature), and that code maps to the name posted in ProfileUpdateEvent.
        model.liveData.observe(this, Observer { astResult ->
            val field = when (astResult.field) {
                1 -> {
                    // An avatar success with an empty URL leaves the UI untouched, but the
                    // ProfileUpdateEvent("headImg") below is still posted.
                    if (astResult.success && !astResult.avatar.isNullOrEmpty()) {
                        binding.avatar = astResult.avatar
                        ToastUtils.showShort(com.mivarex.bsamagent.R.string.saved_successfully)
                        EventBus.getDefault().post(ArsenalAccountEvent(3))
                    }
                    "headImg"
                }
                2 -> {
                    if (astResult.success && !astResult.nickName.isNullOrEmpty()) {
                        // Returns to the main panel before updating, and caches the new nickname
                        // so the next edit panel is pre-filled with it.
                        switchViewStatus(STATUS_MAIN)
                        binding.nickName = astResult.nickName
                        nickName = astResult.nickName!!
                        ToastUtils.showShort(com.mivarex.bsamagent.R.string.toast_nickname_modify_success)
                        EventBus.getDefault().post(ArsenalAccountEvent(3))
                    }
                    "nickName"
                }
                3 -> {
                    if (astResult.success) {
                        switchViewStatus(STATUS_MAIN)
                        binding.description = astResult.description
                        description = astResult.description!!
                        ToastUtils.showShort(com.mivarex.bsamagent.R.string.toast_sign_modify_success)
                    }
                    "description"
                }
                else -> {
                    ""
                }
            }
            // Posted for any successful result, e.g. field 2 with nickName "Tom" gives
            // ProfileUpdateEvent("nickName"); an unknown field code gives an empty name.
            if (astResult.success) {
                EventBus.getDefault().post(ProfileUpdateEvent(field))
            }
        })
    }

    /**
     * Caches nickName and description so switchViewStatus can pre-fill the edit panels; binding
     * values drive the main panel's display.
     */
    private fun initData() {
        if (userInfo != null) {
            nickName = userInfo!!.nickName
            description = userInfo!!.description
            binding.avatar = userInfo!!.headImg
            binding.nickName = userInfo!!.nickName
            binding.description = userInfo!!.description
        } else {
            binding.avatar = ""
            binding.nickName = ""
            binding.description = ""
        }


    }

    private fun showSelectPicDialog() {
        // Bottom sheet offering album, camera or cancel; each choice dismisses the sheet right
        // after starting its action.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val dialogBinding = DataBindingUtil.inflate<DialogSelectPicBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_select_pic,
            null,
            false
        )
        dialog.setContentView(dialogBinding.root)
        dialogBinding.tvSelectAlbum.setOnClickListener {
            checkPermThenChoose()
            dialog.dismiss()
        }
        dialogBinding.tvTakePhoto.setOnClickListener {
            checkPermThenTake()
            dialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The back key closes the sheet, but a touch outside it does not.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    private fun checkPermThenChoose() {
        // 检查存储权限
        if (!PermissionManager.checkStoragePermission(this)) {
            // Missing storage permission opens the permission page with type 1. An OK result from
            // that page comes back as REQUEST_PER_CHOOSE_PHOTO and retries choosePhoto.
            CommonStartActivity.startPermissionPage(
                this,
                1,
                "/discovery/editor",
                REQUEST_PER_CHOOSE_PHOTO
            )
            return
        }
        choosePhoto()
    }

    private fun choosePhoto() {
        Log.i(TAG, "choosePhoto")
        try {
            val intentWithMatch = Intent(Intent.ACTION_PICK)
            intentWithMatch.type = "image/*"
            // With a pick activity name set, the intent targets that exact component; otherwise it
            // is limited to the gallery package.
            if (galleryPackagePickActivityName.isNotEmpty()) {
                intentWithMatch.component = ComponentName(galleryPackageName, galleryPackagePickActivityName)
            } else {
                intentWithMatch.setPackage(galleryPackageName)
            }
            val list = this@ProfileModifyActivity.packageManager.queryIntentActivities(intentWithMatch,
                PackageManager.MATCH_DEFAULT_ONLY)
            // If the gallery package can handle the pick, it is launched directly. Otherwise
            // Matisse opens a single-choice JPEG/PNG picker. Both report under REQUEST_PICK_IMAGE.
            if (list.size > 0) {
                supportMiUiGallery = true
                this.startActivityForResult(intentWithMatch, REQUEST_PICK_IMAGE)
            } else {
                supportMiUiGallery = false
                Matisse.from(this@ProfileModifyActivity)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(false) // 单选模式
                    .maxSelectable(1)
                    .gridExpectedSize(
                        resources.getDimensionPixelSize(com.mivarex.bsamagent.detail.R.dimen.matisse_photo)
                    )
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu_BS)
                    .imageEngine(GlideEngine())
                    .showSingleMediaType(true)
                    .forResult(REQUEST_PICK_IMAGE)
            }
        } catch (e: Exception) {
            // Any failure is only printed, so no picker opens and the user sees nothing.
            e.printStackTrace()
        }
    }

    private fun checkPermThenTake() {
        // Builds a bit mask of the missing permissions: storage adds 1 and camera adds 4. For
        // example, both missing gives 5 and only camera missing gives 4. Any non-zero mask opens
        // the permission page.
        val type: Int = (if (!PermissionManager.checkStoragePermission(this)) {
            1
        } else {
            0
        }).or(if (!PermissionManager.checkCameraPermission(this)) {
            4
        } else {
            0
        })
        if (type != 0) {
            CommonStartActivity.startPermissionPage(
                this,
                type,
                "/discovery/editor",
                REQUEST_PER_TAKE_PHOTO
            )
            return
        }
        takePhoto()
    }

    private fun takePhoto() {
        //创建照片文件夹
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val date = Date()
        //截图名称
        val imageName = "photo_${formatter.format(date)}"
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .path + "/take_photo"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        imgFile = File(file, "$imageName.png")
        //拍照之前先创建好uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgFile?.let {
                imgUri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".core.provider",
                    it
                )
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            imgFile?.let {
                imgUri = Uri.fromFile(it)
            }
        }
        // The camera writes the full image to imgUri, which the REQUEST_TAKE_PHOTO handler then
        // passes to cropPhoto.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        intent.putExtra("return-data", false)
        this.startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    private fun cropPhoto(srcUri: Uri?, fromCapture: Boolean) {
        // A null source, e.g. a pick result with no data, ends the flow without launching a crop.
        if (srcUri == null) {
            return
        }
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(srcUri, "image/*")
        intent.putExtra("crop", "true")
        // The captured image is a content URI, so the crop app needs read and write grants on it.
        if (fromCapture) {
            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ) // 去裁剪需要读取权限
        }
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 800)
        intent.putExtra("outputY", 800)
        intent.putExtra("noFaceDetection", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)
        // A captured image is cropped in place over its own file. A picked image gets a new
        // timestamped file: under Pictures/take_photo from Android Q, otherwise in
        // externalCacheDir.
        if (fromCapture) {
            mCutUri = imgUri
        } else {
            val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            val date = Date()
            //截图名称
            val imageName = "photo_${formatter.format(date)}"

            val file: File
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .path + "/take_photo"
                file = File(path, "$imageName.png")
            } else {
                file = File(externalCacheDir, "$imageName.png")
            }

            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            mCutUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri)

        // 通知媒体库扫描原图
        val intent2 = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // Asks the media scanner to index the source image before the crop starts.
        intent2.data = srcUri
        sendBroadcast(intent2)
        this.startActivityForResult(intent, REQUEST_CROP)
    }

    private fun updateNickName() {
        // Sends the raw text without trimming; the result comes back through liveData in
        // initObserver.
        val nickName = binding.etNickname.text.toString()
        model.modifyNickName(nickName)
    }

    private fun updateSign() {
        val description = binding.etSign.text.toString()
        model.modifyDescription(description)
    }

    override fun onBackPressed() {
        // Back from an edit panel returns to the main panel instead of leaving the screen.
        if (viewStatus != STATUS_MAIN) {
            switchViewStatus(STATUS_MAIN)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "activity result[$requestCode, $resultCode]")

        // Non-OK results, including a cancel, are ignored, so imgUri and mCutUri keep their last
        // values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //  拍照完成回调
                REQUEST_TAKE_PHOTO -> {
                    cropPhoto(imgUri, true)
                }
                //  裁剪完成回调
                REQUEST_CROP -> {
                    // Scans the cropped file, then converts mCutUri to a File on the handler 300
                    // ms later and uploads it through modifyHeadImg.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = mCutUri
                    getApplicationContext().sendBroadcast(intent)
                    H.postDelayed(Runnable {
                        mCutUri?.let {
                            // If the URI cannot be resolved to a file, only a toast is shown and
                            // nothing is uploaded.
                            val imgFile = UriUtils.uri2File(it)
                            if (imgFile != null) {
                                model.modifyHeadImg(imgFile)
                            } else {
                                ToastUtils.showShort("照片裁剪失败")
                            }
                        }
                    }, 300)
                }
                //  选取图片回调
                REQUEST_PICK_IMAGE -> {
                    // The supportMiUiGallery value set at launch decides how the picked URI is
                    // read; with Matisse, only the first selected item is cropped.
                    if (supportMiUiGallery) {
                        cropPhoto(data?.data, false)
                    } else {
                        val result = Matisse.obtainResult(data)
                        cropPhoto(result?.firstOrNull(), false)
                    }
                }
                //  选取图片 相关权限申请
                REQUEST_PER_CHOOSE_PHOTO -> {
                    // An OK result from the permission page retries the step that was blocked.
                    choosePhoto()
                }
                //  拍照 相关权限申请
                REQUEST_PER_TAKE_PHOTO -> {
                    takePhoto()
                }
                else -> {
                    Log.i(TAG, "unknown request")
                }
            }
        }
    }

}
