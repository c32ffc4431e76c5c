/*
 * Declares the view references and bindable variables of the layout_item_hot_circlr row, together
 * with static factories that inflate the layout or attach to a view that already exists. The
 * setters are abstract, so the concrete binding decides how each value schedules a refresh, while
 * each getter returns its stored field. Every inflate or bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class LayoutItemHotCirclrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCirclr;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvIndexName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final AppCompatImageView tvRound;

  /**
   * Chooses between the two text color sets in the concrete binding; it may be null, and a null
   * value is read there as false.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * Handed on together with the banner when the row is clicked; no view shows it.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Subclasses pass the views they have already found in the inflated layout; _localFieldCount is
   * the number of observable variables they register.
   */
  protected LayoutItemHotCirclrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCirclr, TextView tvComment, TextView tvIndexName, TextView tvPost,
      AppCompatImageView tvRound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCirclr = ivCirclr;
    this.tvComment = tvComment;
    this.tvIndexName = tvIndexName;
    this.tvPost = tvPost;
    this.tvRound = tvRound;
  }

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static LayoutItemHotCirclrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and the attach flag go straight to inflation, so when attachToRoot is false the
    // parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHotCirclrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHotCirclrBinding>inflateInternal(inflater, R.layout.layout_item_hot_circlr, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemHotCirclrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHotCirclrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHotCirclrBinding>inflateInternal(inflater, R.layout.layout_item_hot_circlr, null, false, component);
  }

  @NonNull
  public static LayoutItemHotCirclrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHotCirclrBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class bind result for this layout id to this type.
    return (LayoutItemHotCirclrBinding)bind(component, view, R.layout.layout_item_hot_circlr);
  }
}
