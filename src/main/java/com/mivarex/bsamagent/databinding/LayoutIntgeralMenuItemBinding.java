/*
 * Declares the views of the layout_intgeral_menu_item layout (two text views, an icon, a line view
 * and a RelativeLayout) and a bindable BannerModel variable, along with the static inflate and
 * bind factories. A concrete subclass receives the looked-up views through the protected
 * constructor and implements setBannerItem. getBannerItem just returns mBannerItem. The shortcut
 * factory overloads supply DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class LayoutIntgeralMenuItemBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView describe;
  
  @NonNull
  public final AppCompatImageView icon;
  
  @NonNull
  public final View line;
  
  @NonNull
  public final RelativeLayout rlData;
  
  @NonNull
  public final TextView title;
  
  @Bindable
  protected BannerModel mBannerItem;
  
  /**
   * Each view field is final and set only here, so the subclass must pass views it has already
   * resolved.
   */
  protected LayoutIntgeralMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describe, AppCompatImageView icon, View line, RelativeLayout rlData, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describe = describe;
    this.icon = icon;
    this.line = line;
    this.rlData = rlData;
    this.title = title;
  }
  
  /**
   * Abstract so that the subclass decides how a new model, or null, reaches the views.
   */
  public abstract void setBannerItem(@Nullable BannerModel bannerItem);
  
  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }
  
  @NonNull
  public static LayoutIntgeralMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use the version without the DataBindingComponent parameter instead.
   */
  @Deprecated
  @NonNull
  public static LayoutIntgeralMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true, the inflated view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<LayoutIntgeralMenuItemBinding>inflateInternal(inflater, R.layout.layout_intgeral_menu_item, root, attachToRoot, component);
  }
  
  @NonNull
  public static LayoutIntgeralMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutIntgeralMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and its XML layout parameters
    // are not yet resolved.
    return ViewDataBinding.<LayoutIntgeralMenuItemBinding>inflateInternal(inflater, R.layout.layout_intgeral_menu_item, null, false, component);
  }
  
  public static LayoutIntgeralMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutIntgeralMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view. The view must come from
    // layout_intgeral_menu_item.
    return (LayoutIntgeralMenuItemBinding)bind(component, view, R.layout.layout_intgeral_menu_item);
  }
}
