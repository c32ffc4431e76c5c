/*
 * Declares the abstract binding for the horizontal related-game item layout. It exposes the
 * progress button view and holds five bindable variables, each with a getter. The setters are
 * abstract, so a subclass decides how setting a variable marks views for rebinding. Static inflate
 * and bind helpers all resolve to the item_related_game_horizontal layout, and the overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.BannerModel;

/**
 * Subclasses implement the setters and the binding pass; callers reach the views and variables
 * only through this type.
 */
public abstract class ItemRelatedGameHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @Bindable
  protected BannerModel mModel;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * Boxed, so it can be null when unset, unlike the primitive focus colour below.
   */
  @Bindable
  protected Boolean mIsImmersion;

  /**
   * A primitive int, so it reads 0 until setFocusColor is called.
   */
  @Bindable
  protected int mFocusColor;

  /**
   * _localFieldCount sizes the slots for watched observable objects; the concrete subclass passes
   * 2.
   */
  protected ItemRelatedGameHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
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
  public static ItemRelatedGameHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so layouts without a custom component take this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedGameHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it only when attachToRoot is
    // true, returning the binding typed as this class.
    return ViewDataBinding.<ItemRelatedGameHorizontalBinding>inflateInternal(inflater, R.layout.item_related_game_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelatedGameHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedGameHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ItemRelatedGameHorizontalBinding>inflateInternal(inflater, R.layout.item_related_game_horizontal, null, false, component);
  }

  public static ItemRelatedGameHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelatedGameHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when the view was inflated from this
    // layout.
    return (ItemRelatedGameHorizontalBinding)bind(component, view, R.layout.item_related_game_horizontal);
  }
}
