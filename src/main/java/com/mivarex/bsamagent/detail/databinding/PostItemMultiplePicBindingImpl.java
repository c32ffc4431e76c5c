/*
 * Binds a banner item to a card made of one rounded image and two text views. Setting the banner
 * item registers it as an observable field, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later reads the banner's url, subtitle and main title into the views. The dirty
 * bits are shared state guarded by synchronizing on the instance. invalidateAll sets bit 0x4, and
 * either bit being set makes the next executeBindings push all three values.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemMultiplePicBindingImpl extends PostItemMultiplePicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PostItemMultiplePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four views are mapped from the root: index 0 is the root ConstraintLayout, and indices 1
        // to 3 are the image view and the two text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PostItemMultiplePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields; the banner item is that one field, registered
        // under local id 0.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivMultipleSmallPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Only stores the value: no dirty bit is set and executeBindings never reads it, so this
        // call rebinds nothing.
        this.mParam = Param;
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
        // Only a change reported as BR._all marks the banner dirty; a change to any single
        // property id returns false and causes no rebind.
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerItemBannerMainTitle = null;
        java.lang.String bannerItemBannerUrl = null;
        java.lang.String bannerItemBannerSubtitle = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

        // 0x5 combines the banner bit 0x1 and the invalidate-all bit 0x4. For example, after
        // setBannerItem the flags are 0x1, and 0x1 & 0x5 is nonzero, so the values are read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.mainTitle
                    bannerItemBannerMainTitle = bannerItemBanner.getMainTitle();
                    // read bannerItem.banner.url
                    bannerItemBannerUrl = bannerItemBanner.getUrl();
                    // read bannerItem.banner.subtitle
                    bannerItemBannerSubtitle = bannerItemBanner.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null banner item or banner leaves all three values null, and they are still pushed
            // to the views; the same drawable resource is given for both drawable arguments of
            // loadImage.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivMultipleSmallPic, bannerItemBannerUrl, getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner), getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemBannerSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, bannerItemBannerMainTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
