/*
 * Wraps layout search_result_picture and exposes its single id-bearing view, the ImageView
 * ivPicture, which the constructor stores once. Instances come from the static inflate methods,
 * which create the view tree, or the bind methods, which adopt an existing root. All of them defer
 * to ViewDataBinding to pick the concrete subclass, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.search_result_picture: the view with ids.
 */
public abstract class SearchResultPictureBinding extends ViewDataBinding {
  /**
   * Final: set by the constructor and never replaced.
   */
  @NonNull
  public final ImageView ivPicture;

  protected SearchResultPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static SearchResultPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_result_picture, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchResultPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultPictureBinding>inflateInternal(inflater, R.layout.search_result_picture, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied until the caller adds the view
   * to one.
   */
  @NonNull
  public static SearchResultPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_result_picture, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchResultPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultPictureBinding>inflateInternal(inflater, R.layout.search_result_picture, null, false, component);
  }

  /**
   * Builds the binding around an existing root view of search_result_picture rather than inflating
   * a copy.
   */
  public static SearchResultPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchResultPictureBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultPictureBinding)bind(component, view, R.layout.search_result_picture);
  }
}
