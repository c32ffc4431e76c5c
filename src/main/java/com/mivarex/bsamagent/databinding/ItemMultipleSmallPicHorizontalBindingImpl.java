/*
 * Binds a banner item to a constraint layout that holds a rounded image and two text views, and
 * recolours both texts from the page-config flag. Each setter stores its variable, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock
 * and runs only the groups whose bits are set: banner content for 0x11, text colours for 0x12 and
 * the root click listener for 0x10. A click on the root reads the current adapter, item and param
 * and passes them to bannerJump.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemMultipleSmallPicHorizontalBindingImpl extends ItemMultipleSmallPicHorizontalBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMultipleSmallPicHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, 1 the image, 2 the game name and 3 the game
        // description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMultipleSmallPicHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 goes to tvGameDesc and index 2 to tvGameName to match the parameter order image,
        // desc, name; swapping them would put each text and colour on the other view.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tag of each mapped view is cleared once the binding has cast and stored it.
        this.ivMultipleSmallPic.setTag(null);
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches all three test masks (0x11, 0x12 and 0x10), so a full invalidation
                // refreshes the content, the colours and the listener.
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
        // Returns false for ids this layout does not declare, so a caller can tell which variables
        // apply to it.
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

    @Override
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            // This bit triggers only the colour group, because 0x2 & 0x12 is nonzero but 0x2 &
            // 0x11 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // No view reads param during binding; it is used only when the root is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Registers the new item in observable slot 0, the single slot reserved by the super call,
        // so its notifications arrive in onFieldChange as local id 0.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // As with param, the adapter is read only at click time, so this bit alone updates no
            // view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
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
        // Only a whole-object notification marks the item dirty; a single-property change returns
        // false and leaves the texts and the image unchanged.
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
        // Copying and clearing under the lock keeps any bits set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        int tvGameNameAndroidColorRandomViewColorPageConfigConstantsRssWhiteBlack_CC000000 = 0;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String bannerItemMainTitle = null;
        java.lang.String javaLangStringBannerItemBannerUrl = null;
        int tvGameDescAndroidColorRssPageConfigWhite_99FFFFFFBlack_66000000 = 0;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerItemSubtitle = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

        // Example: setPageConfig(true) gives 0x2, and 0x2 & 0x12 is nonzero, so both colours are
        // picked here; setBannerItem alone gives 0x1 and skips this block.
        if ((dirtyFlags & 0x12L) != 0) {



                // read safeUnbox(pageConfig)
                boolean pageConfigBoolean = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
            // safeUnbox reads a null pageConfig as false. True picks R.color.white for the name
            // and white_99FFFFFF for the description; false, including null, picks black_CC000000
            // and black_66000000.
            if((dirtyFlags & 0x12L) != 0) {
                if(pageConfigBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig) ? tvGameName.getColor(R.color.white) : tvGameName.getColor(R.color.black_CC000000)
                tvGameNameAndroidColorRandomViewColorPageConfigConstantsRssWhiteBlack_CC000000 = ((pageConfigBoolean) ? (getColorFromResource(tvGameName,R.color.white)) : (getColorFromResource(tvGameName,R.color.black_CC000000)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig) ? tvGameDesc.getColor(R.color.white_99FFFFFF) : tvGameDesc.getColor(R.color.black_66000000)
                tvGameDescAndroidColorRssPageConfigWhite_99FFFFFFBlack_66000000 = ((pageConfigBoolean) ? (getColorFromResource(tvGameDesc,R.color.white_99FFFFFF)) : (getColorFromResource(tvGameDesc,R.color.black_66000000)));
        }


        if ((dirtyFlags & 0x11L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                // If the item or its banner is null, the title, subtitle and URL all stay null and
                // are still passed on below.
                if (bannerItemBanner != null) {
                    // read bannerItem.banner.mainTitle
                    bannerItemMainTitle = bannerItemBanner.getMainTitle();
                    // read bannerItem.banner.url
                    javaLangStringBannerItemBannerUrl = bannerItemBanner.getUrl();
                    // read bannerItem.banner.subtitle
                    bannerItemSubtitle = bannerItemBanner.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Both drawable arguments are the same no-corner default image.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivMultipleSmallPic, javaLangStringBannerItemBannerUrl, getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner), getDrawableFromResource(ivMultipleSmallPic, R.drawable.ic_big_image_no_corner));
            // The subtitle goes to tvGameDesc and mainTitle goes to tvGameName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, bannerItemMainTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only when 0x10 is set, so the same listener object stays on the root across
            // later rebinds.
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.tvGameDesc.setTextColor(tvGameDescAndroidColorRssPageConfigWhite_99FFFFFFBlack_66000000);
            this.tvGameName.setTextColor(tvGameNameAndroidColorRandomViewColorPageConfigConstantsRssWhiteBlack_CC000000);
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

        // A click with a null adapter or a null item does nothing; a null param or a null banner
        // is passed to bannerJump as it is.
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
        flag 1 (0x2L): pageConfig
        flag 2 (0x4L): param
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
        flag 5 (0x20L): pageConfig ? tvGameName.getColor(R.color.white) : tvGameName.getColor(R.color.black_CC000000)
        flag 6 (0x40L): pageConfig ? tvGameName.getColor(R.color.white) : tvGameName.getColor(R.color.black_CC000000)
        flag 7 (0x80L): pageConfig ? tvGameDesc.getColor(R.color.white_99FFFFFF) : tvGameDesc.getColor(R.color.black_66000000)
        flag 8 (0x100L): pageConfig ? tvGameDesc.getColor(R.color.white_99FFFFFF) : tvGameDesc.getColor(R.color.black_66000000)
    flag mapping end*/
}
