/*
 * Abstract data binding for the mars web fragment layout. It holds final references to the
 * layout's views and the nullable showToolBar variable, and offers static inflate and bind
 * factories. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. That twin ends in ViewDataBinding.inflateInternal or bind,
 * using the same layout resource. A concrete subclass supplies setShowToolBar and the binding
 * logic, while getShowToolBar only returns the stored field, which is null until a setter runs.
 */
package com.mivarex.marsweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.marsweb.R;
import com.mivarex.marsweb.ui.MarsWeb;

public abstract class MarswebLayoutFragmentMarsWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLl;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final View loadingErrorLinear;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final View viewOffset;

  @NonNull
  public final MarsWeb webview;

  /**
   * When bindings run, the subclass reads this value and treats null as false.
   */
  @Bindable
  protected Boolean mShowToolBar;

  /**
   * The views arrive already cast from the subclass's mapped bindings array. _localFieldCount is
   * the number of observable fields the binding watches, and the subclass passes 0.
   */
  protected MarswebLayoutFragmentMarsWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentLl, LinearLayout llLoading, ImageView loadImage,
      View loadingErrorLinear, LinearLayout toolbar, View viewOffset, MarsWeb webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLl = contentLl;
    this.llLoading = llLoading;
    this.loadImage = loadImage;
    this.loadingErrorLinear = loadingErrorLinear;
    this.toolbar = toolbar;
    this.viewOffset = viewOffset;
    this.webview = webview;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the view
   * changes on the next binding pass rather than inside this call.
   */
  public abstract void setShowToolBar(@Nullable Boolean showToolBar);

  @Nullable
  public Boolean getShowToolBar() {
    // Returns the last value set, not anything read back from the views.
    return mShowToolBar;
  }

  @NonNull
  public static MarswebLayoutFragmentMarsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the result is attached is decided by attachToRoot, and root is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarswebLayoutFragmentMarsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarswebLayoutFragmentMarsWebBinding>inflateInternal(inflater, R.layout.marsweb_layout_fragment_mars_web, root, attachToRoot, component);
  }

  @NonNull
  public static MarswebLayoutFragmentMarsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarswebLayoutFragmentMarsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<MarswebLayoutFragmentMarsWebBinding>inflateInternal(inflater, R.layout.marsweb_layout_fragment_mars_web, null, false, component);
  }

  @NonNull
  public static MarswebLayoutFragmentMarsWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarswebLayoutFragmentMarsWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates or fetches the binding for a view that was already inflated from this same layout
    // resource.
    return (MarswebLayoutFragmentMarsWebBinding)bind(component, view, R.layout.marsweb_layout_fragment_mars_web);
  }
}
