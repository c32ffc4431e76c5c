/*
 * Builds the video player activity binding. The constructor has mapBindings collect the
 * FrameLayout root and seven views with ids into an eight-slot array. It casts slots 1 to 7 to
 * their widget types for the parent's fields and registers the binding on the root. The layout
 * binds no expressions, so the single dirty flag only tracks whether a rebind has been requested
 * since the last pass.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

/**
 * The layout has no variables: every view is found by id.
 */
public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no included layouts; sViewsWithIds alone drives view lookup.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 7 match the casts in the private constructor. Slot 5 must hold a
        // MonitorRecyclerView and slot 6 a SmartRefreshLayout, or construction throws
        // ClassCastException.
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.iv_back, 1);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.ll_title, 2);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.loading_view, 3);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.player_container, 4);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.recycler, 5);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.tv_title, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (ezy.ui.layout.LoadingLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and requests the first pass once every field
        // is assigned.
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
        // Read under the lock so that a value written by invalidateAll on another thread is seen.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset together, so a request that arrives during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions: a pass only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
