/*
 * Holds the four views of the installed-game layout: a loading layout, the root LinearLayout, a
 * RecyclerView and a tip TextView. It also provides the static factories for its binding. inflate
 * builds the views from R.layout.layout_installed_game, and bind wraps an already inflated view.
 * The shortcut overloads pass DataBindingUtil's default component to the deprecated overloads that
 * take one. No variable is declared, so callers drive these views directly through the public
 * fields.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;

import ezy.ui.layout.LoadingLayout;

public abstract class LayoutInstalledGameBinding extends ViewDataBinding {
  
  @NonNull
  public final LoadingLayout installedGameLoading;
  
  @NonNull
  public final LinearLayout installedLayout;
  
  @NonNull
  public final RecyclerView rvInstalledGames;
  
  @NonNull
  public final TextView tvPickTip;
  
  /**
   * The fields are final and assigned only here. The subclass passes views it has already found by
   * id or by tag.
   */
  protected LayoutInstalledGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout installedGameLoading, LinearLayout installedLayout,
      RecyclerView rvInstalledGames, TextView tvPickTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installedGameLoading = installedGameLoading;
    this.installedLayout = installedLayout;
    this.rvInstalledGames = rvInstalledGames;
    this.tvPickTip = tvPickTip;
  }
  
  @NonNull
  public static LayoutInstalledGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the new view is added to root at
    // once; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use the version without the DataBindingComponent parameter instead.
   */
  @Deprecated
  @NonNull
  public static LayoutInstalledGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInstalledGameBinding>inflateInternal(inflater, R.layout.layout_installed_game, root, attachToRoot, component);
  }
  
  @NonNull
  public static LayoutInstalledGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutInstalledGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not resolved until the caller adds the
    // view somewhere.
    return ViewDataBinding.<LayoutInstalledGameBinding>inflateInternal(inflater, R.layout.layout_installed_game, null, false, component);
  }
  
  public static LayoutInstalledGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutInstalledGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_installed_game.
    return (LayoutInstalledGameBinding)bind(component, view, R.layout.layout_installed_game);
  }
}
