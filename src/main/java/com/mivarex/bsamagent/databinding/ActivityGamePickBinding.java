/*
 * Declares the typed view holder for the game-pick screen layout: six views found by id, two of
 * which are nested bindings for included layouts, plus one click-handler variable. Callers get an
 * instance through inflate or bind. Both hand the layout id to ViewDataBinding and get back the
 * concrete subclass. That subclass fills the final fields once in its constructor and implements
 * setClickEvent, which stores the handler in mClickEvent for getClickEvent to return.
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
import com.mivarex.bsamagent.databinding.LayoutGameSearchResultBinding;
import com.mivarex.bsamagent.databinding.LayoutInstalledGameBinding;
import com.mivarex.bsamagent.discover.GamePickActivity.OnClickEvent;

/**
 * Binding for R.layout.activity_game_pick: the 6 views with ids and 1 bindable variable.
 */
public abstract class ActivityGamePickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText etSearch;

  /**
   * This is a nested binding rather than a plain view, so the included layout's own views are
   * reached through this object; searchGameResultLayout works the same way.
   */
  @NonNull
  public final LayoutInstalledGameBinding installedGameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView search;

  @NonNull
  public final LayoutGameSearchResultBinding searchGameResultLayout;

  @Bindable
  protected OnClickEvent mClickEvent;

  /**
   * The subclass resolves each view from the inflated hierarchy and passes them in this parameter
   * order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityGamePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearText,
      EditText etSearch,
      LayoutInstalledGameBinding installedGameLayout,
      ImageView ivBack,
      TextView search,
      LayoutGameSearchResultBinding searchGameResultLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.etSearch = etSearch;
    this.installedGameLayout = installedGameLayout;
    this.ivBack = ivBack;
    this.search = search;
    this.searchGameResultLayout = searchGameResultLayout;
  }

  public abstract void setClickEvent(@Nullable OnClickEvent clickEvent);

  @Nullable
  public OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityGamePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which may be null, so this matches
    // calling the four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_pick, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGamePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGamePickBinding>inflateInternal(inflater, R.layout.activity_game_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGamePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_pick, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGamePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGamePickBinding>inflateInternal(inflater, R.layout.activity_game_pick, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_game_pick; the cast in the overload below
   * relies on the binding having been made for that layout.
   */
  public static ActivityGamePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGamePickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGamePickBinding)bind(component, view, R.layout.activity_game_pick);
  }
}
