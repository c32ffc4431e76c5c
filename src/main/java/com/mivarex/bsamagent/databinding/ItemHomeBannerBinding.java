/*
 * Base holder for a home banner item. It exposes the rounded banner image and holds three bindable
 * variables: the banner model, an analytics exposure and click entity, and a click adapter. The
 * concrete subclass feeds the model into image loading and combines all three into the item's
 * click listener, and its setters mark the matching dirty bits. Static inflate and bind methods
 * create or attach an instance for R.layout.item_home_banner, defaulting the component through
 * DataBindingUtil.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

/**
 * Binding for R.layout.item_home_banner: the view with ids and 3 bindable variables.
 */
public abstract class ItemHomeBannerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivBanner;

  /**
   * Its banner supplies the image URL and is passed to the click handler. A null model leaves the
   * image URL null and makes the click do nothing.
   */
  @Bindable
  protected BannerModel mBannerItem;

  /**
   * Forwarded unchanged as the last argument of the click call, and it may be null.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * The click does nothing unless both this adapter and the banner model are set.
   */
  @Bindable
  protected OnClickAdapter mOnClick;

  protected ItemHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only if asked, and returns the binding for the
    // new root.
    return ViewDataBinding.<ItemHomeBannerBinding>inflateInternal(inflater, R.layout.item_home_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_home_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the item view comes back detached.
    return ViewDataBinding.<ItemHomeBannerBinding>inflateInternal(inflater, R.layout.item_home_banner, null, false, component);
  }

  public static ItemHomeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemHomeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeBannerBinding)bind(component, view, R.layout.item_home_banner);
  }
}
