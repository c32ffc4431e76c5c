/*
 * Shows one user's comments or replies as a paged list, picking which by the category argument,
 * with a loading view for the loading, empty and network-error states. newInstance packs the
 * arguments, onCreate reads them back, and onViewCreated builds the list and subscribes to the
 * view model. The first onResume starts the initial refresh, and pulling past the list end asks
 * for the next page. The observer merges each result into mCommentData, the list the adapter
 * shares, then updates the state view and the refresh footer.
 */
package com.mivarex.bsamagent.profile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.UserComment
import com.mivarex.bsamagent.core.data.UserReply
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentUserCommentBinding
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.mivarex.bsamagent.profile.delegate.UserCommentDelegate
import com.mivarex.bsamagent.profile.delegate.UserReplyDelegate
import com.mivarex.bsamagent.profile.model.UserCommentViewModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter

class UserCommentFragment : Fragment() {
    private lateinit var binding: FragmentUserCommentBinding
    private lateinit var listAdapter: MultiTypeAdapter
    private val TYPE_LOADING = "type_loading"
    private val TYPE_EMPTY = "type_empty"
    private val TYPE_ERROR = "type_error"
    private val TYPE_CONTENT = "type_content"
    /**
     * Records which of the four TYPE_ states the loading view was last switched to.
     */
    private var statusType = TYPE_LOADING
    private val LOAD_LIMIT = 10
    private val model by viewModels<UserCommentViewModel>()
    /**
     * The adapter holds this same list, so each change to it must be followed by a matching notify
     * call.
     */
    private val mCommentData = ArrayList<Any>()

    /**
     * Stays -1 when no category argument is given, and then neither loader below sends a request.
     */
    private var category = -1
    private var unionId = ""
    private var subFrom = ""

    private var isFirst = true

    companion object {
        const val CATEGORY_COMMENT = 1
        const val CATEGORY_REPLY = 2

        /**
         * Arguments go through the Bundle so they survive fragment recreation, and the keys must
         * match the ones read in onCreate.
         */
        fun newInstance(category: Int, unionId: String, subFrom: String) =
            UserCommentFragment().apply {
                arguments = Bundle().apply {
                    putInt("category", category)
                    putString("unionId", unionId)
                    putString("subFrom", subFrom)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the defaults of -1 and empty strings stay in place.
        arguments?.let {
            category = it.getInt("category", -1)
            unionId = it.getString("unionId", "")
            subFrom = it.getString("subFrom","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.context.run {
            initView(this)
            initObServer()
        }
    }

    fun initView(context: Context) {
        binding.refreshLayout.setOnLoadMoreListener { this.onLoadMore() }
        @StringRes var emptyTextRes = -1
        @DrawableRes var emptyImageRes = -1
        if (category == CATEGORY_COMMENT) {
            emptyTextRes = R.string.user_comment_empty_text
            emptyImageRes = R.drawable.no_comment_of_user
        } else if (category == CATEGORY_REPLY) {
            emptyTextRes = R.string.user_reply_empty_text
            emptyImageRes = R.drawable.no_comment_in_article_port
        }
        // The retry button reruns the full initial load, including the loading state and its
        // animation.
        binding.loadingView.init(
            emptyImage = emptyImageRes,
            emptyText = getString(emptyTextRes),
            retryListener = { initData() })
        // MultiTypeAdapter picks a delegate by the class of each item, so the list may hold only
        // UserComment and UserReply objects.
        listAdapter = MultiTypeAdapter(mCommentData).apply {
            register(UserComment::class.java, UserCommentDelegate(context))
            register(UserReply::class.java, UserReplyDelegate(context))
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = listAdapter
        // Existing decorations are cleared first so that only the single divider added next draws
        // lines.
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        val decoration = ForumLineItemPostDecoration(false)
        decoration.setLineWidth(SizeUtils.dp2px(0.73f))
        decoration.setLineColor(Color.parseColor("#1A000000"))
        binding.recycler.addItemDecoration(decoration)

        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun initObServer() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        model.listData.observe(viewLifecycleOwner) { listUiState ->
            if (listUiState.isSuccess) {
                // A refresh replaces the list, so old rows are removed and the no-more-data footer
                // is reset before the new page is appended.
                if (listUiState.isRefresh) {
                    mCommentData.clear()
                    listAdapter.notifyDataSetChanged()
                    binding.refreshLayout.setNoMoreData(false)
                }
                mCommentData.addAll(listUiState.listData)
                if (mCommentData.isEmpty()) {
                    statusType = TYPE_EMPTY
                    binding.loadingView.showEmpty()
                } else {
                    statusType = TYPE_CONTENT
                    binding.loadingView.showContent()
                    if (listUiState.isRefresh) {
                        listAdapter.notifyDataSetChanged()
                    } else {
                        // Only the new rows are announced. For example, 10 existing plus a page of
                        // 10 gives a start of 20 - 10 = 10 and a count of 10.
                        listAdapter.notifyItemRangeInserted(
                            mCommentData.size - listUiState.listData.size,
                            listUiState.listData.size
                        )
                    }
                }
                if (listUiState.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    // A refresh that returns nothing also blocks load-more, since there is nothing
                    // further to page.
                    if (listUiState.listData.isEmpty()) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                } else {
                    // An empty page after a load-more marks the end of the list.
                    if (listUiState.listData.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
            } else {
                // A failed refresh shows the error state with retry. A failed load-more only fails
                // the footer, so the rows already shown stay.
                if (listUiState.isRefresh) {
                    ToastUtils.showShort(R.string.network_error_tips)
                    statusType = TYPE_ERROR
                    binding.loadingView.showNetError()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            // Runs in every branch so the spinner started by initData always stops.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        }
    }

    /**
     * Shared by the first resume and the retry button: it shows loading, starts the animation and
     * asks for a fresh first page.
     */
    private fun initData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        loadData()
    }

    /**
     * Passing true asks the view model for a refresh of LOAD_LIMIT items.
     */
    private fun loadData() {
        if (category == CATEGORY_COMMENT) {
            model.loadComments(true, unionId, LOAD_LIMIT)
        } else if (category == CATEGORY_REPLY) {
            model.loadReplies(true, unionId, LOAD_LIMIT)
        }
    }

    /**
     * Passing false asks for the page after the items already loaded.
     */
    private fun onLoadMore() {
        if (category == CATEGORY_COMMENT) {
            model.loadComments(false, unionId, LOAD_LIMIT)
        } else if (category == CATEGORY_REPLY) {
            model.loadReplies(false, unionId, LOAD_LIMIT)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag limits the automatic load to the first resume, so coming back to the screen
        // keeps the current list.
        if (isFirst){
            initData()
            isFirst = false
        }
    }
}
