/*
 * Gives typed access to the loading, recycler and refreshLayout views of
 * R.layout.fragment_praise_message, and static ways to inflate or attach that layout. Overloads
 * without a component fill in DataBindingUtil's default component and forward to the overloads
 * that take one. Those pass the layout id to ViewDataBinding, which creates the binding. The final
 * view fields are each assigned once, in the constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.fragment_praise_message: the 3 views with ids.
 */
public abstract class FragmentPraiseMessageBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only a subclass calls this, with views already found in the inflated tree. _localFieldCount
   * goes straight to ViewDataBinding as the count of observable fields to track.
   */
  protected FragmentPraiseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loading,
      MonitorRecyclerView recycler,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * A null root makes LayoutInflater ignore attachToRoot and skip the layout params of the XML
   * root.
   */
  @NonNull
  public static FragmentPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_praise_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPraiseMessageBinding>inflateInternal(inflater, R.layout.fragment_praise_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPraiseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_praise_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return an unattached tree, which the caller must place through
    // getRoot().
    return ViewDataBinding.<FragmentPraiseMessageBinding>inflateInternal(inflater, R.layout.fragment_praise_message, null, false, component);
  }

  public static FragmentPraiseMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPraiseMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by layout id, so the view must come from fragment_praise_message for
    // the cast to hold.
    return (FragmentPraiseMessageBinding)bind(component, view, R.layout.fragment_praise_message);
  }
}
