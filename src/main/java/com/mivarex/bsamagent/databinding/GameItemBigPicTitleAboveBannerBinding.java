/*
 * Declares the typed binding for the big-picture banner layout with a title above it, exposing its
 * image and title views and three bindable inputs: a banner model, an analytics entity and a click
 * adapter. The static inflate and bind methods resolve the layout resource and return a concrete
 * subclass that implements the abstract setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemBigPicTitleAboveBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;

    /**
     * These inputs are read by the subclass while binding and when a click happens; the getters
     * return them without copying.
     */
    @Bindable
    protected BannerModel mBannerItem;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;

    /**
     * The local field count tells the base class how many observable slots to reserve for the
     * subclass.
     */
    protected GameItemBigPicTitleAboveBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    /**
     * The setters are abstract, so each one can record its own dirty bit and register observers in
     * the implementing class.
     */
    public abstract void setBannerItem(@Nullable BannerModel bannerItem);
    @Nullable
    public BannerModel getBannerItem() {
        return mBannerItem;
    }
    public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);
    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    public abstract void setOnClick(@Nullable OnClickAdapter onClick);
    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static GameItemBigPicTitleAboveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemBigPicTitleAboveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through unchanged to the base class inflation.
        return ViewDataBinding.<GameItemBigPicTitleAboveBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_title_above_banner, root, attachToRoot, component);
    }
    @NonNull
    public static GameItemBigPicTitleAboveBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemBigPicTitleAboveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<GameItemBigPicTitleAboveBannerBinding>inflateInternal(inflater, R.layout.game_item_big_pic_title_above_banner, null, false, component);
    }
    public static GameItemBigPicTitleAboveBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameItemBigPicTitleAboveBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout resource.
        return (GameItemBigPicTitleAboveBannerBinding)bind(component, view, R.layout.game_item_big_pic_title_above_banner);
    }
}
