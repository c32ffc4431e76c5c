/*
 * Holds typed references to the six views of the activity_classify_page layout. These are a title
 * row with an up button and title text, a loading container, a sliding tab strip and a custom view
 * pager. The layout declares no bindable variables, so the class only exposes views and static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_classify_page, and the bind overloads wrap an already inflated view.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityClassifyPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BsViewPager viewPagerClassify;

  protected ActivityClassifyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp, LinearLayout llTitle, LoadingLayout loading, SlidingTabLayout tabLayout,
      TextView tvTitle, BsViewPager viewPagerClassify) {
    // The subclass passes 0 for _localFieldCount, as there are no observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.llTitle = llTitle;
    this.loading = loading;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPagerClassify = viewPagerClassify;
  }

  @NonNull
  public static ActivityClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload; attachToRoot true adds the inflated tree to
    // root, false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_classify_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassifyPageBinding>inflateInternal(inflater, R.layout.activity_classify_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassifyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_classify_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller must add the root view itself.
    return ViewDataBinding.<ActivityClassifyPageBinding>inflateInternal(inflater, R.layout.activity_classify_page, null, false, component);
  }

  public static ActivityClassifyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityClassifyPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view is expected to come from activity_classify_page.
    return (ActivityClassifyPageBinding)bind(component, view, R.layout.activity_classify_page);
  }
}
