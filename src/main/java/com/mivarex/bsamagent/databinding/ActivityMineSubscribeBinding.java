/*
 * Declares the typed view holder for the subscription screen layout: a toolbar, a sliding tab
 * strip and a view pager, with no bindable variables. inflate and bind return the concrete
 * subclass, which resolves the three views once in its constructor and passes them to this
 * constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

/**
 * Binding for R.layout.activity_mine_subscribe: the 3 views with ids.
 */
public abstract class ActivityMineSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * A custom pager type. The subclass casts the mapped view to it, so the layout element must be
   * this class or a subclass of it.
   */
  @NonNull
  public final BsViewPager viewPager;

  /**
   * Parameter order is alphabetical by field name and must match the order in which the subclass
   * passes its mapped views.
   */
  protected ActivityMineSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      LinearLayout toolbar,
      BsViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_subscribe, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineSubscribeBinding>inflateInternal(inflater, R.layout.activity_mine_subscribe, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and parent layout params are not
   * applied.
   */
  @NonNull
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_subscribe, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineSubscribeBinding>inflateInternal(inflater, R.layout.activity_mine_subscribe, null, false, component);
  }

  /**
   * Binds an existing hierarchy inflated from activity_mine_subscribe instead of inflating a new
   * one.
   */
  public static ActivityMineSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMineSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineSubscribeBinding)bind(component, view, R.layout.activity_mine_subscribe);
  }
}
