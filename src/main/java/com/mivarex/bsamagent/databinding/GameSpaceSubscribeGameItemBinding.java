/*
 * Declares the typed view references and bindable variables for the game_space_subscribe_game_item
 * layout, plus static inflate and bind factories that hand that layout id to the Data Binding
 * library. The setters are abstract and the getters only return the stored fields, so a subclass
 * supplies the logic that marks values dirty and updates the views.
 */
package com.mivarex.bsamagent.databinding;

import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

/**
 * Only the views that binding expressions use get public fields; the root and region view are kept
 * by the subclass.
 */
public abstract class GameSpaceSubscribeGameItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameTitle;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected IBinder mToken;

  /**
   * _localFieldCount is how many observables the subclass may register; the subclass passes 2, for
   * the banner item and its app info.
   */
  protected GameSpaceSubscribeGameItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonProgressButton button, ImageView ivCover,
      AppCompatImageView ivGameIcon, TextView tvGameDesc, TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setBannerItem(@Nullable BannerModel BannerItem);

  @Nullable
  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter OnClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setToken(@Nullable IBinder Token);

  @Nullable
  public IBinder getToken() {
    return mToken;
  }

  @NonNull
  public static GameSpaceSubscribeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSpaceSubscribeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameSpaceSubscribeGameItemBinding>inflateInternal(inflater, R.layout.game_space_subscribe_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameSpaceSubscribeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSpaceSubscribeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSpaceSubscribeGameItemBinding>inflateInternal(inflater, R.layout.game_space_subscribe_game_item, null, false, component);
  }

  @NonNull
  public static GameSpaceSubscribeGameItemBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSpaceSubscribeGameItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (GameSpaceSubscribeGameItemBinding)bind(component, view, R.layout.game_space_subscribe_game_item);
  }
}
