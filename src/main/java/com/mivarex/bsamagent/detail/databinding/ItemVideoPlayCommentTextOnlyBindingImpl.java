/*
 * Binds one text-only comment row: it copies a PostComment's author, avatar, floor number, time,
 * text, images, like state and counts into the row's views, and sends two clicks (avatar and like
 * area) back to the click adapter and the view model. Each setter stores its variable and sets a
 * bit in mDirtyFlags. Property changes on the observed model or comment set bits through
 * onFieldChange. executeBindings later takes and clears the bits and reruns only the view updates
 * whose masks they hit. Bit 0x100 stands for a full rebind and is part of every mask, so
 * invalidateAll refreshes everything.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemVideoPlayCommentTextOnlyBindingImpl extends ItemVideoPlayCommentTextOnlyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array handed to
     * the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_write takes slot 12, the last of the 13 slots passed to mapBindings, so it reaches
        // the base class field llWrite even though nothing binds to it.
        sViewsWithIds.put(R.id.ll_write, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Bit layout: 0x1 model, 0x2 comment, 0x4 pageFrom, 0x8 param, 0x10 listener, 0x20 onClick,
     * 0x40 comment likeStatus, 0x80 comment likeCount, 0x100 full rebind. The all-ones start value
     * is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemVideoPlayCommentTextOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array; mapBindings fills it from the view tree, placing
        // id-only views by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemVideoPlayCommentTextOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: slot 0 is model and slot 1 is comment,
        // matching the updateRegistration calls and the onFieldChange cases. The casts must follow
        // the base constructor's parameter order.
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
        // Once a view has been mapped into a field, its tag is reset to null.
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
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Both listeners route into _internalCallbackOnClick with the id given here: 2 for the
        // like area and 1 for the avatar. They are created once and reused for the whole life of
        // the binding.
        mCallback22 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Runs last, after the views and callbacks exist, so the first executeBindings can attach
        // the listeners and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone is enough, because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; the views change on the next binding pass, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits such as 0x4 or 0x20 that no view update reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so callers can tell that
        // the value was not taken.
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
            setListener((com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel Model) {
        // Moves observation of slot 0 to the new model; passing null stops observing it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in no executeBindings mask. The model is read only when the like area is
            // clicked, so a new model changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            // Like 0x8 for param and 0x20 for onClick, this bit feeds no view update. The value is
            // read straight from the field when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.mivarex.bsamagent.core.data.PostComment Comment) {
        // Registering the comment in slot 1 routes its property changes back through onFieldChange
        // to onChangeComment.
        updateRegistration(1, Comment);
        this.mComment = Comment;
        synchronized(this) {
            // 0x2 is part of every comment-related mask, so replacing the comment refreshes all
            // the views that depend on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener feeds only mask 0x112, so a new listener rebuilds just the image row.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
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
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeComment((com.mivarex.bsamagent.core.data.PostComment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        // BR._all means the whole object changed, not a single property.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComment(com.mivarex.bsamagent.core.data.PostComment Comment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            // A likeStatus change sets only 0x40. That bit passes masks 0x1d2 and 0x142 but not
            // 0x182 or 0x102, so only the like icon and the like text colour are redone.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    // A likeCount change sets only 0x80, which passes 0x1d2 and 0x182, so only the
                    // like count text is redone.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentUserInfoHeadImg = null;
        android.graphics.drawable.Drawable commentLikeStatusDrawable = null;
        int commentLikeStatusTextColor = 0;
        com.mivarex.bsamagent.core.data.UserInfo commentUserInfo = null;
        java.lang.String mboundView4AndroidStringReplyFloorCommentPosition = null;
        int commentLikeCount = 0;
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.PostComment comment = mComment;
        com.mivarex.bsamagent.detail.ui.CommentDialogFragment.ItemClickListener listener = mListener;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String commentUserInfoNickName = null;
        long commentCreatedAt = 0;
        int commentReplyCount = 0;
        int commentPosition = 0;
        boolean commentLikeStatus = false;

        // 0x1d2 joins every bit that needs values read from the comment: full rebind, likeCount,
        // likeStatus, listener and comment.
        if ((dirtyFlags & 0x1d2L) != 0) {

            if ((dirtyFlags & 0x142L) != 0) {

                // read comment.isLikeStatus
                commentLikeStatus = comment != null ? comment.isLikeStatus() : false;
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
                // With a null comment the status is false, so the row shows ic_no_like_portrait
                // and the black_66000000 text colour.
                if (commentLikeStatus) {
                    commentLikeStatusDrawable = getDrawableFromResource(mboundView10, R.drawable.ic_like_portrait);
                }
                else {
                    commentLikeStatusDrawable = getDrawableFromResource(mboundView10, R.drawable.ic_no_like_portrait);
                }
                // read comment.isLikeStatus ? @color/red_fc4c4f : @color/black_66000000
                commentLikeStatusTextColor = getColorFromResource(tvLike, commentLikeStatus ? R.color.red_fc4c4f : R.color.black_66000000);
            }
            // With a null comment the count falls back to 0.
            if ((dirtyFlags & 0x182L) != 0) {

                // read comment != null ? comment.getLikeCount() : 0
                commentLikeCount = (comment != null) ? comment.getLikeCount() : 0;
            }
            if ((dirtyFlags & 0x102L) != 0) {

                    // With a null comment, replyCount, createdAt and position stay 0 and userInfo
                    // stays null. The reply_floor string below is then formatted with 0.
                    if (comment != null) {
                        // read comment.replyCount
                        commentReplyCount = comment.getReplyCount();
                        // read comment.createdAt
                        commentCreatedAt = comment.getCreatedAt();
                        // read comment.position
                        commentPosition = comment.getPosition();
                        // read comment.userInfo
                        commentUserInfo = comment.getUserInfo();
                    }

                // read mboundView4.getResources().getString(R.string.reply_floor, comment.position)
                mboundView4AndroidStringReplyFloorCommentPosition = mboundView4.getResources().getString(R.string.reply_floor, commentPosition);

                    // With no user info, the nickname and head image stay null and are passed on
                    // as null.
                    if (commentUserInfo != null) {
                        // read comment.userInfo.nickName
                        commentUserInfoNickName = commentUserInfo.getNickName();
                        // read comment.userInfo.headImg
                        commentUserInfoHeadImg = commentUserInfo.getHeadImg();
                    }
            }
        }

        // Runs when the comment is replaced or on a full rebind. The text view and the user tag
        // receive the comment and its user info objects as a whole.
        if ((dirtyFlags & 0x102L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostCommentText(this.hyperTextView, comment);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, commentUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringReplyFloorCommentPosition);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.mboundView7, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, commentUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, commentUserInfo);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, commentReplyCount);
        }
        // Only a full rebind attaches the click listeners; they never change afterwards.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivUserIcon.setOnClickListener(mCallback22);
            this.mboundView9.setOnClickListener(mCallback23);
        }
        // The image row is rebuilt when the comment or the listener changes, or on a full rebind.
        if ((dirtyFlags & 0x112L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.addVideoPostCommentImage(this.llImg, comment, listener);
        }
        // Shares its mask with the computing block above, so the drawable and colour applied here
        // are always the ones just computed.
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, commentLikeStatusDrawable);
            this.tvLike.setTextColor(commentLikeStatusTextColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Example: a likeCount of 0 reaches formatCount as 0, the same value used when the
            // comment is null.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, commentLikeCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                // comment.isLikeStatus
                boolean commentLikeStatus = false;
                // comment
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // model
                com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                commentJavaLangObjectNull = (comment) != (null);

                // A like click does nothing unless a comment is set, and it also needs a model
                // before commentLike is called.
                if (commentJavaLangObjectNull) {

                    if (commentJavaLangObjectNull) {
                        // read comment.isLikeStatus
                        commentLikeStatus = comment.isLikeStatus();
                    }
                    if (modelJavaLangObjectNull) {
                        // Passes the like status as it stands at the moment of the click, together
                        // with the current param, which may be null.
                        model.commentLike(comment, commentLikeStatus, param);
                    }
                }
                break;
            }
            case 1: {
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // comment
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                // comment.userInfo
                com.mivarex.bsamagent.core.data.UserInfo commentUserInfo = null;

                onClickJavaLangObjectNull = (onClick) != (null);
                commentJavaLangObjectNull = (comment) != (null);

                // An avatar click needs both a click adapter and a comment. The comment's user
                // info may still be null and is passed on as it is.
                if (onClickJavaLangObjectNull && commentJavaLangObjectNull) {
                    // read comment.userInfo
                    commentUserInfo = comment.getUserInfo();

                    // Passes the clicked view and the fixed string "/post_detail" along with the
                    // user info.
                    onClick.viewUserInfo(callbackArg_0, commentUserInfo, "/post_detail");
                }
                break;
            }
        }
    }
}
