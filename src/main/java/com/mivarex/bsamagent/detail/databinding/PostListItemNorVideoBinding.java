package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

/**
 * Abstract binding for post_list_item_nor_video. It exposes no views and no variables.
 */
public abstract class PostListItemNorVideoBinding extends ViewDataBinding {
  protected PostListItemNorVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }

  public static PostListItemNorVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  public static PostListItemNorVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PostListItemNorVideoBinding>inflateInternal(inflater, R.layout.post_list_item_nor_video, root, attachToRoot, component);
  }

  public static PostListItemNorVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  public static PostListItemNorVideoBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the layout's root layout parameters are not resolved against any container,
    // and nothing is attached.
    return ViewDataBinding.<PostListItemNorVideoBinding>inflateInternal(inflater, R.layout.post_list_item_nor_video, null, false, component);
  }

  public static PostListItemNorVideoBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  public static PostListItemNorVideoBinding bind(View view, Object component) {
    // The view must come from post_list_item_nor_video for this cast to hold.
    return (PostListItemNorVideoBinding)bind(component, view, R.layout.post_list_item_nor_video);
  }
}
