/*
 * Declares the view fields and the two bindable variables, headImg and data, for the comment
 * dialog layout. Static factories inflate or bind that layout and return this type. Every inflate
 * and bind overload ends at R.layout.layout_comment_dialog_fragment. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The getters only read mHeadImg
 * and mData; subclasses set them through setHeadImg and setData.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor;
import com.mivarex.bsamagent.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class LayoutCommentDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flCommentMenu;

  @NonNull
  public final FrameLayout flCommentPanel;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flPostLoading;

  @NonNull
  public final HyperTextEditor hyperContent;

  @NonNull
  public final TextView ivSending;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView sendReply;

  @NonNull
  public final TextView tvComment;

  /**
   * Read by getHeadImg; the subclass setter writes it and decides which views refresh.
   */
  @Bindable
  protected String mHeadImg;

  /**
   * Read by getData. Whether setting it updates any view depends on the subclass setData.
   */
  @Bindable
  protected PostFloorMultipleData mData;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
   * register. The views are stored once here and cannot be replaced later.
   */
  protected LayoutCommentDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBack, FrameLayout flCommentMenu,
      FrameLayout flCommentPanel, FrameLayout flMain, FrameLayout flPostLoading,
      HyperTextEditor hyperContent, TextView ivSending, FrameLayout llTitle, LoadingLayout loading,
      MonitorRecyclerView recycler, SmartRefreshLayout refresh, TextView sendReply,
      TextView tvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.flCommentMenu = flCommentMenu;
    this.flCommentPanel = flCommentPanel;
    this.flMain = flMain;
    this.flPostLoading = flPostLoading;
    this.hyperContent = hyperContent;
    this.ivSending = ivSending;
    this.llTitle = llTitle;
    this.loading = loading;
    this.recycler = recycler;
    this.refresh = refresh;
    this.sendReply = sendReply;
    this.tvComment = tvComment;
  }

  public abstract void setHeadImg(@Nullable String headImg);

  @Nullable
  public String getHeadImg() {
    return mHeadImg;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  @NonNull
  public static LayoutCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any configured binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCommentDialogFragmentBinding>inflateInternal(inflater, R.layout.layout_comment_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<LayoutCommentDialogFragmentBinding>inflateInternal(inflater, R.layout.layout_comment_dialog_fragment, null, false, component);
  }

  public static LayoutCommentDialogFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated; the same default component rule applies as for inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it. The view must come from
    // layout_comment_dialog_fragment, or the binding cannot be built.
    return (LayoutCommentDialogFragmentBinding)bind(component, view, R.layout.layout_comment_dialog_fragment);
  }
}
