/*
 * Implements the coupon detail item binding: it maps the layout's 25 views, observes the view
 * model in slot 0 and the coupon in slot 1, and rebuilds text, colours, visibility and progress
 * from the coupon's fields. Setters and change notifications OR bits into mDirtyFlags under the
 * lock and request a rebind. executeBindings then takes and clears the bits and uses masks to
 * refresh only what changed. Bit 0x1 is the model, 0x2 the coupon, 0x10 the coupon's isReceive
 * property and 0x20 a full invalidation. Three click callbacks, told apart by a source id, route
 * taps on the receive and upgrade views to the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class LayoutCouponDetailItemBindingImpl extends LayoutCouponDetailItemBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; the five id-only views hold slots 20 to 24, and the bound views hold
     * the lower slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_coupon_time, 20);
        sViewsWithIds.put(R.id.rl_coupon_snap_up, 21);
        sViewsWithIds.put(R.id.tv_coupon_line, 22);
        sViewsWithIds.put(R.id.rl_coupon_countdown, 23);
        sViewsWithIds.put(R.id.iv_coupon_completed, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout couponRootLayout;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Each callback wraps this binding with a source id (mCallback22 is 2, mCallback24 is 3,
     * mCallback23 is 1), and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    public LayoutCouponDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutCouponDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for the coupon.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags mapBindings used to locate the bound views, so those tags are free
        // again.
        this.dtCouponItem.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.pbarCoutpon.setTag(null);
        this.tvCouponRobbed.setTag(null);
        this.tvCouponStar.setTag(null);
        this.tvCouponUseRange.setTag(null);
        this.tvCouponValue.setTag(null);
        this.tvReceive.setTag(null);
        this.tvReceive02.setTag(null);
        this.tvTime.setTag(null);
        this.tvTimeHour.setTag(null);
        this.tvTimeMinute.setTag(null);
        this.tvTimeSecond.setTag(null);
        this.tvUpgrade.setTag(null);
        // Slot 0 is the ConstraintLayout root, distinct from dtCouponItem in slot 1.
        this.couponRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.couponRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        // Created before invalidateAll, so the first pass, which attaches listeners under bit
        // 0x20, finds them set.
        mCallback23 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, dropping other pending bits. 0x20 alone still selects
                // every update branch in executeBindings, since each of the masks 0x32, 0x22 and
                // 0x20 includes it.
                mDirtyFlags = 0x20L;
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
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.GiftDetailViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // The value must be an Integer; the cast unboxes it, and a null value throws
            // NullPointerException.
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model) {
        // Moves the slot 0 observer to the new model. The model is read only when a view is
        // clicked, so bit 0x1 on its own matches no mask and refreshes no view.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
    }
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.Coupon Data) {
        // Moves the slot 1 observer to the new coupon, so its later notifications reach
        // onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.GiftDetailViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.mivarex.bsamagent.core.data.Coupon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model, int fieldId) {
        // Only whole-object notifications count; any single-property change on the model returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.Coupon Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isReceive) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes that arrive during the pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the coupon is null (numbers 0, flags false, strings null),
        // and they are what reach the adapters.
        java.lang.String dataFilterLevel = null;
        int dataRxType = 0;
        long dataExpiredEnd = 0;
        java.lang.String dataCouponTitle = null;
        int dataCouponCount = 0;
        com.mivarex.bsamagent.core.data.Coupon data = mData;
        boolean dataIsReceive = false;
        long dataReceiveExpiredStart = 0;
        int dataCouponTotalCount = 0;
        int dataCouponUseType = 0;
        boolean dataCouponUseTypeEquals = false;
        // visibility of mboundView2
        int dataCouponUseTypeEqualsGoneVisible = 0;
        // visibility of mboundView4
        int dataCouponUseTypeEqualsVisibleGone = 0;

        // 0x32 covers data, isReceive or full invalidation, but only data or invalidation (0x22)
        // re-reads every coupon field below.
        if ((dirtyFlags & 0x32L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {

                if (data != null) {
                    // read data.CouponUseType
                    dataCouponUseType = data.getCouponUseType();
                    // read data.ExpiredEnd
                    dataExpiredEnd = data.getExpiredEnd();
                    // read data.CouponCount
                    dataCouponCount = data.getCouponCount();
                    // read data.FilterLevel
                    dataFilterLevel = data.getFilterLevel();
                    // read data.CouponTitle
                    dataCouponTitle = data.getCouponTitle();
                    // read data.ReceiveExpiredStart
                    dataReceiveExpiredStart = data.getReceiveExpiredStart();
                    // read data.CouponTotalCount
                    dataCouponTotalCount = data.getCouponTotalCount();
                }
                // read data.CouponUseType == 1
                dataCouponUseTypeEquals = dataCouponUseType == 1;

                if (dataCouponUseTypeEquals) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }

                // Use type 1 hides mboundView2 and shows mboundView4; any other value, including 0
                // from a null coupon, does the reverse.
                dataCouponUseTypeEqualsGoneVisible = dataCouponUseTypeEquals ? View.GONE : View.VISIBLE;
                dataCouponUseTypeEqualsVisibleGone = dataCouponUseTypeEquals ? View.VISIBLE : View.GONE;
            }

            // RxType and isReceive are re-read even when only 0x10 is set, because the receive
            // texts below depend on both.
            if (data != null) {
                // read data.RxType
                dataRxType = data.getRxType();
                // read data.isReceive
                dataIsReceive = data.getIsReceive();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // Example: an isReceive notification sets only 0x10, and 0x10 & 0x22 is 0, so this
            // block is skipped while the receive block below still runs. These adapters get the
            // whole coupon, or null, rather than single fields.
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.updateCouponBackground(this.dtCouponItem, data);
            com.mivarex.bsamagent.detail.ViewBindAdapter.updateTimeTextColor(this.mboundView13, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.updateTimeTextColor(this.mboundView15, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.isShowCouponVipTips(this.mboundView19, dataRxType);
            this.mboundView2.setVisibility(dataCouponUseTypeEqualsGoneVisible);
            this.mboundView4.setVisibility(dataCouponUseTypeEqualsVisibleGone);
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.updateCouponRule(this.mboundView5, data);
            // Progress and robbed count both take the count, total and RxType read earlier in this
            // pass.
            com.mivarex.bsamagent.detail.ViewBindAdapter.getCouponProgress(this.pbarCoutpon, dataCouponCount, dataCouponTotalCount, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getCouponCount(this.tvCouponRobbed, dataCouponCount, dataCouponTotalCount, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getStartFightTime(this.tvCouponStar, dataReceiveExpiredStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponUseRange, dataCouponTitle);
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.updateDiscountText(this.tvCouponValue, data);
            com.mivarex.bsamagent.detail.ViewBindAdapter.expiredTimeToDay(this.tvTime, dataExpiredEnd);
            com.mivarex.bsamagent.detail.ViewBindAdapter.updateTimeBg(this.tvTimeHour, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.updateTimeBg(this.tvTimeMinute, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.updateTimeBg(this.tvTimeSecond, dataRxType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCouponVipLevel(this.tvUpgrade, dataFilterLevel);
        }
        // Listeners are attached only on full invalidation; the callbacks never change and read
        // the model and coupon at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvReceive.setOnClickListener(mCallback24);
            this.tvReceive02.setOnClickListener(mCallback23);
            this.tvUpgrade.setOnClickListener(mCallback22);
        }
        // Runs for 0x2, 0x10 or 0x20, and both receive views get the same isReceive and RxType.
        if ((dirtyFlags & 0x32L) != 0) {

            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.upgradeReceiveText(this.tvReceive, dataIsReceive, dataRxType);
            com.mivarex.bsamagent.detail.adapter.CouponItemAdapter.upgradeReceiveText(this.tvReceive02, dataIsReceive, dataRxType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivarex.bsamagent.detail.model.GiftDetailViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The coupon passed to receiveCoupon is whatever mData holds at click time and may be
        // null; only the model is null-checked.
        com.mivarex.bsamagent.core.data.Coupon data = mData;

        switch(sourceId) {
            // Source id 2 comes from tvUpgrade; with no model the tap does nothing.
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.getVipUrl();
                }
                break;
            }
            // Ids 3 (tvReceive) and 1 (tvReceive02) make the same receiveCoupon call, so both
            // views claim the same coupon.
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);



                if (modelJavaLangObjectNull) {

                    model.receiveCoupon(data);
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);



                if (modelJavaLangObjectNull) {

                    model.receiveCoupon(data);
                }
                break;
            }
        }
    }
}
