/*
 * Binding type for a video block inside a post, made of a cover image, a player icon and a
 * container for the player. It carries one variable, a HyperEditorData, and the Impl subclass
 * turns that variable into the cover image. Static inflate and bind methods either create the row
 * from item_post_content_video or attach to a view that already exists, and the getter returns
 * whatever the setter last stored.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData;
import com.mivarex.bsamagent.detail.R;

/**
 * The three child views are exposed as final fields. playerContainer is a FrameLayout, so other
 * views can be added to it at run time.
 */
public abstract class ItemPostContentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Assigned only by the subclass setter; may be null.
   */
  @Bindable
  protected HyperEditorData mData;

  /**
   * Views are resolved before this constructor runs; the superclass receives only the component,
   * root and observable count.
   */
  protected ItemPostContentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                  ImageView ivCover, ImageView ivPlayer, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlayer = ivPlayer;
    this.playerContainer = playerContainer;
  }

  public abstract void setData(@Nullable HyperEditorData data);

  @Nullable
  public HyperEditorData getData() {
    return mData;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the row is added to root.
   */
  @NonNull
  public static ItemPostContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pick the binding component explicitly; otherwise the same as the
   * three-argument overload.
   */
  @NonNull
  @Deprecated
  public static ItemPostContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentVideoBinding>inflateInternal(inflater, R.layout.item_post_content_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static ItemPostContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentVideoBinding>inflateInternal(inflater, R.layout.item_post_content_video, null, false, component);
  }

  /**
   * Binds a view already inflated from item_post_content_video; the cast assumes it came from that
   * layout.
   */
  public static ItemPostContentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostContentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostContentVideoBinding)bind(component, view, R.layout.item_post_content_video);
  }
}
