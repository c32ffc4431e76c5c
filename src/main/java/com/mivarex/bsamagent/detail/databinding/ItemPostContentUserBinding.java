/*
 * Binding type for the post's author row (item_post_content_user): an avatar image, the nickname,
 * a user tag, a follow button and a time-and-view-count line. Callers get an instance from one of
 * the static inflate or bind methods, then supply four variables: the post data, a view model, an
 * analytics entity and a click adapter. The abstract setters are filled in by
 * ItemPostContentUserBindingImpl, which writes the protected fields below and schedules a rebind.
 * The getters only read those fields back, so they return null until the matching setter has run.
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.data.PostDetails;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostDetailViewModel;

/**
 * Exposes the five bound child views as final fields, so callers can reach them directly without a
 * findViewById lookup.
 */
public abstract class ItemPostContentUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final TextView tvPostTimeViewCount;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  @Bindable
  protected PostDetailViewModel mModel;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected PostDetails mData;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * The views arrive already resolved from the inflated layout; _localFieldCount is the number of
   * observable variables the subclass registers for change callbacks.
   */
  protected ItemPostContentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                  AppCompatImageView ivUserAvatar, TextView tvPostTimeViewCount, TextView tvUserFollow,
                  TextView tvUserName, TextView tvUserTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.tvPostTimeViewCount = tvPostTimeViewCount;
    this.tvUserFollow = tvUserFollow;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
  }

  public abstract void setData(@Nullable PostDetails data);

  @Nullable
  public PostDetails getData() {
    return mData;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setModel(@Nullable PostDetailViewModel model);

  @Nullable
  public PostDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the process-wide default binding component; when attachToRoot is true the inflated row is
   * also added to root.
   */
  @NonNull
  public static ItemPostContentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component handed through to
   * inflateInternal together with the item_post_content_user layout id.
   */
  @NonNull
  @Deprecated
  public static ItemPostContentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentUserBinding>inflateInternal(inflater, R.layout.item_post_content_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (null root, attachToRoot false), so the caller must attach the
   * returned root view itself.
   */
  @NonNull
  public static ItemPostContentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentUserBinding>inflateInternal(inflater, R.layout.item_post_content_user, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_post_content_user instead of inflating a new
   * one.
   */
  public static ItemPostContentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostContentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from this layout, because the lookup is keyed by
    // R.layout.item_post_content_user.
    return (ItemPostContentUserBinding)bind(component, view, R.layout.item_post_content_user);
  }
}
