/*
 * Concrete binding for the parent-module row that fills the title and "more" title from a Home.
 * Only setHome sets a change bit and requests a rebind. executeBindings then copies and clears the
 * bits and, when bit 0x1 or 0x8 is present, reads both strings and writes them to the two text
 * views. The tab layout and pager are only handed to the base class as references, and nothing
 * here writes to them. No observable object is registered, so nothing reaches onFieldChange.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemParentModuleBindingImpl extends ItemParentModuleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The tab layout and pager are found by id and land in slots 3 and 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.vp_parent_module, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemParentModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 and 2 are the title views, and 3 and 4 are the
        // views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemParentModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no bound value is watched for property changes.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.mivarex.bsamagent.core.view.CustomViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the views that were located through them.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleMore.setTag(null);
        setRootTag(root);
        // Bit 0x8 makes the first pass write both titles even before any Home is set, in which
        // case the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone satisfies the 0x9 mask in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than home, onClick and param.
        if (BR.home == variableId) {
            setHome((com.mivarex.bsamagent.core.data.Home) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHome(@Nullable com.mivarex.bsamagent.core.data.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            // Bit 0x1 lies within mask 0x9, so a new Home triggers the text refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.home);
        super.requestRebind();
    }
    /**
     * Only stores the handler; no bit is set and no rebind is requested.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
    }
    /**
     * Only stores the value; no bit is set and no rebind is requested.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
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
            // Snapshot and clear under the lock, so a change made during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.Home home = mHome;
        java.lang.String homeName = null;
        java.lang.String homeMoreTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null Home leaves both strings null, and those nulls are then written to the
                // text views.
                if (home != null) {
                    // read home.name
                    homeName = home.getName();
                    // read home.moreTitle
                    homeMoreTitle = home.getMoreTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, homeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleMore, homeMoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): onClick
        flag 2 (0x4L): param
        flag 3 (0x8L): null
    flag mapping end*/
}
