/*
 * Declares the view references and bindable variables for a single-picture post list item. Each
 * setter is left to a subclass, and the getters read the shared protected fields. Callers obtain
 * an instance through inflate or bind. The overloads without a component pass DataBindingUtil's
 * default component, and every path ends at R.layout.post_list_item_one_pic. The constructor
 * receives the thirteen child views from a subclass and keeps them as final public fields, so they
 * stay fixed for the life of the binding.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostListItemOnePicBinding extends ViewDataBinding {
  /**
   * Typed as RoundedImageView rather than ImageView, so callers reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivCover;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGameIcon;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivUserAvatar;

  @NonNull
  public final com.mivarex.bsamagent.detail.ui.view.LabelTextView ltvTitle;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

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

  @Bindable
  protected PostFloorMultipleData mData;

  @Bindable
  protected String mImgUrl;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected PostFloorPageViewModel mModel;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  @Bindable
  protected int mModelId;

  /**
   * A boxed Boolean, so besides true and false it can be null when it was never set.
   */
  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected int mFocusColor;

  /**
   * mClickContent, mClickTitle and mClickCover are plain strings kept alongside mParam; what reads
   * them is up to the subclass.
   */
  @Bindable
  protected String mClickContent;

  @Bindable
  protected String mClickTitle;

  @Bindable
  protected String mClickCover;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. The
   * views follow in alphabetical order of their field names, and a subclass must pass them in that
   * order.
   */
  protected PostListItemOnePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, AppCompatImageView ivGameIcon, ImageView ivPlayer,
      AppCompatImageView ivUserAvatar, LabelTextView ltvTitle, FrameLayout playerContainer,
      TextView tvBody, TextView tvLike, TextView tvPostTime, TextView tvRead, TextView tvUserName,
      TextView tvUserTag, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivPlayer = ivPlayer;
    this.ivUserAvatar = ivUserAvatar;
    this.ltvTitle = ltvTitle;
    this.playerContainer = playerContainer;
    this.tvBody = tvBody;
    this.tvLike = tvLike;
    this.tvPostTime = tvPostTime;
    this.tvRead = tvRead;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvWrite = tvWrite;
  }

  /**
   * Abstract, so the subclass decides how storing a value schedules view updates; getData only
   * returns whatever was last placed in mData.
   */
  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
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
  public static PostListItemOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static PostListItemOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostListItemOnePicBinding>inflateInternal(inflater, R.layout.post_list_item_one_pic, root, attachToRoot, component);
  }

  @NonNull
  public static PostListItemOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root element gets no layout parameters from a container
    // and the view comes back detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static PostListItemOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false matches the one-argument inflate, so the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<PostListItemOnePicBinding>inflateInternal(inflater, R.layout.post_list_item_one_pic, null, false, component);
  }

  @NonNull
  public static PostListItemOnePicBinding bind(@NonNull View view) {
    // For a view that already exists; it is expected to be the root of post_list_item_one_pic.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent to avoid causing too many compilation errors if
   *  compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static PostListItemOnePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the base ViewDataBinding type, so the result is cast to this
    // class.
    return (PostListItemOnePicBinding)bind(component, view, R.layout.post_list_item_one_pic);
  }
}
