/*
 * Declares the seven id-bearing LinearLayout views of the permission management layout plus one
 * bindable Boolean, and offers inflate and bind factories. The Boolean lives in a protected field
 * that the getter reads. Writing it is left to the abstract setter, so the concrete subclass can
 * flag a rebind. Factories without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking ones, which call into ViewDataBinding.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.activity_permission_management: the 7 views with ids and 1 bindable variable.
 */
public abstract class ActivityPermissionManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemApplicationList;

  @NonNull
  public final LinearLayout itemAudio;

  @NonNull
  public final LinearLayout itemCalendar;

  @NonNull
  public final LinearLayout itemCamera;

  @NonNull
  public final LinearLayout itemLocation;

  @NonNull
  public final LinearLayout itemStorage;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * May be null; reading it as a plain boolean without a null check would throw
   * NullPointerException on unboxing.
   */
  @Bindable
  protected Boolean mIsToolboxUse;

  /**
   * All seven views share the LinearLayout type, so only the parameter order decides which view
   * each field gets; the compiler will not flag a swapped pair.
   */
  protected ActivityPermissionManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemApplicationList,
      LinearLayout itemAudio,
      LinearLayout itemCalendar,
      LinearLayout itemCamera,
      LinearLayout itemLocation,
      LinearLayout itemStorage,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemApplicationList = itemApplicationList;
    this.itemAudio = itemAudio;
    this.itemCalendar = itemCalendar;
    this.itemCamera = itemCamera;
    this.itemLocation = itemLocation;
    this.itemStorage = itemStorage;
    this.titleLayout = titleLayout;
  }

  /**
   * Implementations store the value in mIsToolboxUse and mark it dirty; assigning the field
   * directly would skip the rebind.
   */
  public abstract void setIsToolboxUse(@Nullable Boolean isToolboxUse);

  @Nullable
  public Boolean getIsToolboxUse() {
    // Returns the last value given to the setter, or null if none was given; it reads nothing from
    // the views.
    return mIsToolboxUse;
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_permission_management, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_permission_management, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, null, false, component);
  }

  public static ActivityPermissionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPermissionManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the activity_permission_management layout id and casts
    // it to this type.
    return (ActivityPermissionManagementBinding)bind(component, view, R.layout.activity_permission_management);
  }
}
