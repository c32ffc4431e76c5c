package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;

/**
 * Binding base for the item_big_pic_banner layout. Its only bound view is a BannerView, which the
 * impl takes from bindings[0], so it is also the root view.
 */
public abstract class ItemBigPicBannerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.mivarex.bsamagent.core.view.banner.BannerView banner;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the impl passes 0.
     */
    protected ItemBigPicBannerBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.mivarex.bsamagent.core.view.banner.BannerView banner) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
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
    public static ItemBigPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil. This overload and the other default
        // ones only pass through to the deprecated overloads.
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
    public static ItemBigPicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // The layout is inflated with no parent and attachToRoot false, so no parent layout params
        // are applied.
        return ((ItemBigPicBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_pic_banner, null, false, bindingComponent));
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
    public static ItemBigPicBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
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
    public static ItemBigPicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // A null root is accepted here, unlike in the non-deprecated overload above.
        return ((ItemBigPicBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_big_pic_banner, root, attachToRoot, bindingComponent));
    }
    /**
     * Binds a new instance of the variable binding with default bindingComponent to the specified view.
     *
     * @param view The view to bind to.
     * @return The newly created binding instance.
     */
    @NonNull
    public static ItemBigPicBannerBinding bind(@NonNull View view) {
        // The view must come from the item_big_pic_banner layout.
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
    public static ItemBigPicBannerBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The result of the lookup is cast to this binding type.
        return (ItemBigPicBannerBinding)bind(bindingComponent, view, R.layout.item_big_pic_banner);
    }
}
