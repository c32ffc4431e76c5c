/*
 * Gives typed access to the six views of the downloaded-item list row and holds the three
 * variables the row binds: a TaskViewModel, an AnalyticsExposureClickEntity and an OnClickAdapter.
 * Callers create an instance through the inflate or bind factories, which all resolve to
 * ViewDataBinding's inflateInternal or bind with the list_item_downloaded_item layout id, and then
 * assign the variables. The setters are abstract, so a concrete subclass decides how each
 * assignment becomes view updates. The getters only return the stored fields and start no binding
 * pass.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mivarex.bsamagent.viewmodels.TaskViewModel;

public abstract class ListItemDownloadedItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final CommonProgressButton btnInstall;

  @NonNull
  public final LinearLayout gameContentLl;

  @NonNull
  public final RelativeLayout rlDownloaded;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Assigned by the subclass's setModel; getModel returns it as last set, and it is null until
   * then.
   */
  @Bindable
  protected TaskViewModel mModel;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells the base class
   * how many observed objects it tracks for change callbacks.
   */
  protected ListItemDownloadedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, CommonProgressButton btnInstall, LinearLayout gameContentLl,
      RelativeLayout rlDownloaded, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btnInstall = btnInstall;
    this.gameContentLl = gameContentLl;
    this.rlDownloaded = rlDownloaded;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable TaskViewModel model);

  @Nullable
  public TaskViewModel getModel() {
    return mModel;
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
  public static ListItemDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it, as with LayoutInflater.
    return ViewDataBinding.<ListItemDownloadedItemBinding>inflateInternal(inflater, R.layout.list_item_downloaded_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDownloadedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row gets no layout parameters from a container and must
    // be added by the caller.
    return ViewDataBinding.<ListItemDownloadedItemBinding>inflateInternal(inflater, R.layout.list_item_downloaded_item, null, false, component);
  }

  public static ListItemDownloadedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDownloadedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a list_item_downloaded_item layout, because the
    // base bind picks the binding class by that layout id.
    return (ListItemDownloadedItemBinding)bind(component, view, R.layout.list_item_downloaded_item);
  }
}
