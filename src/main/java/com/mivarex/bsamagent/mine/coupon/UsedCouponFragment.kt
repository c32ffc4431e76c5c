/*
 * Shows the user's used coupons in a list, with a layout that switches between loading, empty,
 * content and network-error states. onCreateView inflates the binding and sets up the state layout
 * and list. onViewCreated subscribes to the view model's used-coupon data, and the first onResume
 * asks the view model for a refresh. Each result either replaces or extends the adapter's list, or
 * reports an error, and the loading animation is stopped after every result.
 */
package com.mivarex.bsamagent.mine.coupon

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.UsedCouponAppFragmentBinding
import com.blankj.utilcode.util.ToastUtils
import ezy.ui.layout.LoadingLayout

class UsedCouponFragment : Fragment() {

    private var binding: UsedCouponAppFragmentBinding? = null

    private var TAG: String = "UsedCouponFragment"

    private var mLoadingView: LoadingLayout? = null

    private var mModel: MyCouponViewModel? = null

    private var usedCouponRecyclerView: RecyclerView? = null

    /**
     * Set to false after the first onResume, so only the first resume of this fragment instance
     * starts a load.
     */
    private var isFirst = true

    lateinit var accountRepository: AgentAccountRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No parent and attachToRoot false: the root is returned from onCreateView and the
        // fragment manager attaches it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.used_coupon_app_fragment,
            null,
            false
        )
        initView()
        return binding?.root!!
    }

    /**
     * The adapter starts with an empty list, and the observer edits that list in place.
     */
    private val mUsedCouponAdapter by lazy {
        UsedCouponAdapter(context, arrayListOf())
    }

    private fun initView() {
        // The view model is scoped to this fragment, so it lasts as long as the fragment does.
        mModel = ViewModelProvider(this).get(MyCouponViewModel::class.java)
        mLoadingView = binding?.couponLoading
        mLoadingView?.apply {
            // Retry from the empty or error state reruns the same load as the first resume.
            init(
                emptyImage = R.drawable.app_no_consumer_recorder,
                emptyText = context.getString(R.string.coupon_text_22),
                retryListener = {
                    initData()
                })
        }
        usedCouponRecyclerView = binding?.usedCouponRecyclerView
        usedCouponRecyclerView?.apply {
            init(
                LinearLayoutManager(this@UsedCouponFragment.context),
                mUsedCouponAdapter
            )
        }
    }

    private fun initObserver() {
        mModel?.dataUsedCoupon?.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                // A refresh result replaces the whole list. An empty refresh only switches to the
                // empty state and leaves the adapter untouched.
                if (it.isRefresh) {
                    if (it.isEmpty) {
                        mLoadingView?.showEmpty()
                    } else {
                        mLoadingView?.showContent()
                        mUsedCouponAdapter.data.clear()
                        mUsedCouponAdapter.data.addAll(it.listData)
                        mUsedCouponAdapter.notifyDataSetChanged()
                    }
                } else {
                    // A non-refresh result is appended to the rows already shown.
                    mUsedCouponAdapter.data.addAll(it.listData)
                    mUsedCouponAdapter.notifyDataSetChanged()
                }
            } else {
                if (it.isTokenExpired) {
                    ToastUtils.showShort(R.string.token_is_invalid)
                }
                // Only a NetworkException switches the layout to its error state, whose retry
                // calls initData. An expired token only shows a toast.
                if (it.exception is NetworkException) {
                    ToastUtils.showShort(R.string.network_error_tips)
                    mLoadingView?.showNetError()
                }
            }
            // Runs for both success and failure, ending the animation started in initData.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
        })
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume--> isFirst = $isFirst")
        // Load the list only on the first resume
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because viewLifecycleOwner exists once the view has been created.
        initObserver()
    }

    private fun initData() {
        // Shows the loading state before the request, so the observer can replace it with content,
        // empty or error.
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        mModel?.onRefreshData(3, true)
    }
}
