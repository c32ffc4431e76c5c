/*
 * Exposes three id-bearing views of the dialog_calendar layout and has no variables. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate, ending in
 * inflateInternal or the base bind with R.layout.dialog_calendar. Callers work with the view
 * fields directly.
 */
package com.mivarex.bsamagent.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.R;

/**
 * Binding for R.layout.dialog_calendar: the 3 views with ids.
 */
public abstract class DialogCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGood;

  /**
   * The three views are passed in the order the concrete class reads them from its bindings array.
   */
  protected DialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb,
      TextView tvCancel,
      TextView tvGood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvCancel = tvCancel;
    this.tvGood = tvGood;
  }

  /**
   * With attachToRoot false, the result is not added to root; root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCalendarBinding>inflateInternal(inflater, R.layout.dialog_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_calendar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot make the returned root parentless.
    return ViewDataBinding.<DialogCalendarBinding>inflateInternal(inflater, R.layout.dialog_calendar, null, false, component);
  }

  /**
   * Binds to a view that was already inflated instead of creating one.
   */
  public static DialogCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCalendarBinding)bind(component, view, R.layout.dialog_calendar);
  }
}
