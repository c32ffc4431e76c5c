/*
 * Connects the coupon screen's click listener to its back button. The private constructor casts
 * the mapped views into the base class fields and sets the refresh bit, so a first binding pass
 * always runs. executeBindings then snapshots and clears the flag word and attaches or removes the
 * back button's handler. Setters and the binding pass share mDirtyFlags and touch it only inside
 * synchronized(this).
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
public class ActivityMyCouponBindingImpl extends ActivityMyCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor, for example
        // R.id.receive_more_coupon goes to slot 4 and is cast to TextView, while slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.receive_more_coupon, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[2]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, so the single refresh bit 0x2 stands in for every
                // variable at once.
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
        // Other ids return false and change nothing; a value of another type makes the cast throw
        // ClassCastException.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.mine.coupon.MyCouponActivity.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickEvent(@Nullable com.mivarex.bsamagent.mine.coupon.MyCouponActivity.OnClickListener ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Clearing under the lock lets a setter that runs during the pass set its bit on the
            // fresh word, so that change is bound on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.mine.coupon.MyCouponActivity.OnClickListener clickEvent = mClickEvent;
        // 0x3 is clickEvent (0x1) plus refresh (0x2): after only setClickEvent the word is 0x1,
        // and 0x1 & 0x3 is nonzero, so the block runs. The lambda keeps the listener read at this
        // moment, so a later setter call takes effect only after the next pass.
        if ((dirtyFlags & 0x3L) != 0) { if (clickEvent != null) { final com.mivarex.bsamagent.mine.coupon.MyCouponActivity.OnClickListener listener = clickEvent; this.ivBack.setOnClickListener(v -> listener.onClick(v)); } else { this.ivBack.setOnClickListener(null); } }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEvent
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
