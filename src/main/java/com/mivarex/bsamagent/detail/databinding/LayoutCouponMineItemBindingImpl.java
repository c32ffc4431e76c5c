/*
 * Binds one CouponMine object to a coupon row showing a title, an expiry time, an icon and a
 * receive view. setCouponMine stores the object, watches it for change notices in local slot 0 and
 * sets dirty bit 0x1, while invalidateAll sets bit 0x2; both then ask for a rebind.
 * executeBindings later takes and clears the dirty bits under the lock, reads the three strings
 * when the coupon is non-null, and hands them and the coupon itself to static view adapters. A
 * null coupon still reaches every adapter, with null strings.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class LayoutCouponMineItemBindingImpl extends LayoutCouponMineItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCouponMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the root into an array, and the private constructor
        // picks them out by index, with slot 0 being the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCouponMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to reserve one observable slot, matching slot 0 used by
        // setCouponMine.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views have been collected into the array.
        this.couponName.setTag(null);
        this.couponTime.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReceive.setTag(null);
        setRootTag(root);
        // Schedules the first full bind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value; 0x2 falls
                // inside the 0x3 mask in executeBindings, so an invalidation refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings stay pending while any dirty bit is set, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.couponMine so the caller knows this binding does not
     * own it; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.couponMine == variableId) {
            setCouponMine((com.mivarex.bsamagent.core.data.CouponMine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponMine(@Nullable com.mivarex.bsamagent.core.data.CouponMine CouponMine) {
        // Moves the change listener from the previous coupon to the new one, so later notices from
        // it reach onFieldChange as local id 0.
        updateRegistration(0, CouponMine);
        this.mCouponMine = CouponMine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponMine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponMine((com.mivarex.bsamagent.core.data.CouponMine) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponMine(com.mivarex.bsamagent.core.data.CouponMine CouponMine, int fieldId) {
        // Only a notice for BR._all marks the row dirty; a notice for a single property returns
        // false and triggers no rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponMineTitle = null;
        java.lang.String couponMineExpireTime = null;
        java.lang.String couponMineIcon = null;
        com.mivarex.bsamagent.core.data.CouponMine couponMine = mCouponMine;

        if ((dirtyFlags & 0x3L) != 0) {



                if (couponMine != null) {
                    // read couponMine.title
                    couponMineTitle = couponMine.getTitle();
                    // read couponMine.expireTime
                    couponMineExpireTime = couponMine.getExpireTime();
                    // read couponMine.icon
                    couponMineIcon = couponMine.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponName, couponMineTitle);
            com.mivarex.bsamagent.detail.ViewBindAdapter.expiredMineTimeToSecond(this.couponTime, couponMineExpireTime);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalMineAppIcon(this.ivGameIcon, couponMineIcon);
            // The whole coupon, possibly null, goes to the click adapter rather than single
            // fields.
            com.mivarex.bsamagent.detail.ViewBindAdapter.onCouponClickNext(this.tvReceive, couponMine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponMine
        flag 1 (0x2L): null
    flag mapping end*/
}
