/*
 * Declares the typed view handles and bindable variables for the post_item_circle_list_item
 * layout. Callers obtain an instance through inflate or bind, which go through ViewDataBinding and
 * return the binding for that layout, and then set data, appName and appIcon. The setters are
 * abstract so that the subclass records what changed and schedules a rebind. The getters return
 * the protected fields as they stand.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.FollowCircleInfo;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ui.view.RecyclerBannerView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostItemCircleListItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setters; the getters read these fields back without locking.
   */
  @Bindable
  protected FollowCircleInfo mData;

  @Bindable
  protected String mAppName;

  @Bindable
  protected String mAppIcon;

  /**
   * Final view references assigned once in the constructor, and non-null as long as the layout
   * contains each view.
   */
  @NonNull
  public final CardView cvPostBanner;

  @NonNull
  public final ImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivHotTag;

  @NonNull
  public final RoundedImageView ivPostIcon;

  @NonNull
  public final RecyclerBannerView postBanner;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvUserCount;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
   */
  protected PostItemCircleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPostBanner, ImageView ivCircleAvatar, ImageView ivHotTag,
      RoundedImageView ivPostIcon, RecyclerBannerView postBanner, TextView tvCircleName,
      TextView tvUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPostBanner = cvPostBanner;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivHotTag = ivHotTag;
    this.ivPostIcon = ivPostIcon;
    this.postBanner = postBanner;
    this.tvCircleName = tvCircleName;
    this.tvUserCount = tvUserCount;
  }

  public abstract void setData(@Nullable FollowCircleInfo data);

  @Nullable
  public FollowCircleInfo getData() {
    return mData;
  }

  public abstract void setAppName(@Nullable String appName);

  @Nullable
  public String getAppName() {
    return mAppName;
  }

  public abstract void setAppIcon(@Nullable String appIcon);

  @Nullable
  public String getAppIcon() {
    return mAppIcon;
  }

  @NonNull
  public static PostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the component registered through DataBindingUtil, which is null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the fixed layout resource and returns its binding. With attachToParent false the
    // root is not added to parent, and parent is used only for layout params.
    return ViewDataBinding.<PostItemCircleListItemBinding>inflateInternal(inflater, R.layout.post_item_circle_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static PostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return ViewDataBinding.<PostItemCircleListItemBinding>inflateInternal(inflater, R.layout.post_item_circle_list_item, null, false, component);
  }

  public static PostItemCircleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemCircleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from post_item_circle_list_item.
    return (PostItemCircleListItemBinding)bind(component, view, R.layout.post_item_circle_list_item);
  }
}
