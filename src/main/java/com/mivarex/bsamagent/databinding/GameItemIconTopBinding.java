/*
 * Declares the binding for the icon-on-top game item layout: it holds typed references to that
 * layout's views and its four bindable variables, leaves the setters to a subclass that refreshes
 * the views, and provides static inflate and bind factories for the layout resource.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemIconTopBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final FrameLayout flIconContent;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * The four variables are protected so the implementing subclass can write them in its setters;
   * the getters below only return them and may return null.
   */
  @Bindable
  protected Boolean mPageConfig;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the view arguments
   * arrive already cast from the mapped bindings array.
   */
  protected GameItemIconTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, FrameLayout flIconContent, ImageView ivGameIcon,
      TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.flIconContent = flIconContent;
    this.ivGameIcon = ivGameIcon;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setPageConfig(@Nullable Boolean PageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setBannerItem(@Nullable BannerModel BannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter OnClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Passes the DataBindingUtil default component to the overload that takes a component.
   */
  @NonNull
  public static GameItemIconTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemIconTopBinding>inflateInternal(inflater, R.layout.game_item_icon_top, root, attachToRoot, component);
  }

  /**
   * With no parent given, the layout is inflated detached: root is null and attachToRoot is false.
   */
  @NonNull
  public static GameItemIconTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemIconTopBinding>inflateInternal(inflater, R.layout.game_item_icon_top, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_item_icon_top, using the default component.
   */
  public static GameItemIconTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemIconTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemIconTopBinding)bind(component, view, R.layout.game_item_icon_top);
  }
}
