/*
 * Abstract data-binding view holder for the layout_game_search_result layout: it keeps typed
 * references to the layout's container, refresh wrapper, result list and loading view, plus one
 * bindable click-event variable. A concrete subclass locates the views, passes them to the
 * constructor and implements the variable's setter. The static inflate and bind methods are the
 * entry points that create an instance or attach one to an existing view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.search.SearchGameActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class LayoutGameSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout hasSearchResultLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final LoadingLayout searchLoading;

  /**
   * Holds the value passed to the subclass's setClickEvent; getClickEvent returns it as is, and it
   * is null until set.
   */
  @Bindable
  protected SearchGameActivity.OnClickEvent mClickEvent;

  /**
   * Receives views already found in the inflated tree, so these final fields are non-null from
   * construction on; _localFieldCount goes to ViewDataBinding as the number of observable
   * variables it tracks.
   */
  protected LayoutGameSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hasSearchResultLayout, SmartRefreshLayout refreshLayout,
      RecyclerView resultRecyclerView, LoadingLayout searchLoading) {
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
  public static LayoutGameSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding, attaching it to root only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<LayoutGameSearchResultBinding>inflateInternal(inflater, R.layout.layout_game_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is left detached and its XML layout params
    // are not resolved against any parent.
    return ViewDataBinding.<LayoutGameSearchResultBinding>inflateInternal(inflater, R.layout.layout_game_search_result, null, false, component);
  }

  public static LayoutGameSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast holds only if the view came from
    // layout_game_search_result.
    return (LayoutGameSearchResultBinding)bind(component, view, R.layout.layout_game_search_result);
  }
}
