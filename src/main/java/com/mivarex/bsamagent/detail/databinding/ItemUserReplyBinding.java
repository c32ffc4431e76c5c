/*
 * Holds the views and bound variables of the item_user_reply layout. Four views are exposed as
 * final fields, and four @Bindable variables (user info, reply data, click handler, page source)
 * sit in protected fields that plain getters read. The setters are abstract, so a concrete
 * subclass such as ItemUserReplyBindingImpl stores each value and schedules a rebind. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this same layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.data.UserInfo;
import com.mivarex.bsamagent.core.data.UserReply;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemUserReplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * These fields are protected so the subclass setters can write them. The getters below only
   * return the last value stored, which stays null until a setter runs.
   */
  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected UserReply mData;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  /**
   * The subclass has already found the views and passes them in. _localFieldCount is the number of
   * observable fields the binding listens to, and it goes straight to ViewDataBinding.
   */
  protected ItemUserReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivUserIcon, TextView tvCommentContent, TextView tvCommentTime,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvUserName = tvUserName;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setData(@Nullable UserReply data);

  @Nullable
  public UserReply getData() {
    return mData;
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
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemUserReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserReplyBinding>inflateInternal(inflater, R.layout.item_user_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemUserReplyBinding>inflateInternal(inflater, R.layout.item_user_reply, null, false, component);
  }

  public static ItemUserReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_user_reply layout.
    return (ItemUserReplyBinding)bind(component, view, R.layout.item_user_reply);
  }
}
