/*
 * Binds one recommended-game row from four variables: a Boolean page flag, an analytics entity, a
 * banner model and a click adapter. Each setter stores its value, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and refreshes only the view
 * groups whose masks match. The banner model and the app info inside its banner are observed in
 * slots 0 and 1, so their change notices set more bits through onFieldChange. Row and button
 * clicks carry ids 1 and 2 into _internalCallbackOnClick, which reads the current variables at
 * click time.
 */
package com.mivarex.bsamagent.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.core.data.AppInfo;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter;
import com.mivarex.bsamagent.detail.model.BannerModel;

public class GameItemTodayRemdBindingImpl extends GameItemTodayRemdBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvtest is mapped by id, and it lands in bindings[9], the last of the ten slots the
        // public constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvtest, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The image view in slot 4 has no public field, and executeBindings refreshes it through
     * showFeedIcon.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * mCallback61 serves the whole row (id 1) and mCallback62 serves the button (id 2), and each
     * routes to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public GameItemTodayRemdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, match the casts the private constructor makes on the bindings
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameItemTodayRemdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, and it sizes the registrations used by
        // updateRegistration(0, banner model) and updateRegistration(1, app info).
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Once mapBindings has found the views, each bound view's tag is reset to null.
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGameCategory.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind, so every view is filled and both listeners are attached before
        // the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing it is enough, because each mask tested in
                // executeBindings (0x85, 0x84, 0xe7, 0xe3, 0x83, 0x81, 0x80) contains 0x80, so one
                // full invalidation refreshes every view group.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones and the constructor resets it to 0x80, so a new binding
            // reports pending work until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than these four returns false and changes nothing, while a value of the
        // wrong type fails its cast with ClassCastException.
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
            // Bit 0x4 lies in masks 0x85 and 0x84, so a new page flag restyles the colors and
            // background and recomputes the category and description texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bit 0x8 is in no mask tested by executeBindings, so a new param causes no view
            // update and is only read when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Observes the new banner model in slot 0 and drops the previous one, so its change
        // notices reach onFieldChange case 0.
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
            // Bit 0x10 is likewise in no binding mask, so the adapter is only read when a click is
            // handled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the banner model and 1 for its app info.
        // Returning true asks for a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change (BR._all) on the banner model marks bit 0x1, and changes to
        // single properties of it are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        // A whole-object change marks 0x2, subscribe marks 0x20 and appStatus marks 0x40. The bits
        // 0x20 and 0x40 occur only in masks 0xe7 and 0xe3, so they refresh the button status
        // alone, leaving the icon, title and tag untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        AnalyticsExposureClickEntity param = mParam;
        BannerModel bannerItem = mBannerItem;
        OnClickAdapter onClick = mOnClick;
        // These defaults (false, 0, null) stand whenever a branch below is skipped, and they are
        // what the adapters get when the banner or app info is missing.
        boolean safeUnbox = false;
        int tvGameDescTextColor = 0;
        int tvGameTitleTextColor = 0;
        int tvGameSizeTextColor = 0;
        Drawable mboundView0Background = null;
        Banner bannerItemBanner = null;
        int bannerItemFloorPageType = 0;
        AppInfo bannerItemBannerAppInfo = null;
        int bannerItemBannerAppInfoReleaseType = 0;
        boolean bannerItemBannerAppInfoReleaseTypeInt1 = false;
        boolean bannerItemBannerAppInfoSubscribe = false;
        APPStatus bannerItemBannerAppInfoAppStatus = null;
        int tvTagVisibility = 0;
        String bannerItemBannerAppInfoAppName = null;
        String bannerItemBannerAppInfoAppIcon = null;

        if ((dirtyFlags & 0x85L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig)
                safeUnbox = ViewDataBinding.safeUnbox(pageConfig);
            if((dirtyFlags & 0x84L) != 0) {
                if(safeUnbox) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // Example: with a page flag of true, the description gets white_B2FFFFFF, the size
            // gets white_80FFFFFF and the root gets the _mask background. With false or null, they
            // get the black_ colors and the plain background.
            if((dirtyFlags & 0x84L) != 0) {
                // read safeUnbox(pageConfig) ? @color/white_B2FFFFFF : @color/black_B2000000
                tvGameDescTextColor = ((safeUnbox) ? (getColorFromResource(tvGameDesc, R.color.white_B2FFFFFF)) : (getColorFromResource(tvGameDesc, R.color.black_B2000000)));
                // read safeUnbox(pageConfig) ? @color/white : @color/black
                tvGameTitleTextColor = ((safeUnbox) ? (getColorFromResource(tvGameTitle, R.color.white)) : (getColorFromResource(tvGameTitle, R.color.black)));
                // read safeUnbox(pageConfig) ? @color/white_80FFFFFF : @color/black_80000000
                tvGameSizeTextColor = ((safeUnbox) ? (getColorFromResource(tvGameSize, R.color.white_80FFFFFF)) : (getColorFromResource(tvGameSize, R.color.black_80000000)));
                // read safeUnbox(pageConfig) ? @drawable/shape_bg_home_today_remd_mask : @drawable/shape_bg_home_today_remd
                mboundView0Background = ((safeUnbox) ? (getDrawableFromResource(mboundView0, R.drawable.shape_bg_home_today_remd_mask)) : (getDrawableFromResource(mboundView0, R.drawable.shape_bg_home_today_remd)));
            }
        }
        if ((dirtyFlags & 0xe7L) != 0) {
            // floorPageType is read only when bit 0x1, 0x4 or 0x80 is set. A change to the app
            // info alone leaves it at 0, but the blocks that use it (masks 0x81 and 0x85) do not
            // run then.
            if ((dirtyFlags & 0x85L) != 0 && bannerItem != null) {
                // read bannerItem.floorPageType
                bannerItemFloorPageType = bannerItem.getFloorPageType();
            }
            // The banner is read on every bit in 0xe7, because each later group needs the banner
            // or its app info.
            if (bannerItem != null) {
                // read bannerItem.banner
                bannerItemBanner = bannerItem.getBanner();
            }
            if ((dirtyFlags & 0xe3L) != 0) {
                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Re-registers slot 1 on whichever app info the banner now holds, so a replaced
                // banner or app info moves the observation to the new object. Passing null drops
                // the observation.
                updateRegistration(1, bannerItemBannerAppInfo);
                if (bannerItemBannerAppInfo != null) {
                    bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo.isSubscribe();
                    bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                    bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                }
                // read bannerItem.banner.appInfo.releaseType == 1
                bannerItemBannerAppInfoReleaseTypeInt1 = bannerItemBannerAppInfoReleaseType == 1;
                if ((dirtyFlags & 0x83L) != 0) {
                    if (bannerItemBannerAppInfoReleaseTypeInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: releaseType 1 gives VISIBLE, while 0 or any other value gives GONE, so
                // the tag takes no space.
                if ((dirtyFlags & 0x83L) != 0) {
                    // the tag is only shown when releaseType == 1
                    tvTagVisibility = ((bannerItemBannerAppInfoReleaseTypeInt1) ? (View.VISIBLE) : (View.GONE));
                    // The name and icon are refreshed only for a banner change, a whole app info
                    // change or a full invalidation, and not for subscribe or appStatus changes.
                    if (bannerItemBannerAppInfo != null) {
                        bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                        bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
                    }
                }
            }
        }
        // The listeners are attached only on a full invalidation. They read mOnClick, mParam and
        // mBannerItem at click time, so changing those variables needs no re-attachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.button.setOnClickListener(mCallback62);
            this.mboundView0.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            // This runs for subscribe and appStatus changes as well, and it gets null, false and
            // false when there is no app info.
            CommonBtnBindAdapter.updateTodayRemdBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeInt1, bannerItemBannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Without an app info, a null icon value and a null title are passed on.
            ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
            this.tvTag.setVisibility(tvTagVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Runs only when the page flag changed or on a full invalidation, applying the values
            // resolved above.
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.tvGameDesc.setTextColor(tvGameDescTextColor);
            this.tvGameSize.setTextColor(tvGameSizeTextColor);
            this.tvGameTitle.setTextColor(tvGameTitleTextColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // These two depend only on the banner model, so a change to the page flag alone skips
            // them.
            com.mivarex.bsamagent.ViewBindingAdapter.showFeedIcon(this.mboundView4, bannerItemBanner);
            com.mivarex.bsamagent.ViewBindingAdapter.setSizeOrOnlineTime(this.tvGameSize, bannerItemBanner, bannerItemFloorPageType);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The category and description depend on both the banner and the page flag, so they
            // are refreshed under mask 0x85.
            com.mivarex.bsamagent.ViewBindingAdapter.setCategoryOrSubscribe(this.tvGameCategory, bannerItemBanner, bannerItemFloorPageType, false, safeUnbox);
            com.mivarex.bsamagent.ViewBindingAdapter.showNormalOrActivityTitle(this.tvGameDesc, bannerItemBanner, safeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // bannerItem.banner
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick != null
        onClickJavaLangObjectNull = (onClick) != (null);
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;



        // sourceId 1 comes from the row's callback and 2 from the button's, and any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // The click is dropped when no adapter or no banner model is set. param may still
                // be null and is passed on as it is, and so is a null banner.
                if (onClickJavaLangObjectNull) {
                    // bannerItem != null
                    boolean bannerItemJavaLangObjectNull = false;

                    // bannerItem != null
                    bannerItemJavaLangObjectNull = (bannerItem) != (null);
                    if (bannerItemJavaLangObjectNull) {


                        if (bannerItem != null) {
                            // read bannerItem.banner
                            bannerItemBanner = bannerItem.getBanner();
                        }


                        onClick.bannerJump(callbackArg_0, bannerItemBanner, param);
                    }
                }
                break;
            }
            case 2: {
                if (onClickJavaLangObjectNull) {
                    // bannerItem != null
                    boolean bannerItemJavaLangObjectNull = false;

                    // bannerItem != null
                    bannerItemJavaLangObjectNull = (bannerItem) != (null);
                    if (bannerItemJavaLangObjectNull) {


                        if (bannerItem != null) {
                            // read bannerItem.banner
                            bannerItemBanner = bannerItem.getBanner();
                        }


                        // callbackArg_0 is the clicked button, so downloadGame receives that view.
                        onClick.downloadGame(callbackArg_0, bannerItemBanner, param);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
