/*
 * Supplies Data Binding adapters that turn app models such as coupons, campaigns, games, banners,
 * promotions and download states into text, colors, visibility, images and click handlers on
 * views. They live in one Kotlin object with @JvmStatic methods so generated binding code can call
 * them as static methods. Click adapters usually record an analytics event through
 * VerticalAnalytics and then route through CommonStartActivity, and image adapters load through
 * Glide with placeholders. The download adapter maps each APPStatus subtype to a progress drawable
 * and to which of four text views show, with the private setProgress helper working out the
 * percentage. The object's only field is a log tag; adapters read their arguments, the view and a
 * few globals such as CoreCenter.context and network status.
 */
package com.mivarex.bsamagent

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Campaign
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.GameSpaceGameItem
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.SubInfo
import com.mivarex.bsamagent.core.glide.GlideApp
import com.mivarex.bsamagent.core.glide.loadCircleImg
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_GIFT
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_ARTICLE_H5
import com.mivarex.bsamagent.core.util.createTagView
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.core.view.RoundCorner
import com.mivarex.bsamagent.mine.MineContactActivity
import com.mivarex.bsamagent.mine.SettingSwitchItem
import com.mivarex.bsamagent.mine.SettingSwitchItemByStatus
import com.mivarex.bsamagent.util.isWeChatAvailable
import com.mivarex.bsamagent.view.MineItemVIew
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

/**
 * Where two adapters declare the same attribute names, as setDataList and setUpdataList do, Data
 * Binding picks between them by the type of the bound view.
 */
object ViewBindingAdapter {

    /**
     * Tag for the log lines written when a size string cannot be parsed.
     */
    private const val TAG = "ViewBindingAdapter"

    /**
     * Attaches a click listener that chooses its destination from the coupon's scope type at click
     * time, not at bind time, so the coupon captured here is the one used.
     */
    @BindingAdapter("onCouponClicked")
    @JvmStatic
    fun onCouponClicked(view: TextView, coupon: Coupon) {
            view.setOnClickListener {
                // Scope type 3 opens the game detail page for the coupon's package; PkgName is
                // force-unwrapped, so a null package throws when tapped. Every other scope type
                // opens the coupon-usage page with the coupon's id, title and user id.
                if (coupon.CouponScopeType == 3) {
                    CommonStartActivity.startGameDetail(pkg =
                        coupon.PkgName!!, subFrom = "/my/coupon"
                    );
                }else CommonStartActivity.startCouponUsingPage(
                    couponId = coupon.ID,
                    title = coupon.CouponTitle,
                    subFrom = "/my/coupon",
                    useType = coupon.CouponUserId
                );

        }
    }

    /**
     * Opens the detail page of the bound game's package, tagged with the usable-coupon-list source
     * path.
     */
    @BindingAdapter("onGameClicked")
    @JvmStatic
    fun onGameClicked(view: AppCompatImageView, game: Game) {
        view.setOnClickListener {
            CommonStartActivity.startGameDetail(pkg = game.pkgName, subFrom = "/usable_coupon_list")
        }
    }

    /**
     * Passes the URL, which may be null, straight to the loadNormalAppIcon extension, which
     * decides the placeholder handling.
     */
    @BindingAdapter("url")
    @JvmStatic
    fun getImageUrl(view: AppCompatImageView, url: String?) {
        view.loadNormalAppIcon(url)
    }

    /**
     * Hides the expiry text for feed type 1 and shows it for every other type. The remaining-time
     * string is computed either way.
     */
    @BindingAdapter("welfareTime")
    @JvmStatic
    fun showWelfareTime(view: TextView, campaign: Campaign) {
        if (campaign.feedType == 1){
            view.visibility = View.GONE
        }else{
            view.visibility = View.VISIBLE
        }
        // The text is assigned even when the view was just set to GONE, so it is ready if a later
        // bind makes it visible.
        view.text = setExpireDate(view.context, campaign.expiredEnd)

    }

    // Remaining time until expiry (time in seconds), as days + hours or as hours only
    private fun setExpireDate(context: Context, time: Int): String {
        // Formatting both instants to second-resolution strings and parsing them back drops the
        // millisecond part of the current time, so the difference below is a whole number of
        // seconds in the default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val expiredTime = format.format(time.toLong() * 1000)
        val currentTime = format.format(Date())
        val parseExpiredTime = format.parse(expiredTime)!!
        val parseCurrentTime = format.parse(currentTime)!!
        // Integer division truncates toward zero. Example: a difference of 90,000,000 ms gives day
        // = 1 and hour = 25 - 24 = 1, so the day-and-hour string shows 1 and 1.
        val day = (parseExpiredTime.time - parseCurrentTime.time) / 86400000
        val hour = (parseExpiredTime.time - parseCurrentTime.time) / 3600000 - day * 24
        return if (day > 0) {
            String.format(context.getString(R.string.campaign_expire_date_day_update), day, hour % 24)
        } else if (day <= 0 && hour >= 0) {
            String.format(context.getString(R.string.campaign_expire_date_hour_update), hour)
        } else {
            // Reached once hour turns negative, for example -4,000,000 ms gives hour = -1, and the
            // text then falls back to a fixed 1 hour.
            String.format(context.getString(R.string.campaign_expire_date_hour_update), 1)
        }
    }

    /**
     * Binds the whole campaign card so that tapping it runs the analytics-then-navigate sequence
     * in goCampaignDetail.
     */
    @BindingAdapter("campaignCardView")
    @JvmStatic
    fun onCampaignClicked(view: CardView, campaign: Campaign) {
        view.setOnClickListener { goCampaignDetail(campaign) }
    }

    /**
     * Builds the welfare-article event with the benefit page path, the localized tab title, the
     * feed type and feed id, and action 2, then opens the page that matches the feed type.
     */
    private fun goCampaignDetail(data: Campaign) {
        val params = LinkedHashMap<String, Any>()
        params["page_url"] = "/benefit"
        params["tab_name"] = CoreCenter.context.getString(R.string.game_title_3)
        params["content_type"] = data.feedType
        params["content_id"] = data.feedId.toString()
        params["action"] = 2
        // The event is sent before navigation, so it is recorded even for feed types that open
        // nothing.
        VerticalAnalytics.onEvent(EVENT_WELFARE_ARTICLE_H5, params)
        // Types 2 and 5 both open the lottery page with the feed URL, and only type 2 also passes
        // the feed id. A feed type outside 1, 2, 3 and 5 only logs the event.
        when (data.feedType) {
            1 -> CommonStartActivity.startAnnouncementDetail(data.feedId, "/campaign_list")
            2 -> CommonStartActivity.startLottery(data.feedURL, data.feedId, "/campaign_list")
            3 -> CommonStartActivity.startPostDetailPage(data.feedId, "/campaign_list")
            5 -> CommonStartActivity.startLottery(data.feedURL, subFrom = "/campaign_list")
        }
    }

    /**
     * Converts the count to a string before formatting, so the gift_count resource must take a
     * string argument. If the view has no context the text becomes null.
     */
    @BindingAdapter("textGiftCount")
    @JvmStatic
    fun textGiftCount(view: TextView, count: Int) {
        view.text = view.context?.getString(R.string.gift_count, count.toString())
    }

    /**
     * Binds a gift row so that tapping it logs the welfare-gift event with the package name and
     * then opens that package's game detail page.
     */
    @BindingAdapter("setOnGiftItemClick")
    @JvmStatic
    fun onBindingGiftItem(view: LinearLayout, pkg: String) {
        view.setOnClickListener {


            val params = LinkedHashMap<String, Any>()//自定义参数
            params["page_url"] = "/benefit"
            params["tab_name"] = CoreCenter.context.getString(R.string.gift_title)
            params["package"] = pkg
            params["action"] = 2
            VerticalAnalytics.onEvent(EVENT_WELFARE_GIFT, params)

            CommonStartActivity.startGameDetail(pkg, "detail_gift", "/benefit")
        }
    }

    /**
     * Inserts the order number into the center_item_11 template through String.format.
     */
    @BindingAdapter("orderNum")
    @JvmStatic
    fun getOrderNum(view: TextView, orderNum: String) {
        val string = view.context.getString(R.string.center_item_11)
        val order = String.format(string, orderNum)
        view.text = order
    }

    /**
     * Only payStatus 1 counts as success. Every other value, including 0 and negatives, gets the
     * failure color and text.
     */
    @BindingAdapter("payStatus")
    @JvmStatic
    fun getPayStatus(view: TextView, payStatus: Int) {
        if (payStatus == 1) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.consumer_recorder_success))
            view.text = view.context.getString(R.string.consuming_success)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.consumer_recorder_fail))
            view.text = view.context.getString(R.string.consuming_fail)
        }
    }

    /**
     * On click, copies the given number into the system clipboard and shows a short confirmation
     * toast. The clipboard service is force-unwrapped, so a missing service throws inside the
     * click.
     */
    @BindingAdapter("copyNum")
    @JvmStatic
    fun copyNumClick(view: TextView, copyNum: String) {
        view.setOnClickListener {
            val cmb =
                it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            cmb!!.text = copyNum
            ToastUtils.showShort(R.string.center_item_12)
        }
    }

    /**
     * Splits the epoch-millisecond install time into year, month and day in the device's default
     * zone and nests them in two string templates.
     */
    @BindingAdapter("installTime")
    @JvmStatic
    fun getInstallTime(view: TextView, time: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val installTime = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, which is why the month is passed as installMonth + 1
        // (January reads 0 and is shown as 1).
        val installMonth = calendar[Calendar.MONTH]
        val installDay = calendar[Calendar.DAY_OF_MONTH]
        view.text = view.context.getString(
            R.string.game_time_install, view.context.getString(
                R.string.game_installed_time, installTime, installMonth + 1, installDay
            )
        )
    }

    /**
     * Loads the avatar URL as a circular image through the loadCircleImg extension.
     */
    @BindingAdapter("userIcon")
    @JvmStatic
    fun userIcon(view: AppCompatImageView, headerImg: String?) {
        view.loadCircleImg(headerImg)
    }

    /**
     * Formats the integer count into the subscribe_count template. Other adapters in this object
     * reuse this method.
     */
    @BindingAdapter("subscribeCount")
    @JvmStatic
    fun getSubscribeCount(view: TextView, count: Int) {
        view.text = view.context.getString(R.string.subscribe_count, count)
    }

    /**
     * Shows at most two tags for any game whose Status is not 3 and hides the container for Status
     * 3.
     */
    @BindingAdapter("gameTag")
    @JvmStatic
    fun tagView(view: LinearLayout, game: Game) {
        if (game.Status != 3) {
            view.visibility = View.VISIBLE
            // Clearing old children first matters because bindings rerun on recycled views, and
            // without it the tags would accumulate.
            view.removeAllViews()
            // With three or more tags only the first two are added; with zero or one tag the loop
            // adds what exists, so an empty list leaves a visible but empty row.
            if (game.tags.size >= 2) {
                view.addView(createTagView(view.context, game.tags[0], false))
                view.addView(createTagView(view.context, game.tags[1], false))
            } else {
                for (tag in game.tags) {
                    view.addView(createTagView(view.context, tag, false))
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }


    /*我的界面数据绑定*/
    @BindingAdapter("mineImageSource")
    @JvmStatic
    fun loadAvatar(imageView: RoundedImageView, imageSource: String?) {
        // Loads the avatar source with the default avatar as placeholder. A null source leaves the
        // placeholder handling to Glide.
        GlideApp.with(imageView.context)
            .load(imageSource)
            .placeholder(R.drawable.avatar_default)
            .into(imageView)

    }

    /**
     * Shows textSource when it is non-empty; otherwise shows textDefault, and hides the view
     * instead when goneDefault is true.
     */
    @BindingAdapter(value = ["textSource", "textDefault", "goneDefault"])
    @JvmStatic
    fun loadTextWithDefault(textView: TextView, textSource: String?, textDefault: String, goneDefault: Boolean = false) {
        // Null and the empty string are treated alike, but a blank string such as a single space
        // counts as real text.
        if (null == textSource || textSource.isEmpty()) {
            textView.text = textDefault
            if (goneDefault) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
            }
        } else {
            textView.text = textSource
            textView.visibility = View.VISIBLE
        }
    }

    @BindingAdapter(value = ["viplive", "rlVipView"])
    @JvmStatic
    fun loadTextVIP(textView: TextView, viplive: Int = 0, rlVipView: View) {
        Log.i("AgentAccountRepository",viplive.toString())
        // Any value of zero or more is shown as the number. A negative value leaves whatever text
        // the view already had.
        if (viplive >=0 ){
            textView.text = viplive.toString()
        }
    }

    /**
     * Picks the green background drawable when logged in and the plain one otherwise.
     */
    @BindingAdapter("mineNormalBackground")
    @JvmStatic
    fun normalBackgroundSwitch(view: View, isLogin: Boolean) {
        if (isLogin){
            view.setBackgroundResource(R.drawable.shape_mine_bg_green)
        } else {
            view.setBackgroundResource(R.drawable.shape_mine_bg)
        }
    }

    /**
     * Swaps both the text color and the label between the logged-in and logged-out integral
     * strings.
     */
    @BindingAdapter("normalIntjgralSwitch")
    @JvmStatic
     fun normalIntjgralSwitch(view: TextView, isLogin: Boolean) {
        if (isLogin){
            view.setTextColor(Color.parseColor("#99333333"))
            view.text = view.context.getString(R.string.my_integral)
        } else {
            view.setTextColor(Color.parseColor("#00D766"))
            view.text = view.context.getString(R.string.my_integral_nor)
        }
    }

    /**
     * The number view is shown only while logged in.
     */
    @BindingAdapter("normalIntNuberSwitch")
    @JvmStatic
     fun normalIntNuberSwitch(view: TextView, isLogin: Boolean) {
        if (isLogin){
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
    /**
     * Shows the VIP view only for a logged-in user.
     */
    @BindingAdapter("mineNormalVip")
    @JvmStatic
     fun mineNormalVipSwitch(view: View, isLogin: Boolean) {
        if (isLogin){
            // The show event is reported every time this binding runs with isLogin true, so each
            // rebind reports again.
            BSAMAgentEventUtils.reportPointShowAndClick(0, "", 1,
                "my_vip", "/my")
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }


    /**
     * Prefers the game's feed title, drawn in the highlight color, when it is not blank. A blank
     * feed title falls back to the game title in the normal color.
     */
    @BindingAdapter("showAccountOrActivityTitle")
    @JvmStatic
    fun showNormalOrActivityTitle(view: TextView, game: Game) {
        game.Feed?.let {
            if (!it.title.isBlank()) {
                view.text = it.title
                view.setTextColor(Color.parseColor("#F1822A"))
            } else {
                view.text = game.title
                view.setTextColor(Color.parseColor("#B2000000"))
            }
        } ?: run {
            // With no feed at all the game title is set but the color is left as it was, so a
            // recycled view can keep the highlight color from an earlier bind.
            view.text = game.title
        }
    }

    /**
     * The feed icon is shown only when a feed exists and its title is not blank; a missing feed or
     * a blank title hides it.
     */
    @BindingAdapter("showGameFeedIcon")
    @JvmStatic
    fun showGameFeedIcon(view: ImageView, game: Game) {
        game.Feed?.let {
            if (!it.title.isBlank()) {
                view.visibility = View.VISIBLE
            } else view.visibility = View.GONE
        } ?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * Same logged-in background switch as mineNormalBackground, using the rounded drawables.
     */
    @BindingAdapter("mineRoundBackground")
    @JvmStatic
    fun roundBackgroundSwitch(view: View, isLogin: Boolean){
        if (isLogin) {
            view.setBackgroundResource(R.drawable.shape_mine_bg_green_round)
        } else {
            view.setBackgroundResource(R.drawable.shape_mine_bg_round)
        }
    }

    /**
     * Moves the social container down 164 dp when logged in and 100 dp when logged out.
     */
    @BindingAdapter("setSocialContainerMargin")
    @JvmStatic
    fun setSocialContainerMargin(view: View, isLogin: Boolean) {
        // The cast requires the view's parent to be a LinearLayout; under any other parent it
        // throws ClassCastException.
        val filterLayoutParam = view.layoutParams as LinearLayout.LayoutParams
        if (isLogin) {
            filterLayoutParam.topMargin = SizeUtils.dp2px(164f)
        }else{
            filterLayoutParam.topMargin = SizeUtils.dp2px(100f)
        }
        // Reassigning the params is what makes the view request a new layout with the changed
        // margin.
        view.layoutParams = filterLayoutParam
    }


    /**
     * Hands the list and its empty-state text to MineItemVIew, which owns the rendering.
     */
    @BindingAdapter("dataList","emptyContent")
    @JvmStatic
    fun setDataList(itemView: MineItemVIew, dataList: List<String>?, emptyContent: String) {
        itemView.setListData(dataList, emptyContent)
    }

    /**
     * Fills up to five fixed icon slots in the RelativeLayout with the first five URLs and shows
     * the list size in the number text.
     */
    @BindingAdapter("dataList","emptyContent")
    @JvmStatic
    fun setUpdataList(itemView: RelativeLayout, dataList: List<String>?, emptyContent: String) {
        val ivUpdataIcon_01 = itemView.findViewById<RoundedImageView>(R.id.iv_updata_icon_01)
        val ivUpdataIcon_02 = itemView.findViewById<RoundedImageView>(R.id.iv_updata_icon_02)
        val ivUpdataIcon_03 = itemView.findViewById<RoundedImageView>(R.id.iv_updata_icon_03)
        val ivUpdataIcon_04 = itemView.findViewById<RoundedImageView>(R.id.iv_updata_icon_04)
        val ivUpdataIcon_05 = itemView.findViewById<RoundedImageView>(R.id.iv_updata_icon_05)
        // All five slots are hidden before filling, so a shorter list after a longer one does not
        // leave stale icons showing.
        ivUpdataIcon_01.visibility = View.GONE
        ivUpdataIcon_02.visibility = View.GONE
        ivUpdataIcon_03.visibility = View.GONE
        ivUpdataIcon_04.visibility = View.GONE
        ivUpdataIcon_05.visibility = View.GONE

        val textNuber = itemView.findViewById<TextView>(R.id.tv_updata_nuber)

            // A null list leaves every slot hidden. The number text is only written when there is
            // at least one item, so for a null or empty list it keeps its previous value.
            if (dataList!=null){
                if (dataList.size>0){
                    ivUpdataIcon_01.visibility = View.VISIBLE
                    // The count is the full list size, not the number of icons shown. Seven URLs
                    // show five icons and the number 7.
                    textNuber.text = dataList.size.toString()
                    loadCircleBorderImg(ivUpdataIcon_01, dataList[0])
                }
                if (dataList.size>1){
                    ivUpdataIcon_02.visibility = View.VISIBLE
                    loadCircleBorderImg(ivUpdataIcon_02, dataList[1])
                }
                if (dataList.size>2){
                    ivUpdataIcon_03.visibility = View.VISIBLE
                    loadCircleBorderImg(ivUpdataIcon_03, dataList[2])
                }
                if (dataList.size>3){
                    ivUpdataIcon_04.visibility = View.VISIBLE
                    loadCircleBorderImg(ivUpdataIcon_04, dataList[3])
                }
                if (dataList.size>4){
                    ivUpdataIcon_05.visibility = View.VISIBLE
                    loadCircleBorderImg(ivUpdataIcon_05, dataList[4])
                }
            }

    }

    /**
     * Loads a URL into a RoundedImageView with the default avatar as placeholder. setUpdataList
     * calls it directly for each slot.
     */
    @BindingAdapter("CircleBorderImg")
    @JvmStatic
    fun loadCircleBorderImg(view: RoundedImageView, url: String?) {
        GlideApp.with(view.context)
            .load(url)
            .placeholder(R.drawable.avatar_default)
            .into(view)
    }

    /**
     * A null count clears the content, zero shows emptyText, and any other value is formatted into
     * holderText.
     */
    @BindingAdapter("count","holderText", "emptyText")
    @JvmStatic
    fun showItemText(itemView: MineItemVIew, count: Int?,holderText: String,  emptyText: String) {
        if (count == null) itemView.setContent("")
        else if(count == 0){
            itemView.setContent(emptyText)
        } else {
            // Example: a holderText of "%d items" with count 4 yields "4 items". A negative count
            // also takes this path.
            val content = String.format(holderText,count)
            itemView.setContent(content)
        }
    }
    /**
     * Loads the image with all four corners rounded by the same radius, using the default icon
     * both while loading and on error.
     */
    @BindingAdapter("imageString", "imageRound")
    @JvmStatic
    fun loadImageSmallDefault(imageView: ImageView, imageSource: String?, imageRound: Float?) {
        // If either the source or the radius is null nothing is loaded, so the view keeps whatever
        // image it already showed.
        if(imageSource!=null && imageRound!=null)
        GlideApp.with(imageView.context)
            .load(imageSource)
            .apply(RequestOptions.bitmapTransform(RoundCorner(imageView.context, imageRound,imageRound,imageRound,imageRound)))
            .placeholder(R.drawable.ic_icon_default)
            .error(R.drawable.ic_icon_default)
            .into(imageView)
    }

    /**
     * Same as loadImageSmallDefault but with a fixed corner radius of 4.36 on every corner; a null
     * URL also skips loading.
     */
    @BindingAdapter("imageurlRound")
    @JvmStatic
    fun loadImageSmallRound(imageView: ImageView, imageurl: String?) {
        if (imageurl!=null)
        GlideApp.with(imageView.context)
            .load(imageurl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundCorner(
                        imageView.context,
                        4.36f,4.36f,4.36f,4.36f)))
            .placeholder(R.drawable.ic_icon_default)
            .error(R.drawable.ic_icon_default)
            .into(imageView)
    }

    /**
     * Passes the key to the switch item, which uses it as it sees fit.
     */
    @BindingAdapter("switch_key")
    @JvmStatic
    fun setSwitchKey(item: SettingSwitchItem, key: String){
        item.setKey(key)
    }

    /**
     * Forwards the open state to the status-driven switch item.
     */
    @BindingAdapter("setSwitchIsOpen")
    @JvmStatic
    fun setSwitchIsOpen(item: SettingSwitchItemByStatus, isOpen: Boolean){
        item.setMIsOpen(isOpen)
    }

    /**
     * Shows the "more" title only when the home section has more content, and hides it otherwise.
     */
    @BindingAdapter("setMoreTitle")
    @JvmStatic
    fun setMoreTitle(view: TextView, home: Home) {
        if (home.isMore){
            view.visibility = View.VISIBLE
            view.text = home.moreTitle
        } else view.visibility = View.GONE
    }

    /**
     * Shows the reservation count only for games with Status 3, formatted through
     * getSubscribeCount, and hides the view for every other status.
     */
    @BindingAdapter("setSubscribeCount")
    @JvmStatic
    fun setSubscribeCount(view: TextView, game: Game) {
        if (game.Status == 3){
            view.visibility = View.VISIBLE
            getSubscribeCount(view, game.reservations)
        } else  view.visibility = View.GONE
    }


    /**
     * With requireAll false Data Binding passes Java defaults for omitted attributes, so
     * floorPageType falls back to 0 and both booleans to false.
     */
    @BindingAdapter(
        value = ["setCategoryOrSubscribe", "setFloorPageType" ,"isBigImg", "pageConfig"],
        requireAll = false
    )
    @JvmStatic
    fun setCategoryOrSubscribe(view: TextView, banner: Banner, floorPageType: Int, isBigImg : Boolean, pageConfig :Boolean ) {
        val context = view.context
        // The category-or-date path runs when the app status is not 3, and that includes a missing
        // appInfo since null != 3, or when getVersionCode finds the package installed. Only a
        // status-3 app that is not installed shows the reservation count.
        if (banner.appInfo?.status != 3 || (context.getVersionCode(
                banner.appInfo?.pkgname ?: ""
            ) != null)
        ) {
            // Floor page type 7 replaces the category with the update date in the highlight color
            // and returns early, skipping the color rules below.
            if (floorPageType == 7) {
                banner.appInfo?.updatedAt?.let {
                    view.setTextColor(context.getColor(R.color.brown_ffad00))
                    // updatedAt is multiplied by 1000 because it is taken as seconds while
                    // SimpleDateFormat expects milliseconds. A null updatedAt clears the text.
                    view.text = SimpleDateFormat(context.getString(R.string.format_month_day)).format(
                        it * 1000
                    )
                } ?: run {
                    view.text = ""
                }
                return
            }
            // The category color is chosen by priority: big-image layout first, then page
            // configuration, then the default grey.
            if (isBigImg) {
                view.setTextColor(context.getColor(R.color.grey_B2FFFFFF))
            } else if (pageConfig){
                view.setTextColor(context.getColor(R.color.white_80FFFFFF))
            }else {
                view.setTextColor(context.getColor(R.color.grey_80000000))
            }
            view.text = banner.appInfo?.categoryName ?: ""
            return
        }
        // Reservation path. A missing count shows 0, and the color matches the update-date
        // highlight.
        view.text = context.getString(R.string.subscribe_count, banner.appInfo?.reservations ?: 0)
        view.setTextColor(context.getColor(R.color.brown_ffad00))
    }


    /**
     * Mirrors the condition in setCategoryOrSubscribe: a status-3 app that is not installed shows
     * its online-time text, and everything else shows its package size.
     */
    @BindingAdapter("setSizeOrOnlineTime", "setFloorPageType" )
    @JvmStatic
    fun setSizeOrOnlineTime(view: TextView, banner: Banner, floorPageType: Int) {
        val context = view.context
        banner.appInfo?.run {
            // An installed status-3 app shows its size, just like a released one.
            if (this.status == 3 && context.getVersionCode(pkgname) == null) {
                onlineTimeDesc?.let {
                    view.text = it
                } ?: run {
                    view.text = ""
                }
            } else {
                // Converting the size can throw when it holds non-numeric text. The exception is
                // logged with the app name and the text is cleared, so binding never fails.
                try {
                    view.text = SizeUtil.getGameSize(size.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(
                        TAG,
                        "banner set size or online time failed! ${appName} has wrong size info: $size"
                    )
                    view.text = ""
                }
            }
        } ?: run {
            // With no appInfo the size of 0 bytes is formatted rather than the text being left
            // blank.
            view.text = SizeUtil.getGameSize(0)
        }
    }


    /**
     * Types 1 and 2 show the coupon or gift count in a template, and every other type, including 3
     * and 4, shows the item's title.
     */
    @BindingAdapter("usedData")
    @JvmStatic
    fun setUsedContent(view: TextView, usedData: GameContenData) {
        when(usedData.type){
            1 -> view.text = view.context.getString(R.string.mygame_coupon_nuber,usedData.coupon.toString())
            2 -> view.text = view.context.getString(R.string.mygame_gift_nuber,usedData.gift.toString())
            3 -> view.text = usedData.title
            4 -> view.text = usedData.title
            else -> view.text =  usedData.title
        }

    }
    /**
     * Always hides the view; the time argument is not read.
     */
    @BindingAdapter("usedTitleTime")
    @JvmStatic
    fun setUsedTitleTime(view: TextView, time: Long) {
        view.visibility = View.GONE
    }

    /**
     * Turns an epoch-millisecond timestamp into relative text: under an hour, whole hours, whole
     * days up to 30, or the default text.
     */
    @BindingAdapter("usedTime")
    @JvmStatic
    fun setUsedTime(view: TextView, time: Long) {
        // Zero or negative timestamps skip the calculation and show the default text.
        if  (time<=0){
            view.text = view.context.getString(R.string.just_nor)
            return
        }
        val calendar = Calendar.getInstance();
        val zone = TimeZone.getTimeZone("GMT+8:00");
        calendar.timeZone = zone
        // A timestamp in the future makes the interval negative, which falls into the first
        // branch.
        val timeInterval = calendar.timeInMillis - time
        when {
            timeInterval < 3600000 -> {
                view.text = view.context.getString(R.string.just_landed)
            }
            // Example: an interval of 7,200,000 ms is under a day and shows 2 hours; 7,199,999 ms
            // truncates to 1.
            timeInterval < 86400000-> {
                view.text =  view.context.getString(R.string.hour_ago, (timeInterval/3600000).toString())
            }
            // 2,592,000,000 ms is 30 days, so 3 days ago shows 3. Anything older shows the same
            // default text as a missing time.
            timeInterval < 2592000000 -> {
                view.text =  view.context.getString(R.string.day_ago, (timeInterval/86400000).toString())
            }
            else -> {
                // Intervals of 30 days or more show the same text as the zero-timestamp case.
                view.text = view.context.getString(R.string.just_nor)
            }
        }

    }

    /**
     * Picks the icon for content types 1 to 4; any other value reuses the type-3 icon.
     */
    @BindingAdapter("gameContenIcon")
    @JvmStatic
    fun gameContenIconWithNor(view: ImageView, type: Int) {
        when(type){
            1 -> view.setImageResource(R.drawable.ic_icon_game_conten_coupon)
            2 -> view.setImageResource(R.drawable.ic_icon_game_conten_gift)
            3 -> view.setImageResource(R.drawable.ic_icon_game_conten_activity)
            4 -> view.setImageResource(R.drawable.ic_icon_game_conten_post)
            else -> view.setImageResource(R.drawable.ic_icon_game_conten_activity)
        }

    }
    /**
     * Picks the title string for content types 1 to 4; unknown types fall back to the same string
     * as type 3.
     */
    @BindingAdapter("gameContenTitle")
    @JvmStatic
    fun gameContenTitleWithType(view: TextView, type: Int) {
        when(type){
            1 -> view.text = view.context.getString(R.string.game_conten_text3)
            2 -> view.text = view.context.getString(R.string.game_conten_text2)
            3 -> view.text = view.context.getString(R.string.game_conten_text1)
            4 -> view.text = view.context.getString(R.string.game_conten_text4)
            else -> view.text = view.context.getString(R.string.game_conten_text1)
        }

    }

    /**
     * Shows the package size for any app status other than 3. For status 3 the text is not touched
     * and keeps what it had.
     */
    @BindingAdapter("setSizeByBanner")
    @JvmStatic
    fun setSizeByBanner(view: TextView, banner: Banner) {
        banner.appInfo?.run {
            // Conversion failures are logged and clear the text, as in setSizeOrOnlineTime.
            if (this.status != 3) {
                try {
                    view.text = SizeUtil.getGameSize(size.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(
                        TAG,
                        "banner set size or online time failed! ${appName} has wrong size info: $size"
                    )
                    view.text = ""
                }
            }
        } ?: run {
            view.text = SizeUtil.getGameSize(0)
        }
    }

    /* promotion page */

    @BindingAdapter("setCategoryOrSubscribeByPromotion")
    @JvmStatic
    fun setCategoryOrSubscribeByPromotion(view: TextView, promotion: Promotion) {
        // A promotion with Status other than 3 shows its category in grey. Status 3 shows the
        // reservation count in the highlight color; unlike the banner version, install state is
        // not checked.
        val context = view.context
        if (promotion.Status != 3) {
            view.text = promotion.categoryName
            view.setTextColor(context.getColor(R.color.grey_80000000))
        } else {
            view.text = context.getString(R.string.subscribe_count, promotion.getReservations())
            view.setTextColor(context.getColor(R.color.brown_ffad00))
        }
    }

    @BindingAdapter("setSizeOrOnlineTimeByPromotion")
    @JvmStatic
    fun setSizeOrOnlineTimeByPromotion(view: TextView, promotion: Promotion) {
        // The size is shown for a Status other than 3, and the online-time description for Status
        // 3. A null description clears the text.
        if (promotion.Status != 3) {
            try {
                view.text = SizeUtil.getGameSize(promotion.size.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(
                    TAG,
                    "promotion set size or online time failed! ${promotion.appName} has wrong size info: ${promotion.size}"
                )
                view.text = ""
            }
        } else {
            promotion.onlineTimeDesc?.let {
                view.text = it
            } ?: run {
                view.text = ""
            }
        }
    }
    /* promotion page */


    private fun setProgress(
        progressBar: ProgressBar,
        textCurrent: TextView,
        textTotal: TextView,
        current: Long,
        total: Long,
        isDownloading: Boolean = false
    ) {
        // Shared by every download state: fills the bar and the current-size and "/total" texts.
        // When both values are 0 the bar stays visible at 0 and both texts are cleared, so callers
        // that pass 0, 0 get an empty bar.
        if (current == 0L && total == 0L) {
            progressBar.visibility = ProgressBar.VISIBLE
            progressBar.progress = 0
            textCurrent.text = ""
            textTotal.text = ""
            return
        }

        // A zero total with a non-zero current gives 0% rather than dividing by zero. Example: 50
        // MB of 200 MB gives (100 × 50) / 200 = 25.
        val progress: Long = if (total == 0L) 0 else (100 * current) / total
        // Only an active download that reaches exactly 100% switches to the full-progress
        // drawable. The caller sets the drawable first, so this override wins.
        if (isDownloading && progress == 100L) {
            progressBar.progressDrawable = ContextCompat.getDrawable(
                progressBar.context,
                R.drawable.progress_full
            )
        }
        progressBar.visibility = ProgressBar.VISIBLE
        progressBar.progress = progress.toInt()
        textCurrent.text = SizeUtil.getGameSize(current)
        textTotal.text = "/" + SizeUtil.getGameSize(total)
    }


    /**
     * On click, copies the value to the clipboard and shows the toast text from the same data
     * object. The clipboard service is force-unwrapped as in copyNumClick.
     */
    @BindingAdapter("copyText")
    @JvmStatic
    fun copyToClipboard(view: TextView, text: MineContactActivity.CopyData) {
        view.setOnClickListener {
            val cmb =
                it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            cmb!!.text = text.value
            ToastUtils.showShort(text.toast)
        }
    }

    /**
     * Copies the value first, then either launches the target app or only shows the toast, so the
     * clipboard is filled in both cases.
     */
    @BindingAdapter("copyAndOpenWeChat")
    @JvmStatic
    fun copySubscribeAndOpenWeChat(view: TextView, text: MineContactActivity.CopyData) {
        view.setOnClickListener {
            val cmb =
                it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            cmb!!.text = text.value
            // Availability is checked against CoreCenter.context, and the launch goes to an
            // explicit component so the named activity opens directly.
            if (isWeChatAvailable(CoreCenter.context)) {
                val intent = Intent()
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                // The activity is started from CoreCenter.context rather than from the clicked
                // view, and FLAG_ACTIVITY_NEW_TASK is what Android requires when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                CoreCenter.context.startActivity(intent)
            } else {
                ToastUtils.showShort(text.toast)
            }
        }
    }

    /**
     * Chooses between two labels by collapse state. A missing context yields null text.
     */
    @BindingAdapter("setExpandText")
    @JvmStatic
    fun setExpandText(view: TextView, isCollapsed: Boolean) {
        if (isCollapsed)  view.text = view.context?.getString(R.string.coupon_text_14)
        else view.text = view.context?.getString(R.string.coupon_text_15)
    }

    /**
     * Collapsed shows the down arrow and expanded the up arrow, set as the background rather than
     * the image source.
     */
    @BindingAdapter("setExpandImage")
    @JvmStatic
    fun setExpandImage(view: ImageView, isCollapse: Boolean) {
        if (isCollapse) view.setBackgroundResource(R.drawable.down_arrow)
        else view.setBackgroundResource(R.drawable.up_arrow)
    }


    /**
     * Forwards the self-update flag to MineItemVIew's red-dot display.
     */
    @BindingAdapter("setRedDot")
    @JvmStatic
    fun setRedDot(view: MineItemVIew, isSelfUpdate: Boolean) {
        view.setRedDot(isSelfUpdate)
    }
    /**
     * An empty size string shows nothing, and a non-numeric one throws NumberFormatException,
     * which is logged and also clears the text.
     */
    @BindingAdapter("setSize")
    @JvmStatic
    fun setSize(view: TextView, game: GameSpaceGameItem) {
        try {
            view.text = if (game.size.isEmpty()) "" else SizeUtil.getGameSize(game.size.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "set size failed! ${game.appName} has wrong size info: ${game.size}")
            view.text = ""
        }
    }

    /*rank*/
    @BindingAdapter("rankShowFeedIcon")
    @JvmStatic
    fun rankShowFeedIcon(view: ImageView, promotion: Promotion) {
        // Shows the rank feed icon only when the promotion's feed exists and has a non-blank
        // title.
        promotion.feed?.let {
            if (!it.title.isBlank()) {
                view.visibility = View.VISIBLE
            }else view.visibility = View.GONE
        }?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * The elvis fallback runs both when appInfo is null and when its feed is null, because the
     * inner let then returns null through the outer one, so either case hides the icon.
     */
    @BindingAdapter("showFeedIcon")
    @JvmStatic
    fun showFeedIcon(view: ImageView, banner: Banner) {
        banner.appInfo?.let {
            it.feed?.let {
                if (!it.title.isBlank()) {
                    view.visibility = View.VISIBLE
                }else view.visibility = View.GONE
            }
        }?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * A non-blank feed title is shown in the highlight color, and otherwise the promotion's brief
     * in the normal color. With no feed the brief is set without changing the color.
     */
    @BindingAdapter("rankShowNormalOrTitle")
    @JvmStatic
    fun rankShowNormalOrTitle(view: TextView, promotion: Promotion) {
        promotion.feed?.let {
            if (!it.title.isBlank()) {
                view.text = it.title
                view.setTextColor(Color.parseColor("#F1822A"))
            } else {
                view.text = promotion.brief
                view.setTextColor(Color.parseColor("#B2000000"))
            }
        } ?: run {
            view.text = promotion.brief
        }
    }

    /**
     * Banner version of the title adapter. A non-blank feed title is highlighted, and a blank one
     * falls back to the app title in a color chosen by pageConfig.
     */
    @BindingAdapter(value = ["showNormalOrActivityTitle","pageConfig"], requireAll = false)
    @JvmStatic
    fun showNormalOrActivityTitle(view: TextView, banner: Banner, pageConfig: Boolean =false) {
        // Kept in a local so the inner lambda, where it is shadowed by feed, can still read
        // appInfo.title.
        val appInfo = banner.appInfo
        appInfo?.let {
            it.feed?.let { feed ->
                if (!feed.title.isBlank()) {
                    view.text = feed.title
                    view.setTextColor(Color.parseColor("#F1822A"))
                } else {
                    view.text = appInfo.title
                    if (pageConfig){
                        view.setTextColor(Color.parseColor("#B2FFFFFF"))
                    }else{
                        view.setTextColor(Color.parseColor("#B2000000"))
                    }

                }
            } ?: run {
                // With no feed the app title is set but the color is left unchanged; with no
                // appInfo the text is cleared.
                view.text = appInfo.title
            }
        } ?: run {
            view.text = ""
        }

    }


    /**
     * Same title choice as the banner title adapter above but without touching the color, and a
     * null app title becomes an empty string.
     */
    @BindingAdapter("showGameTitle")
    @JvmStatic
    fun showGameTitle(view: TextView, banner: Banner) {
        val appInfo = banner.appInfo
        appInfo?.let {
            it.feed?.let {
                if (!it.title.isBlank()) {
                    view.text = it.title
                } else {
                    view.text = appInfo.title ?: ""
                }
            } ?: run {
                view.text = appInfo.title ?: ""
            }
        } ?: run {
            view.text = ""
        }
    }

    /**
     * Renders up to three gifts as inflated rows, hiding the divider on the last row and showing a
     * VIP badge for gifts with a positive filter level.
     */
    @BindingAdapter("gameWithGifts")
    @JvmStatic
    fun setGameGifts(view: LinearLayout, gameWithGifts: GameWithGifts) {
        // Children are cleared before any null check, so a null or empty gift list leaves the
        // container empty.
        view.removeAllViews()
        gameWithGifts.gifts?.let {
            if (it.isNotEmpty()) {
                // Example: five gifts give three rows, and index 2 is the last of giftList, so
                // only that row's divider is hidden.
                val giftList = it.take(3)
                giftList.forEachIndexed { index, giftLite ->
                    val giftView =
                        View.inflate(view.context, R.layout.layout_item_game_gift, null)
                    val tvTitle = giftView.findViewById<TextView>(R.id.tv_gift_title)
                    tvTitle.text = giftLite.title
                    val tvContent = giftView.findViewById<TextView>(R.id.tv_gift_content)
                    tvContent.text = giftLite.content

                    if (index == giftList.size - 1) {
                        val divideLine = giftView.findViewById<View>(R.id.divide_line)
                        divideLine.visibility = View.GONE
                    }

                    // Both branches set the badge's visibility because each row is freshly
                    // inflated and the layout's default is not assumed.
                    if (giftLite.filterLevel > 0) {
                        val ivVip = giftView.findViewById<ImageView>(R.id.iv_vip)
                        ivVip.visibility = View.VISIBLE
                    } else {
                        val ivVip = giftView.findViewById<ImageView>(R.id.iv_vip)
                        ivVip.visibility = View.GONE
                    }

                    view.addView(giftView)
                }
            }
        }
    }

    /**
     * Adds a category chip for each non-empty name among the first three array entries.
     */
    @BindingAdapter("setGameCategories")
    @JvmStatic
    fun setGameCategories(view: LinearLayout, tags: Array<String>) {
        view.removeAllViews()
        tags.let {
            if (it.isNotEmpty()) {
                // Empty names inside the first three are skipped and not replaced by later
                // entries: ["A", "", "B", "C"] yields chips A and B only.
                it.forEachIndexed { index, categoryName ->
                    if (index < 3 && !TextUtils.isEmpty(categoryName)) {
                        val categoryView = View.inflate(view.context, R.layout.layout_item_game_category, null)
                        val tvCategory = categoryView.findViewById<TextView>(R.id.tv_category)

                        tvCategory.text = categoryName
                        val categoryParams =  LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // LayoutParams margins are in pixels, so these are 5 px on each side, not
                        // density-scaled.
                        categoryParams.leftMargin = 5
                        categoryParams.rightMargin = 5
                        categoryView.layoutParams = categoryParams

                        view.addView(categoryView)
                    }
                }
            }
        }
    }

    /**
     * Resolves the five child views by id on every bind, then sets the progress drawable, progress
     * values and visibilities for the given status. A null status falls to the else branch.
     */
    @BindingAdapter("setDownloadStatus", "task")
    @JvmStatic
    fun setDownloadStatus(view: ConstraintLayout, status: APPStatus?, task: Task) {

        val statusText = view.findViewById<TextView>(R.id.tv_status)
        val currentProgressText = view.findViewById<TextView>(R.id.tv_current)
        val totalProgressText = view.findViewById<TextView>(R.id.tv_total)
        val errorText = view.findViewById<TextView>(R.id.tv_error)
        val progressBar = view.findViewById<ProgressBar>(R.id.download_progress)
        // Counts as connected when either a network is connected or mobile data is enabled; `or`
        // here is the non-short-circuit boolean operator.
        val isConnected = NetworkUtils.isConnected() or NetworkUtils.getMobileDataEnabled()
        // Each branch sets the visibility of all text views it shows or hides, because a recycled
        // row may arrive from any previous state.
        when (status) {
            //connecting
            is APPStatus.Connecting -> {
                setProgress(
                    progressBar,
                    currentProgressText,
                    totalProgressText,
                    status.sofar,
                    status.total
                )
                statusText.visibility = View.GONE
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
                errorText.visibility = View.GONE
            }
            //waiting
            is APPStatus.Waiting -> {
                // The paused drawable is set before setProgress so the progress values land on the
                // waiting style. The waiting label then overwrites the current-size text, and the
                // total is cleared.
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.pause_progress)
                statusText.visibility = View.GONE
                setProgress(
                    progressBar,
                    currentProgressText,
                    totalProgressText,
                    status.sofar,
                    status.total
                )
                currentProgressText.text = view.context.getString(R.string.waiting)
                totalProgressText.text = ""
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
                errorText.visibility = View.GONE

            }
            //installing
            is APPStatus.Installing -> {
                // Installing uses the full-progress drawable no matter what percentage setProgress
                // computes.
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.progress_full)
                setProgress(
                    progressBar,
                    currentProgressText,
                    totalProgressText,
                    status.sofar,
                    status.total
                )
                statusText.visibility = View.GONE
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
                errorText.visibility = View.GONE
            }
            //downloading
            is APPStatus.Downloading -> {
                // Only this state passes isDownloading true, so reaching 100% swaps in the full
                // drawable; the status text shows the download speed.
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.shape_progress_drawable)
                setProgress(
                    progressBar, currentProgressText, totalProgressText, status.sofar, status.total, true
                )
                statusText.visibility = View.VISIBLE
                statusText.text = status.speed
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
                errorText.visibility = View.GONE
            }
            //pause
            is APPStatus.Paused -> {
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.pause_progress)
                setProgress(
                    progressBar,
                    currentProgressText,
                    totalProgressText,
                    status.sofar,
                    status.total
                )

                // Pause reasons 5, 6, 7, 8 and 10 each get their own text. Reasons 10 and 6 depend
                // on connectivity, and any other reason writes the download-failed text into the
                // error view.
                if (status.pauseReason == 5) {
                    statusText.text = view.context.getString(R.string.download_status_paused)
                } else if (status.pauseReason == 10) {
                    if (!isConnected) {
                        statusText.text =
                            view.context.getString(R.string.waiting_network_connection)
                    } else {
                        errorText.text = view.context.getString(R.string.network_error)
                    }
                } else if (status.pauseReason == 6) {
                    if (!isConnected) {
                        statusText.text =
                            view.context.getString(R.string.waiting_network_connection)
                    } else {
                        statusText.text =
                            view.context.getString(R.string.waiting_wifi)
                    }
                } else if (status.pauseReason == 7) {
                    statusText.text =
                        view.context.getString(R.string.insufficient_storage)
                } else if (status.pauseReason == 8) {
                    errorText.text = view.context.getString(R.string.network_error)
                } else {
                    errorText.text = view.context.getString(R.string.download_failed)
                }
                // Picks which view shows. Reason 99, reason 8, and reason 10 while connected show
                // only the error view; every other reason shows the status and size texts and
                // hides the error view.
                if (status.pauseReason != 99 && (status.pauseReason != 10 || !isConnected) && status.pauseReason != 8) {
                    statusText.visibility = View.VISIBLE
                    currentProgressText.visibility = View.VISIBLE
                    totalProgressText.visibility = View.VISIBLE
                    errorText.visibility = View.GONE
                } else {
                    statusText.visibility = View.GONE
                    currentProgressText.visibility = View.GONE
                    totalProgressText.visibility = View.GONE
                    errorText.visibility = View.VISIBLE
                }
            }
            is APPStatus.WaitingWiFi -> {
                // Waiting for Wi-Fi keeps the progress and, like pause reason 6, shows the
                // waiting-for-connection text when offline and the waiting-for-Wi-Fi text
                // otherwise.
                setProgress(
                    progressBar, currentProgressText, totalProgressText, status.sofar, status.total
                )
                statusText.visibility = View.VISIBLE
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
                errorText.visibility = View.GONE
                if (!isConnected) {
                    statusText.text =
                        view.context.getString(R.string.waiting_network_connection)
                } else {
                    statusText.text =
                        view.context.getString(R.string.waiting_wifi)
                }
            }
            is APPStatus.Updated -> {
                // The progress is reset with 0, 0, which leaves an empty bar and cleared size
                // texts before the outcome is chosen.
                setProgress(
                    progressBar, currentProgressText, totalProgressText, 0, 0
                )
                // Status 0 shows the emptied status and size views.
                if (status.status == 0) {
                    statusText.visibility = View.VISIBLE
                    currentProgressText.visibility = View.VISIBLE
                    totalProgressText.visibility = View.VISIBLE
                    errorText.visibility = View.GONE
                } else if (task.callbackCode == 7 || status.status == -108) {
                    progressBar.visibility = View.GONE
                    currentProgressText.text =
                        view.context.getString(R.string.app_running_click_install)
                    totalProgressText.visibility = View.GONE
                    errorText.visibility = View.GONE
                } else {
                    statusText.visibility = View.GONE
                    currentProgressText.visibility = View.GONE
                    totalProgressText.visibility = View.GONE
                    errorText.visibility = View.VISIBLE
                    errorText.text = view.context.getString(R.string.app_install_failed)
                }
            }
            is APPStatus.WaitingInstall -> {
                // Uses the full-progress drawable and shows the size texts while the status and
                // error views stay hidden.
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(view.context, R.drawable.progress_full)
                setProgress(
                    progressBar,
                    currentProgressText,
                    totalProgressText,
                    status.sofar,
                    status.total
                )
                statusText.visibility = View.GONE
                errorText.visibility = View.GONE
                currentProgressText.visibility = View.VISIBLE
                totalProgressText.visibility = View.VISIBLE
            }
            else -> {
                // Covers null and any other status. Callback code 7 shows the click-to-install
                // text, and everything else resets to an empty bar with the size views visible.
                when {
                    task.callbackCode == 7  -> {
                        progressBar.visibility = View.GONE
                        currentProgressText.text =
                            view.context.getString(R.string.app_running_click_install)
                        totalProgressText.visibility = View.GONE
                        errorText.visibility = View.GONE
                    }
                    else -> {
                        setProgress(progressBar, currentProgressText, totalProgressText, 0, 0)
                        statusText.visibility = View.GONE
                        currentProgressText.visibility = View.VISIBLE
                        totalProgressText.visibility = View.VISIBLE
                        errorText.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * With requireAll false an omitted attribute arrives as null. The associate row is visible
     * only when neither a game nor a sub-info is bound.
     */
    @BindingAdapter(
        value = ["associateVisibilityGameLitter", "associateVisibilitySubInfo"],
        requireAll = false
    )
    @JvmStatic
    fun setEditorAssociateVisibility(view: LinearLayout, gameLitter: GameLitter?, subInfo: SubInfo?) {
        // Exact inverse of setEditorRelateVisibility, so exactly one of the two views is visible
        // for any pair of inputs.
        view.visibility = if (null == gameLitter && null == subInfo) View.VISIBLE else View.GONE
    }

    /**
     * The relate view is visible once at least one of the two objects is present.
     */
    @BindingAdapter(
        value = ["relateVisibilityGameLitter", "relateVisibilitySubInfo"],
        requireAll = false
    )
    @JvmStatic
    fun setEditorRelateVisibility(view: ConstraintLayout, gameLitter: GameLitter?, subInfo: SubInfo?) {
        view.visibility = if (gameLitter == null && subInfo == null) View.GONE else View.VISIBLE
    }

    /**
     * Prefers the game's icon, then the sub-info's icon, and falls back to the core module's
     * default icon when both are null.
     */
    @BindingAdapter(
        value = ["relateGameIcon", "relateCircleIcon"],
        requireAll = false
    )
    @JvmStatic
    fun setEditorRelateGameIcon(view: ImageView, gameLitter: GameLitter?, subInfo: SubInfo?) {
        // The elvis chain moves on to subInfo only when the gameLitter let yields null, which
        // happens when gameLitter itself is null.
        gameLitter?.let {
            loadNormalAppIcon(view, it.appIcon)
        }?: subInfo?.let {
            loadNormalAppIcon(view, it.iconUrl)
        }?: run {
            view.setImageResource(com.mivarex.bsamagent.core.R.drawable.ic_icon_default)
        }
    }

    /**
     * Same preference order as the icon adapter: the game's name, then the sub-info's title, then
     * empty text.
     */
    @BindingAdapter(
        value = ["relateGameName", "relateCircleName"],
        requireAll = false
    )
    @JvmStatic
    fun setEditorRelateGameName(view: TextView, gameLitter: GameLitter?, subInfo: SubInfo?) {
        // A property assignment inside let yields Unit, which is non-null, so a present gameLitter
        // stops the chain even when its name is null.
        gameLitter?.let {
            view.text = it.appName
        }?: subInfo?.let {
            view.text = it.title
        } ?: run {
            view.text = ""
        }
    }


}
