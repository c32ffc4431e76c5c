/*
 * Abstract binding for a post comment row showing the author, comment text, images, replies, like
 * count and reply count. It exposes ten views from the layout and six bindable variables: the
 * comment, a view model, a click adapter, an item click listener, a page-source value and an
 * analytics entity. Getters return the stored fields. The setters are abstract, so
 * ItemPostCommentTextAndReplyBindingImpl can mark dirty bits, observe the model and comment, and
 * request a rebind. The static inflate and bind overloads mirror the permission item's, each
 * defaulting to DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPostCommentTextAndReplyBinding extends ViewDataBinding {
  /**
   * Receives the comment body through PostItemAdapterKt.loadPostCommentText whenever the comment
   * changes or a full rebind runs.
   */
  public final HyperPureTextView hyperTextView;

  /**
   * Shows the author's head image; a click on it goes to the click adapter's viewUserInfo with the
   * comment's UserInfo.
   */
  public final AppCompatImageView ivUserIcon;

  /**
   * This container and llReplyContainer are rebuilt from the comment and listener whenever either
   * of them changes.
   */
  public final LinearLayout llImg;

  public final LinearLayout llReplyContainer;

  public final LinearLayout llWrite;

  /**
   * Shows the formatted like count, and its text color follows the comment's like status; these
   * two parts are refreshed by different dirty masks.
   */
  public final TextView tvLike;

  public final TextView tvUserName;

  public final TextView tvUserTag;

  /**
   * Visible only while the comment reports more replies, otherwise GONE.
   */
  public final TextView tvViewMore;

  /**
   * Shows the comment's reply count, formatted through formatCount.
   */
  public final TextView tvWrite;

  @Bindable
  protected PostComment mComment;

  /**
   * Passed to the image and reply builders, so setting a new listener rebuilds both containers.
   */
  @Bindable
  protected PostDetailActivity.ItemClickListener mListener;

  /**
   * Read only when the like control is clicked, not while views are bound.
   */
  @Bindable
  protected PostDetailViewModel mModel;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  /**
   * Forwarded as the analytics argument of the view model's commentLike call on a like click.
   */
  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * The subclass passes these views from fixed slots of its bindings array, so the parameter order
   * has to match those slot reads.
   */
  protected ItemPostCommentTextAndReplyBinding(Object _bindingComponent, View _root,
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

  public abstract void setListener(@Nullable PostDetailActivity.ItemClickListener listener);

  @Nullable
  public PostDetailActivity.ItemClickListener getListener() {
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

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @NonNull
  public static ItemPostCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostCommentTextAndReplyBinding>inflateInternal(inflater, R.layout.item_post_comment_text_and_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCommentTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemPostCommentTextAndReplyBinding>inflateInternal(inflater, R.layout.item_post_comment_text_and_reply, null, false, component);
  }

  public static ItemPostCommentTextAndReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCommentTextAndReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPostCommentTextAndReplyBinding)bind(component, view, R.layout.item_post_comment_text_and_reply);
  }
}
