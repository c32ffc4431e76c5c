/*
 * Declares the six view handles and three bindable variables of the game_item_large_pic_banner
 * layout, plus the static factories that create its binding. Inflate overloads that lack a
 * component supply DataBindingUtil's default component. They then defer to deprecated overloads
 * that call ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that was
 * already inflated. The getters read the protected fields directly while the setters are abstract,
 * leaving dirty tracking and rebinding to a subclass. A caller obtains the binding from a factory
 * and then provides the banner model, analytics param and click adapter through the setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemLargePicBannerBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final FrameLayout flIconContent;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The subclass passes the views it found in the inflated layout in this parameter order;
   * _localFieldCount is how many observable slots the base class must manage.
   */
  protected GameItemLargePicBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, FrameLayout flIconContent,
      ImageView ivGameIcon, ImageView ivPic, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.flIconContent = flIconContent;
    this.ivGameIcon = ivGameIcon;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  /**
   * Abstract so the subclass can record which views depend on the banner and request a rebind; the
   * getter above only returns the field.
   */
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
  public static GameItemLargePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then defers to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemLargePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemLargePicBannerBinding>inflateInternal(inflater, R.layout.game_item_large_pic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemLargePicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemLargePicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view comes back detached, without layout params
    // from a parent.
    return ViewDataBinding.<GameItemLargePicBannerBinding>inflateInternal(inflater, R.layout.game_item_large_pic_banner, null, false, component);
  }

  public static GameItemLargePicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemLargePicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is game_item_large_pic_banner, the id passed to the
    // lookup.
    return (GameItemLargePicBannerBinding)bind(component, view, R.layout.game_item_large_pic_banner);
  }
}
