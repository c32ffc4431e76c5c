/*
 * Holds the views and values of the item_download_header layout. It exposes one public view, the
 * clean text, and two bindable values: an Integer count and a DownloadManageViewModel. The
 * abstract setters leave storing and refreshing to a subclass, and the getters return what was
 * last stored. The inflate overloads load the layout with or without a parent, and bind wraps an
 * existing header view.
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
import com.mivarex.bsamagent.promoter.DownloadManageViewModel;

public abstract class ItemDownloadHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClean;

  /**
   * Boxed count that may be null. The subclass treats null as zero.
   */
  @Bindable
  protected Integer mCount;

  /**
   * The subclass calls this model's clearAllTask when the clean text is tapped.
   */
  @Bindable
  protected DownloadManageViewModel mModel;

  /**
   * tvClean is stored as the subclass passes it from its mapped view array.
   */
  protected ItemDownloadHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClean = tvClean;
  }

  public abstract void setCount(@Nullable Integer count);

  public Integer getCount() {
    return mCount;
  }

  public abstract void setModel(@Nullable DownloadManageViewModel model);

  @Nullable
  public DownloadManageViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, the caller adds the header itself.
   */
  @NonNull
  public static ItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is given explicitly here, while the other overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadHeaderBinding>inflateInternal(inflater, R.layout.item_download_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout params are not resolved against any container.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadHeaderBinding>inflateInternal(inflater, R.layout.item_download_header, null, false, component);
  }

  /**
   * The view must be the root of an item_download_header layout.
   */
  public static ItemDownloadHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadHeaderBinding)bind(component, view, R.layout.item_download_header);
  }
}
