/*
 * Declares the views and bindable variables of the floor item layout, along with the static ways
 * to create a binding for it. Subclasses supply the setters; this class only stores the views
 * handed to its constructor and returns the variables the setters have stored.
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PromotionModel;

/**
 * Every view the layout exposes gets a public final field here, including ones with no binding
 * expressions, as long as they carry an id.
 */
public abstract class LayoutItemFloorBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton button;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by the subclass setters and read back by the getters below. Each stays null until its
   * setter is called.
   */
  @Bindable
  protected ClickAdapter mClick;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected PromotionModel mPromotionModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments are stored exactly as given.
   */
  protected LayoutItemFloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, AppCompatImageView ivIcon, TextView tvCategory, TextView tvDesc,
      TextView tvSize, TextView tvTag, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivIcon = ivIcon;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
    this.tvSize = tvSize;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable ClickAdapter click);

  /**
   * Returns the last value passed to setClick, or null if it was never set.
   */
  @Nullable
  public ClickAdapter getClick() {
    return mClick;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setPromotionModel(@Nullable PromotionModel promotionModel);

  @Nullable
  public PromotionModel getPromotionModel() {
    return mPromotionModel;
  }

  /**
   * Inflates layout_item_floor with the default component. root supplies layout params and, when
   * attachToRoot is true, becomes the parent.
   */
  @NonNull
  public static LayoutItemFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemFloorBinding>inflateInternal(inflater, R.layout.layout_item_floor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static LayoutItemFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemFloorBinding>inflateInternal(inflater, R.layout.layout_item_floor, null, false, component);
  }

  /**
   * Binds to a view that is already inflated. The cast assumes the view came from
   * layout_item_floor.
   */
  public static LayoutItemFloorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemFloorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemFloorBinding)bind(component, view, R.layout.layout_item_floor);
  }
}
