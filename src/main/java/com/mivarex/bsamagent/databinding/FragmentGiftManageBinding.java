/*
 * Declares the three views of the gift-manage layout (a loading layout, a recycler and a refresh
 * layout) and static factories that inflate or bind R.layout.fragment_gift_manage. It has no
 * bindable variables. Every factory goes through ViewDataBinding.inflateInternal or bind with the
 * fixed layout id and casts the result to this type.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentGiftManageBinding extends ViewDataBinding {
    @NonNull
    public final LoadingLayout loadingView;
    @NonNull
    public final MonitorRecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Stores the three views unchanged. A subclass supplies them along with the local field count.
     */
    protected FragmentGiftManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingLayout loadingView, MonitorRecyclerView recycler, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
     * to root.
     */
    @NonNull
    public static FragmentGiftManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGiftManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentGiftManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_manage, root, attachToRoot, component);
    }
    /**
     * There is no parent and no attachment, so the caller must place the returned root.
     */
    @NonNull
    public static FragmentGiftManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGiftManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentGiftManageBinding)ViewDataBinding.<FragmentGiftManageBinding>inflateInternal(inflater, R.layout.fragment_gift_manage, null, false, component);
    }
    /**
     * The view must be the root of a fragment_gift_manage layout, because the layout id is fixed.
     */
    public static FragmentGiftManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGiftManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGiftManageBinding)bind(component, view, R.layout.fragment_gift_manage);
    }
}
