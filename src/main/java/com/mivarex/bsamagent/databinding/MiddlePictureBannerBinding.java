/*
 * Exposes the BannerView of the middle_picture_banner layout and builds that binding either by
 * inflating the layout or from an existing view. The layout declares no variables, so callers
 * configure the banner directly through the banner field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and the bind overloads look the binding
 * up by that id.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.banner.BannerView;

public abstract class MiddlePictureBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner;

  /**
   * Receives the banner already located by the subclass.
   */
  protected MiddlePictureBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static MiddlePictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiddlePictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the inflated banner is added to root.
    return ViewDataBinding.<MiddlePictureBannerBinding>inflateInternal(inflater, R.layout.middle_picture_banner, root, attachToRoot, component);
  }

  @NonNull
  public static MiddlePictureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiddlePictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MiddlePictureBannerBinding>inflateInternal(inflater, R.layout.middle_picture_banner, null, false, component);
  }

  public static MiddlePictureBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddlePictureBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a middle_picture_banner layout.
    return (MiddlePictureBannerBinding)bind(component, view, R.layout.middle_picture_banner);
  }
}
