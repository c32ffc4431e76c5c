/*
 * Wires the coupon list item layout to a Coupon and a BenefitsViewModel. The constructor has
 * mapBindings collect the root and 18 id'd views into one array, hands them to the parent, then
 * invalidates so the first pass writes the views. setData and setModel, called directly or through
 * setVariable by BR id, store the value, OR a bit into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those flags and fills the text views
 * from the Coupon. mDirtyFlags is read and written only inside synchronized blocks.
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
public class LayoutCouponListItemBindingImpl extends LayoutCouponListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is kept for the root LinearLayout, so the id'd views take
        // slots 1 through 18.
        sViewsWithIds.put(R.id.coupon_item, 1);
        sViewsWithIds.put(R.id.iv_coupon_completed, 2);
        sViewsWithIds.put(R.id.ll_coupon_time, 3);
        sViewsWithIds.put(R.id.pbar_coutpon, 4);
        sViewsWithIds.put(R.id.rl_coupon_countdown, 5);
        sViewsWithIds.put(R.id.rl_coupon_snap_up, 6);
        sViewsWithIds.put(R.id.tv_coupon_line, 7);
        sViewsWithIds.put(R.id.tv_coupon_robbed, 8);
        sViewsWithIds.put(R.id.tv_coupon_star, 9);
        sViewsWithIds.put(R.id.tv_coupon_use_range, 10);
        sViewsWithIds.put(R.id.tv_coupon_value, 11);
        sViewsWithIds.put(R.id.tv_receive, 12);
        sViewsWithIds.put(R.id.tv_receive_02, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.tv_time_hour, 15);
        sViewsWithIds.put(R.id.tv_time_minute, 16);
        sViewsWithIds.put(R.id.tv_time_second, 17);
        sViewsWithIds.put(R.id.tv_upgrade, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutCouponListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slot 0 for the root plus slots 1 to 18 from sViewsWithIds; a smaller size would
        // leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutCouponListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches the empty switch in
        // onFieldChange; the casts follow the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has finished with the layout tag, so it is cleared before setRootTag stores
        // this binding on the root, where a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so 0x4 replaces any pending bits; the 0x5 mask in
                // executeBindings includes 0x4, so every data-driven view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit set by a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.welfare.BenefitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.Coupon Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 stands for data; listeners on BR.data are told of the change before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setModel(@Nullable com.mivarex.bsamagent.welfare.BenefitsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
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
            // The flags are read and cleared in one locked step. A setter that runs after this
            // point sets fresh bits and gets its own pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.Coupon data = mData;
        com.mivarex.bsamagent.welfare.BenefitsViewModel model = mModel;
        // 0x5 tests the data bit and the invalidateAll bit. Example: after setData, dirtyFlags is
        // 0x1, and 0x1 & 0x5 = 0x1, so the block runs; if the Coupon is null nothing is written
        // and the views keep their earlier text.
        if ((dirtyFlags & 0x5L) != 0 && data != null) {
            // the coupon's title, value, expiry day and the receive buttons' text (receive, or use once received)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponUseRange, data.getCouponTitle());
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.updateDiscountText(this.tvCouponValue, data);
            com.mivarex.bsamagent.detail.ViewBindAdapter.expiredTimeToDay(this.tvTime, data.getExpiredEnd());
            // Both receive buttons get the same receive state and type, so they always show
            // matching text.
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.upgradeReceiveText(this.tvReceive, data.getIsReceive(), data.getRxType());
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.upgradeReceiveText(this.tvReceive02, data.getIsReceive(), data.getRxType());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
