/*
 * Binds a BannerModel to a list row that has an icon, a title, a description, a tag label and a
 * progress button, and passes clicks on the row and on the button to an OnClickAdapter. Each
 * setter and each observed-field callback ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose mask matches. Two objects are observed: the BannerModel in local slot 0 and its
 * banner's AppInfo in slot 1, and slot 1 is re-registered on every banner pass so the row follows
 * whichever AppInfo is current. The param and onClick values change no view; they are read only
 * when a click arrives.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class GameItemIconLeftSimpleBindingImpl extends GameItemIconLeftSimpleBinding implements OnClickListener.Listener {

    /**
     * sIncludes and sViewsWithIds are both null, so there are no included layouts and each of the
     * six views is located through its binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 6 is the number of view slots to collect, so the bindings array holds slots 0 to 5
     * before the private constructor casts them.
     */
    public GameItemIconLeftSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameItemIconLeftSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 is the banner item and slot 1 is
        // its AppInfo. bindings[0] is the root LinearLayout, which is kept in a separate field
        // below because the base class has none for it.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that were used to locate each view once the mapping is done.
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvTag.setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        // Source id 1 is the whole row and 2 is the progress button, and these ids select the
        // branch in _internalCallbackOnClick, so both places must agree.
        mCallback12 = new OnClickListener(this, 1);
        // Runs last so the first bind, flagged by 0x80 alone, sees the views and listeners set up
        // above.
        invalidateAll();
    }

    /**
     * Sets rather than ORs the flags to 0x80, a bit that every mask in executeBindings includes,
     * so the next pass refreshes all views and also reattaches the click listeners, which only
     * that bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones value the field starts with, until
     * executeBindings zeroes it.
     */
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
     * Sends a BR id to the matching typed setter and returns false for ids this layout doesn't
     * declare; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Bit 0x4 only matches the 0x84 mask, so changing page config recolours the title and
     * description without re-reading the banner.
     */
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask in executeBindings, so a new param changes no view and is read only
     * when a click is handled.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Registers the BannerModel in local slot 0 before replacing the field, so onFieldChange hears
     * from the new object; passing null drops the old registration. Bit 0x1 falls in masks 0x83
     * and 0xe3, which redo all banner-derived views.
     */
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    /**
     * Like param, bit 0x10 is in no mask, so the adapter is read only at click time.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    /**
     * Sends the change to the handler for the slot of the object that changed; true tells the base
     * class a rebind is needed, and an unknown slot returns false.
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
     * Only a whole-object change (BR._all) counts; a notification for a single property of the
     * banner item returns false and leaves the views unchanged.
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
     * BR._all sets 0x2, which is in 0x83 and so refreshes every banner view. subscribe and
     * appStatus set 0x20 and 0x40, which only 0xe3 contains, so they redo the button state without
     * reloading the icon or text. Any other property id is ignored.
     */
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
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

    /**
     * Copies and zeroes mDirtyFlags under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. The masks are 0x84 for page config, 0x83 for the banner item or
     * the whole AppInfo, 0xe3 for those plus subscribe and appStatus, and 0x80 alone for
     * listeners; every mask includes 0x80.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        int pageConfigColorsGameDescColorTitleJavaLangObjectNull1 = 0;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        boolean bannerItemBannerAppInfoSubscribe = false;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String bannerItemBannerAppInfoTitle = null;
        int bannerItemBannerAppInfoReleaseType1ViewVISIBLEViewGONE = 0;
        java.lang.String bannerItemBannerAppInfoAppName = null;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        boolean isBannerItemBannerAppInfoReleaseType1 = false;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        int bannerItemBannerAppInfoReleaseType = 0;
        int pageConfigColorsGameTitleColorTitleJavaLangObjectNull = 0;

        // safeUnbox turns a null pageConfig into false, which selects the black-named colour
        // resources. For example, setPageConfig(true) sets 0x4, this block picks the white-named
        // resources, and the banner blocks are skipped because 0x4 matches neither 0xe3 nor 0x83.
        if ((dirtyFlags & 0x84L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig)
            boolean androidxDatabindingViewDataBindingSafeUnboxPageConfig = ViewDataBinding.safeUnbox(pageConfig);

            // read pageConfig ? @color/white_B2FFFFFF : @color/black_B2000000
            pageConfigColorsGameDescColorTitleJavaLangObjectNull1 = getColorFromResource(tvGameDesc, androidxDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white_B2FFFFFF : R.color.black_B2000000);
            // read pageConfig ? @color/white : @color/black
            pageConfigColorsGameTitleColorTitleJavaLangObjectNull = getColorFromResource(tvGameTitle, androidxDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white : R.color.black);
            // These extra bits are set only on the local copy and are dropped when the pass ends,
            // so they never reach mDirtyFlags.
            if((dirtyFlags & 0x84L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPageConfig) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // The null checks walk bannerItem, then banner, then appInfo. Any null link leaves appInfo
        // null, so the texts and icon become null, subscribe becomes false and releaseType becomes
        // 0.
        if ((dirtyFlags & 0xe3L) != 0) {



                // read bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // read bannerItem != null ? bannerItem.banner : null
                com.mivarex.bsamagent.core.data.Banner bannerItemBannerJavaLangObjectNullBannerItemBanner = null;
                // read bannerItem != null ? bannerItem.banner.appInfo : null
                com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo = null;


                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if (bannerItemJavaLangObjectNull) {


                    bannerItemBannerJavaLangObjectNullBannerItemBanner = bannerItem.getBanner();

                    bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo = ((bannerItemBannerJavaLangObjectNullBannerItemBanner) != (null)) ? bannerItemBannerJavaLangObjectNullBannerItemBanner.getAppInfo() : null;
                }


            // Re-registering slot 1 on each pass moves the listener from the previous AppInfo to
            // the current one, or drops it when the chain is null, so subscribe and appStatus
            // events come from the AppInfo the row now shows.
            updateRegistration(1, bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo);


            // subscribe, appStatus and releaseType are read under the wider 0xe3 mask because the
            // button needs them even when only subscribe or appStatus changed; title, name and
            // icon are read only under 0x83.
            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.subscribe
                bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.isSubscribe();
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.title
                    bannerItemBannerAppInfoTitle = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getTitle();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appName
                    bannerItemBannerAppInfoAppName = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppName();
                }
            }
            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.appStatus
                bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppStatus();
            }
            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.releaseType
                bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getReleaseType();
            }


                // read bannerItem.banner.appInfo.releaseType == 1
                isBannerItemBannerAppInfoReleaseType1 = (bannerItemBannerAppInfoReleaseType) == (1);
            if((dirtyFlags & 0x83L) != 0) {
                if(isBannerItemBannerAppInfoReleaseType1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appIcon
                    bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppIcon();
                }
            }
            // A releaseType of 1 shows the tag label; any other value, including 0 from a null
            // chain, hides it with GONE so it takes no space.
            if ((dirtyFlags & 0x83L) != 0) {
                // read bannerItem.banner.appInfo.releaseType == 1 ? View.VISIBLE : View.GONE
                bannerItemBannerAppInfoReleaseType1ViewVISIBLEViewGONE = (isBannerItemBannerAppInfoReleaseType1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }

        // Listeners are attached only on the 0x80 pass; the callbacks read mOnClick and
        // mBannerItem at click time, so later setter calls don't need them reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button.setOnClickListener(mCallback13);
            this.mboundView0.setOnClickListener(mCallback12);
        }
        // The last argument to updateBtnStatus is a fixed false. When only appStatus changed
        // (0x40), this call is the only view update in the pass, because 0x40 matches 0xe3 and no
        // other mask.
        if ((dirtyFlags & 0xe3L) != 0) {

            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, isBannerItemBannerAppInfoReleaseType1, bannerItemBannerAppInfoSubscribe, false);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemBannerAppInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
            this.tvTag.setVisibility(bannerItemBannerAppInfoReleaseType1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.tvGameDesc.setTextColor(pageConfigColorsGameDescColorTitleJavaLangObjectNull1);
            this.tvGameTitle.setTextColor(pageConfigColorsGameTitleColorTitleJavaLangObjectNull);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback13;
    /**
     * Both listeners are built once in the constructor, each with this binding and a source id.
     */
    private final View.OnClickListener mCallback12;
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;



        // The source id says which view was clicked: 1, the row root, calls bannerJump, and 2, the
        // button, calls downloadGame. Each needs a non-null adapter and banner item, otherwise the
        // click does nothing; param may be null, and the result of getBanner is passed on even
        // when it is null.
        switch(sourceId) {
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // bannerItem != null
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if ((onClickJavaLangObjectNull) && (bannerItemJavaLangObjectNull)) {
                    onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
                }
                break;
            }
            case 2: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // bannerItem != null
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if ((onClickJavaLangObjectNull) && (bannerItemJavaLangObjectNull)) {
                    onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
