/*
 * Binds a user reply row. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind, and executeBindings later copies the dirty values into the views. Bit 0x2 drives the
 * user-info views and bit 0x8 the reply views. Bit 0x10, set by invalidateAll, forces every view
 * and the one-time click listener setup. Two click listeners with source ids 1 and 2 route back
 * into _internalCallbackOnClick, which opens the post detail through the ClickAdapter only when
 * both the handler and the reply are set.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.UserInfo;
import com.mivarex.bsamagent.core.data.UserReply;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;

public class ItemUserReplyBindingImpl extends ItemUserReplyBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvReplyOrigin;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root for six views and returns them in an array indexed 0 to 5, which
     * the private constructor unpacks by position.
     */
    public ItemUserReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemUserReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the icon, 2 the name, 3 the time and 4 the content, in the order the parent
        // constructor expects. Passing 0 as _localFieldCount means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivUserIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvReplyOrigin = (android.widget.TextView) bindings[5];
        this.tvReplyOrigin.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvUserName.setTag(null);
        // Links root to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Source id 1 here and id 2 just above select the case in _internalCallbackOnClick.
        // executeBindings puts id 2 on tvReplyOrigin and id 1 on tvCommentContent.
        mCallback5 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts with every bit set, but this call replaces it with 0x10 before any
        // pass runs. The first pass therefore fills every view and installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x10 alone already selects
                // every branch in executeBindings: each mask there (0x12, 0x18, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 and 0x4, even though no view depends on them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves every variable unchanged. A matching id casts
        // variable to that setter's type, so a non-null value of the wrong type throws
        // ClassCastException.
        if (BR.pageFrom == variableId) {
            setPageFrom((VerticalAnalyticsKt) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((ClickAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((UserReply) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageFrom(@Nullable VerticalAnalyticsKt PageFrom) {
        // The field is assigned before the bit is set, so the pass that sees the bit also sees the
        // new value. No branch of executeBindings tests bit 0x1, so this changes no view.
        this.mPageFrom = PageFrom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 also updates no view. The click handler reads mOnClick at the moment of the
            // click, so a new handler takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable UserReply Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x18, so a new reply refreshes the origin, text and time
            // views but not the user icon or name.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change events never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter running during this pass then
        // marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserInfoNickName = null;
        // Each variable is read once into a local, so every view in this pass uses the same
        // values.
        com.mivarex.bsamagent.core.data.UserInfo userInfo = mUserInfo;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.UserReply data = mData;
        java.lang.String dataUserInfoHeadImg = null;
        long dataCreatedAt = 0;

        // Mask 0x12 means userInfo or a full invalidate. Example: after setData alone the flags
        // are 0x8, and 0x8 & 0x12 is 0, so the icon and name are left as they are.
        if ((dirtyFlags & 0x12L) != 0) {



                // With no user info, both strings stay null, and null is still passed to the icon
                // loader and the name view.
                if (userInfo != null) {
                    // read userInfo.headImg
                    dataUserInfoHeadImg = userInfo.getHeadImg();
                    // read userInfo.nickName
                    dataUserInfoNickName = userInfo.getNickName();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With no reply, dataCreatedAt stays 0, and that 0 still reaches setCommentTime.
                if (data != null) {
                    // read data.createdAt
                    dataCreatedAt = data.getCreatedAt();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, dataUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
        }
        // Only a full invalidate attaches the listeners. They call back into this object and read
        // the variables at click time, so they need no update when variables change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvReplyOrigin.setOnClickListener(mCallback6);
            this.tvCommentContent.setOnClickListener(mCallback5);
        }
        // The reply itself, possibly null, goes to the origin and text helpers, while the time
        // helper gets only the number.
        if ((dirtyFlags & 0x18L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setUserReplyOrigin(this.tvReplyOrigin, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setUserReplyText(this.tvCommentContent, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setCommentTime(this.tvCommentTime, dataCreatedAt);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pageFrom
        com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom1 = mPageFrom;
        // onClick.goPostDetail
        com.mivarex.bsamagent.detail.ClickAdapter onClickGoPostDetail1 = null;
        // data.postId
        int dataPostId = 0;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        com.mivarex.bsamagent.core.data.UserReply data = mData;



        // Both source ids act the same. When onClick and data are both non-null, goPostDetail gets
        // the clicked view, the reply's post id and the fixed "/user_profile" and 0 arguments.
        // Otherwise the click does nothing.
        switch(sourceId) {
            case 1: {
                // pageFrom
                pageFrom1 = mPageFrom;
                // onClick.goPostDetail
                onClickGoPostDetail1 = mOnClick;
                // onClick != null
                onClickJavaLangObjectNull = (onClickGoPostDetail1) != (null);
                if (onClickJavaLangObjectNull) {
                    // data != null
                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {
                        // data.postId
                        dataPostId = data.getPostId();

                        onClick.goPostDetail(callbackArg_0, dataPostId, "/user_profile", 0);
                    }
                }
                break;
            }
            case 2: {
                // pageFrom
                pageFrom1 = mPageFrom;
                // onClick.goPostDetail
                onClickGoPostDetail1 = mOnClick;
                // onClick != null
                onClickJavaLangObjectNull = (onClickGoPostDetail1) != (null);
                if (onClickJavaLangObjectNull) {
                    // data != null
                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {
                        // data.postId
                        dataPostId = data.getPostId();

                        onClick.goPostDetail(callbackArg_0, dataPostId, "/user_profile", 0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): pageFrom
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): onClick
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
