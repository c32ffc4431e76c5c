/*
 * Holds the views and bound variables of the item_video_play_comment_text_and_reply layout. Ten
 * views, from a HyperPureTextView and the user icon to several LinearLayout containers and
 * TextViews, are final fields set once in the constructor. Six @Bindable variables (item click
 * listener, comment, detail view model, click handler, page source and analytics parameter) live
 * in protected fields with plain getters and abstract setters. A concrete subclass must therefore
 * store each value and decide which views it refreshes. The inflate and bind overloads work as in
 * the user-reply binding, each resolving to inflateInternal or bind with this layout and the
 * default component when none is given.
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
import com.mivarex.bsamagent.detail.ui.CommentDialogFragment;

public abstract class ItemVideoPlayCommentTextAndReplyBinding extends ViewDataBinding {
  @NonNull
  public final HyperPureTextView hyperTextView;

  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llReplyContainer;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final TextView tvWrite;

  /**
   * Each of these fields stays null until its subclass setter runs, and the getters below return
   * them as last stored.
   */
  @Bindable
  protected CommentDialogFragment.ItemClickListener mListener;

  @Bindable
  protected PostComment mComment;

  @Bindable
  protected PostDetailViewModel mModel;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * The views are positional, and several share a type (three LinearLayouts, five TextViews).
   * Swapping two arguments of the same type compiles but wires the wrong view to the field.
   */
  protected ItemVideoPlayCommentTextAndReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HyperPureTextView hyperTextView, AppCompatImageView ivUserIcon,
      LinearLayout llImg, LinearLayout llReplyContainer, LinearLayout llWrite, TextView tvLike,
      TextView tvUserName, TextView tvUserTag, TextView tvViewMore, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hyperTextView = hyperTextView;
    this.ivUserIcon = ivUserIcon;
    this.llImg = llImg;
    this.llReplyContainer = llReplyContainer;
    this.llWrite = llWrite;
    this.tvLike = tvLike;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvViewMore = tvViewMore;
    this.tvWrite = tvWrite;
  }

  public abstract void setListener(@Nullable CommentDialogFragment.ItemClickListener listener);

  @Nullable
  public CommentDialogFragment.ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setComment(@Nullable PostComment comment);

  @Nullable
  public PostComment getComment() {
    return mComment;
  }

  public abstract void setModel(@Nullable PostDetailViewModel model);

  @Nullable
  public PostDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    return mPageFrom;
  }

  /**
   * As with the other five setters, any effect on the views lives in the subclass. This class only
   * keeps the field for getParam.
   */
  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  /**
   * As elsewhere, attachToRoot true adds the view to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ItemVideoPlayCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPlayCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoPlayCommentTextAndReplyBinding>inflateInternal(inflater, R.layout.item_video_play_comment_text_and_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoPlayCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPlayCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<ItemVideoPlayCommentTextAndReplyBinding>inflateInternal(inflater, R.layout.item_video_play_comment_text_and_reply, null, false, component);
  }

  public static ItemVideoPlayCommentTextAndReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoPlayCommentTextAndReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (ItemVideoPlayCommentTextAndReplyBinding)bind(component, view, R.layout.item_video_play_comment_text_and_reply);
  }
}
