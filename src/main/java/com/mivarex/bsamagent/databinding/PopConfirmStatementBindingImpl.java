/*
 * Locates the fourteen views of the statement pop-up once, hands thirteen of them to the parent's
 * fields and keeps the root FrameLayout in a private field. Each non-root view is found by its id
 * through sViewsWithIds, since none carries a binding expression. The dirty-flag cycle still runs,
 * but executeBindings only clears the flag and sets nothing on the views.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.R;

public class PopConfirmStatementBindingImpl extends PopConfirmStatementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array; for example accb_authorize_account is
        // slot 10, which the constructor passes on as accbAuthorizeAccount.
        sViewsWithIds.put(R.id.phone_info, 1);
        sViewsWithIds.put(R.id.tv_permission_1, 2);
        sViewsWithIds.put(R.id.tv_permission_2, 3);
        sViewsWithIds.put(R.id.tv_permission_3, 4);
        sViewsWithIds.put(R.id.tv_permission_4, 5);
        sViewsWithIds.put(R.id.tv_permission_5, 6);
        sViewsWithIds.put(R.id.tv_permission_6, 7);
        sViewsWithIds.put(R.id.tv_statement, 8);
        sViewsWithIds.put(R.id.accb_auto_update, 9);
        sViewsWithIds.put(R.id.accb_authorize_account, 10);
        sViewsWithIds.put(R.id.actv_account_agreement, 11);
        sViewsWithIds.put(R.id.tv_quit, 12);
        sViewsWithIds.put(R.id.tv_continue, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PopConfirmStatementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopConfirmStatementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, as no observable object is registered here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 holds the root FrameLayout, which is kept here only so its mapping tag can be
        // cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass finds only the 0x1 bit and resets it to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the field starts with, leaving one pending bit.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
