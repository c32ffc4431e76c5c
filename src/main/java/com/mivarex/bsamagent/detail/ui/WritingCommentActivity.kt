/*
 * Screen where the user writes either an app review with a star rating or an article comment with
 * text and photos, with the layout chosen by commentType from the intent extras. The inner
 * OnClickEvent, bound to the layout, handles rating touches, text changes and clicks. Its send
 * path checks the text, swaps the send button for a loading indicator and hands a CommentInfo to
 * GameDetailViewModel. initObserver reacts to the model's sendData. On success it returns the
 * first comment to the caller with result code 100 and finishes. On an expired token it starts
 * login, and otherwise it restores the send button and shows an error toast. Back navigation asks
 * for confirmation once anything has been entered.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.CommentInfo
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityWritingEvaluationBinding
import com.mivarex.bsamagent.detail.model.GameDetailViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.ArrayList

class WritingCommentActivity : BaseActivity() {

    private val TAG = "WritingCommentActivity"

    private lateinit var binding: ActivityWritingEvaluationBinding
    private lateinit var model: GameDetailViewModel

    /**
     * commentType value that selects the article layout in initView and the article branch on
     * send; any other value shows the app layout.
     */
    private val ARTICLE_COMMENT = 2

    /**
     * Set by onTouch on any touch inside the rating bar's height; backClick counts it as entered
     * input even when no text was typed.
     */
    private var isTouchRating: Boolean = false

    @Autowired(name = "CommentAppStatus")
    @JvmField
    var commentAppStatus = -1

    @Autowired(name = "PkgName")
    @JvmField
    var pkgName: String? = null
    @Autowired(name = "VersionID")
    @JvmField
    var versionID = 0
    @Autowired
    @JvmField
    var actId = 0

    /*** 2代表文章
     * 1代表应用
     */
    @Autowired(name = "CommentType")
    @JvmField
    var commentType = 0
    /**
     * Result code handed to setResult on success, so callers must compare against 100 rather than
     * Activity.RESULT_OK.
     */
    private val COMMENT_RESULT_RESULT = 100
    /**
     * Created only in showConfirmDialog, so onPause must check isInitialized before dismissing it.
     */
    lateinit var dialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_writing_evaluation)
        model = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        // The layout's bindings route touch, text-change and click callbacks to this handler,
        // which reaches the activity's binding and model as an inner class.
        binding.clickEvent = OnClickEvent()
        initView()
        initObserver()
    }

    fun initView() {
        binding.tvTitle.text = getString(R.string.writing_evaluation_item_1)
        binding.imageBack.setOnClickListener {
            backClick()
        }

        if (commentType == ARTICLE_COMMENT) {
            binding.evaluationArticle.writingEvaluationArticleLayout.visibility = View.VISIBLE
            binding.evaluationApp.writingEvaluationAppLayout.visibility = View.GONE
        } else {
            binding.evaluationArticle.writingEvaluationArticleLayout.visibility = View.GONE
            binding.evaluationApp.writingEvaluationAppLayout.visibility = View.VISIBLE
        }

        // The send button starts with its dimmed look until afterTextChanged sees at least five
        // trimmed characters.
        changeSendViewState(false)
    }

    fun initObserver() {

        // Every send attempt ends here, so the loading animation started by showCommentInfoButton
        // is stopped first whatever the outcome.
        model.sendData.observe(this, Observer {
            AnimationUtil.stopLoadingAnimation(binding.ivOver)
            if (it.isSuccess) {
                ToastUtils.showShort(R.string.writing_evaluation_item_19)
                val intent = Intent()
                // The caller gets the first returned comment under "commentData"; when the list is
                // empty, an empty ArrayList is put under the same key instead.
                if (!it.listData.isEmpty()) {
                    intent.putExtra("commentData", it.listData[0])
                    Log.i(TAG, "initSearchData: token = it.listData[0]" + it.listData[0])
                } else {
                    intent.putExtra("commentData", ArrayList<CommentList>())
                }
                setResult(COMMENT_RESULT_RESULT, intent)
                finish()
            } else if (it.isTokenExpired) {
                Log.i(TAG, "initSearchData: token = null")
                // Login starts, but this activity is not finished, so the draft stays in place
                // behind the login screen.
                MediatorLogin.get()
                        .login(this, "writing_comment")
            } else {
                showSendButton()
                val exception = it.exception
                // Server codes 404 and 401 get their own toasts, and any other code gets the
                // generic server message; exceptions of any other type are shown as network
                // errors.
                if (exception is ServerErrorException) {
                    when (exception.code) {
                        "404" -> {
                            ToastUtils.showShort(R.string.comment_data_tips)
                        }
                        "401" -> {
                            ToastUtils.showShort(R.string.already_comment)
                        }
                        else -> {
                            ToastUtils.showShort(R.string.server_internal_error)
                        }
                    }
                } else {
                    AnimationUtil.startLoadingAnimation(binding.ivOver)
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        })
    }

    /**
     * Reverses showCommentInfoButton so the user can correct the text and send again.
     */
    private fun showSendButton() {
        binding.dialogPostLayout.visibility = View.GONE
        binding.send.visibility = View.VISIBLE
        changeSendViewState(true)
    }

    /**
     * Only the text colour and background change here; clicks still reach sendDataToServer, which
     * repeats the length checks itself.
     */
    private fun changeSendViewState(enable: Boolean) {
        if (enable) {
            binding.send.setTextColor(Color.parseColor("#000000"))
            binding.send.setBackgroundResource(R.drawable.bg_write_comment_portrait)
        } else {
            // ARGB value: black with alpha 0x4D, about 30% opacity, for the dimmed look.
            binding.send.setTextColor(Color.parseColor("#4D000000"))
            binding.send.setBackgroundResource(R.drawable.bg_write_comment_portrait_disable)
        }
    }

    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed")
        backClick()
    }

    private fun backClick() {
        // The app text is read here; the article text and the gallery photos are checked inside
        // the condition below.
        val text = binding.evaluationApp.writing.text.toString()
        // Leave directly only when nothing has been entered yet; otherwise ask for confirmation
        if (text.trim().isEmpty()
                && !isTouchRating
                && binding.evaluationArticle.writingArticle.text.toString().trim().isBlank()
                && !binding.evaluationArticle.simpleGallery?.getPhotos()?.isNotEmpty()!!
        ) {
            finish()
        } else {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        // A fresh dialog is built on every back press that finds input;
        // setCanceledOnTouchOutside(false) forces a choice between the two buttons.
        dialog = BottomSheetDialog(this@WritingCommentActivity, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.pop_confirm_writing_portrait, null)
        dialog.setCanceledOnTouchOutside(false)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel) as TextView
        val tvWriting = view.findViewById<TextView>(R.id.tv_writing) as TextView
        // Cancel throws the draft away and closes the screen, while tv_writing only dismisses the
        // dialog so editing can continue.
        tvCancel.setOnClickListener { v: View? ->
            dialog.dismiss()
            finish()
        }
        tvWriting.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Shown while the request is in flight; hiding the send button keeps it from being tapped
     * again until initObserver restores it.
     */
    private fun showCommentInfoButton() {
        AnimationUtil.startLoadingAnimation(binding.ivOver)
        binding.send.visibility = View.GONE
        binding.dialogPostLayout.visibility = View.VISIBLE
    }

    /**
     * Dismissing here keeps the dialog from outliving the paused window, and the loading animation
     * is stopped as well.
     */
    override fun onPause() {
        super.onPause()
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        AnimationUtil.stopLoadingAnimation(binding.ivOver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // Only a result without extras is taken as a picked image URI, and the text after
                // its last dot serves as the type. For example, "…/clip.mp4" yields "mp4" and is
                // skipped, while "…/a.jpg" passes "jpg" to the gallery.
                val imageUri = if (data.extras == null) data.data else null
                val imageString = imageUri.toString()
                val substring =
                        imageString.substring(imageString.lastIndexOf(".") + 1)
                if (imageUri != null && substring != "mp4") {
                    binding.evaluationArticle.simpleGallery.displayPhoto(imageUri, substring)
                }
            }
        }
    }

    inner class OnClickEvent {

        // Maps the touch position on the rating bar to a half-star rating
        fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val y = event?.y!!
            val height = binding.evaluationApp.rtBar.height
            val width = binding.evaluationApp.rtBar.width
            // Each star spans width/5 pixels, each half-star half of that, all in integer pixels.
            // With a 500-pixel bar, devide is 100, so x = 130 falls in (100, 150] and gives 1.5
            // stars with item_6, and x = 480 gives 5.0 with item_3. Touches above or below the bar
            // change nothing.
            val devide = width / 5
            val x = event.x
            if (y < height && y > 0) {
                if (x > 0 && x < devide / 2) {
                    binding.evaluationApp.rtBar.rating = .5f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_7)
                }
                if (x >= devide / 2 && x <= devide) {
                    binding.evaluationApp.rtBar.rating = 1.0f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_7)
                }
                if (x > devide && x <= devide * 3 / 2) {
                    binding.evaluationApp.rtBar.rating = 1.5f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_6)
                }
                if (x > devide * 3 / 2 && x <= devide * 2) {
                    binding.evaluationApp.rtBar.rating = 2.0f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_6)
                }
                if (x > devide * 2 && x <= devide * 5 / 2) {
                    binding.evaluationApp.rtBar.rating = 2.5f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_5)
                }
                if (x > devide * 5 / 2 && x <= devide * 3) {
                    binding.evaluationApp.rtBar.rating = 3.0f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_5)
                }
                if (x > devide * 3 && x <= devide * 7 / 2) {
                    binding.evaluationApp.rtBar.rating = 3.5f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_4)
                }
                if (x > devide * 7 / 2 && x <= devide * 4) {
                    binding.evaluationApp.rtBar.rating = 4.0f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_4)
                }
                if (x > devide * 4 && x <= devide * 9 / 2) {
                    binding.evaluationApp.rtBar.rating = 4.5f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_3)
                }
                if (x > devide * 9 / 2 && x <= devide * 5) {
                    binding.evaluationApp.rtBar.rating = 5.0f
                    binding.evaluationApp.rtBarTv.text = getString(R.string.writing_evaluation_item_3)
                }

                isTouchRating = true

            }
            // Returning true consumes the event, so the rating set above is the one the bar keeps.
            return true

        }

        /**
         * s is the edited text, and both counters show its trimmed length. For example, with s =
         * "abc" the counters read 3 and turn the short-text colour, and the button dims when the
         * visible field is also under five characters. With "hello" or longer, both counters use
         * the normal colour and the button gets its enabled look.
         */
        fun afterTextChanged(s: Editable?) {

            if (s != null) {
                if (s.trim().length < 5) {
                    if (binding.evaluationArticle.writingArticle.text.toString().trim().length < 5) {
                        changeSendViewState(false)
                        binding.evaluationArticle.textCountArticle.setTextColor(resources.getColor(R.color.text_writing_size_in_0_9))

                    } else {
                        if (binding.evaluationArticle.writingEvaluationArticleLayout.visibility == View.VISIBLE) {
                            changeSendViewState(true)
                        }
                        binding.evaluationArticle.textCountArticle.setTextColor(resources.getColor(R.color.text_writing_color_por))
                    }

                    if (binding.evaluationApp.writing.text.toString().trim().length < 5) {
                        if (binding.evaluationApp.writingEvaluationAppLayout.visibility == View.VISIBLE) {
                            changeSendViewState(false)
                        }
                        binding.evaluationApp.textCount.setTextColor(resources.getColor(R.color.text_writing_size_in_0_9))
                    }
                } else {
                    binding.evaluationArticle.textCountArticle.setTextColor(resources.getColor(R.color.text_writing_color_por))
                    binding.evaluationApp.textCount.setTextColor(resources.getColor(R.color.text_writing_color_por))
                    changeSendViewState(true)
                }

                binding.evaluationApp.textCount.text = s.trim().length.toString()
                binding.evaluationArticle.textCountArticle.text = s.trim().length.toString()
            }
        }

        /**
         * Tapping a text area focuses its field and toggles the keyboard, and tapping send
         * validates and submits.
         */
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.writing_rl -> adjustInputMethod(binding.evaluationApp.writing)

                R.id.writing_rl_article -> adjustInputMethod(binding.evaluationArticle.writingArticle)

                R.id.send -> sendDataToServer()
            }
        }

        /**
         * Each check applies only to its own commentType: 1 requires the app field to hold at
         * least five trimmed characters, and 2 requires the same of the article field. Any other
         * type skips the checks and takes the article branch below.
         */
        private fun sendDataToServer() {

            if (commentType == 1 && binding.evaluationApp.writing.text?.trim()?.length!! < 5) {
                ToastUtils.showShort(R.string.content_five)
                return
            }

            if (commentType == 1 && binding.evaluationApp.writing.text.trim().isBlank()) {
                ToastUtils.showShort(R.string.content_not_empty)
                return
            }

            if (commentType == 2 && binding.evaluationArticle.writingArticle.text?.trim()?.length!! < 5) {
                ToastUtils.showShort(R.string.content_five)
                return
            }

            if (commentType == 2 && binding.evaluationArticle.writingArticle.text.trim().isBlank()) {
                ToastUtils.showShort(R.string.content_not_empty)
                return
            }

            showCommentInfoButton()
            if (commentType == 1) {
                val versionId = versionID
                // The half-star rating is doubled into an integer, so 3.5 stars sends 7 and an
                // untouched bar sends 0.
                val starContent = (binding.evaluationApp.rtBar.rating * 2).toInt()
                val content = binding.evaluationApp.writing.text.toString().trim()
                model.sendDataToServer(CommentInfo(commentType, 0, commentAppStatus, pkgName,
                        versionId, starContent, content, null), null)
            } else {
                // Gallery files are copied into a new list that goes out as the upload list, while
                // app reviews pass null. Article comments carry actId with an empty package name
                // and zero version and star values.
                val array = ArrayList<File>()
                if (binding.evaluationArticle.simpleGallery.getPhotosReal().isNotEmpty()) {
                    for (file in binding.evaluationArticle.simpleGallery.getPhotosReal()) {
                        array.add(file)
                    }
                }
                model.sendDataToServer(CommentInfo(commentType, actId, commentAppStatus, "", 0
                        , 0, binding.evaluationArticle.writingArticle.text.toString().trim(), null), array)
            }
        }

        /**
         * The field is focused first, so that the keyboard toggled below types into it;
         * HIDE_NOT_ALWAYS lets a later toggle hide a keyboard shown this way.
         */
        private fun adjustInputMethod(editText: EditText?) {
            editText?.requestFocus()
            editText?.isFocusable = true
            val inputManager = this@WritingCommentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
