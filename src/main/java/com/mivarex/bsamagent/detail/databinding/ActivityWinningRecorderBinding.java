/*
 * Declares the binding type for the winning record activity layout. It exposes five views with ids
 * as public final fields and holds one bindable variable, a
 * WinningRecorderActivity.OnClickListener, that the Impl subclass wires to the back ImageView. The
 * protected constructor sets the fields once. The variable is written only through the abstract
 * setClickEvent and read back with getClickEvent. The static inflate and bind overloads fill in
 * DataBindingUtil's default component where none is given and pass
 * R.layout.activity_winning_recorder to the library.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

import com.mivarex.bsamagent.detail.R;

public abstract class ActivityWinningRecorderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoadingLayout winningLoading;

  @NonNull
  public final RecyclerView winningRecycler;

  /**
   * The layout variable behind BR.clickEvent. It is protected so that only the subclass writes it,
   * through setClickEvent.
   */
  @Bindable
  protected OnClickListener mClickEvent;

  protected ActivityWinningRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, SmartRefreshLayout refreshLayout, TextView tvTitle, LoadingLayout winningLoading, RecyclerView winningRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.winningLoading = winningLoading;
    this.winningRecycler = winningRecycler;
  }

  /**
   * The Impl stores the listener, marks it dirty and requests a rebind, and only that later pass
   * rewires the view.
   */
  public abstract void setClickEvent(@Nullable OnClickListener clickEvent);

  @Nullable
  public OnClickListener getClickEvent() {
    // Gives null until setClickEvent is called. It gives the stored value even before a rebind has
    // applied it to the view.
    return mClickEvent;
  }

  @NonNull
  public static ActivityWinningRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWinningRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding for activity_winning_recorder cast to this type; attachToRoot
    // decides whether the tree joins root.
    return ViewDataBinding.<ActivityWinningRecorderBinding>inflateInternal(inflater, R.layout.activity_winning_recorder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWinningRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWinningRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWinningRecorderBinding>inflateInternal(inflater, R.layout.activity_winning_recorder, null, false, component);
  }

  public static ActivityWinningRecorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWinningRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_winning_recorder, because the result is cast to this type.
    return (ActivityWinningRecorderBinding)bind(component, view, R.layout.activity_winning_recorder);
  }
}
