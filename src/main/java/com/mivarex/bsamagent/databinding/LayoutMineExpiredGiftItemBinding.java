/*
 * Declares the typed binding for an expired-gift row. It exposes the icon, name and count text, a
 * content layout, a nested gift list and a split line, plus the bindable MineGift and count.
 * Subclasses implement the two setters, and the getters return the stored fields. The inflate and
 * bind overloads load layout_mine_expired_gift_item through the data binding library, and the
 * shorter forms supply the default binding component.
 */
package com.mivarex.bsamagent.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.MineGift;

public abstract class LayoutMineExpiredGiftItemBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final RelativeLayout rlContent;

  /**
   * A nested list inside the row; this class does not fill it.
   */
  public final RecyclerView rvGiftItem;

  public final LinearLayout splitLine;

  public final TextView tvCount;

  public final TextView tvName;

  @Bindable
  protected MineGift mExpiredGift;

  /**
   * Boxed, so the count can be null, unlike an int.
   */
  @Bindable
  protected Integer mCount;

  /**
   * Receives views already located in the inflated layout; _localFieldCount tells the base class
   * how many observable values to track.
   */
  protected LayoutMineExpiredGiftItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, RelativeLayout rlContent,
      RecyclerView rvGiftItem, LinearLayout splitLine, TextView tvCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.rvGiftItem = rvGiftItem;
    this.splitLine = splitLine;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  /**
   * Implemented by a subclass, which decides whether setting it schedules a rebind.
   */
  public abstract void setExpiredGift(MineGift expiredGift);

  public MineGift getExpiredGift() {
    return mExpiredGift;
  }

  public abstract void setCount(Integer count);

  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static LayoutMineExpiredGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMineExpiredGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root; root may be null.
    return ViewDataBinding.<LayoutMineExpiredGiftItemBinding>inflateInternal(inflater, R.layout.layout_mine_expired_gift_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMineExpiredGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMineExpiredGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutMineExpiredGiftItemBinding>inflateInternal(inflater, R.layout.layout_mine_expired_gift_item, null, false, component);
  }

  public static LayoutMineExpiredGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMineExpiredGiftItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (LayoutMineExpiredGiftItemBinding)bind(component, view, R.layout.layout_mine_expired_gift_item);
  }
}
