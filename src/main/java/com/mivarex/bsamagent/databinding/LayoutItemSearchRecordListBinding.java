/*
 * Declares the typed binding for layout_item_search_record_list, holding one bindable String and
 * static factories that inflate that layout or bind an existing view tree. Each non-deprecated
 * overload passes DataBindingUtil's default component to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. setData is left to
 * subclasses, which store the value and schedule a rebind.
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

public abstract class LayoutItemSearchRecordListBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mData;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking.
   */
  protected LayoutItemSearchRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable String Data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static LayoutItemSearchRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_search_record_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemSearchRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutItemSearchRecordListBinding>inflateInternal(inflater, R.layout.layout_item_search_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSearchRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_search_record_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemSearchRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutItemSearchRecordListBinding>inflateInternal(inflater, R.layout.layout_item_search_record_list, null, false, component);
  }

  @NonNull
  public static LayoutItemSearchRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemSearchRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_item_search_record_list.
    return (LayoutItemSearchRecordListBinding)bind(component, view, R.layout.layout_item_search_record_list);
  }
}
