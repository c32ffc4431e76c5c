/*
 * Shows one mine-screen menu entry whose icon and title come from the banner inside a BannerModel.
 * setBannerItem registers the model as observable, sets bit 0x1 and requests a rebind, while the
 * other four setters only store their values. executeBindings takes and clears the dirty bits
 * under the lock. When bit 0x1 or the full-refresh bit 0x20 is set, it walks from bannerItem to
 * its banner and then to the name and vertical image URL, treating a null at either step as
 * missing values. This binding attaches no click listener.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class LayoutMenuMineItemBindingImpl extends LayoutMenuMineItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; all three come from the layout through mapBindings.
        sViewsWithIds = null;
    }

    public LayoutMenuMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMenuMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlMenu receives bindings[0], the root. One observable local field backs the bannerItem
        // registration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rlMenu.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is inside the 0x21 mask, so a full refresh reloads icon and title.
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
        if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.tabName == variableId) {
            setTabName((java.lang.String) variable);
        }
        else if (BR.valuePage == variableId) {
            setValuePage((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.contentID == variableId) {
            setContentID((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves change observation to the new model, or ends it when the model is null.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    public void setTabName(@Nullable java.lang.String TabName) {
        // Sets no dirty bit and requests no rebind; the same holds for the three setters below.
        this.mTabName = TabName;
    }
    public void setValuePage(@Nullable java.lang.String ValuePage) {
        this.mValuePage = ValuePage;
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
    }
    public void setContentID(@Nullable java.lang.String ContentID) {
        this.mContentID = ContentID;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only whole-object notifications from the model trigger a refresh.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit set meanwhile for the next pass.
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String bannerItemBannerVerticalurl = null;
        java.lang.String bannerItemBannerName = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

        // local declarations
        com.mivarex.bsamagent.detail.model.BannerModel BannerItem = mBannerItem;

        // Example: setBannerItem gives 0x1 & 0x21 = 0x1 and invalidateAll gives 0x20 & 0x21 =
        // 0x20; in both cases the views refresh.
        long dirtyFlagsAssigned = dirtyFlags & 0x21L;
        if (dirtyFlagsAssigned != 0) {
            if (dirtyFlagsAssigned != 0) {
                if (BannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = BannerItem.getBanner();
                }
            }
            if (dirtyFlagsAssigned != 0) {
                // A null model leaves bannerItemBanner null, so this one check covers both cases
                // and leaves both strings null.
                if (bannerItemBanner != null) {
                    // read bannerItem.banner.verticalurl
                    bannerItemBannerVerticalurl = bannerItemBanner.getVerticalurl();
                    // read bannerItem.banner.name
                    bannerItemBannerName = bannerItemBanner.getName();
                }
            }
        }

        // batch executeBindings
        if ((dirtyFlagsAssigned) != 0) {

            // The same menu drawable resource is passed for both drawable arguments, resolved
            // through the icon view.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.icon, bannerItemBannerVerticalurl, getDrawableFromResource(this.icon, com.mivarex.bsamagent.R.drawable.ic_icon_mine_menu_nor), getDrawableFromResource(this.icon, com.mivarex.bsamagent.R.drawable.ic_icon_mine_menu_nor));
            // A null name is passed straight to the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannerItemBannerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): tabName
        flag 2 (0x4L): valuePage
        flag 3 (0x8L): onClick
        flag 4 (0x10L): contentID
        flag 5 (0x20L): null
    flag mapping end*/
}
