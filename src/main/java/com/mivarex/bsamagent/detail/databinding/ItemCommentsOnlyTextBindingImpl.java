/*
 * Binds one comment row (avatar, user name, star rating, expandable text, date, like icon and like
 * count) to a CommentList, a CommentsViewModel, a focus color and an immersion flag. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. Changes to the registered
 * CommentList's likeStatus or likeNum arrive through onFieldChange and set their own bits.
 * executeBindings later takes and clears those bits under the lock and recomputes only the view
 * properties whose masks intersect them. Clicks on the avatar, user name and like icon come back
 * through _internalCallbackOnClick, which reads the current model and comments at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implementing the click Listener lets each of the three OnClickListener wrappers made in the
 * constructor call back into _internalCallbackOnClick with its own id, so one method handles every
 * click in the row.
 */
public class ItemCommentsOnlyTextBindingImpl extends ItemCommentsOnlyTextBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes the slots in the bindings array (8, 9, 10) for views that carry no binding
        // expressions; mapBindings finds the remaining views through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 8);
        sViewsWithIds.put(R.id.rl_view, 9);
        sViewsWithIds.put(R.id.ll_like, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click wrapper with id 2, attached to the user name in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Click wrapper with id 3, attached to the like icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Click wrapper with id 1, attached to the avatar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    public ItemCommentsOnlyTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10, which the private constructor then
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCommentsOnlyTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable objects this binding can register; only slot 0 is used, for
        // the CommentList passed to setComments.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.ivLike.setTag(null);
        this.ivUserIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbStar.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvLikeAccount.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback49 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to run every branch, including the one that attaches
        // the click listeners, which runs only under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so every view is refreshed; plain
                // assignment also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or a list property change has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, which tells the caller that the variable does not belong to
        // this layout. For focusColor, the value must not be null, because it is unboxed into
        // setFocusColor's int parameter.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.CommentsViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.comments == variableId) {
            setComments((com.mivarex.bsamagent.core.data.CommentList) variable);
        }
        else if (BR.flag == variableId) {
            setFlag((com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.CommentsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is in no mask used by executeBindings. The model is read only when a click
            // arrives, so replacing it changes click handling without redrawing any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            // 0x4 feeds the star rating (0x8d), the like icon (0xad) and the expand color (0x8c).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            // 0x8 drives every color choice; mask 0x88 selects the four text colors.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setComments(@Nullable com.mivarex.bsamagent.core.data.CommentList Comments) {
        // Registers the list in local slot 0 so that its property notifications reach
        // onFieldChange; setting a new list moves the registration to that object.
        updateRegistration(0, Comments);
        this.mComments = Comments;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comments);
        super.requestRebind();
    }
    public void setFlag(@Nullable com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag Flag) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mFlag.
        this.mFlag = Flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the comments list, is the only registered object; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeComments((com.mivarex.bsamagent.core.data.CommentList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComments(com.mivarex.bsamagent.core.data.CommentList Comments, int fieldId) {
        // BR._all means any property of the list may have changed, so it sets the same 0x1 bit as
        // setComments. Returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    // Refreshes only the like icon, through mask 0xad.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized(this) {
                    // Affects only the like count text, through mask 0xc1.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and clearing them under the lock means a change made while this
            // method runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvLikeAccountAndroidStringString = null;
        com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
        int focusColor = mFocusColor;
        java.lang.String contentComMivarexBsamagentCoreDataCommentListGetContent = null;
        boolean androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect = false;
        int tvDateAndroidColorTvDateIsImmersionGetColorFromResourceTvDateColorBlack66000000Int0 = 0;
        boolean commentContentInVisIsImmersion = false;
        int commentContentVisibility = 0;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.CommentList comments = mComments;
        int tvUserNameAndroidColorTvUserNameIsImmersionGetColorFromResourceTvUserNameColorBlackB3000000Int0 = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxCommentsLikeStatus = false;
        java.lang.String userHeadImg = null;
        int tvLikeAccountAndroidColorTvLikeAccountIsImmersionGetColorFromResourceTvLikeAccountColorBlack66000000Int0 = 0;
        long userCreatedAt = 0;
        com.mivarex.bsamagent.core.data.UserInfo userUserInfo = null;
        int tvCommentContentAndroidColorTvCommentContentIsImmersionGetColorFromResourceTvCommentContentColorBlack66000000Int0 = 0;
        java.lang.String userUserInfoGetNickName = null;
        int commentsGetLikeNum = 0;

        if ((dirtyFlags & 0xadL) != 0) {
                // safeUnbox turns a null isImmersion into false, so an unset flag gives the black,
                // non-immersive colors.
                androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x88L) != 0) {
                // Bits 0x100 to 0x20000 only record which color branch was taken; no later code
                // tests them.
                if(androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }

            // Example: with isImmersion true, the user name gets white_E5FFFFFF and the date gets
            // white_66FFFFFF; with false or null, they get black_B3000000 and black_66000000.
            if((dirtyFlags & 0x88L) != 0) {
                // read isImmersion ? R.color.white_B2FFFFFF : R.color.black_66000000
                tvCommentContentAndroidColorTvCommentContentIsImmersionGetColorFromResourceTvCommentContentColorBlack66000000Int0 = androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect ? getColorFromResource(tvCommentContent, R.color.white_B2FFFFFF) : getColorFromResource(tvCommentContent, R.color.black_66000000);
                // read isImmersion ? R.color.white_66FFFFFF : R.color.black_66000000
                tvLikeAccountAndroidColorTvLikeAccountIsImmersionGetColorFromResourceTvLikeAccountColorBlack66000000Int0 = androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect ? getColorFromResource(tvLikeAccount, R.color.white_66FFFFFF) : getColorFromResource(tvLikeAccount, R.color.black_66000000);
                // read isImmersion ? R.color.white_66FFFFFF : R.color.black_66000000
                tvDateAndroidColorTvDateIsImmersionGetColorFromResourceTvDateColorBlack66000000Int0 = androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect ? getColorFromResource(tvDate, R.color.white_66FFFFFF) : getColorFromResource(tvDate, R.color.black_66000000);
                // read isImmersion ? R.color.white_E5FFFFFF : R.color.black_B3000000
                tvUserNameAndroidColorTvUserNameIsImmersionGetColorFromResourceTvUserNameColorBlackB3000000Int0 = androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect ? getColorFromResource(tvUserName, R.color.white_E5FFFFFF) : getColorFromResource(tvUserName, R.color.black_B3000000);
            }
        }
        if ((dirtyFlags & 0xedL) != 0) {

                // Like status is read only when a mask relevant to the like icon is dirty; a null
                // list leaves it false, which means not liked.
                if ((dirtyFlags & 0xadL) != 0 && (comments) != null) {
                    // read comments.likeStatus
                    androidDatabindingViewDataBindingSafeUnboxCommentsLikeStatus = comments.isLikeStatus();
                }
            if((dirtyFlags & 0x81L) != 0) {

                    if (comments != null) {
                        // read comments.content
                        contentComMivarexBsamagentCoreDataCommentListGetContent = comments.getContent();
                        // read comments.userInfo
                        userUserInfo = comments.getUserInfo();
                        // read comments.createdAt
                        userCreatedAt = comments.getCreatedAt();
                    }
                    // A null userInfo leaves the nick name and avatar URL null, and those nulls
                    // are passed on to the adapters below.
                    if (userUserInfo != null) {
                        // read comments.userInfo.nickName
                        userUserInfoGetNickName = userUserInfo.getNickName();
                        // read comments.userInfo.headImg
                        userHeadImg = userUserInfo.getHeadImg();
                    }


                    // read content.isEmpty()
                    commentContentInVisIsImmersion = (contentComMivarexBsamagentCoreDataCommentListGetContent != null) ? contentComMivarexBsamagentCoreDataCommentListGetContent.isEmpty() : false;
                // An empty string gives GONE, but null content makes isEmpty false and keeps the
                // view VISIBLE. Bits 0x800 and 0x400 mirror this choice and are not tested later.
                if((dirtyFlags & 0x81L) != 0) {
                    if(commentContentInVisIsImmersion) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // hide the content view when the comment text is empty
                    commentContentVisibility = commentContentInVisIsImmersion ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0xc1L) != 0) {

                if ((dirtyFlags & 0xc1L) != 0) {
                    // A null list shows "0"; for example, likeNum 12 becomes the text "12".
                    if ((comments) != null) {
                        // read comments.likeNum
                        commentsGetLikeNum = comments.getLikeNum();
                    }
                    else {
                        commentsGetLikeNum = 0;
                    }

                    // read String.valueOf(comments.likeNum)
                    tvLikeAccountAndroidStringString = java.lang.String.valueOf(commentsGetLikeNum);
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Listeners are attached only on a full invalidation, because the wrappers are
                // final and never change after construction.
                this.ivLike.setOnClickListener(mCallback51);
                this.ivUserIcon.setOnClickListener(mCallback49);
                this.tvUserName.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0xadL) != 0) {
                // Recomputed when like status, immersion, focus color or the list itself changes,
                // because the icon depends on all of them.
                com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.ivLike, androidDatabindingViewDataBindingSafeUnboxCommentsLikeStatus, androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect, focusColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {

                // Runs only when the list is replaced or fully refreshed; avatar, content, date
                // and name all come from the values read under mask 0x81.
                com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, userHeadImg);
            this.tvCommentContent.setVisibility(commentContentVisibility);
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvCommentContent, contentComMivarexBsamagentCoreDataCommentListGetContent);
                // createdAt stays 0 when the list is null.
                com.mivarex.bsamagent.detail.ViewBindAdapter.setExpireDate(this.tvDate, userCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userUserInfoGetNickName);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

                // Example: score 7 gives 7 / 2 = 3 by integer division; a null list gives 0 stars.
                long commentsGetScore = 0;
                if ((comments) != null) {
                    // read comments.score
                    commentsGetScore = comments.getScore();
                }

                // read comments.score / 2L
                long commentsGetScore2L = (commentsGetScore) / (2L);
                com.mivarex.bsamagent.detail.ViewBindAdapter.setStarAppear(this.rbStar, commentsGetScore2L, focusColor, androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.tvCommentContent.setTextColor(tvCommentContentAndroidColorTvCommentContentIsImmersionGetColorFromResourceTvCommentContentColorBlack66000000Int0);
            this.tvDate.setTextColor(tvDateAndroidColorTvDateIsImmersionGetColorFromResourceTvDateColorBlack66000000Int0);
            this.tvLikeAccount.setTextColor(tvLikeAccountAndroidColorTvLikeAccountIsImmersionGetColorFromResourceTvLikeAccountColorBlack66000000Int0);
            this.tvUserName.setTextColor(tvUserNameAndroidColorTvUserNameIsImmersionGetColorFromResourceTvUserNameColorBlackB3000000Int0);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

                // Uses only focus color and immersion, so a change to the comment alone does not
                // recolor the expand control.
                com.mivarex.bsamagent.detail.ViewBindAdapter.setExpandColor(this.tvCommentContent, focusColor, androidDatabindingViewDataBindingSafeUnboxRadioButtonSelect);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The text comes from the like count computed under mask 0xc1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeAccount, tvLikeAccountAndroidStringString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // comments
        com.mivarex.bsamagent.core.data.CommentList comments = mComments;
        // model
        com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
        // comments != null
        boolean commentsJavaLangObjectNull = false;
        // model != null
        boolean model_JavaLangObjectNull = false;
        // comments.isLikeStatus() ? 2 : 1
        int commentsIsLikeStatusModelOnProfileClickCommentsUserInfoModelLikeCommentsInt2Int1 = 0;
        // comments.isLikeStatus()
        boolean commentsIsLikeStatus = false;



        // Ids 1 (avatar) and 2 (user name) both open the profile; nothing happens unless both
        // model and comments are non-null at click time.
        if (sourceId == 1) {
            // model
            model = mModel;
            // comments
            comments = mComments;

            model_JavaLangObjectNull = (model) != (null);
            commentsJavaLangObjectNull = (comments) != (null);
            if (model_JavaLangObjectNull && commentsJavaLangObjectNull) {


                // model.onProfileClick(comments.userInfo)
                model.onProfileClick(comments.getUserInfo());
            }
        }
        else if (sourceId == 2) {
            // model
            model = mModel;
            // comments
            comments = mComments;

            model_JavaLangObjectNull = (model) != (null);
            commentsJavaLangObjectNull = (comments) != (null);
            if (model_JavaLangObjectNull && commentsJavaLangObjectNull) {


                // model.onProfileClick(comments.userInfo)
                model.onProfileClick(comments.getUserInfo());
            }
        }
        else if (sourceId == 3) {
            // model
            model = mModel;
            // comments
            comments = mComments;

            model_JavaLangObjectNull = (model) != (null);
            commentsJavaLangObjectNull = (comments) != (null);
            if (model_JavaLangObjectNull && commentsJavaLangObjectNull) {


                // comments.isLikeStatus()
                commentsIsLikeStatus = comments.isLikeStatus();


                // The current liked state picks the argument: already liked passes 2, not liked
                // passes 1. Tapping a liked comment therefore calls like(comments, 2).
                if (commentsIsLikeStatus) {
                    commentsIsLikeStatusModelOnProfileClickCommentsUserInfoModelLikeCommentsInt2Int1 = 2;
                }
                else {

                    commentsIsLikeStatusModelOnProfileClickCommentsUserInfoModelLikeCommentsInt2Int1 = 1;
                }
                // model.like(comments, comments.isLikeStatus() ? 2 : 1)
                model.like(comments, commentsIsLikeStatusModelOnProfileClickCommentsUserInfoModelLikeCommentsInt2Int1);
            }
        }
    }
    /**
     * Bits used: 0x1 comments, 0x2 model, 0x4 focus color, 0x8 immersion, 0x20 like status, 0x40
     * like count, 0x80 full refresh. The all-ones start is replaced by 0x80 in the constructor
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
