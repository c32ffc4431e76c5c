/*
 * Declares the typed view handle for the post detail screen layout: final fields hold its views,
 * and four bindable variables are declared whose setters are left abstract. The variables are the
 * view model, the click handler, the post details and the analytics entity. Callers get an
 * instance from one of the static inflate or bind factories and then set the variables. Each
 * getter returns whatever was last stored in its protected field, or null before any set. A
 * concrete subclass supplies the views through the constructor and implements the setters that
 * schedule view updates.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostDetails;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostDetailViewModel;
import com.mivarex.bsamagent.detail.ui.PostDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Every view field is assigned exactly once in the constructor and is annotated non-null, so
 * callers use them directly after construction without null checks.
 */
public abstract class ActivityPostDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView atFriend;

  @NonNull
  public final android.widget.EditText editorReply;

  @NonNull
  public final android.widget.FrameLayout flEmptyView;

  @NonNull
  public final android.widget.FrameLayout flImageContent;

  @NonNull
  public final android.widget.FrameLayout flPostLoading;

  @NonNull
  public final com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor hyperContent;

  @NonNull
  public final android.widget.ImageView imageBack;

  @NonNull
  public final android.widget.ImageView imageClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageReply;

  @NonNull
  public final android.widget.ImageView insertImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGameIcon;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.TextView ivSending;

  @NonNull
  public final android.widget.LinearLayout llCommentReply;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.LinearLayout llPostLike;

  @NonNull
  public final ezy.ui.layout.LoadingLayout loading;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final android.widget.RelativeLayout rlForum;

  @NonNull
  public final android.widget.RelativeLayout rltCommentMenu;

  @NonNull
  public final android.widget.RelativeLayout rltCommentPanel;

  @NonNull
  public final com.mivarex.bsamagent.core.view.MonitorRecyclerView rvPostDetail;

  @NonNull
  public final android.widget.TextView sendComment;

  @NonNull
  public final android.widget.TextView sendReply;

  @NonNull
  public final android.widget.TextView textCountContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvForum;

  @NonNull
  public final android.widget.TextView tvLike;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPost;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewDivider;

  /**
   * These four protected fields back the bindable variables; the concrete setters write them
   * before scheduling a rebind, and the public getters read them back unchanged.
   */
  @Bindable
  protected PostDetailViewModel mModel;

  @Bindable
  protected PostDetailActivity.ClickEvent mClickEvent;

  @Bindable
  protected PostDetails mData;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  /**
   * Takes the binding component, the root view and the number of observable local slots, then the
   * views in the same order as the fields. The subclass passes them out of its mapped bindings
   * array, so any reordering here must be matched in that call or views land in the wrong fields.
   */
  protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView atFriend, EditText editorReply, FrameLayout flEmptyView,
      FrameLayout flImageContent, FrameLayout flPostLoading,
      HyperTextEditor hyperContent, ImageView imageBack, ImageView imageClose,
      AppCompatImageView imageReply, ImageView insertImage, AppCompatImageView ivGameIcon,
      ImageView ivMore, TextView ivSending, LinearLayout llCommentReply, LinearLayout llLoading,
      LinearLayout llPostLike, LoadingLayout loading, TextView message, FrameLayout playerContainer,
      ProgressBar progressBar, SmartRefreshLayout refresh, RelativeLayout rlForum,
      RelativeLayout rltCommentMenu, RelativeLayout rltCommentPanel, MonitorRecyclerView rvPostDetail,
      TextView sendComment, TextView sendReply, TextView textCountContent,
      ConstraintLayout titleLayout, TextView tvComment, TextView tvFollow, TextView tvForum,
      TextView tvLike, TextView tvName, TextView tvPost, TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atFriend = atFriend;
    this.editorReply = editorReply;
    this.flEmptyView = flEmptyView;
    this.flImageContent = flImageContent;
    this.flPostLoading = flPostLoading;
    this.hyperContent = hyperContent;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.imageReply = imageReply;
    this.insertImage = insertImage;
    this.ivGameIcon = ivGameIcon;
    this.ivMore = ivMore;
    this.ivSending = ivSending;
    this.llCommentReply = llCommentReply;
    this.llLoading = llLoading;
    this.llPostLike = llPostLike;
    this.loading = loading;
    this.message = message;
    this.playerContainer = playerContainer;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.rlForum = rlForum;
    this.rltCommentMenu = rltCommentMenu;
    this.rltCommentPanel = rltCommentPanel;
    this.rvPostDetail = rvPostDetail;
    this.sendComment = sendComment;
    this.sendReply = sendReply;
    this.textCountContent = textCountContent;
    this.titleLayout = titleLayout;
    this.tvComment = tvComment;
    this.tvFollow = tvFollow;
    this.tvForum = tvForum;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * The concrete setter stores the model and schedules a rebind; getModel returns the stored
   * reference, or null before the first set.
   */
  public abstract void setModel(@Nullable PostDetailViewModel model);

  @Nullable
  public PostDetailViewModel getModel() {
    return mModel;
  }

  /**
   * Stored for the views' click listeners; getClickEvent returns the last handler set, or null.
   */
  public abstract void setClickEvent(@Nullable PostDetailActivity.ClickEvent clickEvent);

  @Nullable
  public PostDetailActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  /**
   * The post details drive the like state and the header views; getData returns the last value
   * set, or null.
   */
  public abstract void setData(@Nullable PostDetails data);

  @Nullable
  public PostDetails getData() {
    return mData;
  }

  /**
   * Stored for use when a click happens; getParam returns the last value set, or null.
   */
  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  /**
   * Inflates activity_post_detail using the default binding component; the new hierarchy is added
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component object; the non-deprecated overloads forward here,
   * or to the root-less variant, passing DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the hierarchy is not attached anywhere and the root XML's
   * layout params have no parent to apply to; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, null, false, component);
  }

  /**
   * Wraps an already inflated hierarchy of this layout instead of creating one; the result comes
   * from the base bind keyed on R.layout.activity_post_detail and is cast to this type.
   */
  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPostDetailBinding)bind(component, view, R.layout.activity_post_detail);
  }
}
