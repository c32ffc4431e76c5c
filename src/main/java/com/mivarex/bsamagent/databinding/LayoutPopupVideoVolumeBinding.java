/*
 * Exposes the six id-bearing views of layout_popup_video_volume, three ImageViews and three
 * LinearLayouts, as final public fields set once when the binding is built. Callers obtain an
 * instance by inflating the layout or by binding an existing root view. Every path goes through
 * ViewDataBinding, which creates the concrete subclass for R.layout.layout_popup_video_volume.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.layout_popup_video_volume: the 6 views with ids.
 */
public abstract class LayoutPopupVideoVolumeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVolumeOff;

  @NonNull
  public final ImageView ivVolumeOn;

  @NonNull
  public final ImageView ivVolumeState;

  @NonNull
  public final LinearLayout llVolumeOff;

  @NonNull
  public final LinearLayout llVolumeOn;

  @NonNull
  public final LinearLayout llVolumeState;

  /**
   * Parameters are sorted by field name (Off, On, State within each type), so subclasses must pass
   * views in this order rather than the order they appear in the layout.
   */
  protected LayoutPopupVideoVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVolumeOff,
      ImageView ivVolumeOn,
      ImageView ivVolumeState,
      LinearLayout llVolumeOff,
      LinearLayout llVolumeOn,
      LinearLayout llVolumeState) {
    // The base class uses _localFieldCount to size its list of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVolumeOff = ivVolumeOff;
    this.ivVolumeOn = ivVolumeOn;
    this.ivVolumeState = ivVolumeState;
    this.llVolumeOff = llVolumeOff;
    this.llVolumeOn = llVolumeOn;
    this.llVolumeState = llVolumeState;
  }

  /**
   * Inflates under root; passing true for attachToRoot also adds the new view to root.
   */
  @NonNull
  public static LayoutPopupVideoVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_popup_video_volume, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPopupVideoVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupVideoVolumeBinding>inflateInternal(inflater, R.layout.layout_popup_video_volume, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout parameters
   * until the caller adds the view to a container.
   */
  @NonNull
  public static LayoutPopupVideoVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_popup_video_volume, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPopupVideoVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupVideoVolumeBinding>inflateInternal(inflater, R.layout.layout_popup_video_volume, null, false, component);
  }

  /**
   * Use when the layout was inflated some other way; the view must be the root of
   * layout_popup_video_volume.
   */
  public static LayoutPopupVideoVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutPopupVideoVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPopupVideoVolumeBinding)bind(component, view, R.layout.layout_popup_video_volume);
  }
}
