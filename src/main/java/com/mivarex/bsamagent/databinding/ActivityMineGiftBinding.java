/*
 * Declares the typed view holder for the gift screen layout: a toolbar, a sliding tab strip, a
 * view pager and a "more" text view, with no bindable variables. inflate and bind return the
 * concrete subclass, which resolves the four views once in its constructor and passes them in
 * here.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

/**
 * Binding for R.layout.activity_mine_gift: the 4 views with ids.
 */
public abstract class ActivityMineGiftBinding extends ViewDataBinding {
  /**
   * A custom tab strip type from the app's core view package. The subclass casts the mapped view
   * to it, so the layout element must be this class or a subclass of it.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final BsViewPager viewPager;

  /**
   * Parameter order is alphabetical by field name, and the subclass must pass its mapped views in
   * this same order.
   */
  protected ActivityMineGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      LinearLayout toolbar,
      TextView tvMore,
      BsViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvMore = tvMore;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMineGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the four-argument overload hands the layout id
    // to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_gift, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineGiftBinding>inflateInternal(inflater, R.layout.activity_mine_gift, root, attachToRoot, component);
  }

  /**
   * Without a parent the root is inflated unattached, so layout params from a parent are not
   * applied.
   */
  @NonNull
  public static ActivityMineGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_gift, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineGiftBinding>inflateInternal(inflater, R.layout.activity_mine_gift, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_mine_gift rather than inflating a new one.
   */
  public static ActivityMineGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMineGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineGiftBinding)bind(component, view, R.layout.activity_mine_gift);
  }
}
