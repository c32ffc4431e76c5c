/*
 * Binds one award record row from a DrawInfo and routes taps on the copy button to a ClickAdapter.
 * The setters only raise bits in mDirtyFlags (0x1 data, 0x2 onClick, 0x4 full refresh) and request
 * a rebind. executeBindings fills the views from data under mask 0x5, and attaches the click
 * listener only on a full refresh. The listener reads the current onClick and data each time it
 * fires, so it never needs to be rebound.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

/**
 * One won award: icon, title, award name and time; the copy button hands the CD key to
 * onClick.copyToClipboard. The folded part shows the key, how to use it and the expiry date.
 */
public class LayoutItemWinningRecorderListBindingImpl extends LayoutItemWinningRecorderListBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.ll_desc, 10);
        // ll_desc and tv_more have ids but no expressions. They get slots 10 and 11 in the 12-slot
        // array and are exposed through llDesc and tvMore without being bound.
        sViewsWithIds.put(com.mivarex.bsamagent.detail.R.id.tv_more, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutItemWinningRecorderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots: the root LinearLayout in 0, bound views in 1 to 9, and the
        // id-only views in 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutItemWinningRecorderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no field is observed: neither DrawInfo nor ClickAdapter is registered, so
        // only the setters trigger rebinds. The casts follow the base constructor's alphabetical
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAppIcon.setTag(null);
        this.tvAwardTitle.setTag(null);
        this.tvAwardName.setTag(null);
        this.tvTime.setTag(null);
        this.flMore.setTag(null);
        this.tvCdKey.setTag(null);
        this.tvCopy.setTag(null);
        this.tvUseContent.setTag(null);
        this.tvEndTime.setTag(null);
        // A single click callback with source id 1 that forwards taps to _internalCallbackOnClick
        // on this binding.
        mCallback1 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        // Queues a full refresh so the first pass fills the views and attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. The 0x4 bit alone satisfies both the 0x5 check and
                // the 0x4 check.
                mDirtyFlags = 0x4L;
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
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.DrawInfo) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.data.DrawInfo Data) {
        // Nothing is registered for DrawInfo, so changes inside it show only after setData is
        // called again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        // No step in executeBindings tests bit 0x2. A new handler takes effect because the click
        // callback reads mOnClick at tap time.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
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
            // Taking and clearing the flags in one locked step keeps any bit set during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.DrawInfo data = mData;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String dataAppIcon = null;
        java.lang.String dataTitle = null;
        java.lang.String dataAwardName = null;
        java.lang.Long dataCreatedAt = null;
        java.lang.String dataCDKey = null;
        java.lang.String dataUseContent = null;
        java.util.Date dataCouponExpiredEnd = null;
        
        if ((dirtyFlags & 0x5L) != 0) {
                // With null data every value stays null.
                if (data != null) {
                    // read data.AppIcon, Title, AwardName, CreatedAt, CDKey, UseContent, CouponExpiredEnd
                    dataAppIcon = data.getAppIcon();
                    dataTitle = data.getTitle();
                    dataAwardName = data.getAwardName();
                    // CreatedAt comes back boxed as a Long, and the coupon end as a Date; both are
                    // passed on unchanged.
                    dataCreatedAt = data.getCreatedAt();
                    dataCDKey = data.getCDKey();
                    dataUseContent = data.getUseContent();
                    dataCouponExpiredEnd = data.getCouponExpiredEnd();
                }
        }
        // 0x5 covers a data change or a full refresh. The adapters need a non-null data.
        if ((dirtyFlags & 0x5L) != 0 && data != null) {
        
            // Reached only when data is non-null. Setting data to null therefore leaves the views
            // showing their previous values.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivAppIcon, dataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardTitle, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardName, dataAwardName);
            com.mivarex.bsamagent.detail.ViewBindAdapter.createdAt(this.tvTime, dataCreatedAt);
            // showWingMore receives the whole DrawInfo rather than a single field.
            com.mivarex.bsamagent.detail.ViewBindAdapter.showWingMore(this.flMore, data);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCDKye(this.tvCdKey, dataCDKey);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setUseContent(this.tvUseContent, dataUseContent);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setWingEndTime(this.tvEndTime, dataCouponExpiredEnd);
        }
        // Only a full refresh attaches the listener. Later data or onClick changes do not need it,
        // because it reads both fields when tapped.
        if ((dirtyFlags & 0x4L) != 0) {
        
            this.tvCopy.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // Both fields are read into locals once, so the null checks and the call below see the
        // same objects.
        com.mivarex.bsamagent.core.data.DrawInfo data = mData;
        // onClick.copyToClipboard(data.CDKey)
        if (onClick != null && data != null) {
            // If either onClick or data is null the tap does nothing. Otherwise the record's CD
            // key is passed to copyToClipboard.
            onClick.copyToClipboard(data.getCDKey());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
