/*
 * Lists the user's available coupons and lets them redeem a code typed into a text field.
 * onCreateView inflates the binding, initView wires the handler object, the ViewModel, the loading
 * layout and the list, and then initObserver subscribes to two LiveData streams. On the first
 * onResume, initData shows the loading state and asks the ViewModel to refresh.
 * dataAvailableCoupon results replace the whole list, while simpleCoupon results from a redemption
 * append one coupon. isEmptyInEditText, kept current by onTextChanged, decides whether a
 * redemption result is acted on.
 */
package com.mivarex.bsamagent.mine.coupon

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.AvailableCouponAppFragmentBinding
import com.blankj.utilcode.util.ToastUtils
import ezy.ui.layout.LoadingLayout

class AvailableCouponFragment : Fragment() {

    private var binding: AvailableCouponAppFragmentBinding? = null

    private val mAvailableCouponAdapter: AvailableCouponAdapter by lazy {
        AvailableCouponAdapter(context, arrayListOf())
    }

    private var mModel: MyCouponViewModel? = null
    private var TAG = "AvailableCouponFragment"
    private var etSearch: EditText? = null
    private var exchange: TextView? = null
    private var mLoadingView: LoadingLayout? = null
    private var availableCouponRecyclerView: RecyclerView? = null
    /**
     * Makes the initial load happen once per fragment instance, although onResume runs each time
     * the fragment returns to the foreground.
     */
    private var isFirst = true
    /**
     * Starts true and is updated on each text change; the simpleCoupon observer ignores results
     * while it is true.
     */
    private var isEmptyInEditText = true

    lateinit var accountRepository: AgentAccountRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.available_coupon_app_fragment,
            null,
            false
        )

        initView()
        // Must come after initView, because the observers read mModel, which initView assigns.
        initObserver()

        Log.i(TAG, "onCreateView")
        return binding?.root!!
    }

    /**
     * An instance is handed to the layout as clickEvent in initView, so these methods serve as the
     * field's and button's handlers.
     */
    inner class OnClickListener {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.exchange -> {
                    // Sends the field's current text, which may be empty, to the ViewModel as the
                    // code to redeem.
                    mModel?.clickExchange(etSearch?.text.toString())
                }
            }
        }

        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Log.i(TAG, "onTextChanged: $s")
            isEmptyInEditText = s.isEmpty()

            // Dims the exchange text while the field is empty. 0xFFFF7100 is a Long literal in
            // Kotlin, so it needs toInt before it can be passed as an ARGB colour.
            if (isEmptyInEditText) {
                exchange?.setTextColor(0x4D000000)
            } else {
                exchange?.setTextColor(0xFFFF7100.toInt())
            }
        }


        /**
         * The exchange button is visible only while the field has focus.
         */
        fun onFocusChange(v: View, hasFocus: Boolean) {
            Log.i(TAG, "onFocusChange: $hasFocus")
            if (hasFocus) {
                exchange?.visibility = View.VISIBLE
            } else {
                exchange?.visibility = View.GONE
            }
        }

        fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.i(TAG, "onEditorAction clickSearch")
                mModel?.clickExchange(etSearch?.text.toString())
            }

            // Returns true for every action, so the editor counts any action as handled, not just
            // search.
            return true
        }
    }

    private fun initView() {
        binding?.clickEvent = OnClickListener()
        // ViewModelProvider(this) scopes the ViewModel to this fragment.
        mModel = ViewModelProvider(this).get(MyCouponViewModel::class.java)
        etSearch = binding?.etSearch
        exchange = binding?.exchange
        mLoadingView = binding?.couponLoading
        isEmptyInEditText = true
        // Gives the loading layout initData as its callback, so anything the layout triggers
        // through it reloads the list the same way onResume does.
        mLoadingView?.init(
            emptyImage = R.drawable.app_no_consumer_recorder,
            emptyText = mLoadingView?.context?.getString(
                R.string.coupon_text_10
            )
        ) {
            initData()
        }


        availableCouponRecyclerView = binding?.availableCouponRecyclerView
        availableCouponRecyclerView?.init(
            LinearLayoutManager(context),
            mAvailableCouponAdapter
        )
    }

    private fun initObserver() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        mModel?.dataAvailableCoupon?.observe(viewLifecycleOwner, Observer { state ->

            if (state.isSuccess) {
                // Only refresh results change the list. A successful result that is not a refresh
                // just stops the animation below.
                if (state.isRefresh) {
                    if (state.isEmpty) {
                        mLoadingView?.showEmpty()
                    } else {
                        mLoadingView?.showContent()
                        // Replaces the adapter's contents. For example, with 3 old coupons and a
                        // 5-item refresh, 5 rows are shown.
                        mAvailableCouponAdapter.data.clear()
                        mAvailableCouponAdapter.data.addAll(state.listData)
                        mAvailableCouponAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
                mLoadingView?.showNetError()
            }

            // Runs for every result, success or failure, so the animation started in initData
            // always stops.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
        })

        mModel?.simpleCoupon?.observe(viewLifecycleOwner, Observer { state ->
            if (!isEmptyInEditText) {
                if (state.isSuccess) {
                    mLoadingView?.showContent()
                    // Appends the redeemed coupon to the end of the list. The !! throws if a
                    // success result carries no simpleData.
                    mAvailableCouponAdapter.data.add(state.simpleData!!)
                    mAvailableCouponAdapter.notifyDataSetChanged()
                    ToastUtils.showShort(R.string.coupon_text_20)
                } else {
                    // A token-expired failure shows this toast as well as one of the two toasts
                    // below.
                    if (state.isTokenExpired)
                        ToastUtils.showShort(R.string.token_is_invalid)
                    if (state.exception is ServerErrorException) {
                        ToastUtils.showShort(R.string.redemption_failed)
                    } else {
                        ToastUtils.showShort(R.string.network_error_tips)
                        mLoadingView?.showNetError()
                    }
                }
            }
            etSearch?.setText("")
        })
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume--> isFirst = $isFirst")
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }
        // Clears the field on every resume, not only the first.
        etSearch?.setText("")
        etSearch?.isFocusableInTouchMode = true
    }


    private fun initData() {
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        // The result comes back through the dataAvailableCoupon observer.
        mModel?.onRefreshData(1, true)
    }
}
