/*
 * Exposes the views of fragment_app_benefits as final fields: a LoadingLayout, a SlidingTabLayout
 * and a BsViewPager. It also creates bindings for that layout or attaches them to existing views.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts, which hand the layout id to ViewDataBinding's inflateInternal or
 * bind.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentAppBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final BsViewPager viewPagerBenefits;

  /**
   * Stores views that a subclass has already taken from the inflated tree; the argument order must
   * match the order that subclass uses when it casts its slots.
   */
  protected FragmentAppBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loading, SlidingTabLayout tabLayout, BsViewPager viewPagerBenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.tabLayout = tabLayout;
    this.viewPagerBenefits = viewPagerBenefits;
  }

  @NonNull
  public static FragmentAppBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may still be given so that the inflated views get layout
    // parameters suited to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppBenefitsBinding>inflateInternal(inflater, R.layout.fragment_app_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentAppBenefitsBinding>inflateInternal(inflater, R.layout.fragment_app_benefits, null, false, component);
  }

  @NonNull
  public static FragmentAppBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view inflated elsewhere; the cast expects that view to be the root of
    // fragment_app_benefits.
    return (FragmentAppBenefitsBinding)bind(component, view, R.layout.fragment_app_benefits);
  }
}
