/*
 * Declares the typed view references and the single bindable MySubscribe variable for the offline
 * subscribe-item layout, along with its inflate and bind factories. The four final view fields are
 * set once, from views the concrete subclass takes out of its binding array. setOffLineData is
 * left to the subclass, which records the change and schedules a rebind; getOffLineData only reads
 * the stored field. Each factory without a component argument forwards the default component to
 * its counterpart.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.MySubscribe;

public abstract class LayoutSubscribeItemOffLineBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appIcon;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected MySubscribe mOffLineData;
    /**
     * _localFieldCount is the number of observable objects the subclass will register.
     */
    protected LayoutSubscribeItemOffLineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView appIcon, ImageView ivRemove,
        RelativeLayout rlLayout, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.ivRemove = ivRemove;
        this.rlLayout = rlLayout;
        this.tvName = tvName;
    }
    public abstract void setOffLineData(@Nullable MySubscribe OffLineData);
    @Nullable
    public MySubscribe getOffLineData() {
        return mOffLineData;
    }
    @NonNull
    public static LayoutSubscribeItemOffLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeItemOffLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_subscribe_item_off_line; attachToRoot decides whether the row
        // is added to root.
        return ViewDataBinding.<LayoutSubscribeItemOffLineBinding>inflateInternal(inflater, R.layout.layout_subscribe_item_off_line, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSubscribeItemOffLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeItemOffLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the returned row is detached.
        return ViewDataBinding.<LayoutSubscribeItemOffLineBinding>inflateInternal(inflater, R.layout.layout_subscribe_item_off_line, null, false, component);
    }
    @NonNull
    public static LayoutSubscribeItemOffLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSubscribeItemOffLineBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of layout_subscribe_item_off_line; the result is
        // cast to this type.
        return (LayoutSubscribeItemOffLineBinding)bind(component, view, R.layout.layout_subscribe_item_off_line);
    }
}
