/*
 * Declares the binding for a coupon game row. It holds the three views that receive data, the
 * bindable model, the analytics entity and the click handler, plus static factories that inflate
 * layout_use_coupon_game_item or bind an already inflated view. LayoutUseCouponGameItemBindingImpl
 * implements the setters and decides how each value reaches the views.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivarex.bsamagent.search.GameModel;

public abstract class LayoutUseCouponGameItemBinding extends ViewDataBinding {

    /**
     * These bindable fields are written by the subclass setters; the getters here only return
     * them.
     */
    @Bindable
    protected GameModel mModel;

    @Bindable
    protected AnalyticsExposureClickEntity mParam;

    @Bindable
    protected OnClickAdapter mOnClick;

    /**
     * The views are handed in by the subclass constructor after the layout is mapped, and are set
     * once.
     */
    public final AppCompatImageView appIcon;

    public final CommonProgressButton btnInstall;

    public final TextView gameName;

    /**
     * _localFieldCount is how many observable objects the subclass may watch.
     */
    protected LayoutUseCouponGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView appIcon, CommonProgressButton btnInstall, TextView gameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.btnInstall = btnInstall;
        this.gameName = gameName;
    }

    public abstract void setModel(@Nullable GameModel Model);

    public abstract void setParam(@Nullable AnalyticsExposureClickEntity Param);

    public GameModel getModel() {
        return mModel;
    }

    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    public abstract void setOnClick(@Nullable OnClickAdapter OnClick);

    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static LayoutUseCouponGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUseCouponGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, attaching it
        // to root only when attachToRoot is true.
        return ViewDataBinding.<LayoutUseCouponGameItemBinding>inflateInternal(inflater, R.layout.layout_use_coupon_game_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUseCouponGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutUseCouponGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the returned root view itself.
        return ViewDataBinding.<LayoutUseCouponGameItemBinding>inflateInternal(inflater, R.layout.layout_use_coupon_game_item, null, false, component);
    }

    public static LayoutUseCouponGameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUseCouponGameItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast relies on the view's layout id
        // matching.
        return (LayoutUseCouponGameItemBinding)bind(component, view, R.layout.layout_use_coupon_game_item);
    }
}
