package com.mivarex.bsamagent.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentCommentMessageBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.blankj.utilcode.util.ToastUtils

/**
 * The forum's unread messages (the message center opened with forumListType): one list paged from
 * the forum unread list, shown with the comment rows.
 */
class UnreadMessageFragment : Fragment() {
    var subFrom = "message_center"
    private var viewModel: MessageCenterViewModel? = null
    private val unreadData = arrayListOf<Message>()
    private var unreadListAdapter: CommentMessageFragment.CommentListAdapter? = null
    lateinit var binding: FragmentCommentMessageBinding

    companion object {
        const val LOADING_LIMIT = 30

        fun newInstance(subFrom: String): Fragment {
            val fragment = UnreadMessageFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subFrom = arguments?.getString("subFrom") ?: "message_center"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as MessageCenterActivity
        viewModel = activity.model
        binding.loading.init(emptyImage = R.drawable.ic_comment_empty, emptyText = getString(R.string.message_comment_empty)) {
            initData()
        }
        unreadListAdapter = CommentMessageFragment.CommentListAdapter(unreadData, viewModel, activity.onClickEvent)
        binding.recycler.init(LinearLayoutManager(context), unreadListAdapter!!)
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel?.getUnreadMessageList(LOADING_LIMIT, false) }
        viewModel?.unreadMessageList?.value = null
        viewModel?.unreadMessageList?.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (it.isSuccess) {
                if (it.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    unreadData.clear()
                } else if (it.listData.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(true)
                }
                unreadData.addAll(it.listData)
                unreadListAdapter!!.notifyDataSetChanged()
                if (unreadData.isEmpty()) binding.loading.showEmpty() else binding.loading.showContent()
            } else {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                if (unreadData.isEmpty()) binding.loading.showNetError()
                ToastUtils.showShort(R.string.network_error_tips)
            }
        })
        initData()
    }

    private fun initData() {
        binding.loading.showLoading()
        viewModel?.getUnreadMessageList(LOADING_LIMIT, true)
    }
}
