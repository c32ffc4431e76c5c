/*
 * Holds typed references to the views of the fragment_detail_common layout, plus five bindable
 * variables that feed its expressions. Callers get an instance from an inflate overload, or from
 * bind when the view is already inflated. Each path passes the layout id and a binding component
 * to ViewDataBinding; when no component is given, DataBindingUtil's default component is used. The
 * setters are abstract, so a concrete subclass decides how a new value reaches the views, while
 * the getters only read the protected fields. The view references are fixed once constructed, but
 * the variables can be set in any order and may be null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.GameDetailData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.GameDetailViewModel;
import com.mivarex.bsamagent.detail.ui.view.ExpandableView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentDetailCommonBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a binding keeps the
   * same view objects for its whole life.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appNameTV;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final LinearLayout collapsingToolbar;

  @NonNull
  public final CommonProgressButton downloadButton;

  @NonNull
  public final FrameLayout flBtnContainer;

  @NonNull
  public final FrameLayout flPlayerShadow;

  @NonNull
  public final ImageView imgSubscribe;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ExpandableView lavComment;

  @NonNull
  public final ImageView llComment;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final FrameLayout scrollContentLl;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final View videoView;

  @NonNull
  public final BsViewPager viewPagerDetail;

  /**
   * The getters return these fields directly, so each one reads null until its setter has stored a
   * value.
   */
  @Bindable
  protected GameDetailData mGameDetailData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected GameDetailViewModel mModel;

  /**
   * Boxed Boolean, so it has three states: true, false, and null before it is set or when cleared.
   * Code that unboxes it must handle null.
   */
  @Bindable
  protected Boolean mFollowEnable;

  /**
   * The binding component, root view and local field count go unchanged to the superclass. The
   * views follow in the same order as the fields they fill.
   */
  protected FragmentDetailCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView appNameTV, ImageView btnUp,
      LinearLayout collapsingToolbar, CommonProgressButton downloadButton,
      FrameLayout flBtnContainer, FrameLayout flPlayerShadow, ImageView imgSubscribe,
      AppCompatImageView ivIcon, ExpandableView lavComment, ImageView llComment,
      LinearLayout llDesc, LinearLayout llDetail, LinearLayout llScore, FrameLayout scrollContentLl,
      SlidingTabLayout tabLayout, LinearLayout tagContainer, View videoView,
      BsViewPager viewPagerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appNameTV = appNameTV;
    this.btnUp = btnUp;
    this.collapsingToolbar = collapsingToolbar;
    this.downloadButton = downloadButton;
    this.flBtnContainer = flBtnContainer;
    this.flPlayerShadow = flPlayerShadow;
    this.imgSubscribe = imgSubscribe;
    this.ivIcon = ivIcon;
    this.lavComment = lavComment;
    this.llComment = llComment;
    this.llDesc = llDesc;
    this.llDetail = llDetail;
    this.llScore = llScore;
    this.scrollContentLl = scrollContentLl;
    this.tabLayout = tabLayout;
    this.tagContainer = tagContainer;
    this.videoView = videoView;
    this.viewPagerDetail = viewPagerDetail;
  }

  /**
   * Abstract, like every setter here; the subclass stores the value in mGameDetailData and
   * refreshes the bound expressions.
   */
  public abstract void setGameDetailData(@Nullable GameDetailData gameDetailData);

  @Nullable
  public GameDetailData getGameDetailData() {
    return mGameDetailData;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable GameDetailViewModel model);

  @Nullable
  public GameDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setFollowEnable(@Nullable Boolean followEnable);

  @Nullable
  public Boolean getFollowEnable() {
    return mFollowEnable;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root, as
   * with LayoutInflater.inflate; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller supplies the binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailCommonBinding>inflateInternal(inflater, R.layout.fragment_detail_common, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated with a null root and not attached, and its
   * top-level layout parameters are not resolved against any container.
   */
  @NonNull
  public static FragmentDetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailCommonBinding>inflateInternal(inflater, R.layout.fragment_detail_common, null, false, component);
  }

  /**
   * For a view that is already inflated, for example by a fragment. The view should come from
   * fragment_detail_common, since the binding is looked up by that layout id.
   */
  public static FragmentDetailCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass returns a general ViewDataBinding for the layout id, so the cast narrows it
    // to this type.
    return (FragmentDetailCommonBinding)bind(component, view, R.layout.fragment_detail_common);
  }
}
