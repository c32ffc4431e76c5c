/*
 * Declares the coupon-management layout's three id'd views, two bindable variables (a Coupon and a
 * BenefitsViewModel), and the static factories that inflate or bind the layout. The setters are
 * abstract so the concrete binding can record which variable changed and schedule a rebind. The
 * getters read the protected fields that those setters write. Inflate overloads without a
 * component pass DataBindingUtil's default component to their deprecated siblings, which call
 * inflateInternal with R.layout.fragment_coupon_manage.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Coupon;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.welfare.BenefitsViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.fragment_coupon_manage: the 3 views with ids and 2 bindable variables.
 */
public abstract class FragmentCouponManageBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected Coupon mData;

  /**
   * Also null until set; its generated id is BR.model.
   */
  @Bindable
  protected BenefitsViewModel mModel;

  protected FragmentCouponManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingView,
      MonitorRecyclerView recycler,
      SmartRefreshLayout refreshLayout) {
    // The subclass passes 0 local fields, so neither variable is watched for internal changes;
    // only a setter call marks it dirty.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations must store into mData so that getData returns the new value.
   */
  public abstract void setData(@Nullable Coupon data);

  @Nullable
  public Coupon getData() {
    // Returns whatever was last set, possibly null, and has no side effects.
    return mData;
  }

  public abstract void setModel(@Nullable BenefitsViewModel model);

  @Nullable
  public BenefitsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentCouponManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_manage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCouponManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class of the result is chosen from the layout id, not from the type argument.
    return ViewDataBinding.<FragmentCouponManageBinding>inflateInternal(inflater, R.layout.fragment_coupon_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_manage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCouponManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponManageBinding>inflateInternal(inflater, R.layout.fragment_coupon_manage, null, false, component);
  }

  public static FragmentCouponManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCouponManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.fragment_coupon_manage.
    return (FragmentCouponManageBinding)bind(component, view, R.layout.fragment_coupon_manage);
  }
}
