/*
 * Declares the three view fields and the bindable data variable for the comment edit dialog
 * layout. Static factories inflate or bind R.layout.layout_comment_edt_dialog_fragment and return
 * this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). getData only reads mData, which subclasses set through
 * setData.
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
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor;
import com.mivarex.bsamagent.detail.R;

public abstract class LayoutCommentEdtDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCommentMenu;

  @NonNull
  public final HyperTextEditor hyperContent;

  @NonNull
  public final TextView sendReply;

  /**
   * Read by getData; whether setting it refreshes views is decided by the subclass setData.
   */
  @Bindable
  protected PostFloorMultipleData mData;

  /**
   * _localFieldCount goes to ViewDataBinding; the three views are stored once and never replaced.
   */
  protected LayoutCommentEdtDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCommentMenu, HyperTextEditor hyperContent,
      TextView sendReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentMenu = flCommentMenu;
    this.hyperContent = hyperContent;
    this.sendReply = sendReply;
  }

  public abstract void setData(@Nullable PostFloorMultipleData data);

  @Nullable
  public PostFloorMultipleData getData() {
    return mData;
  }

  @NonNull
  public static LayoutCommentEdtDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentEdtDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentEdtDialogFragmentBinding>inflateInternal(inflater, R.layout.layout_comment_edt_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentEdtDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentEdtDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentEdtDialogFragmentBinding>inflateInternal(inflater, R.layout.layout_comment_edt_dialog_fragment, null, false, component);
  }

  public static LayoutCommentEdtDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentEdtDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_comment_edt_dialog_fragment for the cast to this type to
    // work.
    return (LayoutCommentEdtDialogFragmentBinding)bind(component, view, R.layout.layout_comment_edt_dialog_fragment);
  }
}
