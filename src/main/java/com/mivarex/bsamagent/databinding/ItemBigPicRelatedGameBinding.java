package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

public abstract class ItemBigPicRelatedGameBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.mivarex.bsamagent.core.view.CommonProgressButton button;
    @NonNull
    public final ImageView ivGameIcon;
    // variables
    @Bindable
    protected com.mivarex.bsamagent.detail.model.BannerModel mModel;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.adapter.OnClickAdapter mOnClick;

    /**
     * Keeps the two views the subclass passes in. localFieldCount is the number of observed slots;
     * the impl passes 2.
     */
    protected ItemBigPicRelatedGameBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.mivarex.bsamagent.core.view.CommonProgressButton button, ImageView ivGameIcon) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.ivGameIcon = ivGameIcon;
    }
    /**
     * The impl stores the model, observes it and schedules a rebind. The getter returns whatever
     * was last set, which may be null.
     */
    public abstract void setModel(@Nullable com.mivarex.bsamagent.detail.model.BannerModel Model);
    @Nullable
    public com.mivarex.bsamagent.detail.model.BannerModel getModel() {
        return mModel;
    }
    /**
     * param is not shown by any view; the impl only hands it to the click handler.
     */
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param);
    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    /**
     * With no handler set, clicks in the impl do nothing.
     */
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick);
    @Nullable
    public com.mivarex.bsamagent.adapter.OnClickAdapter getOnClick() {
        return mOnClick;
    }

    /**
     * Inflates the view hierarchy specified by the resource and binds to it a new instance
     * of the variable binding with default bindingComponent.
     * This method should only be used when there is no parent, e.g. when dynamically adding views.
     *
     * @param inflater          The LayoutInflater used to inflate the binding.
     * @return The newly created binding instance of the included view hierarchy.
     */
    @NonNull
    public static ItemBigPicRelatedGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and passes through to the deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy specified by the resource and binds to it a new instance
     * of the variable binding with the given bindingComponent.
     * This method should only be used when there is no parent, e.g. when dynamically adding views.
     *
     * @param inflater          The LayoutInflater used to inflate the binding.
     * @return The newly created binding instance of the included view hierarchy.
     */
    @NonNull
    @Deprecated
    public static ItemBigPicRelatedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // The layout is inflated with no parent and attachToRoot false.
        return ((ItemBigPicRelatedGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_pic_related_game, null, false, bindingComponent));
    }

    /**
     * Inflates the view hierarchy specified by the resource and binds to it a new instance
     * of the variable binding with default bindingComponent.
     *
     * @param inflater          The LayoutInflater used to inflate the binding.
     * @param root              The parent view group for the inflated hierarchy. This must not be {@code null}.
     * @param attachToRoot      {@code true} to bind to the root.
     * @return The newly created binding instance of the included view hierarchy.
     */
    @NonNull
    public static ItemBigPicRelatedGameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overload requires a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy specified by the resource and binds to it a new instance
     * of the variable binding with the given bindingComponent.
     *
     * @param inflater          The LayoutInflater used to inflate the binding.
     * @param root              The parent view group for the inflated hierarchy.
     * @param attachToRoot      {@code true} to bind to the root.
     * @return The newly created binding instance of the included view hierarchy.
     */
    @NonNull
    @Deprecated
    public static ItemBigPicRelatedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return ((ItemBigPicRelatedGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_pic_related_game, root, attachToRoot, bindingComponent));
    }
    /**
     * Binds a new instance of the variable binding with default bindingComponent to the specified view.
     *
     * @param view The view to bind to.
     * @return The newly created binding instance.
     */
    @NonNull
    public static ItemBigPicRelatedGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a new instance of the variable binding with the given bindingComponent to the specified view.
     *
     * @param view The view to bind to.
     * @return The newly created binding instance.
     */
    @NonNull
    @Deprecated
    public static ItemBigPicRelatedGameBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The view must come from the item_big_pic_related_game layout. The result is cast to this
        // binding type.
        return (ItemBigPicRelatedGameBinding)bind(bindingComponent, view, R.layout.item_big_pic_related_game);
    }
}
