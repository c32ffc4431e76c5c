/*
 * Declares the public face of the video post card binding: view fields, bindable variables with
 * getters, abstract setters and static factories that inflate or bind the post_item_post_video
 * layout. A subclass implements the setters and decides which of them cause a rebind. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

/**
 * Callers use this type, while inflateInternal and bind pick the concrete class that is mapped to
 * the layout id.
 */
public abstract class PostItemPostVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TextView ltvPostTitle;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvVideoTotalTime;

  /**
   * The fields are protected so that the subclass setters can write them directly; the getters
   * return the stored value as it is.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected String mPageUrl;

  @Bindable
  protected int mModelId;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mImgUrl;

  @Bindable
  protected String mClickCard;

  @Bindable
  protected PostFloorMultipleData mData;

  /**
   * Passes the local observable count to ViewDataBinding and stores the view references that the
   * subclass looked up.
   */
  protected PostItemPostVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivPlayer, TextView ltvPostTitle, FrameLayout playerContainer,
      TextView tvVideoTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlayer = ivPlayer;
    this.ltvPostTitle = ltvPostTitle;
    this.playerContainer = playerContainer;
    this.tvVideoTotalTime = tvVideoTotalTime;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setPageUrl(@Nullable String pageUrl);

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  public abstract void setModelId(int modelId);

  public int getModelId() {
    return mModelId;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  public abstract void setClickCard(@Nullable String clickCard);

  @Nullable
  public String getClickCard() {
    return mClickCard;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  /**
   * Uses the default component, so this overload behaves like the four-argument one with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static PostItemPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into the given parent and returns the binding for it.
    // attachToRoot decides whether the inflated view is added to that parent.
    return ViewDataBinding.<PostItemPostVideoBinding>inflateInternal(inflater, R.layout.post_item_post_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PostItemPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated with a null root and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PostItemPostVideoBinding>inflateInternal(inflater, R.layout.post_item_post_video, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static PostItemPostVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemPostVideoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view's layout is post_item_post_video.
    return (PostItemPostVideoBinding)bind(bindingComponent, view, R.layout.post_item_post_video);
  }
}
