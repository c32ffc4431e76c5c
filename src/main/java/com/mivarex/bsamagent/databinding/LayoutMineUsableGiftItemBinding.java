/*
 * Holds typed references to the four id-bearing views of the usable-gift row and to its two bound
 * values, a MineGift and an Integer count. Callers obtain instances through the static inflate or
 * bind methods. These pass the layout id to the data-binding library, which creates the concrete
 * subclass. The subclass fills the view fields through the protected constructor and turns the
 * bound values into text on its binding pass.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.MineGift;

/**
 * Binding for R.layout.layout_mine_usable_gift_item: the 4 views with ids and 2 bindable variables.
 */
public abstract class LayoutMineUsableGiftItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGiftItem;

  @NonNull
  public final LinearLayout splitLine;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected MineGift mUsableGift;

  /**
   * Boxed, so the count can be null, which is also its value until setCount is called.
   */
  @Bindable
  protected Integer mCount;

  /**
   * Takes views already located and cast by the subclass, in this order, and keeps each one in the
   * matching public field.
   */
  protected LayoutMineUsableGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGiftItem,
      LinearLayout splitLine,
      TextView tvCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGiftItem = rvGiftItem;
    this.splitLine = splitLine;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  /**
   * The subclass stores the gift, marks it dirty and requests a rebind, so the name text changes
   * on the next binding pass.
   */
  public abstract void setUsableGift(@Nullable MineGift usableGift);

  @Nullable
  public MineGift getUsableGift() {
    return mUsableGift;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  /**
   * Uses the default binding component. root receives the view only when attachToRoot is true;
   * otherwise it only supplies layout parameters.
   */
  @NonNull
  public static LayoutMineUsableGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_mine_usable_gift_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMineUsableGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library instantiates the concrete binding registered for this layout id and returns it
    // as this type.
    return ViewDataBinding.<LayoutMineUsableGiftItemBinding>inflateInternal(inflater, R.layout.layout_mine_usable_gift_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static LayoutMineUsableGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_mine_usable_gift_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutMineUsableGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMineUsableGiftItemBinding>inflateInternal(inflater, R.layout.layout_mine_usable_gift_item, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of creating one.
   */
  public static LayoutMineUsableGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutMineUsableGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the library's bind returns the general binding type.
    return (LayoutMineUsableGiftItemBinding)bind(component, view, R.layout.layout_mine_usable_gift_item);
  }
}
