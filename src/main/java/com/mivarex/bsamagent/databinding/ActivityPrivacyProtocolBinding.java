/*
 * Exposes the privacy protocol layout as a title view and a FrameLayout content container, with
 * static factories that inflate activity_privacy_protocol or bind to a view already inflated from
 * it. It declares no bindable variables, so callers work only with the two view fields.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ActivityPrivacyProtocolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View titleLayout;

  protected ActivityPrivacyProtocolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // flContent is only stored here; nothing in this binding adds children to it.
    this.flContent = flContent;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation; with false, parent
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityPrivacyProtocolBinding>inflateInternal(inflater, R.layout.activity_privacy_protocol, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<ActivityPrivacyProtocolBinding>inflateInternal(inflater, R.layout.activity_privacy_protocol, null, false, component);
  }

  public static ActivityPrivacyProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyProtocolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from the activity_privacy_protocol layout.
    return (ActivityPrivacyProtocolBinding)bind(component, view, R.layout.activity_privacy_protocol);
  }
}
