/*
 * Declares the binding contract for a comment row that has text and images: a user icon, user
 * name, grade label, expandable comment text, an image container and two layout containers. A
 * CommentList as data and a ViewModelWithFlag as item are the two bindable values, and subclasses
 * implement the setters that apply them to these views. The static inflate and bind factories all
 * lead to the bulletin_comments_text_and_image layout; the overloads without a component use the
 * default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.CommentList;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag;
import com.mivarex.bsamagent.detail.R;

/**
 * Holds only views and current values; updates are left to the subclass.
 */
public abstract class BulletinCommentsTextAndImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUserIcon;

  /**
   * Exposed so callers can fill the image area themselves; no bindable value here refers to it.
   */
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
  public final TextView tvUserName;

  /**
   * Last value given to setItem; getItem returns it as is, null included.
   */
  @Bindable
  protected ViewModelWithFlag mItem;

  /**
   * Last value given to setData; getData returns it as is, null included.
   */
  @Bindable
  protected CommentList mData;

  /**
   * Every view is passed in already located by the subclass's mapping; _localFieldCount tells the
   * base class how many objects it observes.
   */
  protected BulletinCommentsTextAndImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivUserIcon, LinearLayout llImg,
      RelativeLayout rlContent, RelativeLayout rlView, ExpandableTextView tvCommentContent,
      TextView tvGrade, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.llImg = llImg;
    this.rlContent = rlContent;
    this.rlView = rlView;
    this.tvCommentContent = tvCommentContent;
    this.tvGrade = tvGrade;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the item and schedule a rebind rather than updating views at once.
   */
  public abstract void setItem(@Nullable ViewModelWithFlag item);

  @Nullable
  public ViewModelWithFlag getItem() {
    return mItem;
  }

  /**
   * Implementations store the comment and schedule a rebind.
   */
  public abstract void setData(@Nullable CommentList data);

  @Nullable
  public CommentList getData() {
    return mData;
  }

  @NonNull
  public static BulletinCommentsTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bulletin_comments_text_and_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BulletinCommentsTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the row is added to it.
    return ViewDataBinding.<BulletinCommentsTextAndImageBinding>inflateInternal(inflater, R.layout.bulletin_comments_text_and_image, root, attachToRoot, component);
  }

  @NonNull
  public static BulletinCommentsTextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bulletin_comments_text_and_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BulletinCommentsTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<BulletinCommentsTextAndImageBinding>inflateInternal(inflater, R.layout.bulletin_comments_text_and_image, null, false, component);
  }

  public static BulletinCommentsTextAndImageBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BulletinCommentsTextAndImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the text-and-image comment layout.
    return (BulletinCommentsTextAndImageBinding)bind(component, view, R.layout.bulletin_comments_text_and_image);
  }
}
