/*
 * Holds typed references to nine views of the post floor layout and provides the factories to
 * inflate or bind it. It declares no bindable variables and no abstract setters, so nothing is set
 * after creation. Callers work with the view fields directly, once one of the static factories has
 * produced an instance.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class ActivityPostFloorBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnUp;

  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.FrameLayout flHeader;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivHeaderImg;

  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewLine;

  /**
   * Views arrive in the same order as the fields; the local field count is passed to the base
   * class for its observable tracking.
   */
  protected ActivityPostFloorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnUp, FrameLayout flContainer, FrameLayout flHeader, ImageView ivBack,
      ImageView ivHeaderImg, LinearLayout llTitle, FrameLayout playerContainer, TextView tvTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUp = btnUp;
    this.flContainer = flContainer;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.ivHeaderImg = ivHeaderImg;
    this.llTitle = llTitle;
    this.playerContainer = playerContainer;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Inflates activity_post_floor with the default binding component; the hierarchy joins root only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; the non-deprecated overloads forward here with
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivityPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPostFloorBinding>inflateInternal(inflater, R.layout.activity_post_floor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the caller must attach getRoot() itself, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityPostFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPostFloorBinding>inflateInternal(inflater, R.layout.activity_post_floor, null, false, component);
  }

  /**
   * Binds an existing activity_post_floor hierarchy instead of inflating a new one; the base
   * bind's result is cast to this type.
   */
  public static ActivityPostFloorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostFloorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPostFloorBinding)bind(component, view, R.layout.activity_post_floor);
  }
}
