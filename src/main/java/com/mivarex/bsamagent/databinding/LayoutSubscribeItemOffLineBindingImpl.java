/*
 * Shows a MySubscribe's app icon and name in an offline item row. setOffLineData registers the
 * object as observable slot 0 and sets bit 0x1, a whole-object change notification sets the same
 * bit, and invalidateAll sets 0x2. executeBindings takes and clears the bits, and when either is
 * set it reloads the icon and the name. ivRemove gets no binding in this class; it is only located
 * by id so the base class can expose it.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutSubscribeItemOffLineBindingImpl extends LayoutSubscribeItemOffLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivRemove has only an id, so it is mapped to slot 3 by id rather than by tag.
        sViewsWithIds.put(R.id.iv_remove, 3);
    }

    public LayoutSubscribeItemOffLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the name at 2 and ivRemove at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSubscribeItemOffLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for offLineData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // ivRemove is left out because it was found by id, not by tag.
        this.appIcon.setTag(null);
        this.rlLayout.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so this forces the icon and name to be rebound.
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
        if (BR.offLineData == variableId) {
            setOffLineData((com.mivarex.bsamagent.core.data.MySubscribe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffLineData(@Nullable com.mivarex.bsamagent.core.data.MySubscribe OffLineData) {
        // Moves observation slot 0 to the new object before storing it, so its change
        // notifications reach onChangeOffLineData.
        updateRegistration(0, OffLineData);
        this.mOffLineData = OffLineData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.offLineData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOffLineData((com.mivarex.bsamagent.core.data.MySubscribe) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffLineData(com.mivarex.bsamagent.core.data.MySubscribe OffLineData, int fieldId) {
        // Only a whole-object notification marks the row dirty; a notification for any single
        // property returns false and leaves the icon and name as they are.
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
        long dirtyFlags = 0;
        // Clearing the flags under the lock lets a change made during this pass schedule the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.MySubscribe offLineData = mOffLineData;
        java.lang.String offLineDataAppName = null;
        java.lang.String offLineDataAppIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data both values stay null and are passed to the adapters that way.
                if (offLineData != null) {
                    // read offLineData.appName
                    offLineDataAppName = offLineData.getAppName();
                    // read offLineData.appIcon
                    offLineDataAppIcon = offLineData.getAppIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.appIcon, offLineDataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, offLineDataAppName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offLineData
        flag 1 (0x2L): null
    flag mapping end*/
}
