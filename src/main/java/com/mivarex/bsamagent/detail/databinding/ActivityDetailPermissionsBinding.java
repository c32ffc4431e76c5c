/*
 * Declares the views of the detail permissions screen: a back image, a title text and a list. It
 * also provides static factories that inflate R.layout.activity_detail_permissions or attach to an
 * existing view of it. There are no bindable variables, so callers fill the list and title
 * directly through these fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.detail.R;

public abstract class ActivityDetailPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass passes 0 as the observable slot count, as nothing in this layout is
   * observed.
   */
  protected ActivityDetailPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageBack, RecyclerView recycler, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDetailPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, so custom adapters set there also apply
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailPermissionsBinding>inflateInternal(inflater, R.layout.activity_detail_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and must be added by
    // the caller.
    return ViewDataBinding.<ActivityDetailPermissionsBinding>inflateInternal(inflater, R.layout.activity_detail_permissions, null, false, component);
  }

  public static ActivityDetailPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_detail_permissions; the result is cast to this binding
    // type.
    return (ActivityDetailPermissionsBinding)bind(component, view, R.layout.activity_detail_permissions);
  }
}
