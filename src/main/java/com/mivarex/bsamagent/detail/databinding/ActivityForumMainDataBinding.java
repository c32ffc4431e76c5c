/*
 * Declares the binding for the activity_forum_main_data layout. It holds twenty-three public view
 * references: the app bar and toolbar, back and message frames, up and message icons each in two
 * forms, icon, top background and write-post images, category, description, detail and info rows,
 * counters and name text, a loading wrapper, a player container and a paging view. It also carries
 * six bindable variables: forum data, a view model, a page value, a nullable tool-box flag, and a
 * sub name and sub icon. The setters are abstract and left to a subclass, while the getters return
 * the protected fields. The inflate and bind overloads all end in ViewDataBinding with this
 * layout's id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.ForumMainInfo;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.ForumMainModel;
import com.google.android.material.appbar.AppBarLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityForumMainDataBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final ImageView btnUpWhite;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivMsgBack;

  @NonNull
  public final ImageView ivMsgWhite;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final ImageView ivWritePost;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llForumInfo;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNuber;

  @NonNull
  public final TextView tvPostNuber;

  @NonNull
  public final View view;

  @NonNull
  public final BsViewPager viewPagerDetail;

  @Bindable
  protected ForumMainInfo mData;

  @Bindable
  protected ForumMainModel mViewModel;

  @Bindable
  protected String mValuePage;

  /**
   * Boxed Boolean so it can be null. Unboxing it directly, for example in an if condition, throws
   * NullPointerException while it is unset.
   */
  @Bindable
  protected Boolean mIsToolBoxUse;

  @Bindable
  protected String mSubName;

  @Bindable
  protected String mSubIcon;

  /**
   * Takes the views in alphabetical field order. A subclass must pass them in exactly this order,
   * because several parameters share a type and a wrong order would compile and silently swap
   * views.
   */
  protected ActivityForumMainDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView btnUp, ImageView btnUpWhite,
      FrameLayout flBack, FrameLayout flMsg, AppCompatImageView ivIcon, ImageView ivMsgBack,
      ImageView ivMsgWhite, AppCompatImageView ivTopBg, ImageView ivWritePost,
      LinearLayout llCategory, LinearLayout llDesc, LinearLayout llDetail, LinearLayout llForumInfo,
      LoadingLayout loading, FrameLayout playerContainer, Toolbar toolbar, TextView tvAppName,
      TextView tvFollow, TextView tvFollowNuber, TextView tvPostNuber, View view,
      BsViewPager viewPagerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnUp = btnUp;
    this.btnUpWhite = btnUpWhite;
    this.flBack = flBack;
    this.flMsg = flMsg;
    this.ivIcon = ivIcon;
    this.ivMsgBack = ivMsgBack;
    this.ivMsgWhite = ivMsgWhite;
    this.ivTopBg = ivTopBg;
    this.ivWritePost = ivWritePost;
    this.llCategory = llCategory;
    this.llDesc = llDesc;
    this.llDetail = llDetail;
    this.llForumInfo = llForumInfo;
    this.loading = loading;
    this.playerContainer = playerContainer;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvFollow = tvFollow;
    this.tvFollowNuber = tvFollowNuber;
    this.tvPostNuber = tvPostNuber;
    this.view = view;
    this.viewPagerDetail = viewPagerDetail;
  }

  /**
   * Abstract setters: storing the value, notifying observers and scheduling a rebind are left to
   * the implementing class.
   */
  public abstract void setData(@Nullable ForumMainInfo data);

  @Nullable
  public ForumMainInfo getData() {
    // Returns whatever mData currently holds, or null if no value has been stored.
    return mData;
  }

  public abstract void setViewModel(@Nullable ForumMainModel viewModel);

  @Nullable
  public ForumMainModel getViewModel() {
    return mViewModel;
  }

  public abstract void setValuePage(@Nullable String valuePage);

  @Nullable
  public String getValuePage() {
    return mValuePage;
  }

  public abstract void setIsToolBoxUse(@Nullable Boolean isToolBoxUse);

  /**
   * May return null, so callers that treat it as a yes-or-no flag must handle the unset case.
   */
  @Nullable
  public Boolean getIsToolBoxUse() {
    return mIsToolBoxUse;
  }

  public abstract void setSubName(@Nullable String subName);

  @Nullable
  public String getSubName() {
    return mSubName;
  }

  public abstract void setSubIcon(@Nullable String subIcon);

  @Nullable
  public String getSubIcon() {
    return mSubIcon;
  }

  @NonNull
  public static ActivityForumMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set; the call then delegates to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. A non-null root supplies layout params, and the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityForumMainDataBinding>inflateInternal(inflater, R.layout.activity_forum_main_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForumMainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForumMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no container layout
    // params.
    return ViewDataBinding.<ActivityForumMainDataBinding>inflateInternal(inflater, R.layout.activity_forum_main_data, null, false, component);
  }

  public static ActivityForumMainDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForumMainDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view tree that was already inflated from activity_forum_main_data
    // and casts it to this type.
    return (ActivityForumMainDataBinding)bind(component, view, R.layout.activity_forum_main_data);
  }
}
