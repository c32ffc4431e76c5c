/*
 * Declares the typed binding for the post-content game layout. It holds three named views from
 * that layout and three bindable variables: the post details, an analytics entity and a click
 * adapter. The setters are abstract, so a concrete subclass does the storing and the view refresh.
 * The static inflate and bind methods build an instance either by inflating the layout or by
 * wrapping an existing root view. The getters only return what was last set.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostDetails;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemPostContentGameBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton appButton;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  /**
   * Last post details set; read by the subclass both when it refreshes the views and when a click
   * is handled.
   */
  @Bindable
  protected PostDetails mData;

  /**
   * Analytics entity handed to the click adapter on clicks; no view is drawn from it.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * Receives view references already located by the subclass; _localFieldCount is how many
   * observed objects the subclass tracks.
   */
  protected ItemPostContentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton appButton, AppCompatImageView ivArrowRight,
      AppCompatImageView ivGameIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appButton = appButton;
    this.ivArrowRight = ivArrowRight;
    this.ivGameIcon = ivGameIcon;
  }

  /**
   * Abstract so the subclass can both store the value and schedule a refresh.
   */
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

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemPostContentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the returned root is not yet
    // added to root, which then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentGameBinding>inflateInternal(inflater, R.layout.item_post_content_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostContentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemPostContentGameBinding>inflateInternal(inflater, R.layout.item_post_content_game, null, false, component);
  }

  public static ItemPostContentGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostContentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of the game layout.
    return (ItemPostContentGameBinding)bind(component, view, R.layout.item_post_content_game);
  }
}
