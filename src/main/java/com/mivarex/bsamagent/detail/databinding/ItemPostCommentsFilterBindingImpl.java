/*
 * Binds a PostCommentFilter to the header row. setData or a whole-object change notification sets
 * dirty bit 0x1 and requests a rebind, and executeBindings then formats the comment and like
 * counts into tvCount and tvLikeAccount. Bit 0x2 marks a full refresh from invalidateAll. The
 * three select views are only located and exposed, never bound.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemPostCommentsFilterBindingImpl extends ItemPostCommentsFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no bound expressions, so they take slots 3 to 5 after the
        // three bound views. mapBindings is told there are 6 slots in all.
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.ll_select, 3);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.iv_select, 4);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.tv_select, 5);
    }
    // dirty flag bits, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPostCommentsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPostCommentsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the filter, which is observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.filterLayout.setTag(null);
        this.tvCount.setTag(null);
        this.tvLikeAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. The only mask, 0x3, covers that bit, so the
                // whole row is redrawn.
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
        // Any other id returns false, and a value of the wrong type fails the cast.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostCommentFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostCommentFilter Data) {
        // Registers the filter in slot 0 so that its change notifications reach onChangeData.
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
                return onChangeData((com.mivarex.bsamagent.core.data.PostCommentFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostCommentFilter Data, int fieldId) {
        // Only BR._all triggers a rebind. A notification for a single property, such as the like
        // count, returns false and leaves the texts unchanged.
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
        // Reads and clears the bits under the lock, so changes made during this pass schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.PostCommentFilter data = mData;
        java.lang.String tvLikeAccountAndroidStringAllLikeCountDataLikeCount = null;
        java.lang.String tvCountAndroidStringAllCountNoDataCommentCount = null;
        int commentCount = 0;
        int likeCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null filter, both counts stay 0. Example: with commentCount 12 and
                // likeCount 3, those numbers are the format arguments of all_count_no and
                // all_like_count respectively.
                if (data != null) {
                    // read data.commentCount
                    commentCount = data.getCommentCount();
                    // read data.likeCount
                    likeCount = data.getLikeCount();
                }


                    // read @string/all_count_no
                    tvCountAndroidStringAllCountNoDataCommentCount = tvCount.getResources().getString(R.string.all_count_no, commentCount);
                    // read @string/all_like_count
                    tvLikeAccountAndroidStringAllLikeCountDataLikeCount = tvLikeAccount.getResources().getString(R.string.all_like_count, likeCount);
        }
        // Uses the same mask as the block above, so the strings are set only in a pass that
        // computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountAndroidStringAllCountNoDataCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeAccount, tvLikeAccountAndroidStringAllLikeCountDataLikeCount);
        }
    }
}
