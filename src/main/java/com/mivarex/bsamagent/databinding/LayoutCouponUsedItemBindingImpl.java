/*
 * Binds a Coupon to the used-coupon item layout. mapBindings puts the root in slot 0,
 * tv_coupon_value in slot 1 and tv_coupon_name in slot 2. The constructor passes the two TextViews
 * to the parent and calls invalidateAll to force a first pass. setCoupon, called directly or
 * through setVariable with BR.coupon, records the coupon, sets bit 0x1 under the lock and requests
 * a rebind. executeBindings then takes and clears the flags and writes the coupon's title.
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
public class LayoutCouponUsedItemBindingImpl extends LayoutCouponUsedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are indexes into the array that mapBindings returns; the constructor
        // reads bindings[2] for the name view and bindings[1] for the value view.
        sViewsWithIds.put(R.id.tv_coupon_value, 1);
        sViewsWithIds.put(R.id.tv_coupon_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutCouponUsedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: index 0 for the root LinearLayout and indexes 1 and 2 for the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCouponUsedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the invalidation bit, which the 0x3 mask in
                // executeBindings picks up.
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
        // Any other BR id makes this return false without touching mCoupon.
        if (BR.coupon == variableId) {
            setCoupon((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable com.mivarex.bsamagent.core.data.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Sets bit 0x1 for coupon without clearing bits that are still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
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
            // Reading and zeroing the flags in one synchronized block keeps a concurrent setCoupon
            // from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.Coupon coupon = mCoupon;
        // Runs when either bit of 0x3 is set. Example: if setCoupon(null) was called, the flags
        // hold 0x1 and the text becomes null; with a coupon it becomes getCouponTitle().
        if ((dirtyFlags & 0x3L) != 0) { this.tvCouponName.setText(coupon != null ? coupon.getCouponTitle() : null); }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
