/*
 * Defines the typed binding for the game_item_video layout: nine view references fixed at
 * construction, and four variables (banner model, analytics entity, click adapter, page flag) with
 * getters and abstract setters. Static inflate and bind methods create instances. The overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvReservations;

  /**
   * The variable fields are protected so that an implementing setter can write them. Each getter
   * returns the last value written, which is null until one is set.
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
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass can
   * register.
   */
  protected GameItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, ImageView ivCover, AppCompatImageView ivIcon,
      ImageView ivPlayer, FrameLayout playerContainer, TextView tvGameDesc, TextView tvGameTitle,
      TextView tvOnlineTime, TextView tvReservations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivPlayer = ivPlayer;
    this.playerContainer = playerContainer;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTitle = tvGameTitle;
    this.tvOnlineTime = tvOnlineTime;
    this.tvReservations = tvReservations;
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
  public static GameItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated row joins root depends on attachToRoot, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates game_item_video with the given component, and the result is typed by the generic
    // argument rather than by a cast.
    return ViewDataBinding.<GameItemVideoBinding>inflateInternal(inflater, R.layout.game_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is returned detached, and LayoutInflater
    // ignores its root layout parameters.
    return ViewDataBinding.<GameItemVideoBinding>inflateInternal(inflater, R.layout.game_item_video, null, false, component);
  }

  public static GameItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, passing the game_item_video layout id, and casts the
    // result to this type.
    return (GameItemVideoBinding)bind(component, view, R.layout.game_item_video);
  }
}
