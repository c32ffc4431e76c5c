/*
 * Declares the typed handle for the received-coupon item layout. It holds two final TextView
 * references set once in the constructor, plus a bindable Coupon slot that a subclass's setCoupon
 * fills. Its static inflate and bind entry points complete the handle. The overloads without a
 * component fetch DataBindingUtil's default and pass it on. The component-taking forms call
 * inflateInternal or bind with R.layout.layout_coupon_received_item.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Coupon;

/**
 * Binding for R.layout.layout_coupon_received_item: the 2 views with ids and 1 bindable variable.
 */
public abstract class LayoutCouponReceivedItemBinding extends ViewDataBinding {
  /**
   * Taken from the constructor argument and final, so the reference never changes after
   * construction and callers can use it without a lookup.
   */
  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponValue;

  @Bindable
  protected Coupon mCoupon;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the two views arrive already resolved by
   * the subclass, name first and value second.
   */
  protected LayoutCouponReceivedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCouponName,
      TextView tvCouponValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
  }

  /**
   * Abstract so the subclass can store the coupon, mark it dirty and schedule a rebind; getCoupon
   * returns null until this has been called.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * root may be null; the inflated views join root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutCouponReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_coupon_received_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCouponReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponReceivedItemBinding>inflateInternal(inflater, R.layout.layout_coupon_received_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCouponReceivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_coupon_received_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCouponReceivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponReceivedItemBinding>inflateInternal(inflater, R.layout.layout_coupon_received_item, null, false, component);
  }

  /**
   * The two-argument form casts its result, so the view must be the root of a
   * layout_coupon_received_item layout.
   */
  public static LayoutCouponReceivedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCouponReceivedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCouponReceivedItemBinding)bind(component, view, R.layout.layout_coupon_received_item);
  }
}
