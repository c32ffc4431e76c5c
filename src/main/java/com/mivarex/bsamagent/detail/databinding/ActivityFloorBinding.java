/*
 * Declares the binding for the activity_floor layout, exposing ten views: header frame and image,
 * back and up buttons, title row and text, loading wrapper, refresh container, recycler and a
 * player container. It declares no bindable variables, so it serves as a typed holder for view
 * lookups. The inflate overloads build the tree from the layout and the bind overloads wrap a tree
 * that already exists. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
 */
package com.mivarex.bsamagent.detail.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityFloorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that the subclass has already resolved and stores each one unchanged in a
   * public final field.
   */
  protected ActivityFloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp, FrameLayout flHeader, ImageView ivBack, ImageView ivHeaderImg,
      LinearLayout llTitle, LoadingLayout loadingView, FrameLayout playerContainer,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.ivHeaderImg = ivHeaderImg;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot false, the returned root still gets root's layout params when root is
    // non-null.
    return ViewDataBinding.<ActivityFloorBinding>inflateInternal(inflater, R.layout.activity_floor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityFloorBinding>inflateInternal(inflater, R.layout.activity_floor, null, false, component);
  }

  public static ActivityFloorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFloorBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view tree that was already inflated from activity_floor and casts it
    // to this type.
    return (ActivityFloorBinding)bind(component, view, R.layout.activity_floor);
  }
}
