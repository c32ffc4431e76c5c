/*
 * Declares the binding base for the game_item_icon_left layout. It exposes the layout's eight
 * views as final fields and keeps four bindable inputs: a banner model, an analytics entity, a
 * click handler and a style flag. The getters return the stored inputs directly, while the setters
 * are abstract, so a subclass decides how each value reaches the views. The static inflate and
 * bind methods are the entry points. The overloads without a component use DataBindingUtil's
 * default component and pass this layout's resource id to ViewDataBinding.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.BannerModel;

public abstract class GameItemIconLeftBinding extends ViewDataBinding {

    @NonNull
    public final CommonProgressButton button;
    @NonNull
    public final FrameLayout flIconContent;
    @NonNull
    public final AppCompatImageView ivGameIcon;
    @NonNull
    public final TextView tvGameCategory;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameSize;
    @NonNull
    public final TextView tvGameTitle;
    @NonNull
    public final TextView tvTag;

    @Bindable
    protected BannerModel mBannerItem;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;
    @Bindable
    protected Boolean mPageConfig;

    protected GameItemIconLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonProgressButton button, FrameLayout flIconContent, AppCompatImageView ivGameIcon,
        TextView tvGameCategory, TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle,
        TextView tvTag) {
        // _localFieldCount tells ViewDataBinding how many observable inputs the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.flIconContent = flIconContent;
        this.ivGameIcon = ivGameIcon;
        this.tvGameCategory = tvGameCategory;
        this.tvGameDesc = tvGameDesc;
        this.tvGameSize = tvGameSize;
        this.tvGameTitle = tvGameTitle;
        this.tvTag = tvTag;
    }

    /**
     * Abstract, while getBannerItem returns mBannerItem directly, so the getter reflects a new
     * value only if the implementation assigns that field.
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

    public abstract void setPageConfig(@Nullable Boolean pageConfig);

    @Nullable
    public Boolean getPageConfig() {
        return mPageConfig;
    }

    @NonNull
    public static GameItemIconLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemIconLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With a null root, no parent
        // layout parameters are applied.
        return ViewDataBinding.<GameItemIconLeftBinding>inflateInternal(inflater, R.layout.game_item_icon_left, root, attachToRoot, component);
    }
    @NonNull
    public static GameItemIconLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemIconLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching it, so the caller must add the root view
        // to a hierarchy.
        return ViewDataBinding.<GameItemIconLeftBinding>inflateInternal(inflater, R.layout.game_item_icon_left, null, false, component);
    }
    public static GameItemIconLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameItemIconLeftBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that bind returns for game_item_icon_left to this type.
        return (GameItemIconLeftBinding)bind(component, view, R.layout.game_item_icon_left);
    }
}
