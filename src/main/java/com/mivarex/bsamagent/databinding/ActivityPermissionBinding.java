/*
 * Exposes the four id-bearing views of the permission layout as final fields and provides inflate
 * and bind factories for it. Factories without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking ones, which call into
 * ViewDataBinding. The concrete subclass passes the views through the protected constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.activity_permission: the 4 views with ids.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final LinearLayout llLayoutRoot;

  @NonNull
  public final TextView tvPermDesc;

  /**
   * Three parameters share the TextView type, so the compiler cannot catch btnCancel, btnOpen and
   * tvPermDesc being passed in the wrong order; which view reaches each field depends on that
   * order alone.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      TextView btnOpen,
      LinearLayout llLayoutRoot,
      TextView tvPermDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.llLayoutRoot = llLayoutRoot;
    this.tvPermDesc = tvPermDesc;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root; otherwise root, if not null, only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the activity_permission layout id and casts the result to this type.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
