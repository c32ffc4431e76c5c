package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.CouponMine;
import com.mivarex.bsamagent.detail.R;

/**
 * Base binding for one owned-coupon row. It exposes name, time, game icon and receive views, plus
 * one bindable couponMine.
 */
public abstract class LayoutCouponMineItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponTime;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvReceive;

  /**
   * Null until setCouponMine is called.
   */
  @Bindable
  protected CouponMine mCouponMine;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected LayoutCouponMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponName, TextView couponTime, AppCompatImageView ivGameIcon, TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponName = couponName;
    this.couponTime = couponTime;
    this.ivGameIcon = ivGameIcon;
    this.tvReceive = tvReceive;
  }

  public abstract void setCouponMine(@Nullable CouponMine couponMine);

  @Nullable
  public CouponMine getCouponMine() {
    return mCouponMine;
  }

  @NonNull
  public static LayoutCouponMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil has set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  @NonNull
  public static LayoutCouponMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<LayoutCouponMineItemBinding>inflateInternal(inflater, R.layout.layout_coupon_mine_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCouponMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  @NonNull
  public static LayoutCouponMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent.
    return ViewDataBinding.<LayoutCouponMineItemBinding>inflateInternal(inflater, R.layout.layout_coupon_mine_item, null, false, component);
  }

  public static LayoutCouponMineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  public static LayoutCouponMineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_coupon_mine_item for this cast to hold.
    return (LayoutCouponMineItemBinding)bind(component, view, R.layout.layout_coupon_mine_item);
  }
}
