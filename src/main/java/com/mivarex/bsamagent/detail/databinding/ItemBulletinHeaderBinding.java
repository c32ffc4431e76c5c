/*
 * Declares the binding for the bulletin header: three text views for title, provider and time, and
 * one bindable BulletinHeader. inflate inflates item_bulletin_header, and bind wraps a view tree
 * already inflated from it. Each overload without a component forwards to the deprecated one with
 * the default binding component. The implementing class fills all three views from the header
 * whenever the data changes or the binding is fully refreshed.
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

import com.mivarex.bsamagent.core.data.BulletinHeader;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemBulletinHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Header last passed to setData; null until set, and a null header clears all three views when
   * bound.
   */
  @Bindable
  protected BulletinHeader mData;

  protected ItemBulletinHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvProvider, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProvider = tvProvider;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the implementing class can flag the change and request a rebind as well as store
   * the header.
   */
  public abstract void setData(@Nullable BulletinHeader data);

  @Nullable
  public BulletinHeader getData() {
    return mData;
  }

  @NonNull
  public static ItemBulletinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; a null root means no parent layout
    // params, as with LayoutInflater.
    return ViewDataBinding.<ItemBulletinHeaderBinding>inflateInternal(inflater, R.layout.item_bulletin_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBulletinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches the header, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemBulletinHeaderBinding>inflateInternal(inflater, R.layout.item_bulletin_header, null, false, component);
  }

  public static ItemBulletinHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBulletinHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_bulletin_header.
    return (ItemBulletinHeaderBinding)bind(component, view, R.layout.item_bulletin_header);
  }
}
