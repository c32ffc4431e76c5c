/*
 * Typed base binding for the prime prompt dialog, exposing its authorize check box, agreement text
 * and continue and quit buttons as fields set once at construction. The static factories inflate
 * the layout through ViewDataBinding.inflateInternal or wrap an existing root through bind, and
 * the overloads without a component supply DataBindingUtil.getDefaultComponent().
 * DialogPrimePromptBindingImpl and DialogPrimePromptBindingLandImpl both extend it and pass their
 * resolved views in this constructor's argument order.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import com.mivarex.bsamagent.core.R;

/**
 * Binding for R.layout.dialog_prime_prompt: the 4 views with ids.
 */
public abstract class DialogPrimePromptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox accbAuthorizeAccount;

  @NonNull
  public final AppCompatTextView actvAgreement;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  /**
   * The view arguments are ordered by field name, not by layout position, so subclasses pass their
   * bindings array slots out of order; _localFieldCount is 0 from both shown subclasses.
   */
  protected DialogPrimePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static DialogPrimePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_prime_prompt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrimePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_prime_prompt and returns the binding attached to its root,
    // cast to this type.
    return ViewDataBinding.<DialogPrimePromptBinding>inflateInternal(inflater, R.layout.dialog_prime_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrimePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_prime_prompt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogPrimePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller receives a detached root.
    return ViewDataBinding.<DialogPrimePromptBinding>inflateInternal(inflater, R.layout.dialog_prime_prompt, null, false, component);
  }

  public static DialogPrimePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogPrimePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since bind looks up the binding by the layout id.
    return (DialogPrimePromptBinding)bind(component, view, R.layout.dialog_prime_prompt);
  }
}
