/*
 * Declares the binding contract for a circle list item made of a rounded icon and a name text
 * view. The icon and name views are fixed at construction, and two bindable strings, app name and
 * app icon, hold the data that subclasses apply in their setters. The static inflate and bind
 * factories all lead to the same layout, arsenal_post_item_circle_list_item; the overloads that
 * take no component use the default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Subclasses supply the setters and the view updates; this class only holds the views and the
 * current values.
 */
public abstract class ArsenalPostItemCircleListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivPostIcon;

  @NonNull
  public final TextView tvCircleName;

  /**
   * Holds the last value given to setAppName; the getter returns it unchanged, including null.
   */
  @Bindable
  protected String mAppName;

  /**
   * Holds the last value given to setAppIcon; the getter returns it unchanged, including null.
   */
  @Bindable
  protected String mAppIcon;

  /**
   * _localFieldCount is passed to the base class as the number of observed fields, and the two
   * views arrive already located by the subclass's mapping.
   */
  protected ArsenalPostItemCircleListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivPostIcon, TextView tvCircleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPostIcon = ivPostIcon;
    this.tvCircleName = tvCircleName;
  }

  /**
   * Implementations store the value and schedule a rebind; the view update happens later, not
   * inside this call.
   */
  public abstract void setAppName(@Nullable String appName);

  @Nullable
  public String getAppName() {
    return mAppName;
  }

  public abstract void setAppIcon(@Nullable String appIcon);

  @Nullable
  public String getAppIcon() {
    return mAppIcon;
  }

  @NonNull
  public static ArsenalPostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.arsenal_post_item_circle_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ArsenalPostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root may be null.
    return ViewDataBinding.<ArsenalPostItemCircleListItemBinding>inflateInternal(inflater, R.layout.arsenal_post_item_circle_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArsenalPostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.arsenal_post_item_circle_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ArsenalPostItemCircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ArsenalPostItemCircleListItemBinding>inflateInternal(inflater, R.layout.arsenal_post_item_circle_list_item, null, false, component);
  }

  public static ArsenalPostItemCircleListItemBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ArsenalPostItemCircleListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from this item layout.
    return (ArsenalPostItemCircleListItemBinding)bind(component, view, R.layout.arsenal_post_item_circle_list_item);
  }
}
