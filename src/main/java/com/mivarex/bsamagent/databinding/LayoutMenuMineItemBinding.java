/*
 * Declares the typed binding for a menu row on the mine screen: an icon, a title and the enclosing
 * RelativeLayout, plus five bindable values. The concrete subclass decides which setters trigger a
 * rebind, and the getters here only return the stored fields. The inflate and bind overloads hand
 * layout_menu_mine_item to the data binding library, and the shorter forms add the default binding
 * component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class LayoutMenuMineItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  /**
   * The subclass passes the layout's root view here.
   */
  public final RelativeLayout rlMenu;

  public final TextView title;

  /**
   * The icon URL and title text are read through the banner this model holds.
   */
  @Bindable
  protected BannerModel mBannerItem;

  @Bindable
  protected OnClickAdapter mOnClick;

  /**
   * The subclass stores this value, the page and content id strings, and the click handler without
   * starting a rebind.
   */
  @Bindable
  protected String mTabName;

  @Bindable
  protected String mValuePage;

  @Bindable
  protected String mContentID;

  /**
   * Receives views already located in the inflated layout.
   */
  protected LayoutMenuMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, RelativeLayout rlMenu, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rlMenu = rlMenu;
    this.title = title;
  }

  public abstract void setBannerItem(BannerModel bannerItem);

  public BannerModel getBannerItem() {
    return mBannerItem;
  }

  public abstract void setOnClick(OnClickAdapter onClick);

  public OnClickAdapter getOnClick() {
    return mOnClick;
  }

  public abstract void setTabName(String tabName);

  public String getTabName() {
    return mTabName;
  }

  public abstract void setValuePage(String valuePage);

  public String getValuePage() {
    return mValuePage;
  }

  public abstract void setContentID(String contentID);

  public String getContentID() {
    return mContentID;
  }

  @NonNull
  public static LayoutMenuMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root; root may be null.
    return ViewDataBinding.<LayoutMenuMineItemBinding>inflateInternal(inflater, R.layout.layout_menu_mine_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutMenuMineItemBinding>inflateInternal(inflater, R.layout.layout_menu_mine_item, null, false, component);
  }

  public static LayoutMenuMineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuMineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (LayoutMenuMineItemBinding)bind(component, view, R.layout.layout_menu_mine_item);
  }
}
