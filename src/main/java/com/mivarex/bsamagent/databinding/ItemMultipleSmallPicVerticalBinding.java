/*
 * Declares the binding type for the vertical small-picture layout,
 * R.layout.item_multiple_small_pic_vertical. It has public fields for the rounded image and the
 * name and description texts, and protected bindable variables for the banner item, param, click
 * adapter and page-config flag. Its abstract setters are supplied by a concrete binding. Static
 * inflate and bind methods build or attach an instance from that layout.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ItemMultipleSmallPicVerticalBinding extends ViewDataBinding {

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivMultipleSmallPic;
    @NonNull
    public final android.widget.TextView tvGameDesc;
    @NonNull
    public final android.widget.TextView tvGameName;
    /**
     * Written only through the abstract setters; each getter returns the stored value, which is
     * null until it is set.
     */
    @Bindable
    protected com.mivarex.bsamagent.detail.model.BannerModel mBannerItem;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.adapter.OnClickAdapter mOnClick;
    /**
     * A boxed Boolean, so null is a possible value that the concrete binding must handle.
     */
    @Bindable
    protected java.lang.Boolean mPageConfig;

    /**
     * The views arrive already cast from the layout mapping; _localFieldCount gives how many
     * observable slots the subclass may register.
     */
    protected ItemMultipleSmallPicVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivMultipleSmallPic, android.widget.TextView tvGameDesc, android.widget.TextView tvGameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMultipleSmallPic = ivMultipleSmallPic;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
    }
    public abstract void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel itemMaterialScore);
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param);
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter onClick);
    public abstract void setPageConfig(@Nullable java.lang.Boolean pageConfig);
    @Nullable
    public com.mivarex.bsamagent.detail.model.BannerModel getBannerItem() {
        return mBannerItem;
    }
    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    @Nullable
    public com.mivarex.bsamagent.adapter.OnClickAdapter getOnClick() {
        return mOnClick;
    }
    @Nullable
    public java.lang.Boolean getPageConfig() {
        return mPageConfig;
    }

    @NonNull
    public static ItemMultipleSmallPicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument fill in the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultipleSmallPicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated variants take the component as a plain Object and inflate the vertical
        // layout through inflateInternal.
        return ViewDataBinding.<ItemMultipleSmallPicVerticalBinding>inflateInternal(inflater, R.layout.item_multiple_small_pic_vertical, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMultipleSmallPicVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultipleSmallPicVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root comes back detached and the caller must
        // attach it.
        return ViewDataBinding.<ItemMultipleSmallPicVerticalBinding>inflateInternal(inflater, R.layout.item_multiple_small_pic_vertical, null, false, component);
    }
    public static ItemMultipleSmallPicVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultipleSmallPicVerticalBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the vertical layout and casts the result to this
        // type.
        return (ItemMultipleSmallPicVerticalBinding)bind(component, view, R.layout.item_multiple_small_pic_vertical);
    }
}
