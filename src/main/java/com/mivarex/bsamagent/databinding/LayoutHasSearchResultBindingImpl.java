/*
 * Binds the has-search-result layout. mapBindings finds the root LinearLayout and three id-marked
 * children (a loading layout, a refresh layout and the result list) and places them in a four-slot
 * array, which the constructor hands to the base class. A click-event variable can be stored
 * through setVariable or setClickEvent. A long of dirty bits, guarded by this object's monitor,
 * records whether a rebind is pending, and executeBindings only takes and clears those bits.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutHasSearchResultBindingImpl extends LayoutHasSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, which
        // needs no entry here, so the array has four slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchLoading, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.resultRecyclerView, 3);
    }
    /**
     * Starts as -1, with every bit set, so pending work is reported until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutHasSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHasSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so bindings[2]
        // and bindings[3] come before bindings[1]. The 0 means no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[3]
            , (ezy.ui.layout.LoadingLayout) bindings[1]
            );
        // Clears the marker tag used to find this view during mapping. setRootTag then stores the
        // binding on the root so it can be looked up from the view.
        this.hasSearchResultLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all rebind flag. requestRebind then schedules
                // executeBindings rather than running it immediately.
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
        // Only the clickEvent id is accepted. Any other id returns false, so the caller can tell
        // the variable does not belong to this binding.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.search.SearchGameActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.search.SearchGameActivity.OnClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set during this pass survives for
            // the next one. No view is changed from the taken bits here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
