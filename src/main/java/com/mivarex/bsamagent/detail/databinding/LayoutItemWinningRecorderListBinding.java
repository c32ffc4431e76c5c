/*
 * Declares the typed binding for one entry of the award record list. It exposes eleven views, the
 * bindable DrawInfo data and ClickAdapter onClick, and static inflate and bind methods for
 * layout_item_winning_recorder_list. The setters are abstract, so a concrete binding decides how a
 * new value reaches the views and the copy button.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mivarex.bsamagent.core.data.DrawInfo;
import com.mivarex.bsamagent.detail.ClickAdapter;

import com.mivarex.bsamagent.detail.R;

public abstract class LayoutItemWinningRecorderListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvAwardName;

  @NonNull
  public final TextView tvAwardTitle;

  @NonNull
  public final TextView tvCdKey;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUseContent;

  /**
   * The award record shown by this row, set by the subclass and returned by getData.
   */
  @Bindable
  protected DrawInfo mData;

  /**
   * The click handler object. It is kept here and read back by getOnClick, and the concrete
   * binding consults it when the copy button is pressed.
   */
  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * Stores the view references unchanged. _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  protected LayoutItemWinningRecorderListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flMore, ImageView ivAppIcon, LinearLayout llDesc, TextView tvAwardName, TextView tvAwardTitle, TextView tvCdKey, TextView tvCopy, TextView tvEndTime, TextView tvMore, TextView tvTime, TextView tvUseContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMore = flMore;
    this.ivAppIcon = ivAppIcon;
    this.llDesc = llDesc;
    this.tvAwardName = tvAwardName;
    this.tvAwardTitle = tvAwardTitle;
    this.tvCdKey = tvCdKey;
    this.tvCopy = tvCopy;
    this.tvEndTime = tvEndTime;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
    this.tvUseContent = tvUseContent;
  }

  public abstract void setData(@Nullable DrawInfo data);

  @Nullable
  public DrawInfo getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static LayoutItemWinningRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot controls whether the row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemWinningRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemWinningRecorderListBinding>inflateInternal(inflater, R.layout.layout_item_winning_recorder_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemWinningRecorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemWinningRecorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, the usual form when a list adapter attaches rows
    // later.
    return ViewDataBinding.<LayoutItemWinningRecorderListBinding>inflateInternal(inflater, R.layout.layout_item_winning_recorder_list, null, false, component);
  }

  public static LayoutItemWinningRecorderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemWinningRecorderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast requires that the view came from
    // layout_item_winning_recorder_list.
    return (LayoutItemWinningRecorderListBinding)bind(component, view, R.layout.layout_item_winning_recorder_list);
  }
}
