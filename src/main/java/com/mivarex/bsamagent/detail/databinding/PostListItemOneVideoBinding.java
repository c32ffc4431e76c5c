/*
 * Holds typed references to the views of the post_list_item_one_video layout and to the variables
 * that layout binds, and creates instances by inflating or binding that layout. The inflate and
 * bind factories hand the layout id to the ViewDataBinding machinery, which builds a concrete
 * binding whose constructor fills the view fields. Callers then supply item data, the click
 * handler, the page view model, display flags and analytics parameters through the abstract
 * setters. Each getter returns the protected field of the same name.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;
import com.mivarex.bsamagent.detail.ui.view.LabelTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PostListItemOneVideoBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, and is assigned once from the matching constructor
   * argument, so references taken from it stay valid for the life of the binding.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final LabelTextView ltvTitle;

  @NonNull
  public final FrameLayout playerContainer;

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

  /**
   * A primitive int, so it cannot be null and reads as 0 before it is set, unlike the boxed
   * fields.
   */
  @Bindable
  protected int mModelId;

  /**
   * A boxed Boolean, so null is a third state besides true and false, and getIsImmersion can
   * return null.
   */
  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected Boolean mIsHideGameName;

  @Bindable
  protected int mFocusColor;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  protected PostListItemOneVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, AppCompatImageView ivGameIcon, ImageView ivPlayer,
      AppCompatImageView ivUserAvatar, LabelTextView ltvTitle, FrameLayout playerContainer,
      TextView tvLike, TextView tvPostTime, TextView tvRead, TextView tvUserName,
      TextView tvUserTag, TextView tvWrite) {
    // Java requires the super call first; ViewDataBinding records the component, root view and
    // local field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivPlayer = ivPlayer;
    this.ivUserAvatar = ivUserAvatar;
    this.ltvTitle = ltvTitle;
    this.playerContainer = playerContainer;
    this.tvLike = tvLike;
    this.tvPostTime = tvPostTime;
    this.tvRead = tvRead;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
    this.tvWrite = tvWrite;
  }

  /**
   * Every setter is abstract, so a concrete subclass supplies its body, while the matching getter
   * only reads the field.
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

  public abstract void setIsHideGameName(@Nullable Boolean isHideGameName);

  @Nullable
  public Boolean getIsHideGameName() {
    return mIsHideGameName;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @NonNull
  public static PostListItemOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so a component set globally through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListItemOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id. When attachToRoot is false, root still supplies layout
    // parameters, but the view is not added to it.
    return ViewDataBinding.<PostListItemOneVideoBinding>inflateInternal(inflater, R.layout.post_list_item_one_video, root, attachToRoot, component);
  }

  @NonNull
  public static PostListItemOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent, so the new root view has no parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListItemOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and the caller must add it to
    // a parent.
    return ViewDataBinding.<PostListItemOneVideoBinding>inflateInternal(inflater, R.layout.post_list_item_one_video, null, false, component);
  }

  public static PostListItemOneVideoBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostListItemOneVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type, even though the
    // layout id is fixed to this layout.
    return (PostListItemOneVideoBinding)bind(component, view, R.layout.post_list_item_one_video);
  }
}
