/*
 * Declares the typed holder for the views of the activity_account_verify layout: ten final fields
 * hold two Buttons, an EditText, an ImageView, a LinearLayout, a ShadowLayout and four TextViews.
 * Callers get an instance in one of two ways: inflate the layout with an inflate overload, or wrap
 * an already inflated view with bind. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes it as Object.
 * ActivityAccountVerifyBindingImpl supplies the actual views through the protected constructor.
 */
package com.mivarex.bsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsaccount.R;
import com.lihang.ShadowLayout;

public abstract class ActivityAccountVerifyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerifyCancel;

  @NonNull
  public final Button btnVerifyNow;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivHidePassword;

  @NonNull
  public final LinearLayout llEnterPwd;

  @NonNull
  public final ShadowLayout slError;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view fields are
   * assigned only here and are final, so each reference stays the same view for the binding's
   * lifetime.
   */
  protected ActivityAccountVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerifyCancel, Button btnVerifyNow, EditText etPwd, ImageView ivHidePassword,
      LinearLayout llEnterPwd, ShadowLayout slError, TextView tvContent, TextView tvErrorTip,
      TextView tvForgetPwd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyCancel = btnVerifyCancel;
    this.btnVerifyNow = btnVerifyNow;
    this.etPwd = etPwd;
    this.ivHidePassword = ivHidePassword;
    this.llEnterPwd = llEnterPwd;
    this.slError = slError;
    this.tvContent = tvContent;
    this.tvErrorTip = tvErrorTip;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which gives the same result as inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns its binding. With a
    // null parent and attachToRoot false, the root comes back detached.
    return ViewDataBinding.<ActivityAccountVerifyBinding>inflateInternal(inflater, R.layout.activity_account_verify, null, false, component);
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot has effect only when root is non-null. When both are
    // set, the inflated hierarchy is added to root.
    return ViewDataBinding.<ActivityAccountVerifyBinding>inflateInternal(inflater, R.layout.activity_account_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view. The view must have been
    // inflated from activity_account_verify for the cast to hold.
    return (ActivityAccountVerifyBinding)bind(component, view, R.layout.activity_account_verify);
  }
}
