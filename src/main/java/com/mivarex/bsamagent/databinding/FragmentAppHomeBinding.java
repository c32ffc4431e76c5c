/*
 * Holds the views of the fragment_app_home layout and two bindable Banner lists, items and
 * itemsSmall. The views include an AppBarLayout, two BannerViews, a RealtimeBlurView, a
 * SmartRefreshLayout, a SlidingTabLayout and a BsViewPager. The constructor stores the views,
 * subclasses implement the abstract setters that write mItems and mItemsSmall, and the getters
 * only read those fields back. The static inflate and bind overloads feed
 * R.layout.fragment_app_home to ViewDataBinding, and the ones without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.core.view.banner.BannerView;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public abstract class FragmentAppHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final BannerView bannerSmall;

  @NonNull
  public final FrameLayout frameBanner;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivHomeAd;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RealtimeBlurView rbMask;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHomeAd;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final View view;

  @NonNull
  public final View viewMask;

  @NonNull
  public final BsViewPager viewPagerHome;

  @Bindable
  protected ArrayList<Banner> mItems;

  @Bindable
  protected ArrayList<Banner> mItemsSmall;

  /**
   * The sixteen views arrive in alphabetical order of field name. A caller passing them by
   * position must keep that order, because several share the type View or FrameLayout and a swap
   * would still compile.
   */
  protected FragmentAppHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, BannerView banner, BannerView bannerSmall, FrameLayout frameBanner,
      FrameLayout frameRoot, ImageView ivCancel, AppCompatImageView ivHomeAd, LoadingLayout loading,
      RealtimeBlurView rbMask, SmartRefreshLayout refreshLayout, RelativeLayout rlHomeAd,
      SlidingTabLayout tabLayout, View toolbarView, View view, View viewMask,
      BsViewPager viewPagerHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.banner = banner;
    this.bannerSmall = bannerSmall;
    this.frameBanner = frameBanner;
    this.frameRoot = frameRoot;
    this.ivCancel = ivCancel;
    this.ivHomeAd = ivHomeAd;
    this.loading = loading;
    this.rbMask = rbMask;
    this.refreshLayout = refreshLayout;
    this.rlHomeAd = rlHomeAd;
    this.tabLayout = tabLayout;
    this.toolbarView = toolbarView;
    this.view = view;
    this.viewMask = viewMask;
    this.viewPagerHome = viewPagerHome;
  }

  /**
   * Implemented by the concrete binding, which decides how a new list reaches the views; a null
   * list is accepted.
   */
  public abstract void setItems(@Nullable ArrayList<Banner> items);

  /**
   * Returns the stored list itself, not a copy, or null if none was set.
   */
  @Nullable
  public ArrayList<Banner> getItems() {
    return mItems;
  }

  /**
   * Counterpart of setItems for the second banner list; its implementation is also left to the
   * subclass.
   */
  public abstract void setItemsSmall(@Nullable ArrayList<Banner> itemsSmall);

  @Nullable
  public ArrayList<Banner> getItemsSmall() {
    return mItemsSmall;
  }

  @NonNull
  public static FragmentAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters without adding the inflated tree to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppHomeBinding>inflateInternal(inflater, R.layout.fragment_app_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<FragmentAppHomeBinding>inflateInternal(inflater, R.layout.fragment_app_home, null, false, component);
  }

  @NonNull
  public static FragmentAppHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast expects that view to be the root of fragment_app_home.
    return (FragmentAppHomeBinding)bind(component, view, R.layout.fragment_app_home);
  }
}
