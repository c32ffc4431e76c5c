/*
 * Declares typed access to six views of R.layout.fragment_screen_ad, a Lottie animation view among
 * them, plus one bindable String, mImgUrl, for the layout to read. Static inflate and bind
 * overloads supply DataBindingUtil's default component when none is given. They pass the layout id
 * to ViewDataBinding, which creates the binding. The URL enters only through the abstract
 * setImgUrl, and getImgUrl returns mImgUrl as it stands, which is null while nothing has set it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.fragment_screen_ad: the 6 views with ids and 1 bindable variable.
 */
public abstract class FragmentScreenAdBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView adAnimation;

  @NonNull
  public final ImageView avAd;

  @NonNull
  public final FrameLayout flAdJump;

  @NonNull
  public final ImageView ivAdTips;

  @NonNull
  public final TextView tvAdAnimTitle;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected String mImgUrl;

  /**
   * The six view arguments are assigned in order to the final fields, and a subclass must pass
   * views found in the inflated tree.
   */
  protected FragmentScreenAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView adAnimation,
      ImageView avAd,
      FrameLayout flAdJump,
      ImageView ivAdTips,
      TextView tvAdAnimTitle,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnimation = adAnimation;
    this.avAd = avAd;
    this.flAdJump = flAdJump;
    this.ivAdTips = ivAdTips;
    this.tvAdAnimTitle = tvAdAnimTitle;
    this.tvTime = tvTime;
  }

  /**
   * Left to the concrete binding, which decides how a new URL is stored and applied to views; null
   * is accepted.
   */
  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  @NonNull
  public static FragmentScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_screen_ad, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the object returned is the binding
    // registered for fragment_screen_ad.
    return ViewDataBinding.<FragmentScreenAdBinding>inflateInternal(inflater, R.layout.fragment_screen_ad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_screen_ad, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenAdBinding>inflateInternal(inflater, R.layout.fragment_screen_ad, null, false, component);
  }

  public static FragmentScreenAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentScreenAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_screen_ad for this cast to hold.
    return (FragmentScreenAdBinding)bind(component, view, R.layout.fragment_screen_ad);
  }
}
