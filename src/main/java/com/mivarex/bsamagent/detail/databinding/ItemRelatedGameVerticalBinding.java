/*
 * Declares the abstract binding for the vertical related-game item layout. It exposes six views: a
 * progress button, a game icon and four text views for category, description, size and title. It
 * also holds the same five bindable variables as the horizontal item, each with a getter. The
 * setters are abstract, so a subclass supplies how changes mark views for rebinding. The static
 * inflate and bind helpers all resolve to the item_related_game_vertical layout, and the overloads
 * without a component use DataBindingUtil's default component.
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

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.BannerModel;

/**
 * Callers reach the views through these public final fields, which are set once in the constructor
 * and never reassigned.
 */
public abstract class ItemRelatedGameVerticalBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvGameCategory;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameTitle;

  @Bindable
  protected BannerModel mModel;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * Boxed, so it can be null until set; the int focus colour below reads 0 until setFocusColor is
   * called.
   */
  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  /**
   * The subclass maps the layout's views and hands them in here; the argument order must match the
   * order the fields are assigned below.
   */
  protected ItemRelatedGameVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, AppCompatImageView ivGameIcon,
      TextView tvGameCategory, TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle) {
    // _localFieldCount sizes the slots the subclass can use to watch observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.tvGameCategory = tvGameCategory;
    this.tvGameDesc = tvGameDesc;
    this.tvGameSize = tvGameSize;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setModel(@Nullable BannerModel Model);

  @Nullable
  public BannerModel getModel() {
    return mModel;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable ClickAdapter OnClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setIsImmersion(@Nullable Boolean IsImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int FocusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  @NonNull
  public static ItemRelatedGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true; root may be null when the
    // item is not yet in a hierarchy.
    return ViewDataBinding.<ItemRelatedGameVerticalBinding>inflateInternal(inflater, R.layout.item_related_game_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelatedGameVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ItemRelatedGameVerticalBinding>inflateInternal(inflater, R.layout.item_related_game_vertical, null, false, component);
  }

  public static ItemRelatedGameVerticalBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelatedGameVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the item_related_game_vertical layout.
    return (ItemRelatedGameVerticalBinding)bind(component, view, R.layout.item_related_game_vertical);
  }
}
