/*
 * Declares the binding for the comment filter header row from the item_post_comments_filter
 * layout. It holds six views as final fields and one nullable PostCommentFilter variable.
 * Subclasses implement setData to store the filter and schedule a rebind. The static inflate and
 * bind methods create or attach an instance for that layout, and the shorter forms use the default
 * binding component.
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

import com.mivarex.bsamagent.core.data.PostCommentFilter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemPostCommentsFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLikeAccount;

  @NonNull
  public final TextView tvSelect;

  /**
   * Null until setData runs. getData returns the last stored value as it is.
   */
  @Bindable
  protected PostCommentFilter mData;

  /**
   * The views are stored in parameter order. _localFieldCount sizes the base class's table of
   * observed variables.
   */
  protected ItemPostCommentsFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout filterLayout, ImageView ivSelect, LinearLayout llSelect,
      TextView tvCount, TextView tvLikeAccount, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = filterLayout;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvCount = tvCount;
    this.tvLikeAccount = tvLikeAccount;
    this.tvSelect = tvSelect;
  }

  public abstract void setData(@Nullable PostCommentFilter data);

  @Nullable
  public PostCommentFilter getData() {
    return mData;
  }

  @NonNull
  public static ItemPostCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostCommentsFilterBinding>inflateInternal(inflater, R.layout.item_post_comments_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no container until the
   * caller adds it.
   */
  @NonNull
  public static ItemPostCommentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostCommentsFilterBinding>inflateInternal(inflater, R.layout.item_post_comments_filter, null, false, component);
  }

  /**
   * Expects a view inflated from item_post_comments_filter, since the cast in the component
   * overload depends on it.
   */
  public static ItemPostCommentsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCommentsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostCommentsFilterBinding)bind(component, view, R.layout.item_post_comments_filter);
  }
}
