/*
 * Holds a typed final reference to the single id-bearing view of the game manager layout, a
 * LinearLayout. Static factories inflate R.layout.activity_game_manager or attach to an existing
 * view. The component-free overloads fetch the default component and forward to the overloads that
 * take one. The protected constructor fills the field during a subclass's construction.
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

/**
 * Binding for R.layout.activity_game_manager: the view with ids.
 */
public abstract class ActivityGameManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout toolbar;

  /**
   * _localFieldCount goes to the base class as the number of observed fields; the view is assigned
   * once and never replaced.
   */
  protected ActivityGameManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_manager, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate chains finish here, passing the layout id to inflateInternal.
    return ViewDataBinding.<ActivityGameManagerBinding>inflateInternal(inflater, R.layout.activity_game_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGameManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_manager, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameManagerBinding>inflateInternal(inflater, R.layout.activity_game_manager, null, false, component);
  }

  public static ActivityGameManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGameManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view holds this layout, since the base bind is keyed on its id.
    return (ActivityGameManagerBinding)bind(component, view, R.layout.activity_game_manager);
  }
}
