/*
 * Declares the binding type for the activity_game_detail layout, holding its container,
 * full-screen player container and LoadingLayout views. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which builds the concrete binding. Overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityGameDetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout fullPlayerContainer;

    @NonNull
    public final LoadingLayout loading;

    /**
     * Stores the views that the concrete binding looked up. _localFieldCount is the number of
     * observed objects, which is zero for this layout.
     */
    protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flContainer, FrameLayout fullPlayerContainer, LoadingLayout loading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.fullPlayerContainer = fullPlayerContainer;
        this.loading = loading;
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the result is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail, null, false, component);
    }

    public static ActivityGameDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds view as the activity_game_detail layout and casts the result to this type.
        return (ActivityGameDetailBinding)bind(component, view, R.layout.activity_game_detail);
    }
}
