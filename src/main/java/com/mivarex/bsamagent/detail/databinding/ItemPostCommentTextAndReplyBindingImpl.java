/*
 * Turns a PostComment, its UserInfo and an item click listener into view state, and routes two
 * clicks back into the click adapter and the view model. Setters OR a dirty bit into mDirtyFlags
 * and request a rebind. The model and comment are also registered as observables in local fields 0
 * and 1, and onFieldChange turns their notifications into bits. likeStatus and likeCount get bits
 * of their own, so a like toggle refreshes only the like views. executeBindings snapshots and
 * clears the bits under the lock, then recomputes and writes only the view groups whose mask
 * matches. The click callbacks read the current fields at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemPostCommentTextAndReplyBindingImpl extends ItemPostCommentTextAndReplyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_write has an id but no binding and takes slot 14. The bound views fill slots 0 to 13,
        // which is why mapBindings below is asked for 15 slots.
        sViewsWithIds.put(R.id.ll_write, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container of the like control; clicking it fires callback id 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Like icon whose drawable follows the comment's like status.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Shows the reply_floor string formatted with the comment position.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Receives the comment's creation time through setPostTime.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Callback id 2 handles the like click; mCallback54 below is id 1, the avatar click. Both
     * dispatch to _internalCallbackOnClick with their id.
     */
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback54;

    public ItemPostCommentTextAndReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPostCommentTextAndReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the updateRegistration calls in setModel (field 0)
        // and setComment (field 1).
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // llWrite is not cleared here because it has only an id and no binding tag.
        this.hyperTextView.setTag(null);
        this.ivUserIcon.setTag(null);
        this.llImg.setTag(null);
        this.llReplyContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLike.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvViewMore.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Both callbacks exist before invalidateAll, so the first pass, which carries bit 0x100,
        // can attach them.
        mCallback54 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and is part of every mask in executeBindings, so
                // the first pass sets every view and attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags is initialized with all bits set; any nonzero bit
            // means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognized id dispatches to its setter; unknown ids change nothing and return
        // false.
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
            setListener((com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener) variable);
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

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel Model) {
        // Registers the model as local field 0, so its property notifications arrive in
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in no mask of executeBindings, so a new model updates no view; the model
            // is used only when the like control is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            // Bit 0x4 here, 0x8 in setParam and 0x20 in setOnClick match no binding mask; these
            // values matter only inside the click callbacks.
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
    public void setListener(@Nullable com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener Listener) {
        // Bit 0x10 falls in mask 0x112, so a new listener rebuilds the image and reply containers.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.mivarex.bsamagent.core.data.PostComment Comment) {
        // Registers the comment as local field 1, so likeStatus and likeCount notifications can
        // refresh single view groups.
        updateRegistration(1, Comment);
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x2 is in every comment-related mask, so a new comment refreshes the whole row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comment);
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
        // Routes notifications by local field, 0 for the model and 1 for the comment; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeComment((com.mivarex.bsamagent.core.data.PostComment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        // Only a whole-object notification marks the model; notifications for single model
        // properties are ignored.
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
        // Other comment properties return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.ui.PostDetailActivity.ItemClickListener listener = mListener;
        java.lang.String replyFloorText = null;
        com.mivarex.bsamagent.core.data.PostComment comment = mComment;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String commentUserInfoHeadImg = null;
        int commentReplyCount = 0;
        long commentCreatedAt = 0;
        int commentPosition = 0;
        java.lang.String commentUserInfoNickName = null;
        com.mivarex.bsamagent.core.data.UserInfo commentUserInfo = null;
        boolean commentHasMoreReply = false;
        boolean commentLikeStatus = false;
        android.graphics.drawable.Drawable drawableFromResource = null;
        int colorFromResource = 0;
        int viewVISIBLEViewGONE = 0;
        int commentLikeCount = 0;

        // 0x1d2 joins comment 0x2, listener 0x10, likeStatus 0x40, likeCount 0x80 and full rebind
        // 0x100; when only the model, pageFrom, param or onClick bits are set, nothing is
        // computed.
        if ((dirtyFlags & 0x1d2L) != 0) {


            // On a comment change or full rebind every plain comment field is read; a null comment
            // leaves zeros, false and nulls, so the views show empty or zero values.
            if ((dirtyFlags & 0x102L) != 0) {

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
                // After these reads, replyFloorText formats the reply_floor resource with
                // comment.position (position 3 fills the format argument with 3), and hasMoreReply
                // picks VISIBLE or GONE for tvViewMore.
                if((dirtyFlags & 0x102L) != 0) {
                    if(commentHasMoreReply) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read @string/reply_floor formatted with comment.position
                    replyFloorText = mboundView4.getResources().getString(R.string.reply_floor, commentPosition);
                    // read (comment.hasMoreReply) ? (View.VISIBLE) : (View.GONE)
                    viewVISIBLEViewGONE = ((commentHasMoreReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // A null userInfo leaves the nickname and head image null, while
                    // setPostUserTag still receives the null userInfo itself.
                    if (commentUserInfo != null) {
                        // read comment.userInfo.nickName
                        commentUserInfoNickName = commentUserInfo.getNickName();
                        // read comment.userInfo.headImg
                        commentUserInfoHeadImg = commentUserInfo.getHeadImg();
                    }
            }
            // 0x142 adds likeStatus. For example, flags of 0x40 alone skip the 0x102 block and
            // read only likeStatus, so the icon and color change without touching name, text or
            // counts.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (comment != null) {
                        // read comment.likeStatus
                        commentLikeStatus = comment.isLikeStatus();
                    }
                // likeStatus picks both the like drawable and tvLike's text color from one value,
                // so the two always agree.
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


                    // read comment.likeStatus ? @drawable/ic_like_portrait : @drawable/ic_no_like_portrait
                    drawableFromResource = ((commentLikeStatus) ? (getDrawableFromResource(mboundView12, R.drawable.ic_like_portrait)) : (getDrawableFromResource(mboundView12, R.drawable.ic_no_like_portrait)));
                    // read comment.likeStatus ? @color/red_fc4c4f : @color/black_66000000
                    colorFromResource = ((commentLikeStatus) ? (getColorFromResource(tvLike, R.color.red_fc4c4f)) : (getColorFromResource(tvLike, R.color.black_66000000)));
            }
            // 0x182: a likeCount notification alone refreshes only the count shown in tvLike.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (comment != null) {
                        // read comment.likeCount
                        commentLikeCount = comment.getLikeCount();
                    }
            }
        }
        // Listeners are attached only on full rebinds; the callback objects never change, so they
        // need no reattaching on later passes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivUserIcon.setOnClickListener(mCallback54);
            this.mboundView11.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, drawableFromResource);
            this.tvLike.setTextColor(colorFromResource);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // tvLike gets its count here and its color above; both masks include 0x2, so a new
            // comment updates both.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, commentLikeCount);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Everything here depends only on the comment, so it runs on a comment change or a
            // full rebind.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostCommentText(this.hyperTextView, comment);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, commentUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, replyFloorText);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.mboundView9, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, commentUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, commentUserInfo);
            this.tvViewMore.setVisibility(viewVISIBLEViewGONE);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, commentReplyCount);
        }
        // 0x112: a comment change, a listener change or a full rebind rebuilds the image and reply
        // containers, because both builders take the listener.
        if ((dirtyFlags & 0x112L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.addPostCommentImage(this.llImg, comment, listener);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostCommentReply(this.llReplyContainer, comment, listener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the avatar click.
        if (sourceId == 1) {
                // localize variables for thread safety
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // Passes the comment's UserInfo with the fixed "/post_detail" string; if onClick
                // or comment is null the click is dropped.
                if (onClick != null && comment != null) {
                    // open the commenting user's profile
                    onClick.viewUserInfo(callbackArg_0, comment.getUserInfo(), "/post_detail");
                }
        }
        else if (sourceId == 2) {
                // localize variables for thread safety
                com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
                com.mivarex.bsamagent.core.data.PostComment comment = mComment;
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // Id 2 is the like click. It needs both a model and a comment, and it passes the
                // like status at click time together with param, which may be null.
                if (model != null && comment != null) {
                    // toggle the like state of the comment
                    model.commentLike(comment, comment.isLikeStatus(), param);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): comment
        flag 2 (0x4L): pageFrom
        flag 3 (0x8L): param
        flag 4 (0x10L): listener
        flag 5 (0x20L): onClick
        flag 6 (0x40L): comment.likeStatus
        flag 7 (0x80L): comment.likeCount
        flag 8 (0x100L): null
        flags 9-10 (0x200L, 0x400L): comment.hasMoreReply branches
        flags 11-14 (0x800L - 0x4000L): comment.likeStatus branches
    flag mapping end*/
}
