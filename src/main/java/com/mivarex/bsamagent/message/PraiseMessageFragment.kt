/*
 * Shows a paged list of praise messages inside the hosting MessageCenterActivity, which supplies
 * the view model and the row click handler. onViewCreated sets up the views, then subscribes to
 * the view model's praiseMessageList, then requests the first page. Refresh and load-more gestures
 * request further pages of LOADING_LIMIT items. Each result is appended to praiseData, which the
 * adapter reads directly, and the loading view switches between content, empty and network-error
 * states.
 */
package com.mivarex.bsamagent.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Message
import com.mivarex.bsamagent.core.event.MessageMarkReadEvent
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentPraiseMessageBinding
import com.mivarex.bsamagent.databinding.ItemPraiseMessageBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class PraiseMessageFragment : Fragment() {

    /**
     * Assigned in onCreateView, so the listeners and the observer must only run after the view
     * exists.
     */
    lateinit var binding: FragmentPraiseMessageBinding
    var subFrom = "message_center"

    private var viewModel: MessageCenterViewModel? = null
    private var praiseListAdapter: PraiseListAdapter? = null
    private var onClickEvent: MessageCenterActivity.OnClickEvent? = null
    private val praiseData = ArrayList<Message>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This always replaces the field's initial value: "game_detail" is used when no argument
        // was given, so "message_center" is kept only if the caller passes it.
        subFrom = arguments?.getString("subFrom") ?: "game_detail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPraiseMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The order matters: initView assigns viewModel, and without it the observer block is
        // skipped. The observer must also be registered before initData so the first page's result
        // is seen.
        initObserver()
        initData()
    }

    private fun initView() {
        binding.loading.init(
            emptyImage = R.drawable.ic_praise,
            emptyText = getString(R.string.message_praise_empty)
        ) {
            initData()
        }
        viewModel = getMessageActivity().model
        onClickEvent = getMessageActivity().onClickEvent

        // The adapter is created only when a context exists. The observer dereferences it with !!,
        // so a null adapter would throw there.
        context?.let {
            praiseListAdapter = PraiseListAdapter(praiseData, viewModel, onClickEvent)
            binding.recycler.init(LinearLayoutManager(it), praiseListAdapter!!)
        }

        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreData() }
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        viewModel?.getPraiseMessageList(LOADING_LIMIT, true)
    }

    private fun onLoadMoreData() {
        Log.i("NotifyMessageFragment", "onLoadMoreData")
        // Clears any earlier "no more data" state before asking for the next page (the false
        // argument).
        binding.refreshLayout.setNoMoreData(false)
        viewModel?.getPraiseMessageList(LOADING_LIMIT, false)
    }

    private fun initObserver() {
        viewModel?.run {
            // LiveData replays its last value to a new observer, so this reset stops a stale
            // result from being applied again when the view is recreated. The null check below
            // skips the reset value.
            praiseMessageList?.value = null
            praiseMessageList?.observe(viewLifecycleOwner) { data ->
                if (data == null) return@observe

                if (data.isSuccess) {
                    val list = data.listData
                    // A refresh result replaces the rows: the old ones are cleared before the new
                    // list is appended below. It also posts a sticky mark-read event.
                    if (data.isRefresh) {
                        EventBus.getDefault().postSticky(MessageMarkReadEvent(true))
                        binding.refreshLayout.finishRefresh(true)
                        praiseData.clear()
                        praiseListAdapter!!.notifyDataSetChanged()
                    } else {
                        // An empty page ends paging and disables further load-more.
                        if (list.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }
                    praiseData.addAll(list)
                    // This checks the whole list after appending, so it is empty only when nothing
                    // has loaded in total.
                    if (praiseData.isEmpty()) {
                        binding.loading.showEmpty()
                        getMessageActivity().hideMarkReadLayout(true, 2, praiseData)
                    } else {
                        binding.loading.showContent()
                        getMessageActivity().hideMarkReadLayout(false, 2, praiseData)
                        // The inserted range starts where the new page begins. For example, 30
                        // existing rows plus 30 new ones give start 30 and count 30; after a
                        // refresh the start is 0.
                        praiseListAdapter!!.notifyItemRangeInserted(
                            praiseData.size - list.size,
                            list.size
                        )
                    }
                    AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
                } else {
                    Log.i("PraiseMessageFragment", "data load error")
                    binding.refreshLayout.finishLoadMore(false)
                    binding.refreshLayout.finishRefresh(false)
                    // On failure, rows already loaded stay visible, and the error view appears
                    // only when nothing has loaded yet.
                    if (praiseData.isEmpty()) {
                        binding.loading.showNetError()
                    }
                    getMessageActivity().hideMarkReadLayout(praiseData.isEmpty(), 2, praiseData)
                    AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))

                    ToastUtils.showShort(R.string.network_error_tips)
                    data.exception.printStackTrace()
                }
            }
        }
    }

    private fun getMessageActivity(): MessageCenterActivity {
        // Throws if the fragment is hosted by any other activity.
        return activity as MessageCenterActivity
    }

    class PraiseListAdapter(
        val praiseMessageList: ArrayList<Message>,
        val model: MessageCenterViewModel?,
        val onClickEvent: MessageCenterActivity.OnClickEvent?
    ) :
        RecyclerView.Adapter<PraiseListAdapter.PraiseHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PraiseHolder {
            val binding: ItemPraiseMessageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_praise_message,
                parent,
                false
            )
            return PraiseHolder(binding)
        }

        override fun getItemCount(): Int = praiseMessageList.size

        override fun onBindViewHolder(holder: PraiseHolder, position: Int) {
            holder.bind(praiseMessageList[position])
        }

        /**
         * Ids equal positions, so an item's id changes whenever rows shift.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class PraiseHolder(val binding: ItemPraiseMessageBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Message) {
                binding.item = data
                // Every row shares the activity's handler, which may be null.
                binding.onClick = onClickEvent
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        const val TAG = "PraiseMessageFragment"
        const val LOADING_LIMIT = 30

        /**
         * Stores subFrom in the arguments bundle, which onCreate reads back.
         */
        fun newInstance(subFrom: String): Fragment {
            val fragment = PraiseMessageFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }
    }
}
