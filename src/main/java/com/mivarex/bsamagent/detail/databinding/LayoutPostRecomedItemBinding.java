/*
 * Abstract data-binding base for a recommended-post row. It holds the four views of
 * layout_post_recomed_item and six bindable variables, and leaves every setter to a concrete
 * subclass that turns changes into view updates. Callers get an instance through inflate or bind,
 * then set the feed, the immersion flag, the click adapter and the tracking values on it. Each
 * getter returns whatever the subclass setter last stored.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.ForumPostFeed;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

public abstract class LayoutPostRecomedItemBinding extends ViewDataBinding {
  /**
   * The view references are assigned once in the constructor from the inflated hierarchy and are
   * final, so they keep pointing at the same views for the life of the binding.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView title;

  /**
   * Bindable variables start as null and change only through the abstract setters, so a getter
   * called before its setter returns null.
   */
  @Bindable
  protected String mClickTitle;

  @Bindable
  protected ForumPostFeed mData;

  @Bindable
  protected Boolean mIsImmersion;

  @Bindable
  protected AnalyticsExposureClickEntity mParam;

  @Bindable
  protected ClickAdapter mOnClick;

  @Bindable
  protected String mValuePage;

  /**
   * _localFieldCount tells the base class how many observable variables can be registered for
   * change tracking; the concrete row binding passes 1, for the feed.
   */
  protected LayoutPostRecomedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, View line, RelativeLayout rlMenu, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.line = line;
    this.rlMenu = rlMenu;
    this.title = title;
  }

  public abstract void setClickTitle(@Nullable String clickTitle);

  @Nullable
  public ForumPostFeed getData() {
    return mData;
  }

  public abstract void setData(@Nullable ForumPostFeed data);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public String getValuePage() {
    return mValuePage;
  }

  public abstract void setValuePage(@Nullable String valuePage);

  @Nullable
  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setIsImmersion(@Nullable Boolean isImmersion);

  @Nullable
  public String getClickTitle() {
    return mClickTitle;
  }

  @Nullable
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }

  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the returned view itself.
   */
  @NonNull
  public static LayoutPostRecomedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostRecomedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostRecomedItemBinding>inflateInternal(inflater, R.layout.layout_post_recomed_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostRecomedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view gets no container layout
   * parameters until it is added to one.
   */
  @NonNull
  @Deprecated
  public static LayoutPostRecomedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostRecomedItemBinding>inflateInternal(inflater, R.layout.layout_post_recomed_item, null, false, component);
  }

  @NonNull
  public static LayoutPostRecomedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that is already inflated; the cast assumes that view came from
   * layout_post_recomed_item.
   */
  @Deprecated
  public static LayoutPostRecomedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPostRecomedItemBinding)bind(component, view, R.layout.layout_post_recomed_item);
  }
}
