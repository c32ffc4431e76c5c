/*
 * Declares the views and bindable variables for the post_item_one_pic layout, plus the static
 * entry points that inflate or bind it. Each view is a public final field filled once by the
 * protected constructor. Each bindable variable is a protected field read through a plain getter
 * and written only through an abstract setter that a subclass implements, which is where any
 * rebind logic lives. The inflate and bind overloads without a component fetch the default
 * component from DataBindingUtil and forward to the deprecated overloads that take one, which pass
 * the layout id to ViewDataBinding.
 */
package com.mivarex.bsamagent.detail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

/**
 * Abstract, so each concrete subclass decides how setting a variable marks the views for
 * rebinding; this class itself never touches the views after construction.
 */
public abstract class PostItemOnePicBinding extends ViewDataBinding {

    /**
     * View references are final and assigned only in the constructor, so they stay fixed for the
     * life of the binding.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGameIcon;
    @NonNull
    public final android.widget.ImageView ivPlayer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUserAvatar;
    @NonNull
    public final com.mivarex.bsamagent.detail.ui.view.LabelTextView ltvTitle;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.TextView tvBody;
    @NonNull
    public final android.widget.TextView tvFollow;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvPostTime;
    @NonNull
    public final android.widget.TextView tvRead;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvUserTag;
    @NonNull
    public final android.widget.TextView tvWrite;
    /**
     * Variables start null until their setter runs; the getters below return whatever the last
     * setter stored, with no defaulting.
     */
    @Bindable
    protected com.mivarex.bsamagent.core.data.PostWithUserWithGame mData;
    @Bindable
    protected java.lang.String mImgUrl;
    @Bindable
    protected com.mivarex.bsamagent.detail.ClickAdapter mOnClick;
    @Bindable
    protected com.mivarex.bsamagent.detail.model.ForumViewModel mModel;
    @Bindable
    protected java.lang.String mSubFrom;
    @Bindable
    protected java.lang.String mPageUrl;
    /**
     * As a primitive int, modelId reads as 0 before setModelId is called, unlike the object-typed
     * variables, which read as null.
     */
    @Bindable
    protected int mModelId;
    /**
     * The boxed Boolean lets this variable hold null as a third state besides true and false, so a
     * caller unboxing the getter result must handle null.
     */
    @Bindable
    protected java.lang.Boolean mIsImmersion;
    @Bindable
    protected java.lang.Boolean mIsToolboxUse;
    @Bindable
    protected int mFocusColor;
    @Bindable
    protected java.lang.String mClickContent;
    @Bindable
    protected java.lang.String mClickTitle;
    @Bindable
    protected java.lang.String mClickCover;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt mArsenalAnalytics;

    protected PostItemOnePicBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivCover
        , androidx.appcompat.widget.AppCompatImageView ivGameIcon
        , android.widget.ImageView ivPlayer
        , androidx.appcompat.widget.AppCompatImageView ivUserAvatar
        , com.mivarex.bsamagent.detail.ui.view.LabelTextView ltvTitle
        , android.widget.FrameLayout playerContainer
        , android.widget.TextView tvBody
        , android.widget.TextView tvFollow
        , android.widget.TextView tvLike
        , android.widget.TextView tvPostTime
        , android.widget.TextView tvRead
        , android.widget.TextView tvUserName
        , android.widget.TextView tvUserTag
        , android.widget.TextView tvWrite
    ) {
        // The superclass receives the binding component, the root view and the count of observable
        // fields the subclass will register; the view arguments are then stored as given, without
        // null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivGameIcon = ivGameIcon;
        this.ivPlayer = ivPlayer;
        this.ivUserAvatar = ivUserAvatar;
        this.ltvTitle = ltvTitle;
        this.playerContainer = playerContainer;
        this.tvBody = tvBody;
        this.tvFollow = tvFollow;
        this.tvLike = tvLike;
        this.tvPostTime = tvPostTime;
        this.tvRead = tvRead;
        this.tvUserName = tvUserName;
        this.tvUserTag = tvUserTag;
        this.tvWrite = tvWrite;
    }

    /**
     * Each variable has a getter and an abstract setter. The getter returns the protected field
     * directly, so a subclass setter must assign that field for the getter to see the new value.
     */
    public abstract void setData(@Nullable com.mivarex.bsamagent.core.data.PostWithUserWithGame data);
    @Nullable
    public com.mivarex.bsamagent.core.data.PostWithUserWithGame getData() {
        return mData;
    }
    public abstract void setImgUrl(@Nullable java.lang.String imgUrl);
    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter onClick);
    @Nullable
    public com.mivarex.bsamagent.detail.ClickAdapter getOnClick() {
        return mOnClick;
    }
    public abstract void setModel(@Nullable com.mivarex.bsamagent.detail.model.ForumViewModel model);
    @Nullable
    public com.mivarex.bsamagent.detail.model.ForumViewModel getModel() {
        return mModel;
    }
    public abstract void setSubFrom(@Nullable java.lang.String subFrom);
    @Nullable
    public java.lang.String getSubFrom() {
        return mSubFrom;
    }
    public abstract void setPageUrl(@Nullable java.lang.String pageUrl);
    @Nullable
    public java.lang.String getPageUrl() {
        return mPageUrl;
    }
    public abstract void setModelId(int modelId);
    public int getModelId() {
        return mModelId;
    }
    public abstract void setIsImmersion(@Nullable java.lang.Boolean isImmersion);
    @Nullable
    public java.lang.Boolean getIsImmersion() {
        return mIsImmersion;
    }
    public abstract void setIsToolboxUse(@Nullable java.lang.Boolean isToolboxUse);
    @Nullable
    public java.lang.Boolean getIsToolboxUse() {
        return mIsToolboxUse;
    }
    public abstract void setFocusColor(int focusColor);
    public int getFocusColor() {
        return mFocusColor;
    }
    public abstract void setClickContent(@Nullable java.lang.String clickContent);
    @Nullable
    public java.lang.String getClickContent() {
        return mClickContent;
    }
    public abstract void setClickTitle(@Nullable java.lang.String clickTitle);
    @Nullable
    public java.lang.String getClickTitle() {
        return mClickTitle;
    }
    public abstract void setClickCover(@Nullable java.lang.String clickCover);
    @Nullable
    public java.lang.String getClickCover() {
        return mClickCover;
    }
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param);
    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    public abstract void setArsenalAnalytics(@Nullable com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics);
    @Nullable
    public com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt getArsenalAnalytics() {
        return mArsenalAnalytics;
    }

    @NonNull
    public static PostItemOnePicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root only supplies layout
        // parameters and the inflated view is left unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemOnePicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates R.layout.post_item_one_pic through ViewDataBinding, which returns the binding
        // typed as this class.
        return androidx.databinding.ViewDataBinding.<PostItemOnePicBinding>inflateInternal(inflater, R.layout.post_item_one_pic, root, attachToRoot, component);
    }
    @NonNull
    public static PostItemOnePicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards to the component overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemOnePicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes a null root and false for attachToRoot, so the inflated view has no parent and no
        // parent-derived layout parameters.
        return androidx.databinding.ViewDataBinding.<PostItemOnePicBinding>inflateInternal(inflater, R.layout.post_item_one_pic, null, false, component);
    }
    @NonNull
    public static PostItemOnePicBinding bind(@NonNull android.view.View view) {
        // Forwards with the default component so callers need not supply one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemOnePicBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds an already-inflated view under this layout id and casts the result to this class.
        return (PostItemOnePicBinding)bind(component, view, R.layout.post_item_one_pic);
    }
}
