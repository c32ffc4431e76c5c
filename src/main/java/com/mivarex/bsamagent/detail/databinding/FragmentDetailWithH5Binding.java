/*
 * Declares what the fragment_detail_with_h5 layout exposes: final fields for eleven of its views,
 * five bindable variables with getters, and static factories that either inflate the layout or
 * bind a view already inflated from it. The view fields are assigned once in the constructor. The
 * variable setters are abstract, so a concrete subclass decides how each assignment marks views
 * for refresh. Each inflate or bind overload without a component argument forwards to its
 * deprecated sibling with DataBindingUtil's default component, and only those siblings reach the
 * layout through ViewDataBinding.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.GameDetailData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.GameDetailViewModel;
import com.mivarex.bsamagent.detail.ui.view.ExpandableView;

public abstract class FragmentDetailWithH5Binding extends ViewDataBinding {
  @NonNull
  public final TextView appNameTV;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final CommonProgressButton downloadButton;

  @NonNull
  public final FrameLayout flBtnContainer;

  @NonNull
  public final ImageView imgSubscribe;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ExpandableView lavComment;

  /**
   * Typed as an ImageView even though the name suggests a layout, so code that reads it must treat
   * it as an image view.
   */
  @NonNull
  public final ImageView llComment;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final BsViewPager viewPagerDetail;

  /**
   * Like the four bindable fields after it, this is written only through the subclass setters and
   * returned unchanged by its public getter, so it may be null until a setter has run.
   */
  @Bindable
  protected GameDetailViewModel mModel;

  @Bindable
  protected Boolean mFollowEnable;

  @Bindable
  protected GameDetailData mGameDetailData;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The views arrive
   * already located by the caller and are stored without checks, so each must match its declared
   * type.
   */
  protected FragmentDetailWithH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameTV, ImageView btnUp, CommonProgressButton downloadButton,
      FrameLayout flBtnContainer, ImageView imgSubscribe, AppCompatImageView ivIcon,
      ExpandableView lavComment, ImageView llComment, LinearLayout llDetail,
      SlidingTabLayout tabLayout, BsViewPager viewPagerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTV = appNameTV;
    this.btnUp = btnUp;
    this.downloadButton = downloadButton;
    this.flBtnContainer = flBtnContainer;
    this.imgSubscribe = imgSubscribe;
    this.ivIcon = ivIcon;
    this.lavComment = lavComment;
    this.llComment = llComment;
    this.llDetail = llDetail;
    this.tabLayout = tabLayout;
    this.viewPagerDetail = viewPagerDetail;
  }

  /**
   * Abstract like the other four setters, so storing the value and scheduling a view refresh are
   * both left to the subclass.
   */
  public abstract void setModel(@Nullable GameDetailViewModel model);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  public abstract void setFollowEnable(@Nullable Boolean followEnable);

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public GameDetailViewModel getModel() {
    return mModel;
  }

  @Nullable
  public GameDetailData getGameDetailData() {
    return mGameDetailData;
  }

  public abstract void setGameDetailData(@Nullable GameDetailData gameDetailData);

  @Nullable
  public Boolean getFollowEnable() {
    return mFollowEnable;
  }

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentDetailWithH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailWithH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Every inflate path ends here or in the four-argument form, both fixed to
    // R.layout.fragment_detail_with_h5, and the result is returned already typed as this binding.
    return ViewDataBinding.<FragmentDetailWithH5Binding>inflateInternal(inflater, R.layout.fragment_detail_with_h5, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated views are also added to root; when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentDetailWithH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailWithH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailWithH5Binding>inflateInternal(inflater, R.layout.fragment_detail_with_h5, root, attachToRoot, component);
  }

  /**
   * The view must come from fragment_detail_with_h5, because the deprecated overload passes that
   * layout id and casts the result to this type.
   */
  public static FragmentDetailWithH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailWithH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is what turns the base ViewDataBinding into this type, so a view from a different
    // layout cannot yield this binding.
    return (FragmentDetailWithH5Binding)bind(component, view, R.layout.fragment_detail_with_h5);
  }
}
