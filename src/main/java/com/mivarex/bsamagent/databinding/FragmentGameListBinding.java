/*
 * Declares the seven views of the game-list layout and static factories that inflate or bind
 * R.layout.fragment_game_list, with no bindable variables. Every factory path ends in
 * ViewDataBinding.inflateInternal or bind with that fixed layout id and casts the result to this
 * type. The subclass does the actual view lookup.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import ezy.ui.layout.LoadingLayout;

public abstract class FragmentGameListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLoginNow;
    @NonNull
    public final ClassicsFooter cfFoot;
    @NonNull
    public final ConstraintLayout clLogin;
    @NonNull
    public final LinearLayout llNotLogin;
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    public final MonitorRecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Parameters follow alphabetical field order and are stored unchanged. The subclass passes 0
     * as _localFieldCount because nothing is observed.
     */
    protected FragmentGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnLoginNow, ClassicsFooter cfFoot, ConstraintLayout clLogin, LinearLayout llNotLogin,
        LoadingLayout loading, MonitorRecyclerView recycler, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginNow = btnLoginNow;
        this.cfFoot = cfFoot;
        this.clLogin = clLogin;
        this.llNotLogin = llNotLogin;
        this.loading = loading;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Delegates with DataBindingUtil's default component. With attachToRoot true, the inflated
     * tree is added to root.
     */
    @NonNull
    public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentGameListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_list, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the result is detached and the caller must add it to a container.
     */
    @NonNull
    public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentGameListBinding)ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, null, false, component);
    }
    /**
     * The view must be the root of a fragment_game_list layout, because the layout id is fixed.
     */
    public static FragmentGameListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGameListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGameListBinding)bind(component, view, R.layout.fragment_game_list);
    }
}
