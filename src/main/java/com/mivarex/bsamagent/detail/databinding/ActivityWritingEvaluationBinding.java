/*
 * Declares the binding type for the writing evaluation activity layout. Besides six plain views,
 * among them the send, ivOver and tvTitle TextViews and a title ConstraintLayout, it holds two
 * nested bindings, WritingEvaluationAppBinding and WritingEvaluationArticleBinding. It also holds
 * one bindable WritingCommentActivity.OnClickEvent variable. The protected constructor assigns
 * every field once, and the variable is written through the abstract setClickEvent and read with
 * getClickEvent. The static inflate and bind overloads supply DataBindingUtil's default component
 * when none is given and pass R.layout.activity_writing_evaluation to the library.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mivarex.bsamagent.detail.databinding.WritingEvaluationAppBinding;
import com.mivarex.bsamagent.detail.databinding.WritingEvaluationArticleBinding;
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity.OnClickEvent;

import com.mivarex.bsamagent.detail.R;

public abstract class ActivityWritingEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogPostLayout;

  /**
   * A nested binding rather than a view: its own views are reached through its fields, and it
   * comes into the constructor already built.
   */
  @NonNull
  public final WritingEvaluationAppBinding evaluationApp;

  @NonNull
  public final WritingEvaluationArticleBinding evaluationArticle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView ivOver;

  @NonNull
  public final TextView send;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setClickEvent is called. It is protected so that only the subclass stores it.
   */
  @Bindable
  protected OnClickEvent mClickEvent;

  /**
   * The parameter order must match the order in which the subclass passes its views and nested
   * bindings. The three TextViews, ivOver, send and tvTitle, share a type and would swap silently
   * if reordered.
   */
  protected ActivityWritingEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogPostLayout, WritingEvaluationAppBinding evaluationApp, WritingEvaluationArticleBinding evaluationArticle, ImageView imageBack, TextView ivOver, TextView send, ConstraintLayout titleLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogPostLayout = dialogPostLayout;
    this.evaluationApp = evaluationApp;
    this.evaluationArticle = evaluationArticle;
    this.imageBack = imageBack;
    this.ivOver = ivOver;
    this.send = send;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * The only path that writes mClickEvent from outside the class hierarchy; the subclass decides
   * how the listener reaches the views.
   */
  public abstract void setClickEvent(@Nullable OnClickEvent clickEvent);

  @Nullable
  public OnClickEvent getClickEvent() {
    // Returns the last value passed to setClickEvent, or null if none was.
    return mClickEvent;
  }

  @NonNull
  public static ActivityWritingEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding for activity_writing_evaluation cast to this type, nested
    // bindings included.
    return ViewDataBinding.<ActivityWritingEvaluationBinding>inflateInternal(inflater, R.layout.activity_writing_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWritingEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityWritingEvaluationBinding>inflateInternal(inflater, R.layout.activity_writing_evaluation, null, false, component);
  }

  public static ActivityWritingEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWritingEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_writing_evaluation, because the result is cast to this
    // type.
    return (ActivityWritingEvaluationBinding)bind(component, view, R.layout.activity_writing_evaluation);
  }
}
