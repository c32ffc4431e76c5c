/*
 * Exposes the views of the fragment_bs_webview layout: a BsWebView with a toolbar, an offset view,
 * a loading area and an error view. It also carries two nullable Boolean layout variables. The
 * variables live in protected @Bindable fields. Getters read those fields directly, while the
 * setters are abstract so the subclass decides whether a change marks views for rebinding.
 * Instances come from the inflate overloads or bind, and each of these resolves to
 * R.layout.fragment_bs_webview. The view references are final and fixed at construction.
 */
package com.mivarex.bsamagent.detail.databinding;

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

import com.mivarex.bsamagent.core.view.BsWebView;
import com.mivarex.bsamagent.detail.R;

public abstract class FragmentBsWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLl;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView loadImage;

  /**
   * Typed only as View, so callers must cast before using anything beyond View methods.
   */
  @NonNull
  public final View loadingErrorLinear;

  @NonNull
  public final LinearLayout toolbar;

  @Bindable
  protected Boolean mIsImmersionOn;

  /**
   * The subclass reads this to decide whether viewOffset is visible; null counts as false there.
   */
  @Bindable
  protected Boolean mShowToolBar;

  @NonNull
  public final View viewOffset;

  @NonNull
  public final BsWebView webview;

  protected FragmentBsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLl, LinearLayout llLoading, ImageView loadImage,
      View loadingErrorLinear, LinearLayout toolbar, View viewOffset, BsWebView webview) {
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
   * Implementations decide whether storing the value also schedules a rebind.
   */
  public abstract void setIsImmersionOn(@Nullable Boolean isImmersionOn);

  @Nullable
  public Boolean getIsImmersionOn() {
    // Returns the stored value as is, so it may be null.
    return mIsImmersionOn;
  }

  public abstract void setShowToolBar(@Nullable Boolean showToolBar);

  @Nullable
  public Boolean getShowToolBar() {
    return mShowToolBar;
  }

  @NonNull
  public static FragmentBsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which stays null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBsWebviewBinding>inflateInternal(inflater, R.layout.fragment_bs_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentBsWebviewBinding>inflateInternal(inflater, R.layout.fragment_bs_webview, null, false, component);
  }

  public static FragmentBsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBsWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_bs_webview tree for the cast to hold.
    return (FragmentBsWebviewBinding)bind(component, view, R.layout.fragment_bs_webview);
  }
}
