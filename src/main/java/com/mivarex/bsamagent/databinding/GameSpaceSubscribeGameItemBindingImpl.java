/*
 * Binds the subscribe-style game-space item layout to a BannerModel and click variables using the
 * Android Data Binding library. Setters and observable callbacks set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes the bits, walks bannerItem to banner to appInfo
 * with null checks, and updates only the views whose inputs changed. The appInfo object is
 * observed separately, so subscribe and appStatus changes refresh only the button. Region-view and
 * button clicks come back through one id-based callback, which reads the current onClick,
 * bannerItem, param and token.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Being the listener target lets both click listener objects dispatch here by numeric id.
 */
public class GameSpaceSubscribeGameItemBindingImpl extends GameSpaceSubscribeGameItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no views found by id, so every view
        // comes from its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout and the region view have no public field; the region view carries the
     * banner-jump click.
     */
    @NonNull
    private final com.mivarex.bsamagent.view.GameSpaceRegionView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    /**
     * mCallback120 carries id 1 for the region view and mCallback121 carries id 2 for the button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback120;

    public GameSpaceSubscribeGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, all filled from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameSpaceSubscribeGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables: local id 0 for bannerItem and local id 1 for its appInfo.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate each view.
        this.button.setTag(null);
        this.ivCover.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivarex.bsamagent.view.GameSpaceRegionView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback121 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback120 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with the full-pass bit 0x80 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block in executeBindings tests 0x80, so this single bit forces a complete
                // rewrite and attaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Token, param and onClick bits count here even though they update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; this layout has no position variable.
        boolean variableSet = true;
        if (BR.token == variableId) {
            setToken((android.os.IBinder) variable);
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
     * Bit 0x4 is tested by no binding block; token is used only when a click happens.
     */
    public void setToken(@Nullable android.os.IBinder Token) {
        this.mToken = Token;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.token);
        super.requestRebind();
    }
    /**
     * Bit 0x8, like token, matters only at click time.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves the observable listener from the previous BannerModel to this one under local id
        // 0; null only unregisters.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    /**
     * Bit 0x10 updates no view; the click handler reads mOnClick directly.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match those given to updateRegistration; any other id returns false, which schedules
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only BR._all counts for the BannerModel; single-property notices are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerAppInfo, int fieldId) {
        // _all sets 0x2, which refreshes the button, cover, icon and title; subscribe sets 0x20
        // and appStatus sets 0x40, which reach only the button through mask 0xe3.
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
        // Taking and clearing the bits under the lock means changes made during the pass start a
        // new pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.os.IBinder token = mToken;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerAppInfoVideosGetBg = null;
        java.lang.String bannerAppInfoAppName = null;
        java.util.List<com.mivarex.bsamagent.core.data.Video> bannerAppInfoVideos = null;
        int bannerAppInfoReleaseType = 0;
        java.lang.String bannerAppInfoAppIcon = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;

        boolean bannerAppInfoReleaseTypeInt1 = false;
        boolean bannerAppInfoSubscribe = false;
        com.mivarex.bsamagent.butler.data.APPStatus bannerAppInfoAppStatus = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerAppInfo = null;
        com.mivarex.bsamagent.core.data.Video bannerAppInfoVideosGet = null;
        // 0xe3 is 0x80, 0x40, 0x20, 0x2 and 0x1: a full pass, appStatus, subscribe, appInfo or
        // bannerItem.
        if ((dirtyFlags & 0xe3L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerAppInfo = bannerItemBanner.getAppInfo();
                }

                // Re-registering on every walk keeps the listener on the banner's current appInfo;
                // a null appInfo removes it.
                updateRegistration(1, bannerAppInfo);


                // A null appInfo leaves subscribe false, releaseType 0 and appStatus null for the
                // button.
                if (bannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.subscribe
                    bannerAppInfoSubscribe = bannerAppInfo.isSubscribe();
                    // read bannerItem.banner.appInfo.releaseType
                    bannerAppInfoReleaseType = bannerAppInfo.getReleaseType();
                    // read bannerItem.banner.appInfo.appStatus
                    bannerAppInfoAppStatus = bannerAppInfo.getAppStatus();
                }


                // read bannerItem.banner.appInfo.releaseType == 1
                bannerAppInfoReleaseTypeInt1 = (bannerAppInfoReleaseType) == (1);
        }
        // 0x83 is contained in 0xe3, so bannerAppInfo has already been filled by the walk above in
        // this pass.
        if ((dirtyFlags & 0x83L) != 0) {



                if (bannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.videos
                    bannerAppInfoVideos = bannerAppInfo.getVideos();
                    // read bannerItem.banner.appInfo.appName
                    bannerAppInfoAppName = bannerAppInfo.getAppName();
                    // read bannerItem.banner.appInfo.appIcon
                    bannerAppInfoAppIcon = bannerAppInfo.getAppIcon();
                }


                // Only the first video's bg is used; a null or empty list leaves it null.
                if (bannerAppInfoVideos != null && !bannerAppInfoVideos.isEmpty()) {
                    // read bannerItem.banner.appInfo.videos.get(0)
                    bannerAppInfoVideosGet = bannerAppInfoVideos.get(0);
                }


                if (bannerAppInfoVideosGet != null) {
                    // read bannerItem.banner.appInfo.videos.get(0).bg
                    bannerAppInfoVideosGetBg = bannerAppInfoVideosGet.getBg();
                }
        }

        // Listeners are set once per full pass, since the click handler reads the fields at click
        // time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button.setOnClickListener(mCallback121);
            this.mboundView1.setOnClickListener(mCallback120);
        }
        // Example: an appStatus change sets 0x40; 0x40 & 0xe3 is nonzero, so the button updates,
        // while 0x40 & 0x83 is zero, so the images and title stay as they are.
        if ((dirtyFlags & 0xe3L) != 0) {

            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateGameSpaceBtnStatus(this.button, bannerAppInfoAppStatus, bannerAppInfoReleaseTypeInt1, bannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The cover gets the same default drawable in both drawable arguments; the icon URL
            // may be null.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivCover, bannerAppInfoVideosGetBg, getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default));
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerAppInfoAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerAppInfoAppName);
        }
        // 0x81 means a full pass or a bannerItem change; appInfo notifications do not rerun
        // showGameTitle.
        if ((dirtyFlags & 0x81L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.showGameTitle(this.tvGameDesc, bannerItemBanner);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick.gameSpaceBannerJump(v, bannerItem.banner, param, token)
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // isLoadingBanner != null
        boolean isLoadingBannerJavaLangObjectNull = false;
        // onClick.gameSpaceBannerJump(v, bannerItem.banner, param, token)
        android.os.IBinder token = mToken;
        // onClick.gameSpaceBannerJump(v, bannerItem.banner, param, token)
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        // isLoadingBanner
        com.mivarex.bsamagent.detail.model.BannerModel isLoadingBanner1 = null;
        // onClick.gameSpaceBannerJump(v, bannerItem.banner, param, token)
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick.downloadGame(v, bannerItem.banner, param, token)
        android.os.IBinder token1 = mToken;
        // token and token1 are both copies of mToken, one for each branch.
        com.mivarex.bsamagent.core.data.Banner bannerItem1Banner = null;

        // Id 1 is the region view and id 2 the button; a null onClick or bannerItem makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                if (onClick != null) {
                    // loading bannerItem.banner
                    isLoadingBanner1 = bannerItem;

                    isLoadingBannerJavaLangObjectNull = (isLoadingBanner1) != (null);
                    if (isLoadingBannerJavaLangObjectNull) {

                        // read bannerItem.banner
                        bannerItemBanner = bannerItem.getBanner();

                        // The banner can be null and is passed on unchanged with the current param
                        // and token.
                        onClick.gameSpaceBannerJump(callbackArg_0, bannerItemBanner, param, token);
                    }
                }
                break;
            }
            case 2: {
                if (onClick != null) {
                    // loading bannerItem.banner
                    isLoadingBanner1 = bannerItem;

                    isLoadingBannerJavaLangObjectNull = (isLoadingBanner1) != (null);
                    if (isLoadingBannerJavaLangObjectNull) {

                        // read bannerItem.banner
                        bannerItem1Banner = bannerItem.getBanner();

                        // Button clicks go to downloadGame under the same null guard as case 1.
                        onClick.downloadGame(callbackArg_0, bannerItem1Banner, param, token1);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): bannerItem.banner.appInfo
        flag 2 (0x4L): token
        flag 3 (0x8L): param
        flag 4 (0x10L): onClick
        flag 5 (0x20L): bannerItem.banner.appInfo.subscribe
        flag 6 (0x40L): bannerItem.banner.appInfo.appStatus
        flag 7 (0x80L): null
    flag mapping end*/
}
