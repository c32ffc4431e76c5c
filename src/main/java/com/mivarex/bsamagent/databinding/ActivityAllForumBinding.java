/*
 * Gives typed access to the views of the activity_all_forum layout: a LoadingLayout, a
 * RecyclerView and a title view, each held in a final field. Static inflate and bind methods
 * create instances, and every path ends in a ViewDataBinding call keyed by
 * R.layout.activity_all_forum. The concrete subclass finds the views and passes them to the
 * protected constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityAllForumBinding extends ViewDataBinding {

    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final RecyclerView rlvData;

    @NonNull
    public final View titleLayout;

    /**
     * Each field is set once here from a view the subclass has already located, so the views
     * cannot be swapped later. _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityAllForumBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loading, RecyclerView rlvData, View titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.rlvData = rlvData;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityAllForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAllForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_forum, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAllForumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAllForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_forum, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component, instead of
     * inflating a new one.
     */
    public static ActivityAllForumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllForumBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAllForumBinding)bind(component, view, R.layout.activity_all_forum);
    }
}
