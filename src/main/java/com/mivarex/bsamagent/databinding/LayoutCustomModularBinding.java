/*
 * Declares the typed handle for the custom modular layout. It keeps a final reference to its
 * MonitorRecyclerView and a bindable Boolean pageConfig slot that a subclass fills through
 * setPageConfig. Its static inflate and bind entry points call inflateInternal or bind with
 * R.layout.layout_custom_modular. When no component is given, they pass DataBindingUtil's default
 * component.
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
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.layout_custom_modular: the view with ids and 1 bindable variable.
 */
public abstract class LayoutCustomModularBinding extends ViewDataBinding {
  /**
   * Public and final, so callers reach the list view directly and the reference never changes
   * after construction.
   */
  @NonNull
  public final MonitorRecyclerView recycler;

  /**
   * A boxed Boolean, so it can hold null as well as true or false; getPageConfig returns null
   * until setPageConfig has run.
   */
  @Bindable
  protected Boolean mPageConfig;

  protected LayoutCustomModularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitorRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Abstract; the subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @NonNull
  public static LayoutCustomModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_custom_modular, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCustomModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomModularBinding>inflateInternal(inflater, R.layout.layout_custom_modular, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching; the caller adds the returned root where it is
   * needed.
   */
  @NonNull
  public static LayoutCustomModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_custom_modular, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCustomModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomModularBinding>inflateInternal(inflater, R.layout.layout_custom_modular, null, false, component);
  }

  public static LayoutCustomModularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCustomModularBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_custom_modular layout.
    return (LayoutCustomModularBinding)bind(component, view, R.layout.layout_custom_modular);
  }
}
