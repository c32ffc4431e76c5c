/*
 * Declares the typed handle for the used-coupon item layout. It keeps final references to a name
 * TextView and a value TextView, plus a bindable Coupon slot that a subclass's setCoupon fills.
 * Its static inflate and bind methods build or wrap the view tree. Calls without a component pass
 * DataBindingUtil's default to the overloads that call inflateInternal or bind with
 * R.layout.layout_coupon_used_item.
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
 * Binding for R.layout.layout_coupon_used_item: the 2 views with ids and 1 bindable variable.
 */
public abstract class LayoutCouponUsedItemBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor and final, so it always points at the view passed in at
   * construction.
   */
  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponValue;

  @Bindable
  protected Coupon mCoupon;

  /**
   * The view arguments come in name-then-value order; the subclass must pass them that way,
   * because both are plain TextViews and a swap would still compile.
   */
  protected LayoutCouponUsedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCouponName,
      TextView tvCouponValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
  }

  /**
   * Left abstract; the subclass stores the coupon and schedules a rebind, and getCoupon returns
   * null until then.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static LayoutCouponUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_coupon_used_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCouponUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponUsedItemBinding>inflateInternal(inflater, R.layout.layout_coupon_used_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCouponUsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_coupon_used_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCouponUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponUsedItemBinding>inflateInternal(inflater, R.layout.layout_coupon_used_item, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the two-argument form expects a
   * layout_coupon_used_item root.
   */
  public static LayoutCouponUsedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCouponUsedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCouponUsedItemBinding)bind(component, view, R.layout.layout_coupon_used_item);
  }
}
