/*
 * Holds typed references to the views of the item_notify_message row layout and to the three
 * bindable values that drive it: a Message, a click handler and a page-origin value. The static
 * inflate overloads build the view tree from that layout and return the matching binding, and bind
 * attaches a binding to a view tree that is already inflated. The setters are abstract, so a
 * concrete subclass decides how a new value is marked as changed and pushed into the views. The
 * getters here just return the stored field.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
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

public abstract class ItemNotifyMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView createdTime;

  @NonNull
  public final AppCompatImageView notifyIcon;

  @NonNull
  public final TextView notifySummary;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final AppCompatImageView notifyUnread;

  @NonNull
  public final Space space;

  /**
   * Current message, which a concrete subclass reads both when binding the row and when it handles
   * a click.
   */
  @Bindable
  protected Message mItem;

  @Bindable
  protected MessageCenterActivity.OnClickEvent mOnClick;

  @Bindable
  protected VerticalAnalyticsKt mPageFrom;

  /**
   * The view arguments arrive already found in the inflated tree and are stored once;
   * _localFieldCount tells the base class how many observable objects this binding may listen to.
   */
  protected ItemNotifyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createdTime, AppCompatImageView notifyIcon, TextView notifySummary,
      TextView notifyTitle, AppCompatImageView notifyUnread, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdTime = createdTime;
    this.notifyIcon = notifyIcon;
    this.notifySummary = notifySummary;
    this.notifyTitle = notifyTitle;
    this.notifyUnread = notifyUnread;
    this.space = space;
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

  public abstract void setPageFrom(@Nullable VerticalAnalyticsKt pageFrom);

  @Nullable
  public VerticalAnalyticsKt getPageFrom() {
    return mPageFrom;
  }

  /**
   * Inflates with the default binding component; when attachToRoot is true the row is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotifyMessageBinding>inflateInternal(inflater, R.layout.item_notify_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no container layout parameters until
   * something adds it.
   */
  @NonNull
  public static ItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotifyMessageBinding>inflateInternal(inflater, R.layout.item_notify_message, null, false, component);
  }

  /**
   * Use this on a view already inflated from item_notify_message, such as a recycled row.
   */
  public static ItemNotifyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotifyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotifyMessageBinding)bind(component, view, R.layout.item_notify_message);
  }
}
