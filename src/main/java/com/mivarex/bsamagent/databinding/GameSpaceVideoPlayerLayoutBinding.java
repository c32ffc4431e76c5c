/*
 * Declares the typed view references and bindable variables for the game space video player
 * layout, and leaves the setters abstract so a concrete subclass decides how each change marks
 * views for rebinding. Callers get an instance through the static inflate or bind factories, and
 * every one of them ends in ViewDataBinding with this layout's id. The getters just return the
 * protected fields, so a value read back is whatever the last setter stored. The twelve final view
 * fields are fixed at construction and never reassigned.
 */
package com.mivarex.bsamagent.databinding;

import android.os.IBinder;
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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout;

public abstract class GameSpaceVideoPlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final ImageView imgCloseVideo;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final ImageView imgLastVideo;

  @NonNull
  public final ImageView imgNextVideo;

  @NonNull
  public final LinearLayout llGameCategories;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RelativeLayout rtlGameInfo;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvSize;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected GameSpaceVideoPlayerLayout.OnClickEvent mClickEvent;

  @Bindable
  protected IBinder mToken;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass may register
   * for change callbacks. The view arguments arrive already located in the inflated tree and are
   * stored as given.
   */
  protected GameSpaceVideoPlayerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, ImageView imgCloseVideo,
      ImageView imgGameIcon, ImageView imgLastVideo, ImageView imgNextVideo,
      LinearLayout llGameCategories, LinearLayout llVideo, FrameLayout playerContainer,
      RelativeLayout rtlGameInfo, TextView tvGameDesc, TextView tvGameName, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imgCloseVideo = imgCloseVideo;
    this.imgGameIcon = imgGameIcon;
    this.imgLastVideo = imgLastVideo;
    this.imgNextVideo = imgNextVideo;
    this.llGameCategories = llGameCategories;
    this.llVideo = llVideo;
    this.playerContainer = playerContainer;
    this.rtlGameInfo = rtlGameInfo;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvSize = tvSize;
  }

  /**
   * An implementation stores the model and schedules a rebind. Passing null clears it, after which
   * getBannerItem returns null.
   */
  public abstract void setBannerItem(@Nullable BannerModel bannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setClickEvent(@Nullable GameSpaceVideoPlayerLayout.OnClickEvent clickEvent);

  @Nullable
  public GameSpaceVideoPlayerLayout.OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setToken(@Nullable IBinder token);

  @Nullable
  public IBinder getToken() {
    return mToken;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to the
   * given parent.
   */
  @NonNull
  public static GameSpaceVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_space_video_player_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameSpaceVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameSpaceVideoPlayerLayoutBinding>inflateInternal(inflater, R.layout.game_space_video_player_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static GameSpaceVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_space_video_player_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameSpaceVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSpaceVideoPlayerLayoutBinding>inflateInternal(inflater, R.layout.game_space_video_player_layout, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, using the default component. The cast in the
   * two-argument form assumes the view was inflated from this layout.
   */
  public static GameSpaceVideoPlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameSpaceVideoPlayerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GameSpaceVideoPlayerLayoutBinding)bind(component, view, R.layout.game_space_video_player_layout);
  }
}
