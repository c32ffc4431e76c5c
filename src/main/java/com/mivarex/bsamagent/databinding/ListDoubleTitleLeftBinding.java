/*
 * Declares the typed handle for the list_double_title_left layout: three public view references,
 * four bindable variables, and static factories that inflate or attach that layout. The setters
 * are abstract, so a concrete subclass decides how a new value reaches the views, while the
 * getters simply return the stored field. Callers obtain an instance through inflate or bind and
 * then assign the variables. The view references are fixed at construction and never reassigned.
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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Home;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.view.ListDoubleVerticalView;

public abstract class ListDoubleTitleLeftBinding extends ViewDataBinding {
  @NonNull
  public final ListDoubleVerticalView doubleView;

  @NonNull
  public final TextView tvSubjectDesc;

  @NonNull
  public final TextView tvSubjectName;

  /**
   * Row data whose name and resource description the subclass shows; null is accepted and stored
   * as is.
   */
  @Bindable
  protected Home mHomeItem;

  /**
   * Supplies the page URL and collection id handed on when the card is tapped; may be null.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Boxed theme switch; a null value is treated downstream as false.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * Receives views the subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable fields it may track.
   */
  protected ListDoubleTitleLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListDoubleVerticalView doubleView, TextView tvSubjectDesc, TextView tvSubjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubleView = doubleView;
    this.tvSubjectDesc = tvSubjectDesc;
    this.tvSubjectName = tvSubjectName;
  }

  public abstract void setHomeItem(@Nullable Home homeItem);

  @Nullable
  public Home getHomeItem() {
    return mHomeItem;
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

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  /**
   * Inflates the layout under the given parent with the default binding component; attachToRoot
   * decides whether the new view is added to that parent.
   */
  @NonNull
  public static ListDoubleTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDoubleTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListDoubleTitleLeftBinding>inflateInternal(inflater, R.layout.list_double_title_left, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a container.
   */
  @NonNull
  public static ListDoubleTitleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDoubleTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListDoubleTitleLeftBinding>inflateInternal(inflater, R.layout.list_double_title_left, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_double_title_left, using the default binding
   * component.
   */
  @NonNull
  public static ListDoubleTitleLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and narrows the result to this type.
   */
  @Deprecated
  public static ListDoubleTitleLeftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListDoubleTitleLeftBinding)bind(component, view, R.layout.list_double_title_left);
  }
}
