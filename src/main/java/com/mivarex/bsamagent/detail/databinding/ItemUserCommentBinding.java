/*
 * Declares the view fields and bindable variables for the user-comment item layout, along with the
 * static ways to obtain a binding for it. The inflate overloads build the views from
 * R.layout.item_user_comment through inflateInternal, and the bind overloads attach to an existing
 * view. Overloads without a component use DataBindingUtil's default component. The setters are
 * abstract, so a concrete subclass decides how each variable change updates the views.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class ItemUserCommentBinding extends ViewDataBinding {
    @NonNull
    public final com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView hyperTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUserIcon;
    @NonNull
    public final android.widget.LinearLayout llImg;
    @NonNull
    public final android.widget.TextView tvCommentTime;
    @NonNull
    public final android.widget.TextView tvUserName;
    // variables
    @Bindable
    protected com.mivarex.bsamagent.core.data.UserInfo mUserInfo;
    /**
     * The variables are protected so the subclass setters can assign them. Each getter returns
     * whatever was last set, and null before any setter has run.
     */
    @Bindable
    protected com.mivarex.bsamagent.detail.ClickAdapter mOnClick;
    @Bindable
    protected com.mivarex.bsamagent.core.data.UserComment mData;
    @Bindable
    protected com.mivarex.bsamagent.core.util.VerticalAnalyticsKt mPageFrom;

    /**
     * Takes the five child views already found by the subclass and the count of observed fields,
     * which goes to ViewDataBinding.
     */
    protected ItemUserCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView hyperTextView
        , androidx.appcompat.widget.AppCompatImageView ivUserIcon
        , android.widget.LinearLayout llImg
        , android.widget.TextView tvCommentTime
        , android.widget.TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hyperTextView = hyperTextView;
        this.ivUserIcon = ivUserIcon;
        this.llImg = llImg;
        this.tvCommentTime = tvCommentTime;
        this.tvUserName = tvUserName;
    }
    public abstract void setUserInfo(@Nullable com.mivarex.bsamagent.core.data.UserInfo UserInfo);
    @Nullable
    public com.mivarex.bsamagent.core.data.UserInfo getUserInfo() {
        return mUserInfo;
    }
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick);
    @Nullable
    public com.mivarex.bsamagent.detail.ClickAdapter getOnClick() {
        return mOnClick;
    }
    public abstract void setData(@Nullable com.mivarex.bsamagent.core.data.UserComment Data);
    @Nullable
    public com.mivarex.bsamagent.core.data.UserComment getData() {
        return mData;
    }
    public abstract void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom);
    @Nullable
    public com.mivarex.bsamagent.core.util.VerticalAnalyticsKt getPageFrom() {
        return mPageFrom;
    }
    @NonNull
    public static ItemUserCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any DataBindingComponent set globally applies to these
        // views.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<ItemUserCommentBinding>inflateInternal(inflater, R.layout.item_user_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ItemUserCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the result is a detached view tree.
        return androidx.databinding.ViewDataBinding.<ItemUserCommentBinding>inflateInternal(inflater, R.layout.item_user_comment, null, false, component);
    }
    @NonNull
    public static ItemUserCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUserCommentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // bind is given the item_user_comment layout id, and its result is cast to this type.
        return (ItemUserCommentBinding)bind(component, view, R.layout.item_user_comment);
    }
}
