/*
 * Holds typed references to the three id-bearing views of the small-picture section (a title, a
 * "more" text and a MonitorRecyclerView) and to four bound values. The bound values are a click
 * adapter, the Home section data, an analytics entity and a Boolean. Callers obtain instances
 * through the static inflate or bind methods. These pass the layout id to the data-binding
 * library, which creates the concrete subclass that fills the fields and implements the setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Home;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;

/**
 * Binding for R.layout.layout_multiple_small_picture: the 3 views with ids and 4 bindable variables.
 */
public abstract class LayoutMultipleSmallPictureBinding extends ViewDataBinding {
  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final TextView tvTitleMore;

  @NonNull
  public final TextView tvTitleName;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Supplies the section data for the title views.
   */
  @Bindable
  protected Home mHome;

  /**
   * Analytics entity for the section, also written only through the subclass's setter.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * Boxed, so it can hold null as well as true and false.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * The subclass passes the three views already cast, in this order, and each is stored in the
   * field of the same name.
   */
  protected LayoutMultipleSmallPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitorRecyclerView recycler,
      TextView tvTitleMore,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tvTitleMore = tvTitleMore;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Implemented by the subclass, which stores the adapter, sets its dirty bit and requests a
   * rebind.
   */
  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * The subclass's implementation marks the home bit dirty, so the title views are refreshed on
   * the next binding pass.
   */
  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  /**
   * Uses the default binding component. root receives the view only when attachToRoot is true;
   * otherwise it only supplies layout parameters.
   */
  @NonNull
  public static LayoutMultipleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_multiple_small_picture, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMultipleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.<LayoutMultipleSmallPictureBinding>inflateInternal(inflater, R.layout.layout_multiple_small_picture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static LayoutMultipleSmallPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_multiple_small_picture, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMultipleSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMultipleSmallPictureBinding>inflateInternal(inflater, R.layout.layout_multiple_small_picture, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout.
   */
  public static LayoutMultipleSmallPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutMultipleSmallPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general binding type, hence the cast.
    return (LayoutMultipleSmallPictureBinding)bind(component, view, R.layout.layout_multiple_small_picture);
  }
}
