/*
 * Declares the typed views of the no-online-subscribe layout (loading, recycler and refresh) and
 * the static entry points that create its binding. Overloads without a component add
 * DataBindingUtil's default component and delegate to the deprecated forms. Those call
 * inflateInternal or bind with R.layout.fragment_no_online_subscribe, so the layout id chooses the
 * concrete binding that fills these fields. There are no bindable variables.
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
 * Binding for R.layout.fragment_no_online_subscribe: the 3 views with ids.
 */
public abstract class FragmentNoOnlineSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  /**
   * Named refresh to match this layout's R.id.refresh, where other layouts in this package use
   * refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  protected FragmentNoOnlineSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loading,
      MonitorRecyclerView recycler,
      SmartRefreshLayout refresh) {
    // The subclass passes 0, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentNoOnlineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_no_online_subscribe, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNoOnlineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoOnlineSubscribeBinding>inflateInternal(inflater, R.layout.fragment_no_online_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoOnlineSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_no_online_subscribe, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNoOnlineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoOnlineSubscribeBinding>inflateInternal(inflater, R.layout.fragment_no_online_subscribe, null, false, component);
  }

  public static FragmentNoOnlineSubscribeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNoOnlineSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for this layout's binding class.
    return (FragmentNoOnlineSubscribeBinding)bind(component, view, R.layout.fragment_no_online_subscribe);
  }
}
