/*
 * Holds typed final references to the five id-bearing views of the game list layout: an ImageView,
 * two LinearLayouts, a FrameLayout and a TextView. Static factories inflate
 * R.layout.activity_game_list or attach to an existing view. The overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and forward to those that take one. The protected
 * constructor fills the fields once, while a subclass is constructed.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.activity_game_list: the 5 views with ids.
 */
public abstract class ActivityGameListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields' alphabetical order. A subclass passing views in layout order
   * would put them into the wrong fields or fail a cast.
   */
  protected ActivityGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp,
      LinearLayout llRoot,
      LinearLayout llTitle,
      FrameLayout playerContainer,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.playerContainer = playerContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated for this binding type.
    return ViewDataBinding.<ActivityGameListBinding>inflateInternal(inflater, R.layout.activity_game_list, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameListBinding>inflateInternal(inflater, R.layout.activity_game_list, null, false, component);
  }

  /**
   * Uses the default component for a view that already holds this layout.
   */
  public static ActivityGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id; the cast assumes the view came
    // from this layout.
    return (ActivityGameListBinding)bind(component, view, R.layout.activity_game_list);
  }
}
