/*
 * Declares the views and bindable variables for the post_item_pic_article layout, plus static
 * helpers that inflate it or bind an existing view. Views are public final fields set once by the
 * protected constructor. Each variable lives in a protected field that only an abstract setter,
 * supplied by a subclass, writes, and that a getter returns unchanged. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated ones, which
 * hand R.layout.post_item_pic_article to ViewDataBinding.
 */
package com.mivarex.bsamagent.detail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

/**
 * Unlike the one-picture post binding, the title here is a plain TextView and the avatar a plain
 * ImageView, so code handling both bindings must not assume the same widget types.
 */
public abstract class PostItemPicArticleBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, and never reassigned.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cvPic;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivPlayer;
    @NonNull
    public final android.widget.ImageView ivUserAvatar;
    @NonNull
    public final android.widget.LinearLayout llUserContent;
    @NonNull
    public final android.widget.TextView ltvPostTitle;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvWrite;
    @Bindable
    protected com.mivarex.bsamagent.core.data.PostFloorMultipleData mData;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.detail.ClickAdapter mOnClick;
    @Bindable
    protected java.lang.String mSubFrom;
    @Bindable
    protected java.lang.String mPageUrl;
    /**
     * modelId is a primitive int and reads 0 until setModelId runs; every other variable reads
     * null until its setter runs.
     */
    @Bindable
    protected int mModelId;
    @Bindable
    protected java.lang.String mImgUrl;
    @Bindable
    protected java.lang.String mClickPostCardElement;

    protected PostItemPicArticleBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvPic
        , com.makeramen.roundedimageview.RoundedImageView ivCover
        , android.widget.ImageView ivPlayer
        , android.widget.ImageView ivUserAvatar
        , android.widget.LinearLayout llUserContent
        , android.widget.TextView ltvPostTitle
        , android.widget.FrameLayout playerContainer
        , android.widget.TextView tvLike
        , android.widget.TextView tvName
        , android.widget.TextView tvWrite
    ) {
        // The count passed up tells the superclass how many observable fields a subclass will
        // register; the ten view arguments are stored as received, in the order they are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvPic = cvPic;
        this.ivCover = ivCover;
        this.ivPlayer = ivPlayer;
        this.ivUserAvatar = ivUserAvatar;
        this.llUserContent = llUserContent;
        this.ltvPostTitle = ltvPostTitle;
        this.playerContainer = playerContainer;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvWrite = tvWrite;
    }

    /**
     * Each setter is abstract: the subclass decides how a new value marks views for rebinding, and
     * the getter sees the value only once that setter stores it in the field.
     */
    public abstract void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData data);
    @Nullable
    public com.mivarex.bsamagent.core.data.PostFloorMultipleData getData() {
        return mData;
    }
    public abstract void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param);
    @Nullable
    public com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity getParam() {
        return mParam;
    }
    public abstract void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter onClick);
    @Nullable
    public com.mivarex.bsamagent.detail.ClickAdapter getOnClick() {
        return mOnClick;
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
    public abstract void setImgUrl(@Nullable java.lang.String imgUrl);
    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }
    public abstract void setClickPostCardElement(@Nullable java.lang.String clickPostCardElement);
    @Nullable
    public java.lang.String getClickPostCardElement() {
        return mClickPostCardElement;
    }

    @NonNull
    public static PostItemPicArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; when attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemPicArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<PostItemPicArticleBinding>inflateInternal(inflater, R.layout.post_item_pic_article, root, attachToRoot, component);
    }
    @NonNull
    public static PostItemPicArticleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemPicArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root with attachToRoot false returns a view with no parent, which the caller must
        // add to a container.
        return androidx.databinding.ViewDataBinding.<PostItemPicArticleBinding>inflateInternal(inflater, R.layout.post_item_pic_article, null, false, component);
    }
    @NonNull
    public static PostItemPicArticleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostItemPicArticleBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds an already-inflated view under this layout id and casts the result to this class.
        return (PostItemPicArticleBinding)bind(component, view, R.layout.post_item_pic_article);
    }
}
