/*
 * Binds the post_item_video layout to a post banner. It holds the cover image, play icon, title,
 * player container and duration views, plus five bindable variables that a subclass turns into
 * view state. The static inflate and bind factories resolve R.layout.post_item_video through
 * ViewDataBinding, so callers get a concrete binding without naming the subclass. The getters
 * return the protected fields directly. The setters are abstract, so each implementation decides
 * which dirty bits a change sets and whether it schedules a rebind.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class PostItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivPlayer;
    @NonNull
    public final TextView ltvPostTitle;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final TextView tvVideoTotalTime;
    /**
     * The subclass reads the title and video length from this model's banner and that banner's
     * post info.
     */
    @Bindable
    protected BannerModel mBannerItem;
    /**
     * This is a nullable Boolean. PostItemVideoBindingImpl unboxes it with safeUnbox, so null acts
     * as false and selects the white card with a dark title.
     */
    @Bindable
    protected Boolean mPageConfig;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;
    @Bindable
    protected String mImgUrl;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * PostItemVideoBindingImpl passes 2, one for the banner item and one for its post info.
     */
    protected PostItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCover, ImageView ivPlayer, TextView ltvPostTitle, FrameLayout playerContainer,
        TextView tvVideoTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivPlayer = ivPlayer;
        this.ltvPostTitle = ltvPostTitle;
        this.playerContainer = playerContainer;
        this.tvVideoTotalTime = tvVideoTotalTime;
    }

    public abstract void setBannerItem(@Nullable BannerModel bannerItem);

    @Nullable
    public BannerModel getBannerItem() {
        return mBannerItem;
    }

    public abstract void setPageConfig(@Nullable Boolean pageConfig);

    @Nullable
    public Boolean getPageConfig() {
        return mPageConfig;
    }

    public abstract void setParam(
            @Nullable
            com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param);

    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    public abstract void setOnClick(@Nullable OnClickAdapter onClick);

    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    public abstract void setImgUrl(@Nullable String imgUrl);

    @Nullable
    public String getImgUrl() {
        return mImgUrl;
    }

    @NonNull
    public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // returned unattached, following LayoutInflater rules.
        return ViewDataBinding.<PostItemVideoBinding>inflateInternal(inflater, R.layout.post_item_video, root, attachToRoot, component);
    }

    @NonNull
    public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostItemVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and no attachment, the inflated view has no parent and no layout params
        // from a container.
        return ViewDataBinding.<PostItemVideoBinding>inflateInternal(inflater, R.layout.post_item_video, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static PostItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from post_item_video.
        return (PostItemVideoBinding)bind(component, view, R.layout.post_item_video);
    }
}
