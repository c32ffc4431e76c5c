/*
 * Concrete fragment_app_benefits binding that wires three views into the superclass and tracks one
 * dirty flag; it has no variables, observed fields or expressions to evaluate. mapBindings fills a
 * three-slot array: slot 0 is the root LoadingLayout, and slots 1 and 2 are the tab layout and
 * view pager found through sViewsWithIds.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.R;

public class FragmentAppBenefitsBindingImpl extends FragmentAppBenefitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must line up with the casts in the private constructor: tab_layout
        // goes to 1 and view_pager_benefits to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager_benefits, 2);
    }

    public FragmentAppBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ezy.ui.layout.LoadingLayout) bindings[0]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[1]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[2]
            );
        // The root's tag is cleared after lookup. setRootTag then links the root view back to this
        // binding, and invalidateAll schedules the first rebind.
        this.loading.setTag(null);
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
        // Returns true for every variable id while storing nothing, so a variable set through this
        // path has no effect.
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
