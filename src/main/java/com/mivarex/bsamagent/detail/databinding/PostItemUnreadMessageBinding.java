/*
 * Declares the abstract binding for the post_item_unread_message layout. It exposes a constraint
 * container and a count text view, and it has one bindable property, mSubFrom. New instances come
 * from the inflate overloads or from bind on an existing view. Each short overload supplies
 * DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class PostItemUnreadMessageBinding extends ViewDataBinding {
  /**
   * Both views are final and assigned once in the constructor.
   */
  public final ConstraintLayout clUnreadBtn;

  public final TextView tvUnreadNum;

  @Bindable
  protected String mSubFrom;

  protected PostItemUnreadMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUnreadBtn, TextView tvUnreadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUnreadBtn = clUnreadBtn;
    this.tvUnreadNum = tvUnreadNum;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  public String getSubFrom() {
    return mSubFrom;
  }

  @NonNull
  public static PostItemUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_unread_message, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree is left detached, so the caller must attach it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_unread_message, null, false, component);
  }

  public static PostItemUnreadMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemUnreadMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds, and the cast relies on it mapping to
    // this class.
    return (PostItemUnreadMessageBinding)bind(component, view, R.layout.post_item_unread_message);
  }
}
