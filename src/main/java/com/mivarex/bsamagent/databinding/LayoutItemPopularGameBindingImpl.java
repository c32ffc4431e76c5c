/*
 * Binds a Game's app name into the one TextView under a LinearLayout root and hides that TextView
 * when the name is empty. setData, invalidateAll and change notifications from the observed Game
 * only set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits under the object lock, then rewrites text and visibility only when the data bit (0x1) or
 * the full-refresh bit (0x2) is set. The Game is observed as local field 0, so a BR._all
 * notification from it marks the data dirty again.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class LayoutItemPopularGameBindingImpl extends LayoutItemPopularGameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutItemPopularGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 bound views into an array; the private constructor
        // casts index 0 as the LinearLayout root and index 1 as the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutItemPopularGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the Game registered in
        // setData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings fill the views even if setData
        // is never called; with no data the name is null, so the text view stays VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x2, which still
                // falls inside the 0x3 mask executeBindings tests, so a full refresh follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the shared field is checked; the 0x4 and 0x8 branch bits are set on
            // executeBindings' local copy, never here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell this layout has no such variable.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.Game) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.Game Data) {
        // Registering Data as local field 0 routes its property notifications to onFieldChange;
        // this is done before the field is stored.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.Game) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the data dirty; a notification for any specific property id returns false
     * and schedules nothing.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.Game Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAppName = null;
        com.mivarex.bsamagent.core.data.Game data = mData;
        boolean dataAppNameIsEmpty = false;

        // 0x3 covers the data bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.appName
                    dataAppName = data.getAppName();
                }
                // read data.appName.isEmpty()
                dataAppNameIsEmpty = (dataAppName != null) ? dataAppName.isEmpty() : false;
            // The 0x4/0x8 bits record which branch was taken on the local copy only; nothing below
            // reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataAppNameIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataAppName);
            // Example: appName "" gives GONE; any non-empty name gives VISIBLE.
            this.mboundView1.setVisibility(((dataAppNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.appName.isEmpty() is false
        flag 3 (0x8L): data.appName.isEmpty() is true
    flag mapping end*/
}
