/*
 * Holds typed references to the five id-bearing views of the recent-game icon layout and to two
 * bound values, a GameLately record and an OnClickAdapter. Callers obtain instances through the
 * static inflate or bind methods. These hand the layout id to the data-binding library, which
 * creates the concrete subclass. That subclass passes the located views to the protected
 * constructor and implements both setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.GameLately;

/**
 * Binding for R.layout.layout_mine_mygame_icon: the 5 views with ids and 2 bindable variables.
 */
public abstract class LayoutMineMygameIconBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout iconFl;

  @NonNull
  public final ImageView iconMax;

  @NonNull
  public final ImageView iconMin;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlData;

  @Bindable
  protected GameLately mData;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The subclass calls this with views it has already cast, in this parameter order, and each one
   * is stored in the field of the same name. The local field count is handed on to the library
   * base unchanged.
   */
  protected LayoutMineMygameIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconFl,
      ImageView iconMax,
      ImageView iconMin,
      View line,
      RelativeLayout rlData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFl = iconFl;
    this.iconMax = iconMax;
    this.iconMin = iconMin;
    this.line = line;
    this.rlData = rlData;
  }

  /**
   * The subclass implements this by storing the record, setting its dirty bit and requesting a
   * rebind.
   */
  public abstract void setData(@Nullable GameLately data);

  @Nullable
  public GameLately getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default binding component. root receives the view only when attachToRoot is true;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutMineMygameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_mine_mygame_icon, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMineMygameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library looks up the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.<LayoutMineMygameIconBinding>inflateInternal(inflater, R.layout.layout_mine_mygame_icon, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the inflated view is left detached.
   */
  @NonNull
  public static LayoutMineMygameIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_mine_mygame_icon, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMineMygameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMineMygameIconBinding>inflateInternal(inflater, R.layout.layout_mine_mygame_icon, null, false, component);
  }

  /**
   * Binds to an existing view tree that was inflated from this layout.
   */
  public static LayoutMineMygameIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutMineMygameIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the library's bind returns the general binding type.
    return (LayoutMineMygameIconBinding)bind(component, view, R.layout.layout_mine_mygame_icon);
  }
}
