/*
 * Gives typed access to the two views of the activity_editor_releated_info layout: a toolbar held
 * as a plain View and a FrameLayout content area. The layout has no bindable variables. Each
 * inflate overload resolves R.layout.activity_editor_releated_info through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityEditorReleatedInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as View, so callers must cast it before making toolbar-specific calls.
   */
  @NonNull
  public final View toolbar;

  protected ActivityEditorReleatedInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, View toolbar) {
    // The subclass passes 0 local fields, as nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditorReleatedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_editor_releated_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditorReleatedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditorReleatedInfoBinding>inflateInternal(inflater, R.layout.activity_editor_releated_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorReleatedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_editor_releated_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditorReleatedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller adds the returned root view.
    return ViewDataBinding.<ActivityEditorReleatedInfoBinding>inflateInternal(inflater, R.layout.activity_editor_releated_info, null, false, component);
  }

  public static ActivityEditorReleatedInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditorReleatedInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result; the view should come from activity_editor_releated_info.
    return (ActivityEditorReleatedInfoBinding)bind(component, view, R.layout.activity_editor_releated_info);
  }
}
