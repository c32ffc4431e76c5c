/*
 * Exposes the single MonitorRecyclerView of the horizontal layout and the static factories that
 * produce its binding. inflate builds the view tree from R.layout.layout_horizontal, and bind
 * wraps an existing view. The shortcut overloads supply DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one. The concrete subclass hands in the recycler
 * through the protected constructor.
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
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

public abstract class LayoutHorizontalBinding extends ViewDataBinding {
  
  @NonNull
  public final MonitorRecyclerView recycler;
  
  /**
   * No bindable variable is declared here. The recycler must be the already-resolved view, since
   * the field is final.
   */
  protected LayoutHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitorRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
  
  @NonNull
  public static LayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use the version without the DataBindingComponent parameter instead.
   */
  @Deprecated
  @NonNull
  public static LayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the new view is
    // added to root.
    return ViewDataBinding.<LayoutHorizontalBinding>inflateInternal(inflater, R.layout.layout_horizontal, root, attachToRoot, component);
  }
  
  @NonNull
  public static LayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned view to a container.
    return ViewDataBinding.<LayoutHorizontalBinding>inflateInternal(inflater, R.layout.layout_horizontal, null, false, component);
  }
  
  public static LayoutHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_horizontal.
    return (LayoutHorizontalBinding)bind(component, view, R.layout.layout_horizontal);
  }
}
