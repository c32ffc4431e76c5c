/*
 * Declares the view handles and bindable state for the privacy screen layout, plus static entry
 * points that inflate that layout or attach to a view already inflated from it. Callers get an
 * instance through inflate or bind, read the five MineItemVIew rows and the title view directly,
 * and push state through setModel, setIsOpen and setIsToolboxUse. Those setters are implemented in
 * ActivityPrivacyBindingImpl, and the getters here return whatever value was last stored.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.view.MineItemVIew;
import com.mivarex.bsamagent.viewmodels.PrivacyViewModel;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final MineItemVIew itemClear;

  @NonNull
  public final MineItemVIew itemPermissionManagement;

  @NonNull
  public final MineItemVIew itemPolicy;

  @NonNull
  public final MineItemVIew itemPrivacy;

  @NonNull
  public final MineItemVIew itemServiceCancellation;

  @NonNull
  public final View titleLayout;

  /**
   * The three bindable fields start null and are written by the setters in
   * ActivityPrivacyBindingImpl; a null Boolean here means the value was never set or was set to
   * null.
   */
  @Bindable
  protected PrivacyViewModel mModel;

  @Bindable
  protected Boolean mIsOpen;

  @Bindable
  protected Boolean mIsToolboxUse;

  /**
   * Stores views that have already been located; the subclass decides which slot of its bindings
   * array feeds each parameter, so the argument order must match the field each view is meant for.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MineItemVIew itemClear, MineItemVIew itemPermissionManagement, MineItemVIew itemPolicy,
      MineItemVIew itemPrivacy, MineItemVIew itemServiceCancellation, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemClear = itemClear;
    this.itemPermissionManagement = itemPermissionManagement;
    this.itemPolicy = itemPolicy;
    this.itemPrivacy = itemPrivacy;
    this.itemServiceCancellation = itemServiceCancellation;
    this.titleLayout = titleLayout;
  }

  public abstract void setModel(@Nullable PrivacyViewModel model);

  @Nullable
  public PrivacyViewModel getModel() {
    return mModel;
  }

  public abstract void setIsOpen(@Nullable Boolean isOpen);

  @Nullable
  public Boolean getIsOpen() {
    return mIsOpen;
  }

  public abstract void setIsToolboxUse(@Nullable Boolean isToolboxUse);

  @Nullable
  public Boolean getIsToolboxUse() {
    return mIsToolboxUse;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the new root is added to parent during inflation; with false,
    // parent only supplies layout parameters.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and the caller must
    // attach it.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from the activity_privacy layout.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
