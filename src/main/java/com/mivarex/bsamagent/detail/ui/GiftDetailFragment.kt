/*
 * Shows a game's coupons and gifts in one list and ticks each coupon's countdown once a second.
 * onCreate copies the GameDetails argument into fields, and onCreateView builds an adapter with
 * empty lists. On the first onResume the view model is asked for data, and its LiveData observer
 * appends the results to the adapter. A Timer thread posts per-coupon messages to a main-thread
 * Handler, which rebinds those rows so their countdowns refresh. onDestroyView cancels and clears
 * the timer and task, so the next initView creates fresh ones.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.WelfareData
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentGiftDetailBinding
import com.mivarex.bsamagent.detail.databinding.LayoutCouponDetailItemBinding
import com.mivarex.bsamagent.detail.databinding.LayoutGiftDetailItemBinding
import com.mivarex.bsamagent.detail.model.GiftDetailViewModel
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class GiftDetailFragment : Fragment() {


    companion object {
        /**
         * The returned fragment needs both arguments, because onCreate dereferences "giftsData"
         * with !! and throws if it is absent.
         */
        fun newInstance(pkgData: GameDetails, subFrom: String): Fragment = GiftDetailFragment().apply {
            arguments = Bundle().apply {

                putParcelable("giftsData", pkgData)
                putString("subFrom", subFrom)
            }
        }
    }


    private val TAG = "GiftDetailFragment"
    lateinit var binding: FragmentGiftDetailBinding
    lateinit var model: GiftDetailViewModel

    var giftData: List<Gifts>? = null
    var couponData: List<Coupon>? = null
    private var isSubscribe = false
    private var status: Int? = null
    private var token: String? = null
    var pkgName: String? = null

    private var giftAdapter: GiftDetailAdapter? = null

    /**
     * This default is replaced in onCreate by the argument, or by an empty string when no
     * "subFrom" argument exists.
     */
    var subFrom: String = "/game_detail"
    var isImmersion = false
    var focusColor: Int = Color.parseColor("#000000")
    var preBgColor: Int = Color.parseColor("#000000")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkgData = arguments?.getParcelable<GameDetails>("giftsData")
        subFrom = arguments?.getString("subFrom") ?: ""

        // Uses the !! operator, so a fragment created without the newInstance arguments fails
        // here; the remaining reads then use the smart-cast pkgData.
        giftData = pkgData!!.gifts?.Gifts
        couponData = pkgData.coupon
        isSubscribe = pkgData.isSubscribe()
        status = pkgData.status
        pkgName = pkgData.pkgName
        isImmersion = pkgData.isImmersionOn
        focusColor = pkgData.focusColor
        preBgColor = pkgData.preColor
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGiftDetailBinding.inflate(inflater, container, false)
        model = ViewModelProvider(this).get(GiftDetailViewModel::class.java)
        initView()
        initObserver()
        return binding.root
    }


    /**
     * The adapter starts empty and is filled later by the observer. pkgName and status must be
     * non-null by now, or the !! operator throws.
     */
    fun initView() {
        giftAdapter = GiftDetailAdapter(
            context, ArrayList(), ArrayList(), pkgName!!,
            status!!, subFrom, isImmersion, focusColor, preBgColor
        )
        binding.rvGiftDetail.init(LinearLayoutManager(context), giftAdapter!!)
        // A transparent 17.43 dp line between rows acts only as spacing.
        val item = ForumLineItemPostDecoration(false)
        item.setLineWidth(SizeUtils.dp2px(17.43f))
        item.setLineColor(Color.parseColor("#00000000"))
        binding.rvGiftDetail.addItemDecoration(item)

        // mTimer and mTask are created at construction, so these checks only create new objects
        // after onDestroyView has nulled them. The task first runs after 1 s and then every 1 s.
        if (null == mTimer) {
            mTimer = Timer()
        }
        if (mTask == null) {
            mTask = CountTask()
        }
        if (mTimer != null) {
            mTimer!!.schedule(mTask, 1000, 1000)
        }
    }

    private fun initObserver() {
        model.data.observe(viewLifecycleOwner, object : Observer<WelfareData> {
            override fun onChanged(data: WelfareData) {
                // Coupons are shown only when the "coupon_setting" preference is true; otherwise
                // the list stays empty and every row is a gift. They are added while holding the
                // list's lock, because CountTask walks the same list on the timer thread.
                if (SPUtils.getInstance().getBoolean("coupon_setting", false)) {
                    data.couponData?.let { giftAdapter?.coupons?.let { c -> synchronized(c) { c.addAll(it) } } }
                }
                data.giftData?.let {
                    // Each incoming gift is given the fragment's subscription flag before it is
                    // appended.
                    for (index in 0 until it.size) {
                        it[index].setSubscribe(isSubscribe)
                    }
                    giftAdapter?.gifts?.addAll(it)
                }
                // A full refresh is done because both lists may have grown at once.
                giftAdapter?.notifyDataSetChanged()
            }
        })
    }

    var isFirst = true
    override fun onResume() {
        super.onResume()
        if(isFirst){
            // Runs only on the first resume of this fragment instance, so returning to the screen
            // does not append the same items twice. Each list must be an ArrayList or null for
            // these casts to succeed.
            model.getData(pkgName!!, giftData as ArrayList<Gifts>?, couponData as ArrayList<Coupon>?)
            isFirst=!isFirst
        }

    }

    /**
     * Lays out one flat list with all coupons first and all gifts after them. For example, with 2
     * coupons and 3 gifts there are 5 rows: positions 0–1 are coupons and 2–4 are gifts.
     */
    class GiftDetailAdapter(
        var context: Context?,
        val coupons: ArrayList<Coupon>,
        val gifts: ArrayList<Gifts>,
        val pkgName: String,
        val status: Int,
        val subFrom: String,
        private val isImmersion: Boolean?,
        private val focusColor: Int,
        private val preBgColor: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val VIEW_GIFT_TYPE = 1
        private val VIEW_COUPON_TYPE = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_GIFT_TYPE -> {
                    val binding = DataBindingUtil.inflate<LayoutGiftDetailItemBinding>(
                        LayoutInflater.from(context), R.layout.layout_gift_detail_item,
                        parent, false
                    )
                    GiftDetailViewHolder(binding, subFrom)
                }
                else -> {
                    val binding = DataBindingUtil.inflate<LayoutCouponDetailItemBinding>(
                        LayoutInflater.from(context), R.layout.layout_coupon_detail_item,
                        parent, false
                    )
                    CouponDetailViewHolder(binding)
                }
            }
        }

        override fun getItemCount(): Int {
            return coupons.size + gifts.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GiftDetailViewHolder) {
                // Shifts the adapter position past the coupons. In the 2-coupon example, position
                // 3 maps to gifts[1]. Every bind creates a new GiftDetailViewModel.
                val position = position - coupons.size
                holder.bind(gifts[position], GiftDetailViewModel(), pkgName, status)
            }
            if (holder is CouponDetailViewHolder) {
                holder.bind(coupons.get(position), GiftDetailViewModel())
            }
        }

        override fun getItemViewType(position: Int): Int {
            // This type choice must match onBindViewHolder's index math: positions below
            // coupons.size are coupons.
            return if (position < coupons.size) {
                VIEW_COUPON_TYPE
            } else {
                VIEW_GIFT_TYPE
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class GiftDetailViewHolder(val binding: LayoutGiftDetailItemBinding, val subFrom: String)
            : RecyclerView.ViewHolder(binding.root) {

            fun bind(gift: Gifts, model: GiftDetailViewModel, pkgName: String, status: Int) {
                binding.data = gift
                binding.model = model
                binding.pkgName = pkgName
                binding.status = status
                binding.subFrom = subFrom
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                binding.preBgColor = preBgColor
                binding.executePendingBindings()
            }
        }

        inner class CouponDetailViewHolder(val binding: LayoutCouponDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(coupon: Coupon, model: GiftDetailViewModel) {
                binding.data = coupon
                binding.model = model
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor
                // Gets the current time in epoch seconds. downTime is the number of seconds from
                // now until coupon.ReceiveExpiredStart, and it is zero or negative once that
                // moment has passed.
                val calendar = Calendar.getInstance()

                calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
                val nowTime = calendar.timeInMillis / 1000
                val downTime = coupon.ReceiveExpiredStart - nowTime

                // A coupon that has already been received shows only the use/receive button,
                // whatever its RxType. Time-limited coupons, and VIP coupons the user can receive,
                // go through the countdown logic. VIP coupons the user cannot receive show the
                // upgrade view instead.
                if (coupon.getIsReceive()) {
                    showUseOrReceiveBtn(coupon)
                } else {
                    when (coupon.RxType) {
                        Coupon.TIME_COUPON_TYPE -> {//限时抢购
                            binding.tvReceive.visibility = View.GONE
                            isShowTimeView(downTime, coupon)
                        }
                        Coupon.VIP_COUPON_TYPE -> {//Vip专享券
                            binding.tvReceive.visibility = View.GONE
                            if (coupon.CanReceive) {
                                isShowTimeView(downTime, coupon)
                            } else {
                                showUpdateVipLevel()
                            }
                        }
                        else -> {
                            showUseOrReceiveBtn(coupon)
                        }
                    }
                }
                binding.executePendingBindings()
            }

            fun showUpdateVipLevel() {
                binding.rlCouponSnapUp.visibility = View.GONE
                binding.rlCouponCountdown.visibility = View.GONE
                binding.tvReceive.visibility = View.GONE
                binding.tvUpgrade.visibility = View.VISIBLE
                binding.ivCouponCompleted.visibility = View.GONE
            }

            /**
             * Hides every countdown and status view; the button stays hidden for a coupon that is
             * already used.
             */
            fun showUseOrReceiveBtn(coupon: Coupon) {
                binding.rlCouponSnapUp.visibility = View.GONE
                binding.rlCouponCountdown.visibility = View.GONE
                binding.ivCouponCompleted.visibility = View.GONE
                binding.tvUpgrade.visibility = View.GONE
                if (coupon.getUsed()) {
                    binding.tvReceive.visibility = View.GONE
                } else {
                    binding.tvReceive.visibility = View.VISIBLE
                }
            }

            /**
             * Chooses one of three states. If the start time has passed, it shows the snap-up view
             * while CouponCount > 0, or else the completed image. If 359999 s or more remain, it
             * shows a fixed 99:59:59. Otherwise it shows the live countdown.
             */
            fun isShowTimeView(downTime: Long, coupon: Coupon) {
                binding.tvUpgrade.visibility = View.GONE
                if (downTime <= 0) {
                    binding.rlCouponCountdown.visibility = View.GONE
                    if (coupon.CouponCount > 0) {
                        binding.ivCouponCompleted.visibility = View.GONE
                        binding.rlCouponSnapUp.visibility = View.VISIBLE
                    } else {
                        binding.ivCouponCompleted.visibility = View.VISIBLE
                        binding.rlCouponSnapUp.visibility = View.GONE
                    }
                } else if (downTime >= 359999) {
                    // capped at 99:59:59
                    binding.rlCouponCountdown.visibility = View.VISIBLE
                    binding.rlCouponSnapUp.visibility = View.GONE
                    binding.ivCouponCompleted.visibility = View.GONE
                    binding.tvTimeHour.text = "99"
                    binding.tvTimeMinute.text = "59"
                    binding.tvTimeSecond.text = "59"
                } else {
                    binding.rlCouponCountdown.visibility = View.VISIBLE
                    binding.rlCouponSnapUp.visibility = View.GONE
                    binding.ivCouponCompleted.visibility = View.GONE

                    // Example: downTime 3725 gives second 5, minute 2 and hour 1, displayed as
                    // "01", "02", "05". Because downTime is below 359999 here, hour is at most 99.
                    val second = downTime % 60
                    var minute = downTime / 60 % 60
                    var hour = downTime / 60 / 60
                    Log.i("BIN", hour.toString() + "::" + minute + "::" + second)

                    if (hour < 10) {
                        binding.tvTimeHour.text = "0$hour"
                    } else {
                        binding.tvTimeHour.text = hour.toString()
                    }

                    if (minute < 10) {
                        binding.tvTimeMinute.text = "0$minute"
                    } else {
                        binding.tvTimeMinute.text = minute.toString()
                    }

                    if (second < 10) {
                        binding.tvTimeSecond.text = "0$second"
                    } else {
                        binding.tvTimeSecond.text = second.toString()
                    }
                }
            }

        }
    }

    inner class CountTask : TimerTask() {
        override fun run() {
            // Runs on the Timer thread. It locks the list shared with the observer, and for each
            // coupon that has not been received it posts its index to mHandler. That index is also
            // the coupon's adapter position, since coupons come first.
            val coupons = giftAdapter?.coupons ?: return
            synchronized(coupons) {
                if (coupons.isNotEmpty()) {
                    for (index in 0 until coupons.size) {
                        if (!coupons[index].getIsReceive()) {
                            val message = Message.obtain()
                            message.what = 1
                            message.arg1 = index
                            mHandler.sendMessage(message)
                        }
                    }
                }
            }
        }
    }

    var mTask: CountTask? = CountTask()
    var mTimer: Timer? = Timer()
    /**
     * Runs on the main thread. It rebinds the row at msg.arg1 with the coupon as payload, so
     * onBindViewHolder recomputes the countdown against the current time.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg != null && msg.what == 1) {
                if (giftAdapter != null && giftAdapter!!.coupons != null && giftAdapter!!.coupons.size > 0) {
                    giftAdapter?.notifyItemChanged(msg.arg1, giftAdapter!!.coupons[msg.arg1])
                }
            }
        }
    }

    override fun onDestroyView() {
        // Both objects are cancelled and nulled so that no more messages are posted for a
        // destroyed view. A later initView then sees null and creates a new pair, because a
        // cancelled Timer cannot schedule again.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTask != null) {
            mTask!!.cancel()
            mTask = null
        }
        super.onDestroyView()
    }
}
