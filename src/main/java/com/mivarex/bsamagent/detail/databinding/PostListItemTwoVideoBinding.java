/*
 * Declares the typed binding for the two-video post row layout. It exposes seven views as public
 * fields and holds the bindable variables that a row needs: a view model, two post data objects,
 * image URLs, an analytics entity, click and page values. Callers get an instance from inflate or
 * bind, and both hand the post_list_item_two_video layout id to ViewDataBinding. The concrete
 * subclass implements every setter and decides which variables schedule a view update. The getters
 * return whatever the last setter stored.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The class is abstract because the setters and the rebind logic live in the subclass. This type
 * only fixes the variable names and the view fields that callers can reach.
 */
public abstract class PostListItemTwoVideoBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so each one points at the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView ivPic1;

  @NonNull
  public final RoundedImageView ivPic2;

  @NonNull
  public final ImageView ivPlayer1;

  @NonNull
  public final ImageView ivPlayer2;

  @NonNull
  public final FrameLayout playerContainerLift;

  @NonNull
  public final FrameLayout playerContainerRight;

  /**
   * The bindable variables are protected so the subclass setters can write them. Each getter below
   * reads its field directly and does not recompute anything.
   */
  @Bindable
  protected PostFloorPageViewModel mModel;

  @Bindable
  protected int mFocusColor;

  @Bindable
  protected int mModelId;

  @Bindable
  protected PostFloorMultipleData mRightData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected String mPageUrl;

  @Bindable
  protected String mImgUrl1;

  @Bindable
  protected PostFloorMultipleData mLiftData;

  @Bindable
  protected String mSubFrom;

  @Bindable
  protected String mImgUrl2;

  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * _localFieldCount is the number of observable variables that the subclass watches for property
   * changes. The view arguments are taken from the subclass's mapped view array in the order this
   * constructor lists them.
   */
  protected PostListItemTwoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar, RoundedImageView ivPic1, RoundedImageView ivPic2,
      ImageView ivPlayer1, ImageView ivPlayer2, FrameLayout playerContainerLift,
      FrameLayout playerContainerRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPlayer1 = ivPlayer1;
    this.ivPlayer2 = ivPlayer2;
    this.playerContainerLift = playerContainerLift;
    this.playerContainerRight = playerContainerRight;
  }

  /**
   * Each setter is implemented by the subclass. Whether a new value marks views dirty and
   * schedules a rebind differs from setter to setter, so a value set here may only be stored.
   */
  public abstract void setModel(@Nullable PostFloorPageViewModel model);

  public abstract void setFocusColor(int focusColor);

  public abstract void setModelId(int modelId);

  public abstract void setRightData(@Nullable PostFloorMultipleData rightData);

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  public abstract void setPageUrl(@Nullable String pageUrl);

  public abstract void setImgUrl1(@Nullable String imgUrl1);

  public abstract void setLiftData(@Nullable PostFloorMultipleData liftData);

  public abstract void setSubFrom(@Nullable String subFrom);

  public abstract void setImgUrl2(@Nullable String imgUrl2);

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public PostFloorPageViewModel getModel() {
    return mModel;
  }

  public int getFocusColor() {
    return mFocusColor;
  }

  public int getModelId() {
    return mModelId;
  }

  @Nullable
  public PostFloorMultipleData getRightData() {
    return mRightData;
  }

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  @Nullable
  public String getImgUrl1() {
    return mImgUrl1;
  }

  @Nullable
  public PostFloorMultipleData getLiftData() {
    return mLiftData;
  }

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  @Nullable
  public String getImgUrl2() {
    return mImgUrl2;
  }

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the app-wide default DataBindingComponent. When root is non-null, its layout params are
   * applied to the row. When attachToRoot is also true, the row is added to root.
   */
  @NonNull
  public static PostListItemTwoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with a caller-chosen component. The component is passed through to
   * inflateInternal along with this layout id.
   */
  @NonNull
  @Deprecated
  public static PostListItemTwoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostListItemTwoVideoBinding>inflateInternal(inflater, R.layout.post_list_item_two_video, root, attachToRoot, component);
  }

  /**
   * The row is inflated with no parent, so the layout root gets no parent layout params. This form
   * suits a view that will be attached later with params of its own.
   */
  @NonNull
  public static PostListItemTwoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostListItemTwoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, which is what the shorter overload above relies
    // on.
    return ViewDataBinding.<PostListItemTwoVideoBinding>inflateInternal(inflater, R.layout.post_list_item_two_video, null, false, component);
  }

  /**
   * The view must be the root of a post_list_item_two_video layout. The result is cast to this
   * type, so the cast assumes the view came from this layout.
   */
  public static PostListItemTwoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostListItemTwoVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostListItemTwoVideoBinding)bind(component, view, R.layout.post_list_item_two_video);
  }
}
