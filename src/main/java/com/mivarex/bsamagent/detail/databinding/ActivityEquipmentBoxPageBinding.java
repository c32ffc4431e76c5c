/*
 * Declares the binding for the activity_equipment_box_page layout: final references to the app
 * bar, collapsing toolbar, toolbar, up button, title text, refresh container, recycler and loading
 * wrapper, plus one bindable image URL. The static inflate overloads build the view tree from the
 * layout and return the binding, while the bind overloads wrap a view that was already inflated.
 * The overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins, so every path ends in ViewDataBinding with this layout's id. The concrete subclass
 * implements setImgUrl and loads the image.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.detail.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityEquipmentBoxPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mImgUrl;

  /**
   * Stores views that the subclass has already resolved. _localFieldCount is the number of
   * observable fields to watch and goes straight to ViewDataBinding.
   */
  protected ActivityEquipmentBoxPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView btnUp,
      CollapsingToolbarLayout collapsingToolbar, LoadingLayout loading, RecyclerView recycler,
      SmartRefreshLayout refresh, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnUp = btnUp;
    this.collapsingToolbar = collapsingToolbar;
    this.loading = loading;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass can store the URL, mark it dirty and schedule a rebind. Null is
   * accepted.
   */
  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  @NonNull
  public static ActivityEquipmentBoxPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentBoxPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. A non-null root supplies layout params, and the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityEquipmentBoxPageBinding>inflateInternal(inflater, R.layout.activity_equipment_box_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEquipmentBoxPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentBoxPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no container layout
    // params.
    return ViewDataBinding.<ActivityEquipmentBoxPageBinding>inflateInternal(inflater, R.layout.activity_equipment_box_page, null, false, component);
  }

  public static ActivityEquipmentBoxPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEquipmentBoxPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding over a view tree that was already inflated from activity_equipment_box_page
    // and casts it to this type.
    return (ActivityEquipmentBoxPageBinding)bind(component, view, R.layout.activity_equipment_box_page);
  }
}
