/*
 * Declares the views and inputs for a banner card that shows a single image, with the same three
 * bindable values as the icon-above-banner card: a banner model, an analytics entity and a click
 * handler. Getters return the stored fields, and setters are abstract so a concrete class can
 * record the change and schedule a rebind. The static factories resolve the concrete binding from
 * the game_item_big_pic_pure_banner layout id, using DataBindingUtil's default component when none
 * is given.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemBigPicPureBannerBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Only the image view is kept as a field; the subclass supplies it from its lookup of the
   * inflated views.
   */
  protected GameItemBigPicPureBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  /**
   * Returns whatever was last stored, possibly null; nothing is read back from the view.
   */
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
  public static GameItemBigPicPureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemBigPicPureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The optional parent and attach flag go to the inflater, so with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<GameItemBigPicPureBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_pure_banner, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemBigPicPureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemBigPicPureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemBigPicPureBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_pure_banner, null, false, component);
  }

  public static GameItemBigPicPureBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemBigPicPureBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view's layout must map to this binding type.
    return (GameItemBigPicPureBannerBinding)bind(component, view, R.layout.game_item_big_pic_pure_banner);
  }
}
