/*
 * Abstract binding for the permission-info list item. It exposes the divider view and keeps the
 * bound PermissionData in mData. Its static factories either inflate
 * R.layout.item_permissions_info or attach to a view that is already inflated. Each overload
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), which then reaches ViewDataBinding.inflateInternal or
 * bind. ItemPermissionsInfoBindingImpl supplies setData, which stores mData and schedules a
 * rebind.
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

public abstract class ItemPermissionsInfoBinding extends ViewDataBinding {
  /**
   * This view has an id but no binding expression; the subclass fills it from slot 3 of its
   * bindings array.
   */
  public final View lineDivider;

  @Bindable
  protected PermissionData mData;

  protected ItemPermissionsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineDivider = lineDivider;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; null is accepted and
   * yields empty texts.
   */
  public abstract void setData(@Nullable PermissionData data);

  @Nullable
  public PermissionData getData() {
    return mData;
  }

  @NonNull
  public static ItemPermissionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionsInfoBinding>inflateInternal(inflater, R.layout.item_permissions_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
    return ViewDataBinding.<ItemPermissionsInfoBinding>inflateInternal(inflater, R.layout.item_permissions_info, null, false, component);
  }

  public static ItemPermissionsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ItemPermissionsInfoBinding)bind(component, view, R.layout.item_permissions_info);
  }
}
