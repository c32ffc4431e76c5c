/*
 * Concrete binding for the coupon-management layout. The root and three views are mapped from the
 * inflated tree, and the data and model variables each get one bit in mDirtyFlags. setVariable
 * routes a BR id to the matching setter. Each setter stores the value, ORs in its bit under the
 * object lock, notifies property observers and requests a rebind. executeBindings takes and clears
 * every bit and reads both variables, but no view expression uses them, so no view changes.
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
public class FragmentCouponManageBindingImpl extends FragmentCouponManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This layout's id is loading_view rather than loading; the slot numbers must still run 1
        // to 3 to fit the size-4 array.
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCouponManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCouponManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the Coupon and the view model are not observed, so only setter calls
        // trigger a rebind, not changes inside them.
        super(bindingComponent, root, 0
            , (ezy.ui.layout.LoadingLayout) bindings[1]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the third bit in the flag map, the one covering everything; assigning it
                // replaces the initial all-ones value.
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
        if (BR.data == variableId) {
            // A non-Coupon object passed with BR.data throws ClassCastException here; null passes
            // the cast and clears the field.
            setData((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.welfare.BenefitsViewModel) variable);
        }
        else {
            // An unknown id returns false and changes no state.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.Coupon Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps bits set by other setters since the last pass: setData then setModel before
            // the frame leaves 0x1 | 0x2 = 0x3, and one executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        // Called outside the lock; it notifies listeners registered for BR.data on this binding.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setModel(@Nullable com.mivarex.bsamagent.welfare.BenefitsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        // Runs after bit 0x2 is set, so the scheduled pass sees the model as dirty.
        super.requestRebind();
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
        // These reads happen after the lock is released, so they reflect the latest setter calls,
        // which may be newer than the copied dirtyFlags.
        com.mivarex.bsamagent.core.data.Coupon data = mData;
        com.mivarex.bsamagent.welfare.BenefitsViewModel model = mModel;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
