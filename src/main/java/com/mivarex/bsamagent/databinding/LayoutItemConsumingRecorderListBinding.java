/*
 * Declares the view holder for one consumption record row: four TextViews plus the bindable
 * ConsumingRecorderList record. Every inflate and bind overload resolves to ViewDataBinding with
 * this layout's resource id, and DataBindingUtil supplies the component when none is passed. A
 * subclass implements setData, and getData returns whatever that setter last stored.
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
import com.mivarex.bsamagent.core.data.ConsumingRecorderList;

/**
 * Binding for R.layout.layout_item_consuming_recorder_list: the 4 views with ids and 1 bindable variable.
 */
public abstract class LayoutItemConsumingRecorderListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stored by the subclass setData and read by its executeBindings; it stays null until a record
   * is set.
   */
  @Bindable
  protected ConsumingRecorderList mData;

  /**
   * The parameters come in the order name, order number, status, time, which is not their
   * bindings-array order. The subclass therefore passes bindings[1], [3], [4], [2].
   */
  protected LayoutItemConsumingRecorderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      TextView tvOrderNum,
      TextView tvStatus,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  public abstract void setData(@Nullable ConsumingRecorderList data);

  @Nullable
  public ConsumingRecorderList getData() {
    return mData;
  }

  @NonNull
  public static LayoutItemConsumingRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form: the four-argument one with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_consuming_recorder_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemConsumingRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated into root and attached there only when attachToRoot is true; the
    // binding built for that tree is returned.
    return ViewDataBinding.<LayoutItemConsumingRecorderListBinding>inflateInternal(inflater, R.layout.layout_item_consuming_recorder_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemConsumingRecorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_consuming_recorder_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemConsumingRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached row view, which suits adapters that attach rows
    // themselves.
    return ViewDataBinding.<LayoutItemConsumingRecorderListBinding>inflateInternal(inflater, R.layout.layout_item_consuming_recorder_list, null, false, component);
  }

  public static LayoutItemConsumingRecorderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutItemConsumingRecorderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when view came from this layout, because bind picks the binding class
    // by layout id.
    return (LayoutItemConsumingRecorderListBinding)bind(component, view, R.layout.layout_item_consuming_recorder_list);
  }
}
