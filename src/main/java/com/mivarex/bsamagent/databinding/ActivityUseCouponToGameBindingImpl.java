/*
 * Binds the coupon-to-game activity layout to two variables, a click handler and a coupon, and
 * drives one view from them: the back image's click listener. The constructor maps nine view slots
 * from the root, passes the typed views to the superclass, clears their tags and calls
 * invalidateAll to schedule a first pass. Setters and field-change callbacks OR bits into
 * mDirtyFlags under the instance lock. executeBindings takes a snapshot of those bits, clears
 * them, and reapplies only what the set bits require. The coupon is stored, but executeBindings
 * never reads it.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityUseCouponToGameBindingImpl extends ActivityUseCouponToGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array. Slots 0 and 1 (the root and the back
        // image) are not listed; they are the two views whose tags the constructor clears after
        // mapping.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.couponLoading, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.allCanUseCouponGameRecyclerView, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.receiveMoreCoupon, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    public ActivityUseCouponToGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 must be one more than the highest slot index used, which is 8
        // (receiveMoreCoupon).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUseCouponToGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and slot 0 of it is the coupon handled
        // in onFieldChange. The casts must line up with the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (ezy.ui.layout.LoadingLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tags served only to locate these views during mapBindings; clearing them leaves each
        // view's tag free for other use.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings pass installs the listener even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones field initializer with
                // just bit 0x4. That bit is part of the 0x6 mask in executeBindings, so the next
                // pass rebinds the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from BR. An unknown id leaves variableSet false, so the caller can
        // tell the variable was not handled.
        if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity.OnClickListener) variable);
        }
        else if (BR.coupon == variableId) {
            setCoupon((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity.OnClickListener ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // Bit 0x2 marks clickEvent. Together with invalidate bit 0x4 it forms the 0x6 mask
            // tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setCoupon(@Nullable com.mivarex.bsamagent.core.data.Coupon Coupon) {
        // Only stores the reference. With no dirty bit, notify or rebind, setting a coupon alone
        // schedules no pass.
        this.mCoupon = Coupon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoupon((com.mivarex.bsamagent.core.data.Coupon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoupon(com.mivarex.bsamagent.core.data.Coupon Coupon, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other property id returns false
        // and is ignored.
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
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity.OnClickListener clickEvent = mClickEvent;
        android.view.View.OnClickListener clickEventOnClickAndroidViewViewOnClickListener = null;

        // Example: setClickEvent(h) leaves dirty = 0x2, and 0x2 & 0x6 is nonzero, so h is wrapped
        // and installed. With only 0x1 set, both blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // One OnClickListenerImpl is created lazily and reused. When clickEvent is null
                // the local stays null, and setOnClickListener(null) then removes any earlier
                // listener.
                if (clickEvent != null) {
                    // read ClickEvent::onClick
                    clickEventOnClickAndroidViewViewOnClickListener = (((mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivBack.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity.OnClickListener value;
        /**
         * Returning null for a null handler keeps the caller from installing a wrapper whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with the same view to whatever handler was last set.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): clickEvent
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
