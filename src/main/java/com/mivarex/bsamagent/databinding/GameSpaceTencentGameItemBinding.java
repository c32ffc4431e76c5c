/*
 * Connects the game_space_tencent_game_item layout to its views and to three bindable variables: a
 * game item, an analytics object and a click adapter. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which returns a concrete subclass of this abstract type. That
 * subclass's constructor looks up the eight child views and hands them here, where they become
 * final fields. The setters are abstract so the subclass can record what changed and schedule a
 * rebind. The getters only read the protected fields that the subclass writes.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.GameSpaceGameItem;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.space.TencentClickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unchecked")
public abstract class GameSpaceTencentGameItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final RoundedImageView ivGameIcon;

  @NonNull
  public final AppCompatImageView ivTencentGameBg;

  @NonNull
  public final AppCompatImageView ivTencentGameIcon;

  @NonNull
  public final TextView tvGameCategory;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameTitle;

  @Bindable
  protected GameSpaceGameItem mGameSpaceGameItem;

  @Bindable
  protected VerticalAnalyticsKt mAnalytic;

  @Bindable
  protected TencentClickAdapter mOnClick;

  /**
   * _localFieldCount is the number of observable slots the base class keeps for
   * updateRegistration. The subclass passes 1, which covers the game item.
   */
  protected GameSpaceTencentGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, RoundedImageView ivGameIcon, AppCompatImageView ivTencentGameBg,
      AppCompatImageView ivTencentGameIcon, TextView tvGameCategory, TextView tvGameDesc,
      TextView tvGameSize, TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.ivTencentGameBg = ivTencentGameBg;
    this.ivTencentGameIcon = ivTencentGameIcon;
    this.tvGameCategory = tvGameCategory;
    this.tvGameDesc = tvGameDesc;
    this.tvGameSize = tvGameSize;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setGameSpaceGameItem(@Nullable GameSpaceGameItem gameSpaceGameItem);

  @Nullable
  public GameSpaceGameItem getGameSpaceGameItem() {
    return mGameSpaceGameItem;
  }

  public abstract void setAnalytic(@Nullable VerticalAnalyticsKt analytic);

  @Nullable
  public VerticalAnalyticsKt getAnalytic() {
    return mAnalytic;
  }

  public abstract void setOnClick(@Nullable TencentClickAdapter onClick);

  @Nullable
  public TencentClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * When attachToRoot is false, root still supplies layout params for the inflated root view. The
   * default binding component is used.
   */
  @NonNull
  public static GameSpaceTencentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSpaceTencentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameSpaceTencentGameItemBinding>inflateInternal(inflater, R.layout.game_space_tencent_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameSpaceTencentGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view is not attached and the XML layout_ params of its root are not
   * applied.
   */
  @NonNull
  @Deprecated
  public static GameSpaceTencentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSpaceTencentGameItemBinding>inflateInternal(inflater, R.layout.game_space_tencent_game_item, null, false, component);
  }

  /**
   * view must be the root of a game_space_tencent_game_item inflation for the lookup to find this
   * layout's binding.
   */
  public static GameSpaceTencentGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSpaceTencentGameItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (GameSpaceTencentGameItemBinding)bind(component, view, R.layout.game_space_tencent_game_item);
  }
}
