/*
 * Wraps the item_parent_module_title layout, which has one text view and one bindable
 * ParentModuleTitle. The inflate overloads build the layout, with or without a parent, and bind
 * wraps a view already inflated from it; the overloads without a component use the default one.
 * setTitle is abstract, so a concrete subclass decides how a new title reaches tvName, while
 * getTitle returns the last value stored in mTitle.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.data.ParentModuleTitle;

public abstract class ItemParentModuleTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Stored by a subclass through setTitle, and null until a title is supplied.
   */
  @Bindable
  protected ParentModuleTitle mTitle;

  /**
   * Stores the text view found in the inflated tree.
   */
  protected ItemParentModuleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setTitle(@Nullable ParentModuleTitle title);

  @Nullable
  public ParentModuleTitle getTitle() {
    return mTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemParentModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleTitleBinding>inflateInternal(inflater, R.layout.item_parent_module_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParentModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParentModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemParentModuleTitleBinding>inflateInternal(inflater, R.layout.item_parent_module_title, null, false, component);
  }

  /**
   * Use this on a view already inflated from item_parent_module_title.
   */
  public static ItemParentModuleTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemParentModuleTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemParentModuleTitleBinding)bind(component, view, R.layout.item_parent_module_title);
  }
}
