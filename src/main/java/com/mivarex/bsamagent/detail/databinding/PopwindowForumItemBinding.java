/*
 * Declares the binding for a forum sort popup row. It holds the three option TextViews and the
 * bindable filter, immersion flag and focus colour, and it leaves the setters to a subclass that
 * repaints the views. The static inflate and bind methods create an instance from the
 * popwindow_forum_item layout. The overloads without a component pass the default one from
 * DataBindingUtil.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.ForumPostFilter;
import com.mivarex.bsamagent.detail.R;

public abstract class PopwindowForumItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEarliest;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvLatest;

    /**
     * The getters return these fields directly. The fields change only through the abstract
     * setters.
     */
    @Bindable
    protected ForumPostFilter mPostComment;

    @Bindable
    protected Boolean mIsImmersion;

    @Bindable
    protected int mFocusColor;

    /**
     * _localFieldCount is the number of observable values that the subclass watches, and it is
     * passed on to ViewDataBinding.
     */
    protected PopwindowForumItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvEarliest, TextView tvHot, TextView tvLatest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEarliest = tvEarliest;
        this.tvHot = tvHot;
        this.tvLatest = tvLatest;
    }

    public abstract void setPostComment(@Nullable ForumPostFilter postComment);

    @Nullable
    public ForumPostFilter getPostComment() {
        return mPostComment;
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
    public static PopwindowForumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the parent supply layout parameters without
        // the view being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowForumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopwindowForumItemBinding>inflateInternal(inflater, R.layout.popwindow_forum_item, root, attachToRoot, component);
    }

    @NonNull
    public static PopwindowForumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowForumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated view is not attached and gets no parent layout
        // parameters.
        return ViewDataBinding.<PopwindowForumItemBinding>inflateInternal(inflater, R.layout.popwindow_forum_item, null, false, component);
    }

    public static PopwindowForumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopwindowForumItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from popwindow_forum_item, because
        // ViewDataBinding chooses the binding class by that layout id.
        return (PopwindowForumItemBinding)bind(component, view, R.layout.popwindow_forum_item);
    }
}
