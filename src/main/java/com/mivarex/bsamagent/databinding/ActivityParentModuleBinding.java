/*
 * Declares the view fields of the parent module layout and the static ways to get a binding for
 * it: inflate overloads that create the view tree and bind overloads that wrap an existing one.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the variants that take one, which call into ViewDataBinding. The concrete subclass supplies the
 * six views through the protected constructor, which stores them in the final fields.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import ezy.ui.layout.LoadingLayout;

/**
 * Binding for R.layout.activity_parent_module: the 6 views with ids.
 */
public abstract class ActivityParentModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final LoadingLayout loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BsViewPager viewPagerHome;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the views are stored as given and,
   * being final, never change for the life of the binding.
   */
  protected ActivityParentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp,
      LoadingLayout loadingView,
      FrameLayout playerContainer,
      TabLayout tabLayout,
      TextView tvTitle,
      BsViewPager viewPagerHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPagerHome = viewPagerHome;
  }

  @NonNull
  public static ActivityParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_parent_module, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParentModuleBinding>inflateInternal(inflater, R.layout.activity_parent_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the component-taking overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_parent_module, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityParentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityParentModuleBinding>inflateInternal(inflater, R.layout.activity_parent_module, null, false, component);
  }

  public static ActivityParentModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityParentModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the activity_parent_module layout id and casts the
    // result to this type.
    return (ActivityParentModuleBinding)bind(component, view, R.layout.activity_parent_module);
  }
}
