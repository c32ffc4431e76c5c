/*
 * Drives the small-picture section: it fills the title views from the Home data and routes taps on
 * the "more" text to the click adapter. Setters store a value, set a dirty bit and request a
 * rebind, and executeBindings takes and clears the bits under the object's lock. The click
 * listener is created once in the constructor and attached only on a full-rebind pass. When the
 * click fires, _internalCallbackOnClick reads mHome, mOnClick and mParam at that moment, so it
 * sees whatever values were set last.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

/**
 * Concrete binding. Views are resolved once in the constructor; each variable setter marks its flag dirty and schedules a rebind.
 */
public class LayoutMultipleSmallPictureBindingImpl extends LayoutMultipleSmallPictureBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for mapBindings start at 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title_name, 1);
        sViewsWithIds.put(R.id.tv_title_more, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    // Inverse Binding Event Handlers

    public LayoutMultipleSmallPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMultipleSmallPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: recycler from slot 3, tvTitleMore from
        // slot 2, tvTitleName from slot 1.
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback126 = new OnClickListener(this, 1);
        // The listener must exist before this call, because the full-rebind pass this schedules is
        // the one that attaches it. The listener is built with this binding as its Listener and
        // source id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; both checks in executeBindings include it.
                mDirtyFlags = 0x10L;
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

    /**
     * Dispatches the four declared BR ids to their setters and returns false for any other id. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.home == variableId) {
            setHome((com.mivarex.bsamagent.core.data.Home) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageConfig == variableId) {
            setPageConfig((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 is in neither mask used by executeBindings, so a new adapter rewrites no
            // view. The click callback reads mOnClick when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public void setHome(@Nullable com.mivarex.bsamagent.core.data.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            // Bit 0x2 is in the 0x12 mask. A lone setHome gives 0x2 & 0x12 = 0x2, so both title
            // views are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.home);
        super.requestRebind();
    }

    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Like the adapter, the analytics entity is read at click time, so its bit 0x4
            // triggers no view update: 0x4 & 0x12 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    public void setPageConfig(@Nullable Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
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
            // Read and reset share one locked block, so a setter running during the pass keeps its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.Home home = mHome;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        Boolean pageConfig = mPageConfig;
        // 0x12 is the home bit plus the full-rebind bit. When home is null, neither title view is
        // touched and both keep their previous content.
        if ((dirtyFlags & 0x12L) != 0 && home != null) { this.tvTitleName.setText(home.getName()); com.mivarex.bsamagent.ViewBindingAdapter.setMoreTitle(this.tvTitleMore, home); }
        // Runs only on a full rebind, such as the first pass after construction or after
        // invalidateAll. The listener then stays attached across later passes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvTitleMore.setOnClickListener(mCallback126);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // home
        com.mivarex.bsamagent.core.data.Home home = mHome;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        // The tap does nothing unless both the adapter and the analytics entity are set. home may
        // be null and is passed on as it is, while param supplies the page URL and the collection
        // id.
        if ((onClick) != (null) && (param) != (null)) {
            onClick.onHomeMoreClick(callbackArg_0, home, param.getPageUrl(), param.getCollectionId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): home
        flag 2 (0x4L): param
        flag 3 (0x8L): pageConfig
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
