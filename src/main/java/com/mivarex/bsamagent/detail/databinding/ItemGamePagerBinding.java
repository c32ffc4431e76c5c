/*
 * Declares the typed binding for a game pager page. It holds one image view, ivPage, and bindable
 * variables for a single image string, a list of image strings and a click adapter. Each inflate
 * and bind overload reaches the library's inflateInternal or bind with R.layout.item_game_pager,
 * and fills in the default binding component when the caller gives none. The implementation class
 * supplies the setters.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;

import java.util.ArrayList;

public abstract class ItemGamePagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPage;

  /**
   * The image that is loaded into ivPage.
   */
  @Bindable
  protected String mImage;

  /**
   * Image list that is handed to the click adapter on a tap, together with the current image; it
   * drives no view.
   */
  @Bindable
  protected ArrayList<String> mImages;

  /**
   * Adapter that receives the tap; it is read only inside the tap callback.
   */
  @Bindable
  protected ClickAdapter mOnClick;

  /**
   * The implementation passes 0 local fields, so none of these variables is observed for changes
   * inside it.
   */
  protected ItemGamePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPage = ivPage;
  }

  public abstract void setImage(@Nullable String image);

  @Nullable
  public String getImage() {
    return mImage;
  }

  public abstract void setImages(@Nullable ArrayList<String> images);

  @Nullable
  public ArrayList<String> getImages() {
    return mImages;
  }

  public abstract void setOnClick(@Nullable ClickAdapter onClick);

  @Nullable
  public ClickAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemGamePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGamePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_game_pager under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemGamePagerBinding>inflateInternal(inflater, R.layout.item_game_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGamePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGamePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<ItemGamePagerBinding>inflateInternal(inflater, R.layout.item_game_pager, null, false, component);
  }

  @NonNull
  public static ItemGamePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGamePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_game_pager.
    return (ItemGamePagerBinding)bind(component, view, R.layout.item_game_pager);
  }
}
