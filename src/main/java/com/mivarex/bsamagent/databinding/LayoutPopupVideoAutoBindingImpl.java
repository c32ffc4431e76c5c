/*
 * Builds the concrete binding for layout_popup_video_auto by resolving all its id-bearing views
 * once, at construction. The public constructor has mapBindings walk the view tree into a 7-slot
 * array, guided by the sViewsWithIds table. The private constructor passes the slots to the base
 * class and keeps slot 0 as the root. The layout declares no variables or observed fields, so the
 * dirty-flag methods only record whether the one rebind scheduled by invalidateAll has run.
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
 * Concrete binding. Views are resolved once in the constructor; there are no variables to bind.
 */
public class LayoutPopupVideoAutoBindingImpl extends LayoutPopupVideoAutoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the six ids take slots 1 to 6. For example, R.id.iv_auto_any maps
        // to 2, which is why ivAutoAny is given bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_auto_any, 1);
        sViewsWithIds.put(R.id.iv_auto_any, 2);
        sViewsWithIds.put(R.id.ll_auto_wifi, 3);
        sViewsWithIds.put(R.id.iv_auto_wifi, 4);
        sViewsWithIds.put(R.id.ll_auto_off, 5);
        sViewsWithIds.put(R.id.iv_auto_off, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutPopupVideoAutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus six id slots, enough for the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPopupVideoAutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers: bindings[6] is second because
        // it is iv_auto_off and ivAutoOff is the second parameter. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            variableSet = false;
            return variableSet;
    }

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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
