/*
 * Abstract binding for the fragment_gift_detail layout. It exposes the layout's single
 * RecyclerView and declares no bindable variables. Its static inflate and bind factories create or
 * attach instances, and fall back to DataBindingUtil's default component when none is given.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.detail.R;

public abstract class FragmentGiftDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGiftDetail;

  /**
   * Only the recycler is handed in, since the layout has no variables to bind.
   */
  protected FragmentGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGiftDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGiftDetail = rvGiftDetail;
  }

  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; if attachToRoot is true, the new view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_gift_detail and returns its binding typed as this
    // class.
    return ViewDataBinding.<FragmentGiftDetailBinding>inflateInternal(inflater, R.layout.fragment_gift_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view standalone, without parent layout
    // params.
    return ViewDataBinding.<FragmentGiftDetailBinding>inflateInternal(inflater, R.layout.fragment_gift_detail, null, false, component);
  }

  @Nullable
  public static FragmentGiftDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_gift_detail rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static FragmentGiftDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from R.layout.fragment_gift_detail.
    return (FragmentGiftDetailBinding)bind(component, view, R.layout.fragment_gift_detail);
  }
}
