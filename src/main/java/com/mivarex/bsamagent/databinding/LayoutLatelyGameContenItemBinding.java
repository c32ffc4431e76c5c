/*
 * Declares the typed binding for layout_lately_game_conten_item. It exposes four views (content
 * text, icon, a plain View named line and title text) and holds three bindable variables: a
 * GameContenData, an OnClickAdapter and a subFrom string. The views are passed in by a subclass
 * constructor and only stored here. The static factories inflate the layout or bind an existing
 * view, and each non-deprecated overload forwards DataBindingUtil's default component to its
 * deprecated twin.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class LayoutLatelyGameContenItemBinding extends ViewDataBinding {
  /**
   * Public final views are set once in the constructor, so callers use them directly.
   */
  @NonNull
  public final android.widget.TextView content;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.view.View line;
  @NonNull
  public final android.widget.TextView title;
  // variables
  @Bindable
  protected com.mivarex.bsamagent.core.data.GameContenData mData;
  @Bindable
  protected com.mivarex.bsamagent.adapter.OnClickAdapter mOnClick;
  @Bindable
  protected String mSubFrom;

  /**
   * The view arguments are stored in the order given; _localFieldCount reserves the observable
   * slots.
   */
  protected LayoutLatelyGameContenItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView content, android.widget.ImageView icon,
      android.view.View line, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.line = line;
    this.title = title;
  }

  /**
   * Implementations store the content data and schedule a rebind.
   */
  public abstract void setData(@Nullable com.mivarex.bsamagent.core.data.GameContenData Data);

  @Nullable
  public com.mivarex.bsamagent.core.data.GameContenData getData() {
    return mData;
  }

  /**
   * Implementations store the click adapter for this item.
   */
  public abstract void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick);

  @Nullable
  public com.mivarex.bsamagent.adapter.OnClickAdapter getOnClick() {
    return mOnClick;
  }

  /**
   * Implementations store the subFrom string.
   */
  public abstract void setSubFrom(@Nullable String SubFrom);

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  @NonNull
  public static LayoutLatelyGameContenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_lately_game_conten_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutLatelyGameContenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding; attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<LayoutLatelyGameContenItemBinding>inflateInternal(inflater, R.layout.layout_lately_game_conten_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLatelyGameContenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_lately_game_conten_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutLatelyGameContenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<LayoutLatelyGameContenItemBinding>inflateInternal(inflater, R.layout.layout_lately_game_conten_item, null, false, component);
  }

  @NonNull
  public static LayoutLatelyGameContenItemBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static LayoutLatelyGameContenItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_lately_game_conten_item.
    return (LayoutLatelyGameContenItemBinding)bind(component, view, R.layout.layout_lately_game_conten_item);
  }
}
