/*
 * Ties layout_small_pic_banner to four id-bearing views, among them a MonitorRecyclerView and a
 * FrameLayout, and to one bindable variable, pageConfig, held as a nullable Boolean. The inflate
 * and bind methods route through ViewDataBinding, which builds the concrete subclass for this
 * layout id. That subclass implements setPageConfig and fills the view fields through the
 * constructor. getPageConfig reads the stored value straight from mPageConfig.
 */
package com.mivarex.bsamagent.databinding;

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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

/**
 * Binding for R.layout.layout_small_pic_banner: the 4 views with ids and 1 bindable variable.
 */
public abstract class LayoutSmallPicBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrowDownd;

  @NonNull
  public final FrameLayout llCollapsed;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final TextView tvWordDownd;

  /**
   * Starts null; it is a Boolean rather than a boolean, so null is a distinct third state.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * Views are passed in field-name order; the concrete subclass must match it when handing over
   * the mapped views.
   */
  protected LayoutSmallPicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageArrowDownd,
      FrameLayout llCollapsed,
      MonitorRecyclerView recycler,
      TextView tvWordDownd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrowDownd = imageArrowDownd;
    this.llCollapsed = llCollapsed;
    this.recycler = recycler;
    this.tvWordDownd = tvWordDownd;
  }

  /**
   * Left abstract, so how the views react to a new value is defined by the concrete binding.
   */
  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    // Returns null if nothing was set, so unboxing the result into a boolean without a check would
    // throw a NullPointerException.
    return mPageConfig;
  }

  /**
   * With attachToRoot false, the caller must add the returned view to a parent itself.
   */
  @NonNull
  public static LayoutSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_small_pic_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSmallPicBannerBinding>inflateInternal(inflater, R.layout.layout_small_pic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_small_pic_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSmallPicBannerBinding>inflateInternal(inflater, R.layout.layout_small_pic_banner, null, false, component);
  }

  public static LayoutSmallPicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutSmallPicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSmallPicBannerBinding)bind(component, view, R.layout.layout_small_pic_banner);
  }
}
