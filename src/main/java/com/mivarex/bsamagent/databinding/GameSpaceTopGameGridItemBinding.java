/*
 * Base binding for the game grid item layout. It exposes the button, icon container, icon and
 * title views as fields and holds the four bindable variables. Its inflate and bind entry points
 * all resolve to R.layout.game_space_top_game_grid_item. Setters are abstract, so the concrete
 * binding can mark its own dirty bits and schedule a rebind; getters only return the last stored
 * value and cause no rebind.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class GameSpaceTopGameGridItemBinding extends ViewDataBinding {
// views
@NonNull
public final com.mivarex.bsamagent.core.view.CommonProgressButton button;
@NonNull
public final android.widget.FrameLayout flIconContent;
@NonNull
public final android.widget.ImageView ivGameIcon;
@NonNull
public final android.widget.TextView tvGameTitle;
// variables
@Bindable
protected com.mivarex.bsamagent.detail.model.BannerModel mBannerItem;
@Bindable
protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
@Bindable
protected com.mivarex.bsamagent.adapter.OnClickAdapter mOnClick;
@Bindable
protected android.os.IBinder mToken;

    /**
     * The subclass locates the views from its bindings array and passes them in; _localFieldCount
     * is how many observed objects it tracks.
     */
    protected GameSpaceTopGameGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mivarex.bsamagent.core.view.CommonProgressButton button
        , android.widget.FrameLayout flIconContent
        , android.widget.ImageView ivGameIcon
        , android.widget.TextView tvGameTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.flIconContent = flIconContent;
        this.ivGameIcon = ivGameIcon;
        this.tvGameTitle = tvGameTitle;
    }
    /**
     * Setting a variable does not redraw at once; the implementation flags it, and the views
     * change on the next executeBindings.
     */
    public abstract void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem);
    @Nullable
    public com.mivarex.bsamagent.detail.model.BannerModel getBannerItem() {
        return mBannerItem;
    }
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param);
    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick);
    @Nullable
    public com.mivarex.bsamagent.adapter.OnClickAdapter getOnClick() {
        return mOnClick;
    }
    public abstract void setToken(@Nullable android.os.IBinder Token);
    @Nullable
    public android.os.IBinder getToken() {
        return mToken;
    }
    /**
     * Overloads without a component pass DataBindingUtil's default component. With attachToRoot
     * false, the parent only supplies layout params and the view is not added to it.
     */
    @NonNull
    public static GameSpaceTopGameGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameSpaceTopGameGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameSpaceTopGameGridItemBinding>inflateInternal(inflater, R.layout.game_space_top_game_grid_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a container.
     */
    @NonNull
    public static GameSpaceTopGameGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameSpaceTopGameGridItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GameSpaceTopGameGridItemBinding>inflateInternal(inflater, R.layout.game_space_top_game_grid_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static GameSpaceTopGameGridItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameSpaceTopGameGridItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (GameSpaceTopGameGridItemBinding)bind(component, view, R.layout.game_space_top_game_grid_item);
    }
}
