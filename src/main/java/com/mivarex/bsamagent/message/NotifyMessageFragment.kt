/*
 * Shows notification messages in a pull-to-refresh list, paged through the view model of the host
 * MessageCenterActivity. Refresh and load-more both call getNotifyMessageList with a page size of
 * 30. One LiveData observer handles every result and uses the result's isRefresh flag to tell a
 * refresh from a load-more. The fragment's notificationData list is shared by reference with the
 * adapter, so the observer changes it and then notifies the adapter. initView must run before
 * initObserver and initData, because viewModel and the adapter are assigned there.
 */
package com.mivarex.bsamagent.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.mivarex.bsamagent.databinding.FragmentNotifyMessageBinding
import com.mivarex.bsamagent.databinding.ItemNotifyMessageBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**
 * 通知消息列表页
 */
class NotifyMessageFragment : Fragment() {

    companion object {
        const val TAG = "NotifyMessageFragment"
        /**
         * subFrom travels in the arguments bundle so it survives fragment recreation; onCreate
         * reads it back and falls back to "message_center".
         */
        fun newInstance(subFrom: String): Fragment {
            val fragment = NotifyMessageFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Page size sent with every request, for both refresh and load-more.
         */
        const val LOADING_LIMIT = 30
    }

    private lateinit var binding: FragmentNotifyMessageBinding
    private lateinit var dialog: BottomSheetDialog
    /**
     * The same instance is handed to the adapter, so any change here is what the RecyclerView
     * shows, and the adapter must be notified after each change.
     */
    private val notificationData = ArrayList<Message>()
    /**
     * Assigned from the host activity in initView; until then every viewModel?. call does nothing.
     */
    private var viewModel: MessageCenterViewModel? = null
    var subFrom: String = "message_center"
    private var notifyMessageAdapter: NotifyMessageListAdapter? = null
    private var onClickEvent: MessageCenterActivity.OnClickEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subFrom = arguments?.getString("subFrom") ?: "message_center"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotifyMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initObserver attaches the observer before initData issues the first request, so the
        // first result is delivered to it.
        initView()
        initObserver()
        initData()
    }

    private fun initView() {
        binding.loading.init(
            emptyImage = R.drawable.ic_notify,
            emptyText = getString(R.string.message_notification_empty),
            retryListener = this::initData
        )
        viewModel = getMessageActivity().model
        onClickEvent = getMessageActivity().onClickEvent
        // The observer later dereferences notifyMessageAdapter with !!, so it relies on this block
        // having assigned the adapter.
        context?.let {
            val layoutManger = LinearLayoutManager(context)
            val adapter = NotifyMessageListAdapter(notificationData, viewModel, onClickEvent)
            binding.recycler.init(layoutManger, adapter)
            notifyMessageAdapter = adapter
        }
        // Pull-down reloads the first page the same way the empty-state retry does; pull-up asks
        // for the next page.
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreData() }
    }

    private fun initData() {
        // The loading animation started here is stopped by the observer on both success and
        // failure.
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        // true requests a refresh; the observer branches on the result's isRefresh.
        viewModel?.getNotifyMessageList(LOADING_LIMIT, true)
    }

    private fun onLoadMoreData() {
        Log.i(TAG, "onLoadMoreData")
        // Clears the no-more-data state before requesting, so a later page can still be loaded
        // after an earlier empty one.
        binding.refreshLayout.setNoMoreData(false)
        ceil(notificationData.size.toDouble() / LOADING_LIMIT)
        // false asks for a following page; which page it is depends on the view model.
        viewModel?.getNotifyMessageList(LOADING_LIMIT, false)
    }

    private fun initObserver() {
        // The LiveData lives in the activity's model and can still hold a result from an earlier
        // view; resetting it to null makes the replayed value hit the null check below instead of
        // being applied twice.
        viewModel?.notifyMessageList?.value = null
        viewModel?.notifyMessageList?.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (it.isSuccess) {
                val personInfo = it.listData
                // On refresh, a sticky MessageMarkReadEvent(true) is posted, and the old items are
                // cleared and notified before the new page is appended.
                if (it.isRefresh) {
                    EventBus.getDefault().postSticky(MessageMarkReadEvent(true))
                    binding.refreshLayout.finishRefresh(true)
                    notificationData.clear()
                    notifyMessageAdapter!!.notifyDataSetChanged()
                } else {
                    // 是否有数据更新
                    if (personInfo.isEmpty()) {
                        // 没有更多数据
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // 加载更多成功
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                // Runs for both refresh and load-more. For example, with 30 items held and a page
                // of 12, the size becomes 42 and the insert range is (30, 12); after a refresh
                // clear, a page of 30 gives (0, 30).
                notificationData.addAll(personInfo)
                if (notificationData.isEmpty()) {
                    binding.loading.showEmpty()
                    // The first argument of hideMarkReadLayout follows the emptiness of the whole
                    // list, not of the page just received.
                    getMessageActivity().hideMarkReadLayout(true, 0, notificationData)
                } else {
                    binding.loading.showContent()
                    getMessageActivity().hideMarkReadLayout(false, 0, notificationData)
                    notifyMessageAdapter!!.notifyItemRangeInserted(
                        notificationData.size - personInfo.size,
                        personInfo.size
                    )
                }
                AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
            } else {
                Log.i(TAG, "data load error")
                // Both finish calls are made because either a refresh or a load-more may be
                // pending; the loaded items stay, and the net-error state appears only when
                // nothing is shown.
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                if (notificationData.isEmpty()) binding.loading.showNetError()
                getMessageActivity().hideMarkReadLayout(notificationData.isEmpty(), 0, notificationData)
                AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
                ToastUtils.showShort(R.string.network_error_tips)
                it.exception.printStackTrace()
            }
        })
    }

    /**
     * Builds a bottom-sheet confirmation; a tap outside does not dismiss it, so only the cancel or
     * delete buttons close it.
     */
    private fun showConfirmDeleteDialog(position: Int) {
        dialog = BottomSheetDialog(
            requireContext(),
            com.mivarex.bsamagent.detail.R.style.BottomSheetDialog
        )
        val rootView: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.pop_delete_notification, null)
        dialog.setCanceledOnTouchOutside(false)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        val tvDelete = rootView.findViewById<TextView>(R.id.tv_delete)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvDelete.setOnClickListener {
            // The adapter's list is notificationData, so removing here also lowers the count used
            // for later insert ranges.
            notifyMessageAdapter?.notifyMessageList?.removeAt(position)
            notifyMessageAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.setContentView(rootView)
        dialog.show()
    }

    /**
     * The cast throws if the fragment is detached or is hosted by another activity.
     */
    private fun getMessageActivity() = activity as MessageCenterActivity

    /**
     * Renders each Message through data binding over the list it was given, which is not copied.
     */
    class NotifyMessageListAdapter(
        val notifyMessageList: ArrayList<Message>,
        val model: MessageCenterViewModel?,
        val onClickEvent: MessageCenterActivity.OnClickEvent?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var onLongClickListener: OnLongClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemNotifyMessageBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_notify_message,
                parent,
                false
            )
            return NotifyMessageViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return notifyMessageList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is NotifyMessageViewHolder) {
                holder.bind(notifyMessageList[position])
                // Reassigned on every bind, reporting the position captured at bind time; nothing
                // happens until setOnLongClickListener is called.
                holder.binding.root.setOnLongClickListener {
                    onLongClickListener?.onItemLongClick(position)
                    true
                }
            }
        }

        /**
         * Declared inner so bind can read the adapter's onClickEvent.
         */
        inner class NotifyMessageViewHolder(val binding: ItemNotifyMessageBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(data: Message) {
                binding.item = data
                binding.onClick = onClickEvent
                // Applies the binding at once, so a recycled view does not keep showing the
                // previous item's data until the next frame.
                binding.executePendingBindings()
            }
        }

        interface OnLongClickListener {
            fun onItemLongClick(position: Int)
        }

        fun setOnLongClickListener(listener: OnLongClickListener) {
            this.onLongClickListener = listener
        }
    }
}
