/*
 * Declares one final, typed reference per id'd view of activity_app_main and two bindable
 * variables, the click handler and the unread message count, whose setters are left to a subclass.
 * Instances come from the static inflate or bind methods, which all pass the layout id to
 * ViewDataBinding; the overloads without a component use DataBindingUtil's default one.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.mivarex.bsamagent.AppMainActivity.OnClickEvent;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.UnreadMessageCount;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * Binding for R.layout.activity_app_main: the 24 views with ids and 2 bindable variables.
 */
public abstract class ActivityAppMainBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never changes for the life of the binding.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView discoveryIcon;

  @NonNull
  public final LottieAnimationView discoverySelectedAnimation;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final LottieAnimationView homeSelectedAnimation;

  @NonNull
  public final LinearLayout installedBannerRoot;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llTopSearch;

  @NonNull
  public final LottieAnimationView mineSelectedAnimation;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LottieAnimationView rankSelectedAnimation;

  @NonNull
  public final RadioButton rbDiscovery;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbRank;

  @NonNull
  public final RadioButton rbWelfare;

  @NonNull
  public final NestedRadioGroup rgMenu;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final LinearLayout tipSelfUpdateBannerRoot;

  @NonNull
  public final TextBannerView tvBanner;

  @NonNull
  public final ImageView welfareIcon;

  @NonNull
  public final LottieAnimationView welfareSelectedAnimation;

  /**
   * Stored by the subclass's setClickEvent, which also schedules the rebind that installs the
   * message icon's click listener.
   */
  @Bindable
  protected OnClickEvent mClickEvent;

  /**
   * Stored by the subclass's setMessageCount and read back through getMessageCount.
   */
  @Bindable
  protected UnreadMessageCount mMessageCount;

  /**
   * The view arguments come in the fields' alphabetical order, not layout order, so the caller
   * must pass each view in its matching position; _localFieldCount is the number of observable
   * fields the base class watches.
   */
  protected ActivityAppMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView,
      ImageView discoveryIcon,
      LottieAnimationView discoverySelectedAnimation,
      ImageView homeIcon,
      LottieAnimationView homeSelectedAnimation,
      LinearLayout installedBannerRoot,
      ImageView ivMessage,
      LinearLayout llTopSearch,
      LottieAnimationView mineSelectedAnimation,
      ImageView myIcon,
      FrameLayout playerContainer,
      ImageView rankIcon,
      LottieAnimationView rankSelectedAnimation,
      RadioButton rbDiscovery,
      RadioButton rbHome,
      RadioButton rbMine,
      RadioButton rbRank,
      RadioButton rbWelfare,
      NestedRadioGroup rgMenu,
      TextView searchTip,
      LinearLayout tipSelfUpdateBannerRoot,
      TextBannerView tvBanner,
      ImageView welfareIcon,
      LottieAnimationView welfareSelectedAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.discoveryIcon = discoveryIcon;
    this.discoverySelectedAnimation = discoverySelectedAnimation;
    this.homeIcon = homeIcon;
    this.homeSelectedAnimation = homeSelectedAnimation;
    this.installedBannerRoot = installedBannerRoot;
    this.ivMessage = ivMessage;
    this.llTopSearch = llTopSearch;
    this.mineSelectedAnimation = mineSelectedAnimation;
    this.myIcon = myIcon;
    this.playerContainer = playerContainer;
    this.rankIcon = rankIcon;
    this.rankSelectedAnimation = rankSelectedAnimation;
    this.rbDiscovery = rbDiscovery;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbRank = rbRank;
    this.rbWelfare = rbWelfare;
    this.rgMenu = rgMenu;
    this.searchTip = searchTip;
    this.tipSelfUpdateBannerRoot = tipSelfUpdateBannerRoot;
    this.tvBanner = tvBanner;
    this.welfareIcon = welfareIcon;
    this.welfareSelectedAnimation = welfareSelectedAnimation;
  }

  /**
   * The view is not updated during this call; the subclass only marks the variable dirty and
   * requests a rebind.
   */
  public abstract void setClickEvent(@Nullable OnClickEvent clickEvent);

  @Nullable
  public OnClickEvent getClickEvent() {
    // The last value passed to setClickEvent, or null before any.
    return mClickEvent;
  }

  public abstract void setMessageCount(@Nullable UnreadMessageCount messageCount);

  @Nullable
  public UnreadMessageCount getMessageCount() {
    return mMessageCount;
  }

  @NonNull
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout params; the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityAppMainBinding>inflateInternal(inflater, R.layout.activity_app_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the binding's root is not attached anywhere until the caller
    // adds it.
    return ViewDataBinding.<ActivityAppMainBinding>inflateInternal(inflater, R.layout.activity_app_main, null, false, component);
  }

  public static ActivityAppMainBinding bind(@NonNull View view) {
    // For a view that was already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAppMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_app_main.
    return (ActivityAppMainBinding)bind(component, view, R.layout.activity_app_main);
  }
}
