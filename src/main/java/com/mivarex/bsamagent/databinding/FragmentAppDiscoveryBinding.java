/*
 * Typed holder for the fragment_app_discovery layout, keeping its write-post ImageView,
 * LoadingLayout, SlidingTabLayout and BsViewPager in final fields. Callers get an instance by
 * inflating the layout or by binding a view that already exists. Every entry point reaches
 * ViewDataBinding with R.layout.fragment_app_discovery, and the overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentAppDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWritePost;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final BsViewPager viewPagerDiscovery;

  /**
   * Each field is assigned exactly once from views the subclass found; the root FrameLayout is not
   * among them and stays in the subclass.
   */
  protected FragmentAppDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWritePost, LoadingLayout loading, SlidingTabLayout tabLayout,
      BsViewPager viewPagerDiscovery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWritePost = ivWritePost;
    this.loading = loading;
    this.tabLayout = tabLayout;
    this.viewPagerDiscovery = viewPagerDiscovery;
  }

  @NonNull
  public static FragmentAppDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only guides layout parameters unless attachToRoot is true, in which case the new views
    // are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_app_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned binding's root to a
    // container.
    return ViewDataBinding.<FragmentAppDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_app_discovery, null, false, component);
  }

  @NonNull
  public static FragmentAppDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_app_discovery; the cast assumes the layout id
    // matches.
    return (FragmentAppDiscoveryBinding)bind(component, view, R.layout.fragment_app_discovery);
  }
}
