/*
 * Holds the Game shown by the layout_item_popular_game row and provides factories that inflate
 * that layout or bind it to a view that already exists. It declares no view fields of its own.
 * setData is abstract, so the concrete binding decides how a new game triggers a refresh, and
 * getData returns the stored value. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Game;

public abstract class LayoutItemPopularGameBinding extends ViewDataBinding {
  @Bindable
  protected Game mData;

  /**
   * Passes the root and the number of observable local fields straight to ViewDataBinding; there
   * are no child views to store.
   */
  protected LayoutItemPopularGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable Game data);

  @Nullable
  public Game getData() {
    return mData;
  }

  @NonNull
  public static LayoutItemPopularGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPopularGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_item_popular_game and returns the binding created for it; the parent and the
    // attach flag act as in LayoutInflater.inflate.
    return ViewDataBinding.<LayoutItemPopularGameBinding>inflateInternal(inflater, R.layout.layout_item_popular_game, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemPopularGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPopularGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPopularGameBinding>inflateInternal(inflater, R.layout.layout_item_popular_game, null, false, component);
  }

  @NonNull
  public static LayoutItemPopularGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPopularGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class bind result for this layout id on the given view to this type.
    return (LayoutItemPopularGameBinding)bind(component, view, R.layout.layout_item_popular_game);
  }
}
