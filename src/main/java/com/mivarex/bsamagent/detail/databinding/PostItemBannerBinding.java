/*
 * Declares the views and bindable values for a post card layout, together with static helpers that
 * inflate that layout or attach to an existing view. Subclasses implement the setters and put the
 * values on screen; the getters here only return the stored fields. Every inflate and bind
 * overload that has no component argument passes DataBindingUtil's default component to the
 * overload that takes one.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

/**
 * Each view field is set once in the constructor and is final after that, so a single instance
 * always refers to the same views.
 */
public abstract class PostItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPostIcon;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUserContent;

  @NonNull
  public final TextView ltvPostTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWrite;

  /**
   * Receives the card's click; the implementing class calls it with data, modelId, clickPostCard
   * and param.
   */
  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected int mModelId;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected String mImgUrl;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  /**
   * Post whose title, author nickname, comment count and like count fill the card.
   */
  @Bindable
  protected PostFloorMultipleData mData;

  @Bindable
  protected String mClickPostCard;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register
   * for change callbacks.
   */
  protected PostItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPostIcon, ImageView ivUserAvatar, LinearLayout llUserContent,
      TextView ltvPostTitle, TextView tvLike, TextView tvName, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPostIcon = ivPostIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserContent = llUserContent;
    this.ltvPostTitle = ltvPostTitle;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvWrite = tvWrite;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setModelId(int modelId);

  public int getModelId() {
    return mModelId;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setPageUrl(@Nullable String pageUrl);

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  public abstract void setClickPostCard(@Nullable String ClickPostCard);

  @Nullable
  public String getClickPostCard() {
    return mClickPostCard;
  }

  @NonNull
  public static PostItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom DataBindingComponent registered with
    // DataBindingUtil takes part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates post_item_banner into root (attaching it only when attachToRoot is
    // true) and returns the binding created for it.
    return ViewDataBinding.<PostItemBannerBinding>inflateInternal(inflater, R.layout.post_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied.
    return ViewDataBinding.<PostItemBannerBinding>inflateInternal(inflater, R.layout.post_item_banner, null, false, component);
  }

  @NonNull
  public static PostItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view that already has post_item_banner inflated; the
    // cast relies on the view coming from that layout.
    return (PostItemBannerBinding)bind(component, view, R.layout.post_item_banner);
  }
}
