/*
 * Abstract data-binding view holder for layout_gift_mine: it keeps the gift name, time, game icon
 * and copy text views, and three bindable variables: the gift record, a click handler and a page
 * URL. The concrete subclass implements each setter and decides how a change reaches the views.
 * The static inflate and bind methods create or attach an instance for this layout.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.MineGiftList;

public abstract class LayoutGiftMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftTime;

  @NonNull
  public final AppCompatImageView ivGameIcon;

  @NonNull
  public final TextView tvCopyd;

  /**
   * The three bindable fields are written only by the subclass setters; each getter returns the
   * stored value, which is null until set.
   */
  @Bindable
  protected MineGiftList mMineGift;

  @Bindable
  protected OnClickAdapter mOnClick;

  @Bindable
  protected String mPageUrl;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
   * passes 1, for the gift record.
   */
  protected LayoutGiftMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView giftName, TextView giftTime, AppCompatImageView ivGameIcon, TextView tvCopyd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftName = giftName;
    this.giftTime = giftTime;
    this.ivGameIcon = ivGameIcon;
    this.tvCopyd = tvCopyd;
  }

  public abstract void setMineGift(@Nullable MineGiftList mineGift);

  @Nullable
  public MineGiftList getMineGift() {
    return mMineGift;
  }

  public abstract void setOnClick(@Nullable OnClickAdapter onClick);

  @Nullable
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setPageUrl(@Nullable String pageUrl);

  @Nullable
  public String getPageUrl() {
    return mPageUrl;
  }

  @NonNull
  public static LayoutGiftMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_gift_mine and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<LayoutGiftMineBinding>inflateInternal(inflater, R.layout.layout_gift_mine, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGiftMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiftMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the view comes back detached and ready for a caller to
    // add.
    return ViewDataBinding.<LayoutGiftMineBinding>inflateInternal(inflater, R.layout.layout_gift_mine, null, false, component);
  }

  public static LayoutGiftMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiftMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from layout_gift_mine.
    return (LayoutGiftMineBinding)bind(component, view, R.layout.layout_gift_mine);
  }
}
