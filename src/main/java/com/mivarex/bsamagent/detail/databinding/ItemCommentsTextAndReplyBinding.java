/*
 * Declares the binding type for the comment-with-reply row. It holds final references to eleven
 * views and @Bindable fields for seven variables (comments, flag, replay, model, immersion, focus
 * color, previous background color) with plain getters. The setters are abstract, so an
 * implementation decides how each value reaches the views. Static inflate and bind methods produce
 * instances from the item_comments_text_and_reply layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.CommentList;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.CommentsViewModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class ItemCommentsTextAndReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final SimpleRatingBar rbStar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ExpandableTextView tvCommentContent;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeAccount;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected CommentList mComments;

  @Bindable
  protected ViewModelWithFlag mFlag;

  @Bindable
  protected String mReplay;

  @Bindable
  protected CommentsViewModel mModel;

  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  @Bindable
  protected int mPreBgColor;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount is how many
   * observable objects the implementation may register.
   */
  protected ItemCommentsTextAndReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLike, AppCompatImageView ivUserIcon, LinearLayout llLike,
      SimpleRatingBar rbStar, RelativeLayout rlContent, RelativeLayout rlView,
      ExpandableTextView tvCommentContent, TextView tvCommentReply, TextView tvDate,
      TextView tvLikeAccount, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.ivUserIcon = ivUserIcon;
    this.llLike = llLike;
    this.rbStar = rbStar;
    this.rlContent = rlContent;
    this.rlView = rlView;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentReply = tvCommentReply;
    this.tvDate = tvDate;
    this.tvLikeAccount = tvLikeAccount;
    this.tvUserName = tvUserName;
  }

  /**
   * Each setter is left to the implementation; the matching getter only returns the stored field,
   * which is null until it is set.
   */
  public abstract void setComments(@Nullable CommentList comments);

  @Nullable
  public CommentList getComments() {
    return mComments;
  }

  public abstract void setFlag(@Nullable ViewModelWithFlag flag);

  @Nullable
  public ViewModelWithFlag getFlag() {
    return mFlag;
  }

  public abstract void setReplay(@Nullable String replay);

  @Nullable
  public String getReplay() {
    return mReplay;
  }

  public abstract void setModel(@Nullable CommentsViewModel model);

  @Nullable
  public CommentsViewModel getModel() {
    return mModel;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  /**
   * The primitive int fields read 0 until their setters run.
   */
  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setPreBgColor(int preBgColor);

  public int getPreBgColor() {
    return mPreBgColor;
  }

  @NonNull
  public static ItemCommentsTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentsTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; attachToRoot decides whether the
    // new view is added to root.
    return ViewDataBinding.<ItemCommentsTextAndReplyBinding>inflateInternal(inflater, R.layout.item_comments_text_and_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentsTextAndReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentsTextAndReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached, so no parent's layout params
    // are applied to it.
    return ViewDataBinding.<ItemCommentsTextAndReplyBinding>inflateInternal(inflater, R.layout.item_comments_text_and_reply, null, false, component);
  }

  public static ItemCommentsTextAndReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentsTextAndReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout and casts the binding created for it.
    return (ItemCommentsTextAndReplyBinding)bind(component, view, R.layout.item_comments_text_and_reply);
  }
}
