/*
 * Binds one Coupon to the expired-coupon row. setCoupon or setVariable store the coupon and mark
 * it dirty, and executeBindings then reads title, use type, rx type and expiry end and writes them
 * into the views, partly through the app's static adapter methods. In mDirtyFlags, bit 0x1 marks a
 * coupon change and 0x2 a full invalidation, and either one rewrites every bound view. The coupon
 * is observed as local field 0, so a notification for all of its properties marks it dirty again.
 * Each method here touches mDirtyFlags only while holding this binding's lock.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.detail.ViewBindAdapter;
import com.mivarex.bsamagent.detail.adapter.CouponItemAdapter;

public class LayoutCouponExpiredItemBindingImpl extends LayoutCouponExpiredItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 8 and 9 are found by id rather than by tag, so the constructor clears no tag on
        // couponItemExpired or llCouponTime.
        sViewsWithIds.put(R.id.coupon_item_expired, 8);
        sViewsWithIds.put(R.id.ll_coupon_time, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Views 1 and 3 are the pair whose visibility flips on the use type; 4 and 7 get the rule text
     * and the rx-type tips.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public LayoutCouponExpiredItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 views, indices 0 to 7 through tags and 8 and 9 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCouponExpiredItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the coupon is observed, hence a local field count of 1; the cast entries become the
        // parent's public view fields in its declared order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags served only to locate views during mapBindings, so each mapped view's tag is reset
        // to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCouponUseRange.setTag(null);
        this.tvCouponValue.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to root so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass writes every view even with no coupon
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit; 0x2 alone already rewrites
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit from setCoupon, a coupon notification or invalidateAll all count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the coupon id is accepted; any other id is ignored and false is returned.
        if (BR.coupon == variableId) {
            setCoupon((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.mivarex.bsamagent.core.data.Coupon coupon) {
        // Moves the field-0 observer registration to the new coupon, dropping the one on any
        // previous coupon, before storing it.
        updateRegistration(0, coupon);
        this.mCoupon = coupon;
        synchronized(this) {
            // Set before requestRebind, so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered one; any other id returns false and causes no
                // rebind.
                return onChangeCoupon((com.mivarex.bsamagent.core.data.Coupon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoupon(com.mivarex.bsamagent.core.data.Coupon coupon, int fieldId) {
        // Only a notification for all properties marks the coupon dirty; a single-property
        // notification returns false.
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
            // Takes and clears the flags in one locked step, so a change arriving mid-pass sets
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponTitle = null;
        int couponUseType = 0;
        long couponExpiredEnd = 0;
        int couponRxType = 0;
        com.mivarex.bsamagent.core.data.Coupon coupon = mCoupon;
        boolean isUseTypeOne = false;
        int mboundView1Visibility = 0;
        int mboundView3Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null coupon leaves title null and use type, rx type and expiry end at 0,
                    // so isUseTypeOne is false.
                    if (coupon != null) {
                        // read coupon.couponTitle
                        couponTitle = coupon.getCouponTitle();
                        // read coupon.couponUseType
                        couponUseType = coupon.getCouponUseType();
                        // read coupon.rxType
                        couponRxType = coupon.getRxType();
                        // read coupon.expiredEnd
                        couponExpiredEnd = coupon.getExpiredEnd();
                    }


                    // read couponUseType == 1
                    isUseTypeOne = couponUseType == 1;
                if((dirtyFlags & 0x3L) != 0) {
                    if(isUseTypeOne) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read couponUseType == 1 ? View.GONE : View.VISIBLE
                    mboundView1Visibility = isUseTypeOne ? View.GONE : View.VISIBLE;
                    // read couponUseType == 1 ? View.VISIBLE : View.GONE
                    mboundView3Visibility = isUseTypeOne ? View.VISIBLE : View.GONE;
        }
        // Unlike the available-coupon row, no background adapter or use button is bound here.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            // For example, use type 1 hides view 1 and shows view 3; any other value, including 0
            // for a null coupon, shows view 1 and hides view 3.
            this.mboundView3.setVisibility(mboundView3Visibility);
            // These adapters receive the whole coupon, possibly null, while the others receive
            // values already read from it.
            CouponItemAdapter.updateCouponRule(this.mboundView4, coupon);
            ViewBindAdapter.isShowCouponVipTips(this.mboundView7, couponRxType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponUseRange, couponTitle);
            CouponItemAdapter.updateDiscountText(this.tvCouponValue, coupon);
            ViewBindAdapter.expiredTimeToSecond(this.tvTime, couponExpiredEnd);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
