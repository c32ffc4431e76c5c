/*
 * Gives typed access to the views of the expired_coupon_app_fragment layout, a LoadingLayout and a
 * RecyclerView, through final fields. Every static inflate or bind entry point passes this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and then delegate to the deprecated
 * versions that take one.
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

public abstract class ExpiredCouponAppFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout couponLoading;

  @NonNull
  public final RecyclerView expiredCouponRecyclerView;

  /**
   * Each field is set once here from a view already found in the inflated tree; the concrete
   * subclass decides which view goes to which parameter.
   */
  protected ExpiredCouponAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout couponLoading, RecyclerView expiredCouponRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLoading = couponLoading;
    this.expiredCouponRecyclerView = expiredCouponRecyclerView;
  }

  @NonNull
  public static ExpiredCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpiredCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpiredCouponAppFragmentBinding>inflateInternal(inflater, R.layout.expired_coupon_app_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExpiredCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpiredCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ExpiredCouponAppFragmentBinding>inflateInternal(inflater, R.layout.expired_coupon_app_fragment, null, false, component);
  }

  @NonNull
  public static ExpiredCouponAppFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpiredCouponAppFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated instead of inflating a new one; the cast assumes the
    // view is the root of expired_coupon_app_fragment.
    return (ExpiredCouponAppFragmentBinding)bind(component, view, R.layout.expired_coupon_app_fragment);
  }
}
