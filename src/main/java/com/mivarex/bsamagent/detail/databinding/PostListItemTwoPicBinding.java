/*
 * Holds the views and bindable variables for a post list item with two RoundedImageView pictures
 * and two ImageView players beside title, body, user, time and count text views. The static
 * inflate and bind methods create an instance for the post_list_item_two_pic layout through
 * ViewDataBinding, and the constructor stores every view it is given in a public final field. It
 * has the same variable set as its three-picture counterpart apart from the missing third image
 * URL. Values go in through abstract setters that a subclass implements, and come back out through
 * getters that return the protected fields.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract, so callers obtain it from inflate or bind, and a subclass implements the setters that
 * move values into the views.
 */
public abstract class PostListItemTwoPicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final RoundedImageView ivPic1;

  @NonNull
  public final RoundedImageView ivPic2;

  @NonNull
  public final ImageView ivPlayer1;

  @NonNull
  public final ImageView ivPlayer2;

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

  @Bindable
  protected PostFloorMultipleData mData;

  @Bindable
  protected String mImgUrl1;

  @Bindable
  protected String mImgUrl2;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected PostFloorPageViewModel mModel;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  /**
   * Being a primitive int, mModelId reads 0 before anything is set, while the object variables
   * read null.
   */
  @Bindable
  protected int mModelId;

  /**
   * Boxed, so null is possible alongside true and false; unboxing getIsImmersion() without a null
   * check would throw NullPointerException.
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
   * Forwards the binding component, root view and local field count to ViewDataBinding, then
   * assigns the views in the order received, without checking them for null.
   */
  protected PostListItemTwoPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGameIcon, RoundedImageView ivPic1, RoundedImageView ivPic2,
      ImageView ivPlayer1, ImageView ivPlayer2, AppCompatImageView ivUserAvatar,
      LabelTextView ltvTitle, TextView tvBody, TextView tvLike, TextView tvPostTime, TextView tvRead,
      TextView tvUserName, TextView tvUserTag, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPlayer1 = ivPlayer1;
    this.ivPlayer2 = ivPlayer2;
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

  /**
   * Abstract: the subclass decides how the post data is applied to the views, and getData returns
   * mData as stored.
   */
  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  public abstract void setImgUrl1(@Nullable String imgUrl1);

  @Nullable
  public String getImgUrl1() {
    return mImgUrl1;
  }

  public abstract void setImgUrl2(@Nullable String imgUrl2);

  @Nullable
  public String getImgUrl2() {
    return mImgUrl2;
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

  /**
   * Fills in DataBindingUtil's default component before calling the four-argument overload.
   */
  @NonNull
  public static PostListItemTwoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListItemTwoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the inflated layout is never attached, and with a non-null root and
    // attachToRoot false it still takes that parent's layout params.
    return ViewDataBinding.<PostListItemTwoPicBinding>inflateInternal(inflater, R.layout.post_list_item_two_pic, root, attachToRoot, component);
  }

  @NonNull
  public static PostListItemTwoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListItemTwoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root stays detached and has no parent layout
    // params.
    return ViewDataBinding.<PostListItemTwoPicBinding>inflateInternal(inflater, R.layout.post_list_item_two_pic, null, false, component);
  }

  /**
   * Binds an existing view inflated from post_list_item_two_pic rather than creating a new one.
   */
  public static PostListItemTwoPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostListItemTwoPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks the binding up by layout id and returns a ViewDataBinding, which
    // the cast narrows, throwing ClassCastException if it is of another type.
    return (PostListItemTwoPicBinding)bind(component, view, R.layout.post_list_item_two_pic);
  }
}
