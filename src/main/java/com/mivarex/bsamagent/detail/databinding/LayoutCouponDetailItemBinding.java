/*
 * Declares the view handles and bindable variables for the coupon detail item layout, and leaves
 * to the implementing class how each setter reacts. The constructor fills each view field once
 * from the views the subclass mapped, and they are never reassigned. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with the layout_coupon_detail_item
 * layout, using the default DataBindingComponent when none is given. Getters return the last value
 * a setter stored, or null (0 for mFocusColor) before any set.
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.data.Coupon;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.GiftDetailViewModel;

public abstract class LayoutCouponDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dtCouponItem;

  @NonNull
  public final ImageView ivCouponCompleted;

  @NonNull
  public final LinearLayout llCouponTime;

  @NonNull
  public final ProgressBar pbarCoutpon;

  @NonNull
  public final RelativeLayout rlCouponCountdown;

  @NonNull
  public final RelativeLayout rlCouponSnapUp;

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
   * The four bindable fields are written only by the subclass setters; the getters below just read
   * them back.
   */
  @Bindable
  protected Coupon mData;

  @Bindable
  protected GiftDetailViewModel mModel;

  @Bindable
  protected Boolean mIsImmersion;

  /**
   * A primitive int, so it reads 0 until setFocusColor is called, unlike the nullable object
   * variables.
   */
  @Bindable
  protected int mFocusColor;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for variables
   * watched for changes. The view arguments must be non-null to honour the NonNull fields they
   * fill.
   */
  protected LayoutCouponDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dtCouponItem, ImageView ivCouponCompleted, LinearLayout llCouponTime,
      ProgressBar pbarCoutpon, RelativeLayout rlCouponCountdown, RelativeLayout rlCouponSnapUp,
      View tvCouponLine, TextView tvCouponRobbed, TextView tvCouponStar, TextView tvCouponUseRange,
      TextView tvCouponValue, TextView tvReceive, TextView tvReceive02, TextView tvTime,
      TextView tvTimeHour, TextView tvTimeMinute, TextView tvTimeSecond, TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtCouponItem = dtCouponItem;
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
   * Abstract, so the implementation decides whether storing the coupon also registers an observer
   * and schedules a rebind.
   */
  public abstract void setData(@Nullable Coupon data);

  @Nullable
  public Coupon getData() {
    return mData;
  }

  public abstract void setModel(@Nullable GiftDetailViewModel model);

  @Nullable
  public GiftDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  /**
   * Takes a primitive, so callers cannot clear it to null the way they can clear the object
   * variables.
   */
  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  @NonNull
  public static LayoutCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponDetailItemBinding>inflateInternal(inflater, R.layout.layout_coupon_detail_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static LayoutCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  @NonNull
  public static LayoutCouponDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponDetailItemBinding>inflateInternal(inflater, R.layout.layout_coupon_detail_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the layout id selects the matching binding
   * class.
   */
  public static LayoutCouponDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for API integrity only.
   * Use the other version with DataBindingComponent type param.
   */
  @Deprecated
  public static LayoutCouponDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCouponDetailItemBinding)bind(component, view, R.layout.layout_coupon_detail_item);
  }
}
