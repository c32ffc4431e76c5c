/*
 * Abstract binding base for the divider-line layout layout_post_recomed_line. It has two bindable
 * variables and no public view fields. The concrete subclass responds to the immersion flag by
 * recolouring the line.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class LayoutPostRecomedLineBinding extends ViewDataBinding {
  @Bindable
  protected String mData;

  @Bindable
  protected Boolean mIsImmersion;

  /**
   * Passes through the number of observable fields the subclass needs; the concrete line binding
   * passes 0.
   */
  protected LayoutPostRecomedLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  /**
   * Returns whatever setData last stored, or null before any call.
   */
  @Nullable
  public String getData() {
    return mData;
  }

  public abstract void setData(@Nullable String data);

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutPostRecomedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostRecomedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostRecomedLineBinding>inflateInternal(inflater, R.layout.layout_post_recomed_line, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostRecomedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so layout parameters come later from whichever
   * container receives the view.
   */
  @NonNull
  @Deprecated
  public static LayoutPostRecomedLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostRecomedLineBinding>inflateInternal(inflater, R.layout.layout_post_recomed_line, null, false, component);
  }

  @NonNull
  public static LayoutPostRecomedLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from layout_post_recomed_line.
   */
  @Deprecated
  public static LayoutPostRecomedLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPostRecomedLineBinding)bind(component, view, R.layout.layout_post_recomed_line);
  }
}
