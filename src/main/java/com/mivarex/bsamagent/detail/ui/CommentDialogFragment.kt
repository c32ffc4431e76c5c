/*
 * A bottom-anchored dialog that lists a post's comments with paged loading and expandable replies,
 * plus an editor panel for writing a comment or a reply. onViewCreated gets PostDetailViewModel
 * and requests the post detail, and the postDetail observer then asks for the first comment page.
 * The commentData and replyData observers merge results into the shared items list behind the
 * MultiTypeAdapter. Opening the editor first loads the profile and sends the user to login when
 * that fails or lacks a unionId. The send button picks sendCommentData or sendReplyData from
 * isReply, which showCommentPanel sets, and refreshComment reloads after a send outcome.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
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
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.PostCommentFilter
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.ReplyItem
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.data.TextData
import com.mivarex.bsamagent.core.view.hypertext.inter.OnHyperEditorListener
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.LayoutCommentDialogFragmentBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.delegate.VideoPlayCommentReplyDelegate
import com.mivarex.bsamagent.detail.ui.delegate.VideoPlayCommentTextDelegate
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * activity is the context used for the delegates, login, keyboard and the disable sheet.
 * hideComment is the fallback hide flag for the first comment page when the detail result carries
 * no data. post supplies postId and the starting comment count.
 */
class CommentDialogFragment(
    val activity: Context,
    var hideComment: Boolean,
    val post: PostFloorMultipleData,
    val param: AnalyticsExposureClickEntity
) : DialogFragment() {

    /**
     * Within this class only dismissCallBack is invoked, from onDismiss; the other methods are
     * left to the holder of the callback.
     */
    interface DialogCallBack {
        fun show()
        fun next()
        fun openPrivacy()
        fun dismissCallBack()
        fun exit()
    }

    private var callBack: DialogCallBack? = null

    private var commentEdtDialogFragment: WeakReference<CommentEdtDialogFragment>? = null

    /**
     * Implemented by listener below and handed to both comment delegates, so row actions call back
     * into this fragment.
     */
    interface ItemClickListener {
        fun onCommentLongClick(comment: PostComment)
        fun onViewMoreReply(comment: PostComment)
        fun onAddCommentReply(commentId: Int, atUserInfo: UserInfo, rect: Rect)
        fun onReplyLongClick(commentId: Int, replyItem: ReplyItem)
        fun onFilterClick()
    }

    private val listener = object : ItemClickListener {

        override fun onCommentLongClick(comment: PostComment) {

        }

        // The offset is the number of replies already attached to the comment, so the next page
        // continues after them. For example, 3 loaded replies request offset 3 with limit 5. The
        // result comes back through the replyData observer.
        override fun onViewMoreReply(comment: PostComment) {
            postDetailViewModel.getPostReplyList(
                comment.id,
                comment.replyInfo.replies?.size ?: 0,
                REPLY_LOAD_LIMIT
            )
        }

        override fun onAddCommentReply(
            commentId: Int,
            atUserInfo: UserInfo,
            rect: Rect
        ) {

            if (postDetail != null && postDetail!!.isAllowComment) {
                showDisableCommentDialog()
                return
            }

            // The profile is loaded in a coroutine. A failed result starts login tagged
            // "writeReply". A profile with no unionId is logged out first and then sent to the
            // same login.
            launchSilent {
                val response = CoreCenter.mediatorRepository.loadProfile()
                if (response !is Result.Success) {
                    MediatorLogin.get().login(activity, "writeReply")
                } else {
                    val unionId = response.data.unionId
                    if (unionId.isNullOrEmpty()) {
                        Log.i("CommentDialogFragment", "miss info to write post")
                        CoreCenter.mediatorRepository.logout(activity, response.data)
                        MediatorLogin.get().login(activity,"writeReply")
                        return@launchSilent
                    }
                    // UI changes are switched to the main dispatcher. rect.bottom of the tapped
                    // row is kept in replyItemBottom before the reply panel opens with this
                    // comment as its target.
                    launchSilent(Dispatchers.Main) {
                        replyFlag = true
                        replyItemBottom = rect.bottom
                        showCommentPanel(true, commentId, atUserInfo)
                    }

                }
            }


        }

        override fun onReplyLongClick(commentId: Int, replyItem: ReplyItem) {

        }

        override fun onFilterClick() {

        }
    }
    /**
     * Assigned in onViewCreated. The listener callbacks, observers and event handlers all use it,
     * so none of them may run before that point.
     */
    private lateinit var postDetailViewModel: PostDetailViewModel

    /**
     * Read from post in onCreateView and passed unchanged to addPostComment.
     */
    private var postCommentCount = 0


    private var postId = 0
    /**
     * Stays null until a successful detail result carries data. The comment-entry checks and the
     * hide flag read it.
     */
    private var postDetail: PostDetails? = null

    /**
     * The single list the adapter renders from. Every change here is followed by a matching notify
     * call so that the RecyclerView stays in step.
     */
    private val items = ArrayList<Any>()
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var binding: LayoutCommentDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentEdtDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_comment_dialog_fragment,
            container,
            false
        )
        // postId is copied here, before onViewCreated, because initData reads it right afterwards.
        binding.data = post
        postId = post.postId
        postCommentCount = post.getCommentCount()
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData live as long as the dialog
        // fragment does.
        postDetailViewModel = ViewModelProvider(this).get(PostDetailViewModel::class.java)
        // Configures the loading view's empty state with the no-comment image and the
        // first-comment text. The trailing block shows loading and starts the spinner on
        // load_image.
        binding.loading.init(
            emptyImage = R.drawable.no_comment_in_article_port,
            emptyText = getString(R.string.first_comment)
        ) {
            binding.loading.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        }
        postDetailViewModel.loadUserSocialProfile()
        initData()
        initView(view)
        initObserver()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window neither resizes nor pans for the keyboard. onChanglayout instead lifts the
        // comment menu with a bottom margin.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }
    /**
     * Shared by first load and refreshComment: shows the loading state, then requests the detail,
     * whose observer chains into the comment request.
     */
    private fun initData() {
        binding.loading.showLoading()
        postDetailViewModel.getPostDetail(postId, 0)
    }

    private fun initView(view: View) {
    // Both delegates are registered for PostComment, and the linker picks one per item. A comment
    // with at least one attached reply uses the reply delegate. Null or empty replies count as 0
    // and get the text delegate.
    adapter= MultiTypeAdapter(items).apply {
        register(PostComment::class.java)
                .to(VideoPlayCommentTextDelegate(activity, listener, param),
                    VideoPlayCommentReplyDelegate(activity, listener, param))
                .withKotlinClassLinker { _, item ->
                    if((item.replyInfo.replies?.size?:0)>0)
                        VideoPlayCommentReplyDelegate::class
                    else
                        VideoPlayCommentTextDelegate::class

                }

        }
        binding.recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Each divider is 0.73dp wide. #1A000000 is ARGB black with alpha 0x1A, about 10% opacity.
        val itemDecoration = ForumLineItemPostDecoration(true)
        itemDecoration.setLineWidth(SizeUtils.dp2px(0.73f))
        itemDecoration.setLineColor(
            Color.parseColor("#1A000000"))
        binding.recycler.addItemDecoration(itemDecoration)
        binding.recycler.adapter = adapter
        // Same profile gate as onAddCommentReply, tagged "writeComment". On success the panel
        // opens in comment mode, with no reply target.
        binding.tvComment.setOnClickListener {

            if (postDetail != null && postDetail!!.isAllowComment) {
                showDisableCommentDialog()
                return@setOnClickListener
            }
            launchSilent {
                val response = CoreCenter.mediatorRepository.loadProfile()
                if (response !is Result.Success) {
                    MediatorLogin.get().login(activity, "writeComment")
                } else {
                    val unionId = response.data.unionId
                    if (unionId.isNullOrEmpty()) {
                        Log.i("CommentDialogFragment", "miss info to write post")
                        CoreCenter.mediatorRepository.logout(activity, response.data)
                        MediatorLogin.get().login(activity,"writeComment")
                        return@launchSilent
                    }
                    launchSilent(Dispatchers.Main) {
                        showCommentPanel(false)
                    }
                }
            }

        }

        // The keyboard is hidden with hyperContent's window token before dismissing, so it does
        // not linger over the underlying screen.
        binding.flBack.setOnClickListener {
            //隐藏软键盘
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.hyperContent.windowToken, 0)
            dismiss()
        }

        //加载更多评论
        binding.refresh.setOnLoadMoreListener {
            // Appends the next page (isRefresh false). type and hide are not passed, so
            // getPostCommentList's own defaults apply here rather than sortType.
            postDetailViewModel.getPostCommentList(
                false,
                postId = postId,
                limit = COMMENT_LOAD_LIMIT
            )

        }
    }

    /**
     * 初始data
     */
    private var sortType = SORT_HOTTEST//默认热门
    private var commentFlag = false
    private var replyFlag = false
    /**
     * Set by showCommentPanel and read by the send button to choose between the reply path and the
     * comment path.
     */
    private var isReply = false
    /**
     * commentId and atUserInfo change only when the panel opens in reply mode. sendReplyData stops
     * silently if either is still null.
     */
    private var commentId: Int? = null
    private var atUserInfo: UserInfo? = null
    private var replyContent: String? = null

    private fun initObserver() {
        // Every outcome except errCode -10000 requests the first comment page. hide comes
        // from the loaded post's isShowComment when present, otherwise from the constructor's
        // hideComment.
        postDetailViewModel.postDetail.observe(this, Observer {
            if (it.isSuccess) {
                if (it.simpleData == null) {
                    postDetailViewModel.getPostCommentList(
                        true,
                        postId = postId,
                        limit = COMMENT_LOAD_LIMIT,
                        type = sortType,
                        hide = hideComment
                    )
                } else {
                    postDetail = it.simpleData
                    postDetailViewModel.getPostCommentList(
                        true,
                        postId = postId,
                        limit = COMMENT_LOAD_LIMIT,
                        type = sortType,
                        hide = postDetail?.isShowComment ?: false
                    )
                }
            } else if (it.errCode == -10000) {
                // For errCode -10000 no comment page is requested. The comment bar is hidden and
                // the empty state is shown.
                binding.flCommentPanel.visibility = View.GONE
                binding.loading.showEmpty()
            } else {
                postDetailViewModel.getPostCommentList(
                    true,
                    postId = postId,
                    limit = COMMENT_LOAD_LIMIT,
                    type = sortType,
                    hide = hideComment
                )
            }
            // Runs after every branch, so the spinner started by the loading view always stops
            // once a detail result arrives.
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById<View>(R.id.load_image))
        })
        // Attaches a reply page to the comment it belongs to. A failure or a null model shows the
        // network toast. A success with no replies, or for a comment no longer in items, changes
        // nothing.
        postDetailViewModel.replyData.observe(this, Observer {
            val it: ListDataUiState<PostDetailViewModel.ReplyListModel> =
                it
            val replyModel = it.simpleData
            if (it.isSuccess && replyModel != null) {
                val commentPosition = findCommentPosition(replyModel.commentId)
                val replyList = replyModel.replyList
                //将回复数据添加到对应的item
                if (!replyList.isNullOrEmpty() && commentPosition >= 0) {
                    val comment = items[commentPosition] as PostComment
                    // Existing replies are extended in place, or a new list is started, and then
                    // written back onto the comment.
                    val replies = comment.replyInfo.replies as ArrayList<ReplyItem>? ?: ArrayList()
                    replies.addAll(replyList)
                    comment.replyInfo.replies = replies
                    // hasMoreReply stays true until the attached count reaches replyCount. For
                    // example, 5 of 8 leaves it true, and 8 of 8 makes it false.
                    comment.hasMoreReply = !((comment.replyInfo.replies?.size ?: 0) >= comment.replyCount)
                    adapter.notifyItemChanged(commentPosition)
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }

        })
        postDetailViewModel.commentData.observe(this, Observer {
            val it: ListDataUiState<PostComment> =
                it
            if (it.isSuccess) {
                //处理列表数据
                for (portIndex in it.listData) {
                    // Each incoming comment gets the same hasMoreReply rule used for reply pages.
                    portIndex.hasMoreReply =
                        !((portIndex.replyInfo.replies?.size ?: 0) >= portIndex.replyCount)
                }
                // Refresh replaces everything. The full change is notified after clearing and
                // before inserting the new page at 0, so the adapter never sees stale positions.
                // setNoMoreData(false) re-enables load more.
                if (it.isRefresh) {
                    binding.refresh.finishRefresh(true)
                    binding.refresh.setNoMoreData(false)
                    getFirstCommentPosition()
                    items.clear()
                    adapter.notifyDataSetChanged()
                    items.addAll(it.listData)
                    adapter.notifyItemRangeInserted(0,it.listData.size)
                } else if (it.listData.isNotEmpty()) {
                    // A load-more page is appended at the end. For example, 10 existing items plus
                    // 10 new ones notify positions 10 to 19.
                    val insertStart = items.size
                    items.addAll(it.listData)
                    adapter.notifyItemRangeInserted(insertStart, it.listData.size)
                }

                // The state is chosen from the whole list, so an empty load-more page leaves
                // earlier comments on screen.
                if (items.isNotEmpty()) binding.loading.showContent() else binding.loading.showEmpty()
                // Only an empty page ends paging. Any page with at least one comment keeps load
                // more enabled, even if it is shorter than the limit.
                if (it.listData.isNotEmpty()) binding.refresh.finishLoadMore(true)
                else binding.refresh.finishLoadMoreWithNoMoreData()
            } else {
                // When isChangeStatus is set, paging is marked finished with no toast; otherwise
                // the network toast is shown. Both cases then show the error state.
                if (it.isChangeStatus) binding.refresh.setNoMoreData(true) else ToastUtils.showShort(
                    R.string.network_error_tips
                )
                binding.loading.showError()
            }
        })

        postDetailViewModel.userHeadImg.observe(this, Observer {
            if (it != null) binding.setHeadImg(it)
        })

        // The length both send methods check for zero counts text and images together. For
        // example, no text and 1 image gives 1, so an image-only entry passes that first check.
        // videoLength is not counted.
        binding.hyperContent.setOnHyperEditorListener(object : OnHyperEditorListener{
            override fun onHyperLengthChange(contentLength: Int, imageLength: Int, videoLength: Int, upToLimitLength: Boolean) {
                Log.i("CommentDialogFragment","contentLength: $contentLength imageLength: $imageLength")
                hyperContentImageLength = imageLength
                hyperContentLength = contentLength + imageLength
            }

            override fun onMediaResourceClick(uri: Uri) {
                Log.i("CommentDialogFragment", "onImageClick: uri: $uri")
            }
        })
        binding.sendReply.setOnClickListener {
            if (isReply)
                sendReplyData()
            else
                sendCommentData()
        }
    }

    /**
     * 找到评论对应的Item Position
     */
    private fun findCommentPosition(commentId: Int): Int {
        // Returns -1 when no PostComment has the id, which the replyData observer treats as
        // nothing to update.
        return items.indexOfFirst { it is PostComment && it.id == commentId }
    }


    private var replyItemBottom: Int = -1
    /**
     * Swaps the comment bar for the editor menu and focuses the editor's last edit field. The
     * reply target is stored only in reply mode, so comment mode keeps any earlier target. The
     * keyboard is then raised through onFocusChange.
     */
    fun showCommentPanel(
        isShowReply: Boolean,
        commentId: Int = 0,
        atUserInfo: UserInfo? = null
    ) {
        this.isReply = isShowReply
        binding.flCommentPanel.visibility = View.GONE
        binding.flCommentMenu.visibility = View.VISIBLE
        binding.flCommentMenu.visibility = View.VISIBLE
        binding.hyperContent.lastFocusEdit?.apply {
            isFocusable = true
            requestFocus()
        }

        if (this.isReply) {
            this.commentId = commentId
            this.atUserInfo = atUserInfo
        }
        onFocusChange(true, binding.hyperContent as View)
    }

    private var hyperContentImageLength = 0
    private var hyperContentLength = 0

    /**
     * height becomes the menu's bottom margin, so the menu sits that many pixels above the bottom.
     * A height of 0 swaps back to the comment bar and hides the menu.
     */
    fun onChanglayout(height: Int) {
        val layoutParams = binding.flCommentMenu.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = height
        binding.flCommentMenu.layoutParams = layoutParams

        if (height == 0) {
            binding.flCommentPanel.visibility = View.VISIBLE
            binding.flCommentMenu.visibility = View.GONE
        }
    }

    /**
     * Runs 100 ms later on a Handler bound to the calling thread's looper. With focus it calls
     * toggleSoftInput, which toggles the keyboard rather than forcing it open. Without focus it
     * hides the keyboard from the view's window.
     */
    private fun onFocusChange(hasFocus: Boolean, view: View) {
        Handler().postDelayed({
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus)
                imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            else {
                imm.hideSoftInputFromWindow(view.windowToken, 0) //强制隐藏键盘
            }
        }, 100)

    }


    private fun sendCommentData() {
        //判断是否正在上传
        if (CosXmlManager.isTransferring()) {
            ToastUtils.showShort(R.string.waiting_for_uploaded)
            return
        }
        if (hyperContentLength == 0) {
            ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
            return
        }
        val hyperEditorDataList: List<HyperEditorData> =
            binding.hyperContent.buildEditData()
        // Entries of type 1 are kept only when their inputStr is non-null. Entries of any other
        // type are always kept.
        val newEditList: MutableList<HyperEditorData> = ArrayList<HyperEditorData>()
        for (index in hyperEditorDataList.indices) {
            if (hyperEditorDataList[index].type === 1) {
                if (hyperEditorDataList[index].inputStr != null) {
                    newEditList.add(hyperEditorDataList[index])
                }
            } else {
                newEditList.add(hyperEditorDataList[index])
            }
        }
        // Strips leading whitespace from the first text piece of the first entry and trailing
        // whitespace from the last piece of the last entry. An exception here, such as an empty
        // inputStr list making index 0 fail, is reported as an empty comment.
        try {
            if (newEditList.size == 0) {
                ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                return
            }
            val firstData = newEditList[0]
            if (firstData.type === 1) {
                val inputStrFirst: List<TextData>? = firstData.inputStr
                if (inputStrFirst != null) {
                    inputStrFirst[0].textStr = inputStrFirst[0].textStr?.trimStart().toString()
                }
            }
            val lastData = newEditList[newEditList.size - 1]
            if (lastData.type === 1) {
                val inputStrLast: List<TextData>? = lastData.inputStr
                if (inputStrLast != null) {
                    val position = inputStrLast.size - 1
                    inputStrLast[position].textStr = inputStrLast[position].textStr?.trimEnd().toString()
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
            return
        }
        //隐藏软键盘
        onFocusChange(false, binding.hyperContent as View)

//写入评论中
        showSendingView(true)
        // The whole filtered list is sent as JSON content. contentStr is only the plain text of
        // the first entry.
        val commentData: String = Gson().toJson(newEditList)
        val commentStr: String = getCommentStr(newEditList)

        //发评论至服务器
        postDetailViewModel.addPostComment(
            postId = postId,
            content = commentData,
            contentStr = commentStr,
            imageUrl = null,
            atUnionIds = binding.hyperContent.atUnionIdList,
            postCommentCount = postCommentCount
        )
        commentFlag = true
    }

    /**
     * Unlike the comment path, this does not check for an upload in progress. Only the first
     * TextData of the first entry becomes the reply text.
     */
    private fun sendReplyData() {
        if (hyperContentLength == 0) {
            ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
            return
        }

        val hyperEditorDataList: List<HyperEditorData> =
            binding.hyperContent.buildEditData()
        val newEditList: MutableList<HyperEditorData> = ArrayList<HyperEditorData>()
        for (index in hyperEditorDataList.indices) {
            if (hyperEditorDataList[index].type === 1) {
                if (hyperEditorDataList[index].inputStr != null) {
                    newEditList.add(hyperEditorDataList[index])
                }
            } else {
                newEditList.add(hyperEditorDataList[index])
            }
        }
        var content = ""
        try {
            if (newEditList.size == 0) {
                ToastUtils.showShort(getString(R.string.comment_can_not_be_empty))
                return
            }
            val firstData = newEditList[0]
            val inputStrFirst: List<TextData>? = firstData.inputStr
            if (inputStrFirst != null) {
                // first() throws on an empty inputStr list. The catch below turns that into the
                // reply-empty toast.
                content = inputStrFirst.first().textStr ?: ""
            }
        } catch (e: Exception) {
            ToastUtils.showShort(getString(R.string.reply_can_not_be_empty))
            return
        }
        if(content.isBlank())
        {
            ToastUtils.showShort(getString(R.string.reply_can_not_be_empty))
            return
        }
        val commentId = commentId
        val replyToUserInfo = atUserInfo
        // With no stored target the method returns with no toast, and the keyboard and editor stay
        // as they are.
        if (commentId == null || replyToUserInfo == null) return
        onFocusChange(false, binding.hyperContent as View)
        showSendingView(true)
        replyContent = content
        // The reply is addressed by the target user's unionId.
        postDetailViewModel.addPostCommentReply(
            commentId,
            content,
            replyToUserInfo.unionId
        )


    }

    /**
     * Joins the textStr of every piece in the first entry only; later entries are ignored. The
     * caller guarantees that the list is not empty.
     */
    private fun getCommentStr(hyperEditorDataList: List<HyperEditorData>): String {
        //拿到text数据 以下只取第一个，注意！
        val textViewDataList: List<TextData>? =
            hyperEditorDataList[0].inputStr
        var content = ""

        //将文本数据拼接赋值给commentData的content
        if (textViewDataList != null) {
            val sb = StringBuilder()
            for (data in textViewDataList) {
                sb.append(data.textStr)
            }
            content = sb.toString()
        }
        return content
    }


    /**
     * Shows or hides the sending overlay with its animation. sendCommentData and sendReplyData
     * show it, and refreshComment hides it.
     */
    private fun showSendingView(show: Boolean) {
        //显示当前评论中
        if(show)
        {
            binding.flPostLoading.visibility=View.VISIBLE
            AnimationUtil.startLoadingAnimation(binding.ivSending)
        } else {
            binding.flPostLoading.visibility=View.GONE
            AnimationUtil.stopLoadingAnimation(binding.ivSending)
        }
    }
    private fun getCommentCount():Int
    {
        return items.filterIsInstance<PostComment>().count()
    }
    /**
     * Gives the position just after a PostCommentFilter row if one exists, otherwise the first
     * PostComment, or -1 when neither exists. For example, a filter at 0 gives 1.
     */
    private fun getFirstCommentPosition(): Int {
        val filterPosition = items.indexOfFirst { it is PostCommentFilter }
        val firstPosition = items.indexOfFirst { it is PostComment }
        return if (filterPosition >= 0) filterPosition + 1 else firstPosition
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration here is paired with unregistration in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * The window is adjusted before super.onStart shows the dialog: transparent background, full
     * width, 538.18dp tall and anchored to the bottom. A touch outside does not cancel it.
     */
    override fun onStart() {
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = SizeUtils.dp2px(538.18f)
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)

        }
        dialog?.setCanceledOnTouchOutside(false)

        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the framework's own dismissal handling.
        callBack?.dismissCallBack()
    }
    fun setCallBack(callBack: DialogCallBack) {
        this.callBack = callBack
    }
    /**
     * Mirrors what DialogFragment.show does by setting its private mDismissed to false and
     * mShownByMe to true through reflection. It then adds the fragment with
     * commitAllowingStateLoss so that the add does not throw after state is saved. If a field is
     * missing or not accessible, the error is printed and the add still goes ahead.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val dismissed = DialogFragment::class.java!!.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e:NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java!!.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("CommentDialogFragment","onDestroy")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; a changed account reloads the user's social profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        postDetailViewModel.loadUserSocialProfile()
    }

    /**
     * The sending overlay is hidden first, whatever the outcome. A successful comment clears the
     * editor, switches to time-descending order and reloads. A successful reply clears the editor,
     * reloads and shows a toast. Any other success type only hides the overlay.
     */
    fun refreshComment(event: PostCommentAndReplyEvent){
        showSendingView(false)
        if(event.success){
            if(event.type=="comment"){
                binding.hyperContent.release()
                sortType = SORT_TIME_DESC
                initData()
            }else if(event.type=="reply"){
                binding.hyperContent.release()
                initData()
                ToastUtils.showShort(R.string.reply_comment_message_success)
            }
        }else{
            ToastUtils.showShort(getString(R.string.network_error_tips))
        }
    }
    /**
     * Builds a fresh bottom sheet on each call. Touching outside does not close it; only the
     * got-it button dismisses it.
     */
    private fun showDisableCommentDialog() {
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_disable_comment, null)

        dialog.setCanceledOnTouchOutside(false)

        val btnClose = contentView.findViewById<TextView>(R.id.btn_got_it)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(contentView)
        dialog.show()
    }

    /**
     * The sort codes are passed as type to getPostCommentList, and the two limits set the comment
     * and reply page sizes.
     */
    companion object {
        const val SORT_TIME_ASC = 1
        const val SORT_TIME_DESC = 2
        const val SORT_HOTTEST = 3

        private const val COMMENT_EDT_FRAGMENT = "comment_edt_fragment"

        private const val COMMENT_LOAD_LIMIT = 10
        private const val REPLY_LOAD_LIMIT = 5


        private const val TAG: String = "CommentDialogFragment"

    }
}
