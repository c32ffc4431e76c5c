/*
 * Selects exactly one of three popup entries from the bound filter's sortType, or none. The
 * constructor maps four views and passes them to the base class in earliest, hot, latest order.
 * setPostComment registers the filter in local slot 0, stores it, sets flag 0x1 and requests a
 * rebind. When the observed filter later reports sortType or all properties changed,
 * onChangePostComment sets the same flag. executeBindings takes and clears the flags under the
 * lock and, when either flag is set, reads sortType and updates all three selected states.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

/**
 * The sort menu of a post's comments: the entry of the current sortType (3 hot, 1 earliest,
 * 2 latest) is shown selected.
 */
public class LayoutPopwindowSelectPostDetailBindingImpl extends LayoutPopwindowSelectPostDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is needed: mapBindings places all four views by their tags, and the
        // constructor then clears those tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPopwindowSelectPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, hot at 1, earliest at 2, latest at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPopwindowSelectPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order 2, 1, 3 matches the base constructor's earliest, hot, latest parameters.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHot.setTag(null);
        this.tvEarliest.setTag(null);
        this.tvLatest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for no variable, and it still passes the 0x3 mask. With no
                // filter set yet, the first pass reads sortType 0 and clears all three entries.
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
        if (BR.postComment == variableId) {
            setPostComment((com.mivarex.bsamagent.core.data.PostCommentFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPostComment(@Nullable com.mivarex.bsamagent.core.data.PostCommentFilter PostComment) {
        // Moves observation from any previous filter to this one, so changes on an old filter no
        // longer mark this binding dirty.
        updateRegistration(0, PostComment);
        this.mPostComment = PostComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.postComment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the filter registered in setPostComment.
                return onChangePostComment((com.mivarex.bsamagent.core.data.PostCommentFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostComment(com.mivarex.bsamagent.core.data.PostCommentFilter PostComment, int fieldId) {
        // BR._all means every property changed. Both it and sortType set only flag 0x1, because
        // sortType is the one property read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.sortType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other property change is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.PostCommentFilter postComment = mPostComment;
        int postCommentSortType = 0;
        
        // Example: after setPostComment with sortType 2, dirtyFlags is 0x1 and passes the mask;
        // tvLatest is selected and the other two are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null filter leaves sortType 0, which matches none of 3, 1 or 2.
                if (postComment != null) {
                    // read postComment.sortType
                    postCommentSortType = postComment.getSortType();
                }
                // @{postComment.sortType == 3}, == 1, == 2
                this.tvHot.setSelected(postCommentSortType == 3);
                this.tvEarliest.setSelected(postCommentSortType == 1);
                this.tvLatest.setSelected(postCommentSortType == 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postComment
        flag 1 (0x2L): null
    flag mapping end*/
}
