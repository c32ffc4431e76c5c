/*
 * Declares the typed view holder for the contact screen layout: five views found by id and three
 * variables of the same CopyData type, one each for the QQ, email and WeChat entries. inflate and
 * bind return the concrete subclass. That subclass fills the view fields once in its constructor
 * and implements the three abstract setters, which store values into the @Bindable fields that the
 * getters read back.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.mine.MineContactActivity.CopyData;

/**
 * Binding for R.layout.activity_mine_contact: the 5 views with ids and 3 bindable variables.
 */
public abstract class ActivityMineContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout rlCustomService;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWechat;

  /**
   * All three variables share one type, so which text view each one feeds is decided in the
   * subclass's bind step, not here.
   */
  @Bindable
  protected CopyData mQqValue;

  @Bindable
  protected CopyData mEmailValue;

  @Bindable
  protected CopyData mWeChatValue;

  /**
   * The subclass passes views in this parameter order, which is alphabetical by field name and
   * differs from its own slot numbering.
   */
  protected ActivityMineContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icBack,
      RelativeLayout rlCustomService,
      TextView tvEmail,
      TextView tvQq,
      TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.rlCustomService = rlCustomService;
    this.tvEmail = tvEmail;
    this.tvQq = tvQq;
    this.tvWechat = tvWechat;
  }

  /**
   * The subclass implements each setter; the getters below return the last stored value, or null
   * before any set.
   */
  public abstract void setQqValue(@Nullable CopyData qqValue);

  @Nullable
  public CopyData getQqValue() {
    return mQqValue;
  }

  public abstract void setEmailValue(@Nullable CopyData emailValue);

  @Nullable
  public CopyData getEmailValue() {
    return mEmailValue;
  }

  public abstract void setWeChatValue(@Nullable CopyData weChatValue);

  @Nullable
  public CopyData getWeChatValue() {
    return mWeChatValue;
  }

  @NonNull
  public static ActivityMineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot follows LayoutInflater's meaning
    // of adding the inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_contact, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineContactBinding>inflateInternal(inflater, R.layout.activity_mine_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_mine_contact, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineContactBinding>inflateInternal(inflater, R.layout.activity_mine_contact, null, false, component);
  }

  /**
   * Reuses an existing view hierarchy inflated from activity_mine_contact instead of inflating a
   * new one.
   */
  public static ActivityMineContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMineContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineContactBinding)bind(component, view, R.layout.activity_mine_contact);
  }
}
