/*
 * Gives typed access to the cancel and continue text views of the dialog_status_change layout. The
 * inflate overloads create a new tree from R.layout.dialog_status_change, and bind wraps a tree
 * that is already inflated. Each overload passes that one layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, so the layout and the returned class
 * cannot drift apart. The root view is not exposed as a field here; only the two text views are.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class DialogStatusChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  /**
   * _localFieldCount counts the observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected DialogStatusChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static DialogStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStatusChangeBinding>inflateInternal(inflater, R.layout.dialog_status_change, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the tree is returned detached, without parent layout
    // params.
    return ViewDataBinding.<DialogStatusChangeBinding>inflateInternal(inflater, R.layout.dialog_status_change, null, false, component);
  }

  public static DialogStatusChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStatusChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view given must be the root of a dialog_status_change tree for the cast to hold.
    return (DialogStatusChangeBinding)bind(component, view, R.layout.dialog_status_change);
  }
}
