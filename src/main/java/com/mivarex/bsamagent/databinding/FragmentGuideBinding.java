/*
 * Typed holder for the guide fragment's view tree, exposing its BsViewPager. Its static factories
 * either inflate R.layout.fragment_guide or bind an already inflated view. The plain overloads
 * pass DataBindingUtil's default component to the deprecated overloads, which do the actual
 * inflate or bind.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.video.BsViewPager;

public abstract class FragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final BsViewPager viewPager;

  protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BsViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The pager is supplied by the subclass constructor from the slot mapBindings filled for it.
    this.viewPager = viewPager;
  }

  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, parent, attachToParent, component);
  }

  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the returned root is detached, and the caller has
    // to add it to a container.
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
  }

  public static FragmentGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view given is expected to be the root of fragment_guide; the resulting binding is cast
    // to this type.
    return (FragmentGuideBinding)bind(component, view, R.layout.fragment_guide);
  }
}
