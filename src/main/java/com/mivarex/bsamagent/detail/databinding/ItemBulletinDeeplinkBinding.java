/*
 * Declares the binding for the deep-link row: one TextView used as a button, plus four bindable
 * inputs, which are the BulletinDeepLink, a ClickAdapter, a subFrom string and an actId. inflate
 * inflates item_bulletin_deeplink, and bind wraps an existing view from that layout. Each overload
 * without a component forwards to the deprecated one with the default binding component. The
 * implementing class shows the link's title on the button and, on a click, passes the view and the
 * other three inputs to the ClickAdapter.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.BulletinDeepLink;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

public abstract class ItemBulletinDeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeepLink;

  /**
   * Source of the button text; also passed to the click handler.
   */
  @Bindable
  protected BulletinDeepLink mData;

  /**
   * Receives button clicks; while it is null a click does nothing.
   */
  @Bindable
  protected ClickAdapter mClick;

  /**
   * Not shown in any view; only handed to the click handler with each click.
   */
  @Bindable
  protected String mSubFrom;

  /**
   * Boxed so it can be null; like mSubFrom it is only passed along on a click.
   */
  @Bindable
  protected Integer mActId;

  protected ItemBulletinDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeepLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeepLink = btnDeepLink;
  }

  /**
   * Setters are abstract so the implementing class can flag each input dirty and request a rebind.
   */
  public abstract void setData(@Nullable BulletinDeepLink data);

  public abstract void setClick(@Nullable ClickAdapter click);

  public abstract void setSubFrom(@Nullable String subFrom);

  public abstract void setActId(@Nullable Integer actId);

  @Nullable
  public BulletinDeepLink getData() {
    return mData;
  }

  @Nullable
  public ClickAdapter getClick() {
    return mClick;
  }

  @Nullable
  public String getSubFrom() {
    return mSubFrom;
  }

  @Nullable
  public Integer getActId() {
    return mActId;
  }

  @NonNull
  public static ItemBulletinDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; a null root means no parent layout params,
    // as with LayoutInflater.
    return ViewDataBinding.<ItemBulletinDeeplinkBinding>inflateInternal(inflater, R.layout.item_bulletin_deeplink, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBulletinDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletinDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches the row, so the caller must add the root view itself.
    return ViewDataBinding.<ItemBulletinDeeplinkBinding>inflateInternal(inflater, R.layout.item_bulletin_deeplink, null, false, component);
  }

  public static ItemBulletinDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBulletinDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_bulletin_deeplink.
    return (ItemBulletinDeeplinkBinding)bind(component, view, R.layout.item_bulletin_deeplink);
  }
}
