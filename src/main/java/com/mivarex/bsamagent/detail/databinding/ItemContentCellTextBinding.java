/*
 * Holds the one AppCompatTextView of the item_content_cell_text layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The short inflate
 * and bind forms pass DataBindingUtil's default component to the deprecated forms. Those do the
 * work through ViewDataBinding.inflateInternal, or through bind with the layout id.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class ItemContentCellTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvValue;

  protected ItemContentCellTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemContentCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. A null root gives the view no parent
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContentCellTextBinding>inflateInternal(inflater, R.layout.item_content_cell_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContentCellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemContentCellTextBinding>inflateInternal(inflater, R.layout.item_content_cell_text, null, false, component);
  }

  public static ItemContentCellTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContentCellTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the item_content_cell_text layout id, so the view must come from
    // that layout for the cast to hold.
    return (ItemContentCellTextBinding)bind(component, view, R.layout.item_content_cell_text);
  }
}
