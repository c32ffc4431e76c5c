/*
 * Holds the item_downloaded_empty layout, which has no public views and no bindable values. Its
 * only members are the ways to create it: inflate with or without a parent, or bind over an
 * existing view, each tied to this layout resource.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ItemDownloadedEmptyBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed on unchanged, and the subclass passes 0 because it observes
   * nothing.
   */
  protected ItemDownloadedEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the caller adds the row itself, as a list adapter does.
   */
  @NonNull
  public static ItemDownloadedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadedEmptyBinding>inflateInternal(inflater, R.layout.item_downloaded_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default binding component.
   */
  @NonNull
  public static ItemDownloadedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadedEmptyBinding>inflateInternal(inflater, R.layout.item_downloaded_empty, null, false, component);
  }

  /**
   * The view must be the root of an item_downloaded_empty layout.
   */
  public static ItemDownloadedEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadedEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadedEmptyBinding)bind(component, view, R.layout.item_downloaded_empty);
  }
}
