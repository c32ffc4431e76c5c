/*
 * Binds one modular list item: an app icon and name taken from a banner, and a click on the whole
 * item that forwards the banner and an analytics entity to a click adapter. Each of the four
 * setters stores its value, sets one bit in mDirtyFlags (0x1 banner, 0x2 param, 0x4 onClick, 0x8
 * pageConfig), notifies observers and requests a rebind. invalidateAll sets bit 0x10.
 * executeBindings takes and clears the flags under the lock, then runs each block whose mask
 * overlaps them.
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
public class CustomModularItemBindingImpl extends CustomModularItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is cast to ImageView and slot 2 to TextView in the private constructor; slot 0 is
        // the root LinearLayout that receives the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CustomModularItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomModularItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
                // 0x10 is the refresh bit and is part of both masks in executeBindings, so a full
                // refresh redraws the icon and name and resets the click listener.
                mDirtyFlags = 0x10L;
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
        // Each branch casts to the setter's type; null passes through, and any other type throws
        // ClassCastException.
        if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.pageConfig == variableId) {
            setPageConfig((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        this.mBannerItem = BannerItem;
        synchronized(this) {
            // Marks both the icon/name block and the click block, since 0x1 is in both 0x11 and
            // 0x17.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    public void setPageConfig(@Nullable Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageConfig);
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
            // Zeroing under the lock leaves any bits set by setters during the pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        Boolean pageConfig = mPageConfig;
        // 0x11 is bannerItem plus refresh. A null bannerItem, or one whose getBanner() returns
        // null, gives a null app, so loadNormalAppIcon receives null and the name text is cleared.
        if ((dirtyFlags & 0x11L) != 0) { com.mivarex.bsamagent.core.data.AppInfo app = bannerItem != null && bannerItem.getBanner() != null ? bannerItem.getBanner().getAppInfo() : null; com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, app != null ? app.getAppIcon() : null); this.tvName.setText(app != null ? app.getAppName() : null); }
        // 0x17 = 0x1 | 0x2 | 0x4 | 0x10: banner, param, onClick or refresh. The listener is
        // replaced on each such pass and captures the values read now, but it calls
        // item.getBanner() only at click time, so it sees the banner as it is then. A null adapter
        // or item makes the click do nothing, while a null param is passed on.
        if ((dirtyFlags & 0x17L) != 0) { final com.mivarex.bsamagent.adapter.OnClickAdapter click = onClick; final com.mivarex.bsamagent.detail.model.BannerModel item = bannerItem; final com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity p = param; this.mboundView0.setOnClickListener(v -> { if (click != null && item != null) click.bannerJump(v, item.getBanner(), p); }); }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): param
        flag 2 (0x4L): onClick
        flag 3 (0x8L): pageConfig
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
