/*
 * Declares the typed binding for the item_comment_message layout. It exposes eight final view
 * fields (TextViews and AppCompatImageViews) and holds three bindable variables: a
 * MessageCenterActivity.OnClickEvent handler, a Message item and a VerticalAnalyticsKt value. The
 * subclass implements the setters, and the getters return the last stored value, which can be
 * null. The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * bind with R.layout.item_comment_message. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Message;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.message.MessageCenterActivity;

public abstract class ItemCommentMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final AppCompatImageView commentUnread;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final AppCompatImageView userHeadImg;

  @NonNull
  public final TextView userNickname;

  /**
   * Click handler for the row. While it is null, the implementing class ignores every click.
   */
  @Bindable
  protected MessageCenterActivity.OnClickEvent mOnClick;

  /**
   * Message shown by the row. The implementing class registers it as an observable, so changes to
   * its properties can trigger a rebind.
   */
  @Bindable
  protected Message mItem;

  /**
   * Exposed through getPageFrom. No view update in the implementing class depends on this value.
   */
  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  /**
   * Takes the eight views in the fixed order the subclass reads them from its bindings array.
   * _localFieldCount is the number of observable variables the subclass may register.
   */
  protected ItemCommentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentContent, TextView commentReply, AppCompatImageView commentUnread,
      TextView createdTime, TextView postTitle, TextView tvUserTag,
      AppCompatImageView userHeadImg, TextView userNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentContent = commentContent;
    this.commentReply = commentReply;
    this.commentUnread = commentUnread;
    this.createdTime = createdTime;
    this.postTitle = postTitle;
    this.tvUserTag = tvUserTag;
    this.userHeadImg = userHeadImg;
    this.userNickname = userNickname;
  }

  public abstract void setOnClick(@Nullable MessageCenterActivity.OnClickEvent onClick);

  @Nullable
  public MessageCenterActivity.OnClickEvent getOnClick() {
    return mOnClick;
  }

  public abstract void setItem(@Nullable Message item);

  @Nullable
  public Message getItem() {
    return mItem;
  }

  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    return mPageFrom;
  }

  @NonNull
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_comment_message, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // matching binding instance typed as this class.
    return ViewDataBinding.<ItemCommentMessageBinding>inflateInternal(inflater, R.layout.item_comment_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_comment_message, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached row view that the caller must place
    // in a container, typically a RecyclerView item.
    return ViewDataBinding.<ItemCommentMessageBinding>inflateInternal(inflater, R.layout.item_comment_message, null, false, component);
  }

  @NonNull
  public static ItemCommentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for the view; the result is
    // cast to this abstract type.
    return ((ItemCommentMessageBinding)bind(component, view, R.layout.item_comment_message));
  }
}
