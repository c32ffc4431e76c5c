/*
 * Declares the typed binding for the search-result row of layout_item_search_result_list. It
 * exposes five views (app icon, install button, game name, description and tag) and holds four
 * bindable variables: the game model, an analytics exposure/click entity, a click adapter and a
 * fixed name. The subclass constructor passes the views in and this class only stores them. The
 * static factories inflate the layout or bind an existing view, with each non-deprecated overload
 * forwarding DataBindingUtil's default component to its deprecated twin.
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

public abstract class LayoutItemSearchResultListBinding extends ViewDataBinding {
    /**
     * Public final views are assigned once in the constructor, so callers reach them directly
     * without looking them up.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final com.mivarex.bsamagent.core.view.CommonProgressButton btnInstall;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final android.widget.TextView tvGameDesc;
    @NonNull
    public final android.widget.TextView tvTag;
    // variables
    @Bindable
    protected com.mivarex.bsamagent.search.GameModel mModel;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.adapter.OnClickAdapter mOnClick;
    @Bindable
    protected String mFixedName;

    /**
     * _localFieldCount sets the number of observable slots, and the view arguments come from the
     * subclass in the order listed.
     */
    protected LayoutItemSearchResultListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatImageView appIcon,
        com.mivarex.bsamagent.core.view.CommonProgressButton btnInstall,
        android.widget.TextView gameName, android.widget.TextView tvGameDesc,
        android.widget.TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.btnInstall = btnInstall;
        this.gameName = gameName;
        this.tvGameDesc = tvGameDesc;
        this.tvTag = tvTag;
    }

    /**
     * Implementations store the model and schedule a rebind of the views that depend on it.
     */
    public abstract void setModel(@Nullable com.mivarex.bsamagent.search.GameModel Model);

    @Nullable
    public com.mivarex.bsamagent.search.GameModel getModel() {
        return mModel;
    }

    /**
     * Implementations store the analytics entity that click handling later receives.
     */
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param);

    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    /**
     * Implementations store the adapter that receives click callbacks.
     */
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick);

    @Nullable
    public com.mivarex.bsamagent.adapter.OnClickAdapter getOnClick() {
        return mOnClick;
    }

    /**
     * Implementations store the name that is forwarded on item clicks.
     */
    public abstract void setFixedName(@Nullable String FixedName);

    @Nullable
    public String getFixedName() {
        return mFixedName;
    }

    @NonNull
    public static LayoutItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_search_result_list, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout through ViewDataBinding; attachToRoot decides whether the new tree
        // is added to root.
        return ViewDataBinding.<LayoutItemSearchResultListBinding>inflateInternal(inflater, R.layout.layout_item_search_result_list, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_search_result_list, null, false, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false: the row is not attached and gets no parent layout parameters.
        return ViewDataBinding.<LayoutItemSearchResultListBinding>inflateInternal(inflater, R.layout.layout_item_search_result_list, null, false, component);
    }

    @NonNull
    public static LayoutItemSearchResultListBinding bind(@NonNull View view) {
        // Binds an already inflated row with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static LayoutItemSearchResultListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_item_search_result_list.
        return (LayoutItemSearchResultListBinding)bind(component, view, R.layout.layout_item_search_result_list);
    }
}
