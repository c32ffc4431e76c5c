/*
 * Holds the comment sort popup's hot, earliest and latest TextViews and the bound
 * PostCommentFilter. The subclass writes the filter through setPostComment, and getPostComment
 * reads it back. Overloads without a component fill in DataBindingUtil's default and delegate to
 * the deprecated variants. Those inflate layout_popwindow_select_post_detail through
 * ViewDataBinding.inflateInternal, while bind wraps a view already inflated from it.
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
import com.mivarex.bsamagent.core.data.PostCommentFilter;

import com.mivarex.bsamagent.detail.R;

public abstract class LayoutPopwindowSelectPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEarliest;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLatest;

  @Bindable
  protected PostCommentFilter mPostComment;

  /**
   * The subclass passes 1 for _localFieldCount, one slot used to observe the filter.
   */
  protected LayoutPopwindowSelectPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEarliest, TextView tvHot, TextView tvLatest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEarliest = tvEarliest;
    this.tvHot = tvHot;
    this.tvLatest = tvLatest;
  }

  /**
   * The subclass also registers the filter as observed, so a later sortType change causes a
   * rebind.
   */
  public abstract void setPostComment(@Nullable PostCommentFilter postComment);

  @Nullable
  public PostCommentFilter getPostComment() {
    // Null until setPostComment is called, and null again after null is set.
    return mPostComment;
  }

  @NonNull
  public static LayoutPopwindowSelectPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopwindowSelectPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopwindowSelectPostDetailBinding>inflateInternal(inflater, R.layout.layout_popwindow_select_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopwindowSelectPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopwindowSelectPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back detached and the caller attaches it, for example as a popup's
    // content view.
    return ViewDataBinding.<LayoutPopwindowSelectPostDetailBinding>inflateInternal(inflater, R.layout.layout_popwindow_select_post_detail, null, false, component);
  }

  public static LayoutPopwindowSelectPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopwindowSelectPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding.
    return (LayoutPopwindowSelectPostDetailBinding)bind(component, view, R.layout.layout_popwindow_select_post_detail);
  }
}
