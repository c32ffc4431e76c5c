/*
 * Abstract binding for the fragment_post_floor layout. It holds final references to the header,
 * list, refresh and player views, plus one bindable PostGame variable. A subclass receives the
 * views through the protected constructor and implements setData. The static inflate and bind
 * factories create or attach instances for R.layout.fragment_post_floor, and use DataBindingUtil's
 * default component when none is supplied.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostGame;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Callers reach these views directly through the public final fields.
 */
public abstract class FragmentPostFloorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlForum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvForum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Holds the PostGame last given to setData; getData returns it, or null before any call.
   */
  @Bindable
  protected PostGame mData;

  /**
   * The views are assigned in the same order as the parameters, and the subclass must pass its
   * array slots in exactly this order.
   */
  protected FragmentPostFloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp, FrameLayout flHeader, ImageView ivBack, AppCompatImageView ivGameIcon,
      ImageView ivHeaderImg, LinearLayout llTitle, LoadingLayout loadingView,
      FrameLayout playerContainer, MonitorRecyclerView recycler, SmartRefreshLayout refreshLayout,
      RelativeLayout rlForum, TextView tvFollow, TextView tvForum, TextView tvName, TextView tvPost,
      TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.ivGameIcon = ivGameIcon;
    this.ivHeaderImg = ivHeaderImg;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rlForum = rlForum;
    this.tvFollow = tvFollow;
    this.tvForum = tvForum;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Left to the subclass, which decides how the new value reaches the views.
   */
  public abstract void setData(@Nullable PostGame data);

  public PostGame getData() {
    return mData;
  }

  @NonNull
  public static FragmentPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; if attachToRoot is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_post_floor and returns its binding typed as this
    // class.
    return ViewDataBinding.<FragmentPostFloorBinding>inflateInternal(inflater, R.layout.fragment_post_floor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a standalone view, without parent layout
    // params.
    return ViewDataBinding.<FragmentPostFloorBinding>inflateInternal(inflater, R.layout.fragment_post_floor, null, false, component);
  }

  @Nullable
  public static FragmentPostFloorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_post_floor instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static FragmentPostFloorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.fragment_post_floor.
    return (FragmentPostFloorBinding)bind(component, view, R.layout.fragment_post_floor);
  }
}
