/*
 * Declares the abstract binding for the post_item_three_pic layout: a post row with three rounded
 * picture slots. It keeps typed references to the layout's views and declares the variables a
 * concrete data-binding subclass fills through abstract setters. These include one image URL per
 * slot and a cover string that the pure-text variant lacks. The inflate overloads create the view
 * tree from the layout, and bind wraps one that already exists. Each short form forwards to its
 * longer form with DataBindingUtil's default component.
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

import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt;
import com.mivarex.bsamagent.core.data.PostWithUserWithGame;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.ForumViewModel;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostItemThreePicBinding extends ViewDataBinding {
  public final AppCompatImageView ivGameIcon;

  /**
   * The three picture views are numbered to match mImgUrl1 to mImgUrl3. Slot 1 pairs with URL 1,
   * and so on.
   */
  public final RoundedImageView ivPic1;

  public final RoundedImageView ivPic2;

  public final RoundedImageView ivPic3;

  /**
   * ivPlayer1 to ivPlayer3 use the same numbering as the pictures. Changing the slot count means
   * editing the views, the URL properties and the constructor together.
   */
  public final ImageView ivPlayer1;

  public final ImageView ivPlayer2;

  public final ImageView ivPlayer3;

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

  /**
   * The URLs are three separate properties, not a list. Each one can be set, read and left null on
   * its own, so a post with fewer images can leave the later slots unset.
   */
  @Bindable
  protected String mImgUrl1;

  @Bindable
  protected String mImgUrl2;

  @Bindable
  protected String mImgUrl3;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected ForumViewModel mModel;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mPageUrl;

  @Bindable
  protected int mModelId;

  /**
   * These two flags are boxed and start as null. Unboxing the getter result before a setter has
   * stored a value throws a NullPointerException.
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

  /**
   * mClickCover exists only in the picture layouts' bindings. Code shared with the pure-text
   * binding cannot rely on it.
   */
  @Bindable
  protected String mClickCover;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ArsenalAnalyticsKt mArsenalAnalytics;

  protected PostItemThreePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGameIcon, RoundedImageView ivPic1, RoundedImageView ivPic2,
      RoundedImageView ivPic3, ImageView ivPlayer1, ImageView ivPlayer2, ImageView ivPlayer3,
      AppCompatImageView ivUserAvatar, LabelTextView ltvTitle, TextView tvBody, TextView tvFollow,
      TextView tvLike, TextView tvPostTime, TextView tvRead, TextView tvUserName,
      TextView tvUserTag, TextView tvWrite) {
    // The view arguments arrive in a fixed order. Reordering the parameters would silently swap
    // views of the same type, such as ivPic1 and ivPic2.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivPlayer1 = ivPlayer1;
    this.ivPlayer2 = ivPlayer2;
    this.ivPlayer3 = ivPlayer3;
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

  public abstract void setData(@Nullable PostWithUserWithGame data);

  public PostWithUserWithGame getData() {
    return mData;
  }

  /**
   * Abstract like every setter here. getImgUrl1 only returns the protected field, so it gives null
   * until the subclass stores a value.
   */
  public abstract void setImgUrl1(@Nullable String imgUrl1);

  public String getImgUrl1() {
    return mImgUrl1;
  }

  public abstract void setImgUrl2(@Nullable String imgUrl2);

  public String getImgUrl2() {
    return mImgUrl2;
  }

  public abstract void setImgUrl3(@Nullable String imgUrl3);

  public String getImgUrl3() {
    return mImgUrl3;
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
    // Returns 0 until a focus colour is stored, and 0 is also a valid colour int.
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

  public abstract void setClickCover(@Nullable String clickCover);

  public String getClickCover() {
    return mClickCover;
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
  public static PostItemThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the new tree gets root's layout params. It is added as a child only
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_three_pic, root, attachToRoot, component);
  }

  @NonNull
  public static PostItemThreePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemThreePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated tree detached, so the caller must add it to a
    // parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.post_item_three_pic, null, false, component);
  }

  public static PostItemThreePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostItemThreePicBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing post_item_three_pic tells the lookup which binding to build for the view. The cast
    // depends on that id mapping to this class.
    return (PostItemThreePicBinding)bind(component, view, R.layout.post_item_three_pic);
  }
}
