/*
 * Gives typed access to the two views of the dialog_comment layout and offers several ways to
 * create that access. The inflate overloads build a new view tree from R.layout.dialog_comment,
 * and bind wraps a tree that already exists. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, so the
 * returned subclass always matches the layout. The view fields are final and are set once by the
 * constructor after the subclass has located the views.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogCommentLayout;

  @NonNull
  public final TextView ivOver;

  /**
   * _localFieldCount is the number of observable fields this binding watches; the subclass passes
   * 0.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogCommentLayout, TextView ivOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCommentLayout = dialogCommentLayout;
    this.ivOver = ivOver;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new root is not attached and gets no
    // layout params from a parent.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, null, false, component);
  }

  public static DialogCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated dialog_comment tree; the cast ties the result to
    // this layout.
    return (DialogCommentBinding)bind(component, view, R.layout.dialog_comment);
  }
}
