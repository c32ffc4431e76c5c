/*
 * Declares the binding for a post category row on the detail screen. It holds the LinearLayout
 * llSelect and the TextViews tvCount and tvSelect, plus the bindable category item, immersion flag
 * and focus colour. The setters are left to a subclass. The static inflate and bind methods build
 * an instance from the post_category_item_detail layout, and the overloads without a component
 * fall back to the DataBindingUtil default.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.ForumPostCategoryItem;
import com.mivarex.bsamagent.detail.R;

public abstract class PostCategoryItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvSelect;

    /**
     * The getters return the last value a setter stored. Only the subclass writes these fields.
     */
    @Bindable
    protected ForumPostCategoryItem mData;

    @Bindable
    protected Boolean mIsImmersion;

    @Bindable
    protected int mFocusColor;

    /**
     * _localFieldCount tells ViewDataBinding how many observable values the subclass watches.
     */
    protected PostCategoryItemDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llSelect, TextView tvCount, TextView tvSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSelect = llSelect;
        this.tvCount = tvCount;
        this.tvSelect = tvSelect;
    }

    public abstract void setData(@Nullable ForumPostCategoryItem data);

    @Nullable
    public ForumPostCategoryItem getData() {
        return mData;
    }

    public abstract void setIsImmersion(@Nullable Boolean isImmersion);

    @Nullable
    public Boolean getIsImmersion() {
        return mIsImmersion;
    }

    public abstract void setFocusColor(int focusColor);

    public int getFocusColor() {
        return mFocusColor;
    }

    @NonNull
    public static PostCategoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostCategoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PostCategoryItemDetailBinding>inflateInternal(inflater, R.layout.post_category_item_detail, root, attachToRoot, component);
    }

    @NonNull
    public static PostCategoryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostCategoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed, so the view is neither attached nor given parent layout parameters.
        return ViewDataBinding.<PostCategoryItemDetailBinding>inflateInternal(inflater, R.layout.post_category_item_detail, null, false, component);
    }

    public static PostCategoryItemDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostCategoryItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from post_category_item_detail, because
        // ViewDataBinding picks the binding class by that layout id.
        return (PostCategoryItemDetailBinding)bind(component, view, R.layout.post_category_item_detail);
    }
}
