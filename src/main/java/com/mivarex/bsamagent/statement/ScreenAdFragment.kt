/*
 * Shows a full-screen splash advertisement taken from the fragment's parcelable "screenAd"
 * argument, then sends the host StatementActivity to its main screen after a countdown or a tap.
 * onCreate reads the argument and makes the host full screen, onCreateView inflates the binding
 * and wires the clicks, and onResume starts the four-second timer. The timer, the two click
 * handlers and the lifecycle callbacks share the isShowTime flag and the timer instance. The host
 * must be a StatementActivity, because every navigation call casts to it.
 */
package com.mivarex.bsamagent.statement

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.databinding.FragmentScreenAdBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ScreenAdFragment : Fragment() {

    /**
     * Null when no ad was passed; onResume then never starts the countdown.
     */
    private var screenAd: AdInfo? = null

    private val AD_SHOW_TIME = 4000L
    private val COUNTDOWN_INTERVAL = 1000L
    /**
     * Stays true until the first tick, so a pause and resume without onStop does not restart the
     * timer; onStop sets it back to true.
     */
    private var isShowTime = true

    private lateinit var binding: FragmentScreenAdBinding
    /**
     * Compared with AdInfo.annButtonStyle to choose the animation asset and the title layout.
     */
    private val AD_ANIMATION_DEFAULT = 1
    private val AD_ANIMATION_TWO = 2
    private val AD_ANIMATION_THREE = 3

    companion object {
        fun getInstance(screenAd: AdInfo?) = ScreenAdFragment().apply {
            arguments = Bundle().apply {
                putParcelable("screenAd", screenAd)
            }
        }
    }

    /**
     * Ticks arrive with about 3999, 2999, 1999 and 999 ms left, which integer division turns into
     * 3, 2, 1 and 0 and the label shows as 4, 3, 2 and 1. The label becomes visible only at 3.
     */
    private var timer = object : CountDownTimer(AD_SHOW_TIME, COUNTDOWN_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            var timeStr = millisUntilFinished / 1000
            if (timeStr in 1..4) {
                isShowTime = false
            }
            timeStr += 1
            if (timeStr == 3L) {
                binding.tvTime.visibility = View.VISIBLE
            }
            binding.tvTime.text = getString(R.string.time_jump_over,timeStr.toString())
        }

        // Reached only if neither click handler cancelled the timer first.
        override fun onFinish() {
            (activity as StatementActivity).goMain()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenAd = arguments?.getParcelable("screenAd")
        (activity as StatementActivity).setFullScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScreenAdBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.imgUrl = screenAd?.gifImgUrl
        // Reports action 2, hands the ad to the host, then cancels the timer so onFinish cannot
        // navigate a second time.
        binding.flAdJump.setOnClickListener {
            BSAMAgentEventUtils.reportAdAction(
                screenAd!!,
                "/splash_ad",
                2
            )
            (activity as StatementActivity).adTo(screenAd)
            timer.cancel()
        }
        // The countdown label doubles as a skip button: it reports action 3 and goes straight to
        // main.
        binding.tvTime.setOnClickListener {
            BSAMAgentEventUtils.reportAdAction(
                screenAd!!,
                "/splash_ad",
                3
            )
            (activity as StatementActivity).goMain()
            timer.cancel()
        }
        showAnim(screenAd?.annButtonStyle)
        initAdImage()
    }

    private fun initAdImage() {
        screenAd?.let { ad ->
            Glide.with(this).load(ad.gifImgUrl).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.i("AppUtil", "ad resource load failed ${ad.gifImgUrl}")
                    BSAMAgentEventUtils.reportAdAction(ad,"/splash_ad",100,"load_image_error")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The tap area appears only once the image has loaded, so nothing can be
                    // tapped over a blank view.
                    binding.flAdJump.visibility = View.VISIBLE
                    return false
                }
            },).into(binding.avAd)

            if (!ad.canShowAnnLogo()) {
                binding.ivAdTips.visibility = View.GONE
            }

            if (ad.annLogoTitle.isNullOrBlank()) {
                binding.tvAdAnimTitle.text = getString(R.string.annLogo_title_def)
            } else {
                // Shorter titles get a larger font
                var dpSize = SizeUtils.px2dp(46f)
                if (ad.annLogoTitle!!.length <= 7) {
                    dpSize = SizeUtils.px2dp(60f)
                } else if (ad.annLogoTitle!!.length <=10) {
                    dpSize = SizeUtils.px2dp(56f)
                }
                binding.tvAdAnimTitle.textSize = dpSize.toFloat()

                // Measured after the size is set, so the width reflects the chosen font.
                val textWidth = getStrWidth(binding.tvAdAnimTitle, ad.annLogoTitle!!)
                // For non-default styles only, a title wider than 191.37 dp gets a 228.63 dp box
                // with a 4 dp left margin.
                if (ad.annButtonStyle != AD_ANIMATION_DEFAULT && textWidth > SizeUtils.dp2px(191.37f) ) {
                    val layoutParams = binding.tvAdAnimTitle.layoutParams as FrameLayout.LayoutParams
                    layoutParams.leftMargin = SizeUtils.dp2px(4f)
                    layoutParams.width = SizeUtils.dp2px(228.63f)
                    binding.tvAdAnimTitle.layoutParams = layoutParams
                }
                binding.tvAdAnimTitle.text = ad.annLogoTitle
            }
        }
    }

    /**
     * Uses the view's own paint, so the current size and typeface apply. The result is the
     * single-line width in pixels, truncated to Int.
     */
    fun getStrWidth(textView: TextView, str: String):Int {
        val paint: TextPaint = textView.paint
        val w = Layout.getDesiredWidth(str, 0, str.length, paint)
        return w.toInt()
    }

    /**
     * Any running animation is cancelled before the asset changes. Null or unknown styles fall
     * back to the default asset.
     */
    private fun showAnim(type: Int? = 0) {
        binding.adAnimation.cancelAnimation()
        when(type) {
            AD_ANIMATION_DEFAULT -> {
                binding.adAnimation.setAnimation("screen/screen_anim_def.json")
            }

            AD_ANIMATION_TWO -> {
                binding.adAnimation.setAnimation("screen/screen_anim_two.json")
            }

            AD_ANIMATION_THREE -> {
                binding.adAnimation.setAnimation("screen/screen_anim_three.json")
            }
            else -> {
                binding.adAnimation.setAnimation("screen/screen_anim_def.json")
            }
        }
        binding.adAnimation.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        if(isShowTime && screenAd != null) {
            timer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling and resetting the flag means a later onResume restarts the full four-second
        // countdown.
        timer.cancel()
        isShowTime=true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ticks write to the binding, so the timer must not outlive the view.
        timer.cancel()
    }
}
