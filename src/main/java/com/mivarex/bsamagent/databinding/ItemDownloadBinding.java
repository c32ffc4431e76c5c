/*
 * Holds the views and values of one download row from the item_download layout. The constructor
 * fills nine final view references once, and four bindable values sit in protected fields: a
 * DownloadStatusInfo, two Booleans and an int color. Callers get an instance through inflate or
 * bind, which load or wrap the layout and return the holder typed for it. The abstract setters are
 * where the concrete binding stores a value and decides whether the views must be refreshed. Each
 * getter returns the stored field, so it reflects the last setter call, not what is drawn on
 * screen yet.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.data.DownloadStatusInfo;

public abstract class ItemDownloadBinding extends ViewDataBinding {
  @NonNull
  public final CommonProgressButton buttonStatus;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Current row model. It stays null until setData is called.
   */
  @Bindable
  protected DownloadStatusInfo mData;

  @Bindable
  protected Boolean mIsCollapsed;

  @Bindable
  protected int mFocusColor;

  public Boolean getIsCollapsedDownLoader() {
    return mIsCollapsedDownLoader;
  }

  @Bindable
  protected Boolean mIsCollapsedDownLoader;

  /**
   * The view arguments are stored exactly as given. The subclass takes them from its mapped view
   * array, and _localFieldCount tells the base class how many observable values it may register.
   */
  protected ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton buttonStatus, ProgressBar downloadProgress, ImageView imageDelete,
      AppCompatImageView imageIcon, TextView tvCurrent, TextView tvError, TextView tvName,
      TextView tvStatus, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStatus = buttonStatus;
    this.downloadProgress = downloadProgress;
    this.imageDelete = imageDelete;
    this.imageIcon = imageIcon;
    this.tvCurrent = tvCurrent;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  /**
   * Implementations store the value and schedule a rebind of the row.
   */
  public abstract void setData(@Nullable DownloadStatusInfo data);

  @Nullable
  public DownloadStatusInfo getData() {
    return mData;
  }

  public abstract void setIsCollapsed(@Nullable Boolean isCollapsed);

  public Boolean getIsCollapsed() {
    return mIsCollapsed;
  }

  public abstract void setFocusColor(@Nullable int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setIsCollapsedDownLoader(@Nullable Boolean isCollapsedDownLoader);

  /**
   * Uses the default binding component, so any adapters set up through DataBindingUtil apply to
   * this row.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the row only takes layout params from root and must be added by the
   * caller, as a list adapter does.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's root layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, null, false, component);
  }

  /**
   * The view must be the root of an item_download layout that is already inflated.
   */
  public static ItemDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadBinding)bind(component, view, R.layout.item_download);
  }
}
