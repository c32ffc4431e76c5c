/*
 * Declares the view references and bindable variables for the all-forum content item layout, plus
 * static entry points that inflate that layout or bind an existing view. The bindable fields hold
 * the forum entry, the click handler, a page label, a follow view model and a sub-item name and
 * icon. The abstract setters are implemented by a subclass that pushes the values into the six
 * views, and each getter returns the last value set.
 */
package com.mivarex.bsamagent.databinding;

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

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.AllForumBend;
import com.mivarex.bsamagent.viewmodels.HotCircleModel;

public abstract class LayoutItemAllForumContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final AppCompatImageView tvRound;

  /**
   * The implementing class observes only this variable for change notifications. The other
   * variables are plain values that are redrawn only when their setter runs.
   */
  @Bindable
  protected AllForumBend mData;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected String mValuePage;

  @Bindable
  protected HotCircleModel mModel;

  @Bindable
  protected String mSubName;

  @Bindable
  protected String mSubIcon;

  /**
   * _localFieldCount is the number of observed slots the subclass uses. The view arguments come
   * from the bindings array that the subclass mapped.
   */
  protected LayoutItemAllForumContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIndex, TextView tvComment, TextView tvFollow,
      TextView tvName, TextView tvPost, AppCompatImageView tvRound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndex = ivIndex;
    this.tvComment = tvComment;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvRound = tvRound;
  }

  public abstract void setData(@Nullable AllForumBend data);

  @Nullable
  public AllForumBend getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setValuePage(@Nullable String valuePage);

  @Nullable
  public String getValuePage() {
    return mValuePage;
  }

  public abstract void setModel(@Nullable HotCircleModel model);

  @Nullable
  public HotCircleModel getModel() {
    return mModel;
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
  public static LayoutItemAllForumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; the four-argument overload that takes an
    // explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAllForumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_item_all_forum_content and returns the binding created for
    // it. When attachToRoot is false, the parent is used only to resolve the root's layout
    // parameters.
    return ViewDataBinding.<LayoutItemAllForumContentBinding>inflateInternal(inflater, R.layout.layout_item_all_forum_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAllForumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAllForumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return ViewDataBinding.<LayoutItemAllForumContentBinding>inflateInternal(inflater, R.layout.layout_item_all_forum_content, null, false, component);
  }

  public static LayoutItemAllForumContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAllForumContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_item_all_forum_content.
    return (LayoutItemAllForumContentBinding)bind(component, view, R.layout.layout_item_all_forum_content);
  }
}
