/*
 * Binds one consumption record row from a ConsumingRecorderList value. The constructor maps four
 * id-tagged TextViews plus the root LinearLayout and hands the TextViews to the superclass in its
 * own parameter order. setData stores the record, sets flag 0x1 and schedules a rebind.
 * executeBindings clears the flags and, for a non-null record, sets the name and date as plain
 * text. It passes the order number and status to ViewBindingAdapter helpers.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Concrete binding. Views are resolved once in the constructor; each variable setter marks its flag dirty and schedules a rebind.
 */
public class LayoutItemConsumingRecorderListBindingImpl extends LayoutItemConsumingRecorderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices: tv_name 1, tv_time 2, tv_order_num 3, tv_status 4, with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_order_num, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutItemConsumingRecorderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemConsumingRecorderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The entries are reordered to fit the superclass parameters. bindings[3] (tv_order_num)
        // goes second and bindings[2] (tv_time) goes last; swapping the two would send order
        // numbers into the time view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass and replaces the all-ones starting value.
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
        // Any other id returns false and stores nothing.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.ConsumingRecorderList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.ConsumingRecorderList Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is ORed under the shared lock, so a pending 0x2 stays set; e.g. 0x2 becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Later setters set fresh bits after this point, so no update falls between the copy
            // and the clear.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.ConsumingRecorderList data = mData;
        // Only a non-null record updates the row; with null the row keeps its old text. tvOrderNum
        // gets two helper calls with the same order number, getOrderNum and then copyNumClick.
        // tvStatus gets the status through getPayStatus.
        if ((dirtyFlags & 0x3L) != 0 && data != null) { this.tvName.setText(data.getAppName()); this.tvTime.setText(data.getOrderDate()); com.mivarex.bsamagent.ViewBindingAdapter.getOrderNum(this.tvOrderNum, data.getOrderNum()); com.mivarex.bsamagent.ViewBindingAdapter.copyNumClick(this.tvOrderNum, data.getOrderNum()); com.mivarex.bsamagent.ViewBindingAdapter.getPayStatus(this.tvStatus, data.getStatus()); }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
