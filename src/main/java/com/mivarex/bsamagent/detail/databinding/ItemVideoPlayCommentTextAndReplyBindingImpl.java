/*
 * Binds one comment row: avatar, name, user tag, rich comment text, floor number, post time,
 * attached images, nested replies, a view-more link, and like and reply counts. Setters store a
 * variable and set a bit in the shared dirty mask. Observable changes on the model and comment add
 * bits through onFieldChange. executeBindings later takes the mask, clears it and refreshes only
 * the view groups whose bits are set. Two click callbacks send avatar taps to the onClick handler
 * and like taps to the model, reading the variables at tap time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implementing the listener bridge lets both shared click objects call _internalCallbackOnClick
 * with their source id.
 */
public class ItemVideoPlayCommentTextAndReplyBindingImpl extends ItemVideoPlayCommentTextAndReplyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the ll_write id in slot 14 of the bindings array, so that view is found by id even
     * though no expression binds it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_write, 14);
    }
    /**
     * Bits: 0x1 model, 0x2 comment, 0x4 pageFrom, 0x8 param, 0x10 listener, 0x20 onClick, 0x40
     * comment.likeStatus, 0x80 comment.likeCount, 0x100 full refresh. Starting at all ones keeps
     * hasPendingBindings true until the first bind has run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Like icon; its drawable follows comment.likeStatus.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Tapping this container fires source id 2, the like action.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback124;
    /**
     * Source id 1 is the avatar tap; mCallback124 carries id 2 for the like container.
     */
    private final android.view.View.OnClickListener mCallback123;

    public ItemVideoPlayCommentTextAndReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 15-slot array, indices 0 to 14, before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemVideoPlayCommentTextAndReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: the model at id 0 and the comment at id
        // 1, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing tags drops the markers the layout used to locate bound views, freeing the tags
        // for other uses.
        this.hyperTextView.setTag(null);
        this.ivUserIcon.setTag(null);
        this.llImg.setTag(null);
        this.llReplyContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLike.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvViewMore.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback123 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which is also the only pass that attaches the two click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // full-refresh bit 0x100. Every block in executeBindings includes 0x100 in its
                // mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters whose variables drive no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id this layout does not use. An object of the wrong type for a known
     * id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) variable);
        }
        else if (BR.pageFrom == variableId) {
            setPageFrom((com.mivarex.bsamagent.core.util.VerticalAnalyticsKt) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener) variable);
        }
        else if (BR.comment == variableId) {
            setComment((com.mivarex.bsamagent.core.data.PostComment) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel Model) {
        // Registers the model as observable field 0 so its notifications reach onChangeModel. Bit
        // 0x1 is in no executeBindings mask, because the model is used only by the like click.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        // Bit 0x4 appears in no executeBindings mask, so a new pageFrom changes no view, yet a
        // rebind is still requested.
        this.mPageFrom = PageFrom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Bit 0x8 is in no view mask; param only reaches model.commentLike on a like tap.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setListener(@Nullable com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener Listener) {
        // 0x10 is part of the 0x112 mask, so a new listener rebuilds the image strip and the reply
        // container.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setComment(@Nullable com.mivarex.bsamagent.core.data.PostComment Comment) {
        // The comment is observable field 1. Bit 0x2 is in every content mask, so a new comment
        // refreshes every comment-driven view.
        updateRegistration(1, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        // onClick is read only by the avatar callback; bit 0x20 drives no view.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    /**
     * Dispatches change events by the local field id registered in the setters; returning true
     * asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeComment((com.mivarex.bsamagent.core.data.PostComment) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the model dirty; notifications for single model
     * properties are ignored.
     */
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps notifications to bits: the whole object to 0x2, likeStatus to 0x40 and likeCount to
     * 0x80. This lets a like toggle refresh only the like views without reloading text, images and
     * replies.
     */
    private boolean onChangeComment(com.mivarex.bsamagent.core.data.PostComment Comment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a like toggle that notifies likeStatus and likeCount gives 0x40|0x80 = 0xc0. The
     * 0x102 and 0x112 masks miss, so text, avatar, images and replies stay as they are. The 0x142
     * and 0x182 masks hit, updating the icon, the text colour and the count.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change arriving mid-bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each variable once into a local gives every view update in this pass the same
        // set of values.
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener listener = mListener;
        com.mivarex.bsamagent.core.data.PostComment comment = mComment;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

        java.lang.String postCommentReplyCountFormat = null;
        long commentCreatedAt = 0;
        com.mivarex.bsamagent.core.data.UserInfo commentUserInfo = null;
        boolean commentHasMoreReply = false;
        int commentReplyCount = 0;
        java.lang.String commentUserInfoHeadImg = null;
        java.lang.String commentUserInfoNickName = null;
        boolean commentLikeStatus = false;
        int commentViewMoreAndroidViewViewGONEViewVisible = 0;
        int commentPosition = 0;
        int commentLikeCount = 0;
        android.graphics.drawable.Drawable commentLikeStatusTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait = null;
        int commentLikeStatusTvLikeAndroidColorRedFc4cTvLikeAndroidColorBlack66000000 = 0;

        // 0x1d2 covers full refresh, comment, listener, likeStatus and likeCount; only its 0x102
        // part reads comment fields here.
        if ((dirtyFlags & 0x1d2L) != 0) {

                if ((dirtyFlags & 0x102L) != 0) {

                    // With a null comment every derived value keeps its default (0, false, null).
                    // The floor text then formats position 0 and the view-more link is hidden.
                    if (comment != null) {
                        // read comment.replyCount
                        commentReplyCount = comment.getReplyCount();
                        // read comment.createdAt
                        commentCreatedAt = comment.getCreatedAt();
                        // read comment.position
                        commentPosition = comment.getPosition();
                        // read comment.hasMoreReply
                        commentHasMoreReply = comment.getHasMoreReply();
                        // read comment.userInfo
                        commentUserInfo = comment.getUserInfo();
                    }

                    // These bits are set only on the local copy, and no later check in this method
                    // tests them.
                    if(commentHasMoreReply) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }

                    // read mboundView4.getResources().getString(R.string.reply_floor, commentPosition)
                    postCommentReplyCountFormat = mboundView4.getResources().getString(R.string.reply_floor, commentPosition);
                    // read comment.hasMoreReply ? View.VISIBLE : View.GONE
                    commentViewMoreAndroidViewViewGONEViewVisible = ((commentHasMoreReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // Name and avatar URL stay null when there is no user info; the user-info
                    // object itself still goes to setPostUserTag.
                    if (commentUserInfo != null) {
                        // read comment.userInfo.nickName
                        commentUserInfoNickName = commentUserInfo.getNickName();
                        // read comment.userInfo.headImg
                        commentUserInfoHeadImg = commentUserInfo.getHeadImg();
                    }
                }
        }
        // Reached on full refresh, a new comment or a likeStatus notification; a null comment
        // counts as not liked.
        if ((dirtyFlags & 0x142L) != 0) {


            if (comment != null) {
                // read comment.likeStatus
                commentLikeStatus = comment.isLikeStatus();
            }
            if((dirtyFlags & 0x142L) != 0) {
                if(commentLikeStatus) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // Liked selects ic_like_portrait and red_fc4c4f for the like text; otherwise
                // ic_no_like_portrait and black_66000000.
                commentLikeStatusTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait = commentLikeStatus ? getDrawableFromResource(mboundView10, R.drawable.ic_like_portrait) : getDrawableFromResource(mboundView10, R.drawable.ic_no_like_portrait);
                commentLikeStatusTvLikeAndroidColorRedFc4cTvLikeAndroidColorBlack66000000 = commentLikeStatus ? getColorFromResource(tvLike, R.color.red_fc4c4f) : getColorFromResource(tvLike, R.color.black_66000000);
        }
        // likeCount is read under its own bit, so a count change reformats only tvLike.
        if ((dirtyFlags & 0x182L) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {
                if(comment != null) {
                        // read comment.likeCount
                        commentLikeCount = comment.getLikeCount();
                }
            }
        }
        // Content views are rebuilt only on a full refresh or a new comment; likeStatus and
        // likeCount notifications skip this block.
        if ((dirtyFlags & 0x102L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostCommentText(this.hyperTextView, comment);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, commentUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, postCommentReplyCountFormat);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.mboundView7, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, commentUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, commentUserInfo);
            this.tvViewMore.setVisibility(commentViewMoreAndroidViewViewGONEViewVisible);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, commentReplyCount);
        }
        // Listeners are attached only during the full refresh, since nothing else sets 0x100. They
        // read the current variables when tapped, so they never need rebinding.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivUserIcon.setOnClickListener(mCallback123);
            this.mboundView9.setOnClickListener(mCallback124);
        }
        // The image strip and reply container depend on both the comment and the listener, so a
        // change to either rebuilds them.
        if ((dirtyFlags & 0x112L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.addVideoPostCommentImage(this.llImg, comment, listener);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setVideoPostCommentReply(this.llReplyContainer, comment, listener);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, commentLikeStatusTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait);
            this.tvLike.setTextColor(commentLikeStatusTvLikeAndroidColorRedFc4cTvLikeAndroidColorBlack66000000);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Uses the same formatter as tvWrite's reply count, applied to the like count.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, commentLikeCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // comment != null
        boolean commentJavaLangObjectNull = false;
        // model
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = null;
        // pageFrom
        com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = null;
        // comment != null
        boolean commentJavaLangObjectNull_1 = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = null;
        // comment
        com.mivarex.bsamagent.core.data.PostComment comment_1 = null;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = null;
        // onClick != null
        boolean onClickJavaLangObjectNull_1 = false;


        // Source ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // pageFrom
                pageFrom = mPageFrom;
                // comment
                comment_1 = mComment;
                // onClick
                onClick = mOnClick;


                // onClick != null
                onClickJavaLangObjectNull_1 = (onClick) != (null);
                // comment != null
                commentJavaLangObjectNull_1 = (comment_1) != (null);
                // The avatar tap needs both the comment and onClick, otherwise it is dropped. It
                // passes the comment's userInfo, which may be null, and the fixed route
                // "/post_detail".
                if (commentJavaLangObjectNull_1) {
                    if(onClickJavaLangObjectNull_1) {


                        // onClick.viewUserInfo
                        onClick.viewUserInfo(callbackArg_0, comment_1.getUserInfo(), "/post_detail");
                    }
                }
                break;
            }
            case 2: {
                // model
                model = mModel;
                // comment
                comment_1 = mComment;
                // param
                param = mParam;


                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // comment != null
                commentJavaLangObjectNull = (comment_1) != (null);
                // The like tap passes the comment's likeStatus as it stands at tap time, plus
                // param. Without both a comment and a model, nothing happens.
                if (commentJavaLangObjectNull) {
                    if(modelJavaLangObjectNull) {


                        // model.commentLike
                        model.commentLike(comment_1, comment_1.isLikeStatus(), param);
                    }
                }
                break;
            }
        }
    }
}
