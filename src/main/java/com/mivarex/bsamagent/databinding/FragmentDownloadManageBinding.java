/*
 * Declares the view references and three bindable variables for the download-manage layout, and
 * leaves it to a subclass to apply the variables to the views. The static inflate and bind methods
 * all resolve to ViewDataBinding.inflateInternal or bind with R.layout.fragment_download_manage
 * and cast the result to this type. Views are fixed in the constructor and never reassigned. Only
 * the three protected variables change, through the abstract setters.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.promoter.DownloadManageViewModel;
import com.lihang.ShadowLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentDownloadManageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final ImageView imageArrowDownd;
    @NonNull
    public final LinearLayout llDownloadingCollapse;
    @NonNull
    public final LinearLayout llExpandOrCollapse;
    @NonNull
    public final NestedScrollView nestViewMine;
    @NonNull
    public final RelativeLayout rlDownloading;
    @NonNull
    public final RelativeLayout rlDownloadingTsitel;
    @NonNull
    public final RelativeLayout rlInstallHistoryTitle;
    @NonNull
    public final RelativeLayout rlListHolder;
    @NonNull
    public final MonitorRecyclerView rvRecommendGames;
    @NonNull
    public final ShadowLayout shadDownload;
    @NonNull
    public final ShadowLayout shadHolder;
    @NonNull
    public final SwipeRecyclerView srvDownloading;
    @NonNull
    public final SwipeRecyclerView srvInstallHistory;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDowloadNuber;
    @NonNull
    public final TextView tvHistoryNuber;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final TextView tvMineUnique;
    @NonNull
    public final TextView tvWord;
    @NonNull
    public final TextView tvWordDownd;
    /**
     * Holds the last value passed to setViewModel. The subclass's setter stores it without marking
     * anything dirty.
     */
    @Bindable
    protected DownloadManageViewModel mViewModel;
    /**
     * May be null. The subclass unboxes it with safeUnbox, so null is applied to the views as
     * false.
     */
    @Bindable
    protected Boolean mIsCollapsed;
    /**
     * Follows the same null rule as mIsCollapsed and drives the second arrow-and-text pair in the
     * subclass.
     */
    @Bindable
    protected Boolean mIsCollapsedDownLoader;
    /**
     * Parameters follow alphabetical field order and are stored unchanged, so swapping two views
     * of the same type would compile but bind the wrong view. _localFieldCount goes to
     * ViewDataBinding; the subclass passes 1 for the observed view model.
     */
    protected FragmentDownloadManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageArrow, ImageView imageArrowDownd, LinearLayout llDownloadingCollapse,
        LinearLayout llExpandOrCollapse, NestedScrollView nestViewMine, RelativeLayout rlDownloading,
        RelativeLayout rlDownloadingTsitel, RelativeLayout rlInstallHistoryTitle,
        RelativeLayout rlListHolder, MonitorRecyclerView rvRecommendGames, ShadowLayout shadDownload,
        ShadowLayout shadHolder, SwipeRecyclerView srvDownloading, SwipeRecyclerView srvInstallHistory,
        TextView tvAction, TextView tvDowloadNuber, TextView tvHistoryNuber, TextView tvHistoryTitle,
        TextView tvMineUnique, TextView tvWord, TextView tvWordDownd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageArrow = imageArrow;
        this.imageArrowDownd = imageArrowDownd;
        this.llDownloadingCollapse = llDownloadingCollapse;
        this.llExpandOrCollapse = llExpandOrCollapse;
        this.nestViewMine = nestViewMine;
        this.rlDownloading = rlDownloading;
        this.rlDownloadingTsitel = rlDownloadingTsitel;
        this.rlInstallHistoryTitle = rlInstallHistoryTitle;
        this.rlListHolder = rlListHolder;
        this.rvRecommendGames = rvRecommendGames;
        this.shadDownload = shadDownload;
        this.shadHolder = shadHolder;
        this.srvDownloading = srvDownloading;
        this.srvInstallHistory = srvInstallHistory;
        this.tvAction = tvAction;
        this.tvDowloadNuber = tvDowloadNuber;
        this.tvHistoryNuber = tvHistoryNuber;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvMineUnique = tvMineUnique;
        this.tvWord = tvWord;
        this.tvWordDownd = tvWordDownd;
    }
    /**
     * Implementations decide whether setting the model schedules a rebind. The subclass in this
     * document only stores it.
     */
    public abstract void setViewModel(@Nullable DownloadManageViewModel viewModel);
    @Nullable
    public DownloadManageViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The subclass marks its dirty bit, notifies property observers and requests a rebind.
     */
    public abstract void setIsCollapsed(@Nullable Boolean isCollapsed);
    @Nullable
    public Boolean getIsCollapsed() {
        return mIsCollapsed;
    }
    public abstract void setIsCollapsedDownLoader(@Nullable Boolean isCollapsedDownLoader);
    @Nullable
    public Boolean getIsCollapsedDownLoader() {
        return mIsCollapsedDownLoader;
    }
    /**
     * Uses the default binding component from DataBindingUtil. With attachToRoot true, the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component through as a plain Object to inflateInternal with the fixed layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDownloadManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download_manage, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned view is detached and the caller must add it to a
     * container.
     */
    @NonNull
    public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDownloadManageBinding)ViewDataBinding.<FragmentDownloadManageBinding>inflateInternal(inflater, R.layout.fragment_download_manage, null, false, component);
    }
    /**
     * The view must be the root of an inflated fragment_download_manage layout, because the layout
     * id is fixed.
     */
    public static FragmentDownloadManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDownloadManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes bind produced this binding type for the given layout id.
        return (FragmentDownloadManageBinding)bind(component, view, R.layout.fragment_download_manage);
    }
}
