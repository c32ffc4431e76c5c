/*
 * Declares the typed binding for the post-content text layout. It exposes a single text view and
 * no bindable variables. The static inflate and bind methods build an instance from the layout or
 * from an existing root view. Any text must be set on tvItemText directly, since no variable feeds
 * it.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class ItemPostContentTextBinding extends ViewDataBinding {
  /**
   * The only view; in the concrete subclass it is also the layout root.
   */
  @NonNull
  public final TextView tvItemText;

  /**
   * _localFieldCount is passed through; the subclass gives 0.
   */
  protected ItemPostContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemText = tvItemText;
  }

  @NonNull
  public static ItemPostContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostContentTextBinding>inflateInternal(inflater, R.layout.item_post_content_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ItemPostContentTextBinding>inflateInternal(inflater, R.layout.item_post_content_text, null, false, component);
  }

  public static ItemPostContentTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostContentTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of the text layout.
    return (ItemPostContentTextBinding)bind(component, view, R.layout.item_post_content_text);
  }
}
