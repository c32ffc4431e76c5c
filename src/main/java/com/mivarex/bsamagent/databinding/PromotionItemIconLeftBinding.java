/*
 * Binds the promotion_item_icon_left layout to a promoted app. It exposes the action button, icon,
 * description, size, title and tag views, together with three bindable variables: the promotion
 * model, the analytics parameter and the click handler. The static inflate and bind factories
 * resolve the layout id through ViewDataBinding. The setters are abstract so the subclass chooses
 * the dirty bits, while the getters return the fields directly.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public abstract class PromotionItemIconLeftBinding extends ViewDataBinding {
    @NonNull
    public final CommonProgressButton button;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameSize;
    @NonNull
    public final TextView tvGameTitle;
    @NonNull
    public final TextView tvTag;
    /**
     * Its data object supplies the texts, the icon, the tag visibility and the button state.
     */
    @Bindable
    protected PromotionModel mPromotionModel;
    /**
     * PromotionItemIconLeftBindingImpl reads it only at click time: its page URL goes to detail
     * navigation and the object itself goes to downloadGame.
     */
    @Bindable
    protected AnalyticsExposureClickEntity mParam;
    /**
     * Both click callbacks dispatch to this handler; while it is null, clicks do nothing.
     */
    @Bindable
    protected OnClickAdapter mOnClick;

    /**
     * _localFieldCount is 2 in PromotionItemIconLeftBindingImpl: one slot for the model and one
     * for its data.
     */
    protected PromotionItemIconLeftBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CommonProgressButton button, ImageView ivGameIcon,
        TextView tvGameDesc, TextView tvGameSize, TextView tvGameTitle, TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivGameIcon = ivGameIcon;
        this.tvGameDesc = tvGameDesc;
        this.tvGameSize = tvGameSize;
        this.tvGameTitle = tvGameTitle;
        this.tvTag = tvTag;
    }

    public abstract void setPromotionModel(@Nullable PromotionModel promotionModel);

    @Nullable
    public PromotionModel getPromotionModel() {
        return mPromotionModel;
    }

    public abstract void setParam(
            @Nullable
            com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param);

    @Nullable
    public AnalyticsExposureClickEntity getParam() {
        return mParam;
    }

    public abstract void setOnClick(@Nullable OnClickAdapter onClick);

    @Nullable
    public OnClickAdapter getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PromotionItemIconLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionItemIconLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params for the inflated view.
        return ViewDataBinding.<PromotionItemIconLeftBinding>inflateInternal(inflater, R.layout.promotion_item_icon_left, root, attachToRoot, component);
    }

    @NonNull
    public static PromotionItemIconLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionItemIconLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the view gets no container layout params.
        return ViewDataBinding.<PromotionItemIconLeftBinding>inflateInternal(inflater, R.layout.promotion_item_icon_left, null, false, component);
    }

    public static PromotionItemIconLeftBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionItemIconLeftBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from promotion_item_icon_left.
        return (PromotionItemIconLeftBinding)bind(component, view, R.layout.promotion_item_icon_left);
    }
}
