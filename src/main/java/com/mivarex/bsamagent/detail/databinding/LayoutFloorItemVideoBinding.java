/*
 * Declares the views and three bindable variables of the floor video item layout, plus static
 * helpers that inflate or bind it. A subclass supplies the setters for param, promotionModel and
 * click, and the getters here return the protected fields those setters fill. The inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated forms,
 * and all of them inflate R.layout.layout_floor_item_video. bind attaches a binding of this type
 * to a view already inflated from that layout.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public abstract class LayoutFloorItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvReservations;

  @NonNull
  public final TextView tvTag;

  /**
   * Holds the analytics entity handed on with click actions.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected PromotionModel mPromotionModel;

  @Bindable
  protected ClickAdapter mClick;

  /**
   * The views are stored in argument order, already cast by the subclass from its binding array;
   * _localFieldCount tells the base how many observable slots to reserve.
   */
  protected LayoutFloorItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, ImageView ivCover, AppCompatImageView ivIcon, ImageView ivPlay,
      FrameLayout playerContainer, TextView tvGameDesc, TextView tvGameTitle,
      TextView tvOnlineTime, TextView tvReservations, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.playerContainer = playerContainer;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTitle = tvGameTitle;
    this.tvOnlineTime = tvOnlineTime;
    this.tvReservations = tvReservations;
    this.tvTag = tvTag;
  }

  /**
   * For a new value to reach the views or clicks, the subclass setter must store it in mParam and
   * request a rebind.
   */
  public abstract void setParam(AnalyticsExposureClickEntity param);

  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setPromotionModel(PromotionModel promotionModel);

  public PromotionModel getPromotionModel() {
    return mPromotionModel;
  }

  public abstract void setClick(ClickAdapter click);

  public ClickAdapter getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutFloorItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloorItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root or false the
    // view is returned detached.
    return ViewDataBinding.<LayoutFloorItemVideoBinding>inflateInternal(inflater, R.layout.layout_floor_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloorItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloorItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view with no parent layout params applied.
    return ViewDataBinding.<LayoutFloorItemVideoBinding>inflateInternal(inflater, R.layout.layout_floor_item_video, null, false, component);
  }

  public static LayoutFloorItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloorItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_floor_item_video for the returned binding to match its
    // fields.
    return (LayoutFloorItemVideoBinding)bind(component, view, R.layout.layout_floor_item_video);
  }
}
