/*
 * Abstract binding for the item_small_pic_banner layout. It exposes the ivGameIcon image view, the
 * tvName text view and three bindable inputs: a BannerModel, an analytics entity and an
 * OnClickAdapter. The static inflate and bind helpers hand the layout id and a binding component
 * to ViewDataBinding, which returns the concrete binding for that layout. The setters are abstract
 * for a subclass to fill in; the getters return the stored fields.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class ItemSmallPicBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvName;

  /**
   * This and the two inputs below are returned directly by their getters and are null until
   * assigned.
   */
  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Takes views already resolved from the inflated hierarchy. _localFieldCount is passed on to
   * ViewDataBinding to size its observable tracking.
   */
  protected ItemSmallPicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvName = tvName;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, even when not attached, lets the inflater apply the layout's root layout params for
    // that parent.
    return ViewDataBinding.<ItemSmallPicBannerBinding>inflateInternal(inflater, R.layout.item_small_pic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemSmallPicBannerBinding>inflateInternal(inflater, R.layout.item_small_pic_banner, null, false, component);
  }

  /**
   * Binds a view already inflated from item_small_pic_banner instead of inflating a new one, using
   * the default component.
   */
  public static ItemSmallPicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallPicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmallPicBannerBinding)bind(component, view, R.layout.item_small_pic_banner);
  }
}
