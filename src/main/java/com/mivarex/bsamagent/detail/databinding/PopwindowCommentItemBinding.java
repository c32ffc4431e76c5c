/*
 * Abstract binding base for the popwindow_comment_item layout, which has three text views and
 * three bindable variables: a nullable sort type, a nullable immersion flag and a primitive focus
 * colour. The view fields are fixed in the constructor, the getters return the stored values, and
 * the setters are left to a concrete subclass. Instances come from inflate or bind.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class PopwindowCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEarliest;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLatest;

  /**
   * Boxed, so it reads as null until setSortType is called.
   */
  @Bindable
  protected Integer mSortType;

  @Bindable
  protected Boolean mIsImmersion;

  /**
   * Primitive, so getFocusColor returns 0 rather than null before setFocusColor is called.
   */
  @Bindable
  protected int mFocusColor;

  /**
   * The three text views come from the inflated hierarchy and are never reassigned.
   */
  protected PopwindowCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEarliest, TextView tvHot, TextView tvLatest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEarliest = tvEarliest;
    this.tvHot = tvHot;
    this.tvLatest = tvLatest;
  }

  @Nullable
  public Integer getSortType() {
    return mSortType;
  }

  public abstract void setSortType(@Nullable Integer sortType);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setFocusColor(int focusColor);

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static PopwindowCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopwindowCommentItemBinding>inflateInternal(inflater, R.layout.popwindow_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopwindowCommentItemBinding>inflateInternal(inflater, R.layout.popwindow_comment_item, null, false, component);
  }

  @NonNull
  public static PopwindowCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from popwindow_comment_item.
   */
  @Deprecated
  public static PopwindowCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopwindowCommentItemBinding)bind(component, view, R.layout.popwindow_comment_item);
  }
}
