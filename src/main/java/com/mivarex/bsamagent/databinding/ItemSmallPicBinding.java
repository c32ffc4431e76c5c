/*
 * Declares the public shape of the small picture item binding: its two id'd views (icon and
 * title), four bindable variables exposed by getters, and static factories that inflate or attach
 * the item_small_pic layout. Every setter is abstract, so the subclass decides which views a new
 * value marks for rebinding. The factories without a component argument pass DataBindingUtil's
 * default component to their counterparts, which hand the layout id to ViewDataBinding.
 */
package com.mivarex.bsamagent.databinding;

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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class ItemSmallPicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Boxed so it can be null; the implementation unboxes null as false.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for the subclass.
   */
  protected ItemSmallPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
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

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @NonNull
  public static ItemSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_small_pic, attaching it to root only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.<ItemSmallPicBinding>inflateInternal(inflater, R.layout.item_small_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<ItemSmallPicBinding>inflateInternal(inflater, R.layout.item_small_pic, null, false, component);
  }

  @NonNull
  public static ItemSmallPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSmallPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_small_pic.
    return (ItemSmallPicBinding)bind(component, view, R.layout.item_small_pic);
  }
}
