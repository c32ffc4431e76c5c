/*
 * Declares the typed binding for the raiders_item layout. It carries four bindable variables and
 * exposes no view fields, so callers reach the layout only through those variables. Instances come
 * from inflate or bind, which pass the layout id to ViewDataBinding. The subclass implements the
 * setters, and the getters return the stored fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.RaidersData;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

/**
 * The class is abstract because the setters and the code that pushes values into views live in the
 * subclass.
 */
public abstract class RaidersItemBinding extends ViewDataBinding {
  /**
   * These fields are protected so the subclass setters can write them. The getters read the same
   * fields directly.
   */
  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected RaidersData mData;

  /**
   * _localFieldCount is the number of observable variables the subclass watches. It is forwarded
   * unchanged.
   */
  protected RaidersItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is implemented by the subclass, which decides whether a new value schedules a
   * rebind.
   */
  public abstract void setSubFrom(@Nullable String subFrom);

  public abstract void setPageUrl(@Nullable String pageUrl);

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  public abstract void setData(@Nullable RaidersData data);

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  @Nullable
  public RaidersData getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent. A non-null root supplies layout params, and
   * attachToRoot decides whether the row is added to it.
   */
  @NonNull
  public static RaidersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RaidersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RaidersItemBinding>inflateInternal(inflater, R.layout.raiders_item, root, attachToRoot, component);
  }

  @NonNull
  public static RaidersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the layout root gets no parent layout
   * params.
   */
  @NonNull
  @Deprecated
  public static RaidersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RaidersItemBinding>inflateInternal(inflater, R.layout.raiders_item, null, false, component);
  }

  /**
   * The view must be the root of a raiders_item layout, because the result is cast to this type.
   */
  public static RaidersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RaidersItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RaidersItemBinding)bind(component, view, R.layout.raiders_item);
  }
}
