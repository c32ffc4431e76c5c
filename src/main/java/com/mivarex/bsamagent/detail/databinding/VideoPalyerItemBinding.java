/*
 * Declares the binding for the video_palyer_item layout: references to nine of its views and four
 * bindable values (image URL, page view model, floor data, analytics entity) that a subclass
 * applies to those views. Each value has a getter here and an abstract setter, so writes go
 * through the subclass and its rebind logic. Static inflate methods create the layout and its
 * binding, and bind methods attach a binding to a view that already holds this layout. Calls
 * without a component argument pass DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;

public abstract class VideoPalyerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOptionPortrait;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentBottom;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final ImageView ivLands;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final SeekBar sbarVideo;

  @NonNull
  public final TextView tvUserFollow;

  /**
   * The four m-prefixed fields are protected so the implementing subclass can assign them inside
   * its setters, while callers only read them through the getters.
   */
  @Bindable
  protected String mImgUrl;

  @Bindable
  protected PostFloorPageViewModel mModel;

  @Bindable
  protected PostFloorMultipleData mData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  protected VideoPalyerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOptionPortrait, ImageView ivComment, ImageView ivCommentBottom,
      AppCompatImageView ivGameIcon, ImageView ivLands, ImageView ivPlayer,
      FrameLayout playerContainer, SeekBar sbarVideo, TextView tvUserFollow) {
    // The local field count passed on tells the base class how many observable slots the subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.flOptionPortrait = flOptionPortrait;
    this.ivComment = ivComment;
    this.ivCommentBottom = ivCommentBottom;
    this.ivGameIcon = ivGameIcon;
    this.ivLands = ivLands;
    this.ivPlayer = ivPlayer;
    this.playerContainer = playerContainer;
    this.sbarVideo = sbarVideo;
    this.tvUserFollow = tvUserFollow;
  }

  /**
   * Abstract so the implementing subclass can store the value, mark it dirty and schedule a rebind
   * of the views that use it.
   */
  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setModel(@Nullable PostFloorPageViewModel model);

  @Nullable
  public PostFloorPageViewModel getModel() {
    return mModel;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @NonNull
  public static VideoPalyerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here so callers need not pass one to the deprecated
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPalyerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<VideoPalyerItemBinding>inflateInternal(inflater, R.layout.video_palyer_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPalyerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPalyerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere and the caller
    // must add binding's root view itself.
    return ViewDataBinding.<VideoPalyerItemBinding>inflateInternal(inflater, R.layout.video_palyer_item, null, false, component);
  }

  @NonNull
  public static VideoPalyerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPalyerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from video_palyer_item, the layout id
    // passed here.
    return (VideoPalyerItemBinding)bind(component, view, R.layout.video_palyer_item);
  }
}
