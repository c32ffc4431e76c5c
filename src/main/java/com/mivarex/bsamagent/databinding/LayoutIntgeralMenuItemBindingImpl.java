/*
 * Binds a BannerModel to a menu row: the banner's description and name go into two text views, and
 * its vertical image URL is loaded into the icon. Setting the item, or a whole-object change
 * notification from it, sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock and, if either bit is set, rereads the banner and pushes all
 * three values. A null item or a null banner sends null text and a null URL to the views.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutIntgeralMenuItemBindingImpl extends LayoutIntgeralMenuItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider view "line" has no bound attribute, so it is registered by ID at index 4 to
        // let mapBindings place it in bindings[4] for the base class.
        sViewsWithIds.put(R.id.line, 4);
    }

    public LayoutIntgeralMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, icon, title and description at indices 0
        // to 3, plus the divider at index 4 found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutIntgeralMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, and setBannerItem uses slot 0. Each cast must
        // match the index that mapBindings gave that view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.describe.setTag(null);
        this.icon.setTag(null);
        this.rlData.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings pass fills the views even if setBannerItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, and 0x2 is the invalidate-all bit.
                // executeBindings tests it with the same 0x3 mask as a changed item, so everything
                // is redrawn.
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
        // Any variable id other than bannerItem returns false, which lets a caller tell that this
        // layout does not declare that variable.
        if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Replaces whatever slot 0 observed with the new item, so that item's change notifications
        // now reach onFieldChange.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty. A notification for a single
        // property returns false and leaves the views as they are.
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
            // Copying and clearing under the same lock means a setter that runs during this pass
            // sets its bit for the next pass, and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerItemBannerVerticalurl = null;
        java.lang.String bannerItemBannerName = null;
        java.lang.String bannerItemBannerDescription = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;

        // 0x3 covers item-changed (0x1) and invalidate-all (0x2). For example, after setBannerItem
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the values are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }

                if (bannerItemBanner != null) {
                    // read bannerItem.banner.verticalurl
                    bannerItemBannerVerticalurl = bannerItemBanner.getVerticalurl();
                    // read bannerItem.banner.name
                    bannerItemBannerName = bannerItemBanner.getName();
                    // read bannerItem.banner.description
                    bannerItemBannerDescription = bannerItemBanner.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.describe, bannerItemBannerDescription);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNorNedbanner(this.icon, bannerItemBannerVerticalurl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannerItemBannerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
