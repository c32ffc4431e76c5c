/*
 * Gives typed access to the views of the pop_confirm_statement layout: two checkboxes, an
 * agreement text, a phone info container, six permission texts, a statement text and quit and
 * continue texts. The layout binds no variables, so these fields are the whole interface, and
 * callers read the checkboxes and attach their own listeners and text. Instances come from the
 * inflate or bind factories, which pass the pop_confirm_statement layout id to ViewDataBinding.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class PopConfirmStatementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox accbAuthorizeAccount;

  @NonNull
  public final AppCompatCheckBox accbAutoUpdate;

  @NonNull
  public final AppCompatTextView actvAccountAgreement;

  @NonNull
  public final LinearLayout phoneInfo;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPermission1;

  @NonNull
  public final TextView tvPermission2;

  @NonNull
  public final TextView tvPermission3;

  @NonNull
  public final TextView tvPermission4;

  @NonNull
  public final TextView tvPermission5;

  @NonNull
  public final TextView tvPermission6;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStatement;

  /**
   * The views are passed in the same order as the fields, and the subclass picks each from its
   * mapped array by position.
   */
  protected PopConfirmStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox accbAuthorizeAccount, AppCompatCheckBox accbAutoUpdate,
      AppCompatTextView actvAccountAgreement, LinearLayout phoneInfo, TextView tvContinue,
      TextView tvPermission1, TextView tvPermission2, TextView tvPermission3,
      TextView tvPermission4, TextView tvPermission5, TextView tvPermission6, TextView tvQuit,
      TextView tvStatement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accbAuthorizeAccount = accbAuthorizeAccount;
    this.accbAutoUpdate = accbAutoUpdate;
    this.actvAccountAgreement = actvAccountAgreement;
    this.phoneInfo = phoneInfo;
    this.tvContinue = tvContinue;
    this.tvPermission1 = tvPermission1;
    this.tvPermission2 = tvPermission2;
    this.tvPermission3 = tvPermission3;
    this.tvPermission4 = tvPermission4;
    this.tvPermission5 = tvPermission5;
    this.tvPermission6 = tvPermission6;
    this.tvQuit = tvQuit;
    this.tvStatement = tvStatement;
  }

  @NonNull
  public static PopConfirmStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the default binding component, which is
    // null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopConfirmStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view gets no layout parameters and attachToRoot has nothing to
    // attach to.
    return ViewDataBinding.<PopConfirmStatementBinding>inflateInternal(inflater, R.layout.pop_confirm_statement, root, attachToRoot, component);
  }

  @NonNull
  public static PopConfirmStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopConfirmStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<PopConfirmStatementBinding>inflateInternal(inflater, R.layout.pop_confirm_statement, null, false, component);
  }

  public static PopConfirmStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopConfirmStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a pop_confirm_statement layout, since the base
    // bind picks the binding class by that layout id.
    return (PopConfirmStatementBinding)bind(component, view, R.layout.pop_confirm_statement);
  }
}
