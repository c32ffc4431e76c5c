/*
 * Declares the view holder for a coupon list header: one TextView plus a bindable header String.
 * The inflate overloads inflate this layout's resource id through ViewDataBinding, and the bind
 * overloads attach a binding to an existing view. Overloads without a component use
 * DataBindingUtil's default. A subclass implements setHeader, and getHeader returns the last
 * stored value.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.layout_item_coupon_header: the view with ids and 1 bindable variable.
 */
public abstract class LayoutItemCouponHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  /**
   * Set by the subclass setter and copied into tvHeader during its executeBindings.
   */
  @Bindable
  protected String mHeader;

  /**
   * The concrete subclass passes 0 for _localFieldCount because nothing here is observed.
   */
  protected LayoutItemCouponHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  @NonNull
  public static LayoutItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_coupon_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; the matching binding is
    // returned either way.
    return ViewDataBinding.<LayoutItemCouponHeaderBinding>inflateInternal(inflater, R.layout.layout_item_coupon_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_coupon_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the header view is returned detached.
    return ViewDataBinding.<LayoutItemCouponHeaderBinding>inflateInternal(inflater, R.layout.layout_item_coupon_header, null, false, component);
  }

  public static LayoutItemCouponHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutItemCouponHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches when view came from this header layout, since bind selects the binding
    // class by layout id.
    return (LayoutItemCouponHeaderBinding)bind(component, view, R.layout.layout_item_coupon_header);
  }
}
