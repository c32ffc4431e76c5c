/*
 * Concrete binding for the landscape prime prompt layout, with the same id-to-slot map and casts
 * as DialogPrimePromptBindingImpl. One mapBindings pass resolves the root and four views, and the
 * private constructor reorders slots 2, 1, 4, 3 into the base class's check box, agreement,
 * continue and quit arguments. With no variables or observed fields, mDirtyFlags is the only
 * state, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings under the
 * object's lock.
 */
package com.mivarex.bsamagent.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.R;

/**
 * Concrete binding for layout-land/dialog_prime_prompt. Views are resolved once in the constructor; there are no variables to bind.
 */
public class DialogPrimePromptBindingLandImpl extends DialogPrimePromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root; these indexes match the portrait binding, so both casts stay
        // valid only while the two maps agree.
        sViewsWithIds.put(R.id.actv_agreement, 1);
        sViewsWithIds.put(R.id.accb_authorize_account, 2);
        sViewsWithIds.put(R.id.tv_quit, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogPrimePromptBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root and four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPrimePromptBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the base constructor's arguments: bindings[2] is the check box,
        // bindings[4] the continue view and bindings[3] the quit view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is cleared once read, and setRootTag then registers this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough since 0x1 is the only flag; requestRebind then schedules
                // executeBindings.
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
        // Returns false for every id, as the layout declares no variables.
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
        // The swap under the lock is the whole rebind; no view depends on a flag.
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
