/*
 * Binds a BannerModel to an icon-on-top game item: the icon, a round tag label, the app name in a
 * colour chosen by page config, and a progress button whose state follows the AppInfo. Setters and
 * the two observed objects (the banner item in slot 0 and its AppInfo in slot 1) OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes the bits out under the lock and updates
 * only the views whose mask matches. Clicks on the root and on the button go through one callback
 * method to the OnClickAdapter, which reads param and the adapter at the moment of the click.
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

public class GameItemIconTopBindingImpl extends GameItemIconTopBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only fl_icon_content is found by id, into slot 5; it gets no setTag(null) below and no
     * update in executeBindings. The other five views are located through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_icon_content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.mivarex.bsamagent.core.view.textview.RoundTextView mboundView2;

    /**
     * The 6 is the number of view slots: slot 5 is filled from sViewsWithIds and slots 0 to 4 from
     * tags.
     */
    public GameItemIconTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root LinearLayout, and slot 2, the RoundTextView, are kept in private fields
     * because the base class exposes neither; the 2 passed up is the count of observed objects.
     */
    private GameItemIconTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        // Source id 2 is the button and 1 is the root row; these must match the cases in
        // _internalCallbackOnClick.
        mCallback5 = new OnClickListener(this, 1);
        // Runs last so the first bind, flagged by 0x80 alone, sees the views and listeners set
        // above.
        invalidateAll();
    }

    /**
     * Sets rather than ORs the flags to 0x80, a bit that every mask in executeBindings contains,
     * so the pass refreshes every view and also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, from the all-ones start value until a pass zeroes it.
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
     * Unknown BR ids return false; a value of the wrong type throws ClassCastException at its
     * cast.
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
     * 0x4 matches only the 0x84 mask, so a new page config just recolours the title.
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
     * 0x8 is in no mask, so param touches no view and is read only when a click is handled; the
     * 0x10 bit from setOnClick works the same way.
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
     * Registering slot 0 before storing the field points onFieldChange at the new model and drops
     * the old one. 0x1 falls in 0x83 and 0xe3, so it refreshes all banner-derived views.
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
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    /**
     * A true result asks for a rebind; an unknown slot returns false.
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
     * Any notification from the banner item other than BR._all returns false and causes no rebind.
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
     * BR._all sets 0x2, which triggers a full banner refresh through 0x83. subscribe and appStatus
     * set 0x20 and 0x40, which only 0xe3 contains, so they update the button alone; any other id
     * is ignored.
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
     * Taking the flags out under the lock lets changes made during the pass queue a fresh rebind.
     * For example, an appStatus change gives 0x40, which matches only 0xe3, so the chain is
     * re-read and updateBtnStatus runs while the icon, tag and title keep their values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        boolean bannerItemBannerAppInfoSubscribe = false;
        java.lang.String bannerItemBannerAppInfoAppName = null;
        int bannerItemBannerAppInfoTencentTagJavaLangObjectNullZeroBannerItemBannerAppInfoTencentTag = 0;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        boolean isBannerItemBannerAppInfoReleaseType1 = false;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        java.lang.Integer bannerItemBannerAppInfoTencentTag = null;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        int pageConfigColorsGameTitleColorTitleJavaLangObjectNull = 0;
        int bannerItemBannerAppInfoReleaseType = 0;

        // A null pageConfig unboxes to false and selects the black title colour.
        if ((dirtyFlags & 0x84L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig)
            boolean androidxDatabindingViewDataBindingSafeUnboxPageConfig = ViewDataBinding.safeUnbox(pageConfig);
            // These bits go only into the local copy and are lost when the pass ends.
            if((dirtyFlags & 0x84L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPageConfig) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read pageConfig ? @color/white : @color/black
            pageConfigColorsGameTitleColorTitleJavaLangObjectNull = getColorFromResource(tvGameTitle, androidxDatabindingViewDataBindingSafeUnboxPageConfig ? R.color.white : R.color.black);
        }

        // Any null along bannerItem, banner and appInfo leaves appInfo null. Then the strings stay
        // null, subscribe stays false, releaseType stays 0 and the tag value stays 0.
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


            // Moves the slot 1 listener to the AppInfo now reachable, or removes it when there is
            // none, so later subscribe and appStatus events come from the item shown.
            updateRegistration(1, bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo);


            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.subscribe
                bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.isSubscribe();
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appName
                    bannerItemBannerAppInfoAppName = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppName();
                }
            }
            // safeUnbox turns a missing tag into 0 before gameIconTag receives it.
            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.tencentTag
                    bannerItemBannerAppInfoTencentTag = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getTencentTag();
                }
                // read bannerItem.banner.appInfo.tencentTag == null ? 0 : bannerItem.banner.appInfo.tencentTag
                bannerItemBannerAppInfoTencentTagJavaLangObjectNullZeroBannerItemBannerAppInfoTencentTag = androidx.databinding.ViewDataBinding.safeUnbox(bannerItemBannerAppInfoTencentTag);
            }
            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.appStatus
                bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppStatus();
            }
            // The releaseType == 1 result is used only for updateBtnStatus; a null chain leaves
            // releaseType 0, so the result is false.
            if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                // read bannerItem.banner.appInfo.releaseType
                bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getReleaseType();
            }


                // read bannerItem.banner.appInfo.releaseType == 1
                isBannerItemBannerAppInfoReleaseType1 = (bannerItemBannerAppInfoReleaseType) == (1);


            if ((dirtyFlags & 0x83L) != 0) {
                if(bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.appIcon
                    bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfoJavaLangObjectNullBannerItemBannerAppInfo.getAppIcon();
                }
            }
        }

        // Listeners are attached only on the 0x80 pass, because the callbacks read the current
        // adapter and banner at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback5);
        }
        // Runs even when only subscribe or appStatus changed, since 0xe3 includes 0x20 and 0x40;
        // the last argument is a fixed false.
        if ((dirtyFlags & 0xe3L) != 0) {

            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, isBannerItemBannerAppInfoReleaseType1, bannerItemBannerAppInfoSubscribe, false);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            // mboundView2 receives the tag integer, which is 0 when the AppInfo or its tag is
            // missing.
            com.mivarex.bsamagent.detail.ViewBindAdapter.gameIconTag(this.mboundView2, bannerItemBannerAppInfoTencentTagJavaLangObjectNullZeroBannerItemBannerAppInfoTencentTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.tvGameTitle.setTextColor(pageConfigColorsGameTitleColorTitleJavaLangObjectNull);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback6;
    /**
     * Both listeners are built once in the constructor, each with this binding and a source id.
     */
    private final View.OnClickListener mCallback5;
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;



        // Source id 1, the root row, calls bannerJump, and 2, the button, calls downloadGame. Each
        // needs a non-null adapter and banner item, otherwise the click does nothing; param may be
        // null, and the result of getBanner is passed on even when null.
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
