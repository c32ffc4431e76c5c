/*
 * Declares the view handles and two bindable variables, a BannerModel item and an analytics
 * exposure-click entity, for the post_item_multiple_pic layout. Callers get an instance through
 * inflate or bind, then set bannerItem and param. The abstract setters leave change tracking and
 * view updates to the concrete subclass, and the getters return the stored fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostItemMultiplePicBinding extends ViewDataBinding {
  @Bindable
  protected BannerModel mBannerItem;

  /**
   * Held next to bannerItem so the layout can read both, and null until setParam is called.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @NonNull
  public final RoundedImageView ivMultipleSmallPic;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  /**
   * The subclass supplies the observable field count and the three views cast from its mapped
   * slots.
   */
  protected PostItemMultiplePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivMultipleSmallPic, TextView tvGameDesc, TextView tvGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMultipleSmallPic = ivMultipleSmallPic;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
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

  @NonNull
  public static PostItemMultiplePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemMultiplePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the root is not added to parent, and parent supplies only layout
    // params.
    return ViewDataBinding.<PostItemMultiplePicBinding>inflateInternal(inflater, R.layout.post_item_multiple_pic, parent, attachToParent, component);
  }

  @NonNull
  public static PostItemMultiplePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemMultiplePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is neither attached nor given a container's layout params.
    return ViewDataBinding.<PostItemMultiplePicBinding>inflateInternal(inflater, R.layout.post_item_multiple_pic, null, false, component);
  }

  public static PostItemMultiplePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemMultiplePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from post_item_multiple_pic.
    return (PostItemMultiplePicBinding)bind(component, view, R.layout.post_item_multiple_pic);
  }
}
