/*
 * Binds a six-view small banner item to a BannerModel, an analytics entity and an OnClickAdapter,
 * and routes two click sources back to that adapter. Setters and observer callbacks only add bits
 * to mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates only the views whose mask matches. The banner model and the app info inside
 * its banner are observed as local slots 0 and 1, so a change in either reaches onFieldChange
 * without a setter call. Clicks read the current fields when tapped, so a new analytics entity or
 * adapter takes effect without a rebind.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Implements the click listener callback interface so both wrapped listeners call back into
 * _internalCallbackOnClick with their own source id.
 */
public class ItemSmallPicBannerBindingImpl extends ItemSmallPicBannerBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: there are no included layouts and no id-only views, so mapBindings
     * locates views only through their binding tags.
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.mivarex.bsamagent.core.view.CommonProgressButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the six tagged views under root into an array; indexes 3 and 4 become ivGameIcon
     * and tvName in the base class.
     */
    public ItemSmallPicBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSmallPicBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: slot 0 for the banner model, slot 1 for the app info
        // nested in its banner.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags only served to locate the views during mapBindings, so each is reset to null.
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can find it.
        setRootTag(root);
        // listeners
        mCallback54 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 tell _internalCallbackOnClick which view was tapped: 1 is the root
        // frame, 2 is the progress button.
        mCallback55 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view field is assigned, so the first rebind finds them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x20 is set, and every mask tested in executeBindings
                // (0x33, 0x23, 0x21, 0x20) contains it, so all views are rebound and both
                // listeners are attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; any other id returns false, and a value of the
     * wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bannerItem == variableId) {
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

    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves observer slot 0 from any previous model to this one before storing it, so the new
        // model's notifications set bit 0x1.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    /**
     * Bit 0x4 here, and 0x8 in setOnClick, match no mask in executeBindings; these values matter
     * only when a click reads mParam and mOnClick.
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
     * Called when an observed slot reports a change; returning true requests a rebind, and unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification from the model counts; notifications about single properties are
     * ignored.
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
     * BR._all marks the whole app info (0x2), which refreshes the icon, name and button.
     * BR.appStatus marks only 0x10, which the button mask 0x33 catches and the icon mask 0x23 does
     * not.
     */
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 model, 0x2 app info, 0x4 param, 0x8 onClick, 0x10 app status, 0x20 full refresh.
     * Example: a status change leaves 0x10. 0x10 & 0x33 is nonzero, so the chain is read and the
     * button updated, while 0x23 and 0x21 give zero and the image, icon and name stay.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // starts a new pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerItemBannerAppInfoAppName = null;
        int bindApp = 0;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.lang.String bannerItemBannerUrl = null;
        boolean bannerItemBannerBindApp = false;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        // The whole path from the model down to the app status is read. A null anywhere on the
        // path leaves the defaults: null strings, false bindApp and a GONE row.
        if ((dirtyFlags & 0x33L) != 0) {

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.bindApp
                    bannerItemBannerBindApp = bannerItemBanner.isBindApp();
                    // read bannerItem.banner.url
                    bannerItemBannerUrl = bannerItemBanner.getUrl();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(bannerItemBannerBindApp) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read bannerItem.banner.bindApp ? View.VISIBLE : View.GONE
                bindApp = bannerItemBannerBindApp ? android.view.View.VISIBLE : android.view.View.GONE;


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Points slot 1 at the app info the current banner holds, or releases it when that
                // is null. A replaced app info stops notifying and the new one starts.
                updateRegistration(1, bannerItemBannerAppInfo);


                if (bannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appIcon
                    bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
                    // read bannerItem.banner.appInfo.appName
                    bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                }


                if (bannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appStatus
                    bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                }
        }
        // Example: a BR._all change on the app info sets only 0x2. The icon and name are reloaded
        // here and the button below, but the banner image and row visibility (0x21) are left
        // alone.
        if ((dirtyFlags & 0x23L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bannerItemBannerAppInfoAppName);
        }
        // Listeners are attached only on a full refresh; they read fields at tap time, so they
        // never need to be attached again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback54);
            this.mboundView5.setOnClickListener(mCallback55);
        }
        // The banner image and app-row visibility depend on the banner alone. The same default
        // drawable is passed for both drawable arguments of loadImage.
        if ((dirtyFlags & 0x21L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.mboundView1, bannerItemBannerUrl, getDrawableFromResource(this.mboundView1, R.drawable.ic_big_img_tencent_default), getDrawableFromResource(this.mboundView1, R.drawable.ic_big_img_tencent_default));
            this.mboundView2.setVisibility(bindApp);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Runs on model, app info, status or full-refresh changes; a null app info passes a
            // null status.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnGreenStatus(this.mboundView5, bannerItemBannerAppInfoAppStatus);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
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
        // Nothing happens unless both onClick and bannerItem are set; param and the banner
        // returned by getBanner may still be null.
        if (onClickJavaLangObjectNull && bannerItemJavaLangObjectNull) {


            onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
        }
                break;
            }
            // Source 2, the progress button, calls downloadGame instead of bannerJump, with the
            // same null checks.
            case 2: {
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
        if (onClickJavaLangObjectNull && bannerItemJavaLangObjectNull) {




                onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param);
        }
                break;
            }
        }
    }
}
