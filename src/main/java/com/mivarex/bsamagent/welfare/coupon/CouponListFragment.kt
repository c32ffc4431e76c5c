/*
 * Shows the benefit page's coupon list, loads it through BenefitsViewModel and keeps each row's
 * claim countdown current. The ViewModel's couponList LiveData feeds the observer in initView,
 * which replaces the adapter's list under a lock, switches between empty, content and error
 * states, and reacts to claim results. Loads start on the first resume, on pull-to-refresh, on
 * retry and on account changes. A Timer ticks once a second on its own thread, collects the IDs of
 * unclaimed coupons under the same lock and hands them to a main-thread Handler, which rebinds the
 * matching rows so each holder recomputes its remaining time. Row taps either claim a coupon or
 * open where it can be used, and both taps and rows becoming visible are reported to analytics.
 */
package com.mivarex.bsamagent.welfare.coupon

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.CouponReceiveEvent
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_SALE_CLICK
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_SALE_SHOW
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.initExcludeAdapter
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.databinding.FragmentCouponManageBinding
import com.mivarex.bsamagent.databinding.LayoutCouponListItemBinding
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.mivarex.bsamagent.welfare.BenefitsViewModel
import com.blankj.utilcode.util.ToastUtils

import ezy.ui.layout.LoadingLayout

import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponListFragment : Fragment() {
    private val TAG = "CouponListFragment"

    private var binding: FragmentCouponManageBinding? = null
    private var mModel: BenefitsViewModel? = null
    private var mLoadingView: LoadingLayout? = null
    private var recycler: MonitorRecyclerView? = null
    /**
     * Created lazily with an empty list. The observer refills this same list object in place, so
     * the object that the observer and CountTask both lock on never changes.
     */
    private val mCouponListAdapter by lazy { CouponListAdapter(context, mutableListOf())}
    /**
     * True until the first onResume starts the initial load. It is never set back, so later
     * resumes on this instance don't reload.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so account-change events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate<FragmentCouponManageBinding>(
            LayoutInflater.from(
                context
            ),
            R.layout.fragment_coupon_manage,
            container,
            false
        )
        // The fragment is the owner, so the ViewModel outlives view recreation within the same
        // fragment instance.
        mModel = ViewModelProvider(this).get(BenefitsViewModel::class.java)
        initView()
        return binding?.root
    }

    private fun initView(){
        recycler = binding?.recycler
        recycler?.initExcludeAdapter(MyLinearLayoutManager(context))
        // The callback gets a visibility flag and a position. Each row reported as visible logs
        // one show event through addPoint, using a one-element range.
        recycler?.setAdapter(mCouponListAdapter) {
            visible, position ->
            if (visible) addPoint(position, position)
        }

        mCouponListAdapter.setOnClickListener(object : CouponListAdapter.SetOnClickListener {
            override fun onItemClickListener(postion:Int, coupon: Coupon) {
                val mapEvent = mutableMapOf<String, Any>()
                mapEvent["page_url"] = "/benefit"
                mapEvent["tab_name"] = getString(R.string.coupon_text_5)
                mapEvent["content_name"] = coupon.CouponTitle ?: ""
                mapEvent["content_id"] = coupon.ID.toString()
                // Claimed coupons are opened for use (action 2 in the event). Unclaimed ones are
                // claimed through receiveCoupon with the tapped position and coupon ID (action 1).
                if (coupon.getIsReceive() == true) {
                    mapEvent["action"] = 2
                    if (coupon.CouponScopeType == 3) {
                        // Scope type 3 opens the promotion detail for the coupon's package.
                        // PkgName is asserted non-null, so a scope-3 coupon without one throws
                        // here.
                        mModel?.startPromotionDetail(coupon.PkgName!!, false, "/benefit")
                    } else {
                        CommonStartActivity.startCouponUsingPage(couponId = coupon.ID, subFrom = "/benefit", useType = coupon.CouponUserId)
                    }
                } else {
                    mapEvent["action"] = 1
                    mModel?.receiveCoupon(postion, coupon.ID)
                }
                VerticalAnalytics.onEvent(EVENT_WELFARE_SALE_CLICK, mapEvent)
            }
        })

        mLoadingView = binding?.loadingView
        mLoadingView?.init(
            emptyImage = R.drawable.app_no_consumer_recorder,
            emptyText = getString(R.string.no_coupon_list),
            retryListener = {
                initData()
            })

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; binding and
        // mLoadingView both belong to that view.
        mModel?.couponList?.observe(this@CouponListFragment.viewLifecycleOwner, Observer<ListDataUiState<Coupon>>{
            // Ends the pull-to-refresh indicator on every update, whether or not it succeeded.
            binding?.refreshLayout?.finishRefresh()

            if (it.isSuccess) {
                if (it.isRefresh) {
                    if (it.isEmpty) {
                        mLoadingView?.showEmpty()
                    } else {
                        mLoadingView?.showContent()
                        // Locks on the list itself, the same monitor CountTask holds while it
                        // scans on the timer thread, so that scan can't run between the clear and
                        // the addAll.
                        synchronized(mCouponListAdapter.mCouponList) {
                            mCouponListAdapter.mCouponList.clear()
                            mCouponListAdapter.mCouponList.addAll(it.listData)
                        }
                        mCouponListAdapter?.notifyDataSetChanged()
                    }
                    // 领取优惠券
                    if (it.isChangeStatus) {
                        EventBus.getDefault().post(CouponReceiveEvent())
                        ToastUtils.showShort(getString(R.string.coupon_text_20))

                    } else{
                        //领取优惠券结果出错时进行消息弹出

                        val exception = it.exception
                        // Every successful refresh without isChangeStatus lands in this branch and
                        // is logged, plain reloads included. Only a ServerErrorException with code
                        // "503" also gets a toast.
                        if (exception is ServerErrorException) {
                            if (exception.code == "503") {
                                ToastUtils.showShort(getString(R.string.to_use_coupon_2))
                            }
                        }
                        Log.i(TAG,"error = "+it.errCode +" ---- message = "+it.errMessage)
                    }

                    // Token expiry and network flags are checked separately from the claim
                    // outcome, but still only inside the successful-refresh branch. The login call
                    // is tagged "receiveCoupon".
                    if (it.isTokenExpired){
                        mModel?.login("receiveCoupon")
                    }

                    if (it.isNetError) {
                        ToastUtils.showShort(getString(R.string.network_error_tips))
                    }
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
                mLoadingView?.showNetError()
            }

            // Stops the spinner that initData started, whatever the outcome.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
        })

        // The timer and task are created at declaration. onDestroyView and onDestroy cancel them and
        // set them to null, so they are recreated here only after that, because cancelled ones cannot be
        // scheduled again.
        if (mTimer == null) {
            mTimer = Timer()
        }
        if (mTask == null) {
            mTask = CountTask()
        }
        // Fixed-delay schedule: the first tick comes after 1000 ms and then one every 1000 ms, and
        // each tick drives a countdown redraw.
        mTimer?.schedule(mTask, 1000, 1000)

        binding?.refreshLayout?.setOnRefreshListener {
            initData()
        }
    }

    /**
     * Shows the loading state and starts the spinner, then asks the ViewModel to reload. The
     * observer undoes both when the result arrives.
     */
    fun initData() {
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        mModel?.onRefreshCouponData()
    }

    /**
     * Delivered on the main thread, so initData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        initData()
    }

    /**
     * Logs one show event per position in start..end inclusive. It returns without logging when
     * the list is empty, end is out of range or the range is reversed; for example, with 3
     * coupons, addPoint(3, 3) returns because 3 <= 3.
     */
    private fun addPoint(start: Int, end: Int) {
        val temp : MutableList<Coupon> = mCouponListAdapter.mCouponList
        if (temp.isEmpty()
            || temp.size <= end
            || start > end) {
            return
        }
        for (pos in start..end) {
            val coupon = temp[pos]
            val mapEvent = mutableMapOf<String, Any>()
            mapEvent["page_url"] = "/benefit"
            mapEvent["tab_name"] = getString(R.string.coupon_text_5)
            mapEvent["content_name"] = coupon?.CouponTitle ?: ""
            mapEvent["action"] = 1
            VerticalAnalytics.onEvent(EVENT_WELFARE_SALE_SHOW, mapEvent)
        }
    }

    /**
     * Cancels the timer together with the view, since its ticks update rows of this view.
     * onDestroy repeats the same steps, and the null-safe calls make the repeat harmless.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mTimer?.cancel()
        mTimer = null
        mTask?.cancel()
        mTask = null
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }
    }

    override fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
        mTask?.cancel()
        mTask = null
        super.onDestroy()
    }

    /**
     * Runs on the Timer's thread and does no UI work. It only scans the list under its lock and
     * posts one message (what = 1, arg1 = coupon ID) for each unclaimed coupon.
     */
    inner class CountTask : TimerTask() {
        override fun run() = synchronized(mCouponListAdapter.mCouponList) {
            if (mCouponListAdapter.mCouponList.isEmpty()) return
            var size = mCouponListAdapter.mCouponList.size
            for (pos in 0..size - 1){
                // Claimed coupons are skipped because bind gives their rows the receive button
                // instead of a countdown.
                if (mCouponListAdapter.mCouponList[pos].getIsReceive() == false){
                    val message = Message.obtain()
                    message.what = 1
                    message.arg1 = mCouponListAdapter.mCouponList[pos].ID
                    mHandler.sendMessage(message)
                }
            }
        }
    }

    var mTask: CountTask? = CountTask()
    var mTimer: Timer? = Timer()
    /**
     * Bound to the main looper so notifyItemChanged runs on the UI thread. Rows are found by ID
     * rather than position because the list may have been replaced between posting and handling.
     * If no coupon has that ID any more, the message does nothing.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (mCouponListAdapter.mCouponList.size>0){
                        var index = -1
                        for (pos in mCouponListAdapter.mCouponList.indices) if (mCouponListAdapter.mCouponList[pos].ID == msg.arg1) {
                            index = pos
                            break
                        }
                        // The adapter overrides only the two-argument onBindViewHolder, which the
                        // payload overload calls by default. So bind runs again and recomputes the
                        // countdown from the current time.
                        if (index != -1) mCouponListAdapter.notifyItemChanged(index, mCouponListAdapter.mCouponList[index])
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Renders the list it is given through LayoutCouponListItemBinding. The fragment changes
     * mCouponList directly and then calls the notify methods itself.
     */
    class CouponListAdapter(context: Context?, var mCouponList: MutableList<Coupon>) : RecyclerView.Adapter<CouponListAdapter.CouponListHolder>(){
        var context: Context? = null

        init {
            this.context = context
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponListHolder {
            val binding: LayoutCouponListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_coupon_list_item,
                parent,
                false
            )

            return CouponListHolder(binding)
        }

        override fun getItemCount(): Int {
            return mCouponList.size
        }

        private lateinit var listener : SetOnClickListener

        /**
         * The click handlers capture the position at bind time and read mCouponList at click time.
         * Both receive buttons report the same way, and if no listener was set, the rows get no
         * click handlers at all.
         */
        override fun onBindViewHolder(holder: CouponListHolder, position: Int) {
            holder.bind(mCouponList[position])

            if (this::listener.isInitialized){
                holder.itemView.findViewById<TextView>(R.id.tv_receive).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        listener.onItemClickListener(position, mCouponList[position])
                    }
                })
                holder.itemView.findViewById<TextView>(R.id.tv_receive_02).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        listener.onItemClickListener(position, mCouponList[position])
                    }
                })
            }
        }

        fun setOnClickListener(listener: SetOnClickListener){
            this.listener = listener
        }

        inner class CouponListHolder(private var binding: LayoutCouponListItemBinding) : RecyclerView.ViewHolder(binding.root){

            /**
             * nowTime is in epoch seconds, so downTime is the number of seconds until
             * ReceiveExpiredStart, and it is zero or negative once that moment has passed.
             */
            fun bind(data : Coupon){
                binding?.data = data
                binding?.model = BenefitsViewModel()

                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
                val nowTime = calendar.getTimeInMillis() / 1000;

                val downTime = data.ReceiveExpiredStart.minus(nowTime)

                // Picks one of three displays. Claimed coupons and other types show the receive
                // button, time coupons and receivable VIP coupons show the countdown, and VIP
                // coupons that can't be received show the upgrade prompt.
                if (data.getIsReceive()) {
                    //已领取
                    showUseOrReceiveBtn()
                } else {
                    if (data.RxType == Coupon.TIME_COUPON_TYPE) {
                        //抢券
                        isShowTimeView(downTime, data)
                    } else if (data.RxType == Coupon.VIP_COUPON_TYPE) {
                        //是否可领取
                        if (data.CanReceive) {
                            isShowTimeView(downTime, data)
                        } else {
                            showUpdateVipLevel()
                        }

                    } else {
                        //并且可领取
                        showUseOrReceiveBtn()
                    }
                    // Applies data and model immediately so the row is correct before the next
                    // frame. This call is made only for unclaimed coupons.
                    binding?.executePendingBindings()
                }
            }

            /**
             * Each display method in this holder sets all five views, so a recycled holder keeps
             * no visibility left over from the coupon it showed before.
             */
            fun showUpdateVipLevel() {
                binding!!.rlCouponSnapUp.visibility = View.GONE
                binding!!.rlCouponCountdown.visibility = View.GONE
                binding!!.tvReceive.visibility = View.GONE
                binding!!.tvUpgrade.visibility = View.VISIBLE
                binding!!.ivCouponCompleted.visibility = View.GONE
            }

            fun showUseOrReceiveBtn() {
                binding!!.rlCouponSnapUp.visibility = View.GONE
                binding!!.rlCouponCountdown.visibility = View.GONE
                binding!!.tvReceive.visibility = View.VISIBLE
                binding!!.tvUpgrade.visibility = View.GONE
                binding!!.ivCouponCompleted.visibility = View.GONE
            }

            /**
             * Once the start time is reached, a sold-out coupon (CouponCount <= 0) shows the
             * completed icon and any other coupon shows the snap-up view.
             */
            fun isShowTimeView(downTime:Long, data:Coupon){
                binding!!.tvReceive.visibility = View.GONE
                binding!!.tvUpgrade.visibility = View.GONE
                if (downTime <= 0) {
                    binding!!.rlCouponCountdown.visibility = View.GONE
                    if (data.CouponCount <= 0) {
                        binding!!.ivCouponCompleted.visibility = View.VISIBLE
                        binding!!.rlCouponSnapUp.visibility = View.GONE
                    } else {
                        binding!!.ivCouponCompleted.visibility = View.GONE
                        binding!!.rlCouponSnapUp.visibility = View.VISIBLE
                    }
                } else if (downTime >= 60 * 60 * 100 - 1) {
                    binding!!.rlCouponCountdown.visibility = View.VISIBLE
                    binding!!.rlCouponSnapUp.visibility = View.GONE
                    binding!!.ivCouponCompleted.visibility = View.GONE
                    binding!!.tvTimeHour.text = "99"
                    binding!!.tvTimeMinute.text = "59"
                    binding!!.tvTimeSecond.text = "59"
                } else {
                    binding!!.rlCouponCountdown.visibility = View.VISIBLE
                    binding!!.rlCouponSnapUp.visibility = View.GONE
                    binding!!.ivCouponCompleted.visibility = View.GONE

                    // Hours are not wrapped at 24: 3725 s gives 01:02:05 and 90000 s gives
                    // 25:00:00.
                    val second = downTime % 60
                    val minute = downTime / 60 % 60
                    val hour = downTime / 60 / 60;
                    Log.i("BIN","$hour"+"::"+"$minute"+"::"+second)

                    if (hour < 10){
                        binding!!.tvTimeHour.text = "0$hour"
                    }else{
                        binding!!.tvTimeHour.text = "$hour"
                    }
                    if (minute < 10){
                        binding!!.tvTimeMinute.text = "0$minute"
                    }else{
                        binding!!.tvTimeMinute.text = "$minute"
                    }
                    if (second < 10){
                        binding!!.tvTimeSecond.text = "0$second"
                    }else{
                        binding!!.tvTimeSecond.text = "$second"
                    }
                }
            }

        }

        /**
         * The adapter passes the position the row was bound at as the first argument, not a coupon
         * ID.
         */
        public interface SetOnClickListener {
            abstract fun onItemClickListener(id: Int, coupon: Coupon)
        }

    }

}
