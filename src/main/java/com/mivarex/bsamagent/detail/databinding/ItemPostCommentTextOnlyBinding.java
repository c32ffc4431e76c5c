/*
 * Declares the binding for a text-only post comment row from the item_post_comment_text_only
 * layout. It holds eight views of that layout as final fields and six nullable bindable variables:
 * view model, page source, analytics param, comment, item listener and click adapter. Subclasses
 * must implement each setter so that storing a variable schedules a rebind, while the getters here
 * only return the stored field. The static inflate and bind methods create or attach an instance
 * for that one layout, and the shorter forms fill in the default binding component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostComment;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostDetailViewModel;
import com.mivarex.bsamagent.detail.ui.PostDetailActivity;

public abstract class ItemPostCommentTextOnlyBinding extends ViewDataBinding {
  /**
   * Final and non-null: each view is set once by the constructor from the view the subclass passes
   * in.
   */
  @NonNull
  public final HyperPureTextView hyperTextView;

  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvWrite;

  /**
   * Each bindable variable stays null until its setter runs, so any code that reads it must handle
   * null.
   */
  @Bindable
  protected PostDetailViewModel mModel;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected PostComment mComment;

  @Bindable
  protected PostDetailActivity.ItemClickListener mListener;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * _localFieldCount tells the base class how many observable variables the subclass will register
   * for change callbacks. The view arguments are stored as given, in parameter order.
   */
  protected ItemPostCommentTextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HyperPureTextView hyperTextView, AppCompatImageView ivUserIcon, LinearLayout llImg,
      LinearLayout llWrite, TextView tvLike, TextView tvUserName, TextView tvUserTag,
      TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hyperTextView = hyperTextView;
    this.ivUserIcon = ivUserIcon;
    this.llImg = llImg;
    this.llWrite = llWrite;
    this.tvLike = tvLike;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvWrite = tvWrite;
  }

  /**
   * Implementations store the model and mark the row for rebinding. The getter below returns
   * whatever was last stored, including null.
   */
  public abstract void setModel(@Nullable PostDetailViewModel model);

  @Nullable
  public PostDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    return mPageFrom;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setComment(@Nullable PostComment comment);

  @Nullable
  public PostComment getComment() {
    return mComment;
  }

  public abstract void setListener(@Nullable PostDetailActivity.ItemClickListener listener);

  @Nullable
  public PostDetailActivity.ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * root supplies the layout parameters for the row and, when attachToRoot is true, becomes its
   * parent, as with LayoutInflater.
   */
  @NonNull
  public static ItemPostCommentTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostCommentTextOnlyBinding>inflateInternal(inflater, R.layout.item_post_comment_text_only, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has no container
   * until the caller adds it.
   */
  @NonNull
  public static ItemPostCommentTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostCommentTextOnlyBinding>inflateInternal(inflater, R.layout.item_post_comment_text_only, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast in the component overload assumes the view
   * came from item_post_comment_text_only.
   */
  public static ItemPostCommentTextOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCommentTextOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPostCommentTextOnlyBinding)bind(component, view, R.layout.item_post_comment_text_only);
  }
}
