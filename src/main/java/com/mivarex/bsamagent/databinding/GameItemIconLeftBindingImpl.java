/*
 * Binds one banner entry to a list row whose game icon sits on the left, using a BannerModel, a
 * Boolean page mode, an OnClickAdapter and an analytics entity. Each setter stores its value, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under
 * the object lock, then reads and pushes into views only the values whose bits are set. The
 * BannerModel and its banner's AppInfo are observed, so their change events also set dirty bits
 * through onFieldChange. Clicks on the row and on the button both come back through
 * _internalCallbackOnClick, which forwards to the adapter only when both onClick and bannerItem
 * are set.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Implements the click callback interface so both OnClickListener instances can hand clicks back
 * to this binding along with their source id.
 */
public class GameItemIconLeftBindingImpl extends GameItemIconLeftBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that carry an id but no binding expression; mapBindings uses it to place
        // fl_icon_content in bindings[10], which the superclass receives as its FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_icon_content, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout (slot 0) and this RoundTextView (slot 2) have no public field; the
     * root takes the row click listener and the RoundTextView shows the tag derived from AppInfo's
     * TencentTag.
     */
    @NonNull
    private final com.mivarex.bsamagent.core.view.textview.RoundTextView mboundView2;
    /**
     * Slot 5 image, filled by showFeedIcon from the banner.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 carries source id 2 and goes on the button, while mCallback2 carries id 1 and
     * goes on the root; both are built once in the constructor and read the binding's fields only
     * when a click happens.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree and returns an 11-slot array, indexes 0 to 10, which the
     * private constructor unpacks.
     */
    public GameItemIconLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameItemIconLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed objects: slot 0 for the banner's AppInfo and slot 1 for
        // the BannerModel, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view's tag is cleared once mapping has located it.
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvGameCategory.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvTag.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x80 bit, which every mask in executeBindings contains, so the first pass
        // fills all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 already covers every block and other
                // pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; there are no included
            // layouts to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 appears in no mask in executeBindings, so a new adapter changes no view; the click
     * handlers read mOnClick when a click happens.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reruns only the text color block, masked by 0x88.
     */
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    /**
     * Like onClick, bit 0x10 drives no view update; mParam is passed to the adapter at click time.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Observes the new model in local field slot 1, replacing any previously observed one,
        // before storing it; later change events from it reach onChangeBannerItem.
        updateRegistration(1, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind,
        // while false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
            case 1 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        // An _all change sets 0x1, which reruns the icon, title, tag and button blocks; subscribe
        // (0x20) and appStatus (0x40) fall only inside mask 0xe3, so they refresh just the button
        // status. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change of the model counts; events for any other field id return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means changes that arrive during this pass set fresh
        // bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerItemBannerAppInfoAppName = null;
        int pageConfigTvGameSizeColor = 0;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        int pageConfigTvGameTitleColor = 0;
        int bannerItemFloorPageType = 0;
        int bannerItemBannerTencentTag = 0;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        boolean bannerItemBannerAppInfoSubscribe = false;
        int pageConfigTvGameDescColor = 0;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        int pageConfigTvGameCategoryColor = 0;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
        boolean bannerItemBannerAppInfoReleasedBoolean = false;
        boolean androidxDatabindingViewDatabindingSafeUnboxBannerItemBannerAppInfoReleaseTypeJavaLangIntegerInt1 = false;
        boolean androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean = false;
        int bannerItemBannerAppInfoReleasedViewVISIBLEViewGONE = 0;
        // Each field is read once into a local, so the whole pass uses one value even if a setter
        // runs meanwhile.
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.Boolean pageConfig = mPageConfig;

        // Runs when pageConfig changed or on full invalidation.
        if ((dirtyFlags & 0x88L) != 0) {
                // A null pageConfig leaves the flag false, which picks the black set. For example,
                // TRUE gives a white title, white_80FFFFFF for category and size, and
                // white_B2FFFFFF for the description; null or FALSE gives the black counterparts.
                if (pageConfig != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig)
                    androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
                }
            if((dirtyFlags & 0x88L) != 0) {
                if(androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // read pageConfig ? R.color.white_80FFFFFF : R.color.black_80000000
                pageConfigTvGameCategoryColor = androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean ? getColorFromResource(tvGameCategory, R.color.white_80FFFFFF) : getColorFromResource(tvGameCategory, R.color.black_80000000);
                // read pageConfig ? R.color.white_B2FFFFFF : R.color.black_B2000000
                pageConfigTvGameDescColor = androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean ? getColorFromResource(tvGameDesc, R.color.white_B2FFFFFF) : getColorFromResource(tvGameDesc, R.color.black_B2000000);
                // read pageConfig ? R.color.white_80FFFFFF : R.color.black_80000000
                pageConfigTvGameSizeColor = androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean ? getColorFromResource(tvGameSize, R.color.white_80FFFFFF) : getColorFromResource(tvGameSize, R.color.black_80000000);
                // read pageConfig ? R.color.white : R.color.black
                pageConfigTvGameTitleColor = androidxDatabindingViewDatabindingSafeUnboxPageConfigJavaLangBooleanBoolean ? getColorFromResource(tvGameTitle, R.color.white) : getColorFromResource(tvGameTitle, R.color.black);
        }
        // Mask 0xe3 covers AppInfo, BannerItem, subscribe, appStatus and full invalidation; every
        // AppInfo-derived value used by later blocks is computed here.
        if ((dirtyFlags & 0xe3L) != 0) {


                // A null model leaves bannerItemBanner null and the floor page type 0.
                if(bannerItem != null) {
                    // read BannerItem.Banner
                    bannerItemBanner = bannerItem.getBanner();
                    // Floor page type is needed only by the 0x82 block, so it is read only when
                    // the model itself changed or on full invalidation.
                    if ((dirtyFlags & 0x82L) != 0) {
                        // read BannerItem.FloorPageType
                        bannerItemFloorPageType = bannerItem.getFloorPageType();
                    }
                }


                // A null banner leaves AppInfo null, so every AppInfo read below falls back to
                // null, 0 or false.
                if(bannerItemBanner != null) {
                    // read BannerItem.Banner.AppInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Moves the slot 0 observer to whatever AppInfo the current banner holds, so
                // replacing the banner or its AppInfo is followed without resetting the model.
                updateRegistration(0, bannerItemBannerAppInfo);


                // A null TencentTag unboxes to 0 through safeUnbox.
                if ((dirtyFlags & 0x83L) != 0) {
                    // read BannerItem.Banner.AppInfo.AppIcon
                    bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.getAppIcon() : null;
                    // read BannerItem.Banner.AppInfo.AppName
                    bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.getAppName() : null;
                    // read BannerItem.Banner.AppInfo.TencentTag
                    java.lang.Integer bannerItemBannerAppInfoTencentTag = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.getTencentTag() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(BannerItem.Banner.AppInfo.TencentTag)
                    bannerItemBannerTencentTag = androidx.databinding.ViewDataBinding.safeUnbox(bannerItemBannerAppInfoTencentTag);
                }


                // read BannerItem.Banner.AppInfo.ReleaseType
                int bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.getReleaseType() : 0;
                // read BannerItem.Banner.AppInfo.AppStatus
                bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.getAppStatus() : null;
                // read BannerItem.Banner.AppInfo.Subscribe
                bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo != null ? bannerItemBannerAppInfo.isSubscribe() : false;


                // read BannerItem.Banner.AppInfo.ReleaseType == 1
                androidxDatabindingViewDatabindingSafeUnboxBannerItemBannerAppInfoReleaseTypeJavaLangIntegerInt1 = (bannerItemBannerAppInfoReleaseType) == (1);
        }

        // The release flag comes from the 0xe3 block, which always runs when this one does because
        // 0x83 is a subset of 0xe3.
        if ((dirtyFlags & 0x83L) != 0) {
                // read BannerItem.Banner.AppInfo.ReleaseType == 1
                bannerItemBannerAppInfoReleasedBoolean = androidxDatabindingViewDatabindingSafeUnboxBannerItemBannerAppInfoReleaseTypeJavaLangIntegerInt1;
            if((dirtyFlags & 0x83L) != 0) {
                // ReleaseType 1 makes tvTag VISIBLE; any other value, including the 0 used when
                // AppInfo is null, makes it GONE.
                if(bannerItemBannerAppInfoReleasedBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read BannerItem.Banner.AppInfo.ReleaseType == 1 ? View.VISIBLE : View.GONE
                bannerItemBannerAppInfoReleasedViewVISIBLEViewGONE = (bannerItemBannerAppInfoReleasedBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
            // Listeners are attached only on full invalidation; they read the current fields when
            // clicked, so later variable changes need no reattachment.
            if ((dirtyFlags & 0x80L) != 0) {
                this.button.setOnClickListener(mCallback3);
                this.mboundView0.setOnClickListener(mCallback2);
            }
        if ((dirtyFlags & 0xe3L) != 0) {
                // The button status combines AppStatus, the ReleaseType == 1 flag and Subscribe,
                // with the last argument fixed at false.
                com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, androidxDatabindingViewDatabindingSafeUnboxBannerItemBannerAppInfoReleaseTypeJavaLangIntegerInt1, bannerItemBannerAppInfoSubscribe, false);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // These adapters receive the Banner itself, which is null when the model or its
                // banner is null, plus the floor page type where it is used.
                com.mivarex.bsamagent.ViewBindingAdapter.setCategoryOrSubscribe(this.tvGameCategory, bannerItemBanner, bannerItemFloorPageType, false, false);
                com.mivarex.bsamagent.ViewBindingAdapter.showNormalOrActivityTitle(this.tvGameDesc, bannerItemBanner, false);
                com.mivarex.bsamagent.ViewBindingAdapter.showFeedIcon(this.mboundView5, bannerItemBanner);
                com.mivarex.bsamagent.ViewBindingAdapter.setSizeOrOnlineTime(this.tvGameSize, bannerItemBanner, bannerItemFloorPageType);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // The icon value and app name are passed on as read, so either may be null here.
                com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
                com.mivarex.bsamagent.detail.ViewBindAdapter.gameIconTag(this.mboundView2, bannerItemBannerTencentTag);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
                this.tvTag.setVisibility(bannerItemBannerAppInfoReleasedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // Applies the colors chosen in the 0x88 block above.
                this.tvGameCategory.setTextColor(pageConfigTvGameCategoryColor);
                this.tvGameDesc.setTextColor(pageConfigTvGameDescColor);
                this.tvGameSize.setTextColor(pageConfigTvGameSizeColor);
                this.tvGameTitle.setTextColor(pageConfigTvGameTitleColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 2 for the button and 1 for
        // the root row.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean OnClickJavaLangObjectNull = false;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // com.mivarex.bsamagent.core.data.Banner
                com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;



                // Nothing is forwarded unless both the adapter and the model are set; a click
                // before either is bound is dropped.
                OnClickJavaLangObjectNull = (OnClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if (OnClickJavaLangObjectNull && bannerItemJavaLangObjectNull) {


                    if(bannerItem != null) {
                        // read com.mivarex.bsamagent.core.data.Banner
                        bannerItemBanner = bannerItem.getBanner();
                    }


                    // The banner passed on is null if the model returns none, and param may also
                    // be null.
                    OnClick.downloadGame(callbackArg_0, bannerItemBanner, param);
                }
                break;
            }
            // Root row click: same null checks, but forwards to bannerJump instead of
            // downloadGame.
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean OnClickJavaLangObjectNull = false;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // com.mivarex.bsamagent.core.data.Banner
                com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;



                OnClickJavaLangObjectNull = (OnClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if (OnClickJavaLangObjectNull && bannerItemJavaLangObjectNull) {


                    if(bannerItem != null) {
                        // read com.mivarex.bsamagent.core.data.Banner
                        bannerItemBanner = bannerItem.getBanner();
                    }


                    OnClick.bannerJump(callbackArg_0, bannerItemBanner, param);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding pass. Each later write from setters, change handlers and executeBindings happens
     * under the object lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: BannerItem.Banner.AppInfo
        0x2L: BannerItem
        0x4L: onClick
        0x8L: pageConfig
        0x10L: param
        0x20L: BannerItem.Banner.AppInfo.Subscribe
        0x40L: BannerItem.Banner.AppInfo.AppStatus
        0x80L: invalidateAll
        0x100L - 0x20000L: branches of pageConfig and BannerItem.Banner.AppInfo.ReleaseType == 1
    flag mapping end*/
}
