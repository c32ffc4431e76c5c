/*
 * Holds typed final references to the four id-bearing views of the followed-pick layout: a
 * LoadingLayout, a MonitorRecyclerView, a SmartRefreshLayout and a LinearLayout. Static factories
 * either inflate R.layout.activity_followed_pick or attach to an existing view. Those without a
 * component argument fetch the default component and forward to the overload that takes one. The
 * protected constructor assigns the fields once, during a subclass's construction.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.activity_followed_pick: the 4 views with ids.
 */
public abstract class ActivityFollowedPickBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * View parameters come in the fields' alphabetical order, which a subclass must follow when it
   * casts its slots.
   */
  protected ActivityFollowedPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loading,
      MonitorRecyclerView recycler,
      SmartRefreshLayout refreshLayout,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters to the inflated view.
   */
  @NonNull
  public static ActivityFollowedPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_followed_pick, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFollowedPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate chains end here, where the layout id is passed to inflateInternal to produce
    // this binding type.
    return ViewDataBinding.<ActivityFollowedPickBinding>inflateInternal(inflater, R.layout.activity_followed_pick, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add getRoot() to the
   * hierarchy.
   */
  @NonNull
  public static ActivityFollowedPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_followed_pick, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFollowedPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowedPickBinding>inflateInternal(inflater, R.layout.activity_followed_pick, null, false, component);
  }

  /**
   * Uses the default component for a view that already holds this layout.
   */
  public static ActivityFollowedPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFollowedPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, because the base bind is keyed on
    // its id.
    return (ActivityFollowedPickBinding)bind(component, view, R.layout.activity_followed_pick);
  }
}
