/*
 * Typed base binding for the calendar-permission dialog, holding its cancel and confirm text views
 * as fields fixed once at construction. The static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an already inflated view through bind. Overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overload
 * that takes one. A concrete subclass resolves the views and passes them, with its observed-field
 * count, to the protected constructor.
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
 * Binding for R.layout.dialog_calendar_permission: the 2 views with ids.
 */
public abstract class DialogCalendarPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGood;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track;
   * DialogCalendarPermissionBindingImpl passes 0.
   */
  protected DialogCalendarPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvGood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvGood = tvGood;
  }

  @NonNull
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarPermissionBinding>inflateInternal(inflater, R.layout.dialog_calendar_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root is detached and the caller
    // must add it to a window or view.
    return ViewDataBinding.<DialogCalendarPermissionBinding>inflateInternal(inflater, R.layout.dialog_calendar_permission, null, false, component);
  }

  public static DialogCalendarPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCalendarPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this layout id on the given view, and the result is cast to
    // this type, so the view must be the layout's root.
    return (DialogCalendarPermissionBinding)bind(component, view, R.layout.dialog_calendar_permission);
  }
}
