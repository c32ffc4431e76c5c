/*
 * Holds typed references to the five id-bearing views of the follow-list item layout and to the
 * two values bound into it, a user record and an item click listener. Callers get instances from
 * the static inflate or bind methods, which pass this layout's id to the data-binding library. The
 * library builds the concrete subclass, which fills the view fields through the protected
 * constructor and implements both setters. Before a setter is called, its getter returns null.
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
import com.mivarex.bsamagent.core.data.UserInfoEx;
import com.mivarex.bsamagent.profile.FollowActivity.ItemClickListener;

/**
 * Binding for R.layout.layout_item_follow: the 5 views with ids and 2 bindable variables.
 */
public abstract class LayoutItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivUserIcon;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowInfo;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected ItemClickListener mListener;

  @Bindable
  protected UserInfoEx mData;

  /**
   * Only the concrete subclass calls this, with views it has already found in the inflated tree.
   * The local field count goes straight to the library base, and each view argument is stored in
   * the public field of the same name.
   */
  protected LayoutItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivUserIcon,
      LinearLayout llCenterContainer,
      TextView tvFollow,
      TextView tvFollowInfo,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.llCenterContainer = llCenterContainer;
    this.tvFollow = tvFollow;
    this.tvFollowInfo = tvFollowInfo;
    this.tvUserName = tvUserName;
  }

  /**
   * The concrete subclass stores the value in mListener, marks it dirty and requests a rebind, so
   * the views update on the next binding pass rather than at once.
   */
  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable UserInfoEx data);

  @Nullable
  public UserInfoEx getData() {
    return mData;
  }

  /**
   * Uses the library's default binding component. With attachToRoot true the new view is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_follow, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the concrete binding registered for this layout id, and the type
    // argument fixes the return type.
    return ViewDataBinding.<LayoutItemFollowBinding>inflateInternal(inflater, R.layout.layout_item_follow, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static LayoutItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_follow, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemFollowBinding>inflateInternal(inflater, R.layout.layout_item_follow, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutItemFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutItemFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's general bind returns a plain binding, so the result is cast to this layout's
    // type.
    return (LayoutItemFollowBinding)bind(component, view, R.layout.layout_item_follow);
  }
}
