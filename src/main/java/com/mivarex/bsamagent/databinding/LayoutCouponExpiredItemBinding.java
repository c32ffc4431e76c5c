/*
 * Gives typed access to the layout_coupon_expired_item layout. It holds five view references,
 * fixed in the constructor, and a bindable Coupon that subclasses store through setCoupon and
 * getCoupon returns. Instances come from inflating the layout or binding an existing view through
 * ViewDataBinding. Overloads without a component fall back to DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Coupon;

public abstract class LayoutCouponExpiredItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponItemExpired;

  @NonNull
  public final LinearLayout llCouponTime;

  @NonNull
  public final TextView tvCouponUseRange;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Coupon mCoupon;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected LayoutCouponExpiredItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponItemExpired, LinearLayout llCouponTime, TextView tvCouponUseRange,
      TextView tvCouponValue, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponItemExpired = couponItemExpired;
    this.llCouponTime = llCouponTime;
    this.tvCouponUseRange = tvCouponUseRange;
    this.tvCouponValue = tvCouponValue;
    this.tvTime = tvTime;
  }

  /**
   * LayoutCouponExpiredItemBindingImpl stores the coupon in mCoupon, marks it dirty and schedules
   * a rebind; null is accepted.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static LayoutCouponExpiredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponExpiredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponExpiredItemBinding>inflateInternal(inflater, R.layout.layout_coupon_expired_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static LayoutCouponExpiredItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponExpiredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponExpiredItemBinding>inflateInternal(inflater, R.layout.layout_coupon_expired_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_coupon_expired_item, using the default binding
   * component.
   */
  @NonNull
  public static LayoutCouponExpiredItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCouponExpiredItemBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (LayoutCouponExpiredItemBinding)bind(component, view, R.layout.layout_coupon_expired_item);
  }
}
