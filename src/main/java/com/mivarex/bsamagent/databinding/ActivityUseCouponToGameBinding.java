/*
 * Holds typed references to the views of the activity_use_coupon_to_game layout. These are a
 * header with a back button and title, a SmartRefreshLayout around a RecyclerView, a
 * LoadingLayout, and a footer with a text link. It also carries two bindable variables, a click
 * handler and a Coupon. Their setters are left to a subclass, which must store them and refresh
 * the views; the getters only return the stored fields. Every inflate and bind overload routes
 * through ViewDataBinding with R.layout.activity_use_coupon_to_game.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Coupon;
import com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityUseCouponToGameBinding extends ViewDataBinding {
  /**
   * The game list; no adapter or layout manager is set on it in this class.
   */
  public final RecyclerView allCanUseCouponGameRecyclerView;

  /**
   * A loading-state container; this class never chooses which state it shows.
   */
  public final LoadingLayout couponLoading;

  public final LinearLayout footer;

  public final RelativeLayout header;

  public final ImageView ivBack;

  public final TextView receiveMoreCoupon;

  /**
   * Wraps the list for pull-to-refresh; no refresh listeners are attached in this class.
   */
  public final SmartRefreshLayout refreshLayout;

  public final TextView tvTitle;

  /**
   * Written only by a subclass's setClickEvent, and null until then.
   */
  @Bindable
  protected UseCouponToGameActivity.OnClickListener mClickEvent;

  @Bindable
  protected Coupon mCoupon;

  protected ActivityUseCouponToGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView allCanUseCouponGameRecyclerView,
      LoadingLayout couponLoading, LinearLayout footer, RelativeLayout header, ImageView ivBack,
      TextView receiveMoreCoupon, SmartRefreshLayout refreshLayout, TextView tvTitle) {
    // Unlike the search binding, no included layouts are registered here, so every field is a
    // plain view.
    super(_bindingComponent, _root, _localFieldCount);
    this.allCanUseCouponGameRecyclerView = allCanUseCouponGameRecyclerView;
    this.couponLoading = couponLoading;
    this.footer = footer;
    this.header = header;
    this.ivBack = ivBack;
    this.receiveMoreCoupon = receiveMoreCoupon;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickEvent(UseCouponToGameActivity.OnClickListener clickEvent);

  public UseCouponToGameActivity.OnClickListener getClickEvent() {
    return mClickEvent;
  }

  public abstract void setCoupon(Coupon coupon);

  public Coupon getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static ActivityUseCouponToGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseCouponToGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_use_coupon_to_game mapping to this binding class.
    return (ActivityUseCouponToGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_use_coupon_to_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseCouponToGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseCouponToGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with a null parent and attachToRoot false.
    return (ActivityUseCouponToGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_use_coupon_to_game, null, false, component);
  }

  public static ActivityUseCouponToGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseCouponToGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view of this layout; the cast assumes the view was
    // inflated from activity_use_coupon_to_game.
    return (ActivityUseCouponToGameBinding)bind(component, view, R.layout.activity_use_coupon_to_game);
  }
}
