/*
 * Abstract binding for the activity_lately_player layout, holding final references to a loading
 * container, a monitored recycler and a toolbar view. The static inflate and bind factories all
 * end in ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the three
 * views through the protected constructor.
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

import ezy.ui.layout.LoadingLayout;

public abstract class ActivityLatelyPlayerBinding extends ViewDataBinding {
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    public final MonitorRecyclerView myGameRecycler;
    @NonNull
    public final View toolbar;
    protected ActivityLatelyPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingLayout loading, MonitorRecyclerView myGameRecycler, View toolbar) {
        // ActivityLatelyPlayerBindingImpl passes 0 here, so this screen observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.myGameRecycler = myGameRecycler;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityLatelyPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLatelyPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityLatelyPlayerBinding>inflateInternal(inflater, R.layout.activity_lately_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLatelyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLatelyPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<ActivityLatelyPlayerBinding>inflateInternal(inflater, R.layout.activity_lately_player, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLatelyPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLatelyPlayerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Casts the binding found or created for view under this layout id to this type.
        return (ActivityLatelyPlayerBinding)bind(bindingComponent, view, R.layout.activity_lately_player);
    }
}
