/*
 * Gives typed access to the six id-bearing views of layout_popup_video_auto, three ImageViews and
 * three LinearLayouts, held in final fields. An instance comes from one of the static inflate or
 * bind methods. Each of these ends in a ViewDataBinding helper that selects the concrete subclass
 * for this layout id and runs its constructor, which fills the fields. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.layout_popup_video_auto: the 6 views with ids.
 */
public abstract class LayoutPopupVideoAutoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never changed, so the field always refers to the view
   * found when the binding was built.
   */
  @NonNull
  public final ImageView ivAutoAny;

  @NonNull
  public final ImageView ivAutoOff;

  @NonNull
  public final ImageView ivAutoWifi;

  @NonNull
  public final LinearLayout llAutoAny;

  @NonNull
  public final LinearLayout llAutoOff;

  @NonNull
  public final LinearLayout llAutoWifi;

  /**
   * Views come in alphabetical field order, not layout order. A subclass that swaps two views of
   * the same type still compiles but stores each under the wrong name.
   */
  protected LayoutPopupVideoAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAutoAny,
      ImageView ivAutoOff,
      ImageView ivAutoWifi,
      LinearLayout llAutoAny,
      LinearLayout llAutoOff,
      LinearLayout llAutoWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAutoAny = ivAutoAny;
    this.ivAutoOff = ivAutoOff;
    this.ivAutoWifi = ivAutoWifi;
    this.llAutoAny = llAutoAny;
    this.llAutoOff = llAutoOff;
    this.llAutoWifi = llAutoWifi;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static LayoutPopupVideoAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_popup_video_auto, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPopupVideoAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupVideoAutoBinding>inflateInternal(inflater, R.layout.layout_popup_video_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupVideoAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_popup_video_auto, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPopupVideoAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupVideoAutoBinding>inflateInternal(inflater, R.layout.layout_popup_video_auto, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutPopupVideoAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutPopupVideoAutoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPopupVideoAutoBinding)bind(component, view, R.layout.layout_popup_video_auto);
  }
}
