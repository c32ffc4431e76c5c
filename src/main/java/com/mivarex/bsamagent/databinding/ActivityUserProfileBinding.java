/*
 * Declares the abstract binding for the user profile layout: twenty-one typed view references plus
 * four bindable variables whose setters a subclass supplies. Each inflate and bind factory
 * resolves to R.layout.activity_user_profile through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil's default component. The getters return the protected fields that
 * the concrete subclass writes in its setters, so they reflect the last value set and not anything
 * read back from the views.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.SocialUserProfile;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.profile.ProfileAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Holds the views that a subclass's constructor passes in. The fields are final and public, so
 * callers can reach any view directly once the binding exists.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivModify;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fullPlayerContainer;

  @NonNull
  public final Guideline glDivider;

  @NonNull
  public final ImageView ivRoundDecorate;

  @NonNull
  public final AppCompatImageView ivUserImg;

  @NonNull
  public final View lineSeparate1;

  @NonNull
  public final View lineSeparate2;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final ConstraintLayout scrollContentLl;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final BsViewPager viewPager;

  @Bindable
  protected SocialUserProfile mProfile;

  /**
   * Shadows the lifecycle owner for this binding; getLifecycleOwner below returns this field, not
   * the superclass's own state.
   */
  @Bindable
  protected LifecycleOwner mLifecycleOwner;

  @Bindable
  protected ProfileAdapter mAdapter;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. A subclass
   * must pass the views in exactly this parameter order, or fields receive the wrong view or a
   * cast fails.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivModify, AppBarLayout appBarLayout, ImageView btnUp,
      CollapsingToolbarLayout collapsingToolbar, FrameLayout fullPlayerContainer, Guideline glDivider,
      ImageView ivRoundDecorate, AppCompatImageView ivUserImg, View lineSeparate1,
      View lineSeparate2, LinearLayout llFollow, LinearLayout llFollower, LinearLayout llLike,
      LinearLayout llTabContainer, LoadingLayout loading, ConstraintLayout scrollContentLl,
      SlidingTabLayout tabLayout, TextView tvFollow, TextView tvUserIntro, TextView tvUserName,
      BsViewPager viewPager) {
    // The superclass must be set up first; Java requires it before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivModify = acivModify;
    this.appBarLayout = appBarLayout;
    this.btnUp = btnUp;
    this.collapsingToolbar = collapsingToolbar;
    this.fullPlayerContainer = fullPlayerContainer;
    this.glDivider = glDivider;
    this.ivRoundDecorate = ivRoundDecorate;
    this.ivUserImg = ivUserImg;
    this.lineSeparate1 = lineSeparate1;
    this.lineSeparate2 = lineSeparate2;
    this.llFollow = llFollow;
    this.llFollower = llFollower;
    this.llLike = llLike;
    this.llTabContainer = llTabContainer;
    this.loading = loading;
    this.scrollContentLl = scrollContentLl;
    this.tabLayout = tabLayout;
    this.tvFollow = tvFollow;
    this.tvUserIntro = tvUserIntro;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide how setting a profile marks state dirty and schedules a rebind.
   */
  public abstract void setProfile(@Nullable SocialUserProfile profile);

  @Nullable
  public SocialUserProfile getProfile() {
    // Returns the last value set through setProfile, or null if none was set.
    return mProfile;
  }

  /**
   * Redeclares the superclass method as abstract, so every concrete binding must supply its own
   * version.
   */
  @Override
  public abstract void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner);

  @Override
  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    // Returns this class's field, set by the subclass's setLifecycleOwner.
    return mLifecycleOwner;
  }

  /**
   * The adapter is the target that the subclass's click handling uses.
   */
  public abstract void setAdapter(@Nullable ProfileAdapter adapter);

  @Nullable
  public ProfileAdapter getAdapter() {
    // Null until setAdapter is called.
    return mAdapter;
  }

  /**
   * The page-origin value is stored for the subclass's use.
   */
  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    // Returns whatever setPageFrom last stored, null by default.
    return mPageFrom;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attach yield a detached view tree; the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is of this type, so the view
    // must be the root of this layout.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
