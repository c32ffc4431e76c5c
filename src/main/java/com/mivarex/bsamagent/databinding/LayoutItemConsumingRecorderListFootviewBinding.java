/*
 * Declares the view holder for the footer row of the consumption record list: one TextView plus a
 * bindable footer String. The static inflate overloads inflate this layout's resource id through
 * ViewDataBinding.inflateInternal, with the DataBindingUtil default component when none is given.
 * The bind overloads attach a binding to a view already inflated. A subclass implements setFooter,
 * and getFooter returns the last stored string, null until one is set.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.layout_item_consuming_recorder_list_footview: the view with ids and 1 bindable variable.
 */
public abstract class LayoutItemConsumingRecorderListFootviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFooter;

  /**
   * Written by the subclass setter and copied into tvFooter by its executeBindings.
   */
  @Bindable
  protected String mFooter;

  /**
   * The subclass passes 0 for _localFieldCount, since the footer is a plain String with no
   * observable fields.
   */
  protected LayoutItemConsumingRecorderListFootviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFooter = tvFooter;
  }

  public abstract void setFooter(@Nullable String footer);

  @Nullable
  public String getFooter() {
    return mFooter;
  }

  @NonNull
  public static LayoutItemConsumingRecorderListFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_consuming_recorder_list_footview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemConsumingRecorderListFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used as the parent, and the view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutItemConsumingRecorderListFootviewBinding>inflateInternal(inflater, R.layout.layout_item_consuming_recorder_list_footview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumingRecorderListFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_consuming_recorder_list_footview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemConsumingRecorderListFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached footer view for the caller to add.
    return ViewDataBinding.<LayoutItemConsumingRecorderListFootviewBinding>inflateInternal(inflater, R.layout.layout_item_consuming_recorder_list_footview, null, false, component);
  }

  public static LayoutItemConsumingRecorderListFootviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutItemConsumingRecorderListFootviewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class from the layout id, so the cast matches when view was
    // inflated from this footer layout.
    return (LayoutItemConsumingRecorderListFootviewBinding)bind(component, view, R.layout.layout_item_consuming_recorder_list_footview);
  }
}
