/*
 * Holds typed references to the views of the activity_search_game layout and one click-event
 * handler, so callers can reach the back button, search field, clear icon, search text and two
 * nested layout bindings through one object. The static inflate overloads create the layout, and
 * the bind overloads attach to a view that already exists. Every overload ends in ViewDataBinding
 * with R.layout.activity_search_game. Storing the handler and pushing it into the views is left to
 * a subclass; the getter only returns the stored field.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.search.SearchGameActivity;

public abstract class ActivitySearchGameBinding extends ViewDataBinding {
  public final ImageView clearText;

  public final EditText etSearch;

  /**
   * The two included layouts have bindings of their own, and the constructor registers both as
   * contained bindings.
   */
  public final LayoutHasSearchResultBinding hasSearchResult;

  public final LayoutHomeSearchBinding homeSearch;

  public final ImageView ivBack;

  public final TextView search;

  @Bindable
  protected SearchGameActivity.OnClickEvent mClickEvent;

  protected ActivitySearchGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearText, EditText etSearch, LayoutHasSearchResultBinding hasSearchResult,
      LayoutHomeSearchBinding homeSearch, ImageView ivBack, TextView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.etSearch = etSearch;
    this.hasSearchResult = hasSearchResult;
    // Registers the included layout's binding with this one, so its rebind requests are routed
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.hasSearchResult);
    this.homeSearch = homeSearch;
    setContainedBinding(this.homeSearch);
    this.ivBack = ivBack;
    this.search = search;
  }

  public abstract void setClickEvent(SearchGameActivity.OnClickEvent clickEvent);

  public SearchGameActivity.OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because R.layout.activity_search_game maps to this binding class; a
    // layout mapped to another class would throw ClassCastException here.
    return (ActivitySearchGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is created detached and
    // without parent layout params.
    return (ActivitySearchGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_game, null, false, component);
  }

  public static ActivitySearchGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_search_game; the
    // cast assumes the view came from that layout.
    return (ActivitySearchGameBinding)bind(component, view, R.layout.activity_search_game);
  }
}
