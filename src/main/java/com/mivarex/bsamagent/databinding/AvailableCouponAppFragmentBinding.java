/*
 * Declares the binding for the available-coupon screen. It holds a search EditText, an exchange
 * TextView, a LoadingLayout and a RecyclerView, plus one bindable clickEvent listener. A concrete
 * subclass implements setClickEvent and wires the listener's callbacks to the views. The static
 * inflate and bind methods either inflate the available_coupon_app_fragment layout or attach to an
 * existing view of it, and the shorter overloads pass DataBindingUtil's default component.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.mine.coupon.AvailableCouponFragment;

import ezy.ui.layout.LoadingLayout;

public abstract class AvailableCouponAppFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView availableCouponRecyclerView;

    @NonNull
    public final LoadingLayout couponLoading;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView exchange;

    /**
     * A single AvailableCouponFragment.OnClickListener supplies the focus, click, editor-action
     * and text-change handling for the views.
     */
    @Bindable
    protected AvailableCouponFragment.OnClickListener mClickEvent;

    /**
     * The four views come already resolved from the inflated layout. _localFieldCount tells the
     * base class how many observable objects the subclass tracks.
     */
    protected AvailableCouponAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView availableCouponRecyclerView, LoadingLayout couponLoading, EditText etSearch,
        TextView exchange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableCouponRecyclerView = availableCouponRecyclerView;
        this.couponLoading = couponLoading;
        this.etSearch = etSearch;
        this.exchange = exchange;
    }

    /**
     * Abstract, so the subclass can mark its dirty bit and rewire the views whenever the listener
     * changes.
     */
    public abstract void setClickEvent(@Nullable AvailableCouponFragment.OnClickListener clickEvent);

    @Nullable
    public AvailableCouponFragment.OnClickListener getClickEvent() {
        return mClickEvent;
    }

    @NonNull
    public static AvailableCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a component set globally through
        // DataBindingUtil is the one used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvailableCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AvailableCouponAppFragmentBinding>inflateInternal(inflater, R.layout.available_coupon_app_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AvailableCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvailableCouponAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned view is detached and gets
        // no parent layout parameters.
        return ViewDataBinding.<AvailableCouponAppFragmentBinding>inflateInternal(inflater, R.layout.available_coupon_app_fragment, null, false, component);
    }

    public static AvailableCouponAppFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvailableCouponAppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by this layout id. The cast assumes the view's root was inflated
        // from available_coupon_app_fragment.
        return (AvailableCouponAppFragmentBinding)bind(component, view, R.layout.available_coupon_app_fragment);
    }
}
