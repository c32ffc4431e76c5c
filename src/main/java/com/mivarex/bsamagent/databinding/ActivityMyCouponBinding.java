/*
 * Declares the typed view holder for the coupon screen layout: a back icon, a "receive more" text
 * view, a sliding tab strip and a view pager, plus one click-listener variable. inflate and bind
 * return the concrete subclass. That subclass fills the view fields once in its constructor and
 * implements setClickEvent to store the listener in mClickEvent, which getClickEvent reads back.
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
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.mine.coupon.MyCouponActivity.OnClickListener;

/**
 * Binding for R.layout.activity_my_coupon: the 4 views with ids and 1 bindable variable.
 */
public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView receiveMoreCoupon;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final BsViewPager viewPager;

  @Bindable
  protected OnClickListener mClickEvent;

  /**
   * Views arrive from the subclass in alphabetical field order, after it maps them out of the
   * inflated hierarchy.
   */
  protected ActivityMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView receiveMoreCoupon,
      SlidingTabLayout tabLayout,
      BsViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.receiveMoreCoupon = receiveMoreCoupon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The subclass implements this; getClickEvent returns whatever it last stored.
   */
  public abstract void setClickEvent(@Nullable OnClickListener clickEvent);

  @Nullable
  public OnClickListener getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated root
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_coupon, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_coupon, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_coupon; the overload below casts the library
   * result to this type.
   */
  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
