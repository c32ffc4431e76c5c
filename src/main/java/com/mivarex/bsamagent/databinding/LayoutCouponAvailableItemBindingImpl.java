/*
 * Binds one Coupon to the available-coupon row. setCoupon or setVariable store the coupon and mark
 * it dirty, and executeBindings later reads title, use type, rx type and expiry end from it and
 * pushes them into the views through the app's static adapter methods. Two bits of mDirtyFlags
 * drive the work: 0x1 means the coupon changed and 0x2 means a full invalidation, and either one
 * rewrites every view. The coupon is also observed as local field 0, so a notification for all of
 * its properties marks it dirty again. Each method here touches mDirtyFlags only while holding
 * this binding's lock.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.ViewBindingAdapter;
import com.mivarex.bsamagent.detail.ViewBindAdapter;
import com.mivarex.bsamagent.detail.adapter.CouponItemAdapter;

public class LayoutCouponAvailableItemBindingImpl extends LayoutCouponAvailableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 10 is found by the ll_coupon_time id rather than by a tag, which is why the
        // constructor clears no tag on llCouponTime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_coupon_time, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views 2 and 4 are the pair whose visibility flips on the coupon's use type; 5 and 9 get the
     * rule text and the rx-type tips in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public LayoutCouponAvailableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 views, indices 0 to 9 through tags and
        // index 10 through sViewsWithIds; sIncludes is null because no bound layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutCouponAvailableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the coupon is observed; the cast array
        // entries become the public view fields in the parent constructor's order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Tags served only to locate views during mapBindings, so each mapped view's tag is reset
        // to null.
        this.couponItemCanUse.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCouponUseRange.setTag(null);
        this.tvCouponValue.setTag(null);
        this.tvTime.setTag(null);
        this.tvUse.setTag(null);
        // Attaches this binding to root so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first binding pass writes every view even before
        // a coupon is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit; 0x2 alone already makes
                // executeBindings rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setCoupon, a coupon notification or invalidateAll, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the coupon id is known here; any other id is ignored and false is returned.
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
        // previous coupon, before the field is stored.
        updateRegistration(0, coupon);
        this.mCoupon = coupon;
        synchronized(this) {
            // The 0x1 bit is set before requestRebind, so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered; any other id returns false and causes
                // no rebind.
                return onChangeCoupon((com.mivarex.bsamagent.core.data.Coupon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoupon(com.mivarex.bsamagent.core.data.Coupon coupon, int fieldId) {
        // Only a notification for all properties marks the coupon dirty; a single-property
        // notification returns false and leaves the views as they are.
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
            // Takes and clears the flags in one locked step, so a setCoupon arriving mid-pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponTitle = null;
        com.mivarex.bsamagent.core.data.Coupon coupon = mCoupon;
        int couponUseType = 0;
        boolean isUseTypeOne = false;
        int mboundView2Visibility = 0;
        int mboundView4Visibility = 0;
        long couponExpiredEnd = 0;
        int couponRxType = 0;

        // Either bit, 0x1 or 0x2, re-reads all four coupon values.
        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null coupon the defaults stand: title null, use type 0, rx type 0,
                    // expiry end 0, so isUseTypeOne is false.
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
                    mboundView2Visibility = isUseTypeOne ? View.GONE : View.VISIBLE;
                    // read couponUseType == 1 ? View.VISIBLE : View.GONE
                    mboundView4Visibility = isUseTypeOne ? View.VISIBLE : View.GONE;
        }
        // All views are rewritten together, with no per-view dirty check.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindAdapter.upgradeCouponBg(this.couponItemCanUse, couponRxType);
            // For example, use type 1 hides view 2 and shows view 4; any other value, including
            // the 0 used for a null coupon, shows view 2 and hides view 4.
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            // The coupon-taking adapters receive the whole object, possibly null, while the others
            // receive values already read from it.
            CouponItemAdapter.updateCouponRule(this.mboundView5, coupon);
            ViewBindAdapter.isShowCouponVipTips(this.mboundView9, couponRxType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponUseRange, couponTitle);
            CouponItemAdapter.updateDiscountText(this.tvCouponValue, coupon);
            ViewBindAdapter.expiredTimeToSecond(this.tvTime, couponExpiredEnd);
            CouponItemAdapter.upgradeCanUseCouponBtn(this.tvUse, couponRxType);
            // Runs after upgradeCanUseCouponBtn, so tvUse is handled first with the rx type and
            // then with the whole coupon.
            ViewBindingAdapter.onCouponClicked(this.tvUse, coupon);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
