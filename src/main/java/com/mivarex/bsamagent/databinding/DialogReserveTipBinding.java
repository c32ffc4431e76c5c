/*
 * Exposes the three identified views of the dialog_reserve_tip layout, two text buttons and a
 * close image, as public final fields, with static factories that inflate the layout or wrap an
 * existing root. Each factory goes through the data binding library, which creates the concrete
 * subclass and passes the found views to the protected constructor. The forms without a component
 * use the library's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.dialog_reserve_tip: the 3 views with ids.
 */
public abstract class DialogReserveTipBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass looked up, and never reassigned
   * afterwards.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the concrete subclass calls this, supplying the views in the order btnContinue, btnExit,
   * ivClose.
   */
  protected DialogReserveTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnContinue,
      TextView btnExit,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnExit = btnExit;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogReserveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated layout is added to
    // root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_reserve_tip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogReserveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReserveTipBinding>inflateInternal(inflater, R.layout.dialog_reserve_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReserveTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is left detached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_reserve_tip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogReserveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReserveTipBinding>inflateInternal(inflater, R.layout.dialog_reserve_tip, null, false, component);
  }

  public static DialogReserveTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogReserveTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means the view must be the root of a dialog_reserve_tip layout.
    return (DialogReserveTipBinding)bind(component, view, R.layout.dialog_reserve_tip);
  }
}
