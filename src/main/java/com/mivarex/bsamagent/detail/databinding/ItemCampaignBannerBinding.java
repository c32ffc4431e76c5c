/*
 * Declares the binding for the campaign banner row. It exposes seven views of
 * item_campaign_banner: an install progress button, two RelativeLayouts, two image views and two
 * text views. It also holds three bindable inputs: the CampaignDetailData, an
 * AnalyticsExposureClickEntity and a ClickAdapter. Callers get an instance from an inflate
 * overload, which inflates that layout, or from bind, which wraps an existing view from it; each
 * overload without a component uses the default binding component. The setters are abstract, so an
 * implementing class decides how each input reaches the views.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.CampaignDetailData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemCampaignBannerBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton itemInstallButtonInImg;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final AppCompatImageView itemRlAcivIcon;

  @NonNull
  public final AppCompatTextView itemRlActSize;

  @NonNull
  public final AppCompatTextView itemRlActvName;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final RelativeLayout shadowLl;

  /**
   * Campaign last passed to setData; null until set.
   */
  @Bindable
  protected CampaignDetailData mData;

  /**
   * Analytics entity last passed to setParam; null until set.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * Click handler last passed to setOnClick; null until set.
   */
  @Bindable
  protected ClickAdapter mOnClick;

  protected ItemCampaignBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton itemInstallButtonInImg, RelativeLayout itemRl,
      AppCompatImageView itemRlAcivIcon, AppCompatTextView itemRlActSize,
      AppCompatTextView itemRlActvName, AppCompatImageView ivImg, RelativeLayout shadowLl) {
    // The implementing class must pass the views in this parameter order, because each one is
    // assigned to the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInstallButtonInImg = itemInstallButtonInImg;
    this.itemRl = itemRl;
    this.itemRlAcivIcon = itemRlAcivIcon;
    this.itemRlActSize = itemRlActSize;
    this.itemRlActvName = itemRlActvName;
    this.ivImg = ivImg;
    this.shadowLl = shadowLl;
  }

  /**
   * Each setter is abstract; getData, getParam and getOnClick return only what was last stored in
   * the matching field.
   */
  public abstract void setData(@Nullable CampaignDetailData data);

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public CampaignDetailData getData() {
    return mData;
  }

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the banner is added to root; a null root means no parent layout
    // params, as with LayoutInflater.
    return ViewDataBinding.<ItemCampaignBannerBinding>inflateInternal(inflater, R.layout.item_campaign_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCampaignBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches the banner, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemCampaignBannerBinding>inflateInternal(inflater, R.layout.item_campaign_banner, null, false, component);
  }

  public static ItemCampaignBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCampaignBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_campaign_banner.
    return (ItemCampaignBannerBinding)bind(component, view, R.layout.item_campaign_banner);
  }
}
