/*
 * Declares the binding type for the item_video_play_comment_text_only layout. It holds eight view
 * references and six bindable variables, and leaves every setter abstract for a concrete class to
 * implement. The static inflate and bind methods are the entry points. Each routes through
 * ViewDataBinding with this layout's id and casts the result to this type. Getters return whatever
 * the last setter stored, or null before any set.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.R;

public abstract class ItemVideoPlayCommentTextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView hyperTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivUserIcon;
    @NonNull
    public final android.widget.LinearLayout llImg;
    @NonNull
    public final android.widget.LinearLayout llWrite;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvUserTag;
    @NonNull
    public final android.widget.TextView tvWrite;
    @Bindable
    protected com.mivarex.bsamagent.detail.model.PostDetailViewModel mModel;
    @Bindable
    protected com.mivarex.bsamagent.core.util.VerticalAnalyticsKt mPageFrom;
    @Bindable
    protected com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener mListener;
    @Bindable
    protected com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam;
    @Bindable
    protected com.mivarex.bsamagent.detail.ClickAdapter mOnClick;
    @Bindable
    protected com.mivarex.bsamagent.core.data.PostComment mComment;

    /**
     * _localFieldCount tells the base class how many observable variables a concrete class
     * registers. The view references are stored as given, with no null checks here.
     */
    protected ItemVideoPlayCommentTextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView hyperTextView
        , androidx.appcompat.widget.AppCompatImageView ivUserIcon
        , android.widget.LinearLayout llImg
        , android.widget.LinearLayout llWrite
        , android.widget.TextView tvLike
        , android.widget.TextView tvUserName
        , android.widget.TextView tvUserTag
        , android.widget.TextView tvWrite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hyperTextView = hyperTextView;
        this.ivUserIcon = ivUserIcon;
        this.llImg = llImg;
        this.llWrite = llWrite;
        this.tvLike = tvLike;
        this.tvUserName = tvUserName;
        this.tvUserTag = tvUserTag;
        this.tvWrite = tvWrite;
    }
    /**
     * Each setter is abstract, so the stored fields change only through the concrete class.
     */
    public abstract void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel model);
    @Nullable
    public com.mivarex.bsamagent.detail.model.PostDetailViewModel getModel() {
        return mModel;
    }
    public abstract void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom);
    @Nullable
    public com.mivarex.bsamagent.core.util.VerticalAnalyticsKt getPageFrom() {
        return mPageFrom;
    }
    public abstract void setListener(@Nullable com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener listener);
    @Nullable
    public com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener getListener() {
        return mListener;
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
    public abstract void setComment(@Nullable com.mivarex.bsamagent.core.data.PostComment comment);
    @Nullable
    public com.mivarex.bsamagent.core.data.PostComment getComment() {
        return mComment;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil; attachToRoot decides
     * whether the inflated row is added to root.
     */
    @NonNull
    public static ItemVideoPlayCommentTextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit component. The cast relies on this layout
     * inflating to a binding of this type.
     */
    @NonNull
    @Deprecated
    public static ItemVideoPlayCommentTextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemVideoPlayCommentTextOnlyBinding)androidx.databinding.ViewDataBinding.<ItemVideoPlayCommentTextOnlyBinding>inflateInternal(inflater, R.layout.item_video_play_comment_text_only, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the row is not attached anywhere and gets
     * no layout params from a parent.
     */
    @NonNull
    public static ItemVideoPlayCommentTextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVideoPlayCommentTextOnlyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemVideoPlayCommentTextOnlyBinding)androidx.databinding.ViewDataBinding.<ItemVideoPlayCommentTextOnlyBinding>inflateInternal(inflater, R.layout.item_video_play_comment_text_only, null, false, component);
    }
    /**
     * Binds an already inflated view, which is expected to be this layout's root; the layout id
     * lets the library pick the matching binding class.
     */
    public static ItemVideoPlayCommentTextOnlyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVideoPlayCommentTextOnlyBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemVideoPlayCommentTextOnlyBinding)bind(component, view, R.layout.item_video_play_comment_text_only);
    }
}
