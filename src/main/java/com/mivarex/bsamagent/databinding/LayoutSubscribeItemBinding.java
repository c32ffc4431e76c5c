/*
 * Declares the typed view references and bindable variables for the subscribe-item layout, along
 * with static factories that inflate or bind it. The six final view fields are assigned once, in
 * the constructor, from views the concrete subclass pulls out of its binding array. The model,
 * param and onClick variables live in protected fields; the subclass's setters fill them and the
 * getters here only read them back. Each factory without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its counterpart, which goes through ViewDataBinding
 * keyed by R.layout.layout_subscribe_item.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel;

public abstract class LayoutSubscribeItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appIcon;
    @NonNull
    public final CommonProgressButton btnSubscribe;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected SubscribeItemViewModel mModel;
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    @Bindable
    protected OnClickAdapter mOnClick;
    /**
     * _localFieldCount tells the base class how many observable objects the subclass will
     * register.
     */
    protected LayoutSubscribeItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView appIcon, CommonProgressButton btnSubscribe,
        RelativeLayout rlLayout, TextView tvName, TextView tvSize, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.btnSubscribe = btnSubscribe;
        this.rlLayout = rlLayout;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }
    /**
     * Implemented by the subclass, which also records the change and schedules a rebind.
     */
    public abstract void setModel(@Nullable SubscribeItemViewModel model);
    @Nullable
    public SubscribeItemViewModel getModel() {
        return mModel;
    }
    public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);
    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    public abstract void setOnClick(@Nullable OnClickAdapter OnClick);
    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root or only takes its layout
        // parameters.
        return ViewDataBinding.<LayoutSubscribeItemBinding>inflateInternal(inflater, R.layout.layout_subscribe_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached.
        return ViewDataBinding.<LayoutSubscribeItemBinding>inflateInternal(inflater, R.layout.layout_subscribe_item, null, false, component);
    }
    @NonNull
    public static LayoutSubscribeItemBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSubscribeItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of layout_subscribe_item; the result is cast to this
        // type.
        return (LayoutSubscribeItemBinding)bind(component, view, R.layout.layout_subscribe_item);
    }
}
