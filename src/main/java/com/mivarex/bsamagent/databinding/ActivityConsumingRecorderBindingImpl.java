/*
 * Binds the consuming-recorder layout and routes taps on the back image to the bindable click
 * handler. setClickEvent stores the handler, sets dirty flag 0x1, notifies observers of
 * BR.clickEvent and requests a rebind. executeBindings later takes and clears the flags under the
 * instance lock. When flag 0x1 or the full-invalidate flag 0x2 is set, it installs a reused
 * OnClickListenerImpl on ivBack, or null when no handler is present. The wrapper is created once
 * and kept in a field for later passes.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityConsumingRecorderBindingImpl extends ActivityConsumingRecorderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, ivBack, is absent from this id map yet is still read from bindings[1]; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.consumingLoading, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.consuming_recycler, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    public ActivityConsumingRecorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityConsumingRecorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ezy.ui.layout.LoadingLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 after field initializers ran, so the first pass sets the click listener
        // even if setClickEvent is never called, leaving ivBack with a null listener.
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
        // Accepts only BR.clickEvent; other ids return false, and a value of another type fails
        // the cast.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity.OnClickListener ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Flag 0x1 alone is enough for executeBindings to rebind the listener, since it tests
            // the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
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
        com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity.OnClickListener ClickEvent = mClickEvent;
        OnClickListenerImpl ClickEventOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers flag 0 (handler changed) and flag 1 (full invalidate); e.g. after the
        // constructor the flags are 0x2, 0x2 & 0x3 = 0x2, so the listener is bound.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the local stays null and ivBack gets its listener removed,
                // while the cached wrapper keeps its old value.
                if (ClickEvent != null) {
                    // reuse one wrapper that forwards clicks to ClickEvent
                    ClickEventOnClickAndroidViewViewOnClickListener = (mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener;
                    ClickEventOnClickAndroidViewViewOnClickListener = ClickEventOnClickAndroidViewViewOnClickListener.setValue(ClickEvent);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(ClickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity.OnClickListener value;

        /**
         * Returns null for a null value so callers install no listener rather than one that would
         * forward to null.
         */
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being set; executeBindings only installs this wrapper after a
            // non-null setValue.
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
