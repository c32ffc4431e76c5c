/*
 * Exposes the three text views of the dialog_select_pic layout, the take-photo, select-album and
 * cancel entries, as public final fields. Static factories inflate the layout or wrap an already
 * inflated root, each going through the data binding library, which builds the concrete subclass
 * and passes the views into the protected constructor. Overloads without a component fill in the
 * library default.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding for R.layout.dialog_select_pic: the 3 views with ids.
 */
public abstract class DialogSelectPicBinding extends ViewDataBinding {
  /**
   * Assigned only in the constructor, so the reference stays fixed for the binding's lifetime.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvSelectAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * The subclass supplies the views in the order btnCancel, tvSelectAlbum, tvTakePhoto.
   */
  protected DialogSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      TextView tvSelectAlbum,
      TextView tvTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.tvSelectAlbum = tvSelectAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @NonNull
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; with attachToRoot true the layout is added to root, otherwise root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select_pic, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPicBinding>inflateInternal(inflater, R.layout.dialog_select_pic, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_select_pic, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectPicBinding>inflateInternal(inflater, R.layout.dialog_select_pic, null, false, component);
  }

  public static DialogSelectPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSelectPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the root of a dialog_select_pic layout.
    return (DialogSelectPicBinding)bind(component, view, R.layout.dialog_select_pic);
  }
}
