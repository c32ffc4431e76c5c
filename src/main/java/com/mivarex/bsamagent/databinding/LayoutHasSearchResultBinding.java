/*
 * Abstract data-binding view holder for layout_has_search_result: it keeps typed references to the
 * result container, refresh wrapper, a MonitorRecyclerView list and a loading view, plus one
 * bindable click-event variable. A concrete subclass finds the views, passes them to the
 * constructor and implements setClickEvent. The static inflate and bind methods create an instance
 * or attach one to an existing view.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.search.SearchGameActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class LayoutHasSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout hasSearchResultLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MonitorRecyclerView resultRecyclerView;

  @NonNull
  public final LoadingLayout searchLoading;

  /**
   * Stored by the subclass's setClickEvent and returned unchanged by getClickEvent; it is null
   * until set.
   */
  @Bindable
  protected SearchGameActivity.OnClickEvent mClickEvent;

  /**
   * The views arrive already located, so these final fields are non-null for the binding's life;
   * _localFieldCount goes to ViewDataBinding as its count of observable slots.
   */
  protected LayoutHasSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hasSearchResultLayout, SmartRefreshLayout refreshLayout,
      MonitorRecyclerView resultRecyclerView, LoadingLayout searchLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasSearchResultLayout = hasSearchResultLayout;
    this.refreshLayout = refreshLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.searchLoading = searchLoading;
  }

  public abstract void setClickEvent(@Nullable SearchGameActivity.OnClickEvent clickEvent);

  @Nullable
  public SearchGameActivity.OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static LayoutHasSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent, so callers need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHasSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_has_search_result, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutHasSearchResultBinding>inflateInternal(inflater, R.layout.layout_has_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHasSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHasSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached.
    return ViewDataBinding.<LayoutHasSearchResultBinding>inflateInternal(inflater, R.layout.layout_has_search_result, null, false, component);
  }

  public static LayoutHasSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHasSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_has_search_result.
    return (LayoutHasSearchResultBinding)bind(component, view, R.layout.layout_has_search_result);
  }
}
