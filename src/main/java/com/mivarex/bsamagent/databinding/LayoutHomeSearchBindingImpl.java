/*
 * Wires the home-search layout to a SearchGameActivity.OnClickEvent handler. The constructor maps
 * twelve view slots, clears the tags on changeWord, clearHistory and the root, and requests a
 * first bind. setClickEvent stores the handler, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes the bits under the lock. If bit 0x1 or 0x2 is set, it attaches one
 * shared listener that forwards clicks to the handler on both text views, or gives them a null
 * listener when the handler is null.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutHomeSearchBindingImpl extends LayoutHomeSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 (the root) and slots 1 and 2 (changeWord and clearHistory) carry binding
        // expressions and are found through their tags, so the id map starts at slot 3.
        sViewsWithIds.put(R.id.searchDataLayout, 3);
        sViewsWithIds.put(R.id.hotWordRVLayout, 4);
        sViewsWithIds.put(R.id.hotWordRecycleView, 5);
        sViewsWithIds.put(R.id.recommendRVLayout, 6);
        sViewsWithIds.put(R.id.recommendRecyclerView, 7);
        sViewsWithIds.put(R.id.hotGameRVLayout, 8);
        sViewsWithIds.put(R.id.popularGameRecycleView, 9);
        sViewsWithIds.put(R.id.historyLayout, 10);
        sViewsWithIds.put(R.id.historyRecycleView, 11);
    }
    /**
     * Created lazily on the first non-null handler and kept afterwards, so each rebind only swaps
     * the handler inside it.
     */
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means clickEvent changed and bit 0x2 means rebind everything. The initial -1 marks
     * all work pending until invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutHomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; for example, slot 10
        // (historyLayout) is passed before slot 8 (hotGameRVLayout).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[5]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the lookup tags on the three tagged views now that mapping is done.
        this.changeWord.setTag(null);
        this.clearHistory.setTag(null);
        this.homeSearchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            // OR keeps any bit already pending. For example, after invalidateAll the flags are
            // 0x2, and 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of BR.clickEvent about the new handler. requestRebind then schedules
        // executeBindings so the listeners follow it.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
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
        com.mivarex.bsamagent.search.SearchGameActivity.OnClickEvent clickEvent = mClickEvent;
        OnClickListenerImpl clickEventOnClickAndroidViewViewOnClickListener = null;

        // 0x3 masks both bits. After setClickEvent the flags are 0x1 (0x1 & 0x3 = 1); after
        // invalidateAll they are 0x2 (0x2 & 0x3 = 2). Either case rebinds, and flags of 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the local listener stays null, so both views below receive a
                // null listener.
                if (clickEvent != null) {
                    // reuse the cached listener, creating it on first use
                    clickEventOnClickAndroidViewViewOnClickListener = (((mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // Uses the same mask as above. Both text views always get the same listener value, null
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.changeWord.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.clearHistory.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Adapts View.OnClickListener to OnClickEvent and holds one handler at a time, replaced on
     * each setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.search.SearchGameActivity.OnClickEvent value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.search.SearchGameActivity.OnClickEvent value) {
            this.value = value;
            // Returns null for a null handler, so a caller installs no listener at all rather than
            // one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on unchanged. In executeBindings, setValue is called only
            // with a non-null handler before this instance is installed.
            this.value.onClick(view); 
        }
    }
}
