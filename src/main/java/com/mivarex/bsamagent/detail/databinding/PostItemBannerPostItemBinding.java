/*
 * Declares the views and three bindable values (a Banner, an immersion flag and a focus colour)
 * for the post item in a banner, plus static helpers that inflate post_item_banner_post_item or
 * attach to a view already built from it. Subclasses implement the three setters and fill the
 * views; the getters here only return the stored fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.detail.R;

public abstract class PostItemBannerPostItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPostIcon;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUserContent;

  @NonNull
  public final TextView ltvPostTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWrite;

  /**
   * Banner whose contents fill this item's views.
   */
  @Bindable
  protected Banner mData;

  /**
   * Nullable Boolean; the field holds null until setIsImmersion is called.
   */
  @Bindable
  protected Boolean mIsImmersion;

  /**
   * Colour int; as a primitive it starts at 0 until a value is set.
   */
  @Bindable
  protected int mFocusColor;

  /**
   * The seven views arrive already located and stay fixed for the life of the binding.
   */
  protected PostItemBannerPostItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPostIcon, ImageView ivUserAvatar, LinearLayout llUserContent,
      TextView ltvPostTitle, TextView tvLike, TextView tvName, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPostIcon = ivPostIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserContent = llUserContent;
    this.ltvPostTitle = ltvPostTitle;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvWrite = tvWrite;
  }

  public abstract void setData(@Nullable Banner data);

  @Nullable
  public Banner getData() {
    return mData;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  @NonNull
  public static PostItemBannerPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so that any registered custom component is applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostItemBannerPostItemBinding>inflateInternal(inflater, R.layout.post_item_banner_post_item, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemBannerPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<PostItemBannerPostItemBinding>inflateInternal(inflater, R.layout.post_item_banner_post_item, null, false, component);
  }

  @NonNull
  public static PostItemBannerPostItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostItemBannerPostItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view that was inflated from post_item_banner_post_item.
    return (PostItemBannerPostItemBinding)bind(component, view, R.layout.post_item_banner_post_item);
  }
}
