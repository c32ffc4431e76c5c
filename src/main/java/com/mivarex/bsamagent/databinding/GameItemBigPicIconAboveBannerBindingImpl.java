/*
 * Turns a banner model into button state, icon, title, picture, category and size texts, and
 * routes taps on the card and on its button to the click adapter. Each setter or observed change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views whose masks overlap them. The model and its nested
 * AppInfo are observed as local fields 0 and 1, so changes inside them also raise bits, while
 * clicks read the current fields at tap time.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class GameItemBigPicIconAboveBannerBindingImpl extends GameItemBigPicIconAboveBannerBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookups are null, so every view is found by tag rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback100;
    /**
     * This listener (source id 1) goes on the card root and leads to bannerJump; mCallback100
     * (source id 2) goes on the button and leads to downloadGame.
     */
    private final android.view.View.OnClickListener mCallback99;

    /**
     * Bits: 0x1 banner model, 0x2 whole AppInfo, 0x4 param, 0x8 onClick, 0x10 AppInfo subscribe,
     * 0x20 AppInfo appStatus, 0x40 full refresh; -1 sets all bits until the constructor's
     * invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    public GameItemBigPicIconAboveBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameItemBigPicIconAboveBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in the seven-slot array: 0 card root, 1 picture, 2 icon, 3 title, 4 category,
        // 5 size, 6 button; the 2 is the count of observed local fields (model and its AppInfo).
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.ivPic.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCategory.setTag(null);
        this.tvSize.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback99 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // The 0x40 bit set here is what attaches the click listeners on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 is enough because every view mask (0x73, 0x43, 0x41) includes
                // it, so all views are rewritten.
                mDirtyFlags = 0x40L;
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
        // Unknown ids leave variableSet false, so the caller learns this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.param == variableId) {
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

    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        // 0x4 is in no view mask, so this rebind changes no views; the new param takes effect on
        // the next click.
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Local field 0 is switched to observe the new model, so its _all notifications set 0x1
        // through onChangeBannerItem.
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
            // 0x8 also drives no view, because clicks read mOnClick when they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; ids other than 0 and 1
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        // Only _all, subscribe and appStatus are handled. For example, an appStatus change sets
        // 0x20, which matches only the 0x73 mask, so just the button state is refreshed and the
        // icon, title and picture are left alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        int bannerItemBannerAppInfoReleaseType = 0;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        boolean bannerItemBannerAppInfoReleaseTypeInt1 = false;
        boolean bannerItemBannerAppInfoSubscribe = false;
        java.lang.String bannerItemBannerAppInfoAppName = null;
        int bannerItemFloorPageType = 0;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.lang.String bannerItemBannerUrl = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;

        // 0x73 covers every input that some view depends on; param (0x4) and onClick (0x8) are not
        // part of it.
        if ((dirtyFlags & 0x73L) != 0) {
                // floorPageType and the banner URL are needed only for the 0x41 case (picture,
                // category, size); without a model they stay 0 and null.
                if ((dirtyFlags & 0x41L) != 0 && bannerItem != null) {
                    // read bannerItem.floorPageType
                    bannerItemFloorPageType = bannerItem.getFloorPageType();
                }

                // The banner is read for any 0x73 change because the button's AppInfo values come
                // from it.
                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }

                if ((dirtyFlags & 0x41L) != 0 && bannerItemBanner != null) {
                    // read bannerItem.banner.url
                    bannerItemBannerUrl = bannerItemBanner.getUrl();
                }

                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Local field 1 is re-pointed to the AppInfo actually reached; a null model,
                // banner or AppInfo passes null here, so no AppInfo is observed.
                updateRegistration(1, bannerItemBannerAppInfo);

                // Without an AppInfo, subscribe stays false, appStatus null and releaseType 0, so
                // the comparison with 1 below yields false.
                if (bannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.subscribe
                    bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo.isSubscribe();
                    // read bannerItem.banner.appInfo.releaseType
                    bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                    // read bannerItem.banner.appInfo.appStatus
                    bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                }

            // read (bannerItem.banner.appInfo.releaseType) == (1)
            bannerItemBannerAppInfoReleaseTypeInt1 = (bannerItemBannerAppInfoReleaseType) == (1);

                // Name and icon are read for 0x43; with no AppInfo they stay null and are passed
                // as null to the icon loader and text setter.
                if ((dirtyFlags & 0x43L) != 0 && bannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appName
                    bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                    // read bannerItem.banner.appInfo.appIcon
                    bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
                }
        }
        // Listeners are attached only on a full refresh; because they are stored fields, data
        // changes need no re-attaching.
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(mCallback100);
            this.mboundView0.setOnClickListener(mCallback99);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // Button state takes appStatus, whether releaseType equals 1, and subscribe, with a
            // fixed false as the last argument.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeInt1, bannerItemBannerAppInfoSubscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bannerItemBannerAppInfoAppName);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The same default drawable fills both placeholder arguments; category and size both
            // take the banner and floorPageType, and a null banner is handed through as is.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivPic, bannerItemBannerUrl, getDrawableFromResource(this.ivPic, R.drawable.ic_big_img_corner_default), getDrawableFromResource(this.ivPic, R.drawable.ic_big_img_corner_default));
            com.mivarex.bsamagent.ViewBindingAdapter.setCategoryOrSubscribe(this.tvCategory, bannerItemBanner, bannerItemFloorPageType, true, false);
            com.mivarex.bsamagent.ViewBindingAdapter.setSizeOrOnlineTime(this.tvSize, bannerItemBanner, bannerItemFloorPageType);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



                onClickJavaLangObjectNull = (onClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                // Download runs only when both a click adapter and a model are set; param may be
                // null, and getBanner's result is passed even if it is null.
                if (onClickJavaLangObjectNull) {
                    if (bannerItemJavaLangObjectNull) {


                        onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param);
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



                onClickJavaLangObjectNull = (onClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if (onClickJavaLangObjectNull) {
                    if (bannerItemJavaLangObjectNull) {


                        // Same guard as the button path, but a tap on the card calls bannerJump.
                        onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
                    }
                }
                break;
            }
        }
    }
}
