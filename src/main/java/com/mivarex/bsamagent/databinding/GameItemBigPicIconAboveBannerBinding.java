/*
 * Describes a banner card with a large picture, an app icon, title, category and size texts and a
 * progress button. It exposes those views plus three bindable inputs: the banner model, an
 * analytics entity and a click handler. Getters here return the stored fields, while the setters
 * are abstract so the concrete class can mark the matching dirty bit and schedule a rebind after
 * storing the value. The static inflate and bind overloads resolve the concrete class through the
 * game_item_big_pic_icon_above_banner layout id, forwarding the default component when none is
 * given.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class GameItemBigPicIconAboveBannerBinding extends ViewDataBinding {
  public final CommonProgressButton button;

  public final ImageView ivGameIcon;

  public final ImageView ivPic;

  public final TextView tvCategory;

  public final TextView tvSize;

  public final TextView tvTitle;

  /**
   * Read when the card refreshes its texts and images, and read again when either click fires.
   */
  @Bindable
  protected BannerModel mBannerItem;

  /**
   * Passed unchanged to the click handler on each click; it drives no view update.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * If this is null at click time, taps on the card and on the button do nothing.
   */
  @Bindable
  protected OnClickAdapter mOnClick;

  protected GameItemBigPicIconAboveBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, ImageView ivGameIcon, ImageView ivPic,
      TextView tvCategory, TextView tvSize, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.ivPic = ivPic;
    this.tvCategory = tvCategory;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementing class stores the model, starts observing it, flags it dirty and requests a
   * rebind instead of touching views directly.
   */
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

  @NonNull
  public static GameItemBigPicIconAboveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemBigPicIconAboveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemBigPicIconAboveBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_icon_above_banner, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemBigPicIconAboveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemBigPicIconAboveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemBigPicIconAboveBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_icon_above_banner, null, false, component);
  }

  public static GameItemBigPicIconAboveBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemBigPicIconAboveBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds when the view's layout maps to this binding type.
    return (GameItemBigPicIconAboveBannerBinding)bind(component, view, R.layout.game_item_big_pic_icon_above_banner);
  }
}
