/*
 * Holds references to the views of R.layout.writing_evaluation_article, plus the click-event
 * handler shared with its binding subclass. The inflate and bind overloads that take no component
 * pass DataBindingUtil.getDefaultComponent() to the overloads that do. The LayoutInflater-only
 * inflate creates the view tree detached, with a null root and attachToRoot false. Subclasses
 * implement setClickEvent, which must update mClickEvent and schedule a rebind.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity;
import com.mivarex.bsamagent.detail.ui.gallery.SimpleLineGallery;

public abstract class WritingEvaluationArticleBinding extends ViewDataBinding {
  @NonNull
  public final SimpleLineGallery simpleGallery;

  @NonNull
  public final TextView textCountArticle;

  @NonNull
  public final LinearLayout textLength;

  @NonNull
  public final EditText writingArticle;

  @NonNull
  public final LinearLayout writingEvaluationArticleLayout;

  @NonNull
  public final RelativeLayout writingRlArticle;

  @Bindable
  protected WritingCommentActivity.OnClickEvent mClickEvent;

  protected WritingEvaluationArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleLineGallery simpleGallery, TextView textCountArticle, LinearLayout textLength,
      EditText writingArticle, LinearLayout writingEvaluationArticleLayout,
      RelativeLayout writingRlArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleGallery = simpleGallery;
    this.textCountArticle = textCountArticle;
    this.textLength = textLength;
    this.writingArticle = writingArticle;
    this.writingEvaluationArticleLayout = writingEvaluationArticleLayout;
    this.writingRlArticle = writingRlArticle;
  }

  /**
   * Implementations store the handler and request a rebind; null is allowed.
   */
  public abstract void setClickEvent(@Nullable WritingCommentActivity.OnClickEvent clickEvent);

  @Nullable
  public WritingCommentActivity.OnClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static WritingEvaluationArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WritingEvaluationArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the new
    // view is added to root.
    return ViewDataBinding.<WritingEvaluationArticleBinding>inflateInternal(inflater, R.layout.writing_evaluation_article, root, attachToRoot, component);
  }

  @NonNull
  public static WritingEvaluationArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WritingEvaluationArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WritingEvaluationArticleBinding>inflateInternal(inflater, R.layout.writing_evaluation_article, null, false, component);
  }

  public static WritingEvaluationArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WritingEvaluationArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast will not apply.
    return (WritingEvaluationArticleBinding)bind(component, view, R.layout.writing_evaluation_article);
  }
}
