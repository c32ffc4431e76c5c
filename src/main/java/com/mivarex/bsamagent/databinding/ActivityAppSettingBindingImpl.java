/*
 * Builds the settings binding from an inflated root. mapBindings walks the view tree once and
 * fills a 17-slot array: slot 0 is the root LinearLayout and slots 1 to 16 follow the id table.
 * The private constructor casts each slot to the type the parent expects and passes the slots in
 * the parent's parameter order. A single long of dirty flags, read and written under
 * synchronized(this), ties invalidateAll, hasPendingBindings and executeBindings together. A
 * rebind request sets the flags and the rebind clears them.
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
public class ActivityAppSettingBindingImpl extends ActivityAppSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Every slot must stay below the
        // count of 17 given to mapBindings, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.introduce_one, 2);
        sViewsWithIds.put(R.id.introduce_two, 3);
        sViewsWithIds.put(R.id.introduce_three, 4);
        sViewsWithIds.put(R.id.introduce_video, 5);
        sViewsWithIds.put(R.id.item_video_play, 6);
        sViewsWithIds.put(R.id.item_video_volume, 7);
        sViewsWithIds.put(R.id.lin_push, 8);
        sViewsWithIds.put(R.id.ssi_data_on, 9);
        sViewsWithIds.put(R.id.ssi_auto_update, 10);
        sViewsWithIds.put(R.id.ssi_subscribe_auto_install, 11);
        sViewsWithIds.put(R.id.item_update, 12);
        sViewsWithIds.put(R.id.item_privacy, 13);
        sViewsWithIds.put(R.id.item_beta, 14);
        sViewsWithIds.put(R.id.tv_version, 15);
        sViewsWithIds.put(R.id.btn_logout, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAppSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the 16 ids in sViewsWithIds. sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAppSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields. Worked example: R.id.btn_logout is put at slot
        // 16, so bindings[16] is cast to TextView and passed first, becoming btnLogout. A view of
        // any other type under that id would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[14]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[13]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[12]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[6]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mivarex.bsamagent.mine.SettingSwitchItem) bindings[10]
            , (com.mivarex.bsamagent.mine.SettingSwitchItem) bindings[9]
            , (com.mivarex.bsamagent.mine.SettingSwitchItem) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 is the root view itself. Its plain tag is cleared, and setRootTag then records
        // this binding on the root so it can be found from that view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This call narrows it to 0x1L, the only flag
                // this binding defines; either value is non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending. The lock keeps this read consistent with the
            // writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables declared, every variableId is reported as not set.
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so an invalidateAll that arrives later sets
        // them again and is not lost. There are no expressions to evaluate afterwards.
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
