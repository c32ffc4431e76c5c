/*
 * Keeps one banner item view in step with a BannerModel. Setters and observer callbacks set bits
 * in mDirtyFlags and request a rebind, and executeBindings later consumes those bits to push the
 * banner's name, description, image URL, bind-app visibility and AppInfo status onto the views.
 * The model and the banner's AppInfo are observed in local field slots 0 and 1, so their property
 * changes come back through onFieldChange into the same flags. Taps on the root and on the button
 * reach the OnClickAdapter with the banner and the current param and token.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class GameSpaceTopGameBannerItemBindingImpl extends GameSpaceTopGameBannerItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds every bound view through its binding tag rather than by
     * view id.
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
    private final android.widget.ImageView ivBanner;
    @NonNull
    private final android.widget.RelativeLayout rlBannerContent;
    // listeners
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback123;

    public GameSpaceTopGameBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameSpaceTopGameBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root GameSpaceRegionView) becomes flBanner, 1 ivBanner, 2 rlBannerContent, 3
        // tvName, 4 tvDescription and 5 button; the count 2 reserves observer slot 0 for the
        // BannerModel and slot 1 for its AppInfo.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5]
            , (com.mivarex.bsamagent.view.GameSpaceRegionView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.flBanner.setTag(null);
        this.ivBanner = (android.widget.ImageView) bindings[1];
        this.ivBanner.setTag(null);
        this.rlBannerContent = (android.widget.RelativeLayout) bindings[2];
        this.rlBannerContent.setTag(null);
        this.tvDescription.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Id 1 is placed on flBanner and id 2 on the button in executeBindings;
        // _internalCallbackOnClick uses the id to choose between a jump and a download.
        mCallback123 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with 0x80, so the first pass installs the click
        // listeners and fills every view.
        invalidateAll();
    }

    /**
     * Bits are 0x1 bannerItem, 0x2 full AppInfo change, 0x4 token, 0x8 param, 0x10 onClick, 0x20
     * subscribe, 0x40 appStatus and 0x80 full refresh. 0x80 alone is enough, because each mask
     * that executeBindings tests (0x80, 0x81, 0xe3) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * An unknown id returns false so the caller can see the variable does not belong to this
     * layout; a wrong object type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * The token is used only by click callbacks. For example, 0x4 & 0xe3, 0x4 & 0x81 and 0x4 &
     * 0x80 are all 0, so a rebind after setToken alone redraws no view; the same holds for
     * setParam (0x8) and setOnClick (0x10).
     */
    @Override
    public void setToken(@Nullable android.os.IBinder Token) {
        this.mToken = Token;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.token);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Moves observer slot 0 from the previous model to this one, or clears it on null, before the
     * new value is stored.
     */
    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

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
     * Only a BR._all notification from the model counts; a single-property notification returns
     * false and triggers no rebind.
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
     * Example: an appStatus notification sets 0x40. Then 0x40 & 0xe3 is not 0, so the button
     * status is refreshed, while 0x40 & 0x81 is 0, so the image and text are not reloaded.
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
     * Flags are copied and zeroed under the lock, so bits set during this pass schedule another
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.os.IBinder token = mToken;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String bannerItemBannerDescription = null;
        java.lang.String bannerItemBannerName = null;
        int ivBannerVISIBILITYVISIBLEInt1Int8 = 0;
        java.lang.String bannerItemUrl = null;
        boolean bannerItemBannerAppInfoIsSubscribe = false;
        boolean bannerItemBannerIsBindApp = false;
        boolean bannerItemBannerAppInfoIsFinalReleaseType = false;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        int bannerItemBannerAppInfoReleaseType = 0;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;

        if ((dirtyFlags & 0xe3L) != 0) {


                    if (bannerItem != null) {
                        // read BannerItem.banner
                        bannerItemBanner = bannerItem.getBanner();
                    }


                    // Banner fields are read only for a full refresh or a model change. An
                    // AppInfo-only pass keeps these strings null, but it also skips the 0x81 view
                    // updates below, so the views keep their old values.
                    if ((dirtyFlags & 0x81L) != 0) {
                        if (bannerItemBanner != null) {
                            // read BannerItem.banner.bannerIsBindApp
                            bannerItemBannerIsBindApp = bannerItemBanner.isBindApp();
                            // read BannerItem.banner.bannerName
                            bannerItemBannerName = bannerItemBanner.getName();
                            // read BannerItem.banner.url
                            bannerItemUrl = bannerItemBanner.getUrl();
                            // read BannerItem.banner.description
                            bannerItemBannerDescription = bannerItemBanner.getDescription();
                        }
                    if((dirtyFlags & 0x81L) != 0) {
                        if(bannerItemBannerIsBindApp) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read BannerItem.banner.isBindApp() ? View.VISIBLE : View.GONE
                        ivBannerVISIBILITYVISIBLEInt1Int8 = ((bannerItemBannerIsBindApp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                if (bannerItemBanner != null) {
                    // read BannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
            // Points slot 1 at the banner's current AppInfo, dropping the listener on a replaced
            // one; with no reachable AppInfo the slot is cleared.
            updateRegistration(1, bannerItemBannerAppInfo);


            if ((dirtyFlags & 0xe3L) != 0) {

                    // If AppInfo is missing, releaseType stays 0, so the releaseType == 1 flag is
                    // false and the status stays null.
                    if (bannerItemBannerAppInfo != null) {
                        // read BannerItem.banner.appInfo.subscribe
                        bannerItemBannerAppInfoIsSubscribe = bannerItemBannerAppInfo.isSubscribe();
                        // read BannerItem.banner.appInfo.releaseType
                        bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                        // read BannerItem.banner.appInfo.appStatus
                        bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                    }


                    // read BannerItem.banner.appInfo.releaseType == 1
                    bannerItemBannerAppInfoIsFinalReleaseType = (bannerItemBannerAppInfoReleaseType) == (1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are set only on a full refresh; the adapter and model they use are read at
            // tap time.
            this.button.setOnClickListener(mCallback123);
            this.flBanner.setOnClickListener(mCallback122);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            // Receives the AppInfo status, whether releaseType equals 1, and the subscribe flag,
            // all taken from the same AppInfo read.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateGameSpaceBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoIsFinalReleaseType, bannerItemBannerAppInfoIsSubscribe);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivBanner, bannerItemUrl, getDrawableFromResource(this.ivBanner, R.drawable.ic_game_space_banner_default), getDrawableFromResource(this.ivBanner, R.drawable.ic_game_space_banner_default));
            // A banner whose isBindApp() is true shows the content row; false, or a null banner,
            // sets it to GONE.
            this.rlBannerContent.setVisibility(ivBannerVISIBILITYVISIBLEInt1Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, bannerItemBannerDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bannerItemBannerName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick != null && bannerItem != null
        boolean onClickJavaLangObjectNullBannerItemJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // token
        android.os.IBinder token = mToken;



        // Id 1 (flBanner) calls gameSpaceBannerJump. Both branches need onClick and bannerItem to
        // be non-null and ignore the tap otherwise; getBanner() is passed on even when it returns
        // null.
        if(sourceId == 1) {
            // onClick != null
            onClickJavaLangObjectNull = (onClick) != (null);
            // onClick != null && bannerItem != null
            onClickJavaLangObjectNullBannerItemJavaLangObjectNull = (onClickJavaLangObjectNull) && ((bannerItem) != (null));
            if (onClickJavaLangObjectNullBannerItemJavaLangObjectNull) {


                onClick.gameSpaceBannerJump(callbackArg_0, bannerItem.getBanner(), param, token);
            }
        }
        else if(sourceId == 2) {
            // onClick != null
            onClickJavaLangObjectNull = (onClick) != (null);
            // onClick != null && bannerItem != null
            onClickJavaLangObjectNullBannerItemJavaLangObjectNull = (onClickJavaLangObjectNull) && ((bannerItem) != (null));
            if (onClickJavaLangObjectNullBannerItemJavaLangObjectNull) {


                // Id 2 (the button) requests a download with the same banner, param and token.
                onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param, token);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
