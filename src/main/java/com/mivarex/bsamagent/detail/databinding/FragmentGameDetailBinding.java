/*
 * Declares the abstract binding for the fragment_game_detail layout. It holds final references to
 * the layout's views and the bindable variables that a subclass fills in. Views are passed in once
 * through the protected constructor. Each variable has a getter here and an abstract setter that
 * the subclass implements. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_game_detail, and the overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.mivarex.bsamagent.core.data.GameDetails;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.detail.R;

/**
 * Instances are obtained through the static factories; the constructor is protected and only
 * reachable from a subclass.
 */
public abstract class FragmentGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llCampaign;

  @NonNull
  public final LinearLayout llReserve;

  @NonNull
  public final RelativeLayout llVersion;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout relativePermission;

  @NonNull
  public final FrameLayout relativePrivacy;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final ExpandableTextView tvAppDescTV;

  @NonNull
  public final TextView tvAppProviderTV;

  @NonNull
  public final TextView tvAppUpdateAtTV;

  @NonNull
  public final ExpandableTextView tvAppUpdateTV;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected GameDetails mData;

  @Bindable
  protected Boolean mIsBox;

  @Bindable
  protected String mTitle1;

  @Bindable
  protected String mTitle2;

  @Bindable
  protected Integer mRecommendId;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected Boolean mIsImmersion;

  /**
   * mFocusColor and mPreBgColor are primitive ints, so they read 0 until their setter runs, while
   * the boxed fields above start as null.
   */
  @Bindable
  protected int mFocusColor;

  @Bindable
  protected int mPreBgColor;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass may register
   * listeners for; the views are then stored once and never reassigned.
   */
  protected FragmentGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llCampaign, LinearLayout llReserve,
      RelativeLayout llVersion, RecyclerView recycler, FrameLayout relativePermission,
      FrameLayout relativePrivacy, RecyclerView rv1, RecyclerView rv2,
      ExpandableTextView tvAppDescTV, TextView tvAppProviderTV, TextView tvAppUpdateAtTV,
      ExpandableTextView tvAppUpdateTV, TextView tvPermission, TextView tvPrivacy, TextView tvSize,
      TextView tvTitle1, TextView tvTitle2, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llCampaign = llCampaign;
    this.llReserve = llReserve;
    this.llVersion = llVersion;
    this.recycler = recycler;
    this.relativePermission = relativePermission;
    this.relativePrivacy = relativePrivacy;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvAppDescTV = tvAppDescTV;
    this.tvAppProviderTV = tvAppProviderTV;
    this.tvAppUpdateAtTV = tvAppUpdateAtTV;
    this.tvAppUpdateTV = tvAppUpdateTV;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
    this.tvSize = tvSize;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvVersion = tvVersion;
  }

  /**
   * Each getter returns the field as last stored by the subclass setter, or null (0 for the int
   * properties) before any call.
   */
  public abstract void setData(@Nullable GameDetails data);

  public GameDetails getData() {
    return mData;
  }

  public abstract void setIsBox(@Nullable Boolean isBox);

  public Boolean getIsBox() {
    return mIsBox;
  }

  public abstract void setTitle1(@Nullable String title1);

  public String getTitle1() {
    return mTitle1;
  }

  public abstract void setTitle2(@Nullable String title2);

  public String getTitle2() {
    return mTitle2;
  }

  public abstract void setRecommendId(@Nullable Integer recommendId);

  public Integer getRecommendId() {
    return mRecommendId;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setPreBgColor(int preBgColor);

  public int getPreBgColor() {
    return mPreBgColor;
  }

  /**
   * Uses DataBindingUtil's default component so callers need no DataBindingComponent of their own;
   * when attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_game_detail and returns the binding it produces,
    // typed as this class.
    return ViewDataBinding.<FragmentGameDetailBinding>inflateInternal(inflater, R.layout.fragment_game_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, delegating to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated on its own and takes no
    // layout params from a parent.
    return ViewDataBinding.<FragmentGameDetailBinding>inflateInternal(inflater, R.layout.fragment_game_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_game_detail instead of inflating a new
   * one.
   */
  @Nullable
  public static FragmentGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static FragmentGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.fragment_game_detail, whose binding is of
    // this type.
    return (FragmentGameDetailBinding)bind(component, view, R.layout.fragment_game_detail);
  }
}
