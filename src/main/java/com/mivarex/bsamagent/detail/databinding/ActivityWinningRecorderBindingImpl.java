/*
 * Binds the winning record activity layout and its one variable, a click listener. The constructor
 * collects the LinearLayout root and five views with ids from a six-slot mapBindings array.
 * setClickEvent, or setVariable with BR.clickEvent, stores the listener, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock. When bit 0x1
 * or the full-invalidate bit 0x2 is set, it wraps the listener in a reused OnClickListenerImpl,
 * installs it on ivBack, and the wrapper forwards each click.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

/**
 * clickEvent::onClick is the back button's listener.
 */
public class ActivityWinningRecorderBindingImpl extends ActivityWinningRecorderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the private constructor, for example slot 2 as a
        // SmartRefreshLayout.
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.iv_back, 1);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.tv_title, 3);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.winning_loading, 4);
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.winning_recycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    public ActivityWinningRecorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWinningRecorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (ezy.ui.layout.LoadingLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, listed as null in the flag mapping. It falls
                // inside the 0x3 mask that executeBindings checks, so the listener is applied even
                // if setClickEvent was never called.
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
        // Matches only the clickEvent id. Any other id leaves variableSet false, so the caller
        // learns the value was not taken.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll stays set alongside it.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the new value right away, while the rebind that puts it on ivBack is
        // only requested here.
        notifyPropertyChanged(BR.clickEvent);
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
        // Read after the lock is released. A setClickEvent that races with this pass sets bit 0x1
        // again, so a later pass applies the newer value.
        com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener clickEvent = mClickEvent;
        OnClickListenerImpl clickEventOnClickAndroidViewViewOnClickListener = null;
        
        // After setClickEvent(listener) the flags are 0x1, and 0x1 & 0x3 = 1, so this branch runs.
        // After only invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so it runs as well.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickEvent != null) {
                    if (mClickEventOnClickAndroidViewViewOnClickListener == null) {
                        mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickEventOnClickAndroidViewViewOnClickListener = mClickEventOnClickAndroidViewViewOnClickListener.setValue(clickEvent);
                }
                // With a null clickEvent the local stays null, so this call removes any earlier
                // listener from ivBack.
                this.ivBack.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener class
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener value;
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.detail.ui.WinningRecorderActivity.OnClickListener value) {
            this.value = value;
            // Returns this only for a non-null value, so a null value yields a null listener
            // instead of a wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the activity's listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
