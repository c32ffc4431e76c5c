/*
 * Typed handle to the game_item_middle_pic layout, holding its ImageView and three bindable
 * values: a banner model, an analytics entity and a click handler. inflate builds the view tree
 * from that layout, and bind wraps a tree already inflated from it; both return the concrete
 * subclass that the data binding library maps to the layout. The setters are abstract so that
 * subclass can mark dirty state and schedule a rebind, while the getters return only the last
 * stored value, or null before any set.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemMiddlePicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  protected GameItemMiddlePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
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

  @NonNull
  public static GameItemMiddlePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, so a component installed through
    // DataBindingUtil.setDefaultComponent also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemMiddlePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemMiddlePicBinding>inflateInternal(inflater, R.layout.game_item_middle_pic, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemMiddlePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemMiddlePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemMiddlePicBinding>inflateInternal(inflater, R.layout.game_item_middle_pic, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_item_middle_pic, such as a recycled item view, instead
   * of inflating a new tree.
   */
  public static GameItemMiddlePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemMiddlePicBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemMiddlePicBinding)bind(component, view, R.layout.game_item_middle_pic);
  }
}
