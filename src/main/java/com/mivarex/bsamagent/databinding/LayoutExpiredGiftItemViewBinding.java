/*
 * Declares the typed view holder for the expired gift item layout: the gift name TextView plus the
 * bindable Gifts item. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. Overloads that take no
 * component fill in DataBindingUtil's default one. A subclass supplies setExpiredItem, and
 * getExpiredItem returns whatever that setter last stored.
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
import com.mivarex.bsamagent.core.data.Gifts;

/**
 * Binding for R.layout.layout_expired_gift_item_view: the view with ids and 1 bindable variable.
 */
public abstract class LayoutExpiredGiftItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGiftName;

  /**
   * Written only by the subclass setter; the subclass's executeBindings reads it to fill
   * tvGiftName.
   */
  @Bindable
  protected Gifts mExpiredItem;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the concrete subclass
   * passes 0.
   */
  protected LayoutExpiredGiftItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGiftName = tvGiftName;
  }

  public abstract void setExpiredItem(@Nullable Gifts expiredItem);

  @Nullable
  public Gifts getExpiredItem() {
    return mExpiredItem;
  }

  @NonNull
  public static LayoutExpiredGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_expired_gift_item_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutExpiredGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for that view tree.
    return ViewDataBinding.<LayoutExpiredGiftItemViewBinding>inflateInternal(inflater, R.layout.layout_expired_gift_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExpiredGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_expired_gift_item_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutExpiredGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view, so no parent layout params are
    // applied to it.
    return ViewDataBinding.<LayoutExpiredGiftItemViewBinding>inflateInternal(inflater, R.layout.layout_expired_gift_item_view, null, false, component);
  }

  public static LayoutExpiredGiftItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutExpiredGiftItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class by layout id, so the cast matches only when view was inflated
    // from this layout.
    return (LayoutExpiredGiftItemViewBinding)bind(component, view, R.layout.layout_expired_gift_item_view);
  }
}
