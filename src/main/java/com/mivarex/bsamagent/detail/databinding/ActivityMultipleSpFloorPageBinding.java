/*
 * Declares the binding type for the activity_multiple_sp_floor_page layout. Its title bar, btnUp
 * image, title text, line view, loading view, SmartRefreshLayout and recycler are exposed as final
 * fields. The static inflate and bind methods pass the layout id to ViewDataBinding, which picks
 * the concrete binding. Overloads without a component use DataBindingUtil's default one.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.mivarex.bsamagent.detail.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityMultipleSpFloorPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnUp;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LoadingLayout loadingView;

    @NonNull
    public final MonitorRecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Every field is set once here from the views the concrete binding looked up, and none can be
     * reassigned later.
     */
    protected ActivityMultipleSpFloorPageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnUp, LinearLayout llTitle, LoadingLayout loadingView,
        MonitorRecyclerView recycler, SmartRefreshLayout refreshLayout, TextView tvTitle,
        View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUp = btnUp;
        this.llTitle = llTitle;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ActivityMultipleSpFloorPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMultipleSpFloorPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiple_sp_floor_page, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMultipleSpFloorPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the overload below, which inflates without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMultipleSpFloorPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attachment, the result is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiple_sp_floor_page, null, false, component);
    }

    public static ActivityMultipleSpFloorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMultipleSpFloorPageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds view as the activity_multiple_sp_floor_page layout and casts the result to this
        // type.
        return (ActivityMultipleSpFloorPageBinding)bind(component, view, R.layout.activity_multiple_sp_floor_page);
    }
}
