/*
 * Declares the binding type for the comment-title row: it exposes the two radio buttons and the
 * count text view of that layout and holds one bindable BulletinCommentFilter. Callers get an
 * instance from inflate, which inflates item_bulletin_comment_title, or from bind, which wraps a
 * view tree already inflated from it. Each overload without a component forwards to its deprecated
 * twin with the default binding component. After that, setData hands the filter to the
 * implementing class, which puts its comment count into tvCount on the next binding pass.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.BulletinCommentFilter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemBulletinCommentTitleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbEarliest;

  @NonNull
  public final RadioButton rbUpToDate;

  @NonNull
  public final TextView tvCount;

  /**
   * Filter last passed to setData, returned by getData and read during the binding pass; null
   * until a filter is set.
   */
  @Bindable
  protected BulletinCommentFilter mData;

  protected ItemBulletinCommentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbEarliest, RadioButton rbUpToDate, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbEarliest = rbEarliest;
    this.rbUpToDate = rbUpToDate;
    this.tvCount = tvCount;
  }

  /**
   * Abstract so the implementing class can also mark the data dirty and request a rebind, not just
   * store the value.
   */
  public abstract void setData(@Nullable BulletinCommentFilter data);

  @Nullable
  public BulletinCommentFilter getData() {
    return mData;
  }

  @NonNull
  public static ItemBulletinCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with a null root no parent layout
    // params are applied, as with LayoutInflater.
    return ViewDataBinding.<ItemBulletinCommentTitleBinding>inflateInternal(inflater, R.layout.item_bulletin_comment_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBulletinCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBulletinCommentTitleBinding>inflateInternal(inflater, R.layout.item_bulletin_comment_title, null, false, component);
  }

  public static ItemBulletinCommentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBulletinCommentTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_bulletin_comment_title.
    return (ItemBulletinCommentTitleBinding)bind(component, view, R.layout.item_bulletin_comment_title);
  }
}
