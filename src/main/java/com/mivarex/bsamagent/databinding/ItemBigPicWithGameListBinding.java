/*
 * Declares the typed binding for the item_big_pic_with_game_list layout. It exposes the picture
 * ImageView and the MonitorRecyclerView as final fields, and holds three bindable variables (a
 * Home, an AnalyticsExposureClickEntity and an OnClickAdapter) whose setters a subclass
 * implements. Static factories create instances for the layout, ending in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_big_pic_with_game_list. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() through to the deprecated
 * overloads, so the data binding library chooses the concrete subclass that is returned.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Home;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;

public abstract class ItemBigPicWithGameListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final MonitorRecyclerView recycler;

  /**
   * Protected so the implementing subclass can store into it; the getter returns whatever was last
   * set, including null.
   */
  @Bindable
  protected Home mHome;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Receives views the subclass has already located, while _localFieldCount tells ViewDataBinding
   * how many observable variables the subclass may register.
   */
  protected ItemBigPicWithGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, MonitorRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.recycler = recycler;
  }

  /**
   * Abstract so the implementation can both store the value and mark which bound views must be
   * refreshed on the next pass.
   */
  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemBigPicWithGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_big_pic_with_game_list, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemBigPicWithGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for that layout typed as this class.
    return ViewDataBinding.<ItemBigPicWithGameListBinding>inflateInternal(inflater, R.layout.item_big_pic_with_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBigPicWithGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_big_pic_with_game_list, null,
   * false, component)
   */
  @NonNull
  @Deprecated
  public static ItemBigPicWithGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false yields a view that has no parent, so the caller must add it
    // to a container itself.
    return ViewDataBinding.<ItemBigPicWithGameListBinding>inflateInternal(inflater, R.layout.item_big_pic_with_game_list, null, false, component);
  }

  @NonNull
  public static ItemBigPicWithGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ItemBigPicWithGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view; the result is
    // cast to this abstract type.
    return ((ItemBigPicWithGameListBinding)bind(component, view, R.layout.item_big_pic_with_game_list));
  }
}
