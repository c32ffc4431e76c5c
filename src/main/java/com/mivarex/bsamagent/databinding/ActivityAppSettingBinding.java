/*
 * Gives typed final references to the sixteen id-bearing views of the app settings layout, and
 * static factories that either inflate that layout or attach to a view that already holds it. Each
 * factory without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to the overload that takes one. That overload hands the layout id to
 * ViewDataBinding.inflateInternal or to the base bind. The fields are assigned once, by the
 * protected constructor, while a concrete subclass is being built, so callers read views from here
 * instead of looking them up by id.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.view.MineItemVIew;
import com.mivarex.bsamagent.mine.SettingSwitchItem;

/**
 * Binding for R.layout.activity_app_setting: the 16 views with ids.
 */
public abstract class ActivityAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout introduceOne;

  @NonNull
  public final LinearLayout introduceThree;

  @NonNull
  public final LinearLayout introduceTwo;

  @NonNull
  public final LinearLayout introduceVideo;

  @NonNull
  public final MineItemVIew itemBeta;

  @NonNull
  public final MineItemVIew itemPrivacy;

  @NonNull
  public final MineItemVIew itemUpdate;

  @NonNull
  public final MineItemVIew itemVideoPlay;

  @NonNull
  public final MineItemVIew itemVideoVolume;

  @NonNull
  public final LinearLayout linPush;

  @NonNull
  public final SettingSwitchItem ssiAutoUpdate;

  @NonNull
  public final SettingSwitchItem ssiDataOn;

  @NonNull
  public final SettingSwitchItem ssiSubscribeAutoInstall;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvVersion;

  /**
   * _localFieldCount goes straight to the base class as the number of observed fields. The view
   * arguments come in the fields' alphabetical order, not in layout order, so a subclass must pass
   * its views in exactly this sequence or they land in the wrong fields.
   */
  protected ActivityAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout,
      LinearLayout introduceOne,
      LinearLayout introduceThree,
      LinearLayout introduceTwo,
      LinearLayout introduceVideo,
      MineItemVIew itemBeta,
      MineItemVIew itemPrivacy,
      MineItemVIew itemUpdate,
      MineItemVIew itemVideoPlay,
      MineItemVIew itemVideoVolume,
      LinearLayout linPush,
      SettingSwitchItem ssiAutoUpdate,
      SettingSwitchItem ssiDataOn,
      SettingSwitchItem ssiSubscribeAutoInstall,
      LinearLayout titleLayout,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so a binding keeps the same view instances for its
    // whole life.
    this.btnLogout = btnLogout;
    this.introduceOne = introduceOne;
    this.introduceThree = introduceThree;
    this.introduceTwo = introduceTwo;
    this.introduceVideo = introduceVideo;
    this.itemBeta = itemBeta;
    this.itemPrivacy = itemPrivacy;
    this.itemUpdate = itemUpdate;
    this.itemVideoPlay = itemVideoPlay;
    this.itemVideoVolume = itemVideoVolume;
    this.linPush = linPush;
    this.ssiAutoUpdate = ssiAutoUpdate;
    this.ssiDataOn = ssiDataOn;
    this.ssiSubscribeAutoInstall = ssiSubscribeAutoInstall;
    this.titleLayout = titleLayout;
    this.tvVersion = tvVersion;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the inflated view is not yet its child.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_app_setting and builds the binding for it; the
    // type argument fixes the return type.
    return ViewDataBinding.<ActivityAppSettingBinding>inflateInternal(inflater, R.layout.activity_app_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must place getRoot() into the
   * hierarchy itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_app_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppSettingBinding>inflateInternal(inflater, R.layout.activity_app_setting, null, false, component);
  }

  /**
   * Attaches to an already inflated view using the default component; the view is expected to be
   * this layout's root.
   */
  public static ActivityAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed on the layout id and returns a ViewDataBinding, so this cast assumes
    // the view came from this layout.
    return (ActivityAppSettingBinding)bind(component, view, R.layout.activity_app_setting);
  }
}
