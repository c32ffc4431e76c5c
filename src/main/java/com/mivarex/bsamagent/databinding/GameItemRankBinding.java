/*
 * Typed handle to the game_item_rank layout, exposing its seven views (the progress button, the
 * app icon and five text views) plus bindable slots for a promotion model, an analytics entity and
 * a click handler. inflate creates the view tree from R.layout.game_item_rank, and bind wraps an
 * existing one; either way the data binding library returns the concrete subclass for that layout.
 * Setters are abstract so that subclass can record which value changed and schedule a rebind;
 * getters return the stored value, which is null until set.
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
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public abstract class GameItemRankBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvGameCategory;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvTag;

  @Bindable
  protected PromotionModel mPromotionModel;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The view arguments are positional. Five of them are TextViews, so passing two in the wrong
   * order still compiles but puts text into the wrong view.
   */
  protected GameItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, AppCompatImageView ivGameIcon, TextView tvGameCategory,
      TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivGameIcon = ivGameIcon;
    this.tvGameCategory = tvGameCategory;
    this.tvGameDesc = tvGameDesc;
    this.tvGameSize = tvGameSize;
    this.tvGameTitle = tvGameTitle;
    this.tvTag = tvTag;
  }

  /**
   * The concrete setter also moves the observer to the new model, so notifications from inside the
   * model can refresh the row.
   */
  public abstract void setPromotionModel(@Nullable PromotionModel promotionModel);

  @Nullable
  public PromotionModel getPromotionModel() {
    return mPromotionModel;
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
  public static GameItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemRankBinding>inflateInternal(inflater, R.layout.game_item_rank, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container
    // and must be attached by the caller.
    return ViewDataBinding.<GameItemRankBinding>inflateInternal(inflater, R.layout.game_item_rank, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_item_rank, such as a recycled list item, without
   * inflating again.
   */
  public static GameItemRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemRankBinding)bind(component, view, R.layout.game_item_rank);
  }
}
