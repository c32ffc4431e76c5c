/*
 * Exposes the BannerView with id banner from layout small_picture_banner as one final field, set
 * once in the constructor. The static inflate methods create the layout and the bind methods adopt
 * an existing root. Each hands off to ViewDataBinding, which builds the concrete subclass for
 * R.layout.small_picture_banner. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.small_picture_banner: the view with ids.
 */
public abstract class SmallPictureBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner;

  /**
   * _localFieldCount tells the base class how many observed fields to track; banner is the view
   * the subclass found under its id.
   */
  protected SmallPictureBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the returned view is not
   * yet in the hierarchy.
   */
  @NonNull
  public static SmallPictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.small_picture_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SmallPictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmallPictureBannerBinding>inflateInternal(inflater, R.layout.small_picture_banner, root, attachToRoot, component);
  }

  @NonNull
  public static SmallPictureBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.small_picture_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SmallPictureBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmallPictureBannerBinding>inflateInternal(inflater, R.layout.small_picture_banner, null, false, component);
  }

  /**
   * Use with a view already inflated from small_picture_banner to wrap it without inflating again.
   */
  public static SmallPictureBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SmallPictureBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmallPictureBannerBinding)bind(component, view, R.layout.small_picture_banner);
  }
}
