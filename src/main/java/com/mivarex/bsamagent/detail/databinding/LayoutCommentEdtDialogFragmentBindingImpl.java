/*
 * Binds a PostFloorMultipleData to the comment-edit dialog layout, whose only bound view is a
 * rounded head image loaded from the data's user info head image URL. setData and field-change
 * notifications set dirty bits under the object lock and request a rebind. executeBindings later
 * takes and clears those bits and passes the image URL to loadHeadImg. Bit 0x1 marks a data change
 * and 0x2 a full invalidation, so either one refreshes the image. The editor and send view come
 * from the layout by id and go to the superclass untouched.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class LayoutCommentEdtDialogFragmentBindingImpl extends LayoutCommentEdtDialogFragmentBinding {

    /**
     * No included layouts; the id table gives the two id-only views their slots 2 and 3 in the
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hyper_content, 2);
        sViewsWithIds.put(R.id.send_reply, 3);
    }
    // views
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView headImageView;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Four slots: 0 is the FrameLayout root, 1 the head image, 2 and 3 the editor and send view
     * found through sViewsWithIds.
     */
    public LayoutCommentEdtDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCommentEdtDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setData uses at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views, so those tags are free
        // again.
        this.flCommentMenu.setTag(null);
        this.headImageView = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.headImageView.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidation bit set, so the first pass pushes the image even
        // before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Moves the slot 0 observer from the old data to the new one, so later notifications on it
        // reach onFieldChange.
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
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // Only a whole-object notification marks the data dirty; a change reported for a single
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
        // Takes and clears the bits under the lock, so changes that arrive during the pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.PostFloorMultipleData Data = mData;
        java.lang.String dataUserInfoHeadImg = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Data != null) {
                    // read Data.userInfo
                    dataUserInfo = Data.getUserInfo();
                }


                if (dataUserInfo != null) {
                    // read Data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data or null user info, loadHeadImg receives a null URL.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.headImageView, dataUserInfoHeadImg);
        }
    }
}
