/*
 * Holds the views and values of the item_followed layout: ivHeaderImg, a tvNickname text view, a
 * UserInfoEx item and a FollowedPickActivity.OnClickEvent handler. The abstract setters leave
 * storing and refreshing to a subclass, and the getters return the last stored value. Instances
 * come from inflate, with or without a parent, or from bind over an existing view, each tied to
 * the item_followed layout.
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
import com.mivarex.bsamagent.core.data.UserInfoEx;
import com.mivarex.bsamagent.discover.FollowedPickActivity;

public abstract class ItemFollowedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHeaderImg;

  @NonNull
  public final TextView tvNickname;

  /**
   * Row model. It stays null until setItem is called.
   */
  @Bindable
  protected UserInfoEx mItem;

  /**
   * Click handler object, which may be null.
   */
  @Bindable
  protected FollowedPickActivity.OnClickEvent mOnClick;

  /**
   * Both views are stored exactly as the subclass passes them from its mapped view array.
   */
  protected ItemFollowedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHeaderImg, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderImg = ivHeaderImg;
    this.tvNickname = tvNickname;
  }

  public abstract void setItem(@Nullable UserInfoEx item);

  @Nullable
  public UserInfoEx getItem() {
    return mItem;
  }

  public abstract void setOnClick(@Nullable FollowedPickActivity.OnClickEvent onClick);

  @Nullable
  public FollowedPickActivity.OnClickEvent getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false, the caller adds the row itself, as a list adapter does.
   */
  @NonNull
  public static ItemFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is given explicitly here, while the other overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static ItemFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowedBinding>inflateInternal(inflater, R.layout.item_followed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params are not resolved against any container.
   */
  @NonNull
  public static ItemFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowedBinding>inflateInternal(inflater, R.layout.item_followed, null, false, component);
  }

  /**
   * The view must be the root of an item_followed layout.
   */
  public static ItemFollowedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowedBinding)bind(component, view, R.layout.item_followed);
  }
}
