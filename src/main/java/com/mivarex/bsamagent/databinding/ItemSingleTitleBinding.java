/*
 * Abstract binding for the item_single_title layout. It exposes the tvName and tvMore text views
 * and four bindable inputs: a SingleTitle, an OnClickAdapter, an analytics entity and a Boolean
 * page flag. Static inflate and bind helpers pass the layout id to ViewDataBinding to get the
 * concrete binding. That binding's setters store each input and schedule a rebind, which applies
 * text, visibility, colour and the tvMore click.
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
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.data.SingleTitle;

public abstract class ItemSingleTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * This and the three inputs below are returned as-is by their getters and are null until
   * assigned.
   */
  @Bindable
  protected SingleTitle mTitle;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * This is a nullable Boolean. The subclass unboxes null as false, which picks the black_B2000000
   * and green_00D062 colours.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * The views arrive already resolved from the inflated hierarchy. The subclass passes 0 for
   * _localFieldCount because none of the inputs is observed.
   */
  protected ItemSingleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  public abstract void setTitle(@Nullable SingleTitle title);

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  public abstract void setPageConfig(@Nullable Boolean pageConfig);

  @Nullable
  public SingleTitle getTitle() {
    return mTitle;
  }

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @Nullable
  public Boolean getPageConfig() {
    return mPageConfig;
  }

  @NonNull
  public static ItemSingleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. When attachToRoot is true, the new
    // hierarchy is added to root; when false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleTitleBinding>inflateInternal(inflater, R.layout.item_single_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is returned detached.
    return ViewDataBinding.<ItemSingleTitleBinding>inflateInternal(inflater, R.layout.item_single_title, null, false, component);
  }

  /**
   * Binds an existing view inflated from item_single_title, using the default component.
   */
  public static ItemSingleTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSingleTitleBinding)bind(component, view, R.layout.item_single_title);
  }
}
