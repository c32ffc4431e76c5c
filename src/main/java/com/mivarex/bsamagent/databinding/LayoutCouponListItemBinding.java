/*
 * Gives typed access to the layout_coupon_list_item layout. It holds eighteen view references
 * assigned once in the constructor, and two bindable values: a Coupon in mData and a
 * BenefitsViewModel in mModel. Subclasses implement setData and setModel, and the getters only
 * return what those setters stored. Instances come from inflating the layout or binding an already
 * inflated view through ViewDataBinding, and overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Coupon;
import com.mivarex.bsamagent.welfare.BenefitsViewModel;

public abstract class LayoutCouponListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponItem;

  @NonNull
  public final ImageView ivCouponCompleted;

  @NonNull
  public final LinearLayout llCouponTime;

  /**
   * Typed as ProgressBar, so progress methods can be called on it without a cast.
   */
  @NonNull
  public final ProgressBar pbarCoutpon;

  @NonNull
  public final RelativeLayout rlCouponCountdown;

  @NonNull
  public final RelativeLayout rlCouponSnapUp;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvCouponLine;

  @NonNull
  public final TextView tvCouponRobbed;

  @NonNull
  public final TextView tvCouponStar;

  @NonNull
  public final TextView tvCouponUseRange;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceive02;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMinute;

  @NonNull
  public final TextView tvTimeSecond;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Holds the coupon passed to setData; null until a subclass stores one.
   */
  @Bindable
  protected Coupon mData;

  /**
   * Holds the view model passed to setModel; it is independent of mData, and either may be null.
   */
  @Bindable
  protected BenefitsViewModel mModel;

  /**
   * Receives views already located in the inflated hierarchy in this parameter order;
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected LayoutCouponListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponItem, ImageView ivCouponCompleted, LinearLayout llCouponTime,
      ProgressBar pbarCoutpon, RelativeLayout rlCouponCountdown, RelativeLayout rlCouponSnapUp,
      View tvCouponLine, TextView tvCouponRobbed, TextView tvCouponStar, TextView tvCouponUseRange,
      TextView tvCouponValue, TextView tvReceive, TextView tvReceive02, TextView tvTime,
      TextView tvTimeHour, TextView tvTimeMinute, TextView tvTimeSecond, TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponItem = couponItem;
    this.ivCouponCompleted = ivCouponCompleted;
    this.llCouponTime = llCouponTime;
    this.pbarCoutpon = pbarCoutpon;
    this.rlCouponCountdown = rlCouponCountdown;
    this.rlCouponSnapUp = rlCouponSnapUp;
    this.tvCouponLine = tvCouponLine;
    this.tvCouponRobbed = tvCouponRobbed;
    this.tvCouponStar = tvCouponStar;
    this.tvCouponUseRange = tvCouponUseRange;
    this.tvCouponValue = tvCouponValue;
    this.tvReceive = tvReceive;
    this.tvReceive02 = tvReceive02;
    this.tvTime = tvTime;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSecond = tvTimeSecond;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * Declared abstract: storing the coupon and scheduling a rebind are left to the subclass.
   */
  public abstract void setData(@Nullable Coupon data);

  /**
   * Declared abstract, like setData; the two setters can be called in any order.
   */
  public abstract void setModel(@Nullable BenefitsViewModel model);

  /**
   * Returns only what a subclass stored; nothing here is read from the views.
   */
  @Nullable
  public Coupon getData() {
    return mData;
  }

  @Nullable
  public BenefitsViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static LayoutCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponListItemBinding>inflateInternal(inflater, R.layout.layout_coupon_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static LayoutCouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponListItemBinding>inflateInternal(inflater, R.layout.layout_coupon_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_coupon_list_item, using the default binding
   * component.
   */
  @NonNull
  public static LayoutCouponListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class's result to this type for layout_coupon_list_item.
   */
  @Deprecated
  public static LayoutCouponListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCouponListItemBinding)bind(component, view, R.layout.layout_coupon_list_item);
  }
}
