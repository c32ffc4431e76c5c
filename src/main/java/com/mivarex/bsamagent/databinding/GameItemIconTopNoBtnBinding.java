/*
 * Declares the view handles and bindable variables of the game_item_icon_top_no_btn layout, and
 * the static factories that create a binding for it. The inflate overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * the layout through ViewDataBinding.inflateInternal, and bind does the same for a view that
 * already exists. The getters only read the protected fields, while the setters are abstract, so a
 * subclass decides how a new value is stored and when the views refresh. A caller gets an instance
 * from a factory and then supplies the variables through the setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemIconTopNoBtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvGameTitle;

  @Bindable
  protected Boolean mPageConfig;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Receives views that the subclass has already located in the inflated layout; _localFieldCount
   * tells the base class how many observable slots it must track for change listeners.
   */
  protected GameItemIconTopNoBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameIcon, TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvGameTitle = tvGameTitle;
  }

  /**
   * Abstract because setting a value must also mark views dirty and request a rebind, which the
   * subclass does; the getter below just returns the stored field.
   */
  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @NonNull
  public static GameItemIconTopNoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component first, then funnels into the overload that actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconTopNoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemIconTopNoBtnBinding>inflateInternal(inflater, R.layout.game_item_icon_top_no_btn, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemIconTopNoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemIconTopNoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<GameItemIconTopNoBtnBinding>inflateInternal(inflater, R.layout.game_item_icon_top_no_btn, null, false, component);
  }

  public static GameItemIconTopNoBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemIconTopNoBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is game_item_icon_top_no_btn, the layout id handed to the
    // lookup.
    return (GameItemIconTopNoBtnBinding)bind(component, view, R.layout.game_item_icon_top_no_btn);
  }
}
