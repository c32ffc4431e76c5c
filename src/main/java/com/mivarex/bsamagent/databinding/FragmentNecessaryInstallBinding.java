/*
 * Declares the view holder for the necessary-install fragment layout: one final field per view
 * exposed by id, plus two bindable variables. One is a Banner whose app info drives most of the
 * screen; the other is a NecessaryInstallFragment.OnClickEvent that receives taps. The setters are
 * abstract and FragmentNecessaryInstallBindingImpl implements them by recording the value and
 * scheduling a rebind, while the getters return the stored field. Static inflate and bind
 * factories create the binding for R.layout.fragment_necessary_install, with the short overloads
 * forwarding the default component to the deprecated ones.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.statement.NecessaryInstallFragment;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentNecessaryInstallBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardNecessaryInstall;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivNecessaryInstallGameChe;

  @NonNull
  public final ImageView ivNecessaryInstallTiele;

  @NonNull
  public final LinearLayout llNecessaryInstall;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final NestedScrollView nestScrol;

  @NonNull
  public final RecyclerView rcvNecessaryInstallGame;

  @NonNull
  public final RelativeLayout rlNecessaryInstallGameInfo;

  @NonNull
  public final TextView tvAllInstall;

  @NonNull
  public final TextView tvNeccessaryInstallGo;

  @NonNull
  public final TextView tvNecessaryInstallGameName;

  @NonNull
  public final TextView tvNecessaryInstallGameNuber;

  @NonNull
  public final TextView tvNecessaryInstallGameSize;

  @NonNull
  public final TextView tvNecessaryInstallGameType;

  @NonNull
  public final TextView tvNecessaryInstallPlayer;

  @NonNull
  public final TextView tvNecessaryInstallStrPaly;

  @NonNull
  public final TextView tvNecessaryInstallTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewNecessaryInstallGameLine;

  @NonNull
  public final View viewNecessaryInstallGameLine2;

  /**
   * Set only through setBanner, so that the change is flagged and re-rendered; assigning the field
   * directly would skip the rebind.
   */
  @Bindable
  protected Banner mBanner;

  /**
   * Read at tap time by the click callbacks, so replacing it takes effect on the next tap without
   * a rebind.
   */
  @Bindable
  protected NecessaryInstallFragment.OnClickEvent mClick;

  /**
   * The local field count tells the base class how many observable objects this binding may watch;
   * the implementation passes 1, for the banner's AppInfo.
   */
  protected FragmentNecessaryInstallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardNecessaryInstall, AppCompatImageView icon,
      ImageView ivGiftIcon, ImageView ivNecessaryInstallGameChe, ImageView ivNecessaryInstallTiele,
      LinearLayout llNecessaryInstall, LoadingLayout loading, NestedScrollView nestScrol,
      RecyclerView rcvNecessaryInstallGame, RelativeLayout rlNecessaryInstallGameInfo,
      TextView tvAllInstall, TextView tvNeccessaryInstallGo, TextView tvNecessaryInstallGameName,
      TextView tvNecessaryInstallGameNuber, TextView tvNecessaryInstallGameSize,
      TextView tvNecessaryInstallGameType, TextView tvNecessaryInstallPlayer,
      TextView tvNecessaryInstallStrPaly, TextView tvNecessaryInstallTitle, TextView tvSkip,
      View viewNecessaryInstallGameLine, View viewNecessaryInstallGameLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNecessaryInstall = cardNecessaryInstall;
    this.icon = icon;
    this.ivGiftIcon = ivGiftIcon;
    this.ivNecessaryInstallGameChe = ivNecessaryInstallGameChe;
    this.ivNecessaryInstallTiele = ivNecessaryInstallTiele;
    this.llNecessaryInstall = llNecessaryInstall;
    this.loading = loading;
    this.nestScrol = nestScrol;
    this.rcvNecessaryInstallGame = rcvNecessaryInstallGame;
    this.rlNecessaryInstallGameInfo = rlNecessaryInstallGameInfo;
    this.tvAllInstall = tvAllInstall;
    this.tvNeccessaryInstallGo = tvNeccessaryInstallGo;
    this.tvNecessaryInstallGameName = tvNecessaryInstallGameName;
    this.tvNecessaryInstallGameNuber = tvNecessaryInstallGameNuber;
    this.tvNecessaryInstallGameSize = tvNecessaryInstallGameSize;
    this.tvNecessaryInstallGameType = tvNecessaryInstallGameType;
    this.tvNecessaryInstallPlayer = tvNecessaryInstallPlayer;
    this.tvNecessaryInstallStrPaly = tvNecessaryInstallStrPaly;
    this.tvNecessaryInstallTitle = tvNecessaryInstallTitle;
    this.tvSkip = tvSkip;
    this.viewNecessaryInstallGameLine = viewNecessaryInstallGameLine;
    this.viewNecessaryInstallGameLine2 = viewNecessaryInstallGameLine2;
  }

  /**
   * Implemented to store the banner, flag it dirty and request a rebind; null is allowed and
   * resets every banner-driven value to its default on the next pass.
   */
  public abstract void setBanner(@Nullable Banner banner);

  @Nullable
  public Banner getBanner() {
    return mBanner;
  }

  /**
   * Null is allowed; taps then do nothing, because each callback checks for a handler first.
   */
  public abstract void setClick(@Nullable NecessaryInstallFragment.OnClickEvent click);

  @Nullable
  public NecessaryInstallFragment.OnClickEvent getClick() {
    return mClick;
  }

  /**
   * When attachToParent is true the inflated root is added to parent; otherwise parent only
   * supplies layout params.
   */
  public static FragmentNecessaryInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNecessaryInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentNecessaryInstallBinding>inflateInternal(inflater, R.layout.fragment_necessary_install, parent, attachToParent, component);
  }

  public static FragmentNecessaryInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNecessaryInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentNecessaryInstallBinding>inflateInternal(inflater, R.layout.fragment_necessary_install, null, false, component);
  }

  public static FragmentNecessaryInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNecessaryInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_necessary_install and casts the resulting binding to this
    // type.
    return (FragmentNecessaryInstallBinding)bind(component, view, R.layout.fragment_necessary_install);
  }
}
