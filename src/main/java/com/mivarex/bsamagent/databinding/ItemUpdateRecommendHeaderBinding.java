/*
 * Declares the binding for the update recommendation header layout: one id'd view, tvClean, and
 * one bindable UpdateManagerModel held in mModel. setModel is abstract, so the subclass records
 * the change and schedules a rebind, while getModel returns the stored value. The static inflate
 * and bind helpers use DataBindingUtil's default component when none is given, then create the
 * binding for item_update_recommend_header.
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
import com.mivarex.bsamagent.promoter.UpdateManagerModel;

public abstract class ItemUpdateRecommendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClean;

  @Bindable
  protected UpdateManagerModel mModel;

  /**
   * _localFieldCount reserves observable slots for the subclass; tvClean is the one view the
   * layout gives an id.
   */
  protected ItemUpdateRecommendHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClean = tvClean;
  }

  public abstract void setModel(@Nullable UpdateManagerModel model);

  @Nullable
  public UpdateManagerModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemUpdateRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUpdateRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_update_recommend_header and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemUpdateRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_update_recommend_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUpdateRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUpdateRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the header comes back unattached.
    return ViewDataBinding.<ItemUpdateRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_update_recommend_header, null, false, component);
  }

  @NonNull
  public static ItemUpdateRecommendHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemUpdateRecommendHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout in its binding.
    return (ItemUpdateRecommendHeaderBinding)bind(component, view, R.layout.item_update_recommend_header);
  }
}
