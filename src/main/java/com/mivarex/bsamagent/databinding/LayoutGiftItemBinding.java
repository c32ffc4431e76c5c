/*
 * Abstract data-binding view holder for layout_gift_item: it exposes the icon, reply container,
 * name and view-more text views, and holds one bindable GameWithGifts value. The concrete subclass
 * implements that value's setter and turns it into view updates. The static inflate and bind
 * methods create an instance from the layout or attach one to an existing view.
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
import com.mivarex.bsamagent.core.data.GameWithGifts;

public abstract class LayoutGiftItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llReplyContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Written by the subclass's setData; getData returns it unchanged, and it is null before any
   * set.
   */
  @Bindable
  protected GameWithGifts mData;

  /**
   * The views arrive already located by the subclass, so these final fields are non-null from
   * construction on.
   */
  protected LayoutGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LinearLayout llReplyContainer, TextView tvName,
      TextView tvViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llReplyContainer = llReplyContainer;
    this.tvName = tvName;
    this.tvViewMore = tvViewMore;
  }

  public abstract void setData(@Nullable GameWithGifts data);

  @Nullable
  public GameWithGifts getData() {
    return mData;
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_gift_item, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutGiftItemBinding>inflateInternal(inflater, R.layout.layout_gift_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with no attach, so the item view is returned detached.
    return ViewDataBinding.<LayoutGiftItemBinding>inflateInternal(inflater, R.layout.layout_gift_item, null, false, component);
  }

  public static LayoutGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_gift_item.
    return (LayoutGiftItemBinding)bind(component, view, R.layout.layout_gift_item);
  }
}
