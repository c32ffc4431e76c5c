/*
 * Shows the user's expired gifts in a list that loads page by page, where each row holds its own
 * nested list of the gifts it contains. The first page is requested on the fragment's first
 * resume, and later pages are requested when the user pulls to load more. Results arrive through
 * the view model's expiredData and are handled by one observer. A refresh result replaces the
 * rows, a load-more result is added after them, and a failure ends the spinner and shows either
 * the current rows or an error page. All rows are kept in the adapter's mGift list, which the
 * observer changes directly before notifying the adapter.
 */
package com.mivarex.bsamagent.mine.gift

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentUsableGiftBinding
import com.mivarex.bsamagent.databinding.LayoutExpiredGiftItemViewBinding
import com.mivarex.bsamagent.databinding.LayoutMineExpiredGiftItemBinding
import com.blankj.utilcode.util.ToastUtils

class AppExpiredGiftFragment : androidx.fragment.app.Fragment() {

    private val TAG = "AppExpiredGiftFragment"

    private lateinit var binding: FragmentUsableGiftBinding
    private lateinit var mModel: MineGiftViewModel

    /**
     * Starts with an empty list that the observer fills and that the adapter reads, so both share
     * one list.
     */
    private val adapter: MyExpiredGiftAdapter by lazy {
        MyExpiredGiftAdapter(context, ArrayList())
    }

    /**
     * Cleared after the first load and never set again for this fragment instance, so a recreated
     * view does not request data by itself.
     */
    private var isFirst = true

    /** The last load-more result whose rows were added to the adapter. */
    private var lastAppended: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView")
        binding = FragmentUsableGiftBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.recycler.init(LinearLayoutManager(context), adapter)
        // The empty or error page's retry action restarts a full load from the first page.
        binding.loading.init(emptyImage = R.drawable.no_gift_icon, emptyText = getString(R.string.center_item_9)) {
            initData()
        }
        // Scoped to the fragment, so loaded results outlive its view, while the observer below is
        // tied to the view's lifecycle and is added again for each new view.
        mModel = ViewModelProvider(this).get(MineGiftViewModel::class.java)
        binding.refresh.setOnLoadMoreListener {
            // false marks this request as a load-more, so its result is handled by the append
            // branch.
            mModel.onDownloadData(mModel.CATEGORY_EXPIRED, mModel.LOAD_LIMIT, false)
        }

        mModel.expiredData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    // With an empty refresh result the empty page is shown and the adapter's rows
                    // are left as they are.
                    if (it.isEmpty) {
                        binding.loading.showEmpty()
                    } else {
                        binding.loading.showContent()
                        adapter.mGift.clear()
                        adapter.mGift.addAll(it.listData)
                        adapter.notifyDataSetChanged()
                    }
                    // hasMore decides whether the footer keeps offering more pages or shows that
                    // none remain.
                    if (it.hasMore) {
                        binding.refresh.finishRefresh(true)
                    } else {
                        binding.refresh.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // A load-more result is appended once to the rows already shown. The same result
                    // delivered again to a recreated view is not added a second time.
                    if (it !== lastAppended) {
                        lastAppended = it
                        adapter.mGift.addAll(it.listData)
                    }
                    adapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        binding.refresh.finishLoadMore(true)
                    } else {
                        binding.refresh.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                // The failed request ends whichever spinner started it, as a refresh or as a
                // load-more.
                if (it.isRefresh) {
                    binding.refresh.finishRefresh(false)
                } else {
                    binding.refresh.finishLoadMore(false)
                }
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
                // The error page is shown only when there is nothing to display, so rows that are
                // already loaded stay visible after a failed load-more.
                if (adapter.mGift.isEmpty()) {
                    binding.loading.showNetError()
                } else {
                    binding.loading.showContent()
                }
            }
        })
    }

    private fun initData() {
        binding.loading.showLoading()
        // true marks a first-page request, so its result replaces the rows instead of being added
        // after them.
        mModel.onDownloadData(mModel.CATEGORY_EXPIRED, mModel.LOAD_LIMIT, true)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume -->isFirst = $isFirst")
        // Runs at most once, on the first resume, so switching back to this page does not reload
        // it.
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }
    }

    /**
     * The context may be null, and then rows are bound without their inner gift lists.
     */
    class MyExpiredGiftAdapter(var context: Context?,val mGift: ArrayList<MineGift>) :
        androidx.recyclerview.widget.RecyclerView.Adapter<MyExpiredGiftAdapter.ViewHolder>() {

        class MyItemAdapter(val context: Context, private val mMineGift: List<Gifts>) : androidx.recyclerview.widget.RecyclerView.Adapter<MyItemAdapter.ViewHolder>() {
            class ViewHolder(val binding: LayoutExpiredGiftItemViewBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
                fun bind(data: Gifts) {
                    binding.expiredItem = data
                    binding.executePendingBindings()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val binding: LayoutExpiredGiftItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_expired_gift_item_view, parent, false)
                return ViewHolder(binding)
            }

            override fun getItemCount(): Int {
                return mMineGift.size
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.bind(mMineGift[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflation needs a non-null context, here the one given when the adapter was created.
            val binding: LayoutMineExpiredGiftItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context!!), R.layout.layout_mine_expired_gift_item, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mGift.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val gift = mGift[position]
            // The count shown for a row is the number of gifts it contains.
            holder.bind(gift, mGift[position].Gifts.size)
            if (context != null) {
                // Every bind gives the row's inner list a new adapter over that row's own Gifts
                // list.
                holder.binding.rvGiftItem.init(LinearLayoutManager(context), MyItemAdapter(context!!, mGift[position].Gifts), false)
            }
            // Only the last row hides its divider. For example, with 3 rows, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == mGift.size - 1) {
                holder.binding.splitLine.visibility = View.GONE
            } else {
                holder.binding.splitLine.visibility = View.VISIBLE
            }
        }

        override fun getItemId(position: Int): Long {
            // The item id is the row's position, so it changes whenever rows before it change.
            return position.toLong()
        }

        class ViewHolder(val binding: LayoutMineExpiredGiftItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
            fun bind(data: MineGift, count: Int) {
                binding.expiredGift = data
                binding.count = count
                binding.executePendingBindings()
            }
        }

    }
}
