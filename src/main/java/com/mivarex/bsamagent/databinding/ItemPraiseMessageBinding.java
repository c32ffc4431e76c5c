/*
 * Holds the view references and bindable variables for the praise-message list item layout, and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.item_praise_message,
 * so the object returned is the concrete binding for that layout, which implements the three
 * abstract setters declared here. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.mivarex.bsamagent.databinding;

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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Message;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.message.MessageCenterActivity;

public abstract class ItemPraiseMessageBinding extends ViewDataBinding {
  /**
   * Shown only while the bound message's messageStatus is false; the concrete binding sets it to
   * GONE otherwise.
   */
  @NonNull
  public final AppCompatImageView commentUnread;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final AppCompatImageView imgIconMore;

  @NonNull
  public final LinearLayout llHeadContent;

  @NonNull
  public final TextView praiseContent;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final AppCompatImageView userHeadImg;

  @NonNull
  public final TextView userNickname;

  /**
   * The three m-prefixed fields are written only by the concrete setters, so each getter returns
   * the value last set, or null before any set.
   */
  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  @Bindable
  protected Message mItem;

  @Bindable
  protected MessageCenterActivity.OnClickEvent mOnClick;

  /**
   * Receives views already located in the inflated hierarchy; the count is the number of
   * observable objects the subclass may watch, which is one for this layout.
   */
  protected ItemPraiseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView commentUnread, TextView createdTime, AppCompatImageView imgIconMore,
      LinearLayout llHeadContent, TextView praiseContent, TextView tvUserTag,
      AppCompatImageView userHeadImg, TextView userNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentUnread = commentUnread;
    this.createdTime = createdTime;
    this.imgIconMore = imgIconMore;
    this.llHeadContent = llHeadContent;
    this.praiseContent = praiseContent;
    this.tvUserTag = tvUserTag;
    this.userHeadImg = userHeadImg;
    this.userNickname = userNickname;
  }

  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    return mPageFrom;
  }

  public abstract void setItem(@Nullable Message item);

  @Nullable
  public Message getItem() {
    return mItem;
  }

  public abstract void setOnClick(@Nullable MessageCenterActivity.OnClickEvent onClick);

  @Nullable
  public MessageCenterActivity.OnClickEvent getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ItemPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPraiseMessageBinding>inflateInternal(inflater, R.layout.item_praise_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ItemPraiseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPraiseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPraiseMessageBinding>inflateInternal(inflater, R.layout.item_praise_message, null, false, component);
  }

  /**
   * bind maps the view against R.layout.item_praise_message before the cast, so the view must be
   * the root of that layout.
   */
  public static ItemPraiseMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPraiseMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPraiseMessageBinding)bind(component, view, R.layout.item_praise_message);
  }
}
