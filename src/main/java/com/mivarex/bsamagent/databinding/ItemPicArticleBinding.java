/*
 * Declares the views of the item_pic_article layout and the five bindable variables it shows: a
 * banner item, an analytics entity, a click adapter, an image URL and a page-config flag.
 * Subclasses implement the setters. ItemPicArticleBindingImpl stores each value, marks it dirty
 * and requests a rebind. Getters return the stored fields directly. The static inflate and bind
 * methods are the entry points: each returns the binding created for R.layout.item_pic_article,
 * using either a supplied component or the default one from DataBindingUtil.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPicArticleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPic;
  @NonNull
  public final RoundedImageView ivCover;
  @NonNull
  public final ImageView ivPlayer;
  @NonNull
  public final ImageView ivUserAvatar;
  @NonNull
  public final LinearLayout llUserContent;
  @NonNull
  public final TextView ltvPostTitle;
  @NonNull
  public final FrameLayout playerContainer;
  @NonNull
  public final ShadowLayout slRoot;
  @NonNull
  public final TextView tvLike;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvWrite;
  @Bindable
  protected BannerModel mBannerItem;
  @Bindable
  protected AnalyticsExposureClickEntity mParam;
  /**
   * In ItemPicArticleBindingImpl this adapter is read only when a click happens, so replacing it
   * needs no rebind of the views.
   */
  @Bindable
  protected OnClickAdapter mOnClick;
  @Bindable
  protected String mImgUrl;
  /**
   * In ItemPicArticleBindingImpl, true selects the immersive colors and icons. Both false and null
   * select the light ones, because null is unboxed as false.
   */
  @Bindable
  protected Boolean mPageConfig;

  /**
   * The subclass casts each view from its mapped bindings array before calling this.
   * _localFieldCount is the number of observed-object slots; ItemPicArticleBindingImpl passes 2.
   */
  protected ItemPicArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPic, RoundedImageView ivCover, ImageView ivPlayer, ImageView ivUserAvatar,
      LinearLayout llUserContent, TextView ltvPostTitle, FrameLayout playerContainer,
      ShadowLayout slRoot, TextView tvLike, TextView tvName, TextView tvWrite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPic = cvPic;
    this.ivCover = ivCover;
    this.ivPlayer = ivPlayer;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserContent = llUserContent;
    this.ltvPostTitle = ltvPostTitle;
    this.playerContainer = playerContainer;
    this.slRoot = slRoot;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvWrite = tvWrite;
  }


  /**
   * Implementations set the value and request a rebind. Nothing in this class redraws the views by
   * itself.
   */
  public abstract void setBannerItem(@Nullable BannerModel bannerItem);
  public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);
  public abstract void setOnClick(@Nullable OnClickAdapter onClick);
  public abstract void setImgUrl(@Nullable String imgUrl);
  public abstract void setPageConfig(@Nullable Boolean pageConfig);
  /**
   * Returns the last value given to setBannerItem, or null if it was never set.
   */
  public BannerModel getBannerItem() {
    return mBannerItem;
  }
  public AnalyticsExposureClickEntity getParam() {
    return mParam;
  }
  public OnClickAdapter getOnClick() {
    return mOnClick;
  }
  public String getImgUrl() {
    return mImgUrl;
  }
  public Boolean getPageConfig() {
    return mPageConfig;
  }
  /**
   * attachToRoot follows LayoutInflater rules: when true, the inflated layout is added to root.
   * The result is cast to this type because the layout id is fixed.
   */
  @NonNull
  @Deprecated
  public static ItemPicArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPicArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pic_article, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPicArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached, and LayoutInflater cannot resolve its
    // root layout params against a parent.
    return (ItemPicArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pic_article, null, false, component);
  }


  @Deprecated
  public static ItemPicArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (ItemPicArticleBinding)bind(component, view, R.layout.item_pic_article);
  }
  @NonNull
  public static ItemPicArticleBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPicArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument inflate, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPicArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
