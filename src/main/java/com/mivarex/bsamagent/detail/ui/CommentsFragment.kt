/*
 * Shows a game's comments under a sort header and keeps the list in step with loading, paging and
 * events. onCreate reads the arguments set by getInstance. onCreateView builds the view, registers
 * for EventBus and wires the ViewModel observer, and the first onResume starts the initial
 * refresh. Requests go through CommentsViewModel.getData and come back through the commentData
 * observer. The observer edits mCommentData, the same list the nested adapter reads, and then
 * sends the matching RecyclerView notifications. The adapter keeps a filter header at position 0,
 * so data index i sits at adapter position i + 1.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.CommentEvent
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getLoadLayout
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentCommentsBinding
import com.mivarex.bsamagent.detail.databinding.ItemCommentsFilterBinding
import com.mivarex.bsamagent.detail.databinding.ItemCommentsOnlyTextBinding
import com.mivarex.bsamagent.detail.databinding.ItemCommentsTextAndReplyBinding
import com.mivarex.bsamagent.detail.databinding.PopwindowCommentItemBinding
import com.mivarex.bsamagent.detail.model.CommentsViewModel
import com.mivarex.bsamagent.detail.utils.DrawableUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be hosted by DetailActivity, because the loading, empty and error paths cast activity to it
 * to read appbarOffset.
 */
class CommentsFragment : Fragment() {
    private val TAG = "CommentsFragment"
    private lateinit var model: CommentsViewModel
    private var pkgName = ""
    private var commentNum = 0
    /**
     * The adapter is given this same ArrayList, so every add or clear here changes what the
     * adapter shows. The fragment must follow each change with a notify call.
     */
    private val mCommentData = ArrayList<ViewModelWithFlag>()
    private var adapter: CommentsAdapter? = null
    private var commentList: CommentList? = null
    private var token: String? = null
    /**
     * Nullable, so it is always tested against true. Null then behaves like false.
     */
    private var isImmersion: Boolean? = false
    /**
     * Placeholder defaults that onCreate overwrites with the colors carried in GameDetails.
     */
    private var focusColor = Color.parseColor("#000000")
    private var preBgColor = Color.parseColor("#000000")
    /**
     * 3 is the default sort. onFilterListener compares against this value, so picking the sort
     * already in use does not reload.
     */
    private var sortType = 3
    /**
     * Cleared after the first onResume. insertComment uses it to ignore new comments until the
     * first load has started.
     */
    private var isFirst = true
    private var binding: FragmentCommentsBinding? = null
    private val TYPE_LOADING = "type_loading"
    private val TYPE_EMPTY = "type_empty"
    private val TYPE_ERROR = "type_error"
    private val TYPE_CONTENT = "type_content"
    /**
     * resetLoadingTopMargin skips its work while this is TYPE_CONTENT, so every state change sets
     * it before calling that method.
     */
    private var TYPE_STATUS = TYPE_LOADING

    var params: FrameLayout.LayoutParams? = null
    /**
     * The child of loadingView currently shown (ll_layout, ll_empty or ll_error). Its bottom
     * margin is adjusted against the app bar offset.
     */
    var loadLayout: View? = null
    var offset = 0F

    companion object {

        /**
         * Puts the GameDetails under "commentsData". onCreate reads that key and dereferences it
         * with !!, so creating the fragment any other way throws.
         */
        fun getInstance(pkgData: GameDetails): Fragment {
            val fragment = CommentsFragment()
            val bundle = Bundle()
            bundle.putParcelable("commentsData", pkgData)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            val gameDetail: GameDetails? = it.getParcelable("commentsData")
            pkgName = gameDetail!!.pkgName
            commentNum = gameDetail!!.commentNum
            // A comment list cached in SPUtils as JSON. If it deserializes to non-null, it becomes
            // the first row before any network data arrives.
            commentList = Gson().fromJson(SPUtils.getInstance().getString("comment_list"),CommentList::class.java)
            commentList?.let { commentInfo->
                mCommentData.add(ViewModelWithFlag(commentInfo ))
            }
            isImmersion = gameDetail!!.isImmersionOn
            focusColor = gameDetail!!.focusColor
            preBgColor = gameDetail!!.preColor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommentsBinding.inflate(inflater,container,false)
        // Registered here and unregistered in onDestroyView, so subscriptions last exactly as long
        // as the view.
        EventBus.getDefault().register(this)
        model = ViewModelProvider(this).get(CommentsViewModel::class.java)
        initView()
        initObServer()

        return binding?.root
    }

    fun initView(){
        // Load-more passes false for the refresh flag. The observer then appends rows instead of
        // clearing them.
        binding?.refreshLayout?.setOnLoadMoreListener { data ->
            model.getData(pkgName,false)
        }
        var loadingLayout = com.mivarex.bsamagent.detail.R.layout.layout_loading_error
        var loadingError_buttonTextColor = Color.parseColor("#00D062")

        // Immersion mode swaps in a different error layout and takes the button color from
        // focusColor instead of the fixed green.
        if (isImmersion != null && isImmersion == true) {
            loadingLayout = com.mivarex.bsamagent.detail.R.layout.layout_loading_error_immersion
            loadingError_buttonTextColor = focusColor
        }

        binding?.loadingView?.let {
            // Retry repeats a refresh (true) with the ViewModel's default arguments.
            it.init(
                com.mivarex.bsamagent.detail.R.layout.layout_detail_loading,
                errorLayout = loadingLayout,
                emptyImage = com.mivarex.bsamagent.detail.R.drawable.no_comment_in_article_port,
                emptyText = getString(com.mivarex.bsamagent.detail.R.string.first_comment),
                retryListener = {//网络错误 点击回调
                    model.getData(pkgName,true)
                }
            )
        }
        binding?.loadingView?.setButtonTextColor(loadingError_buttonTextColor)
        if (isImmersion == true) {
            binding?.loadingView?.setTextColor(context!!.getColor(R.color.white))
        } else {
            binding?.loadingView?.setTextColor(context!!.getColor(R.color.black_999999))
        }

        // The adapter keeps its own copies of commentNum and sortType. Later changes must be
        // written to adapter.commentNum or adapter.sortType as well as to the fragment.
        adapter = CommentsAdapter(context,mCommentData,commentNum,sortType,isImmersion, focusColor,preBgColor)
        binding?.recycler?.let {
            it.init(LinearLayoutManager(context),adapter)
        }
        (binding?.recycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter?.setOnClickListener(object : CommentsAdapter.SetOnClickListener {

            // The adapter has already changed its own sortType before calling this. The fragment
            // then stores the tag, rebinds the header and starts a refresh with the new sort and a
            // fourth argument of true.
            override fun onFilterListener(filterTag: Int) {
                if (sortType != filterTag) {
                    sortType = filterTag
                    adapter?.notifyItemChanged(0)
                    model.getData(pkgName,true,sortType,true)
                }
            }
        })

    }

    private fun initObServer() {
        model.commentData.observe(viewLifecycleOwner, Observer<ListDataUiState<CommentList>> { model ->
            if (model.isSuccess) {
                // The row count before this result is applied. It is the number of rows to report
                // as removed when a refresh replaces the list.
                val positionStart = mCommentData.size
                if (model.isRefresh) {
                    mCommentData.clear()
                    // Removal starts at position 1 to leave the header in place. For example, 20
                    // old rows are reported as positions 1 to 20.
                    if (model.isChangeStatus && positionStart > 0) {
                        adapter?.notifyItemRangeRemoved(1, positionStart)
                    }
                    // A refresh clears any earlier "no more data" footer, so paging can run again.
                    binding?.refreshLayout?.setNoMoreData(false)
                }
                for (info in model.listData) {
                    mCommentData.add(ViewModelWithFlag(info))
                }
                if (model.isEmpty) {
                    // An empty page on load-more only shows the empty layout when the known
                    // comment count is 0. Otherwise the rows already loaded stay visible.
                    if (model.isRefresh || adapter?.commentNum == 0) {
                        //空布局
                        TYPE_STATUS = TYPE_EMPTY
                        binding?.loadingView?.let { it.showEmpty() }
                        loadLayout = getLoadLayout(com.mivarex.bsamagent.detail.R.id.ll_empty, binding?.loadingView)
                        // The empty layout's margin follows the app bar's current offset, so its
                        // content stays in view while the bar is collapsed or expanded.
                        offset = (activity as DetailActivity).appbarOffset
                        resetLoadingTopMargin(offset)
                    } else {
                        TYPE_STATUS = TYPE_CONTENT
                        binding?.loadingView?.let { it.showContent() }
                    }
                } else {
                    TYPE_STATUS = TYPE_CONTENT
                    binding?.loadingView?.let { it.showContent() }
                    // Refreshes with the change flag animate the new rows in from position 1.
                    // Other refreshes redraw the whole list, header included.
                    if (model.isRefresh) {
                        if (model.isChangeStatus && mCommentData.isNotEmpty()) {
                            adapter?.notifyItemRangeInserted(1, model.listData.size)
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // This handles load-more. With 10 rows held before and 10 loaded, it
                        // inserts 10 positions starting at 11, past the header.
                        adapter?.notifyItemRangeInserted(adapter!!.commentData.size - model.listData.size + 1, model.listData.size)
                    }
                }
                // hasMore decides whether paging ends normally or switches the footer to its
                // no-more-data state.
                if (model.hasMore) {
                    binding?.refreshLayout?.finishLoadMore(true)
                } else {
                    binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            } else {
                // Only a failed refresh replaces the list with the error view. A failed load-more
                // keeps the current rows and just ends the footer's loading state.
                if (model.isRefresh) {
                    //显示网络错误
                    ToastUtils.showShort(R.string.network_error_tips)
                    TYPE_STATUS = TYPE_ERROR
                    binding?.loadingView?.showNetError()
                    offset = (activity as DetailActivity).appbarOffset
                    loadLayout = getLoadLayout(com.mivarex.bsamagent.detail.R.id.ll_error, binding?.loadingView)
                    resetLoadingTopMargin(offset)
                } else {
                    //加载更多失败
                    binding?.refreshLayout?.finishLoadMore(false)
                }
            }
            // Runs on every result, success or failure, so the animation started in initData
            // always stops.
            AnimationUtil.stopLoadingAnimation(getView(com.mivarex.bsamagent.detail.R.id.load_image, binding?.loadingView))
        })
    }

    /**
     * Shows the loading layout, then requests the first page with the given sort. type defaults to
     * the fragment's current sortType.
     */
    private fun initData(positionStart:Int=0,type:Int=sortType) {
        binding?.loadingView?.let {
            it.showLoading()
        }
        loadLayout = getLoadLayout(com.mivarex.bsamagent.detail.R.id.ll_layout, binding?.loadingView)
        TYPE_STATUS = TYPE_LOADING

        // The loading layout is placed against the app bar offset in the same way as the empty and
        // error layouts.
        offset = (activity as DetailActivity).appbarOffset
        resetLoadingTopMargin(offset)

        AnimationUtil.startLoadingAnimation(getView(com.mivarex.bsamagent.detail.R.id.load_image, binding?.loadingView))
        model.getData(pkgName,true,type)
    }

    /**
     * Sets the bottom margin of loadLayout, not its top margin. An offset of exactly 1 gives 0.
     * Other values give 300 - offset * 300 pixels, cut to an int. For example, 0.5 gives 150 and 0
     * gives 300.
     */
    fun resetLoadingTopMargin(offset: Float) {
        if (TYPE_STATUS == TYPE_CONTENT) return
        loadLayout?.let {
            params = it.layoutParams as FrameLayout.LayoutParams
            if (offset==1f) {
                params!!.bottomMargin = 0
            } else {
                params!!.bottomMargin = 300 - (offset * 300).toInt()
            }
            it.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page is requested on the first resume rather than at view creation. Later
        // resumes do not reload.
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Adapter over the shared comment list plus one header row. The header shows the comment count
     * and the current sort, and opens the sort popup. Each comment row uses a plain layout or a
     * layout with its first reply, depending on whether it has replies.
     */
    class CommentsAdapter(
        var context: Context?,
        val commentData: List<ViewModelWithFlag>,
        var commentNum: Int,
        var sortType: Int,
        private val isImmersion : Boolean?,
        private val focusColor: Int,
        private val preBgColor: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Must be set through setOnClickListener before the header popup is used. initView does
         * this right after creating the adapter.
         */
        private lateinit var listener: SetOnClickListener
        private val TYPE_FILTER = 1
        private val TYPE_COMMENTS_ONLY_TEXT = 2
        private val TYPE_COMMENTS_TEXT_AND_REPLY = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_FILTER -> {
                    FilterHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comments_filter, parent, false))
                }
                TYPE_COMMENTS_ONLY_TEXT -> {
                    OnlyTextHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comments_only_text, parent, false))
                }
                else -> {
                    ReplyHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comments_text_and_reply, parent, false))
                }
            }
        }

        override fun getItemCount(): Int {
            // The extra row is the filter header, so an empty list still shows one row.
            return commentData.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The data index for comment rows. It is only used in the branches that are never
            // reached for position 0.
            val p = position - 1
            if (holder is FilterHolder) {
                holder.bind(commentNum)
                holder.binding.llSelect.setOnClickListener {
                    showPopupWindow(it)
                }
                if (context != null) {
                    // Values other than 3, 0 and 1 leave the text and icon unchanged. A recycled
                    // header would then keep its earlier look.
                    when (sortType) {
                        3 -> {
                            holder.binding.tvSelect.text = context!!.getString(R.string.comment_score)
                            val drawable =
                                ContextCompat.getDrawable(context!!, R.drawable.iv_detail_high)!!
                            val bitmap = DrawableUtils.getBitmapFromVectorDrawable(drawable)
                            if (isImmersion == true) {
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        focusColor
                                    )
                                )
                            } else
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        context!!.getColor(R.color.green_00D766)
                                    )
                                )
                        }
                        0 -> {
                            holder.binding.tvSelect.text =
                                context!!.getString(R.string.comment_up_to_date)
                            val drawable =
                                ContextCompat.getDrawable(context!!, R.drawable.comment_new)!!
                            val bitmap = DrawableUtils.getBitmapFromVectorDrawable(drawable)
                            if (isImmersion == true) {
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        focusColor
                                    )
                                )
                            } else
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        context!!.getColor(R.color.green_00D766)
                                    )
                                )
                        }
                        1 -> {
                            holder.binding.tvSelect.text = context!!.getString(R.string.comment_best)
                            val drawable = ContextCompat.getDrawable(
                                context!!,
                                R.drawable.iv_detail_best
                            )!!
                            val bitmap = DrawableUtils.getBitmapFromVectorDrawable(drawable)
                            if (isImmersion == true) {
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        focusColor
                                    )
                                )
                            } else
                                holder.binding.ivSelect.setImageBitmap(
                                    DrawableUtils.tintBitmap(
                                        bitmap,
                                        context!!.getColor(R.color.green_00D766)
                                    )
                                )
                        }
                    }
                }
            } else if (holder is OnlyTextHolder) {
                // A new CommentsViewModel instance is created for every bind and given to the
                // row's binding.
                val comment = (commentData[p].commentData) as CommentList
                holder.bind(comment, commentData[p], CommentsViewModel())
            } else if (holder is ReplyHolder) {
                val comment = (commentData[p].commentData) as CommentList
                val replays = comment.replys
                // getItemViewType only gives this holder to rows with a non-empty reply list. The
                // check here is then always met.
                if (replays != null && replays.isNotEmpty()) {
                    // Shows only the first reply, as nickname, a full-width colon, then the
                    // content.
                    val replay = replays[0].nickName + "\uff1a" + replays[0].content
                    holder.bind(comment, commentData[p], replay, CommentsViewModel())
                }
            }
        }

        private fun showPopupWindow(view: View) {

            val binding = DataBindingUtil.inflate<PopwindowCommentItemBinding>(
                LayoutInflater.from(context),
                R.layout.popwindow_comment_item,
                null,
                false
            )
            binding.sortType =sortType
            binding.isImmersion = isImmersion
            binding.focusColor = focusColor
            // The popup is 100dp wide. It is focusable and dismisses on outside touches, so
            // tapping elsewhere or pressing back closes it.
            val popUp = PopupWindow(binding.root, SizeUtils.dp2px(100f), ViewGroup.LayoutParams.WRAP_CONTENT)
            popUp.isOutsideTouchable = true
            popUp.isFocusable = true
            popUp.elevation = 10f

            // Each option writes the adapter's sortType before calling the listener. The fragment
            // then rebinds the header with notifyItemChanged(0), which picks up the new value.
            binding.tvHot.setOnClickListener {
                sortType = 3
                popUp.dismiss()
                listener.onFilterListener(3)
            }
            binding.tvEarliest.setOnClickListener {
                sortType = 0
                popUp.dismiss()
                listener.onFilterListener(0)
            }
            binding.tvLatest.setOnClickListener {
                sortType = 1
                popUp.dismiss()
                listener.onFilterListener(1)
            }
            // Shifting the popup by the anchor width minus its own 100dp lines up the popup's
            // right edge with the anchor's right edge.
            val xOf = view.width - SizeUtils.dp2px(100f)
            popUp.showAsDropDown(view, xOf, 0)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                TYPE_FILTER
            } else {
                val p = position - 1
                val comment = (commentData[p].commentData) as CommentList
                // A null or empty replys list gives the text-only layout. Any reply gives the
                // reply layout.
                if (comment.replys == null || (commentData[p].commentData as CommentList).replys!!.isEmpty()) TYPE_COMMENTS_ONLY_TEXT else TYPE_COMMENTS_TEXT_AND_REPLY
            }

        }

        fun setOnClickListener(onClickListener: SetOnClickListener) {
            listener = onClickListener
        }

        /**
         * Inner so the holder can read the adapter's isImmersion and focusColor when binding.
         */
        inner class FilterHolder(val binding: ItemCommentsFilterBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(num: Int) {
                binding.commentCount = num
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                binding.executePendingBindings()
            }
        }


        inner class OnlyTextHolder(val binding: ItemCommentsOnlyTextBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(commentList: CommentList, flag: ViewModelWithFlag, model: CommentsViewModel) {
                binding.comments = commentList
                binding.flag = flag
                binding.model = model
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                binding.executePendingBindings()
            }
        }

        inner class ReplyHolder(val binding: ItemCommentsTextAndReplyBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(commentList: CommentList, flag: ViewModelWithFlag, replay: String, model: CommentsViewModel) {
                binding.comments = commentList
                binding.flag = flag
                binding.replay = replay
                binding.model = model
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                binding.preBgColor = preBgColor
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                binding.executePendingBindings()
            }
        }

        interface SetOnClickListener {
            fun onFilterListener(filterTag: Int)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Only flag 1 resets the sort to the default 3, in both the fragment and the adapter, and
        // reloads from the first page.
        if (event.flag == 1) {
            sortType = 3
            adapter?.sortType = 3
            adapter?.notifyItemChanged(0)
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun insertComment(event: CommentEvent) {
        // The count rises even before the first load, so the header shows it when first bound. The
        // new comment itself is only inserted once loading has begun, because until then the first
        // request will fetch it.
        adapter!!.commentNum++
        if (isFirst) return
        val comment = event.comments
        if (comment == null) return
        // Inserted at data index 0, which is adapter position 1 just under the header. The full
        // notifyDataSetChanged then also rebinds the header with the new count.
        mCommentData.add(0, ViewModelWithFlag(comment))
        adapter?.notifyItemInserted(0)
        adapter?.notifyDataSetChanged()
        // Position 1 is where the new comment now sits. showContent then leaves any empty state
        // that was showing.
        binding?.recycler?.smoothScrollToPosition(1)
        binding?.loadingView?.let { it.showContent() }

    }
}
