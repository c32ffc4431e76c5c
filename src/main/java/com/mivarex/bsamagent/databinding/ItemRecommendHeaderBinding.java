/*
 * Abstract data-binding class for the item_recommend_header layout. It holds the tvClean text view
 * and a bindable DownloadManageViewModel. Its static inflate and bind helpers pass the layout id
 * to ViewDataBinding, which returns the concrete binding for that layout. Callers inflate or bind
 * first, then hand in a model through the abstract setModel.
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

public abstract class ItemRecommendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClean;

  /**
   * getModel reads this field back. It stays null until something assigns it.
   */
  @Bindable
  protected DownloadManageViewModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track. tvClean arrives
   * already found in the inflated hierarchy.
   */
  protected ItemRecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClean = tvClean;
  }

  public abstract void setModel(@Nullable DownloadManageViewModel model);

  @Nullable
  public DownloadManageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. When attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_recommend_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_recommend_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_recommend_header instead of inflating a new one.
   */
  public static ItemRecommendHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendHeaderBinding)bind(component, view, R.layout.item_recommend_header);
  }
}
