/*
 * Declares the handles for the profile editing layout. These are a toolbar with back, title and
 * action views, display rows for avatar, nickname and sign, and edit rows with EditText fields and
 * count labels. Three bindable strings, avatar, nickName and description, feed the avatar image
 * and the two display labels. Their setters are implemented in ActivityProifleModifyBindingImpl,
 * and the getters here return the last stored value. Callers get an instance through inflate or
 * bind and work with every other view field directly, because only those three strings are bound.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ActivityProifleModifyBinding extends ViewDataBinding {
  /**
   * The text of the edit fields is not bound, so reading or writing their content is left to the
   * caller.
   */
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llMainPanel;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llNicknameEdit;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSignEdit;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvNickName;

  /**
   * Nothing in this binding sets the text of the count labels.
   */
  @NonNull
  public final TextView tvNicknameCount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * All three strings start null. The subclass passes avatar to the image loader and the other two
   * to TextViews, each only when its own dirty bit or a full refresh is pending.
   */
  @Bindable
  protected String mAvatar;

  @Bindable
  protected String mNickName;

  /**
   * description is the value shown in tvSign.
   */
  @Bindable
  protected String mDescription;

  /**
   * Each view parameter is stored into the final field of the same name; the subclass chooses
   * which bindings slot feeds each one, so a wrong order would put the wrong view into a field or
   * fail its cast.
   */
  protected ActivityProifleModifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNickname, EditText etSign,
      ImageView imageBack, LinearLayout llAvatar, LinearLayout llMainPanel,
      LinearLayout llNickName, LinearLayout llNicknameEdit, LinearLayout llSign,
      LinearLayout llSignEdit, ConstraintLayout toolbar, TextView tvAction, TextView tvNickName,
      TextView tvNicknameCount, TextView tvSign, TextView tvSignCount, TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.etSign = etSign;
    this.imageBack = imageBack;
    this.llAvatar = llAvatar;
    this.llMainPanel = llMainPanel;
    this.llNickName = llNickName;
    this.llNicknameEdit = llNicknameEdit;
    this.llSign = llSign;
    this.llSignEdit = llSignEdit;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvNickName = tvNickName;
    this.tvNicknameCount = tvNicknameCount;
    this.tvSign = tvSign;
    this.tvSignCount = tvSignCount;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind instead of touching
   * the view immediately.
   */
  public abstract void setAvatar(@Nullable String avatar);

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  public abstract void setNickName(@Nullable String nickName);

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static ActivityProifleModifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProifleModifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation; with false, parent
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityProifleModifyBinding>inflateInternal(inflater, R.layout.activity_proifle_modify, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityProifleModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProifleModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityProifleModifyBinding>inflateInternal(inflater, R.layout.activity_proifle_modify, null, false, component);
  }

  public static ActivityProifleModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProifleModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from the activity_proifle_modify layout.
    return (ActivityProifleModifyBinding)bind(component, view, R.layout.activity_proifle_modify);
  }
}
