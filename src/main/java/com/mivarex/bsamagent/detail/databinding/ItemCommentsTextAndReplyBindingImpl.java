/*
 * Binds one comment row: it puts a CommentList item's avatar, name, star score, content, date,
 * like count and like state, plus a reply text, into the views, and switches colors and
 * backgrounds by the isImmersion flag. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. Changes inside the observed CommentList arrive through onFieldChange and
 * set bits the same way. executeBindings takes and clears the bits, then refreshes only the views
 * whose masks match. Clicks on the avatar, name and like icon go through _internalCallbackOnClick
 * to the CommentsViewModel.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the callback Listener so the three OnClickListener instances made in the constructor
 * send their clicks back to _internalCallbackOnClick, tagged with their source id.
 */
public class ItemCommentsTextAndReplyBindingImpl extends ItemCommentsTextAndReplyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by tag, each mapped to its slot in the
        // bindings array: rl_content to 10, rl_view to 11 and ll_like to 12. The private
        // constructor casts those slots to the matching views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 10);
        sViewsWithIds.put(R.id.rl_view, 11);
        sViewsWithIds.put(R.id.ll_like, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout replyLayout;
    // listeners
    private final android.view.View.OnClickListener avatarClickListener;
    private final android.view.View.OnClickListener nameClickListener;
    private final android.view.View.OnClickListener likeClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCommentsTextAndReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of 13 slots, 0 to 12, one for
        // each bound or id-carrying view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCommentsTextAndReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the CommentList registered in
        // setComments. Slots 0 and 6 are not passed up here but kept below as rootLayout and
        // replyLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings used to locate that view.
        this.ivLike.setTag(null);
        this.ivUserIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyLayout = (android.widget.FrameLayout) bindings[6];
        this.replyLayout.setTag(null);
        this.rbStar.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentReply.setTag(null);
        this.tvDate.setTag(null);
        this.tvLikeAccount.setTag(null);
        this.tvUserName.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        avatarClickListener = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        nameClickListener = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        likeClickListener = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        // Starts with a full rebind. invalidateAll replaces the all-ones initial flags with only
        // 0x200, and every mask in executeBindings includes 0x200, so every view is set on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, whether the bit came from a
            // setter, an observed field change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else if (BR.preBgColor == variableId) {
            setPreBgColor((java.lang.Integer) variable);
        }
        else if (BR.replay == variableId) {
            setReplay((java.lang.String) variable);
        }
        else if (BR.flag == variableId) {
            setFlag((com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify
     * observers of this binding's property, then request a rebind. The model bit 0x2 is in no mask
     * of executeBindings, so a new model changes no view; it is read only when a click arrives.
     */
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.CommentsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds the like icon, the star bar and the expand color, all three of which take
     * focusColor.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in every mask that passes the unboxed immersion flag, so a toggle re-resolves all
     * text colors, the reply backgrounds, the stars and the like icon.
     */
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setComments(@Nullable com.mivarex.bsamagent.core.data.CommentList Comments) {
        // Registering the list as local field 0 makes its property change events call
        // onFieldChange. Passing a new list or null also drops the listener on the previous one.
        updateRegistration(0, Comments);
        this.mComments = Comments;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comments);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only affects the reply layout background set through setCommentReplyBg.
     */
    public void setPreBgColor(int PreBgColor) {
        this.mPreBgColor = PreBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.preBgColor);
        super.requestRebind();
    }
    /**
     * Bit 0x20 selects only the reply text block. For example, setReplay alone sets 0x20, every
     * other mask misses it, and executeBindings just calls setText on tvCommentReply.
     */
    public void setReplay(@Nullable java.lang.String Replay) {
        this.mReplay = Replay;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.replay);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setFlag(@Nullable com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag Flag) {
        this.mFlag = Flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeComments((com.mivarex.bsamagent.core.data.CommentList) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the observed list to a dirty bit: BR._all marks the whole item
     * (0x1), likeStatus only the like icon (0x80) and likeNum only the like count (0x100).
     * Returning true tells the base class a rebind is needed. An unknown property returns false
     * and causes no rebind.
     */
    private boolean onChangeComments(com.mivarex.bsamagent.core.data.CommentList Comments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and resets them under the same lock the setters use. A change that
            // arrives while the views are being updated then sets fresh bits for the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works with one set of values.
        com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.CommentList comments = mComments;
        boolean commentsLikeStatus = false;
        int preBgColor = mPreBgColor;
        java.lang.String replay = mReplay;
        java.lang.String commentsUserInfoNickName = null;
        long commentsUserInfoHeadImg = 0;
        long commentsScore = 0;
        com.mivarex.bsamagent.core.data.UserInfo commentsUserInfo = null;
        java.lang.String commentsContent = null;
        java.lang.String commentsLikeNum = null;
        java.lang.String commentsUserInfoHeadImgGetHeadImg = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        android.graphics.drawable.Drawable textViewAndroidDrawableDrawableTvCommentReplyAndroidDrawableBgCommentReplyMask = null;
        int textViewAndroidColorWhite66FFFFFFTvLikeAccountTextViewAndroidColorBlack66000000TvLikeAccount = 0;
        int textViewAndroidColorWhiteB2FFFFFFTvCommentContentTextViewAndroidColorBlackB3000000TvCommentContent = 0;
        int textViewAndroidColorBlackB3000000TvUserNameTextViewAndroidColorWhiteE5FFFFFFTvUserName = 0;
        int commentsDateScoreLong3L = 0;
        int textViewAndroidColorBlackB3000000TvCommentReplyTextViewAndroidColorWhiteB2FFFFFFTvCommentReply = 0;
        int mIsImmersionAndroidColorWhite66FFFFFFTvDateAndroidColorBlack66000000 = 0;

        // 0x29d covers every mask below that passes the unboxed immersion flag, so the flag is
        // read whenever one of those blocks runs. safeUnbox turns a null isImmersion into false,
        // so with no value the non-immersive colors are used.
        if ((dirtyFlags & 0x29dL) != 0) {



                // read isImmersion
                androidxDatabindingViewDataBindingSafeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x208L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsImmersion) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
                // Only an immersion change or a full rebind resolves the reply drawable and the
                // five text colors, because none of them depends on any other variable.
                if ((dirtyFlags & 0x208L) != 0) {
                        // read isImmersion ? @drawable/bg_comment_reply_mask : @drawable/bg_comment_reply_transparent
                        textViewAndroidDrawableDrawableTvCommentReplyAndroidDrawableBgCommentReplyMask = getDrawableFromResource(tvCommentReply, androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? R.drawable.bg_comment_reply_mask : R.drawable.bg_comment_reply_transparent);
                        // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                        textViewAndroidColorWhite66FFFFFFTvLikeAccountTextViewAndroidColorBlack66000000TvLikeAccount = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? getColorFromResource(tvLikeAccount, R.color.white_66FFFFFF) :getColorFromResource(tvLikeAccount, R.color.black_66000000);
                        // read isImmersion ? @color/white_B2FFFFFF : @color/black_B3000000
                        textViewAndroidColorWhiteB2FFFFFFTvCommentContentTextViewAndroidColorBlackB3000000TvCommentContent = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? getColorFromResource(tvCommentContent, R.color.white_B2FFFFFF) : getColorFromResource(tvCommentContent, R.color.black_B3000000) ;
                        // tvDate uses the same pair of color resources as tvLikeAccount.
                        mIsImmersionAndroidColorWhite66FFFFFFTvDateAndroidColorBlack66000000 = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? getColorFromResource(tvDate, R.color.white_66FFFFFF) : getColorFromResource(tvDate, R.color.black_66000000);
                        // read isImmersion ? @color/white_B2FFFFFF : @color/black_B3000000
                        textViewAndroidColorBlackB3000000TvCommentReplyTextViewAndroidColorWhiteB2FFFFFFTvCommentReply = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? getColorFromResource(tvCommentReply, R.color.white_B2FFFFFF) : getColorFromResource(tvCommentReply, R.color.black_B3000000);
                        // In the non-immersive case tvUserName falls back to black_B3000000, the
                        // same color as the content and reply text.
                        textViewAndroidColorBlackB3000000TvUserNameTextViewAndroidColorWhiteE5FFFFFFTvUserName = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? getColorFromResource(tvUserName, R.color.white_E5FFFFFF) : getColorFromResource(tvUserName, R.color.black_B3000000);
                }
        }
        // 0x38d is the union of the four comment-reading masks below. Each read is guarded by its
        // own mask and by a null check, so a null list leaves the defaults false, 0 and null.
        if ((dirtyFlags & 0x38dL) != 0) {


            // likeStatus is read under 0x28d, the same mask as setCompliment, so a like status
            // event (0x80) lands here without touching the text fields.
            if ((dirtyFlags & 0x28dL) != 0) {

                        if(comments != null) {
                            // read comments.likeStatus
                            commentsLikeStatus = comments.isLikeStatus();
                        }
            }
            if ((dirtyFlags & 0x201L) != 0) {

                        // commentsUserInfoHeadImg receives createdAt and is later passed to
                        // setExpireDate for tvDate.
                        if(comments != null) {
                            // read comments.createdAt
                            commentsUserInfoHeadImg = comments.getCreatedAt();
                            // read comments.userInfo
                            commentsUserInfo = comments.getUserInfo();
                            // read comments.content
                            commentsContent = comments.getContent();
                        }


                        // A comment without userInfo leaves the nickname and head image null, and
                        // those nulls are still passed to their views.
                        if(commentsUserInfo != null) {
                            // read comments.userInfo.nickName
                            commentsUserInfoNickName = commentsUserInfo.getNickName();
                            // read comments.userInfo.headImg
                            commentsUserInfoHeadImgGetHeadImg = commentsUserInfo.getHeadImg();
                        }
            }
            if ((dirtyFlags & 0x20dL) != 0) {

                        if(comments != null) {
                            // read comments.score
                            commentsScore = comments.getScore();
                        }


                        // read comments.score / 2
                        commentsScore = commentsScore / 2;
            }
            if ((dirtyFlags & 0x301L) != 0) {

                        if(comments != null) {
                            // read comments.likeNum
                            commentsDateScoreLong3L = comments.getLikeNum();
                        }


                        // read String.valueOf(comments.likeNum)
                        commentsLikeNum = java.lang.String.valueOf(commentsDateScoreLong3L);
            }
        }

        // Listeners are attached only on a full rebind, which the constructor triggers once. The
        // setters never reattach them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivLike.setOnClickListener(likeClickListener);
            this.ivUserIcon.setOnClickListener(avatarClickListener);
            this.tvUserName.setOnClickListener(nameClickListener);
        }
        if ((dirtyFlags & 0x28dL) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.ivLike, commentsLikeStatus, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, focusColor);
        }
        // All four views here depend only on the list object itself, so a likeStatus or likeNum
        // event does not reload the avatar or the content.
        if ((dirtyFlags & 0x201L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, commentsUserInfoHeadImgGetHeadImg);
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvCommentContent, commentsContent);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setExpireDate(this.tvDate, commentsUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, commentsUserInfoNickName);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCommentReplyBg(this.replyLayout, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, preBgColor);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setStarAppear(this.rbStar, commentsScore, focusColor, androidxDatabindingViewDataBindingSafeUnboxIsImmersion);
        }
        // Applies the values resolved under the same 0x208 mask. These locals hold real values
        // only when that block has run in this pass.
        if ((dirtyFlags & 0x208L) != 0) {

            this.tvCommentContent.setTextColor(textViewAndroidColorWhiteB2FFFFFFTvCommentContentTextViewAndroidColorBlackB3000000TvCommentContent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCommentReply, textViewAndroidDrawableDrawableTvCommentReplyAndroidDrawableBgCommentReplyMask);
            this.tvCommentReply.setTextColor(textViewAndroidColorBlackB3000000TvCommentReplyTextViewAndroidColorWhiteB2FFFFFFTvCommentReply);
            this.tvDate.setTextColor(mIsImmersionAndroidColorWhite66FFFFFFTvDateAndroidColorBlack66000000);
            this.tvLikeAccount.setTextColor(textViewAndroidColorWhite66FFFFFFTvLikeAccountTextViewAndroidColorBlack66000000TvLikeAccount);
            this.tvUserName.setTextColor(textViewAndroidColorBlackB3000000TvUserNameTextViewAndroidColorWhiteE5FFFFFFTvUserName);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setExpandColor(this.tvCommentContent, focusColor, androidxDatabindingViewDataBindingSafeUnboxIsImmersion);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentReply, replay);
        }
        // Runs for a whole-item change or a likeNum event (0x100), so a like count update from the
        // list refreshes only this text.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeAccount, commentsLikeNum);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback OnClickListener in the constructor: 1 for the
        // avatar, 2 for the user name, 3 for the like icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
                // allowed
                boolean allowed = false;
                // comments
                com.mivarex.bsamagent.core.data.CommentList comments = mComments;
                // comments != null
                boolean commentsJavaLangObjectNull = false;



                // A click does nothing unless both a model and a comment are bound.
                modelJavaLangObjectNull = (model) != (null);
                commentsJavaLangObjectNull = (comments) != (null);





                if(commentsJavaLangObjectNull) {


                    allowed = true;
                }
                if((modelJavaLangObjectNull) && (allowed)) {



                    // Avatar and name clicks do the same thing: pass the comment's userInfo to
                    // onProfileClick.
                    model.onProfileClick(comments.getUserInfo());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
                // allowed
                boolean allowed = false;
                // comments
                com.mivarex.bsamagent.core.data.CommentList comments = mComments;
                // comments != null
                boolean commentsJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                commentsJavaLangObjectNull = (comments) != (null);





                if(commentsJavaLangObjectNull) {


                    allowed = true;
                }
                if((modelJavaLangObjectNull) && (allowed)) {



                    model.onProfileClick(comments.getUserInfo());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.CommentsViewModel model = mModel;
                // comments != null
                boolean commentsJavaLangObjectNull = false;
                // comments
                com.mivarex.bsamagent.core.data.CommentList comments = mComments;
                // allowed
                boolean allowed = false;



                modelJavaLangObjectNull = (model) != (null);
                commentsJavaLangObjectNull = (comments) != (null);





                if(commentsJavaLangObjectNull) {


                    allowed = true;
                }
                if((modelJavaLangObjectNull) && (allowed)) {



                    // 2 removes the like, 1 adds it
                    if(comments.isLikeStatus()) {

                        // The choice uses the list's likeStatus at click time, not the value taken
                        // in the last executeBindings pass.
                        model.like(comments,2);
                    } else {

                        model.like(comments,1);
                    }
                }
                break;
            }
        }
    }
}
