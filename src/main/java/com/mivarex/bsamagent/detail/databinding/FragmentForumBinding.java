/*
 * Exposes the views of the fragment_forum layout (a login button, a login container, a
 * not-logged-in container, a loading layout, a recycler and a refresh layout) plus one bindable
 * Boolean, isImmersion. The views are fixed in the constructor. setIsImmersion is abstract, so a
 * subclass decides how the value reaches the views, while getIsImmersion returns the last stored
 * value. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to their deprecated forms, which are fixed to R.layout.fragment_forum.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentForumBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLoginNow;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A boxed Boolean, so null is a third state separate from true and false, and the getter returns
   * it unchanged.
   */
  @Bindable
  protected Boolean mIsImmersion;

  /**
   * _localFieldCount reserves observable slots in ViewDataBinding; the six views are stored as
   * given, so each must match its declared type.
   */
  protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoginNow, ConstraintLayout clLogin, LinearLayout llNotLogin,
      LoadingLayout loading, MonitorRecyclerView recycler, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginNow = btnLoginNow;
    this.clLogin = clLogin;
    this.llNotLogin = llNotLogin;
    this.loading = loading;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
  }

  /**
   * With attachToRoot true the inflated views are added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
  }

  /**
   * The view must come from fragment_forum, since the deprecated overload binds with that layout
   * id and casts the result to this type.
   */
  public static FragmentForumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
  }
}
