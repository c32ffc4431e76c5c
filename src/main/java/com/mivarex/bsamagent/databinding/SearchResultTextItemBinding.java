/*
 * Gives typed access to the three id-bearing views of search_result_text_item: an ImageView, a
 * TextView and a LinearLayout that the concrete binding fills from the root slot. All static
 * inflate and bind overloads end in ViewDataBinding, which creates the subclass registered for
 * this layout id. The component-free overloads supply DataBindingUtil.getDefaultComponent(), and
 * the fields are final and set only by the constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.search_result_text_item: the 3 views with ids.
 */
public abstract class SearchResultTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconSearch;

  /**
   * Holds bindings[0], the layout's root view.
   */
  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final TextView textTitle;

  /**
   * Order is iconSearch, linearSearch, textTitle, sorted by name; a subclass must pass the views
   * in that order.
   */
  protected SearchResultTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconSearch,
      LinearLayout linearSearch,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconSearch = iconSearch;
    this.linearSearch = linearSearch;
    this.textTitle = textTitle;
  }

  /**
   * attachToRoot controls whether the inflated view is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static SearchResultTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_result_text_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchResultTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultTextItemBinding>inflateInternal(inflater, R.layout.search_result_text_item, root, attachToRoot, component);
  }

  /**
   * No parent: the caller adds the returned root view to a container later.
   */
  @NonNull
  public static SearchResultTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_result_text_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchResultTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultTextItemBinding>inflateInternal(inflater, R.layout.search_result_text_item, null, false, component);
  }

  /**
   * Adopts an existing root view of search_result_text_item instead of inflating.
   */
  public static SearchResultTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchResultTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBindingUtil returning the binding registered for
    // search_result_text_item.
    return (SearchResultTextItemBinding)bind(component, view, R.layout.search_result_text_item);
  }
}
