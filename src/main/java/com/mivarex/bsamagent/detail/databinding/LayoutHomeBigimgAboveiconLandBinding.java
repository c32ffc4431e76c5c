/*
 * Declares the binding type for layout layout_home_bigimg_aboveicon_land. It exposes six views
 * from that layout and three bindable variables: a click adapter, a promotion model and an
 * analytics entity. The getters return the stored fields, while the setters are abstract and left
 * to a concrete binding class. The static inflate and bind methods build an instance, or attach
 * one to an existing view, through ViewDataBinding using this layout's resource id.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public abstract class LayoutHomeBigimgAboveiconLandBinding extends ViewDataBinding {

    public final CommonProgressButton button;

    public final ImageView ivBig;

    public final AppCompatImageView ivIcon;

    public final TextView tvGame;

    public final TextView tvTag;

    public final TextView tvTitle;

    /**
     * Bindable fields hold the current variable values; subclasses write them, and the getters
     * return them as stored, null included.
     */
    @Bindable
    protected ClickAdapter mClick;

    @Bindable
    protected PromotionModel mPromotionModel;

    @Bindable
    protected AnalyticsExposureClickEntity mParam;

    /**
     * Receives the views already located in the layout, plus the count of objects the subclass
     * observes.
     */
    protected LayoutHomeBigimgAboveiconLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonProgressButton button, ImageView ivBig, AppCompatImageView ivIcon, TextView tvGame, TextView tvTag,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivBig = ivBig;
        this.ivIcon = ivIcon;
        this.tvGame = tvGame;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    public abstract void setClick(@Nullable ClickAdapter click);

    @Nullable
    public ClickAdapter getClick() {
        return mClick;
    }

    public abstract void setPromotionModel(@Nullable PromotionModel promotionModel);

    @Nullable
    public PromotionModel getPromotionModel() {
        return mPromotionModel;
    }

    public abstract void setParam(@Nullable AnalyticsExposureClickEntity param);

    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static LayoutHomeBigimgAboveiconLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeBigimgAboveiconLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // the binding tied to the new view tree.
        return ViewDataBinding.<LayoutHomeBigimgAboveiconLandBinding>inflateInternal(
                inflater, R.layout.layout_home_bigimg_aboveicon_land, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeBigimgAboveiconLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeBigimgAboveiconLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<LayoutHomeBigimgAboveiconLandBinding>inflateInternal(
                inflater, R.layout.layout_home_bigimg_aboveicon_land, null, false, component);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    public static LayoutHomeBigimgAboveiconLandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeBigimgAboveiconLandBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (LayoutHomeBigimgAboveiconLandBinding)bind(component, view, R.layout.layout_home_bigimg_aboveicon_land);
    }
}
