/*
 * Holds typed references to the sixteen views of layout_update_item: text views, images, a
 * progress bar, linear layouts, a divider and a CommonProgressButton. It declares no bindable
 * variables, so it only gives callers typed access to views. Creation goes through inflate or
 * bind, which pass the layout resource to the data binding library and return the concrete
 * subclass. The constructor takes the views in field order and stores each in a final field, so
 * they never change for the life of the binding.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.CommonProgressButton;

public abstract class LayoutUpdateItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final CommonProgressButton btnInstall;

  /**
   * Typed only as View, so callers get just View methods on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final ImageView ivArrowExpand;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDownloadInfo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final LinearLayout tvSizeLl;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvUpgradeDesc;

  @NonNull
  public final TextView tvVersion;

  /**
   * The subclass supplies every view; the fields are final, so this constructor is the only place
   * they are set.
   */
  protected LayoutUpdateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, CommonProgressButton btnInstall, View dividerLine,
      ProgressBar downloadProgress, TextView ignore, ImageView ivArrowExpand, ImageView ivDelete,
      LinearLayout llDownloadInfo, LinearLayout llProgress, TextView tvName, TextView tvProgressSize,
      TextView tvSize, LinearLayout tvSizeLl, TextView tvSpeed, TextView tvUpgradeDesc,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btnInstall = btnInstall;
    this.dividerLine = dividerLine;
    this.downloadProgress = downloadProgress;
    this.ignore = ignore;
    this.ivArrowExpand = ivArrowExpand;
    this.ivDelete = ivDelete;
    this.llDownloadInfo = llDownloadInfo;
    this.llProgress = llProgress;
    this.tvName = tvName;
    this.tvProgressSize = tvProgressSize;
    this.tvSize = tvSize;
    this.tvSizeLl = tvSizeLl;
    this.tvSpeed = tvSpeed;
    this.tvUpgradeDesc = tvUpgradeDesc;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static LayoutUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: the row is added to root only when attachToRoot is true;
    // otherwise root, if given, is used just for layout parameters.
    return ViewDataBinding.<LayoutUpdateItemBinding>inflateInternal(inflater, R.layout.layout_update_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor sized by a parent's layout
    // parameters.
    return ViewDataBinding.<LayoutUpdateItemBinding>inflateInternal(inflater, R.layout.layout_update_item, null, false, component);
  }

  public static LayoutUpdateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere; the cast requires it to be the root of this layout.
    return (LayoutUpdateItemBinding)bind(component, view, R.layout.layout_update_item);
  }
}
