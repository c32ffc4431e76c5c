/*
 * Binds a game-space item layout to a BannerModel, an item position and click variables using the
 * Android Data Binding library. The setters and the observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, walks bannerItem to
 * banner to appInfo with null checks, and writes only the values whose bits are set into the
 * views. The appInfo object is observed on its own, so a change to its subscribe or appStatus
 * property refreshes only the button. Clicks on the region view and on the button come back
 * through one id-based callback, which reads the current onClick, bannerItem, param and token at
 * click time.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Implementing OnClickListener.Listener lets the two listener objects made in the constructor
 * route clicks back to _internalCallbackOnClick, each with its own numeric id.
 */
public class GameSpaceNewGameItemBindingImpl extends GameSpaceNewGameItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have ids but no binding expressions, so mapBindings finds them by id
        // and stores them at slots 8 and 9, which the superclass constructor receives.
        sViewsWithIds.put(R.id.iv_player, 8);
        sViewsWithIds.put(R.id.tv_detail, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout, the region view and the LinearLayout are held here rather than in the
     * base class; the region view carries the banner-jump click and the LinearLayout gets the
     * position-based background call.
     */
    @NonNull
    private final com.mivarex.bsamagent.view.GameSpaceRegionView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * mCallback26 carries id 1 and is set on the region view; mCallback27 carries id 2 and is set
     * on the button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public GameSpaceNewGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: slots 0 to 7 hold tagged views and slots 8 and 9 hold the views
        // found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameSpaceNewGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding may register: local id 0 is bannerItem
        // and local id 1 is its banner's appInfo.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags that mapBindings used to find each view leaves those tags free once
        // binding is set up.
        this.button.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivarex.bsamagent.view.GameSpaceRegionView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvSize.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-pass bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block in executeBindings tests bit 0x100, so a full pass rewrites every
                // view and attaches the click listeners; assigning rather than OR-ing loses
                // nothing, because this bit already covers every block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the token, param and onClick bits, which update
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare, so a caller can tell the variable
        // was not taken.
        if (BR.token == variableId) {
            setToken((android.os.IBinder) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes an Integer, so a null position variable throws
            // NullPointerException.
            setPosition((int) variable);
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
     * Bit 0x4 is tested by no block in executeBindings; token is only read when a click happens,
     * so a new token takes effect on the next click.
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
     * Bit 0x8 drives only the background call on mboundView3.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Like token, param only marks bit 0x10 and is read at click time.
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
        // Registering before storing the model drops the listener on the previous BannerModel and
        // listens to the new one under local id 0; passing null only removes the old listener.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    /**
     * Bit 0x20 updates no view; the click handler reads mOnClick directly.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateRegistration; any other id returns false and
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change (BR._all) marks bannerItem dirty; a change notice for a
        // single BannerModel property returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerAppInfo, int fieldId) {
        // A whole-object change sets 0x2, which refreshes the button, cover and title; subscribe
        // sets 0x40 and appStatus sets 0x80, and those two reach only the button block through
        // mask 0x1c3; any other property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so that one pass works from one consistent set of values.
        android.os.IBinder token = mToken;
        int position = mPosition;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerAppInfoVideosGetBg = null;
        java.lang.String bannerAppInfoAppName = null;
        int floorPageType = 0;
        boolean bannerAppInfoSubscribe = false;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.util.List<com.mivarex.bsamagent.core.data.Video> bannerAppInfoVideos = null;
        com.mivarex.bsamagent.butler.data.APPStatus bannerAppInfoAppStatus = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerAppInfo = null;
        int bannerAppInfoReleaseType = 0;
        com.mivarex.bsamagent.core.data.Video bannerAppInfoVideosGet = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;

        boolean bannerAppInfoReleaseTypeInt1 = false;
        // 0x1c3 is 0x100, 0x80, 0x40, 0x2 and 0x1, meaning a full pass, appStatus, subscribe,
        // appInfo or bannerItem; the appInfo chain is walked here whenever any of these changed.
        if ((dirtyFlags & 0x1c3L) != 0) {



                if (bannerItem != null) {
                    // floorPageType is read only on a full pass or a bannerItem change; otherwise
                    // it stays 0, but then its only user, the 0x101 block, does not run either.
                    if ((dirtyFlags & 0x101L) != 0) {
                        // read bannerItem.floorPageType
                        floorPageType = bannerItem.getFloorPageType();
                    }
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerAppInfo = bannerItemBanner.getAppInfo();
                }

                // Runs on every walk, so when the banner's appInfo object is replaced the listener
                // moves to the new object, and a null appInfo removes it.
                updateRegistration(1, bannerAppInfo);


                // With a null appInfo the button gets subscribe false, releaseType 0 (so the
                // equals-1 test is false) and a null appStatus.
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
        // 0x103 is a subset of 0x1c3, so the bannerAppInfo used here was always filled by the walk
        // above in the same pass.
        if ((dirtyFlags & 0x103L) != 0) {



                if (bannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.videos
                    bannerAppInfoVideos = bannerAppInfo.getVideos();
                    // read bannerItem.banner.appInfo.appName
                    bannerAppInfoAppName = bannerAppInfo.getAppName();
                }


                // Only the first video is consulted; a null or empty list leaves bg null.
                if (bannerAppInfoVideos != null && !bannerAppInfoVideos.isEmpty()) {
                    // read bannerItem.banner.appInfo.videos.get(0)
                    bannerAppInfoVideosGet = bannerAppInfoVideos.get(0);
                }


                if (bannerAppInfoVideosGet != null) {
                    // read bannerItem.banner.appInfo.videos.get(0).bg
                    bannerAppInfoVideosGetBg = bannerAppInfoVideosGet.getBg();
                }
        }

        // Listeners are attached only on a full pass; they need no refresh, because the click
        // handler reads the fields when the click happens.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mCallback27);
            this.mboundView1.setOnClickListener(mCallback26);
        }
        // Example: a subscribe change sets 0x40; 0x40 & 0x1c3 is nonzero, so the button is
        // updated, while 0x40 & 0x103 is zero, so the cover and title are left alone.
        if ((dirtyFlags & 0x1c3L) != 0) {

            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateGameSpaceBtnStatus(this.button, bannerAppInfoAppStatus, bannerAppInfoReleaseTypeInt1, bannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The same default drawable is passed for both drawable arguments, and a null bg is
            // passed through unchanged.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivCover, bannerAppInfoVideosGetBg, getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerAppInfoAppName);
        }
        // 0x108 means a full pass or a position change.
        if ((dirtyFlags & 0x108L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.randomBackColor(this.mboundView3, position);
        }
        // 0x101 means a full pass or a bannerItem change only; appInfo notifications never rerun
        // these two calls.
        if ((dirtyFlags & 0x101L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.showGameTitle(this.tvGameDesc, bannerItemBanner);
            com.mivarex.bsamagent.ViewBindingAdapter.setSizeOrOnlineTime(this.tvSize, bannerItemBanner, floorPageType);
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
        // token and token1 both hold mToken; each one feeds a different branch below.
        com.mivarex.bsamagent.core.data.Banner bannerItem1Banner = null;

        // Source id 1 comes from the region view and id 2 from the button; nothing is called when
        // onClick or bannerItem is null.
        switch(sourceId) {
            case 1: {
                if (onClick != null) {
                    // loading bannerItem.banner
                    isLoadingBanner1 = bannerItem;

                    isLoadingBannerJavaLangObjectNull = (isLoadingBanner1) != (null);
                    if (isLoadingBannerJavaLangObjectNull) {

                        // read bannerItem.banner
                        bannerItemBanner = bannerItem.getBanner();

                        // The banner may still be null here and is passed on as it is, together
                        // with the current param and token.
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

                        // Same guard as case 1, but the button's click goes to downloadGame.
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
        flag 3 (0x8L): position
        flag 4 (0x10L): param
        flag 5 (0x20L): onClick
        flag 6 (0x40L): bannerItem.banner.appInfo.subscribe
        flag 7 (0x80L): bannerItem.banner.appInfo.appStatus
        flag 8 (0x100L): null
    flag mapping end*/
}
