/*
 * Declares the view handles and four bindable variables for the post_item_filter layout: a filter
 * data object, a click listener, an immersion flag and a focus color. inflate and bind create or
 * attach the layout's binding through ViewDataBinding. The abstract setters leave change tracking
 * to the concrete subclass, and the getters return the stored fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.core.data.ForumPostFilter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ui.ForumFragment;

public abstract class PostItemFilterBinding extends ViewDataBinding {
  @Bindable
  protected ForumPostFilter mData;

  @Bindable
  protected ForumFragment.FilterClickListener mOnClick;

  /**
   * Boxed, so it can be null; the subclass unboxes it with safeUnbox, which turns null into false.
   */
  @Bindable
  protected Boolean mIsImmersion;

  /**
   * Primitive, so it reads 0 until a value is set.
   */
  @Bindable
  protected int mFocusColor;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSelect;

  /**
   * The subclass passes the observable field count and the views cast from its mapped slots.
   */
  protected PostItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, LinearLayout llSelect, RecyclerView recycler, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.recycler = recycler;
    this.tvSelect = tvSelect;
  }

  public abstract void setData(@Nullable ForumPostFilter data);

  @Nullable
  public ForumPostFilter getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable ForumFragment.FilterClickListener onClick);

  @Nullable
  public ForumFragment.FilterClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  @NonNull
  public static PostItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the root is not added to parent, and parent supplies only layout
    // params.
    return ViewDataBinding.<PostItemFilterBinding>inflateInternal(inflater, R.layout.post_item_filter, parent, attachToParent, component);
  }

  @NonNull
  public static PostItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is neither attached nor given a container's layout params.
    return ViewDataBinding.<PostItemFilterBinding>inflateInternal(inflater, R.layout.post_item_filter, null, false, component);
  }

  public static PostItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from post_item_filter.
    return (PostItemFilterBinding)bind(component, view, R.layout.post_item_filter);
  }
}
