/*
 * Gives typed access to the layout_coupon_available_item layout. It holds six view references,
 * fixed in the constructor, and a bindable Coupon that subclasses store through setCoupon and
 * getCoupon returns. An instance comes either from inflating the layout or from binding a view
 * that is already inflated, and both routes go through ViewDataBinding. Overloads without a
 * component pass DataBindingUtil's default component on.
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

public abstract class LayoutCouponAvailableItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponItemCanUse;

  @NonNull
  public final LinearLayout llCouponTime;

  @NonNull
  public final TextView tvCouponUseRange;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUse;

  @Bindable
  protected Coupon mCoupon;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected LayoutCouponAvailableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponItemCanUse, LinearLayout llCouponTime, TextView tvCouponUseRange,
      TextView tvCouponValue, TextView tvTime, TextView tvUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponItemCanUse = couponItemCanUse;
    this.llCouponTime = llCouponTime;
    this.tvCouponUseRange = tvCouponUseRange;
    this.tvCouponValue = tvCouponValue;
    this.tvTime = tvTime;
    this.tvUse = tvUse;
  }

  /**
   * LayoutCouponAvailableItemBindingImpl stores the coupon in mCoupon, marks it dirty and
   * schedules a rebind; null is accepted.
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
  public static LayoutCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponAvailableItemBinding>inflateInternal(inflater, R.layout.layout_coupon_available_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static LayoutCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponAvailableItemBinding>inflateInternal(inflater, R.layout.layout_coupon_available_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_coupon_available_item, using the default binding
   * component.
   */
  @NonNull
  public static LayoutCouponAvailableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCouponAvailableItemBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (LayoutCouponAvailableItemBinding)bind(component, view, R.layout.layout_coupon_available_item);
  }
}
