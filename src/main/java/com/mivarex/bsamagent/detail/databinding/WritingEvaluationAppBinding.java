/*
 * Declares the typed view fields and the click-event variable for the writing_evaluation_app
 * layout, and leaves setClickEvent to a subclass. Every static inflate and bind overload passes
 * through to ViewDataBinding with that layout id; the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity;

public abstract class WritingEvaluationAppBinding extends ViewDataBinding {
  public final RatingBar rtBar;

  public final TextView rtBarTv;

  public final TextView textCount;

  public final LinearLayout textLength;

  public final EditText writing;

  public final LinearLayout writingEvaluationAppLayout;

  public final RelativeLayout writingRl;

  @Bindable
  protected WritingCommentActivity.OnClickEvent mClickEvent;

  /**
   * The base class receives the count of observable slots, and the views arrive already located in
   * the inflated hierarchy.
   */
  protected WritingEvaluationAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar rtBar, TextView rtBarTv, TextView textCount, LinearLayout textLength,
      EditText writing, LinearLayout writingEvaluationAppLayout, RelativeLayout writingRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtBar = rtBar;
    this.rtBarTv = rtBarTv;
    this.textCount = textCount;
    this.textLength = textLength;
    this.writing = writing;
    this.writingEvaluationAppLayout = writingEvaluationAppLayout;
    this.writingRl = writingRl;
  }

  public abstract void setClickEvent(@Nullable WritingCommentActivity.OnClickEvent ClickEvent);

  @Nullable
  public WritingCommentActivity.OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static WritingEvaluationAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WritingEvaluationAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WritingEvaluationAppBinding>inflateInternal(inflater, R.layout.writing_evaluation_app, root, attachToRoot, component);
  }

  @NonNull
  public static WritingEvaluationAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WritingEvaluationAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params and stays detached.
    return ViewDataBinding.<WritingEvaluationAppBinding>inflateInternal(inflater, R.layout.writing_evaluation_app, null, false, component);
  }

  public static WritingEvaluationAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WritingEvaluationAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from writing_evaluation_app, because the base call
    // looks up a binding for that layout id.
    return (WritingEvaluationAppBinding)bind(component, view, R.layout.writing_evaluation_app);
  }
}
