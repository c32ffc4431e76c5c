/*
 * Exposes the eight views of layout_usable_gift_item_view together with two bindable inputs, a
 * Gifts item and an OnClickAdapter. Callers obtain it through inflate or bind, which pass the
 * layout resource to the data binding library and return a concrete subclass. The setters are
 * abstract, so that subclass decides how a new value is stored and which views it redraws; the
 * getters here just return the protected fields it writes, which are null until set.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Gifts;

public abstract class LayoutUsableGiftItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvGiftCode;

  @NonNull
  public final TextView tvGiftContent;

  @NonNull
  public final TextView tvGiftDeadline;

  @NonNull
  public final TextView tvGiftInstruction;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftQuery;

  @Bindable
  protected Gifts mUsableGiftItem;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Stores the views the subclass located; being final, these fields stay fixed for the life of
   * the binding.
   */
  protected LayoutUsableGiftItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpen, LinearLayout llView, TextView tvGiftCode,
      TextView tvGiftContent, TextView tvGiftDeadline, TextView tvGiftInstruction, TextView tvGiftName,
      TextView tvGiftQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpen = ivOpen;
    this.llView = llView;
    this.tvGiftCode = tvGiftCode;
    this.tvGiftContent = tvGiftContent;
    this.tvGiftDeadline = tvGiftDeadline;
    this.tvGiftInstruction = tvGiftInstruction;
    this.tvGiftName = tvGiftName;
    this.tvGiftQuery = tvGiftQuery;
  }

  public abstract void setUsableGiftItem(@Nullable Gifts usableGiftItem);

  @Nullable
  public Gifts getUsableGiftItem() {
    return mUsableGiftItem;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static LayoutUsableGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsableGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: the row is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutUsableGiftItemViewBinding>inflateInternal(inflater, R.layout.layout_usable_gift_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUsableGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsableGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and leaves the root detached for the caller to add.
    return ViewDataBinding.<LayoutUsableGiftItemViewBinding>inflateInternal(inflater, R.layout.layout_usable_gift_item_view, null, false, component);
  }

  public static LayoutUsableGiftItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUsableGiftItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the already inflated root of this layout.
    return (LayoutUsableGiftItemViewBinding)bind(component, view, R.layout.layout_usable_gift_item_view);
  }
}
