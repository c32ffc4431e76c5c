/*
 * Holds typed references to the views of the post_list_item_pure_text layout (game icon, user
 * avatar, labelled title, body text and counters), together with the bindable variables one
 * post-floor list row needs: row data, click handler, page view model, analytics parameters and
 * display settings. Instances come from the static inflate or bind factories, which pass the
 * layout id to ViewDataBinding; the constructor only stores the view references. Each setter is
 * abstract, so a concrete subclass decides how a value reaches the views, while each getter
 * returns the matching protected field.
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

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;

public abstract class PostListItemPureTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final LabelTextView ltvTitle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvWrite;

  /**
   * Bindable marks these fields as variables the layout can observe; each one is null or zero
   * until its setter is called.
   */
  @Bindable
  protected PostFloorMultipleData mData;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected PostFloorPageViewModel mModel;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  /**
   * Primitive int, so getModelId returns 0 rather than null before any value is set; mFocusColor
   * behaves the same way.
   */
  @Bindable
  protected int mModelId;

  /**
   * Boxed Boolean, so null is a third state beside true and false, and callers unboxing
   * getIsImmersion must handle it.
   */
  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  @Bindable
  protected String mClickContent;

  @Bindable
  protected String mClickTitle;

  @Bindable
  protected String mClickCover;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its table of
   * observed fields. The view arguments are stored without any null checks.
   */
  protected PostListItemPureTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivGameIcon, AppCompatImageView ivUserAvatar,
      LabelTextView ltvTitle, TextView tvBody, TextView tvLike, TextView tvPostTime, TextView tvRead,
      TextView tvUserName, TextView tvUserTag, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.ltvTitle = ltvTitle;
    this.tvBody = tvBody;
    this.tvLike = tvLike;
    this.tvPostTime = tvPostTime;
    this.tvRead = tvRead;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvWrite = tvWrite;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable PostFloorPageViewModel model);

  @Nullable
  public PostFloorPageViewModel getModel() {
    return mModel;
  }

  public abstract void setSubFrom(@Nullable String subFrom);

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setPageUrl(@Nullable String pageUrl);

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  public abstract void setModelId(int modelId);

  public int getModelId() {
    return mModelId;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setClickContent(@Nullable String clickContent);

  @Nullable
  public String getClickContent() {
    return mClickContent;
  }

  public abstract void setClickTitle(@Nullable String clickTitle);

  @Nullable
  public String getClickTitle() {
    return mClickTitle;
  }

  public abstract void setClickCover(@Nullable String clickCover);

  @Nullable
  public String getClickCover() {
    return mClickCover;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @NonNull
  public static PostListItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostListItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, a non-null root still
    // supplies layout params for the row's root view.
    return ViewDataBinding.<PostListItemPureTextBinding>inflateInternal(inflater, R.layout.post_list_item_pure_text, root, attachToRoot, component);
  }

  @NonNull
  public static PostListItemPureTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostListItemPureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root view gets no layout params from a
    // parent and the caller must attach it later.
    return ViewDataBinding.<PostListItemPureTextBinding>inflateInternal(inflater, R.layout.post_list_item_pure_text, null, false, component);
  }

  public static PostListItemPureTextBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostListItemPureTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from post_list_item_pure_text, since the layout id
    // passed here selects which binding class is built for it.
    return (PostListItemPureTextBinding)bind(component, view, R.layout.post_list_item_pure_text);
  }
}
