/*
 * Wraps the item_parent_module_child layout, whose only view reference is a custom recycler view,
 * and declares no bindable values. The inflate overloads build the layout from the given inflater,
 * with or without a parent. The bind overloads wrap a view already inflated from this layout.
 * Every overload without a component argument passes the default component, and callers work with
 * the recycler directly since the binding has nothing to set.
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
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

public abstract class ItemParentModuleChildBinding extends ViewDataBinding {
  @NonNull
  public final MonitorRecyclerView recycler;

  /**
   * Stores the recycler found in the inflated tree.
   */
  protected ItemParentModuleChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitorRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters.
   */
  @NonNull
  public static ItemParentModuleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleChildBinding>inflateInternal(inflater, R.layout.item_parent_module_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParentModuleChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleChildBinding>inflateInternal(inflater, R.layout.item_parent_module_child, null, false, component);
  }

  /**
   * Use this on a view already inflated from item_parent_module_child.
   */
  public static ItemParentModuleChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemParentModuleChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemParentModuleChildBinding)bind(component, view, R.layout.item_parent_module_child);
  }
}
