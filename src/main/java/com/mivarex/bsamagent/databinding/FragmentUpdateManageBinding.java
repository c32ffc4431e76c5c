/*
 * Base holder for the update-management layout. It exposes the empty-state container, the list and
 * the one-click update text as final fields, and keeps the click handler variable. Static inflate
 * and bind methods create or attach an instance for R.layout.fragment_update_manage, and the
 * overloads without a component argument forward to the ones with it, using DataBindingUtil's
 * default component. Setting the handler is left to the concrete subclass, which also schedules
 * the view update.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.promoter.UpdateManageFragment.EventClick;

/**
 * Binding for R.layout.fragment_update_manage: the 3 views with ids and 1 bindable variable.
 */
public abstract class FragmentUpdateManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutUpgradeEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOneClickUpdate;

  /**
   * Read by getEvent and by the subclass's binding pass; it is written by setEvent, which also
   * sets the dirty bit.
   */
  @Bindable
  protected EventClick mEvent;

  protected FragmentUpdateManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutUpgradeEmpty,
      RecyclerView recycler,
      TextView tvOneClickUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUpgradeEmpty = layoutUpgradeEmpty;
    this.recycler = recycler;
    this.tvOneClickUpdate = tvOneClickUpdate;
  }

  public abstract void setEvent(@Nullable EventClick event);

  @Nullable
  public EventClick getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_update_manage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given parent and attach choice, and returns the binding created
    // for its root.
    return ViewDataBinding.<FragmentUpdateManageBinding>inflateInternal(inflater, R.layout.fragment_update_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_update_manage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned detached and the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentUpdateManageBinding>inflateInternal(inflater, R.layout.fragment_update_manage, null, false, component);
  }

  public static FragmentUpdateManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUpdateManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one, and the cast relies on that
    // view coming from this layout.
    return (FragmentUpdateManageBinding)bind(component, view, R.layout.fragment_update_manage);
  }
}
