/*
 * Exposes the four identified views of the dialog_network_policy layout, one checkbox and three
 * text views, as public final fields, and offers static factories that either inflate that layout
 * or wrap an already inflated root. Each factory ends in the data binding library, which builds
 * the concrete subclass and hands the looked-up views to the protected constructor. The overloads
 * without a component argument only substitute the library's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.dialog_network_policy: the 4 views with ids.
 */
public abstract class DialogNetworkPolicyBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers can keep these references
   * for as long as they hold the binding.
   */
  @NonNull
  public final CheckBox cbNoPrompt;

  @NonNull
  public final TextView tvDownloadNow;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvWaitWifi;

  /**
   * Called by the concrete subclass with views it has already found by id; the local field count
   * goes to the base class unchanged.
   */
  protected DialogNetworkPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbNoPrompt,
      TextView tvDownloadNow,
      TextView tvSize,
      TextView tvWaitWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNoPrompt = cbNoPrompt;
    this.tvDownloadNow = tvDownloadNow;
    this.tvSize = tvSize;
    this.tvWaitWifi = tvWaitWifi;
  }

  @NonNull
  public static DialogNetworkPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; when attachToRoot is true the
    // inflated layout is added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_network_policy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogNetworkPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNetworkPolicyBinding>inflateInternal(inflater, R.layout.dialog_network_policy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNetworkPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_network_policy, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogNetworkPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNetworkPolicyBinding>inflateInternal(inflater, R.layout.dialog_network_policy, null, false, component);
  }

  public static DialogNetworkPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogNetworkPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of a
    // dialog_network_policy layout.
    return (DialogNetworkPolicyBinding)bind(component, view, R.layout.dialog_network_policy);
  }
}
