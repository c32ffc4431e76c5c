/*
 * A bottom-anchored reply dialog lets the user compose a comment on a post in a rich editor and
 * hands the composed entries to a host callback. The post is stored in the fragment arguments as
 * JSON so the dialog can read it back after being re-created, and it is bound into the layout. An
 * editor listener keeps a running length, and the send button checks that length and the upload
 * state before passing the entries on. After the view is created, focus moves to the editor and
 * the keyboard is requested after a short delay. Callers should register a callback with
 * setCallBack before the user can press send.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.LayoutCommentEdtDialogFragmentBinding
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

class CommentEdtDialogFragment(
        @get:JvmName("getActivity_2") val activity: Context? = null,
        post: PostFloorMultipleData? = null
) : DialogFragment() {

    init {
        // Arguments are the only part of the fragment the framework restores on re-creation, so
        // the post is serialized here and not kept in a field.
        post?.let { arguments = Bundle().apply { putString("post", Gson().toJson(it)) } }
    }

    // Read back from the arguments when the system re-creates the dialog without them.
    val post: PostFloorMultipleData? by lazy {
        post ?: Gson().fromJson(arguments?.getString("post"), PostFloorMultipleData::class.java)
    }

    private lateinit var binding: LayoutCommentEdtDialogFragmentBinding
    /**
     * Text characters plus images, written only by the editor listener; zero blocks sending.
     */
    private var hyperContentLength = 0
    private var hyperContentImageLength = 0

    /**
     * If no callback is registered, a valid send click passes every check and then does nothing.
     */
    private var callBack: DialogCallBack? = null

    companion object {
        private const val TAG = "CommentEdtDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is the normal style; the custom theme supplies the dialog look.
        setStyle(0, R.style.CommentEdtDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding must be set here because initView and initSend in onViewCreated read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_comment_edt_dialog_fragment, container, false)
        binding.data = post
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initSend()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // STATE_VISIBLE asks for the keyboard when the window gains focus, and ADJUST_RESIZE
            // shrinks the window so the bottom-anchored editor stays above it.
            this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun initView() {
        binding.sendReply.setOnClickListener {
            // Sending is refused while the upload manager reports a transfer in progress.
            if (CosXmlManager.isTransferring()) {
                ToastUtils.showShort(R.string.waiting_for_uploaded)
                return@setOnClickListener
            }
            // For example, an empty editor gives 0 and shows the toast, but a single image with no
            // text gives 1 and passes.
            if (hyperContentLength == 0) {
                ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                return@setOnClickListener
            }
            val buildEditData = binding.hyperContent.buildEditData()
            val sendComment = ArrayList<HyperEditorData>()
            // Text entries without input are skipped, everything else is sent
            for (index in buildEditData.indices) {
                if (buildEditData[index].type == 1) {
                    if (buildEditData[index].inputStr != null) {
                        sendComment.add(buildEditData[index])
                    }
                } else {
                    sendComment.add(buildEditData[index])
                }
            }
            // The dialog neither dismisses itself nor clears the editor after sending.
            callBack?.send(sendComment)
        }
        binding.hyperContent.setOnHyperEditorListener(object : OnHyperEditorListener {
            override fun onMediaResourceClick(uri: Uri) {
                Log.i(TAG, "onImageClick: uri: $uri")
            }

            override fun onHyperLengthChange(
                    contentLength: Int,
                    imageLength: Int,
                    videoLength: Int,
                    isUpToLimitLength: Boolean
            ) {
                Log.i(
                        TAG,
                        "contentLength: $contentLength imageLength: $imageLength"
                )
                hyperContentImageLength = imageLength
                // For example, 12 characters and 2 images give 14; video length and the limit flag
                // are not used.
                hyperContentLength = contentLength + imageLength
            }
        })
    }


    override fun onStart() {
        val window = dialog?.window
        // Window attributes are set before super.onStart so they apply when the dialog is shown:
        // full width, 64 dp tall, pinned to the bottom.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = SizeUtils.dp2px(64f)
            params.gravity = Gravity.BOTTOM
            attributes = params
            setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        }
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Marks the dialog as shown through reflection and commits the transaction
        // allowing state loss.
        try {
            // These flags stand in for the bookkeeping that show() does; if a field cannot be
            // found or set, the error is only printed and the transaction is still committed.
            val dismissed = DialogFragment::class.java.getDeclaredField(("mDismissed"))
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField(("mShownByMe"))
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Committing with state loss avoids an exception after the host has saved its state, but
        // the added dialog may then be missing after restoration.
        ft.commitAllowingStateLoss()
    }

    fun initSend() {
        // If the editor has no last focused input, only the fallback to the editor view below
        // applies.
        binding.hyperContent.lastFocusEdit?.let {
            it.isFocusable = true
            it.requestFocus()
        }
        onFocusChange(true, binding.hyperContent)
    }

    fun onFocusChange(hasFocus: Boolean, view: View) {
        // The call is deferred by 100 ms on the current thread's looper, so it runs after the
        // current focus change has been handled.
        Handler().postDelayed({
            val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                // showSoftInput opens the keyboard for the focused view and keeps it open if already shown.
                imm.showSoftInput(view.findFocus() ?: view, 0)
            } else {
                // Hiding uses the view's window token, so the view must still be attached when the
                // delayed call runs.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }, 100)
    }

    fun setCallBack(callBack: DialogCallBack) {
        this.callBack = callBack
    }

    /**
     * The host implements this to receive the filtered editor entries from the send button.
     */
    interface DialogCallBack {
        fun send(sendComment: ArrayList<HyperEditorData>)
    }
}
