/*
 * Declares the typed handle for the item_middle_pic_banner layout. It holds three bindable slots:
 * a click adapter, a banner model and an analytics entity. A concrete subclass fills them through
 * the abstract setters. The three-argument and one-argument inflate overloads fetch
 * DataBindingUtil's default component and pass it to their four- and two-argument forms, which
 * call inflateInternal with this layout id. bind works the same way through ViewDataBinding.bind.
 * The getters only read the protected fields, so they return null until the matching setter has
 * run.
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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

/**
 * Binding for R.layout.item_middle_pic_banner: the no views with ids and 3 bindable variables.
 */
public abstract class ItemMiddlePicBannerBinding extends ViewDataBinding {
  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  protected ItemMiddlePicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract because storing the value, marking it dirty and scheduling a rebind belong to the
   * concrete subclass; getOnClick only reads back what that setter stored.
   */
  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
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

  /**
   * root may be null; the new views are added to root only when attachToRoot is true, otherwise
   * root at most supplies layout parameters.
   */
  @NonNull
  public static ItemMiddlePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_middle_pic_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiddlePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiddlePicBannerBinding>inflateInternal(inflater, R.layout.item_middle_pic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiddlePicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_middle_pic_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiddlePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMiddlePicBannerBinding>inflateInternal(inflater, R.layout.item_middle_pic_banner, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument form assumes the view is
   * the root of an item_middle_pic_banner layout.
   */
  public static ItemMiddlePicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiddlePicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiddlePicBannerBinding)bind(component, view, R.layout.item_middle_pic_banner);
  }
}
