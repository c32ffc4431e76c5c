/*
 * Declares the two views of the modular item layout, an icon and a name, and four bindable
 * variables: a banner, an analytics entity, a click adapter and a Boolean. Each variable has a
 * protected field that its getter reads and an abstract setter that the concrete subclass
 * implements to flag a rebind. The inflate and bind factories fill in
 * DataBindingUtil.getDefaultComponent() where none is given and forward to ViewDataBinding.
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

/**
 * Binding for R.layout.custom_modular_item: the 2 views with ids and 4 bindable variables.
 */
public abstract class CustomModularItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * The concrete binding draws the icon and name from this model's banner app info and clears both
   * when it is null.
   */
  @Bindable
  protected BannerModel mBannerItem;

  /**
   * Passed along to the click adapter's bannerJump and may be null there.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * When null, clicks on the item's root do nothing.
   */
  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected Boolean mPageConfig;

  protected CustomModularItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      TextView tvName) {
    // _localFieldCount goes to ViewDataBinding unchanged; the two views are kept in final fields
    // for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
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

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @NonNull
  public static CustomModularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_modular_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomModularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomModularItemBinding>inflateInternal(inflater, R.layout.custom_modular_item, root, attachToRoot, component);
  }

  @NonNull
  public static CustomModularItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_modular_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomModularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomModularItemBinding>inflateInternal(inflater, R.layout.custom_modular_item, null, false, component);
  }

  public static CustomModularItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomModularItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the custom_modular_item layout id and casts it to this
    // type.
    return (CustomModularItemBinding)bind(component, view, R.layout.custom_modular_item);
  }
}
