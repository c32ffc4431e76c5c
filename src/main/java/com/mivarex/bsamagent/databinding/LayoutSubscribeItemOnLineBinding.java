/*
 * Exposes the views of layout_subscribe_item_on_line and three bindable inputs for one
 * subscription row: a SubscribeItemViewModel holding the item, an AnalyticsExposureClickEntity and
 * an OnClickAdapter. Callers get an instance through inflate or bind, which hand the layout
 * resource to the data binding library and return the concrete subclass. That subclass implements
 * the abstract setters, marks views dirty and rebinds them, while the getters here only read the
 * protected fields it writes.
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
import com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel;

public abstract class LayoutSubscribeItemOnLineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final CommonProgressButton btnSubscribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected SubscribeItemViewModel mOnLineData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Receives view references the subclass already located in the inflated tree; _localFieldCount
   * tells the base class how many observable objects it may watch.
   */
  protected LayoutSubscribeItemOnLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, CommonProgressButton btnSubscribe, TextView tvName, TextView tvSize,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btnSubscribe = btnSubscribe;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  public abstract void setOnLineData(@Nullable SubscribeItemViewModel onLineData);

  @Nullable
  public SubscribeItemViewModel getOnLineData() {
    return mOnLineData;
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
  public static LayoutSubscribeItemOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default binding component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscribeItemOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSubscribeItemOnLineBinding>inflateInternal(inflater, R.layout.layout_subscribe_item_on_line, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubscribeItemOnLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscribeItemOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LayoutSubscribeItemOnLineBinding>inflateInternal(inflater, R.layout.layout_subscribe_item_on_line, null, false, component);
  }

  public static LayoutSubscribeItemOnLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubscribeItemOnLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the cast holds only when view is the root of this
    // layout.
    return (LayoutSubscribeItemOnLineBinding)bind(component, view, R.layout.layout_subscribe_item_on_line);
  }
}
