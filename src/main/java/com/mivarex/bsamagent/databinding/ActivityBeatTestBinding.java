/*
 * Declares the typed view handles and the model slot for the activity_beat_test layout, on top of
 * ViewDataBinding. The static inflate and bind methods all funnel into ViewDataBinding with
 * R.layout.activity_beat_test, using the default binding component when none is given. The
 * returned instance fills the three final view fields once, in its constructor. The model is held
 * in mModel and is written only through the abstract setModel.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.mine.BetaViewModel;

public abstract class ActivityBeatTestBinding extends ViewDataBinding {
  @NonNull
  public final View contentLayout;

  @NonNull
  public final View itemSwitch;

  @NonNull
  public final View titleLayout;

  /**
   * Null until setModel is called; getModel just returns whatever was last stored.
   */
  @Bindable
  protected BetaViewModel mModel;

  protected ActivityBeatTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentLayout, View itemSwitch, View titleLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.itemSwitch = itemSwitch;
    this.titleLayout = titleLayout;
  }

  public abstract void setModel(@Nullable BetaViewModel model);

  @Nullable
  public BetaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityBeatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the
    // inflated layout is added to root, with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_beat_test, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBeatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeatTestBinding>inflateInternal(inflater, R.layout.activity_beat_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeatTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_beat_test, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBeatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityBeatTestBinding>inflateInternal(inflater, R.layout.activity_beat_test, null, false, component);
  }

  public static ActivityBeatTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBeatTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view is expected to have been inflated from activity_beat_test.
    return (ActivityBeatTestBinding)bind(component, view, R.layout.activity_beat_test);
  }
}
