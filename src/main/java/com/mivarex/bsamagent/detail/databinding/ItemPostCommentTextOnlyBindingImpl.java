/*
 * Binds one text-only comment row. Each setter records its variable as a bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed. The model and the comment are also registered as observables, so
 * likeStatus or likeCount notifications from the comment set narrower bits that refresh just the
 * like icon, colour or count. Two click listeners are created in the constructor and attached on
 * the first full pass. When tapped, they read the current variables and call the click adapter or
 * the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemPostCommentTextOnlyBindingImpl extends ItemPostCommentTextOnlyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A view that has an id but no bound expression still needs a slot in the bindings array.
        // ll_write gets index 12, the last of the 13 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.ll_write, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The views at binding indices 10, 4, 7 and 9 have no public field in the base class, so they
     * are kept here. Index 10 shows the like icon, 4 the reply floor text, 7 the post time, and 9
     * is the clickable area that toggles the like.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback19 carries source id 2 and is attached to mboundView9 for the like toggle.
     * mCallback18 carries source id 1 and is attached to the user avatar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag bits, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the 13 views of the inflated layout into an array indexed by binding slot, then
     * hands that array to the private constructor.
     */
    public ItemPostCommentTextOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPostCommentTextOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the model and slot 1 for the
        // comment, matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.hyperTextView.setTag(null);
        this.ivUserIcon.setTag(null);
        this.llImg.setTag(null);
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
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // This call must follow the callback creation: invalidateAll sets the full-refresh bit,
        // and the full-refresh pass is where the callbacks get attached.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 model, 0x2 comment, 0x4 pageFrom, 0x8 param, 0x10 listener, 0x20 onClick,
     * 0x40 comment likeStatus, 0x80 comment likeCount, and 0x100 full refresh. Assigning exactly
     * 0x100 discards other pending bits, which is enough because every mask tested in
     * executeBindings includes 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including the all-ones start value before the
        // constructor's invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter. A value of the wrong type fails the cast, and an
     * unknown id returns false without changing anything.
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
        else if (BR.comment == variableId) {
            setComment((com.mivarex.bsamagent.core.data.PostComment) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener) variable);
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
        // Registers the model in observer slot 0 so that its change notifications reach
        // onFieldChange. No mask in executeBindings tests bit 0x1, so a new model redraws nothing;
        // it matters only to the like click, which reads mModel at tap time.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * pageFrom (0x4), param (0x8) and onClick (0x20) follow the same pattern. None of these bits
     * appears in a mask of executeBindings, so changing them redraws nothing.
     */
    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setComment(@Nullable com.mivarex.bsamagent.core.data.PostComment Comment) {
        // The slot 1 registration lets likeStatus and likeCount notifications from the comment
        // reach onChangeComment. Bit 0x2 is in every comment mask, so a new comment refreshes all
        // comment-driven views.
        updateRegistration(1, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears only in masks 0x1d2 and 0x112, so a new listener rebuilds just the image
     * strip in llImg.
     */
    public void setListener(@Nullable com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that this change needs a rebind. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeComment((com.mivarex.bsamagent.core.data.PostComment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        // The model reacts only to a whole-object notification (BR._all). Notifications for single
        // model properties return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a likeCount notification sets only 0x80, which matches masks 0x1d2 and 0x182 in
     * executeBindings, so only the count in tvLike is rewritten. A likeStatus notification sets
     * 0x40 and matches 0x142, which swaps the icon and the text colour.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int commentReplyCount = 0;
        int commentLikeCount = 0;
        long commentCreatedAt = 0;
        java.lang.String commentUserInfoHeadImg = null;
        android.graphics.drawable.Drawable tvLikeJavaLangObjectNullLikeStatusCommentTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait = null;
        java.lang.String mboundView4AndroidStringReplyFloorCommentPositionInt0 = null;
        int commentPosition = 0;
        int tvLikeAndroidColorColorRedFc4c4fTvLikeAndroidColorColorBlack66000000 = 0;
        boolean commentLikeStatus = false;
        // The variables are copied into locals so this pass works from one snapshot even if a
        // setter replaces a field meanwhile.
        com.mivarex.bsamagent.detail.model.PostDetailViewModel Model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.PostComment comment = mComment;
        com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener listener = mListener;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String commentUserInfoNickName = null;
        com.mivarex.bsamagent.core.data.UserInfo commentUserInfo = null;

        // 0x1d2 combines comment, listener, likeStatus, likeCount and full refresh, which is the
        // union of the bits for every block that reads from the comment.
        if ((dirtyFlags & 0x1d2L) != 0) {



                // read comment != null
                boolean commentJavaLangObjectNull = (comment) != (null);

            // When comment is null, the counts, createdAt and position stay 0 and userInfo stays
            // null. reply_floor is then still formatted with position 0, and the nickname and head
            // image stay null.
            if ((dirtyFlags & 0x102L) != 0) {

                    if (commentJavaLangObjectNull) {
                        // read comment.replyCount
                        commentReplyCount = comment.getReplyCount();
                        // read comment.createdAt
                        commentCreatedAt = comment.getCreatedAt();
                        // read comment.position
                        commentPosition = comment.getPosition();
                        // read comment.userInfo
                        commentUserInfo = comment.getUserInfo();
                    }


                    // read @string/reply_floor
                    mboundView4AndroidStringReplyFloorCommentPositionInt0 = mboundView4.getResources().getString(R.string.reply_floor, commentPosition);

                    // userInfo can be null even for a non-null comment, and both text values then
                    // stay null.
                    if (commentUserInfo != null) {
                        // read comment.userInfo.nickName
                        commentUserInfoNickName = commentUserInfo.getNickName();
                        // read comment.userInfo.headImg
                        commentUserInfoHeadImg = commentUserInfo.getHeadImg();
                    }
            }
            // A null comment counts as not liked, which gives the ic_no_like_portrait icon and the
            // black_66000000 colour.
            if ((dirtyFlags & 0x142L) != 0) {

                    // read comment != null ? comment.likeStatus : false
                    commentLikeStatus = commentJavaLangObjectNull ? comment.isLikeStatus() : false;
                if((dirtyFlags & 0x142L) != 0) {
                        if(commentLikeStatus) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                }


                    // read comment.likeStatus ? @drawable/ic_like_portrait : @drawable/ic_no_like_portrait
                    tvLikeJavaLangObjectNullLikeStatusCommentTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait = ((commentLikeStatus) ? (getDrawableFromResource(mboundView10, R.drawable.ic_like_portrait)) : (getDrawableFromResource(mboundView10, R.drawable.ic_no_like_portrait)));
                    // read comment.likeStatus ? @color/red_fc4c4f : @color/black_66000000
                    tvLikeAndroidColorColorRedFc4c4fTvLikeAndroidColorColorBlack66000000 = ((commentLikeStatus) ? (getColorFromResource(tvLike, R.color.red_fc4c4f)) : (getColorFromResource(tvLike, R.color.black_66000000)));
            }
            if((dirtyFlags & 0x182L) != 0) {
                if(commentJavaLangObjectNull) {
                    // read comment.likeCount
                    commentLikeCount = comment.getLikeCount();
                }
            }
        }
        // This block uses the same mask, 0x102, as the block that computed its values. Views are
        // therefore never written with default zeros from a block that was skipped.
        if ((dirtyFlags & 0x102L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostCommentText(this.hyperTextView, comment);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, commentUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringReplyFloorCommentPositionInt0);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.mboundView7, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, commentUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, commentUserInfo);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, commentReplyCount);
        }
        // Runs only on a full refresh, so the two listeners are attached after invalidateAll
        // rather than on every data change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivUserIcon.setOnClickListener(mCallback18);
            this.mboundView9.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.addPostCommentImage(this.llImg, comment, listener);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, tvLikeJavaLangObjectNullLikeStatusCommentTvLikeAndroidDrawableIcLikePortraitTvLikeAndroidDrawableIcNoLikePortrait);
            this.tvLike.setTextColor(tvLikeAndroidColorColorRedFc4c4fTvLikeAndroidColorColorBlack66000000);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, commentLikeCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each click listener in the constructor: 1 for the avatar and
        // 2 for the like area. Each case reads the fields at click time, so it uses the latest
        // values set even if no rebind has run yet.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // comment
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;



                onClickJavaLangObjectNull = (onClick) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                // Nothing happens unless both the click adapter and the comment are set. The user
                // info passed on can itself be null.
                if (onClickJavaLangObjectNull && commentJavaLangObjectNull) {

                    // comment.userInfo

                    onClick.viewUserInfo(callbackArg_0, comment.getUserInfo(), "/post_detail");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.PostDetailViewModel Model = mModel;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                // comment
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;



                modelJavaLangObjectNull = (Model) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                // Requires both the model and the comment, while param can be null and is passed
                // on as it is. The likeStatus passed is the value read before commentLike runs.
                if (modelJavaLangObjectNull && commentJavaLangObjectNull) {

                    // comment.likeStatus

                    Model.commentLike(comment,comment.isLikeStatus(), param);
                }
                break;
            }
        }
    }
}
