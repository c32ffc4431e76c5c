/*
 * Typed handle to the game_item_today_remd layout, exposing its progress button, app icon and six
 * text views, plus four bindable values: a banner model, an analytics entity, a click handler and
 * a Boolean pageConfig. inflate builds the view tree from R.layout.game_item_today_remd, and bind
 * wraps a tree already inflated from it; each returns the concrete subclass that the data binding
 * library maps to the layout. Setters are abstract so that subclass can mark what changed and
 * schedule a rebind, while getters return only the last stored value.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemTodayRemdBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvGameCategory;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvtest;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * This is a boxed Boolean, so it is null before any set or after setPageConfig(null); unboxing
   * the getter's result into a boolean then throws NullPointerException.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * Six of the eight views are TextViews, so arguments passed out of order still compile but bind
   * to the wrong fields; this parameter order fixes which view each field holds.
   */
  protected GameItemTodayRemdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, AppCompatImageView ivGameIcon, TextView tvGameCategory,
      TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle, TextView tvTag,
      TextView tvtest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.tvGameCategory = tvGameCategory;
    this.tvGameDesc = tvGameDesc;
    this.tvGameSize = tvGameSize;
    this.tvGameTitle = tvGameTitle;
    this.tvTag = tvTag;
    this.tvtest = tvtest;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @NonNull
  public static GameItemTodayRemdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemTodayRemdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemTodayRemdBinding>inflateInternal(inflater, R.layout.game_item_today_remd, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemTodayRemdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemTodayRemdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemTodayRemdBinding>inflateInternal(inflater, R.layout.game_item_today_remd, null, false, component);
  }

  /**
   * Wraps a view inflated earlier from game_item_today_remd, for example a recycled list item.
   */
  public static GameItemTodayRemdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemTodayRemdBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemTodayRemdBinding)bind(component, view, R.layout.game_item_today_remd);
  }
}
