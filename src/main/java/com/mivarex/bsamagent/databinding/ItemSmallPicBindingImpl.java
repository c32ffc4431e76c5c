/*
 * Binds the small picture item to a BannerModel, a nullable Boolean page flag and click data. The
 * flag picks the title color; the banner supplies a vertical image and a name. Setters and the
 * model observer only add bits to mDirtyFlags and request a rebind. executeBindings consumes the
 * bits under the lock and touches only the views whose mask matches. One listener on the root
 * calls the adapter's bannerJump with the model and param current at tap time.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemSmallPicBindingImpl extends ItemSmallPicBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the three tagged views: the root at index 0, the icon at 1 and the title at 2.
     */
    public ItemSmallPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmallPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the banner model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x10 is in every mask in executeBindings (0x12, 0x11,
                // 0x10). The first pass therefore colors the title, loads the image and text, and
                // attaches the listener.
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

    /**
     * Routes a variable id to its typed setter and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 drives only the title color; it does not reload the image or the name.
     */
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves observer slot 0 to the new model so its notifications set bit 0x1.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    /**
     * Bits 0x4 and 0x8 are tested nowhere in executeBindings; the click callback reads mParam and
     * mOnClick directly.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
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

    /**
     * Slot 0 is the only slot; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the model dirty.
     */
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 model, 0x2 pageConfig, 0x4 param, 0x8 onClick, 0x10 full refresh; the 0x20 and
     * 0x40 bits are added only to the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleAndroidColorWhiteCCFFFFFTitleAndroidColorBlackB2000000 = 0;
        java.lang.Boolean pageConfig = mPageConfig;
        java.lang.String bannerItemBannerName = null;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.lang.String bannerItemBannerVerticalurl = null;
        boolean pageConfigBoolean = false;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        // safeUnbox turns a null flag into false, so an unset pageConfig gives black_B2000000 and
        // true gives white_CCFFFFFF. Example: setPageConfig(TRUE) sets 0x2. Since 0x2 & 0x12 is
        // nonzero, the white color is resolved and applied, and the 0x11 branch is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
            // read pageConfig
            // read safeUnbox(pageConfig)
            pageConfigBoolean = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
            if((dirtyFlags & 0x12L) != 0) {
                if(pageConfigBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read safeUnbox(pageConfig) ? @color/white_CCFFFFFF : @color/black_B2000000
            titleAndroidColorWhiteCCFFFFFTitleAndroidColorBlackB2000000 = pageConfigBoolean ? getColorFromResource(title, R.color.white_CCFFFFFF) : getColorFromResource(title, R.color.black_B2000000);
        }
        // A null model or banner leaves the URL and the name null, and those nulls are still
        // pushed to the views below.
        if ((dirtyFlags & 0x11L) != 0) {

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.verticalurl
                    bannerItemBannerVerticalurl = bannerItemBanner.getVerticalurl();
                    // read bannerItem.banner.name
                    bannerItemBannerName = bannerItemBanner.getName();
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            this.title.setTextColor(titleAndroidColorWhiteCCFFFFFTitleAndroidColorBlackB2000000);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The image and the name are set under the same mask, so they always change together.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNorNedbanner(this.icon, bannerItemBannerVerticalurl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannerItemBannerName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh; the listener reads the fields on every tap.
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null && bannerItem != null



        onClickJavaLangObjectNull = (onClick) != (null);
        bannerItemJavaLangObjectNull = (bannerItem) != (null);
        // Needs both onClick and bannerItem; param and the banner from getBanner may still be
        // null.
        if (onClickJavaLangObjectNull && bannerItemJavaLangObjectNull) {




            onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
        }
    }
}
