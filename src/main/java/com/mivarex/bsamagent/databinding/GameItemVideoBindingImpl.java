/*
 * Binds one banner item card to its views: a cover image, an app icon, title and description text,
 * two info labels and a progress button. Setters store a variable, OR a bit into mDirtyFlags and
 * request a rebind, and changes raised by the BannerModel or by its banner's AppInfo arrive
 * through onFieldChange and set bits the same way. executeBindings then takes a snapshot of the
 * bits, recomputes only the values whose masks match, and writes them to the views. Clicks on the
 * root card and on the button go through _internalCallbackOnClick, which reads the current
 * variables at click time.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.ViewBindingAdapter;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.core.data.AppInfo;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter;
import com.mivarex.bsamagent.detail.model.BannerModel;

public class GameItemVideoBindingImpl extends GameItemVideoBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions; mapBindings puts them at slots 9 and 10
        // of the 11-slot bindings array, which the constructor casts to the ImageView and
        // FrameLayout arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 9);
        sViewsWithIds.put(R.id.player_container, 10);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;
    /**
     * Card whose background color is chosen from pageConfig.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback86;

    public GameItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 11 views, indexed by the layout's
        // binding tags plus sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 for the banner's AppInfo and id 1 for the
        // BannerItem, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Binding tags placed on the views by the layout are cleared once the views are mapped,
        // and setRootTag then marks the root with this binding.
        this.button.setTag(null);
        this.ivCover.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvOnlineTime.setTag(null);
        this.tvReservations.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback86 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Starts the first full bind; it replaces the all-ones starting value of mDirtyFlags with
        // 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit; every mask tested in executeBindings (0x88, 0xe3,
                // 0x82, 0x83, 0x80) includes it, so every view write runs on this pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that no view write tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied; a value of the wrong type throws ClassCastException at the cast.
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

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings; the click callbacks read
            // mOnClick when a click happens, so a new adapter takes effect without a view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            // Bit 0x8 matches mask 0x88, which recomputes and writes the five colors.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings; mParam is read by the click
            // callbacks at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves the observer to the new model (local field 1) before storing it, so changes raised
        // by the old model no longer mark this binding dirty; a null value drops the registration.
        updateRegistration(1, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            // 0x2 is part of masks 0x82, 0x83 and 0xe3, so a new model refreshes the cover,
            // labels, icon, texts and button status.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the base class
        // to schedule a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
            case 1 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        // A whole-AppInfo change sets 0x1, which refreshes icon and texts (mask 0x83) and the
        // button (mask 0xe3); subscribe and appStatus set 0x20 and 0x40, which only reach the
        // button. For example, a subscribe change gives 0x20: 0x20 & 0xe3 is nonzero, 0x20 & 0x83
        // is zero.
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
        // Only a whole-object notification from the model marks it dirty; field-specific
        // notifications from BannerModel return false.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (0, null or false) when the block that reads it is skipped
        // or an object along the chain is null; a write whose mask matches then pushes that
        // default to the view.
        int tvGameTitleAndroidColorWhiteTvGameTitleAndroidColorBlack = 0;
        int mboundView1AndroidColorMaskColorMboundView1AndroidColorWhite = 0;
        int tvGameDescAndroidColorWhiteB2TvGameDescAndroidColorBlackB2 = 0;
        int tvOnlineTimeAndroidColorWhite80TvOnlineTimeAndroidColorBlack80 = 0;
        int tvReservationsAndroidColorWhite80TvReservationsAndroidColorBlack80 = 0;
        int bannerItemFloorPageType = 0;
        java.lang.String bannerItemBannerUrl = null;
        OnClickAdapter OnClick = mOnClick;
        BannerModel bannerItem = mBannerItem;
        Banner bannerItemBanner = null;
        AppInfo bannerItemBannerAppInfo = null;
        java.lang.String bannerItemBannerAppInfoTitle = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxPageConfig = false;
        boolean bannerItemBannerAppInfoSubscribe = false;
        APPStatus bannerItemBannerAppInfoAppStatus = null;
        java.lang.Boolean PageConfig = mPageConfig;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        int bannerItemBannerAppInfoReleaseType = 0;
        boolean bannerItemBannerAppInfoReleaseTypeInt1 = false;
        java.lang.String bannerItemBannerAppInfoAppName = null;

        // Runs when pageConfig changed or on a full rebind; a null pageConfig unboxes to false,
        // and false picks the second resource of each color pair below, true the first.
        if ((dirtyFlags & 0x88L) != 0) {

                    // read pageConfig
                    androidXDatabindingViewDataBindingSafeUnboxPageConfig = ViewDataBinding.safeUnbox(PageConfig);
                if((dirtyFlags & 0x88L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxPageConfig) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read pageConfig ? @color/white_80FFFFFF : @color/black_80000000
                    tvOnlineTimeAndroidColorWhite80TvOnlineTimeAndroidColorBlack80 = getColorFromResource(tvOnlineTime, androidXDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white_80FFFFFF : R.color.black_80000000);

                    // read pageConfig ? @color/white_B2FFFFFF : @color/black_B2000000
                    tvGameDescAndroidColorWhiteB2TvGameDescAndroidColorBlackB2 = getColorFromResource(tvGameDesc, androidXDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white_B2FFFFFF : R.color.black_B2000000);

                    // read pageConfig ? @color/white_80FFFFFF : @color/black_80000000
                    tvReservationsAndroidColorWhite80TvReservationsAndroidColorBlack80 = getColorFromResource(tvReservations, androidXDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white_80FFFFFF : R.color.black_80000000);

                    // read pageConfig ? @color/white : @color/black
                    tvGameTitleAndroidColorWhiteTvGameTitleAndroidColorBlack = getColorFromResource(tvGameTitle, androidXDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white : R.color.black);

                    // read pageConfig ? @color/mask_color : @color/white
                    mboundView1AndroidColorMaskColorMboundView1AndroidColorWhite = getColorFromResource(mboundView1, androidXDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.mask_color : R.color.white);
        }
        // 0xe3 covers full rebind, BannerItem, the AppInfo itself and its subscribe and appStatus
        // fields; the chain bannerItem, banner, appInfo is walked whenever any of these is dirty
        // because the button status needs appInfo.
        if ((dirtyFlags & 0xe3L) != 0) {

                // floorPageType and the banner url are only used by the writes under mask 0x82, so
                // they are read only when that mask matches.
                if ((dirtyFlags & 0x82L) != 0 && bannerItem != null) {
                    // read bannerItem.floorPageType
                    bannerItemFloorPageType = bannerItem.getFloorPageType();
                }

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }

                if ((dirtyFlags & 0x82L) != 0 && bannerItemBanner != null) {
                    // read bannerItem.banner.url
                    bannerItemBannerUrl = bannerItemBanner.getUrl();
                }

                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Re-registers local field 0 on every pass through this block, so when the banner
                // now holds a different AppInfo, or none, observation follows it.
                updateRegistration(0, bannerItemBannerAppInfo);

                // Icon, name and title are read under 0x83: a full rebind, a new BannerItem or a
                // whole-AppInfo change.
                if ((dirtyFlags & 0x83L) != 0 && bannerItemBannerAppInfo != null) {
                        // read bannerItem.banner.appInfo.appIcon
                        bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
                        // read bannerItem.banner.appInfo.appName
                        bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                        // read bannerItem.banner.appInfo.title
                        bannerItemBannerAppInfoTitle = bannerItemBannerAppInfo.getTitle();
                }

                // These feed the button status under the wider 0xe3 mask, so no extra mask test is
                // made; with no AppInfo, releaseType stays 0 so the releaseType == 1 flag is
                // false, status stays null and subscribe false.
                if (bannerItemBannerAppInfo != null) {
                        // read bannerItem.banner.appInfo.releaseType
                        bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                        // read bannerItem.banner.appInfo.appStatus
                        bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                        // read bannerItem.banner.appInfo.subscribe
                        bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo.isSubscribe();
                }

                    // read bannerItem.banner.appInfo.releaseType == 1
                    bannerItemBannerAppInfoReleaseTypeInt1 = bannerItemBannerAppInfoReleaseType == 1;
        }
        // Listeners are attached only on a full rebind; they stay in place because they read the
        // variables when clicked.
        if ((dirtyFlags & 0x80L) != 0) {
            this.button.setOnClickListener(mCallback87);
            this.mboundView0.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0xe3L) != 0) {
                // Receives the app status, whether releaseType equals 1 and the subscribe flag;
                // the last argument is always false in this layout.
                CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeInt1, bannerItemBannerAppInfoSubscribe, false);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // The same default drawable resource is passed for both drawable arguments; the
                // url is null when there is no banner.
                ImageViewAdapterKt.loadImage(this.ivCover, bannerItemBannerUrl, getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default));
                // Both labels get the banner and floorPageType, which stays 0 when no BannerItem
                // is set.
                ViewBindingAdapter.setSizeOrOnlineTime(this.tvOnlineTime, bannerItemBanner, bannerItemFloorPageType);
                ViewBindingAdapter.setCategoryOrSubscribe(this.tvReservations, bannerItemBanner, bannerItemFloorPageType, false, false);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // When AppInfo is null, null icon and text values are passed through.
                ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, bannerItemBannerAppInfoAppIcon);
                TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemBannerAppInfoTitle);
                TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // Applies the five colors picked from pageConfig in the 0x88 block.
                this.mboundView1.setCardBackgroundColor(mboundView1AndroidColorMaskColorMboundView1AndroidColorWhite);
                this.tvGameDesc.setTextColor(tvGameDescAndroidColorWhiteB2TvGameDescAndroidColorBlackB2);
                this.tvGameTitle.setTextColor(tvGameTitleAndroidColorWhiteTvGameTitleAndroidColorBlack);
                this.tvOnlineTime.setTextColor(tvOnlineTimeAndroidColorWhite80TvOnlineTimeAndroidColorBlack80);
                this.tvReservations.setTextColor(tvReservationsAndroidColorWhite80TvReservationsAndroidColorBlack80);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the root card and 2 from the button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // OnClick != null
                boolean OnClickJavaLangObjectNull = false;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // bannerItem.banner
                com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
                // OnClick
                com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;


                // Fields were copied to locals first, so the null checks and the call use the same
                // references.
                OnClickJavaLangObjectNull = (OnClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if (bannerItemJavaLangObjectNull) {


                    bannerItemBanner = bannerItem.getBanner();
                }
                // Nothing happens unless both OnClick and bannerItem are set; the banner itself
                // may still be null and is passed as is, like param.
                if ((OnClickJavaLangObjectNull) && (bannerItemJavaLangObjectNull)) {

                    OnClick.bannerJump(callbackArg_0, bannerItemBanner, param);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // OnClick != null
                boolean OnClickJavaLangObjectNull = false;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // bannerItem.banner
                com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
                // OnClick
                com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;


                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                OnClickJavaLangObjectNull = (OnClick) != (null);
                if (bannerItemJavaLangObjectNull) {


                    bannerItemBanner = bannerItem.getBanner();
                }
                if ((bannerItemJavaLangObjectNull) && (OnClickJavaLangObjectNull)) {

                    // The button calls downloadGame with the same arguments and the same null
                    // rules as the root's bannerJump.
                    OnClick.downloadGame(callbackArg_0, bannerItemBanner, param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
