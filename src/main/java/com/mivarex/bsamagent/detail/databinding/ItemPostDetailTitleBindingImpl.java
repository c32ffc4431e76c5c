/*
 * Binds a PostDetailTitle to a title view inside a frame layout. setData stores the value, sets a
 * dirty bit and asks for a rebind. executeBindings later copies and clears the dirty bits under
 * the instance lock. If the data bit or the initial bit is set, it reads title, tags and post sort
 * from the data and passes them to setPostTitleWithTag. The dirty bits are the only state shared
 * between callers, and every read or write of them happens inside synchronized blocks on this
 * object.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class ItemPostDetailTitleBindingImpl extends ItemPostDetailTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemPostDetailTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked to collect 2 views: index 0 is the root frame and index 1 the title
        // view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPostDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[1]
            );
        // Clears the view tags once the views have been mapped into fields.
        this.ltvTitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial bit so the first binding pass calls the title adapter even if setData
        // is never called, in which case it passes null title, null tags and sort 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the all-ones start value, leaving only bit
                // 0x2, which the 0x3 mask in executeBindings still matches.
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
        // Only BR.data is accepted; any other id returns false so the caller can tell the variable
        // was not set here, and a value of the wrong type fails at the cast.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostDetailTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostDetailTitle Data) {
        // The field is written before the bit is raised, so a pass triggered by the bit reads the
        // new value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Taking and zeroing the bits in one locked step means a setData arriving mid-pass adds
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        long dataPostSort = 0;
        com.mivarex.bsamagent.core.data.PostDetailTitle data = mData;

        // 0x3 is the data bit 0x1 plus the initial bit 0x2; with null data the locals keep their
        // defaults, so the view is bound with null title, null tags and sort 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.tags
                    dataTags = data.getTags();
                    // read data.postSort
                    dataPostSort = data.getPostSort();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithTag(this.ltvTitle, dataTitle, dataPostSort, dataTags);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
