/*
 * Fills the usable-gift row: the gift's app name goes into tvName and the count, as text, into
 * tvCount. Each setter records its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the object's lock and rewrites only the views
 * whose masks match. invalidateAll sets a bit that every mask includes, so a full pass writes both
 * views.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Concrete binding. Views are resolved once in the constructor; each variable setter marks its flag dirty and schedules a rebind.
 */
public class LayoutMineUsableGiftItemBindingImpl extends LayoutMineUsableGiftItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because mapBindings keeps slot 0 for the root.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.rv_gift_item, 3);
        sViewsWithIds.put(R.id.split_line, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutMineUsableGiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMineUsableGiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. rvGiftItem comes from
        // slot 3 and tvName from slot 1, so moving an id above means updating its index here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the single bit 0x4 is enough, because both masks used in
                // executeBindings (0x5 and 0x6) contain it.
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

    /**
     * Sends BR.usableGift and BR.count to their setters and returns false for any other id, so
     * callers can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.usableGift == variableId) {
            setUsableGift((com.mivarex.bsamagent.core.data.MineGift) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsableGift(@Nullable com.mivarex.bsamagent.core.data.MineGift UsableGift) {
        this.mUsableGift = UsableGift;
        synchronized(this) {
            // If setUsableGift and setCount both run before a pass, the flags become 0x3 and both
            // masks match, so one pass updates both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.usableGift);
        super.requestRebind();
    }

    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset share one locked block, so a setter running during the pass keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.MineGift usableGift = mUsableGift;
        Integer count = mCount;
        java.lang.String usableGiftAppName = null;
        java.lang.String countString = null;

        // 0x5 is the gift bit plus the full-rebind bit. A lone setCount (flags 0x2) skips this
        // block and leaves tvName unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null gift leaves the name null, and tvName is then given null text.
                if (usableGift != null) {
                    // read usableGift.AppName
                    usableGiftAppName = usableGift.getAppName();
                }
        }
        // String.valueOf(Object) is chosen for the Integer, so a null count is shown as the text
        // "null".
        if ((dirtyFlags & 0x6L) != 0) {
                // read String.valueOf(count)
                countString = java.lang.String.valueOf(count);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, usableGiftAppName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usableGift
        flag 1 (0x2L): count
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
