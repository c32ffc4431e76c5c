/*
 * Styles coupon views through Android data-binding adapters, which the binding framework calls
 * whenever a layout's bound coupon values change. The methods read either a whole Coupon or its
 * loose type and state fields. From these they pick a background drawable and text colour, most
 * often by testing the type against the VIP constants. They also turn the stored amount and
 * discount numbers into display strings by dividing them down.
 */
package com.mivarex.bsamagent.detail.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.detail.R

object CouponItemAdapter {
    @BindingAdapter("couponBg")
    @JvmStatic
    fun updateCouponBackground(ll: LinearLayout, coupon: Coupon?) {
        // A null coupon leaves the background unchanged, so a recycled view keeps whatever
        // drawable it already had.
        coupon?.let {
            if (coupon.getUsed()) {
                // Both VIP constants count as VIP here, and a used VIP coupon gets its own
                // used-tip drawable rather than the shared used background.
                if (coupon.RxType == Coupon.VIP_COUPON_TYPE || coupon.RxType == Coupon.VIP_PUSH_COUPON_TYPE)
                    ll.background = ll.context.getDrawable(R.drawable.bg_svg_vip_coupon_used_tip)
                else
                    ll.background = ll.context.getDrawable(R.drawable.bg_used_coupon)
            } else {
                if (coupon.RxType == Coupon.VIP_COUPON_TYPE || coupon.RxType == Coupon.VIP_PUSH_COUPON_TYPE)
                    ll.background = ll.context.getDrawable(R.drawable.bg_vip_coupon_bg)
                else
                    ll.background = ll.context.getDrawable(R.drawable.bg_normal_coupon)
            }
        }
    }

    @BindingAdapter("isReceive", "rxType")
    @JvmStatic
    fun upgradeReceiveText(view: TextView, isReceive: Boolean, rxType: Int) {
        // Both attribute names are required together, because requireAll defaults to true for
        // BindingAdapter. The text follows the received state, and the colours follow the type.
        if (isReceive) {
            view.text = view.context.getString(R.string.coupon_text_3)
            // Only VIP_COUPON_TYPE takes the VIP styling in this method. VIP_PUSH_COUPON_TYPE
            // falls to the ordinary colours here, unlike in the background and use-button
            // adapters.
            if (rxType == Coupon.VIP_COUPON_TYPE) {
                view.setTextColor(view.context.getColor(R.color.bg_use_vip_coupon_color))
                view.setBackgroundResource(R.drawable.bg_vip_coupon_use)
            } else {
                view.setTextColor(view.context.getColor(R.color.bg_with_use_coupon_color))
                view.setBackgroundResource(R.drawable.bg_with_use_coupon)
            }
        } else {
            view.text = view.context.getString(R.string.coupon_text_4)
            if (rxType == Coupon.VIP_COUPON_TYPE) {
                view.setTextColor(view.context.getColor(R.color.bg_use_vip_coupon_color))
                view.setBackgroundResource(R.drawable.bg_vip_coupon_use)
            } else {
                view.setTextColor(view.context.getColor(R.color.bg_with_receive_coupon_color))
                view.setBackgroundResource(R.drawable.bg_with_receive_coupon)
            }
        }
    }

    @BindingAdapter("couponRule")
    @JvmStatic
    fun updateCouponRule(view: TextView, coupon: Coupon?) {
        coupon?.run {
            // Rule type 1 formats CouponAmount divided by 100 into the string resource. Any other
            // rule type shows one fixed string with no amount.
            if (coupon.CouponRuleType == 1) {
                view.text = view.context.getString(R.string.coupon_text_25, coupon.CouponAmount / 100)
            } else {
                view.text = view.context.getString(R.string.coupon_text_24)
            }
        }
    }

    @BindingAdapter("discount")
    @JvmStatic
    fun updateDiscountText(view: TextView, coupon: Coupon?) {
        coupon?.run {
            var cs = (coupon.CouponDiscount / 100f).toString()
            // Use type 1 divides by 10, and any other use type divides by 100 as a float. For
            // example, 1250 with a non-1 use type gives "12.5".
            if (coupon.CouponUseType == 1){
                cs = (coupon.CouponDiscount / 10).toString()
            }else{
                cs = (coupon.CouponDiscount / 100f).toString()
            }
            // Trimming runs only when the text has a dot after its first character. This keeps
            // whole-number text such as "80" from losing its zero. Float text such as "12.0" first
            // loses its trailing zeros, giving "12.", and then its dangling dot, giving "12".
            if (cs.indexOf(".") > 0) {
                cs = cs.replace("0+?$".toRegex(), "")
                cs = cs.replace("[.]$".toRegex(), "")
            }
            view.text = cs
        }
    }

    @BindingAdapter("upgradeCanUseCouponBtn")
    @JvmStatic
    fun upgradeCanUseCouponBtn(view: TextView, rxType: Int) {
        // Both VIP constants get the VIP button look, and every other type gets the normal
        // use-button look.
        if (rxType == Coupon.VIP_COUPON_TYPE || rxType == Coupon.VIP_PUSH_COUPON_TYPE) {
            view.setTextColor(view.context.getColor(R.color.bg_use_vip_coupon_color))
            view.setBackgroundResource(R.drawable.bg_vip_coupon_use)
        } else {
            view.setTextColor(view.context.getColor(R.color.bg_with_use_coupon_color))
            view.setBackgroundResource(R.drawable.bg_with_use_coupon)
        }
    }
}
