/*
 * Declares the six id'd views of the discover-list layout, along with the factories that create
 * its binding. These are a TextView, a ConstraintLayout, a LinearLayout, and the loading, recycler
 * and refresh views. There are no bindable variables, so callers only read the view fields.
 * Inflate overloads without a component fill in DataBindingUtil's default component and call their
 * deprecated siblings, which go through inflateInternal with
 * R.layout.fragment_discover_list_model. bind does the same for an existing view.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.fragment_discover_list_model: the 6 views with ids.
 */
public abstract class FragmentDiscoverListModelBinding extends ViewDataBinding {
  /**
   * Public, final and declared non-null; each view field is set once in the constructor and read
   * directly by callers.
   */
  @NonNull
  public final TextView btnLoginNow;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must pass its mapped views
   * in exactly this sequence or the types will not match.
   */
  protected FragmentDiscoverListModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoginNow,
      ConstraintLayout clLogin,
      LinearLayout llNotLogin,
      LoadingLayout loading,
      MonitorRecyclerView recycler,
      SmartRefreshLayout refreshLayout) {
    // The count of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginNow = btnLoginNow;
    this.clLogin = clLogin;
    this.llNotLogin = llNotLogin;
    this.loading = loading;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDiscoverListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_discover_list_model, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoverListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentDiscoverListModelBinding>inflateInternal(inflater, R.layout.fragment_discover_list_model, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverListModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_discover_list_model, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDiscoverListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is created detached and must be added by the caller.
    return ViewDataBinding.<FragmentDiscoverListModelBinding>inflateInternal(inflater, R.layout.fragment_discover_list_model, null, false, component);
  }

  public static FragmentDiscoverListModelBinding bind(@NonNull View view) {
    // Used when no component is given; the default may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDiscoverListModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to create, and the cast relies on that match.
    return (FragmentDiscoverListModelBinding)bind(component, view, R.layout.fragment_discover_list_model);
  }
}
