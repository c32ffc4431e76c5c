/*
 * Binding type for the post's title row, which holds one LabelTextView and one PostDetailTitle
 * variable. The subclass implements setData to bind the title to the view, and the getter returns
 * the stored value or null. The static inflate and bind methods create it from
 * item_post_detail_title or attach to a view already inflated from that layout.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostDetailTitle;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;

/**
 * ltvTitle is exposed directly, so callers can reach the title view without a lookup.
 */
public abstract class ItemPostDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final LabelTextView ltvTitle;

  /**
   * Assigned only by the subclass setter and may be null.
   */
  @Bindable
  protected PostDetailTitle mData;

  /**
   * Receives the title view already resolved from the layout.
   */
  protected ItemPostDetailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                  LabelTextView ltvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltvTitle = ltvTitle;
  }

  public abstract void setData(@Nullable PostDetailTitle data);

  @Nullable
  public PostDetailTitle getData() {
    return mData;
  }

  /**
   * Uses the default component; when attachToRoot is true the row is added to root.
   */
  @NonNull
  public static ItemPostDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component and inflates item_post_detail_title.
   */
  @NonNull
  @Deprecated
  public static ItemPostDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostDetailTitleBinding>inflateInternal(inflater, R.layout.item_post_detail_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root.
   */
  @NonNull
  public static ItemPostDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostDetailTitleBinding>inflateInternal(inflater, R.layout.item_post_detail_title, null, false, component);
  }

  /**
   * Wraps an existing view; the cast inside assumes the view came from item_post_detail_title.
   */
  public static ItemPostDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostDetailTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostDetailTitleBinding)bind(component, view, R.layout.item_post_detail_title);
  }
}
