/*
 * Concrete binding for the user-comment item: shows the commenter's avatar and nickname from
 * userInfo, and the comment's text, images, origin and time from data. Each setter marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, then calls the
 * static adapters in PostItemAdapterKt only for inputs that changed. No object is observed, so
 * only setter calls trigger updates. Clicks on the text, the image row and the origin text all
 * lead to the same post-detail call.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;

public class ItemUserCommentBindingImpl extends ItemUserCommentBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout and the origin TextView at index 6 have no field in the base class, so
     * they are held here.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback38;
    /**
     * Source ids: mCallback37 is 1 (comment text), mCallback38 is 2 (image row) and mCallback39 is
     * 3 (origin text).
     */
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback37;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUserCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: index 0 is the root, 6 is the origin text, and 1 to 5 are handed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemUserCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false and no object is ever
        // registered for change notifications.
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperPureTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.hyperTextView.setTag(null);
        this.ivUserIcon.setTag(null);
        this.llImg.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback39 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Runs after the three listeners are assigned, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 pageFrom, 0x2 userInfo, 0x4 onClick, 0x8 data, 0x10 full refresh.
                // Assigning replaces the all-ones starting value with just the refresh bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the binding unchanged.
        boolean variableSet = true;
        if (BR.pageFrom == variableId) {
            setPageFrom((com.mivarex.bsamagent.core.util.VerticalAnalyticsKt) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.mivarex.bsamagent.core.data.UserInfo) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.UserComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setUserInfo(@Nullable com.mivarex.bsamagent.core.data.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // onClick's bit 0x4 is outside every mask in executeBindings. The adapter is read when
            // a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.UserComment Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so setters running during this pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dataCreatedAt = 0;
        com.mivarex.bsamagent.core.data.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoNickName = null;
        com.mivarex.bsamagent.core.data.UserComment data = mData;
        java.lang.String userInfoHeadImg = null;

        // 0x12 means userInfo or full refresh. A null userInfo leaves the avatar URL and nickname
        // null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (userInfo != null) {
                    // read userInfo.headImg
                    userInfoHeadImg = userInfo.getHeadImg();
                    // read userInfo.nick_name
                    userInfoNickName = userInfo.getNickName();
                }
        }
        // 0x18 means data or full refresh. Example: with data null, dataCreatedAt stays 0 and
        // setCommentTime receives 0.
        if ((dirtyFlags & 0x18L) != 0) {



                if (data != null) {
                    // read data.createdAt
                    dataCreatedAt = data.getCreatedAt();
                }
        }

        // Listeners are attached only on the full-refresh bit, since they are final and never
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.hyperTextView.setOnClickListener(mCallback37);
            this.llImg.setOnClickListener(mCallback38);
            this.mboundView6.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // data is passed as it is, null included, to the text, image and origin adapters.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadUserCommentText(this.hyperTextView, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.addUserCommentImage(this.llImg, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setUserCommentOrigin(this.mboundView6, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setCommentTime(this.tvCommentTime, dataCreatedAt);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Avatar and nickname always update together, whenever userInfo changes or a full
            // refresh runs.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, userInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userInfoNickName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.mivarex.bsamagent.core.data.UserComment data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull_1 = false;
        // onClick != null
        boolean onClickJavaLangObjectNull_2 = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

        // Each case uses the onClick and data read above and does nothing unless both are
        // non-null. Example: tapping the image row (id 2) with data set calls goPostDetail with
        // the view, data's postId, "/user_profile" and 0.
        switch(sourceId) {
            case 1: {
                onClickJavaLangObjectNull_2 = (onClick) != (null);
                dataJavaLangObjectNull = (data) != (null);

                if (onClickJavaLangObjectNull_2 && dataJavaLangObjectNull) {
                    // onClick.goPostDetail(view, data.postId, "/user_profile", 0)
                    onClick.goPostDetail(callbackArg_0, data.getPostId(), "/user_profile", 0);
                }
                break;
            }
            case 2: {
                onClickJavaLangObjectNull_1 = (onClick) != (null);
                dataJavaLangObjectNull = (data) != (null);

                if (onClickJavaLangObjectNull_1 && dataJavaLangObjectNull) {
                    // onClick.goPostDetail(view, data.postId, "/user_profile", 0)
                    onClick.goPostDetail(callbackArg_0, data.getPostId(), "/user_profile", 0);
                }
                break;
            }
            case 3: {
                onClickJavaLangObjectNull = (onClick) != (null);
                dataJavaLangObjectNull = (data) != (null);

                if (onClickJavaLangObjectNull && dataJavaLangObjectNull) {
                    // onClick.goPostDetail(view, data.postId, "/user_profile", 0)
                    onClick.goPostDetail(callbackArg_0, data.getPostId(), "/user_profile", 0);
                }
                break;
            }
        }
    }
}
