/*
 * Concrete fragment_app_discovery binding. mapBindings scans the view tree into a five-slot array,
 * with slot 0 the root FrameLayout and slots 1 to 4 the views listed in sViewsWithIds. The
 * constructor then casts those slots into the superclass fields. There are no variables or
 * expressions, so the only runtime state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.R;

public class FragmentAppDiscoveryBindingImpl extends FragmentAppDiscoveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indices differ from the superclass argument order: iv_write_post sits in slot 4 but
        // is passed first, so a change here needs a matching change to the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager_discovery, 3);
        sViewsWithIds.put(R.id.iv_write_post, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAppDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAppDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (ezy.ui.layout.LoadingLayout) bindings[1]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[2]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[3]
            );
        // The root FrameLayout has no public field; it is kept here so its lookup tag can be
        // cleared before setRootTag attaches this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only reads and resets the flags under the lock; with nothing bound, there is no view update
     * to make.
     */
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
