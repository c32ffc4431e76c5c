/*
 * Exposes the views of the activity_consuming_recorder layout and a bindable click handler of type
 * ConsumingRecorderActivity.OnClickListener. The views are a back ImageView, a relative layout, a
 * loading container, a SmartRefreshLayout and a RecyclerView, each set once in the constructor.
 * The handler lives in mClickEvent and is written through the abstract setClickEvent;
 * getClickEvent reads it back. The static inflate and bind overloads resolve
 * R.layout.activity_consuming_recorder and fall back to the default binding component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityConsumingRecorderBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout consumingLoading;

  @NonNull
  public final RecyclerView consumingRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Null until setClickEvent stores a handler, and null again if null is passed.
   */
  @Bindable
  protected ConsumingRecorderActivity.OnClickListener mClickEvent;

  protected ActivityConsumingRecorderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout consumingLoading, RecyclerView consumingRecycler,
      ImageView ivBack, SmartRefreshLayout refresh, RelativeLayout rl) {
    // The subclass passes 0 because the handler is a plain object, not an observable field.
    super(_bindingComponent, _root, _localFieldCount);
    this.consumingLoading = consumingLoading;
    this.consumingRecycler = consumingRecycler;
    this.ivBack = ivBack;
    this.refresh = refresh;
    this.rl = rl;
  }

  public abstract void setClickEvent(@Nullable ConsumingRecorderActivity.OnClickListener clickEvent);

  @Nullable
  public ConsumingRecorderActivity.OnClickListener getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityConsumingRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root becomes the parent or only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_consuming_recorder, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityConsumingRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumingRecorderBinding>inflateInternal(inflater, R.layout.activity_consuming_recorder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumingRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_consuming_recorder, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityConsumingRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller places the root view.
    return ViewDataBinding.<ActivityConsumingRecorderBinding>inflateInternal(inflater, R.layout.activity_consuming_recorder, null, false, component);
  }

  public static ActivityConsumingRecorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityConsumingRecorderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Result cast to this type; expects a view inflated from activity_consuming_recorder.
    return (ActivityConsumingRecorderBinding)bind(component, view, R.layout.activity_consuming_recorder);
  }
}
