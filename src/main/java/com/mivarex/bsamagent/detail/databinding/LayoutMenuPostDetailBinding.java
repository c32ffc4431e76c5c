/*
 * Holds the post menu's single delete TextView and turns every inflate or bind request into one
 * for layout_menu_post_detail. Overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated variants, which call ViewDataBinding.inflateInternal or
 * bind with that layout id and cast the result to this type.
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

public abstract class LayoutMenuPostDetailBinding extends ViewDataBinding {
  /**
   * Assigned once, from the view the subclass mapped for the delete id.
   */
  @NonNull
  public final TextView tvDelete;

  /**
   * _localFieldCount is the number of observed local fields; the post menu subclass passes 0.
   */
  protected LayoutMenuPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static LayoutMenuPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuPostDetailBinding>inflateInternal(inflater, R.layout.layout_menu_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back detached and the caller must add binding.root itself.
    return ViewDataBinding.<LayoutMenuPostDetailBinding>inflateInternal(inflater, R.layout.layout_menu_post_detail, null, false, component);
  }

  public static LayoutMenuPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LayoutMenuPostDetailBinding)bind(component, view, R.layout.layout_menu_post_detail);
  }
}
