/*
 * Declares the binding type for the used-coupon fragment layout, holding its LoadingLayout and
 * RecyclerView as public final fields that the Impl subclass fills once. The static inflate and
 * bind overloads are the entry points. Each form without a component argument passes
 * DataBindingUtil's default component to the matching form that takes one. That form then calls
 * the library with R.layout.used_coupon_app_fragment and casts the result to this type.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.used_coupon_app_fragment: the 2 views with ids.
 */
public abstract class UsedCouponAppFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout couponLoading;

  @NonNull
  public final RecyclerView usedCouponRecyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding listens to, and
   * the Impl subclass passes 0.
   */
  protected UsedCouponAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout couponLoading,
      RecyclerView usedCouponRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLoading = couponLoading;
    this.usedCouponRecyclerView = usedCouponRecyclerView;
  }

  @NonNull
  public static UsedCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument form, so every inflation path with a parent ends in one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.used_coupon_app_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UsedCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsedCouponAppFragmentBinding>inflateInternal(inflater, R.layout.used_coupon_app_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UsedCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.used_coupon_app_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UsedCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add the
    // root view to a container itself.
    return ViewDataBinding.<UsedCouponAppFragmentBinding>inflateInternal(inflater, R.layout.used_coupon_app_fragment, null, false, component);
  }

  public static UsedCouponAppFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UsedCouponAppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from used_coupon_app_fragment, because the library's result
    // is cast straight to this type.
    return (UsedCouponAppFragmentBinding)bind(component, view, R.layout.used_coupon_app_fragment);
  }
}
