/*
 * Binds a banner item to a layout made of a frame root and one rounded image. The banner's URL
 * goes to the image, and a click on the root passes the view, the banner and the tracking param to
 * the click adapter. Each setter stores its variable, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views that depend on them. The click listener is attached once, on the full-invalidation pass,
 * and reads the variables only when a click happens.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemMiddlePicBannerBindingImpl extends ItemMiddlePicBannerBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView picImage;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMiddlePicBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views mapped from the layout: index 0 is the root frame and index
        // 1 is the image, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMiddlePicBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setBannerItem fills through
        // updateRegistration and onFieldChange reads back.
        super(bindingComponent, root, 1
            );
        this.rootLayout =  (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.picImage =  (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.picImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone makes executeBindings both reload the image
                // (the 0x9 test) and attach the click listener (the 0x8 test).
                mDirtyFlags = 0x8L;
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
        // Returns false for an id this layout does not declare; a value of the wrong type fails at
        // the cast.
        if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.bannerItem == variableId) {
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
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // No view reads onClick during binding, so this bit alone changes nothing in
            // executeBindings; the click callback picks up the new adapter when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Registers the new banner item in slot 0, so its change notifications come back through
        // onFieldChange as local id 0.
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
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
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
        // Only a whole-object notification marks the banner dirty; a notification for a single
        // property returns false and leaves the image as it is.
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
            // Because the bits are copied and cleared under the lock, a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String javaLangStringBannerItemBannerUrl = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

        // Example: after setBannerItem only, dirtyFlags is 0x1 and 0x1 & 0x9 is nonzero, so the
        // URL is read; after setParam only, 0x4 & 0x9 is 0 and this block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                // A null item or a null banner leaves the URL null, and that null is still passed
                // to loadImage below.
                if (bannerItemBanner != null) {
                    // read bannerItem.banner.url
                    javaLangStringBannerItemBannerUrl = bannerItemBanner.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.picImage, javaLangStringBannerItemBannerUrl, getDrawableFromResource(picImage, R.drawable.ic_big_img_tencent_default), getDrawableFromResource(picImage, R.drawable.ic_big_img_tencent_default));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean javaLangObjectNullOnClick = false;

        // Both checks run at click time on the current fields. If onClick or bannerItem is null
        // the click does nothing, while a null param or a null banner is passed through.
        javaLangObjectNullOnClick = (onClick) != (null);
        if (javaLangObjectNullOnClick) {
            // bannerItem != null
            boolean javaLangObjectNullBannerItem = false;

            javaLangObjectNullBannerItem = (bannerItem) != (null);
            if (javaLangObjectNullBannerItem) {
                onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): onClick
        flag 2 (0x4L): param
        flag 3 (0x8L): null
    flag mapping end*/
}
