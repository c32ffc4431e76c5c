/*
 * Declares the typed binding for the equipment box item layout. It holds the install button and
 * the cover and icon image views found in that layout, plus three bindable variables: a box floor
 * item model, an analytics exposure-click entity and a click adapter. Every inflate and bind
 * overload ends in the library's inflateInternal or bind with R.layout.item_equipment_box, and
 * uses the default binding component when none is given. The implementation class supplies the
 * setters.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.BoxFloorItemModel;

public abstract class ItemEquipmentBoxBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton btnInstall;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The implementation's setter also registers this model for property changes, so a change inside
   * it can schedule a rebind without another setter call.
   */
  @Bindable
  protected BoxFloorItemModel mModel;

  /**
   * Analytics context that is read only when a tap happens; it feeds no view.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * Tap handler that is likewise read only at tap time and drives no view content.
   */
  @Bindable
  protected ClickAdapter mClick;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the implementation
   * passes 2, one for the model and one for its promotion.
   */
  protected ItemEquipmentBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton btnInstall, ImageView ivCover, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInstall = btnInstall;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
  }

  public abstract void setModel(@Nullable BoxFloorItemModel model);

  @Nullable
  public BoxFloorItemModel getModel() {
    return mModel;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setClick(@Nullable ClickAdapter click);

  @Nullable
  public ClickAdapter getClick() {
    return mClick;
  }

  @NonNull
  public static ItemEquipmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_equipment_box under root, attaching only when attachToRoot is true,
    // and returns the binding for the inflated root view.
    return ViewDataBinding.<ItemEquipmentBoxBinding>inflateInternal(inflater, R.layout.item_equipment_box, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEquipmentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back unattached, and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ItemEquipmentBoxBinding>inflateInternal(inflater, R.layout.item_equipment_box, null, false, component);
  }

  @NonNull
  public static ItemEquipmentBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // item_equipment_box.
    return (ItemEquipmentBoxBinding)bind(component, view, R.layout.item_equipment_box);
  }
}
