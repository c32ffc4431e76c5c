/*
 * Gives typed access to a fragment layout that holds a loading wrapper, a pull-to-refresh
 * container and a list, and creates or attaches that layout through static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_user_comment,
 * and both bind overloads end in ViewDataBinding.bind with the same layout id, so the concrete
 * subclass is chosen from that id. The shorter forms fill in DataBindingUtil's default component
 * and forward to the overloads marked @Deprecated.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentUserCommentBinding extends ViewDataBinding {
  public final LoadingLayout loadingView;

  public final RecyclerView recycler;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the three views found in the inflated hierarchy; the subclass decides which slot of its
   * lookup array becomes each field.
   */
  protected FragmentUserCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingView, RecyclerView recycler, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserCommentBinding>inflateInternal(inflater, R.layout.fragment_user_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentUserCommentBinding>inflateInternal(inflater, R.layout.fragment_user_comment, null, false, component);
  }

  public static FragmentUserCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so this relies on the view's layout mapping to this binding type.
    return (FragmentUserCommentBinding)bind(component, view, R.layout.fragment_user_comment);
  }
}
