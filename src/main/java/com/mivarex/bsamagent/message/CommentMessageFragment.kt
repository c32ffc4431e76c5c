/*
 * Shows a list of comment messages in pages and reloads it through pull-to-refresh and load-more.
 * onViewCreated first runs initView, which takes the shared view model and click handler from the
 * host MessageCenterActivity. It then runs initObserver, which needs that view model to be set
 * already, and finally initData. The view model sends results back through its commentMessageList
 * LiveData. A refresh result clears commentData before the new page is added, and a load-more
 * result is added after the rows already shown. The adapter holds the same commentData list, so
 * every change is followed by a notify call.
 */
package com.mivarex.bsamagent.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.event.MessageMarkReadEvent
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentCommentMessageBinding
import com.mivarex.bsamagent.databinding.ItemCommentMessageBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

class CommentMessageFragment : Fragment() {
    /**
     * onCreate overwrites this from the arguments and falls back to "game_detail" when no argument
     * is present, so the field default only holds before onCreate runs.
     */
    var subFrom="message_center"
    private var viewModel: MessageCenterViewModel? = null
    private var onClickEvent: MessageCenterActivity.OnClickEvent? = null

    private val commentData = arrayListOf<Message>()
    private var commentListAdapter: CommentListAdapter?=null
    lateinit var binding: FragmentCommentMessageBinding

    companion object {
        const val TAG = "CommentMessageFragment"
        const val LOADING_LIMIT = 30
        /**
         * The value is stored in the arguments Bundle rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(subFrom:String): Fragment {
            val fragment= CommentMessageFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subFrom=arguments?.getString("subFrom")?:"game_detail"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding= FragmentCommentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView()
        initObserver()
        initData()
    }

    private fun initView() {
        // The callback on the loading view reruns initData, so a retry does a full refresh.
        binding.loading.init(emptyImage = R.drawable.ic_comment_empty, emptyText = getString(R.string.message_comment_empty)) {
            initData()
        }

        // Both values come from the host activity, so this fails if the fragment is attached to
        // any other activity.
        viewModel = getMessageActivity().model
        onClickEvent = getMessageActivity().onClickEvent
        context?.let {
            // The adapter keeps a reference to commentData, not a copy, so the list changes made
            // in the observer appear once the adapter is notified.
            commentListAdapter = CommentListAdapter(commentData, viewModel,onClickEvent)
            binding.recycler.init(LinearLayoutManager(context),commentListAdapter!!)
        }
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()

        }
    }

    /**
     * Passes true as the refresh flag, so the observer clears the current rows before it adds the
     * first page.
     */
    public fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        viewModel?.getCommentMessageList(LOADING_LIMIT, true)
    }

    private fun onLoadMoreData() {
        Log.i("NotifyMessageFragment","onLoadMoreData")
        binding.refreshLayout.setNoMoreData(false)
        var pageIndex = ceil(commentData.size.toDouble() / LOADING_LIMIT.toDouble()).toInt()
        // Passes false, so the observer appends this page instead of replacing the list.
        viewModel?.getCommentMessageList(LOADING_LIMIT, false)

    }

    private fun initObserver() {
        // Clearing the value first stops LiveData from handing an earlier result to the new
        // observer as soon as it subscribes; the null that results is skipped by the check below.
        viewModel?.commentMessageList?.value = null
        viewModel?.let {
            it.commentMessageList?.observe(viewLifecycleOwner, Observer {
                it?.let {
                    if (it.isSuccess) {
                        var commentList = it.listData
                        // A refresh marks the messages as read through a sticky EventBus event, so
                        // subscribers that register later still receive it.
                        if (it.isRefresh) {
                            //通知被他人留言
                            EventBus.getDefault().postSticky(MessageMarkReadEvent(true))
                            binding.refreshLayout.finishRefresh(true)
                            commentData.clear()
                            commentListAdapter!!.notifyDataSetChanged()
                        } else {
                            // An empty page from a load-more ends paging, and the footer then
                            // shows that there is no more data.
                            if (commentList.isEmpty()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.refreshLayout.finishLoadMore(true)
                            }

                        }
                        commentData.addAll(commentList)
                        if (commentData.isEmpty()) {
                            binding.loading.showEmpty()
                            // The refresh is also finished here, so an empty result never leaves
                            // the refresh header spinning.
                            binding.refreshLayout.finishRefresh(true)
                            getMessageActivity().hideMarkReadLayout(true, 1, commentData)
                        } else {
                            binding.loading.showContent()
                            getMessageActivity().hideMarkReadLayout(false, 1, commentData)

                            // Only the new tail is inserted. For example, with 30 rows held and a
                            // page of 30 arriving, the list holds 60 after addAll, so 30 rows are
                            // inserted starting at 30. After a refresh the list was cleared first,
                            // so insertion starts at 0.
                            commentListAdapter!!.notifyItemRangeInserted(commentData.size - commentList.size,commentList.size)
                        }

                        AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))

                    } else {
                        Log.i("CommentMessageFragment", "data load error")
                        binding.refreshLayout.finishRefresh(false)
                        binding.refreshLayout.finishLoadMore(false)
                        // On failure the rows already loaded stay visible, and the network error
                        // view appears only when there is nothing to show.
                        if (commentData.isEmpty()) {
                            binding.loading.showNetError()
                        }
                        getMessageActivity().hideMarkReadLayout(commentData.isEmpty(), 1, commentData)
                        AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
                        ToastUtils.showShort(R.string.network_error_tips)
                        it.exception.printStackTrace()

                    }

                }
            })

        }

    }

    /**
     * Throws NullPointerException when the fragment is not attached, and ClassCastException when
     * the host is some other activity.
     */
    private fun getMessageActivity(): MessageCenterActivity {
        activity?.let {
            var messageActivity = it as MessageCenterActivity
            return messageActivity
        } ?: throw NullPointerException("null cannot be cast to non-null type com.mivarex.bsamagent.message.MessageCenterActivity")
    }

    class CommentListAdapter(private val commentMessageList: ArrayList<Message>,val model: MessageCenterViewModel?,val onClickEvent: MessageCenterActivity.OnClickEvent?) :
        RecyclerView.Adapter<CommentListAdapter.CommentHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_comment_message,
                parent,
                false) as ItemCommentMessageBinding
            return CommentHolder(binding)
        }

        override fun getItemCount(): Int {
            return commentMessageList.size
        }

        override fun onBindViewHolder(commentHolder: CommentHolder, position: Int) {
            commentHolder.bind(commentMessageList[position])
        }
        /**
         * The id is only the position, so an item's id changes whenever the rows before it shift.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class CommentHolder (val binding: ItemCommentMessageBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The click handler is set again on every bind, because holders are reused for
             * different messages.
             */
            fun bind(data: Message) {
                binding.setItem(data)
                binding.setOnClick(onClickEvent)
                //通过binding来刷新item
                binding.executePendingBindings()
            }
        }
    }

}
