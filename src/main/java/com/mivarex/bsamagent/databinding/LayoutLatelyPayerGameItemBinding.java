/*
 * Declares the typed binding for the recent-player game row: the views it exposes, the two
 * bindable values it holds, and the ways to obtain one. Every inflate and bind overload hands the
 * layout layout_lately_payer_game_item to the data binding library. The concrete subclass
 * implements the setters that store data and onClick and schedule a rebind, and the getters here
 * only return those stored fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.GameLately;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.lihang.ShadowLayout;

public abstract class LayoutLatelyPayerGameItemBinding extends ViewDataBinding {
  public final CommonProgressButton button;

  public final RecyclerView contenRecycler;

  public final ShadowLayout couponShad;

  public final AppCompatImageView ivGameIcon;

  public final View lineTop;

  public final TextView tvDesc;

  public final TextView tvGameTitle;

  public final TextView tvStartTime;

  /**
   * setData in the subclass also observes this object, so its whole-object change notifications
   * refresh the row.
   */
  @Bindable
  protected GameLately mData;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * Receives views already located in the inflated layout; _localFieldCount tells the base class
   * how many observable values to track.
   */
  protected LayoutLatelyPayerGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonProgressButton button, RecyclerView contenRecycler, ShadowLayout couponShad,
      AppCompatImageView ivGameIcon, View lineTop, TextView tvDesc, TextView tvGameTitle,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.contenRecycler = contenRecycler;
    this.couponShad = couponShad;
    this.ivGameIcon = ivGameIcon;
    this.lineTop = lineTop;
    this.tvDesc = tvDesc;
    this.tvGameTitle = tvGameTitle;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Implemented by the subclass, which also marks the row dirty and requests a rebind.
   */
  public abstract void setData(GameLately data);

  public GameLately getData() {
    return mData;
  }

  public abstract void setOnClick(OnClickAdapter onClick);

  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static LayoutLatelyPayerGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLatelyPayerGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; root may be null.
    return ViewDataBinding.<LayoutLatelyPayerGameItemBinding>inflateInternal(inflater, R.layout.layout_lately_payer_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLatelyPayerGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLatelyPayerGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row's root gets no layout params from
    // a parent.
    return ViewDataBinding.<LayoutLatelyPayerGameItemBinding>inflateInternal(inflater, R.layout.layout_lately_payer_game_item, null, false, component);
  }

  public static LayoutLatelyPayerGameItemBinding bind(@NonNull View view) {
    // Supplies the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLatelyPayerGameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (LayoutLatelyPayerGameItemBinding)bind(component, view, R.layout.layout_lately_payer_game_item);
  }
}
