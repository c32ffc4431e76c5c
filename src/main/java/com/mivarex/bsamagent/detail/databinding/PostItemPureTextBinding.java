/*
 * Declares the abstract binding for the post_item_pure_text layout. It holds typed references to
 * that layout's views, plus the variables a concrete data-binding subclass supplies through
 * abstract setters. The static inflate overloads build a new view tree from the layout, and bind
 * wraps a view tree that already exists. Each short overload forwards to its longer form with
 * DataBindingUtil's default component. The getters read back the protected fields behind the
 * setters, and the view references never change after construction.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt;
import com.mivarex.bsamagent.core.data.PostWithUserWithGame;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.ForumViewModel;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;

public abstract class PostItemPureTextBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor. A caller can keep one of these
   * references for the binding's lifetime without it ever pointing at another view.
   */
  public final AppCompatImageView ivGameIcon;

  public final AppCompatImageView ivUserAvatar;

  public final LabelTextView ltvTitle;

  public final TextView tvBody;

  public final TextView tvFollow;

  public final TextView tvLike;

  public final TextView tvPostTime;

  public final TextView tvRead;

  public final TextView tvUserName;

  public final TextView tvUserTag;

  public final TextView tvWrite;

  @Bindable
  protected PostWithUserWithGame mData;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected ForumViewModel mModel;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  /**
   * The int properties start at 0 rather than null, so the getter cannot tell an unset model id or
   * focus colour from a real 0.
   */
  @Bindable
  protected int mModelId;

  /**
   * Both flags are boxed Boolean and can be null. A caller that unboxes getIsImmersion() or
   * getIsToolboxUse() into a boolean before a value is stored gets a NullPointerException.
   */
  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected Boolean mIsToolboxUse;

  @Bindable
  protected int mFocusColor;

  @Bindable
  protected String mClickContent;

  @Bindable
  protected String mClickTitle;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ArsenalAnalyticsKt mArsenalAnalytics;

  protected PostItemPureTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGameIcon, AppCompatImageView ivUserAvatar, LabelTextView ltvTitle,
      TextView tvBody, TextView tvFollow, TextView tvLike, TextView tvPostTime, TextView tvRead,
      TextView tvUserName, TextView tvUserTag, TextView tvWrite) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.ltvTitle = ltvTitle;
    this.tvBody = tvBody;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvPostTime = tvPostTime;
    this.tvRead = tvRead;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvWrite = tvWrite;
  }

  /**
   * The subclass supplies every setter body. Each paired getter only returns the protected field,
   * which stays null until a value is stored there.
   */
  public abstract void setData(@Nullable PostWithUserWithGame data);

  public PostWithUserWithGame getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable ForumViewModel model);

  public ForumViewModel getModel() {
    return mModel;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setPageUrl(@Nullable String pageUrl);

  public String getPageUrl() {
    return mPageUrl;
  }

  public abstract void setModelId(int modelId);

  public int getModelId() {
    return mModelId;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setIsToolboxUse(@Nullable Boolean isToolboxUse);

  public Boolean getIsToolboxUse() {
    return mIsToolboxUse;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setClickContent(@Nullable String clickContent);

  public String getClickContent() {
    return mClickContent;
  }

  public abstract void setClickTitle(@Nullable String clickTitle);

  public String getClickTitle() {
    return mClickTitle;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setArsenalAnalytics(@Nullable ArsenalAnalyticsKt arsenalAnalytics);

  public ArsenalAnalyticsKt getArsenalAnalytics() {
    return mArsenalAnalytics;
  }

  @NonNull
  public static PostItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new tree, and when attachToRoot is true it also receives
    // the tree as a child.
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_pure_text, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemPureTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The forwarded overload passes a null root and false, so the returned root view is detached
    // and the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_pure_text, null, false, component);
  }

  public static PostItemPureTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemPureTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the shared lookup choose which binding to build for the view. The cast
    // relies on that id mapping to this class.
    return (PostItemPureTextBinding)bind(component, view, R.layout.post_item_pure_text);
  }
}
