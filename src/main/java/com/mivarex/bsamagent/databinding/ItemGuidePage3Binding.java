/*
 * Base holder for the third guide page layout, exposing its single button text view as a final
 * field, with no bindable variables. Static inflate and bind methods produce an instance for
 * R.layout.item_guide_page_3, and the overloads without a component use DataBindingUtil's default.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.item_guide_page_3: the view with ids.
 */
public abstract class ItemGuidePage3Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnGo;

  protected ItemGuidePage3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGo) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass's view lookup. The layout binds no handler to it, so any listener
    // must be set on this field.
    this.btnGo = btnGo;
  }

  @NonNull
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_guide_page_3, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when asked, and returns the binding for the
    // new root view.
    return ViewDataBinding.<ItemGuidePage3Binding>inflateInternal(inflater, R.layout.item_guide_page_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_guide_page_3, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view, because no parent is passed and attachToRoot is false.
    return ViewDataBinding.<ItemGuidePage3Binding>inflateInternal(inflater, R.layout.item_guide_page_3, null, false, component);
  }

  public static ItemGuidePage3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGuidePage3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view inflated from this layout.
    return (ItemGuidePage3Binding)bind(component, view, R.layout.item_guide_page_3);
  }
}
