/*
 * Declares the view fields and click-event variable for the home-search layout, plus the static
 * factories that create its binding. Instances come either from inflate, which builds views from
 * R.layout.layout_home_search, or from bind, which wraps an already inflated view. Each shortcut
 * overload fills in DataBindingUtil's default component and delegates to a deprecated overload
 * that takes the component explicitly. A concrete subclass passes the looked-up views to the
 * protected constructor and implements setClickEvent.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.search.SearchGameActivity;

public abstract class LayoutHomeSearchBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView changeWord;
  
  @NonNull
  public final TextView clearHistory;
  
  @NonNull
  public final RelativeLayout historyLayout;
  
  @NonNull
  public final MonitorRecyclerView historyRecycleView;
  
  @NonNull
  public final LinearLayout homeSearchLayout;
  
  @NonNull
  public final LinearLayout hotGameRVLayout;
  
  @NonNull
  public final LinearLayout hotWordRVLayout;
  
  @NonNull
  public final MonitorRecyclerView hotWordRecycleView;
  
  @NonNull
  public final MonitorRecyclerView popularGameRecycleView;
  
  @NonNull
  public final LinearLayout recommendRVLayout;
  
  @NonNull
  public final MonitorRecyclerView recommendRecyclerView;
  
  @NonNull
  public final LinearLayout searchDataLayout;
  
  @Bindable
  protected SearchGameActivity.OnClickEvent mClickEvent;
  
  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument
   * must already be resolved, because the fields are final and set only here.
   */
  protected LayoutHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeWord, TextView clearHistory, RelativeLayout historyLayout,
      MonitorRecyclerView historyRecycleView, LinearLayout homeSearchLayout,
      LinearLayout hotGameRVLayout, LinearLayout hotWordRVLayout,
      MonitorRecyclerView hotWordRecycleView, MonitorRecyclerView popularGameRecycleView,
      LinearLayout recommendRVLayout, MonitorRecyclerView recommendRecyclerView,
      LinearLayout searchDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeWord = changeWord;
    this.clearHistory = clearHistory;
    this.historyLayout = historyLayout;
    this.historyRecycleView = historyRecycleView;
    this.homeSearchLayout = homeSearchLayout;
    this.hotGameRVLayout = hotGameRVLayout;
    this.hotWordRVLayout = hotWordRVLayout;
    this.hotWordRecycleView = hotWordRecycleView;
    this.popularGameRecycleView = popularGameRecycleView;
    this.recommendRVLayout = recommendRVLayout;
    this.recommendRecyclerView = recommendRecyclerView;
    this.searchDataLayout = searchDataLayout;
  }
  
  /**
   * Takes null as well as a handler. Implementations store the value in mClickEvent and decide how
   * the views pick it up.
   */
  public abstract void setClickEvent(@Nullable SearchGameActivity.OnClickEvent clickEvent);
  
  @Nullable
  public SearchGameActivity.OnClickEvent getClickEvent() {
    return mClickEvent;
  }
  
  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may itself be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use the version without the DataBindingComponent parameter instead.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root view.
    // With true, the inflated view is also added to root.
    return ViewDataBinding.<LayoutHomeSearchBinding>inflateInternal(inflater, R.layout.layout_home_search, root, attachToRoot, component);
  }
  
  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the layout's root layout parameters are not resolved against any
    // container until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutHomeSearchBinding>inflateInternal(inflater, R.layout.layout_home_search, null, false, component);
  }
  
  public static LayoutHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from layout_home_search. The
    // cast assumes that layout.
    return (LayoutHomeSearchBinding)bind(component, view, R.layout.layout_home_search);
  }
}
