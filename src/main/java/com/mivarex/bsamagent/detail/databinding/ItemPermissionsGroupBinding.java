/*
 * Declares the typed binding for a permission group row. Its layout exposes no named views, and
 * the binding has one bindable PermissionData variable. The inflate and bind overloads all end in
 * the library's inflateInternal or bind with R.layout.item_permissions_group, and use the default
 * binding component when none is passed. setData comes from the implementation class.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PermissionData;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemPermissionsGroupBinding extends ViewDataBinding {
  /**
   * Row data; the implementation reads only its group for display.
   */
  @Bindable
  protected PermissionData mData;

  /**
   * The implementation passes 0, so changes inside the data object are not observed and only
   * setData refreshes the row.
   */
  protected ItemPermissionsGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable PermissionData data);

  @Nullable
  public PermissionData getData() {
    return mData;
  }

  @NonNull
  public static ItemPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_permissions_group under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemPermissionsGroupBinding>inflateInternal(inflater, R.layout.item_permissions_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view that the caller must add to a parent.
    return ViewDataBinding.<ItemPermissionsGroupBinding>inflateInternal(inflater, R.layout.item_permissions_group, null, false, component);
  }

  @NonNull
  public static ItemPermissionsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_permissions_group.
    return (ItemPermissionsGroupBinding)bind(component, view, R.layout.item_permissions_group);
  }
}
