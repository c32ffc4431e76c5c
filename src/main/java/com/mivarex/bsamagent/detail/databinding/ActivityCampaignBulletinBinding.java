/*
 * Declares the view references and the three bindable variables (data, param, onClick) for the
 * campaign bulletin screen, plus static factories that inflate R.layout.activity_campaign_bulletin
 * or attach to a view already built from it. The setters are abstract and are supplied by the
 * concrete subclass, which also decides when the views are refreshed. The getters only return the
 * stored fields. Each factory without a component argument forwards to its deprecated counterpart
 * with DataBindingUtil's default component, so those overloads carry the real work.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.core.data.CampaignDetailData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Abstract so that callers depend on the view fields and accessors, while the subclass owns the
 * dirty tracking and the code that pushes values into the views.
 */
public abstract class ActivityCampaignBulletinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivIcon;

  @NonNull
  public final AppCompatTextView actSize;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CommonProgressButton btnInstall;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Binding of the included banner layout, not a plain view; it gets its own data, param and
   * onClick from the parent binding's pass.
   */
  @NonNull
  public final ItemCampaignBannerBinding itemCampaignBanner;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final RelativeLayout llBulletinIcon;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvBulletinDetail;

  @NonNull
  public final ShadowLayout shadowView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTV;

  /**
   * Written only by the subclass setters; getData, getParam and getOnClick return these fields
   * unchanged, including null before anything is set.
   */
  @Bindable
  protected CampaignDetailData mData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the subclass
   * passes 2, one for the banner binding and one for the data object.
   */
  protected ActivityCampaignBulletinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivIcon, AppCompatTextView actSize, AppCompatTextView actvName,
      AppBarLayout appBarLayout, CommonProgressButton btnInstall, ImageView btnUp,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      ItemCampaignBannerBinding itemCampaignBanner, ImageView ivComment,
      RelativeLayout llBulletinIcon, LoadingLayout loading, SmartRefreshLayout refresh,
      RecyclerView rvBulletinDetail, ShadowLayout shadowView, Toolbar toolbar,
      TextView toolbarTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivIcon = acivIcon;
    this.actSize = actSize;
    this.actvName = actvName;
    this.appBarLayout = appBarLayout;
    this.btnInstall = btnInstall;
    this.btnUp = btnUp;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.itemCampaignBanner = itemCampaignBanner;
    // Registers the included binding as contained, so that the banner's rebind requests are routed
    // through this parent binding instead of running on their own.
    setContainedBinding(this.itemCampaignBanner);
    this.ivComment = ivComment;
    this.llBulletinIcon = llBulletinIcon;
    this.loading = loading;
    this.refresh = refresh;
    this.rvBulletinDetail = rvBulletinDetail;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.toolbarTitleTV = toolbarTitleTV;
  }

  public abstract void setData(@Nullable CampaignDetailData data);

  @Nullable
  public CampaignDetailData getData() {
    return mData;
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

  @NonNull
  public static ActivityCampaignBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as default, so custom binding
    // adapters set there apply to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: with true the layout is added to root, with false
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityCampaignBulletinBinding>inflateInternal(inflater, R.layout.activity_campaign_bulletin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCampaignBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCampaignBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned binding's root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityCampaignBulletinBinding>inflateInternal(inflater, R.layout.activity_campaign_bulletin, null, false, component);
  }

  public static ActivityCampaignBulletinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCampaignBulletinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_campaign_bulletin; the cast assumes the base bind
    // resolves that layout id to this binding type.
    return (ActivityCampaignBulletinBinding)bind(component, view, R.layout.activity_campaign_bulletin);
  }
}
