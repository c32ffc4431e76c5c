/*
 * Connects the game_space_top_game_banner_item layout to its four views and to four bindable
 * variables: a banner model, an analytics exposure/click entity, a click adapter and an IBinder
 * token. inflate and bind pass the layout id to ViewDataBinding, which returns a concrete subclass
 * of this abstract type. That subclass's constructor supplies the looked-up views, and they are
 * stored here as final fields. The setters are abstract, so recording changes and scheduling
 * rebinds is left to the subclass. The getters return the protected fields as last set, which are
 * null until a setter runs.
 */
package com.mivarex.bsamagent.databinding;

import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivarex.bsamagent.view.GameSpaceRegionView;

@SuppressWarnings("unchecked")
public abstract class GameSpaceTopGameBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final GameSpaceRegionView flBanner;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The token is kept as a plain bindable value. Nothing here reads it beyond the getter.
   */
  @Bindable
  protected IBinder mToken;

  /**
   * The subclass chooses _localFieldCount and must pass the four views in this order, since each
   * is assigned to the field of the same position.
   */
  protected GameSpaceTopGameBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, GameSpaceRegionView flBanner, TextView tvDescription,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.flBanner = flBanner;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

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

  public abstract void setToken(@Nullable IBinder token);

  @Nullable
  public IBinder getToken() {
    return mToken;
  }

  /**
   * When attachToRoot is false, root still supplies layout params for the inflated root. The
   * default binding component is used.
   */
  @NonNull
  public static GameSpaceTopGameBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSpaceTopGameBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameSpaceTopGameBannerItemBinding>inflateInternal(inflater, R.layout.game_space_top_game_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameSpaceTopGameBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the view stays detached and the XML layout_ params of its root are not
   * applied.
   */
  @NonNull
  @Deprecated
  public static GameSpaceTopGameBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSpaceTopGameBannerItemBinding>inflateInternal(inflater, R.layout.game_space_top_game_banner_item, null, false, component);
  }

  /**
   * view must be the root of a game_space_top_game_banner_item inflation for its binding to be
   * found.
   */
  public static GameSpaceTopGameBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSpaceTopGameBannerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (GameSpaceTopGameBannerItemBinding)bind(component, view, R.layout.game_space_top_game_banner_item);
  }
}
