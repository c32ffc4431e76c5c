/*
 * Exposes the two id-bearing TextViews of the dialog_backend_pemission layout and has no
 * variables. Static inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() where
 * no component is given. They then reach inflateInternal or the base bind with
 * R.layout.dialog_backend_pemission. Callers use tvAgree and tvCancel directly, for example to
 * attach click listeners.
 */
package com.mivarex.bsamagent.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.R;

/**
 * Binding for R.layout.dialog_backend_pemission: the 2 views with ids.
 */
public abstract class DialogBackendPemissionBinding extends ViewDataBinding {
  /**
   * Assigned once from the bindings array slot the concrete class passes in.
   */
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  /**
   * _localFieldCount is handed to ViewDataBinding to size observable-field tracking.
   */
  protected DialogBackendPemissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
  }

  /**
   * With attachToRoot false, root only shapes layout parameters and is not the parent of the
   * result.
   */
  @NonNull
  public static DialogBackendPemissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_backend_pemission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogBackendPemissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBackendPemissionBinding>inflateInternal(inflater, R.layout.dialog_backend_pemission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBackendPemissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_backend_pemission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogBackendPemissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBackendPemissionBinding>inflateInternal(inflater, R.layout.dialog_backend_pemission, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static DialogBackendPemissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogBackendPemissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to dialog_backend_pemission.
    return (DialogBackendPemissionBinding)bind(component, view, R.layout.dialog_backend_pemission);
  }
}
