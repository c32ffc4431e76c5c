/*
 * Declares the typed handle for the privacy dialog layout, which has no id'd views and no
 * variables, so it adds nothing to what ViewDataBinding keeps. Its static inflate and bind methods
 * are the only entry points. The overloads without a component look up DataBindingUtil's default
 * and pass it to the forms that call inflateInternal or bind with R.layout.layout_dialog_privacy.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.layout_dialog_privacy: the no views with ids.
 */
public abstract class LayoutDialogPrivacyBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since this layout has no views or variables for the handle
   * to store.
   */
  protected LayoutDialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root may be null; the dialog views are added to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dialog_privacy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPrivacyBinding>inflateInternal(inflater, R.layout.layout_dialog_privacy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, which suits content that a dialog adds itself.
   */
  @NonNull
  public static LayoutDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dialog_privacy, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogPrivacyBinding>inflateInternal(inflater, R.layout.layout_dialog_privacy, null, false, component);
  }

  /**
   * Wraps an already inflated view; the two-argument form casts the result, so the view must be
   * the root of layout_dialog_privacy.
   */
  public static LayoutDialogPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutDialogPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogPrivacyBinding)bind(component, view, R.layout.layout_dialog_privacy);
  }
}
