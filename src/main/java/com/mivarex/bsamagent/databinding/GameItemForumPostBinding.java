/*
 * Declares the typed binding for the forum post item layout, exposing an icon image view and a
 * title view along with five bindable inputs: a banner model, an analytics entity, a click
 * adapter, an icon url string and a pageConfig Boolean. Subclasses implement the setters, while
 * the getters here only return the stored fields. The static inflate and bind methods tie the
 * binding to a single layout resource.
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

public abstract class GameItemForumPostBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle1;

    /**
     * These fields are protected so the implementing subclass can read them when it binds views
     * and handles clicks.
     */
    @Bindable
    protected BannerModel mBannerItem;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;
    @Bindable
    protected String mIconUrl;
    /**
     * pageConfig is a boxed Boolean, so it can be null as well as true or false, and code that
     * unboxes it must handle null.
     */
    @Bindable
    protected Boolean mPageConfig;

    /**
     * The two views are passed in already mapped from the inflated hierarchy, and this constructor
     * only stores them.
     */
    protected GameItemForumPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, TextView tvTitle1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle1 = tvTitle1;
    }

    /**
     * The setters are abstract, so each concrete binding decides which dirty bit a change sets and
     * whether to observe the value.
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
    public abstract void setIconUrl(@Nullable String iconUrl);
    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }
    public abstract void setPageConfig(@Nullable Boolean pageConfig);
    @Nullable
    public Boolean getPageConfig() {
        return mPageConfig;
    }

    @NonNull
    public static GameItemForumPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemForumPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameItemForumPostBinding>inflateInternal(inflater, R.layout.game_item_forum_post, root, attachToRoot, component);
    }
    @NonNull
    public static GameItemForumPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameItemForumPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<GameItemForumPostBinding>inflateInternal(inflater, R.layout.game_item_forum_post, null, false, component);
    }
    public static GameItemForumPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameItemForumPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from the forum post layout.
        return (GameItemForumPostBinding)bind(component, view, R.layout.game_item_forum_post);
    }
}
