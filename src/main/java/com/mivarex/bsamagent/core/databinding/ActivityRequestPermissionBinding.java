/*
 * Holds the single view with an id in activity_request_permission, the btnGoOpen button, and
 * offers inflate and bind entry points. Every overload ends in ViewDataBinding.inflateInternal or
 * the framework's bind with that layout, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the button after
 * ViewDataBinding's own setup.
 */
package com.mivarex.bsamagent.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.R;

/**
 * Binding for R.layout.activity_request_permission: the 1 views with ids.
 */
public abstract class ActivityRequestPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoOpen;

  protected ActivityRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoOpen = btnGoOpen;
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_request_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns the binding attached to it.
    return ViewDataBinding.<ActivityRequestPermissionBinding>inflateInternal(inflater, R.layout.activity_request_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_request_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRequestPermissionBinding>inflateInternal(inflater, R.layout.activity_request_permission, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityRequestPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRequestPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from activity_request_permission.
    return (ActivityRequestPermissionBinding)bind(component, view, R.layout.activity_request_permission);
  }
}
