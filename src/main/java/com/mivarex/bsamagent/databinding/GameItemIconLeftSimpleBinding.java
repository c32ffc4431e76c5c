/*
 * Declares the binding type for the game_item_icon_left_simple layout: references to five of its
 * views, four bindable variables with getters, and abstract setters that a concrete binding fills
 * in. The static inflate methods create a binding by inflating that layout, and bind attaches one
 * to an already inflated view. The overloads without a component use DataBindingUtil's default
 * component.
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
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemIconLeftSimpleBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvTag;

  /**
   * Bindable variables written by the subclass setters; the getters return the stored reference as
   * is, which is null until set.
   */
  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected Boolean mPageConfig;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks.
   */
  protected GameItemIconLeftSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, AppCompatImageView ivGameIcon,
      TextView tvGameDesc, TextView tvGameTitle, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTitle = tvGameTitle;
    this.tvTag = tvTag;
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
  public static GameItemIconLeftSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconLeftSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemIconLeftSimpleBinding>inflateInternal(inflater, R.layout.game_item_icon_left_simple, null, false, component);
  }

  @NonNull
  public static GameItemIconLeftSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent with attachToRoot false gives the root that parent's layout
    // params while leaving the adding to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconLeftSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemIconLeftSimpleBinding>inflateInternal(inflater, R.layout.game_item_icon_left_simple, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from game_item_icon_left_simple instead of inflating a new
   * one.
   */
  public static GameItemIconLeftSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemIconLeftSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the layout-specific bind is cast to this type.
    return (GameItemIconLeftSimpleBinding)bind(component, view, R.layout.game_item_icon_left_simple);
  }
}
