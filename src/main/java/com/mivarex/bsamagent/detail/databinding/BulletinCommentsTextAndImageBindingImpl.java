/*
 * Binds one comment row (avatar, nickname, grade, expandable text and image strip) to a
 * CommentList and a ViewModelWithFlag. Setters and the CommentList observer only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and pushes
 * values to the views. Bit 0x1 marks data, 0x2 marks item and 0x4 marks a full refresh. So views
 * fed from data refresh under mask 0x5, and the comment text refreshes under mask 0x6.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

/**
 * data is observable (local field 0); item is the expandable state of the comment text.
 */
public class BulletinCommentsTextAndImageBindingImpl extends BulletinCommentsTextAndImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots after the bound views:
        // rl_content at 6 and rl_view at 7, inside the 8-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.rl_content, 6);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.rl_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BulletinCommentsTextAndImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 slots. Slot 0 is the root and
        // slots 1 to 5 are the bound views, which the private constructor casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BulletinCommentsTextAndImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields and must match the single registration slot 0 that
        // setData uses. The arguments follow the base constructor's parameter order, not slot
        // order, so llImg (slot 5) comes second.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag each bound view carried so mapBindings could find it in the layout.
        this.mboundView0.setTag(null);
        this.ivUserIcon.setTag(null);
        this.tvUserName.setTag(null);
        this.tvGrade.setTag(null);
        this.tvCommentContent.setTag(null);
        this.llImg.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings fills every view even if no
        // variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped. That is harmless
                // because 0x4 alone passes both masks 0x5 and 0x6. It also replaces the all-ones
                // start value of mDirtyFlags.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids this layout does not declare, so a caller can tell the value was
        // ignored. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.CommentList) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.CommentList Data) {
        // Moves the change listener from the previous CommentList to this one, or drops it on
        // null, so later whole-object notifications from it set bit 0x1.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setItem(@Nullable com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag Item) {
        // No observer is registered for item, so changes inside it repaint nothing. Only calling
        // setItem again sets bit 0x2.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.CommentList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.CommentList Data, int fieldId) {
        // Only a whole-object notification marks the row dirty. A change reported for a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.CommentList data = mData;
        com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag item = mItem;
        java.lang.String dataUserInfoHeadImg = null;
        int commentListPosition = 0;
        java.lang.String dataUserInfoNickName = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        
        if ((dirtyFlags & 0x5L) != 0) {
                // With null data the defaults stand: position 0 and a null avatar and nickname,
                // which the adapters below then receive.
                if (data != null) {
                    // read commentList.position
                    commentListPosition = data.getPosition();
                    // read commentList.userInfo
                    dataUserInfo = data.getUserInfo();
                }
                if (dataUserInfo != null) {
                    // read userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
        }
        // 0x5 covers a data change or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
        
            // Example: after only setItem the flags are 0x2. Since 0x2 & 0x5 is 0 this block is
            // skipped, while 0x2 & 0x6 is 2, so only the comment text is rebound.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.ViewBindAdapter.tvGrade(this.tvGrade, commentListPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            // addImage is handed the whole CommentList, which may be null.
            com.mivarex.bsamagent.detail.ViewBindAdapter.addImage(this.llImg, data);
        }
        // 0x6 covers an item change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
        
            // Reached on a full refresh too, so the text is bound once at start even if item is
            // still null.
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindContent(this.tvCommentContent, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
