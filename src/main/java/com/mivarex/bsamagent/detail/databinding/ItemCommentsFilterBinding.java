/*
 * Declares the view fields and bindable variables of the comments filter item layout, plus static
 * entry points that inflate the layout or bind an existing view. The setters are abstract:
 * ItemCommentsFilterBindingImpl stores each value, marks it dirty and refreshes the text views,
 * while the getters here return whatever value was last stored.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

/**
 * Views are exposed as final public fields assigned once in the constructor; the three protected
 * fields hold the current variable values.
 */
public abstract class ItemCommentsFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelect;

  /**
   * mCommentCount and mIsImmersion are boxed and may be null; mFocusColor is a primitive int that
   * stays 0 until it is set.
   */
  @Bindable
  protected Integer mCommentCount;

  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the six view
   * arguments are stored as given.
   */
  protected ItemCommentsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout filterLayout, ImageView ivSelect, LinearLayout llSelect,
      TextView tvCommentCount, TextView tvCount, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = filterLayout;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvSelect = tvSelect;
  }

  public abstract void setCommentCount(@Nullable Integer commentCount);

  @Nullable
  public Integer getCommentCount() {
    return mCommentCount;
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

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentsFilterBinding>inflateInternal(inflater, R.layout.item_comments_filter, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the inflated view comes back detached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ItemCommentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentsFilterBinding>inflateInternal(inflater, R.layout.item_comments_filter, null, false, component);
  }

  /**
   * Binds a view already inflated from item_comments_filter, using the default component.
   */
  public static ItemCommentsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can create the matching binding, then casts the result
   * to this type.
   */
  @Deprecated
  public static ItemCommentsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentsFilterBinding)bind(component, view, R.layout.item_comments_filter);
  }
}
