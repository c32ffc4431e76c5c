/*
 * Binds one list item that shows a rounded banner image, a title and a subtitle from a
 * BannerModel, and picks the text colors from a Boolean page setting. Taps on the root layout go
 * to an OnClickAdapter. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock, then updates
 * only the views whose inputs changed. Bit 0x10 stands for a full refresh and is the only bit that
 * attaches the click listener. The tap handler reads the current fields when the tap happens, so
 * setParam and setOnClick change no view.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemMultipleSmallPicVerticalBindingImpl extends ItemMultipleSmallPicVerticalBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id. Every view used here comes from a tag index.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMultipleSmallPicVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of tagged views, so bindings holds indexes 0 to 3: the root layout,
        // the image, tvGameName and tvGameDesc, cast as below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMultipleSmallPicVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the BannerModel registered in
        // setBannerItem.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags that mapBindings used to find these views.
        this.ivMultipleSmallPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // full-refresh bit. Every mask in executeBindings includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the bits, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and leaves every field unchanged, so a caller can tell this
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Registers the new model as observed local field 0, so its change notices reach
        // onFieldChange.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists. Any other id returns false and causes no rebind.
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change notice (BR._all) marks the banner dirty. A notice for a
        // single property returns false, and the views keep their old values.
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
            // Copying and then zeroing the bits under the lock means a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerItemBannerSubtitle = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String bannerItemBannerMainTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageConfig = false;
        int TvGameDescAndroidColorWhite99FFFFFFTvGameDescAndroidColorBlack66000000 = 0;
        java.lang.String bannerItemBannerUrl = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        int TvGameNameAndroidColorWhiteTvGameNameAndroidColorBlackCC000000 = 0;

        // 0x12 means pageConfig changed or a full refresh is pending. For example, after
        // setPageConfig(null) the flags are 0x2, safeUnbox gives false, and both texts get the
        // black-named colors.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read safeUnbox(pageConfig)
                    androidxDatabindingViewDataBindingSafeUnboxPageConfig = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
                if((dirtyFlags & 0x12L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPageConfig) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read pageConfig ? @color/white : @color/black_CC000000
                    TvGameNameAndroidColorWhiteTvGameNameAndroidColorBlackCC000000 = androidxDatabindingViewDataBindingSafeUnboxPageConfig ? getColorFromResource(tvGameName, R.color.white) : getColorFromResource(tvGameName, R.color.black_CC000000);
                    // read pageConfig ? @color/white_99FFFFFF : @color/black_66000000
                    TvGameDescAndroidColorWhite99FFFFFFTvGameDescAndroidColorBlack66000000 = androidxDatabindingViewDataBindingSafeUnboxPageConfig ? getColorFromResource(tvGameDesc, R.color.white_99FFFFFF) : getColorFromResource(tvGameDesc, R.color.black_66000000);
        }
        // 0x11 means bannerItem changed or a full refresh is pending. A null model or a null
        // banner leaves the URL and both strings null, so both texts are cleared and loadImage
        // gets a null URL.
        if ((dirtyFlags & 0x11L) != 0) {


                // read bannerItem.banner
                if (bannerItem != null) {
                    bannerItemBanner = bannerItem.getBanner();
                }

                if((dirtyFlags & 0x11L) != 0) {
                    if(bannerItemBanner != null) {
                        // read bannerItem.banner.mainTitle
                        bannerItemBannerMainTitle = bannerItemBanner.getMainTitle();
                        // read bannerItem.banner.subtitle
                        bannerItemBannerSubtitle = bannerItemBanner.getSubtitle();
                        // read bannerItem.banner.url
                        bannerItemBannerUrl = bannerItemBanner.getUrl();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // The same placeholder drawable fills both drawable arguments of loadImage.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivMultipleSmallPic, bannerItemBannerUrl, getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner), getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemBannerSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, bannerItemBannerMainTitle);
        }
        // Only a full refresh sets the listener. Later passes leave it in place, because the
        // callback reads the current fields when tapped.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.tvGameDesc.setTextColor(TvGameDescAndroidColorWhite99FFFFFFTvGameDescAndroidColorBlack66000000);
            this.tvGameName.setTextColor(TvGameNameAndroidColorWhiteTvGameNameAndroidColorBlackCC000000);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean javaLangObjectNull = false;
        // bannerItem != null
        boolean javaLangObjectNull1 = false;



        // A tap does nothing unless both onClick and bannerItem are set. sourceId is not checked.
        // param may still be null, and the banner is passed exactly as getBanner returns it, null
        // included.
        javaLangObjectNull = (onClick) != (null);
        javaLangObjectNull1 = (bannerItem) != (null);
        if (javaLangObjectNull) {
            if (javaLangObjectNull1) {


                onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
    }
}
