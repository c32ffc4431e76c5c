/*
 * Holds the four id-bearing views of the dialog_authorized_prompt layout and the String variables
 * avatar and nickName. It offers static entry points that either inflate that layout or attach to
 * an already inflated view. Each overload without a component argument forwards to its sibling
 * with DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or the base
 * bind with R.layout.dialog_authorized_prompt. The setters are left to subclasses, since a change
 * must also mark views for a rebind; the getters only read the fields.
 */
package com.mivarex.bsamagent.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import com.mivarex.bsamagent.core.R;

/**
 * Binding for R.layout.dialog_authorized_prompt: the 4 views with ids and the variables avatar, nickName.
 */
public abstract class DialogAuthorizedPromptBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from views the subclass resolves, and never reassigned
   * afterwards.
   */
  @NonNull
  public final AppCompatCheckBox accbAuthorizeAccount;

  @NonNull
  public final AppCompatTextView actvAgreement;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  /**
   * Written only by the subclass setters; getAvatar returns null until a setter has run.
   */
  @Bindable
  protected java.lang.String mAvatar;

  @Bindable
  protected java.lang.String mNickName;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
   * fields from it.
   */
  protected DialogAuthorizedPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox accbAuthorizeAccount,
      AppCompatTextView actvAgreement,
      TextView tvContinue,
      TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accbAuthorizeAccount = accbAuthorizeAccount;
    this.actvAgreement = actvAgreement;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  public abstract void setAvatar(@Nullable java.lang.String avatar);

  @Nullable
  public java.lang.String getAvatar() {
    return mAvatar;
  }

  public abstract void setNickName(@Nullable java.lang.String nickName);

  @Nullable
  public java.lang.String getNickName() {
    return mNickName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * is not added to it.
   */
  @NonNull
  public static DialogAuthorizedPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_authorized_prompt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAuthorizedPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthorizedPromptBinding>inflateInternal(inflater, R.layout.dialog_authorized_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuthorizedPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, since the overload it calls passes a null root and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_authorized_prompt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAuthorizedPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAuthorizedPromptBinding>inflateInternal(inflater, R.layout.dialog_authorized_prompt, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogAuthorizedPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAuthorizedPromptBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAuthorizedPromptBinding)bind(component, view, R.layout.dialog_authorized_prompt);
  }
}
