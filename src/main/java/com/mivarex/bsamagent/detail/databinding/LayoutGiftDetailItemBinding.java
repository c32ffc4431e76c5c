/*
 * Declares the views and eight bindable variables of the gift detail item layout, plus static
 * helpers to inflate or bind it. Each variable has a getter here that returns its protected field,
 * while the setter that fills the field, and any view update that follows, belongs to a subclass.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated forms, all of which inflate R.layout.layout_gift_detail_item. bind attaches a binding
 * of this type to a view inflated from that layout.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.Gifts;
import com.mivarex.bsamagent.core.view.textview.ExpandableTextView;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.GiftDetailViewModel;

public abstract class LayoutGiftDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGiftCode;

  @NonNull
  public final LinearLayout llGiftDescription;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ExpandableTextView tvGiftContent;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final ExpandableTextView tvTime;

  @Bindable
  protected Gifts mData;

  @Bindable
  protected String mPkgName;

  /**
   * Boxed Integer, so unlike the int fields below it can be null until a value is set.
   */
  @Bindable
  protected Integer mStatus;

  @Bindable
  protected GiftDetailViewModel mModel;

  @Bindable
  protected String mSubFrom;

  /**
   * Boxed Boolean, so null is possible until set.
   */
  @Bindable
  protected Boolean mIsImmersion;

  /**
   * A primitive int, so it reads 0 until a subclass setter stores a value.
   */
  @Bindable
  protected int mFocusColor;

  @Bindable
  protected int mPreBgColor;

  /**
   * The six views are stored in argument order; _localFieldCount tells the base how many
   * observable slots to reserve.
   */
  protected LayoutGiftDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGiftCode, LinearLayout llGiftDescription, TextView tvCode,
      ExpandableTextView tvGiftContent, TextView tvReceive, ExpandableTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGiftCode = llGiftCode;
    this.llGiftDescription = llGiftDescription;
    this.tvCode = tvCode;
    this.tvGiftContent = tvGiftContent;
    this.tvReceive = tvReceive;
    this.tvTime = tvTime;
  }

  /**
   * The subclass setter must store mData and request a rebind for the views to change.
   */
  public abstract void setData(Gifts data);

  public Gifts getData() {
    return mData;
  }

  public abstract void setPkgName(String pkgName);

  public String getPkgName() {
    return mPkgName;
  }

  public abstract void setStatus(Integer status);

  public Integer getStatus() {
    return mStatus;
  }

  public abstract void setModel(GiftDetailViewModel model);

  public GiftDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setSubFrom(String subFrom);

  public String getSubFrom() {
    return mSubFrom;
  }

  public abstract void setIsImmersion(Boolean isImmersion);

  public Boolean getIsImmersion() {
    return mIsImmersion;
  }

  public abstract void setFocusColor(int focusColor);

  public int getFocusColor() {
    return mFocusColor;
  }

  public abstract void setPreBgColor(int preBgColor);

  public int getPreBgColor() {
    return mPreBgColor;
  }

  @NonNull
  public static LayoutGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with a null root or false it is returned
    // detached.
    return ViewDataBinding.<LayoutGiftDetailItemBinding>inflateInternal(inflater, R.layout.layout_gift_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view with no parent layout params applied.
    return ViewDataBinding.<LayoutGiftDetailItemBinding>inflateInternal(inflater, R.layout.layout_gift_detail_item, null, false, component);
  }

  public static LayoutGiftDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_gift_detail_item for the returned binding to match its
    // fields.
    return (LayoutGiftDetailItemBinding)bind(component, view, R.layout.layout_gift_detail_item);
  }
}
