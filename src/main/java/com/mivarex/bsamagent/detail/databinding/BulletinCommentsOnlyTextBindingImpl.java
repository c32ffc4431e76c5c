/*
 * Turns a comment and a text item into views for the text-only comment row. setData starts
 * observing the CommentList and raises bit 0x1; setItem raises bit 0x2; both then request a
 * rebind. executeBindings splits the work: the data bit drives the head image, grade and nick
 * name, while the item bit drives only the expandable comment text. A whole-object change reported
 * by the observed comment raises the same bit as setData.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.data.CommentList;
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag;
import com.mivarex.bsamagent.detail.BR;

public class BulletinCommentsOnlyTextBindingImpl extends BulletinCommentsOnlyTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rl_content and rl_view have ids but no expressions, so they take fixed slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.rl_content, 5);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.rl_view, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BulletinCommentsOnlyTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 the bound views, and 5 and 6 the id-only containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BulletinCommentsOnlyTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the CommentList, which is registered at local id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivUserIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvGrade.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for no variable and forces both view groups to update on the next
                // pass.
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
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails at the cast.
        if (BR.item == variableId) {
            setItem((com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.CommentList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ViewModelWithFlag Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable CommentList Data) {
        // Observation moves from any earlier comment to this one, or stops when it is null, so
        // change notices reach onFieldChange at local id 0; this happens before the field is
        // assigned.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        // Only a whole-object change counts; other property ids return false and leave the row as
        // it is.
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
        synchronized(this) {
            // Copying and clearing the mask under the lock keeps bits raised during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag item = mItem;
        com.mivarex.bsamagent.core.data.CommentList data = mData;
        java.lang.String dataUserInfoHeadImg = null;
        int commentListPosition = 0;
        java.lang.String dataUserInfoNickName = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;

        // 0x5 is data or invalidate. With null data, position stays 0 and user info stays null, so
        // the adapters below get 0 and two nulls.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read commentList.position
                    commentListPosition = data.getPosition();
                    // read commentList.userInfo
                    dataUserInfo = data.getUserInfo();
                }


                // A comment without user info leaves head image and nick name null rather than
                // failing.
                if (dataUserInfo != null) {
                    // read userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The three data-driven views are set together from the values read above, so a data
            // change always refreshes all three.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserIcon, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.ViewBindAdapter.tvGrade(this.tvGrade, commentListPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
        }
        // 0x6 is item or invalidate. setItem alone gives 0x2, and 0x2 & 0x5 is 0, so only the
        // comment text is rebound.
        if ((dirtyFlags & 0x6L) != 0) {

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
