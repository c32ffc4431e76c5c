/*
 * Declares the typed binding for the comment layout that adds a reply line and an image strip to
 * the text row. It exposes a public final field for each view, the bindable data and item slots
 * with their getters, and static inflate and bind entry points. Every entry point goes through
 * ViewDataBinding with this layout's resource id, and the setters are left abstract for a subclass
 * to implement.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import com.mivarex.bsamagent.core.data.CommentList;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag;

import com.mivarex.bsamagent.detail.R;

public abstract class BulletinCommentsTextAndReplyAndImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ExpandableTextView tvCommentContent;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  /**
   * Written by the subclass setter and returned by getData. This class itself does not observe it.
   */
  @Bindable
  protected CommentList mData;

  /**
   * Holds the expandable-text state for the comment, written by the subclass setter and returned
   * by getItem.
   */
  @Bindable
  protected ViewModelWithFlag mItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding and is the number of observed fields the
   * subclass tracks. The view arguments are stored as given.
   */
  protected BulletinCommentsTextAndReplyAndImgBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivUserIcon, LinearLayout llImg, RelativeLayout rlContent, RelativeLayout rlView, ExpandableTextView tvCommentContent, TextView tvGrade, TextView tvReply, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.llImg = llImg;
    this.rlContent = rlContent;
    this.rlView = rlView;
    this.tvCommentContent = tvCommentContent;
    this.tvGrade = tvGrade;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  public abstract void setData(@Nullable CommentList data);

  @Nullable
  public CommentList getData() {
    return mData;
  }

  public abstract void setItem(@Nullable ViewModelWithFlag item);

  @Nullable
  public ViewModelWithFlag getItem() {
    return mItem;
  }

  @NonNull
  public static BulletinCommentsTextAndReplyAndImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil. With attachToRoot true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BulletinCommentsTextAndReplyAndImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding built for that inflated tree.
    return ViewDataBinding.<BulletinCommentsTextAndReplyAndImgBinding>inflateInternal(inflater, R.layout.bulletin_comments_text_and_reply_and_img, root, attachToRoot, component);
  }

  @NonNull
  public static BulletinCommentsTextAndReplyAndImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BulletinCommentsTextAndReplyAndImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the root view's layout params are not
    // resolved against any container.
    return ViewDataBinding.<BulletinCommentsTextAndReplyAndImgBinding>inflateInternal(inflater, R.layout.bulletin_comments_text_and_reply_and_img, null, false, component);
  }

  public static BulletinCommentsTextAndReplyAndImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BulletinCommentsTextAndReplyAndImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated. The cast assumes the view came from
    // bulletin_comments_text_and_reply_and_img.
    return (BulletinCommentsTextAndReplyAndImgBinding)bind(component, view, R.layout.bulletin_comments_text_and_reply_and_img);
  }
}
