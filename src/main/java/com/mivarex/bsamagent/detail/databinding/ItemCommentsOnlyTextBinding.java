/*
 * Declares the view fields and bindable variables of the text-only comment item layout, plus
 * static methods that inflate the layout or bind an existing view. Ten views covering the user,
 * the rating, the comment text, its date and the like controls are exposed as final public fields.
 * Five variables, among them the CommentList, the CommentsViewModel and the immersion color
 * settings, have abstract setters left to a concrete subclass, and their getters return the last
 * stored value.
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

import com.mivarex.bsamagent.core.data.CommentList;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.CommentsViewModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * A caller must obtain a concrete subclass through inflate or bind, because the class itself is
 * abstract.
 */
public abstract class ItemCommentsOnlyTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivUserIcon;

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
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeAccount;

  @NonNull
  public final TextView tvUserName;

  /**
   * The object-typed variables default to null and mFocusColor to 0 until a setter runs; the
   * getters add no null checks.
   */
  @Bindable
  protected CommentList mComments;

  @Bindable
  protected ViewModelWithFlag mFlag;

  @Bindable
  protected CommentsViewModel mModel;

  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * each view argument is stored into its final field.
   */
  protected ItemCommentsOnlyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLike, androidx.appcompat.widget.AppCompatImageView ivUserIcon, LinearLayout llLike,
      SimpleRatingBar rbStar, RelativeLayout rlContent, RelativeLayout rlView,
      ExpandableTextView tvCommentContent, TextView tvDate, TextView tvLikeAccount,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.ivUserIcon = ivUserIcon;
    this.llLike = llLike;
    this.rbStar = rbStar;
    this.rlContent = rlContent;
    this.rlView = rlView;
    this.tvCommentContent = tvCommentContent;
    this.tvDate = tvDate;
    this.tvLikeAccount = tvLikeAccount;
    this.tvUserName = tvUserName;
  }

  /**
   * The abstract setters are where a subclass marks the value dirty; the getters below read the
   * protected fields directly.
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

  public int getFocusColor() {
    return mFocusColor;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root may be null, in which
   * case nothing is attached.
   */
  @NonNull
  public static ItemCommentsOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the item_comments_only_text layout id to inflateInternal, which creates the binding for
   * that layout and returns it typed as this class.
   */
  @NonNull
  @Deprecated
  public static ItemCommentsOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentsOnlyTextBinding>inflateInternal(inflater, R.layout.item_comments_only_text, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view comes back detached.
   */
  @NonNull
  public static ItemCommentsOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentsOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentsOnlyTextBinding>inflateInternal(inflater, R.layout.item_comments_only_text, null, false, component);
  }

  /**
   * Binds a view already inflated from item_comments_only_text, using the default component.
   */
  public static ItemCommentsOnlyTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can create the matching binding, then casts the result
   * to this type.
   */
  @Deprecated
  public static ItemCommentsOnlyTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentsOnlyTextBinding)bind(component, view, R.layout.item_comments_only_text);
  }
}
