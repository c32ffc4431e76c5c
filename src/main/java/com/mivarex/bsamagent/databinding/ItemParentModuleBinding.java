/*
 * Gives typed access to the item_parent_module layout: a tab strip, a title, a "more" title and a
 * custom pager. It also holds three bindable values, a Home, an analytics entity and a click
 * adapter. The inflate overloads create the view tree from that layout and return this binding,
 * and bind wraps a view tree already inflated from it. The setters are left abstract for a
 * concrete subclass, and the getters return whatever that subclass last stored.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Home;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ItemParentModuleBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleMore;

  @NonNull
  public final CustomViewPager vpParentModule;

  /**
   * Source of the two title strings when the row is bound.
   */
  @Bindable
  protected Home mHome;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Receives the four views already found in the inflated tree; the count says how many observable
   * objects the binding may register.
   */
  protected ItemParentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, AppCompatTextView tvTitle, AppCompatTextView tvTitleMore,
      CustomViewPager vpParentModule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.tvTitleMore = tvTitleMore;
    this.vpParentModule = vpParentModule;
  }

  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false, an adapter can add the row itself later while still taking layout
   * parameters from root.
   */
  @NonNull
  public static ItemParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleBinding>inflateInternal(inflater, R.layout.item_parent_module, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent or container layout parameters.
   */
  @NonNull
  public static ItemParentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleBinding>inflateInternal(inflater, R.layout.item_parent_module, null, false, component);
  }

  /**
   * Use this on a view already inflated from item_parent_module.
   */
  public static ItemParentModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemParentModuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemParentModuleBinding)bind(component, view, R.layout.item_parent_module);
  }
}
