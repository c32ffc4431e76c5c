/*
 * Binds a banner list item's views to a BannerModel. It keeps an image, a name, a description, the
 * visibility of a text container and a progress button in step with the model and with the AppInfo
 * nested under its banner. Setters and observed-field callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the view groups whose mask matches. Two click listeners made in the constructor route
 * through _internalCallbackOnClick to the OnClickAdapter, which reads the current onClick,
 * bannerItem and param at click time.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemBigBannerListBindingImpl extends ItemBigBannerListBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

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

    public ItemBigBannerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped from the root hierarchy, and the private constructor below reads
        // indices 0 to 5 from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBigBannerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves observer slots: slot 0 watches the BannerModel and slot 1 the
        // nested AppInfo, matching the cases in onFieldChange. The text views at indices 4 and 3
        // become tvDescription and tvName in the superclass.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared and the root tag is set before the listeners are
        // created and invalidateAll schedules the first full bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDescription.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback95 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit: it falls inside the 0x73, 0x41 and 0x40 masks in
                // executeBindings, so every view group is refreshed and the click listeners are
                // attached. It replaces the all-ones starting value rather than ORing into it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including one from a setter whose variable no
            // view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only for an id other than param, bannerItem or onClick, which tells the
        // caller the variable does not belong to this layout.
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

    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Param drives no view directly, so bit 0x4 is outside every mask in executeBindings,
            // and the value is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Re-registering slot 0 moves observation to the new model, so later change notices from
        // it reach onChangeBannerItem.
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
            // Like param, onClick is consumed only in the click callback, so bit 0x8 triggers no
            // view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 for the model and 1 for
        // the AppInfo. Returning true tells the caller that the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
            default:
                break;
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the model is handled, and it sets the same 0x1 bit as
            // setBannerItem.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // subscribe and appStatus set bits 0x10 and 0x20, which fall only in the 0x73 mask, so
            // such a change refreshes the progress button without reloading the image or text.
            case BR.subscribe: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.appStatus: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // rest of this method marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerItemBannerUrl = null;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerItemBannerDescription = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        boolean bannerItemBannerAppInfoSubscribe = false;
        int bannerItemBannerAppInfoReleaseType = 0;
        boolean bannerItemBannerBindApp = false;
        boolean bannerItemBannerAppInfoReleaseTypeInt1 = false;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String bannerItemBannerName = null;
        int bannerItemBannerVisibility = 0;

        // 0x73 combines the model (0x1), AppInfo (0x2), subscribe (0x10), appStatus (0x20) and
        // full-rebind (0x40) bits, and excludes the param and onClick bits.
        if ((dirtyFlags & 0x73L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                // For example, after setBannerItem the flags are 0x1, which passes both 0x41 here
                // and 0x73 below, so text, image and button are all refreshed. After only an
                // appStatus change they are 0x20, which skips this block.
                if ((dirtyFlags & 0x41L) != 0) {

                        if (bannerItemBanner != null) {
                            // read bannerItem.banner.bindApp
                            bannerItemBannerBindApp = bannerItemBanner.isBindApp();
                            // read bannerItem.banner.name
                            bannerItemBannerName = bannerItemBanner.getName();
                            // read bannerItem.banner.url
                            bannerItemBannerUrl = bannerItemBanner.getUrl();
                            // read bannerItem.banner.description
                            bannerItemBannerDescription = bannerItemBanner.getDescription();
                        }
                    if((dirtyFlags & 0x41L) != 0) {
                        if(bannerItemBannerBindApp) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read bannerItem.banner.bindApp ? View.VISIBLE : View.GONE
                        bannerItemBannerVisibility = ((bannerItemBannerBindApp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x73L) != 0) {

                        if (bannerItemBanner != null) {
                            // read bannerItem.banner.appInfo
                            bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                        }
                    // This runs on every pass of the block, even when AppInfo is null, so slot 1
                    // tracks whichever AppInfo the banner holds now.
                    updateRegistration(1, bannerItemBannerAppInfo);


                        // With no banner or AppInfo the defaults stay: not subscribed, release
                        // type 0 (so the releaseType == 1 test is false) and a null status.
                        if (bannerItemBannerAppInfo != null) {
                            // read bannerItem.banner.appInfo.subscribe
                            bannerItemBannerAppInfoSubscribe = bannerItemBannerAppInfo.isSubscribe();
                            // read bannerItem.banner.appInfo.releaseType
                            bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                            // read bannerItem.banner.appInfo.appStatus
                            bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                        }


                        // read bannerItem.banner.appInfo.releaseType == 1
                        bannerItemBannerAppInfoReleaseTypeInt1 = (bannerItemBannerAppInfoReleaseType) == (1);
                }
        }

        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind, since they never change after
            // construction.
            this.mboundView0.setOnClickListener(mCallback95);
            this.mboundView5.setOnClickListener(mCallback96);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A null banner leaves the url, name and description null, and the same default
            // drawable is passed in both drawable positions.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.mboundView1, bannerItemBannerUrl, getDrawableFromResource(mboundView1, R.drawable.ic_big_img_tencent_default), getDrawableFromResource(mboundView1, R.drawable.ic_big_img_tencent_default));
            // The container is VISIBLE when the banner's bindApp flag is true and GONE otherwise,
            // including when there is no banner.
            this.mboundView2.setVisibility(bannerItemBannerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, bannerItemBannerDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bannerItemBannerName);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The second argument is true only when releaseType equals 1, and the last argument is
            // always false here.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.mboundView5, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeInt1, bannerItemBannerAppInfoSubscribe, false);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback95;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;



        // Both branches need a non-null onClick and bannerItem; if either is missing the click is
        // ignored. param is passed as is and may be null.
        switch(sourceId) {
            case 2: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    bannerItemJavaLangObjectNull = (bannerItem) != (null);
                    if (bannerItemJavaLangObjectNull) {


                    // Id 2 is the progress button's listener, so a button tap calls downloadGame
                    // with the current banner.
                    onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param);
                    }
                }
                break;
            }
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    bannerItemJavaLangObjectNull = (bannerItem) != (null);
                    if (bannerItemJavaLangObjectNull) {


                    // Id 1 is the root frame's listener, so a tap elsewhere on the item calls
                    // bannerJump with the current banner.
                    onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
