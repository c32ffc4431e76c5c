/*
 * Data-binding adapters that layouts call through their attributes to turn raw model values (Unix
 * seconds, byte counts, coupon counts, gift states, immersion flags) into text, colours,
 * backgrounds, visibility and child views on the detail, coupon, gift, comment and forum screens.
 * Each annotated adapter takes the target view first and writes to it directly, so a later binding
 * simply overwrites the earlier state. Most time adapters receive seconds and multiply by 1000
 * before formatting with a SimpleDateFormat whose pattern comes from a string resource. Many
 * adapters choose between an "immersion" look tinted with a caller-supplied colour and a default
 * look built from fixed resources. The image adapters start asynchronous Glide loads and apply the
 * results later in callbacks, several of them posted to the main dispatcher through launchSilent.
 */
package com.mivarex.bsamagent.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CampaignDetail
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.core.data.DrawInfo
import com.mivarex.bsamagent.core.data.Feed
import com.mivarex.bsamagent.core.data.ForumMainInfo
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.PaletteHelper
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.createBulletinView
import com.mivarex.bsamagent.core.util.createTagView
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView
import com.mivarex.bsamagent.core.view.textview.RoundTextView
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag
import com.mivarex.bsamagent.core.view.textview.model.ExpandableStatusFix
import com.mivarex.bsamagent.detail.utils.DrawableUtils
import com.mivarex.common.util.launchSilent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers

object ViewBindAdapter {

    /**
     * Log tag shared by every Log.i call in this object.
     */
    private const val TAG = "ViewBindAdapter"
    /**
     * Ten colour strings that randomBackColor picks from by position and parses with
     * Color.parseColor; it is the only shared state in the object and nothing here modifies it.
     */
    val colors = arrayListOf(
        "#997A7A",
        "#998D7A",
        "#93997A",
        "#81997A",
        "#7A9987",
        "#7A9999",
        "#6B7D99",
        "#7D7A99",
        "#907A99",
        "#997A90"
    )

    /**
     * Shows how long ago (or how far ahead, since the difference is absolute) a seconds timestamp
     * is from now, using the largest unit that fits, from years down to the "else" text for
     * anything under a minute.
     */
    @BindingAdapter("setExpireDate")
    @JvmStatic
    fun setExpireDate(view: TextView, time: Long) {

        // A new formatter on every call; SimpleDateFormat is not thread-safe, so creating it here
        // avoids sharing one between calls.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The timestamp is in seconds, so it is scaled to milliseconds first: 1,700,000,000 s
        // becomes 1,700,000,000,000 ms.
        val formatTime: String = simpleDateFormat.format(time * 1000)
        val todayTime: String = simpleDateFormat.format(Date())
        // Formatting and then parsing back drops the millisecond part of both instants, so the
        // difference below is in whole seconds.
        val formatDate = simpleDateFormat.parse(formatTime)
        val currDate = simpleDateFormat.parse(todayTime)
        // Despite the name, this is the difference in whole days, using integer division by
        // 86,400,000 ms; for example, 90,000,000 ms gives 1. Hours, minutes, months and years are
        // all derived from it or from the raw difference: months are days / 30 and years are
        // months / 12.
        val timeDifMin = (Math.abs(currDate.time - formatDate.time)) / (1000 * 3600 * 24)
        // 以小时为单位的时间差
        val timeDifHour = ((Math.abs(currDate.time - formatDate.time)).toFloat() / (3600000 - (24 * timeDifMin)))
        // 以分钟为单位的时间差
        val timeDifMinute = timeDifHour * 60f
        // 以月为单位的时间差
        val timeDifMonth = timeDifMin / 30
        // 以年为单位的时间差
        val timeDifYear = timeDifMonth/12

        // The when below takes the first matching branch, so the order runs from the largest unit
        // to the smallest.
        return view.run {
            text = when {
                // 以年为单位的时间差
                timeDifYear > 1L -> {
                    // Reached when years is 2 or more, which means at least 720 days. For example,
                    // 800 days gives 26 months and then 2 years.
                    String.format(context.getString(R.string.comment_creat_time_year), timeDifYear)
                }
                // Exactly one year covers 360 to 719 days, because 360 / 30 = 12 months and 12 /
                // 12 = 1 year.
                timeDifYear.toInt() == 1 -> {
                    String.format(context.getString(R.string.comment_creat_time_year), 1)
                }
                //以月为单位的时间差
                timeDifMonth in 2..11 -> {
                    // Two to eleven months cover 60 to 359 days. For example, 100 days gives 3
                    // months.
                    String.format(context.getString(R.string.comment_creat_time_month), timeDifMonth)
                }
                // Exactly one month covers 30 to 59 days.
                timeDifMonth.toInt() == 1 -> {
                    String.format(context.getString(R.string.comment_creat_time_month), 1)
                }
                // 以天为单位的时间差
                timeDifMin in 1..29 -> {
                    // Days 1 to 29. Below 30 days, both the month and year values are 0, so all
                    // earlier branches fail.
                    String.format(context.getString(R.string.comment_creat_time_day), timeDifMin)
                }
                // 以小时为单位的时间差
                timeDifHour.toInt() in 1..23 -> {
                    // Reached only when days is 0. The hour divisor is then exactly 3,600,000, so
                    // 7,200,000 ms gives 2.0, which is 2 hours.
                    String.format(context.getString(R.string.comment_creat_time_hour), timeDifHour.toInt())
                }
                //以分钟为单位的时间差
                timeDifMinute.toInt() in 1..59 -> {
                    // Minutes come from fractional hours multiplied by 60. For example, 1,800,000
                    // ms gives 0.5 h, which is 30 minutes.
                    String.format(context.getString(R.string.comment_creat_time_minute), timeDifMinute.toInt())
                }
                //刚刚
                else -> {
                    // Anything under one full minute; for example, 59 s gives 0.98 minutes, which
                    // truncates to 0 and falls through to this branch.
                    String.format(context.getString(R.string.comment_creat_time_else))
                }
            }
        }

    }

    /**
     * Forwards the string to ExpandableTextView.setContent. bindExpandable further down carries
     * the same attribute name and makes the same call.
     */
    @BindingAdapter("bindExpandableText")
    @JvmStatic
    fun bindExpandableText(view: ExpandableTextView, data: String) {
        view.setContent(data)
    }

    /**
     * A null time clears the text. Otherwise the seconds value is shown as a year/month/day date
     * in the device's default time zone.
     */
    @BindingAdapter("getTime")
    @JvmStatic
    fun getTime(view: TextView, time: Long?) {
        if (time != null) {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            val timetext = sdf.format(time * 1000)
            view.run {
                text = timetext
            }
        } else {
            view.run {
                text = ""
            }
        }
    }
    /**
     * The pattern is read from the subscribe_time string resource, so the displayed format can
     * differ between locales.
     */
    @BindingAdapter("expiredTime")
    @JvmStatic
    fun getExpiredTime(view: TextView, expiredTime: Long){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.subscribe_time))
        view.text = simpleDateFormat.format(expiredTime*1000)
    }
    /**
     * Same seconds-to-date conversion as expiredTime, using the expired_time_day pattern.
     */
    @BindingAdapter("expiredTimeToDay")
    @JvmStatic
    fun expiredTimeToDay(view: TextView, expiredTime: Long){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.expired_time_day))
        view.text = simpleDateFormat.format(expiredTime*1000)
    }

    /**
     * Same conversion, using the expired_time_second pattern.
     */
    @BindingAdapter("expiredTimeToSecond")
    @JvmStatic
    fun expiredTimeToSecond(view: TextView, expiredTimeToSecond: Long){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.expired_time_second))
        view.text = simpleDateFormat.format(expiredTimeToSecond*1000)
    }
    /**
     * The formatted time is inserted as the single argument of the star_figt string.
     */
    @BindingAdapter("starFight")
    @JvmStatic
    fun getStartFightTime(view: TextView, expiredTime: Long){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.star_figt_time_format))
        var time : String = simpleDateFormat.format(expiredTime*1000)
        view.text = view.context.getString(R.string.star_figt, time)
    }

    /**
     * Shows (total − count) / total as a truncated percentage. For example, total 200 and count 50
     * give 75, shown as "75%" after the coupon_sold text. Because the maths is in doubles, total 0
     * does not throw: count 0 gives NaN, which toInt turns into 0, and a positive count gives
     * −Infinity, which becomes Int.MIN_VALUE.
     */
    @BindingAdapter("couponCount", "couponTotalCount", "couponType")
    @JvmStatic
    fun getCouponCount(view: TextView, couponCount: Int, couponTotalCount: Int, couponType:Int){
        view.let {
            val context = it.context
            var percent = (( couponTotalCount * 1.0 - couponCount * 1.0) / (couponTotalCount * 1.0) * 100).toInt()
            // Only VIP_COUPON_TYPE gets the VIP colour here. VIP_PUSH_COUPON_TYPE takes the other
            // colour, unlike the background adapters below, which group both VIP types together.
            if (couponType == Coupon.VIP_COUPON_TYPE) {
                it.setTextColor(context.getColor(R.color.bg_EDA955))
            } else {
                it.setTextColor(context.getColor(R.color.bg_with_use_coupon_color))
            }
            // The "%" sign is appended after the resource string, not placed inside it.
            it.text = it.context.getString(R.string.coupon_sold, percent.toString()) + "%"
        }
    }

    /**
     * Uses the same formula as getCouponCount. The result is on a 0–100 scale, which matches
     * ProgressBar's default max of 100 unless the layout sets a different max.
     */
    @BindingAdapter("couponProgress", "couponTotalProgress", "couponType")
    @JvmStatic
    fun getCouponProgress(view: ProgressBar, couponProgress: Int, couponTotalProgress: Int, couponType:Int){
        view.run {
            var progress = (( couponTotalProgress * 1.0 - couponProgress * 1.0) / (couponTotalProgress * 1.0) * 100).toInt()
            if (couponType == Coupon.VIP_COUPON_TYPE) {
                // The drawable is swapped before progress is assigned, so the new value is drawn
                // with the drawable for this coupon type.
                progressDrawable = context.getDrawable(R.drawable.bg_vip_coupon_progessbar)
            } else {
                progressDrawable = context.getDrawable(R.drawable.bg_not_vip_coupon_progessbar)
            }
            this.progress = progress
        }
    }
    /**
     * Blank or null shows the default level text, and a positive integer shows it inside
     * vip_filter_level. Zero or negative values match neither branch and leave the previous text
     * in place.
     */
    @BindingAdapter("couponVipLevel")
    @JvmStatic
    fun setCouponVipLevel(view: TextView, level: String?){
        view.run {
            try {
                if (level.isNullOrBlank()) {
                    text = context.getString(R.string.vip_filter_level_default)
                } else if (level.let { Integer.parseInt(level.toString()) } > 0){
                    text = context.getString(R.string.vip_filter_level, level.toString())
                }
            }catch (e:Exception) {
                text = context.getString(R.string.vip_filter_level_default)
                e.printStackTrace()
            }
        }
    }

    /**
     * The drawable comes from the detail module's R class, not the imported core R. Both VIP types
     * share the VIP background.
     */
    @BindingAdapter("couponVipBg")
    @JvmStatic
    fun upgradeCouponBg(view: View, type: Int) {
        if (type == Coupon.VIP_COUPON_TYPE || type == Coupon.VIP_PUSH_COUPON_TYPE) {
            view.setBackgroundResource(com.mivarex.bsamagent.detail.R.drawable.bg_vip_coupon_bg)
        } else {
            view.setBackgroundResource(com.mivarex.bsamagent.detail.R.drawable.bg_normal_coupon)
        }
    }

    /**
     * The tips view is shown only for the two VIP coupon types and is GONE for every other type.
     */
    @BindingAdapter("showCouponVipTips")
    @JvmStatic
    fun isShowCouponVipTips(view: View, type: Int) {
        if (type == Coupon.VIP_COUPON_TYPE || type == Coupon.VIP_PUSH_COUPON_TYPE) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Picks the received-state background for the container. Both VIP types share one drawable,
     * and every other type gets the plain one.
     */
    @BindingAdapter("reicevedCouponBg")
    @JvmStatic
    fun changeReicevedBg(ll: LinearLayout, type: Int) {
        if (type == Coupon.VIP_COUPON_TYPE || type == Coupon.VIP_PUSH_COUPON_TYPE) {
            ll.background = ll.context.getDrawable(com.mivarex.bsamagent.detail.R.drawable.bg_vip_received_coupon)
        } else {
            ll.background = ll.context.getDrawable(com.mivarex.bsamagent.detail.R.drawable.bg_received_coupon)
        }
    }

    /**
     * Used-state counterpart of reicevedCouponBg, with the same two-type test.
     */
    @BindingAdapter("couponVipUsedBg")
    @JvmStatic
    fun updateCouponVipUsedBg(ll: LinearLayout, type: Int) {
        if (type == Coupon.VIP_COUPON_TYPE || type == Coupon.VIP_PUSH_COUPON_TYPE) {
            ll.background = ll.context.getDrawable(com.mivarex.bsamagent.detail.R.drawable.bg_svg_vip_coupon_used_tip)
        } else {
            ll.background = ll.context.getDrawable(com.mivarex.bsamagent.detail.R.drawable.bg_used_coupon)
        }
    }

    /**
     * Only VIP_COUPON_TYPE gets the VIP time background; VIP_PUSH_COUPON_TYPE is treated as normal
     * here.
     */
    @BindingAdapter("couponTimeBg")
    @JvmStatic
    fun updateTimeBg(timeTextView: TextView, type: Int) {
        if (type == Coupon.VIP_COUPON_TYPE) {
            timeTextView.setBackgroundResource(com.mivarex.bsamagent.detail.R.drawable.bg_shape_vip_coupon_time)
        } else {
            timeTextView.setBackgroundResource(com.mivarex.bsamagent.detail.R.drawable.bg_shap_normal_coupon_time)
        }
    }

    /**
     * Colour counterpart of couponTimeBg, with the same single-type test.
     */
    @BindingAdapter("couponTimeTextColor")
    @JvmStatic
    fun updateTimeTextColor(timeSplitView: TextView, type: Int) {
        val context = timeSplitView.context
        if (type == Coupon.VIP_COUPON_TYPE) {
            timeSplitView.setTextColor(context.getColor(R.color.bg_vip_coupon))
        } else {
            timeSplitView.setTextColor(context.getColor(R.color.bg_with_use_coupon_color))
        }
    }
    /**
     * The expiry arrives as a string of seconds. toLong throws NumberFormatException on an empty
     * or non-numeric value, and nothing here catches it.
     */
    @BindingAdapter("expiredMineTime")
    @JvmStatic
    fun loadMineExpiredTime(view: TextView, expiredTime: String){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.subscribe_time))
        view.text = view.context.getString(R.string.expiration_data ,
            simpleDateFormat.format(expiredTime.toLong() *1000))
    }
    /**
     * Same string-seconds handling as expiredMineTime, with the expired_time_second pattern.
     */
    @BindingAdapter("expiredMineTimeToSecond")
    @JvmStatic
    fun expiredMineTimeToSecond(view: TextView, expiredMineTimeToSecond: String){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.expired_time_second))
        view.text = view.context.getString(R.string.expiration_data ,
            simpleDateFormat.format(expiredMineTimeToSecond.toLong() *1000))
    }
    /**
     * Long-seconds variant, wrapped in the gift_time_mine string instead of expiration_data.
     */
    @BindingAdapter("expiredMineGiftTime")
    @JvmStatic
    fun loadMineGiftExpiredTime(view: TextView, expiredTime: Long){
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.subscribe_time))
        view.text = view.context.getString(R.string.gift_time_mine , simpleDateFormat.format(expiredTime*1000))
    }

    /**
     * Installs a click listener that captures this CouponMine. Each rebind replaces the listener,
     * so clicks always act on the last bound coupon.
     */
    @BindingAdapter("onCouponClickNext")
    @JvmStatic
    fun onCouponClickNext(view: TextView, couponMine: CouponMine) {
        view.setOnClickListener {
                // The click is reported before any navigation starts. A null pkgName is sent as an
                // empty string.
                BSAMAgentEventUtils.reportPointShowAndClick(
                    couponMine.id,
                    couponMine.pkgName ?: "",
                    2,
                    "my_coupon",
                    "/my"
                )
            // Scope type 3 opens the game's detail page instead of the coupon-using page.
            if (couponMine.scopeType == 3) {
                // pkgName must be non-null for this scope type, because !! throws otherwise.
                CommonStartActivity.startGameDetail(couponMine.pkgName!!, subFrom = "/my")
            } else {
                CommonStartActivity.startCouponUsingPage(couponMine.id, couponMine.title,
                    "/my", couponMine.couponUserId)
            }
        }
    }

    /**
     * Rebuilds the tag row from the list, capped at three tags; for example, five tags show only
     * the first three.
     */
    @BindingAdapter("bindTag", "isImmersion")
    @JvmStatic
    fun bindTag(tagContainer: LinearLayout, tags: ArrayList<String>?, isImmersion: Boolean) {
        // Every access below goes through get() and is skipped if the reference returns null.
        val weakReference = WeakReference<LinearLayout>(tagContainer)

        // A null list returns early without removing anything, so the row keeps the tags from the
        // previous binding.
        if (tags == null) {
            Log.i(TAG, "tags $tags")
            return
        }
        // Clearing first stops tags from piling up when a recycled row is bound again.
        weakReference.get()?.removeAllViews()

        if (tags.size > 3) {
            for (i in 0..2){
                weakReference.get()?.run {
                    this.addView(createTagView(this.context, tags[i], isImmersion))
                }
            }
        } else {
            // Three or fewer tags are all added in order. An empty list leaves the row empty after
            // the clear above.
            for (str in tags){
                weakReference.get()?.run {
                    this.addView(createTagView(this.context, str, isImmersion))
                }
            }
        }
    }

    /**
     * Accepts the creation time either as a Long or as a numeric String of seconds.
     */
    @BindingAdapter("createdAt")
    @JvmStatic
    fun createdAt(view: TextView, CreatedAt: Any) {
        val dateFormat = SimpleDateFormat(view.context.getString(R.string.winning_record_time))
        var bindData = CreatedAt

        // A String is converted with toLong, which throws on non-numeric text.
        if (bindData is String) {
            bindData = bindData.toLong()
        }
        // Any other runtime type, such as a boxed Int, fails this cast with ClassCastException.
        view.text = dateFormat.format((bindData as Long) * 1000)
    }

    /**
     * A plain helper without a binding annotation, called directly with two TextViews. It fills
     * the category/date line and the size/online-time line of a promotion row.
     */
    fun setPromotionInfo(
        context: Context,
        floorPageType: Int,
        promotion: Promotion,
        tvCategory: TextView,
        tvSize: TextView
    ) {
        // Status 3 combined with getVersionCode returning null for the package selects the
        // reservation layout: reservation count plus online-time text.
        if (promotion.Status == 3 && context.getVersionCode(promotion.pkgName) == null) {
            tvCategory.text =
                context.getString(R.string.subscribe_count, promotion.getReservations())
            tvCategory.setTextColor(context.getColor(R.color.btn_subscribe_gift))

            if (promotion.onlineTimeDesc != null) {
                tvSize.text = promotion.onlineTimeDesc
            } else {
                tvSize.text = ""
            }
        } else {
            // Floor page type 7 shows the update date in the format_month_day pattern instead of
            // the category. A null updateTime clears the text.
            if (floorPageType == 7) {
                val updateTime = promotion.updateTime
                if (updateTime != null) {
                    tvCategory.setTextColor(context.getColor(R.color.btn_subscribe_gift))
                    tvCategory.text = SimpleDateFormat(
                        context.getString(R.string.format_month_day)
                    ).format(updateTime.toLong() * 1000L)
                } else {
                    tvCategory.text = ""
                }
            } else {
                tvCategory.text = promotion.categoryName
                tvCategory.setTextColor(context.getColor(R.color.grey_80000000))
            }

            // Outside the reservation case, the size line always shows the formatted size from
            // SizeUtil, whatever the floor type.
            tvSize.text = SizeUtil.getGameSize(promotion.size.toLong())
        }
    }
    /**
     * Inserts the count into the all_count string.
     */
    @BindingAdapter("commentCount")
    @JvmStatic
    fun commentCount(view: TextView, commentCount: Int) {
        view.text = view.context.getString(R.string.all_count, commentCount)
    }

    /**
     * A null time becomes 0, so the text shows the epoch date in the update_time pattern rather
     * than staying blank.
     */
    @BindingAdapter("updateTime")
    @JvmStatic
    fun updateTime(view: TextView, time: Int?) {
        view.text = SimpleDateFormat(view.context.getString(R.string.update_time))
            .format((time?.toLong() ?: 0) *1000)
    }
    /**
     * Puts position into the comment_cover string.
     */
    @BindingAdapter("tvGrade")
    @JvmStatic
    fun tvGrade(view: TextView, position: Int){
        view.text = view.context.getString(R.string.comment_cover, position)
    }

    /**
     * item must be an ExpandableStatusFix whose commentData is a CommentList. A null item makes
     * the second cast throw, because the target type is non-null.
     */
    @BindingAdapter("bindContent")
    @JvmStatic
    fun bindContent(view: ExpandableTextView, item: ViewModelWithFlag?) {
        // The expand/collapse state is bound first and the content is set afterwards.
        view.bind(item as ExpandableStatusFix?)
        view.setContent((item?.commentData as CommentList).content)
    }

    /**
     * Shows only the first reply, as nickname, a full-width colon, then content. No data or no
     * replies gives an empty string.
     */
    @BindingAdapter("commentReply")
    @JvmStatic
    fun commentReply(view: TextView, data: CommentList?) {
        var content = ""
        if (data != null && !data.replys.isNullOrEmpty()) {
            content = data.replys!![0].nickName + "：" + data.replys!![0].content
        }
        view.text = content
    }

    /**
     * Rebuilds a row of square thumbnails, one per image URL, each of which opens the gallery at
     * that image when tapped.
     */
    @BindingAdapter("addImage")
    @JvmStatic
    fun addImage(view: LinearLayout, data: CommentList?) {
        val weakView = WeakReference<LinearLayout>(view)
        val context = view.context
        // Both sizes are read from dimension resources in pixels before the loop, so every
        // thumbnail gets the same size and gap.
        val bulletinImgSize = context.resources.getDimensionPixelOffset(R.dimen.bulletin_img)
        val bulletinImgMargin = context.resources.getDimensionPixelOffset(R.dimen.bulletin_img_margin)
        // The row is cleared before the null check, so a null comment leaves it empty rather than
        // showing stale images.
        weakView.get()?.removeAllViews()

        if (data != null) {
            val size: Int? = data.imgUrls?.size
            // A null imgUrls list adds nothing.
            size?.let {
                for (i in 0 until size) {
                    weakView.get()?.run {
                        val iv = ImageView(this.context)
                        // The icon load is asynchronous, so the thumbnail is attached and sized
                        // before its image arrives.
                        loadNormalAppIcon(iv, data.imgUrls!![i])
                        // addView must come before the layoutParams cast below: an ImageView built
                        // without params only receives LinearLayout.LayoutParams from its parent
                        // when it is added.
                        this.addView(iv)
                        iv.scaleType = ImageView.ScaleType.FIT_XY

                        (iv.layoutParams as LinearLayout.LayoutParams).run {
                            width = bulletinImgSize
                            height = bulletinImgSize
                            setMargins(
                                0,
                                0,
                                bulletinImgMargin,
                                0
                            )
                            iv.layoutParams = this
                            iv.setOnClickListener {
                                // The gallery receives the whole URL list plus the tapped URL, and
                                // the index i is captured separately for each listener.
                                CommonStartActivity.startGalleryPage(data.imgUrls as ArrayList<String>, data.imgUrls!![i])
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null campaign leaves the text unchanged. Status 3 shows the online-time text; otherwise
     * the size is shown, but only when it is non-null.
     */
    @BindingAdapter("setSubscribeOnlineTimeInCampaign")
    @JvmStatic
    fun setSubscribeOnlineTimeInCampaign(view: TextView, game: CampaignDetail?) {
        if (game != null) {
            if (game.Status == 3) {
                getOnlineTime(view, game.onlineTimeDesc)
            } else {
                game.size?.let { getGameSize(view, it) }
            }
        }
    }

    /**
     * Game variant of the same choice. It passes game.size to getGameSize unconditionally.
     */
    @BindingAdapter("setSubscribeOnlineTime")
    @JvmStatic
    fun setSubscribeOnlineTime(view: TextView, game: Game) {
        if (game.Status == 3) {
            getOnlineTime(view, game.onlineTimeDesc)
        } else {
            getGameSize(view, game.size)
        }
    }

    /**
     * With requireAll = false, a layout may omit isImmersion, and the binding then passes false
     * for it. The reservation branch ignores isImmersion entirely.
     */
    @BindingAdapter(value = ["setCategoryOrSubscribe", "isImmersion"], requireAll = false)
    @JvmStatic
    fun setCategoryOrSubscribe(view: TextView, banner: Banner, isImmersion: Boolean) {
        val context = view.context
        // The reservation case needs status 3 and getVersionCode returning null for the package; a
        // missing package name is passed as an empty string.
        if (banner.appInfo?.status == 3 &&
            context.getVersionCode(banner.appInfo?.pkgname ?: "") == null) {
            val reservations = banner.appInfo?.reservations ?: 0
            view.text = context.getString(R.string.subscribe_count, reservations)
            view.setTextColor(context.getColor(R.color.brown_ffad00))
        } else {
            // Only the category branch uses the immersion colours.
            if (isImmersion) {
                view.setTextColor(context.getColor(R.color.immersion_detail_tag))
            } else {
                view.setTextColor(context.getColor(R.color.detail_tag))
            }
            view.text = banner.appInfo?.categoryName ?: ""
        }
    }

    /**
     * The text colour is set first, so both branches below share it.
     */
    @BindingAdapter("setSizeOrOnlineTime", "isImmersion")
    @JvmStatic
    fun setSizeOrOnlineTime(view: TextView, banner: Banner, isImmersion: Boolean) {
        val context = view.context
        if (isImmersion) {
            view.setTextColor(context.getColor(R.color.immersion_detail_tag))
        } else {
            view.setTextColor(context.getColor(R.color.detail_tag))
        }
        // Same status-3 and getVersionCode test as setCategoryOrSubscribe, so the two adapters
        // pick matching modes for one banner.
        if (banner.appInfo?.status == 3 &&
            context.getVersionCode(banner.appInfo?.pkgname ?: "") == null) {
            if (banner.appInfo?.onlineTimeDesc != null) {
                view.text = banner.appInfo?.onlineTimeDesc
            } else {
                view.text = ""
            }
        } else {
            // Any exception from converting or formatting the size is logged along with the app
            // name and raw size, and the text is cleared instead.
            try {
                val gameSize = banner.appInfo?.size?.let { SizeUtil.getGameSize(it.toLong()) }
                view.text = gameSize ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "banner set size or online time failed! " + banner.appInfo?.appName + " has wrong size info: " + banner.appInfo?.size)
                view.text = ""
            }
        }
    }

    /**
     * Formats a byte count given as a string using powers of 1024, with up to two decimals. For
     * example, "1536" becomes "1.5K" and "5242880" becomes "5M". Also called directly by the two
     * online-time adapters above.
     */
    @BindingAdapter("gameSize")
    @JvmStatic
    fun getGameSize(view:TextView,gameSize:String) {
        // Empty or null input clears the text before any parsing. Non-empty text that is not
        // numeric still throws from toLong.
        if (TextUtils.isEmpty(gameSize)) {
            view.text = ""
            return
        }
        val gamefileSize: String
        // "#.##" drops trailing zeros, so an exact 2 MB shows as "2M", not "2.00M".
        val df = DecimalFormat("#.##")
        // Each branch divides by 1024 once per unit step. At 1024^6 bytes or more, the text
        // becomes "huge".
        if (gameSize.toLong() < 1024) {
            //b
            gamefileSize = df.format(gameSize.toLong()) + "B"

        } else if (gameSize.toLong() < 1048576) {
            //k
            gamefileSize = df.format(gameSize.toFloat() / 1024.toDouble()) + "K"
        } else if (gameSize.toLong() < 1024 * 1024 * 1024) {
            //M
            gamefileSize =
                df.format(gameSize.toFloat() / 1024f / 1024.toDouble()) + "M"
        } else if (gameSize.toLong() < 1024L * 1024 * 1024 * 1024) {
            //G
            gamefileSize =
                df.format(gameSize.toFloat() / 1024f / 1024f / 1024.toDouble()) + "G"
        } else if (gameSize.toLong() < 1024L * 1024 * 1024 * 1024 * 1024) {
            //T
            gamefileSize = df.format(
                gameSize.toFloat() / 1024f / 1024f / 1024f / 1024.toDouble()
            ) + "T"
        } else if (gameSize.toLong() < 1024L * 1024 * 1024 * 1024 * 1024 * 1024) {
            //P
            gamefileSize = df.format(
                gameSize.toFloat() / 1024f / 1024f / 1024f / 1024f / 1024.toDouble()
            ) + "P"
        } else gamefileSize = "huge"
        view.run {
            text = gamefileSize
        }
    }

    /**
     * Shows the given text, or clears it when the text is null.
     */
    @BindingAdapter("onLineTime")
    @JvmStatic
    fun getOnlineTime(view: TextView, time: String?) {
        if (time != null) {
            view.run {
                text = time
            }
        } else {
            view.run {
                text = ""
            }
        }
    }
    /**
     * Halves the score onto the rating bar, with a floor of 0.5. For example, "7" gives 3.5 and
     * "0.6" gives 0.3, which is raised to 0.5. A null score leaves the rating unchanged, and
     * non-numeric text throws from toFloat.
     */
    @BindingAdapter("getScoreRating")
    @JvmStatic
    fun getScoreRating(view: RatingBar, score: String?){
        if (score != null) {
            view.run {
                if ((score.toFloat() / 2)<0.5) {
                    rating = 0.5f
                } else {
                    rating = score.toFloat() / 2
                }
            }
        }
    }

    /**
     * Sets the gift button's background, text, colour and enabled state from the CD key and the
     * gift type.
     */
    @BindingAdapter("giftDetailBind", "appStatus")
    @JvmStatic
    fun giftDetailBind(view: TextView, gift: Gifts, appStatus: Int) {
        view.run {
            Log.i(TAG, "has cdKey = " + (gift.getCDKey() != null))
            // An existing CD key overrides every type rule and returns early. isEnabled is not
            // touched on this path.
            if (gift.getCDKey() != null) {
                setBackgroundResource(R.drawable.bg_copy_gift_code_portrait)
                text = context.getString(R.string.gift_query)
                setTextColor(context.getColor(R.color.btn_subscribe_gift))
                return
            }

            Log.i(TAG, "type = " + gift.giftType)
            // Only types 0, 1, 4 and 6 are handled; any other type leaves the button exactly as
            // the previous binding left it.
            when(gift.giftType) {
                0 -> {
                    if (gift.limit > 0) {
                        setBackgroundResource(R.drawable.bg_common_btn_receive_land)
                        text = context.getString(R.string.gift_receive)
                        setTextColor(context.getColor(R.color.white))
                        isEnabled = true
                    } else {
                        background = null
                        text = context.getString(R.string.gift_no_more)
                        setTextColor(context.getColor(R.color.btn_no_gift_portrait))
                        isEnabled = false
                    }
                }
                1 -> {
                    background = null
                    text = context.getString(R.string.gift_sub_gift)
                    setTextColor(context.getColor(R.color.btn_subscribe_gift))
                    isEnabled = false
                }
                // Type 4 is claimable only when appStatus is not 3. At status 3 it shows the
                // sub-download text and is disabled.
                4 -> {
                    when {
                        appStatus != 3 -> {
                            if (gift.limit > 0) {
                                setBackgroundResource(R.drawable.bg_common_btn_receive_land)
                                text = context.getString(R.string.gift_receive)
                                setTextColor(context.getColor(R.color.white))
                                isEnabled = true
                            } else {
                                background = null
                                text = context.getString(R.string.gift_no_more)
                                setTextColor(context.getColor(R.color.btn_no_gift_portrait))
                                isEnabled = false
                            }
                        }
                        else -> {
                            background = null
                            text = context.getString(R.string.gift_sub_download_gift)
                            setTextColor(context.getColor(R.color.btn_subscribe_gift))
                            isEnabled = false
                        }
                    }
                }
                // Type 6 with stock left is claimable when levelUp is false. Otherwise it shows
                // the required filter level and stays enabled.
                6 -> {
                    if (gift.limit > 0) {
                        // Any gift with a limit of 0 or less shows the "no more" state, which uses
                        // no background and is disabled.
                        if (gift.levelUp == false) {
                            setBackgroundResource(R.drawable.bg_common_btn_receive_land)
                            text = context.getString(R.string.gift_receive)
                            setTextColor(context.getColor(R.color.white))
                            isEnabled = true
                        } else {
                            background = null
                            text = context.getString(R.string.vip_filter_level, gift.filterLevel.toString())
                            setTextColor(context.getColor(R.color.btn_subscribe_gift))
                            isEnabled = true
                        }
                    } else {
                        background = null
                        text = context.getString(R.string.gift_no_more)
                        setTextColor(context.getColor(R.color.btn_no_gift_portrait))
                        isEnabled = false
                    }

                }
            }
        }
    }

    /**
     * Same attribute name and same setContent call as bindExpandableText above.
     */
    @BindingAdapter("bindExpandableText")
    @JvmStatic
    fun bindExpandable(view: ExpandableTextView, text: String) {
        view.setContent(text)

    }

    /**
     * Rebuilds the bulletin list from the feeds. A null list leaves the existing children, and an
     * empty list clears them.
     */
    @BindingAdapter("bindGameBulletin", "bulletinSubFrom", "isImmersion", "preBgColor")
    @JvmStatic
    fun bindGameBulletin(view: LinearLayout, feeds: List<Feed>?, subFrom: String, isImmersion: Boolean, preBgColor: Int) {
        val weakReference = WeakReference<LinearLayout>(view)
        // The old views are removed only when a new list is present.
        if (feeds != null) {
            weakReference.get()?.removeAllViews()
            val size = feeds.size
            for (i in 0 until size) {
                weakReference.get()?.run {
                    val bulletinView = createBulletinView(this.context, feeds[i], isImmersion, preBgColor)
                    // Each click routes the captured feed and subFrom to goCampaignDetail, which
                    // handles analytics and navigation.
                    bulletinView.setOnClickListener {
                        goCampaignDetail(feeds[i], subFrom)
                    }
                    this.addView(bulletinView)
                }
            }
        }
    }

    /**
     * Colours the view from the icon's palette, loading either the first GIF frame or a bitmap;
     * failures fall back to the bg_common_btn_3 colour.
     */
    @BindingAdapter("dynamicBackground")
    @JvmStatic
    fun dynamicBackgroundColor(view: RoundTextView, iconUrl: String) {
        // Takes the text after the last dot, case-sensitively; an upper-case "GIF" extension goes
        // down the bitmap path. A URL with no dot yields the whole URL, since lastIndexOf gives
        // −1.
        val fileExtension = iconUrl.substring(iconUrl.lastIndexOf(".") + 1)
        // GIFs go through a listener plus submit() and have no view target, so the callbacks below
        // do all the work.
        if (fileExtension == "gif") {
            Glide.with(view.context)
                .asGif()
                .load(iconUrl)
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Posting to the main dispatcher ensures the view is changed on the main
                        // thread. A null resource falls back to the default colour.
                        launchSilent(Dispatchers.Main) {
                            if (resource != null) {
                                PaletteHelper.setPaletteColor(resource.firstFrame, view)
                            } else {
                                view.setBackgroundColor(
                                    view.context.resources.getColor(
                                        R.color.bg_common_btn_3,
                                        null
                                    )
                                )
                            }
                        }
                        // Returning false lets Glide carry on with its normal handling after this
                        // listener.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed GIF load sets the fallback colour, also on the main dispatcher.
                        launchSilent(Dispatchers.Main) {
                            view.setBackgroundColor(view.context.resources.getColor(R.color.bg_common_btn_3, null))
                        }
                        return false
                    }

                }).submit()

        } else {
            // Non-GIF URLs load as a Bitmap into a CustomTarget, whose ready callback feeds the
            // palette directly.
            Glide.with(view.context)
                .asBitmap()
                .load(iconUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        PaletteHelper.setPaletteColor(resource, view)
                    }

                    // Runs when Glide clears the target; it resets the background to the fallback
                    // colour. Only the ready and cleared callbacks are overridden here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        view.setBackgroundColor(view.context.resources.getColor(R.color.bg_common_btn_3, null))
                    }
                })
        }
    }

    /**
     * Not random: the index simply cycles through the ten colours.
     */
    @BindingAdapter("randomBackColor")
    @JvmStatic
    fun randomBackColor(view: LinearLayout, index: Int) {
        // For example, index 13 gives 13 % 10 = 3, the fourth colour. Kotlin's % keeps the sign,
        // so a negative index gives a negative position.
        val colorIndex = index % colors.size
        view.setBackgroundColor(Color.parseColor(colors[colorIndex]))
    }

    /**
     * Tag 1 shows the recommend label and tag 2 the new label; anything else hides the view.
     */
    @BindingAdapter("iconTag")
    @JvmStatic
    fun gameIconTag(view: RoundTextView, tagId: Int) {
        view.run {
            when (tagId) {
                1 -> {
                    // Visibility is set explicitly in both shown branches, so a recycled view
                    // hidden earlier becomes visible again.
                    visibility = View.VISIBLE
                    text = context.resources.getString(R.string.recommend_game)
                    setBackgroundResource(R.drawable.bg_game_icon_tag_recommend)
                }
                2 -> {
                    visibility = View.VISIBLE
                    text = context.resources.getString(R.string.new_game)
                    setBackgroundResource(R.drawable.bg_game_icon_tag_new)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends a content-click event and opens the page for the feed type. Types other than 1, 2, 3
     * and 5 do nothing and send no event.
     */
    private fun goCampaignDetail(feeds: Feed, subFrom: String) {
        // A LinkedHashMap keeps content_type, content_id and subfrom in insertion order.
        val map = LinkedHashMap<String, Any>()
        // Every handled type sends event 1770011 first, then navigates.
        when (feeds.feedType) {
            1 -> {
                map.put("content_type", 1)
                map.put("content_id", feeds.feedID.toString())
                map.put("subfrom", subFrom)
                VerticalAnalytics.onEvent(
                    1770011L,
                    map
                )
                // The caller's subFrom goes only into the analytics map. Every navigation call
                // here passes a fixed "/game_detail".
                CommonStartActivity.startAnnouncementDetail(feeds.feedID,"/game_detail")
            }
            2 -> {
                map.put("content_type", 2)
                map.put("content_id", feeds.feedID.toString())
                map.put("subfrom", subFrom)
                VerticalAnalytics.onEvent(
                    1770011L,
                    map
                )
                // Type 2 opens the lottery with both the URL and the feed ID.
                CommonStartActivity.startLottery(feeds.feedURL, feeds.feedID,"/game_detail")
            }
            3 -> {
                map.put("content_type", 3)
                map.put("content_id", feeds.feedID.toString())
                map.put("subfrom", subFrom)
                VerticalAnalytics.onEvent(
                    1770011L,
                    map
                )
                CommonStartActivity.startPostDetailPage(feeds.feedID, "/game_detail")
            }
            5 -> {
                map.put("content_type", 5)
                map.put("content_id", feeds.feedID.toString())
                map.put("subfrom", subFrom)
                VerticalAnalytics.onEvent(
                    1770011L,
                    map
                )
                // Type 5 opens the same lottery page but passes only the URL.
                CommonStartActivity.startLottery(feeds.feedURL, subFrom = "/game_detail")
            }
        }
    }

    /**
     * Applies a background only when immersion is on and an image URL is given; otherwise the root
     * keeps whatever background it had.
     */
    @BindingAdapter("setGameDetailRootViewBg", "isImmersionOn", "preBgColor")
    @JvmStatic
    fun setGameDetailRootViewBg(view: FrameLayout, gameDetailBgImage: String?, isImmersionOn: Boolean, preBgColor: Int) {
        if (isImmersionOn) {
            if (!gameDetailBgImage.isNullOrBlank()) {
                // preBgColor is shown immediately as a placeholder, so the root is coloured while
                // the image loads and stays that colour if the load fails.
                view.setBackgroundColor(preBgColor)
                Glide.with(view.context)
                    .load(gameDetailBgImage)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure the placeholder colour remains and only a log line is
                            // written.
                            Log.i(TAG, "setGameDetailRootViewBg: resource load failed")
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The loaded drawable replaces the placeholder on the main dispatcher.
                            // Returning false leaves Glide's normal handling in place.
                            launchSilent(Dispatchers.Main) {
                                view.background = resource
                            }
                            return false
                        }
                    }).submit()
            }
        }

    }

    /**
     * Removes the app bar's raised elevation in immersion mode. Turning immersion off does not
     * restore it.
     */
    @BindingAdapter("setShadow")
    @JvmStatic
    fun setShadow(view: AppBarLayout, isImmersionOn: Boolean) {
        if (isImmersionOn) {
            view.targetElevation = 0f
        }
    }

    /**
     * In immersion mode the background is the immersion drawable tinted with preBgColor. Otherwise
     * gift type 6 gets the portrait background and every other type the grey variant.
     */
    @BindingAdapter("setGiftDetailBg", "preBgColor", "giftType")
    @JvmStatic
    fun setGiftDetailBg(view: FrameLayout, isImmersionOn: Boolean, preBgColor: Int, giftType: Int) {
        // The drawable is fetched on every call, even though only the immersion branch uses it.
        val drawable = view.context.resources.getDrawable(R.drawable.bg_game_detail_portrait_immersion)

        if (isImmersionOn) {
            drawable.setTint(preBgColor)
            view.background = drawable
        } else {
            if (giftType == 6) {
                view.setBackgroundResource(R.drawable.bg_game_detail_portrait)
            } else {
                view.setBackgroundResource(R.drawable.bg_game_detail_portrait_grey)
            }
        }

    }

    /**
     * Chooses between the mask and transparent portrait backgrounds.
     */
    @BindingAdapter("setPortraitBg")
    @JvmStatic
    fun setPortraitBg(view: FrameLayout, isImmersionOn: Boolean) {
        if (isImmersionOn) {
            view.setBackgroundResource(R.drawable.bg_game_detail_portrait_mask)
        } else {
            view.setBackgroundResource(R.drawable.bg_game_detail_portrait_transparent)
        }

    }

    /**
     * Only acts when immersion is off; in immersion mode the background is left as it was.
     */
    @BindingAdapter("setLiftPortraitBg", "giftType")
    @JvmStatic
    fun setLiftPortraitBg(view: FrameLayout, isImmersionOn: Boolean, giftType: Int) {
        if (!isImmersionOn) {
            if (giftType == 6) {
                view.setBackgroundResource(R.drawable.bg_game_detail_vip_true)
            } else {
                view.setBackgroundResource(R.drawable.bg_game_detail_vip_false)
            }
        }
    }

    /**
     * The gift box is visible only outside immersion mode and only for gift type 6.
     */
    @BindingAdapter("setGiftBox", "giftType")
    @JvmStatic
    fun setGiftBox(view: ImageView, isImmersionOn: Boolean, giftType: Int) {
        if (isImmersionOn || giftType != 6) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Same tint-or-default pattern as setGiftDetailBg, applied to the comment reply drawables.
     */
    @BindingAdapter("setCommentReplyBg", "preBgColor")
    @JvmStatic
    fun setCommentReplyBg(view: FrameLayout, isImmersionOn: Boolean, preBgColor: Int) {
        val drawable = view.context.resources.getDrawable(R.drawable.bg_comment_reply_portrait_immersion)

        if (isImmersionOn) {
            drawable.setTint(preBgColor)
            view.background = drawable
        } else {
            view.setBackgroundResource(R.drawable.bg_comment_reply_portrait)
        }

    }

    /**
     * Same tint-or-default pattern, applied to the internal-test tip drawables.
     */
    @BindingAdapter("setInternalTestBg", "preBgColor")
    @JvmStatic
    fun setInternalTestBg(view: FrameLayout, isImmersionOn: Boolean, preBgColor: Int) {
        val drawable = view.context.resources.getDrawable(R.drawable.bg_internal_test_tip_immersion)

        if (isImmersionOn) {
            drawable.setTint(preBgColor)
            view.background = drawable
        } else {
            view.setBackgroundResource(R.drawable.bg_internal_test_tip)
        }

    }

    /**
     * Sets the rating, then the colours. Immersion fills the stars with focusColor; otherwise both
     * fill and background colours come from fixed resources.
     */
    @BindingAdapter("setStarAppear", "focusColor", "isImmersion")
    @JvmStatic
    fun setStarAppear(view: SimpleRatingBar, score: Float, focusColor: Int, isImmersion: Boolean) {
        view.rating = score
        if (isImmersion) {
            view.setFillColor(focusColor)
            view.setStarBackgroundColor(view.context.getColor(R.color.star_unfill_immersion))
        } else {
            view.setFillColor(view.context.getColor(R.color.star_fill_default))
            view.setStarBackgroundColor(view.context.getColor(R.color.star_unfill_default))
        }
    }

    /**
     * In immersion mode the rate vector is turned into a bitmap, tinted with focusColor and
     * wrapped in a BitmapDrawable. Otherwise the untinted vector resource is used.
     */
    @BindingAdapter("setScoreBg", "isImmersion")
    @JvmStatic
    fun setScoreBg(view: RelativeLayout, focusColor: Int, isImmersion: Boolean) {
        if (isImmersion) {
            view.background =  BitmapDrawable(DrawableUtils.tintBitmap(
                DrawableUtils.getBitmapFromVectorDrawable(view.context.getDrawable(R.drawable.ic_svg_rate)!!)
                , focusColor))

        } else {
            view.setBackgroundResource(R.drawable.ic_svg_rate)
        }
    }

    /**
     * The count is converted to a string before it is inserted into appointment_num.
     */
    @BindingAdapter("setReserveNum")
    @JvmStatic
    fun setReserveNum(view: TextView, num: Int) {
        view.text = view.context.getString(R.string.appointment_num, num.toString())
    }

    /**
     * Only the followed state is tinted, and only in immersion mode. The unfollowed icon is the
     * same in both modes.
     */
    @BindingAdapter("setImmersionFollow", "isImmersion", "focusColor")
    @JvmStatic
    fun setImmersionFollow(view: ImageView, isFollow: Boolean, isImmersion: Boolean, focusColor: Int) {
        if (isFollow) {
            if (isImmersion) {
                view.setImageBitmap(
                    DrawableUtils.tintBitmap(
                        DrawableUtils.getBitmapFromVectorDrawable(
                            view.context.getDrawable(
                                R.drawable.ic_svg_followed
                            )!!
                        ), focusColor
                    )
                )
            } else {
                view.setImageResource(R.drawable.ic_svg_followed)
            }

        } else {
            view.setImageResource(R.drawable.ic_svg_follow)
        }
    }

    /**
     * The four combinations of immersion and like status each get their own image; only
     * liked-in-immersion is tinted with focusColor.
     */
    @BindingAdapter("setCompliment", "isImmersion", "focusColor")
    @JvmStatic
    fun setCompliment(view: ImageView, likeStatus: Boolean, isImmersion: Boolean, focusColor: Int) {
        if (isImmersion && likeStatus) {
            view.setImageBitmap(
                DrawableUtils.tintBitmap(
                    DrawableUtils.getBitmapFromVectorDrawable(
                        view.context.getDrawable(
                            R.drawable.ic_like_portrait
                        )!!
                    ),
                    focusColor
                )
            )
        } else if (isImmersion && !likeStatus) {
            view.setImageResource(R.drawable.ic_no_like_portrait_immersion)
        } else if (!isImmersion && likeStatus) {
            view.setImageResource(R.drawable.ic_like_portrait)
        } else {
            view.setImageResource(R.drawable.ic_no_like_portrait)
        }
    }

    /**
     * The liked icon is drawn as an untinted bitmap from the vector, and the unliked state uses
     * the white variant.
     */
    @BindingAdapter("setComplimentVideo")
    @JvmStatic
    fun setComplimentVideo(view: ImageView, likeStatus: Boolean) {
        if (likeStatus) {
            view.setImageBitmap(
                DrawableUtils.getBitmapFromVectorDrawable(
                    view.context.getDrawable(
                        R.drawable.ic_like_portrait
                    )!!
                )
            )
        } else {
            view.setImageResource(R.drawable.ic_no_like_portrait_white)
        }
    }

    /**
     * Same structure as setComplimentVideo, using the video-player icons.
     */
    @BindingAdapter("setComplimentVideoPlater")
    @JvmStatic
    fun setComplimentVideoPlater(view: ImageView, likeStatus: Boolean) {
        if (likeStatus) {
            view.setImageBitmap(
                DrawableUtils.getBitmapFromVectorDrawable(
                    view.context.getDrawable(
                        R.drawable.ic_icon_video_palyer_like
                    )!!
                )
            )
        } else {
            view.setImageResource(R.drawable.ic_icon_video_palyer_praise)
        }
    }

    /**
     * The expand link colour is focusColor in immersion mode and a fixed green otherwise.
     */
    @BindingAdapter("setExpandColor", "isImmersion")
    @JvmStatic
    fun setExpandColor(view: ExpandableTextView, focusColor: Int, isImmersion: Boolean) {
        if (isImmersion) {
            view.ep_expand_color = focusColor
        } else {
            view.ep_expand_color = view.context.getColor(R.color.green_00D766)
        }
    }

    /**
     * The text colour follows the same four-way split as setCompliment, so text and icon stay in
     * step.
     */
    @BindingAdapter("setForumTextColor", "isImmersion", "likeStatus")
    @JvmStatic
    fun setForumTextColor(view: TextView, focusColor: Int, isImmersion: Boolean, likeStatus: Boolean) {
        if (isImmersion && likeStatus) {
            view.setTextColor(focusColor)
        } else if (!isImmersion && likeStatus) {
            view.setTextColor(view.context.getColor(R.color.red_fc4c4f))
        } else if (isImmersion && !likeStatus) {
            view.setTextColor(view.context.getColor(R.color.white_66FFFFFF))
        } else {
            view.setTextColor(view.context.getColor(R.color.black_66000000))
        }
    }
    /**
     * Video variant: red when liked, translucent white otherwise, with no immersion handling.
     */
    @BindingAdapter("setForumVideoTextColor")
    @JvmStatic
    fun setForumVideoTextColor(view: TextView, likeStatus: Boolean) {
        if (likeStatus) {
           view.setTextColor(view.context.getColor(R.color.red_fc4c4f))
        } else {
            view.setTextColor(view.context.getColor(R.color.white_66FFFFFF))
        }
    }

    /**
     * Text colour is focusColor in immersion mode and a fixed green otherwise.
     */
    @BindingAdapter("setGiftTextColor", "isImmersion")
    @JvmStatic
    fun setGiftTextColor(view: TextView, focusColor: Int, isImmersion: Boolean) {
        if (isImmersion) {
            view.setTextColor(focusColor)
        } else {
            view.setTextColor(view.context.getColor(R.color.green_00D062))
        }
    }

    /**
     * Always clears the row first, then adds at most two tags; for example, three tags show the
     * first two. Null data or null tags leave the row empty.
     */
    @BindingAdapter("gameTag")
    @JvmStatic
    fun tagView(view: LinearLayout, data: ForumMainInfo?) {
        view.removeAllViews()
        data?.tags?.let {
            if (it.size >= 2) {
                for (i in 0..1) {
                    view.addView(createGameTagView(view.context, it[i]))
                }
            } else {
                for (game in it) {
                    view.addView(createGameTagView(view.context, game))
                }
            }
        }
    }

    /**
     * Zero or negative counts use INVISIBLE, not GONE, so the view keeps its space in the layout.
     * Positive counts pass through numberFormat.
     */
    @BindingAdapter("setFollow")
    @JvmStatic
    fun setFollowCount(view: TextView, follow: Int) {
        if (follow <= 0) {
            view.visibility = View.INVISIBLE
        } else {
            view.run {
                visibility = View.VISIBLE
                text = view.context.getString(R.string.forum_follow, numberFormat(follow))
            }
        }
    }
    /**
     * Same rules as setFollow, using the forum_post string.
     */
    @BindingAdapter("setPost")
    @JvmStatic
    fun setPostCount(view: TextView, post: Int) {
        if (post <= 0) {
            view.visibility = View.INVISIBLE
        } else {
            view.run {
                visibility = View.VISIBLE
                text = view.context.getString(R.string.forum_post, numberFormat(post))
            }
        }
    }
    /**
     * Six listed tag strings map onto five drawables, two of them sharing the green one. Any other
     * tag gets the yellow drawable. The tag text is shown as-is in every case.
     */
    @BindingAdapter("setPostTag")
    @JvmStatic
    fun setPostRemendTag(view:TextView, tag:String) {
        when(tag) {
            "交流" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_green)
            "安利" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_yellow)
            "讨论" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_green)
            "攻略" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_orange)
            "置顶" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_red)
            "分享" -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_blue)
            else -> view.setBackgroundResource(R.drawable.ic_bg_post_remend_yellow)
        }
        view.text = tag
    }

    // Counts above 10000 are shown in units of ten thousand ("w"), floored to one decimal without trailing zeros
    fun numberFormat(number: Int): String {
        // Counts of 10000 or below are returned unchanged as plain digits; for example, 10000
        // stays "10000".
        var result = number.toString()
        if (number > 10000) {
            val format = DecimalFormat("0.#")
            format.roundingMode = RoundingMode.FLOOR
            // A scale of 4 gives number × 10^-4. For example, 12345 becomes 1.2345, which the
            // FLOOR pattern turns into "1.2", and the result is "1.2w".
            val fCount = BigDecimal.valueOf(number.toLong(), 4)
            var countText = format.format(fCount)
            // Only text containing a dot is trimmed: trailing zeros are removed first, then a
            // dangling dot, so "2.0" would become "2".
            if (countText.indexOf(".") > 0) {
                countText = countText.replace(Regex("0+?$"), "").replace(Regex("[.]$"), "")
            }
            result = countText + "w"
        }
        return result
    }

    /**
     * Builds one tag label for tagView: a single line with an end ellipsis, wrap-content params
     * and right-only padding, so adjacent tags are spaced by that padding.
     */
    fun createGameTagView(context: Context, tag: String): TextView {
        val padding = context.resources.getDimensionPixelSize(R.dimen.tag_padding_horizontal)
        val textView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.run {
            gravity = Gravity.CENTER
            setPadding(0, 0, padding, 0)
            setTextColor(Color.parseColor("#c5c5c5"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.9f)
            this.layoutParams = layoutParams
            text = tag
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
        }
        return textView
    }

    /**
     * The tag background is tinted with focusColor only in immersion mode, and it is assigned in
     * both modes. A null drawable clears the background.
     */
    @BindingAdapter("setInternalTestTagBg", "isImmersion")
    @JvmStatic
    fun setInternalTestTagBg(view: TextView, focusColor: Int, isImmersion: Boolean) {
        val bg = view.context.getDrawable(R.drawable.bg_internal_test_tag)
        if (isImmersion && bg != null) {
            bg.setTint(focusColor)
        }

        view.background = bg
    }

    /**
     * A blank key hides the view; otherwise it is shown inside the winning_cdkey string.
     */
    @BindingAdapter("setCDKye")
    @JvmStatic
    fun setCDKye(view: TextView, CDKey: String) {
        view.run {
            if (CDKey.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                text = context.getString(R.string.winning_cdkey , CDKey)
            }
        }
    }

    /**
     * Same hide-or-show rule as setCDKye, using the winning_use_content string.
     */
    @BindingAdapter("setUseContent")
    @JvmStatic
    fun setUseContent(view: TextView, useContent: String) {
        view.run {
            if (useContent.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = context.getString(R.string.winning_use_content, useContent)
            }
        }
    }

    /**
     * Unlike the other expiry adapters, this one receives a Date directly, so there is no
     * seconds-to-milliseconds scaling.
     */
    @BindingAdapter("setWingEndTime")
    @JvmStatic
    fun setWingEndTime(view: TextView, time: Date) {
        val simpleDateFormat = SimpleDateFormat(view.context.getString(R.string.subscribe_time))
        view.text = view.context.getString(R.string.expiration_data, simpleDateFormat.format(time))
    }

    /**
     * The view is visible only for award types 1 and 4; every other award type hides it.
     */
    @BindingAdapter("showWIngMore")
    @JvmStatic
    fun showWingMore(view: FrameLayout, data: DrawInfo) {
        if ( (data.AwardType != 1)
            && (data.AwardType != 4)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * A null immersion flag is treated like false and gets the fixed blue text colour.
     */
    @BindingAdapter("setTestTimeDesc", "focusColor", "isImmersion")
    @JvmStatic
    fun setTestTimeDesc(view: TextView, testTimeDesc: String?, focusColor: Int, isImmersion: Boolean?) {
        view.run {
            if (testTimeDesc.isNullOrBlank()) {
                text = ""
            } else {
                text = testTimeDesc
            }
            if (isImmersion == true) {
                setTextColor(focusColor)
            } else {
                setTextColor(context.getColor(R.color.blue_0D84FF))
            }
        }
    }

    /**
     * A non-blank feed title takes priority over the brief, each with its own fixed colour.
     * Without a feed, the brief is shown and the colour is left as previously set.
     */
    @BindingAdapter("rankShowNormalOrTitle")
    @JvmStatic
    fun rankShowNormalOrTitle(view: TextView, promotion: Promotion) {
        view.run {
            if (promotion.feed != null) {
                if (!promotion.feed?.title.isNullOrBlank()) {
                    text = promotion.feed?.title ?: ""
                    setTextColor(Color.parseColor("#F1822A"))
                } else {
                    text = promotion.brief
                    setTextColor(Color.parseColor("#B2000000"))
                }
            } else {
                text = promotion.brief
            }
        }
    }

    /**
     * The feed icon is shown exactly when rankShowNormalOrTitle shows the feed title, so the two
     * stay in step.
     */
    @BindingAdapter("rankShowFeedIcon")
    @JvmStatic
    fun rankShowFeedIcon(view: ImageView, promotion: Promotion) {
        view.run {
            if (promotion.feed != null) {
                if (!promotion.feed?.title.isNullOrBlank()) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}
