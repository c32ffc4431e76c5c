/*
 * Shows the expired-coupon tab as a list inside a loading layout that switches between loading,
 * empty, content and network-error states. On the first onResume, initData shows loading, starts
 * the spinner and asks a MyCouponViewModel owned by this fragment to refresh. initObserver then
 * listens to its dataExpiredCoupon LiveData and either replaces or appends the adapter's rows. The
 * loading layout's retry button reruns initData, and the same observer handles that result.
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
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ExpiredCouponAppFragmentBinding
import com.blankj.utilcode.util.ToastUtils
import ezy.ui.layout.LoadingLayout

class ExpiredCouponFragment : Fragment() {
    private var binding: ExpiredCouponAppFragmentBinding? = null
    private var mLoadingView: LoadingLayout? = null
    private var expiredCouponRecyclerView: RecyclerView? = null
    private var mModel: MyCouponViewModel? = null

    private var TAG = "UsedCouponFragment"
    private var isFirst = true
    /**
     * Built lazily on first use in initView, which runs from onCreateView, so context is already
     * attached when the adapter is created.
     */
    private val expiredCouponAdapter: ExpiredCouponAdapter by lazy { ExpiredCouponAdapter(context, arrayListOf()) }
    lateinit var accountRepository: AgentAccountRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.expired_coupon_app_fragment, null, false)
        initView()
        return binding?.root!!
    }

    private fun initView() {
        // Scoped to this fragment, so this is its own instance and not the one the hosting
        // activity obtains.
        mModel = ViewModelProvider(this).get(MyCouponViewModel::class.java)

        mLoadingView = binding?.couponLoading
        // Retry calls initData again, and its result reaches the observer attached in onResume, so
        // no second observer is added.
        mLoadingView?.init(retryListener = { initData() },
                emptyImage = R.drawable.app_no_consumer_recorder,
                emptyText = mLoadingView?.context?.getString(R.string.coupon_text_23)
        )

        expiredCouponRecyclerView = binding?.expiredCouponRecyclerView
        expiredCouponRecyclerView?.init(layoutManger = LinearLayoutManager(this@ExpiredCouponFragment.context), bindAdapter = expiredCouponAdapter)

    }

    private fun initObserver() {
        mModel?.dataExpiredCoupon?.observe(
                viewLifecycleOwner,
                Observer<CouponListDataUiState<Coupon>> { state: CouponListDataUiState<Coupon> ->
                    if (state.isSuccess) {
                        // A refresh replaces the whole list, while a non-refresh result is
                        // appended to the rows already shown.
                        if (state.isRefresh) {
                            if (state.isEmpty) {
                                // The adapter's data is left unchanged here; only the layout state
                                // switches to empty.
                                mLoadingView?.showEmpty()
                            } else {
                                mLoadingView?.showContent()
                                expiredCouponAdapter.data.clear()
                                expiredCouponAdapter.data.addAll(state.listData)
                                expiredCouponAdapter.notifyDataSetChanged()
                            }
                        } else {
                            expiredCouponAdapter.data.addAll(state.listData)
                            expiredCouponAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // The token and network checks are independent, so both toasts can show. A
                        // failure that is neither only stops the animation below and changes no
                        // layout state.
                        if (state.isTokenExpired) {
                            ToastUtils.showShort(R.string.token_is_invalid)
                        }
                        if (state.exception is NetworkException) {
                            ToastUtils.showShort(R.string.network_error_tips)
                            mLoadingView?.showNetError()
                        }
                    }
                    // Runs after every emission, success or failure, pairing with the start in
                    // initData.
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                }
        )
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume--> isFirst = $isFirst")
        // isFirst becomes false after the first pass, so later resumes neither reload nor add
        // another observer.
        if (isFirst) {
            initData()
            isFirst = !isFirst
            // The observer attaches once, after the request has started. LiveData still delivers
            // the latest value once the owner is active, so a quick result is not lost.
            initObserver()
        }
    }

    private fun initData() {
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        // Passes 4 and true unchanged to the view model; the result comes back through
        // dataExpiredCoupon.
        mModel?.onRefreshData(4, true)
    }
}
