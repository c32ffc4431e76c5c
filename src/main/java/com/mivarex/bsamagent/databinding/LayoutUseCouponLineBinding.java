/*
 * Declares the binding for the divider row of layout_use_coupon_line. It exposes the divider view
 * and a bindable coupon, with static factories that inflate the layout or bind an existing view.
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
import com.mivarex.bsamagent.core.data.Coupon;

public abstract class LayoutUseCouponLineBinding extends ViewDataBinding {

    /**
     * Written only through the subclass setter; getCoupon returns whatever was last stored.
     */
    @Bindable
    protected Coupon mCoupon;

    /**
     * The divider view, passed in by the subclass after the layout is mapped.
     */
    public final View dividerLine;

    protected LayoutUseCouponLineBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLine = dividerLine;
    }

    public abstract void setCoupon(@Nullable Coupon Coupon);

    public Coupon getCoupon() {
        return mCoupon;
    }

    @NonNull
    public static LayoutUseCouponLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUseCouponLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the divider layout and returns the binding created for it, attaching it to root
        // only when attachToRoot is true.
        return ViewDataBinding.<LayoutUseCouponLineBinding>inflateInternal(inflater, R.layout.layout_use_coupon_line, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUseCouponLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUseCouponLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the returned root view.
        return ViewDataBinding.<LayoutUseCouponLineBinding>inflateInternal(inflater, R.layout.layout_use_coupon_line, null, false, component);
    }

    public static LayoutUseCouponLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUseCouponLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from this divider layout.
        return (LayoutUseCouponLineBinding)bind(component, view, R.layout.layout_use_coupon_line);
    }
}
