/*
 * Declares the typed binding for the post-content image layout. It holds the cover image view and
 * one bindable variable, the editor data for the image. Callers inflate the layout or wrap an
 * existing view through the static methods, then pass the data to setData. A concrete subclass
 * implements setData to store the value and refresh the cover.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemPostContentImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * Last data set; the subclass reads its image path when it refreshes the cover.
   */
  @Bindable
  protected HyperEditorData mData;

  /**
   * Stores the cover view located by the subclass; _localFieldCount is the number of observed
   * objects it tracks.
   */
  protected ItemPostContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  /**
   * Abstract so the subclass both stores the value and schedules a refresh; getData only returns
   * what was stored.
   */
  public abstract void setData(@Nullable HyperEditorData data);

  @Nullable
  public HyperEditorData getData() {
    return mData;
  }

  @NonNull
  public static ItemPostContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the returned root is not yet
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentImageBinding>inflateInternal(inflater, R.layout.item_post_content_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ItemPostContentImageBinding>inflateInternal(inflater, R.layout.item_post_content_image, null, false, component);
  }

  public static ItemPostContentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostContentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of the image layout.
    return (ItemPostContentImageBinding)bind(component, view, R.layout.item_post_content_image);
  }
}
