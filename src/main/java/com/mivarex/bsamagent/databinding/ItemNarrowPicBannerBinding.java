/*
 * Declares the binding for the item_narrow_pic_banner layout. It holds a BannerModel, an analytics
 * entity and an OnClickAdapter, which a subclass turns into view updates through the abstract
 * setters. The static inflate and bind methods all end in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class ItemNarrowPicBannerBinding extends ViewDataBinding {

    /**
     * These fields are protected so the subclass can read them both when updating views and when a
     * tap happens.
     */
    @Bindable
    protected BannerModel mBannerItem;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;

    /**
     * _localFieldCount is how many observable values the subclass registers for change notices.
     */
    protected ItemNarrowPicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setBannerItem(@Nullable BannerModel bannerItem);

    public BannerModel getBannerItem() {
        return mBannerItem;
    }

    public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    public abstract void setOnClick(@Nullable OnClickAdapter onClick);

    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ItemNarrowPicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNarrowPicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, and root only supplies
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemNarrowPicBannerBinding>inflateInternal(inflater, R.layout.item_narrow_pic_banner, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNarrowPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNarrowPicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without layout parameters from a
        // parent.
        return androidx.databinding.ViewDataBinding.<ItemNarrowPicBannerBinding>inflateInternal(inflater, R.layout.item_narrow_pic_banner, null, false, component);
    }
    public static ItemNarrowPicBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNarrowPicBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_narrow_pic_banner.
        return (ItemNarrowPicBannerBinding)bind(component, view, R.layout.item_narrow_pic_banner);
    }
}
