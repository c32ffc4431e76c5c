/*
 * Binds one game grid cell to a BannerModel. The banner's AppInfo supplies the icon, name, tag
 * value and button state, and taps on the whole cell and on the button go to the OnClickAdapter.
 * Setters and AppInfo notifications set bits in mDirtyFlags and request a rebind; executeBindings
 * consumes the bits and updates only the views whose inputs may have changed. The model and the
 * AppInfo are observed in slots 0 and 1, and slot 1 is re-pointed on each pass so a replaced
 * AppInfo stops reporting.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class GameSpaceTopGameGridItemBindingImpl extends GameSpaceTopGameGridItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * The id map puts fl_icon_content in slot 5, so mapBindings finds that view by id; the other
     * slots come from binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_icon_content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llContent;
    @NonNull
    private final com.mivarex.bsamagent.core.view.textview.RoundTextView tvGameTag;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    public GameSpaceTopGameGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameSpaceTopGameGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 llContent (the root), 1 ivGameIcon, 2 tvGameTag, 3 tvGameTitle, 4 button and
        // 5 flIconContent. Only views found by tag have their tags cleared below.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.tvGameTag = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[2];
        this.tvGameTag.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Id 1 goes on llContent and id 2 on the button; _internalCallbackOnClick uses it to
        // choose between a jump and a download.
        mCallback17 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bits are 0x1 bannerItem, 0x2 full AppInfo change, 0x4 token, 0x8 param, 0x10 onClick, 0x20
     * subscribe, 0x40 appStatus and 0x80 full refresh. 0x80 lies inside every mask executeBindings
     * tests (0x80, 0x83, 0xe3).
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
     * An unknown id returns false; each known id maps to exactly one setter, whatever the order of
     * the checks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.token == variableId) {
            setToken((android.os.IBinder) variable);
        }
        else if (BR.bannerItem == variableId) {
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

    /**
     * Bits 0x4, 0x8 and 0x10 from setToken, setParam and setOnClick fall outside 0x80, 0x83 and
     * 0xe3. These setters therefore only change what a later tap passes along, and no view is
     * redrawn.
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
    /**
     * Slot 0 is moved to the new model before it is stored, so notifications from the old model no
     * longer reach onChangeBannerItem.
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
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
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
     * Only a BR._all notification from the model marks it dirty; other property ids return false.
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
     * status reruns, while 0x40 & 0x83 is 0, so the icon, tag and title stay as they are. Only a
     * full AppInfo change (0x2) reloads those three.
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
     * Flags are taken and zeroed under the lock, so bits set during the pass wait for the next
     * one. Locals that are not read keep null, false or 0, so a null model, banner or AppInfo
     * hands those defaults to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.os.IBinder token = mToken;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String bannerItemBannerAppInfoAppName = null;
        boolean bannerItemBannerAppInfoIsSubscribe = false;
        java.lang.Integer bannerItemBannerAppInfoTencentTag = null;
        int bannerItemBannerAppInfoTencentTagValue = 0;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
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


                    if (bannerItemBanner != null) {
                        // read BannerItem.banner.appInfo
                        bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                    }
                // Runs on every 0xe3 pass, pointing slot 1 at the banner's current AppInfo or
                // clearing it when none is reachable.
                updateRegistration(1, bannerItemBannerAppInfo);


                // Entered for a full refresh, a model change or a full AppInfo change; passes for
                // subscribe or appStatus alone skip it.
                if ((dirtyFlags & 0x83L) != 0) {

                        if (bannerItemBannerAppInfo != null) {
                            // read BannerItem.banner.appInfo.appIcon
                            bannerItemBannerAppInfoAppIcon = bannerItemBannerAppInfo.getAppIcon();
                            // read BannerItem.banner.appInfo.appName
                            bannerItemBannerAppInfoAppName = bannerItemBannerAppInfo.getAppName();
                            // read BannerItem.banner.appInfo.tencentTag
                            bannerItemBannerAppInfoTencentTag = bannerItemBannerAppInfo.getTencentTag();
                        }

                        // read BannerItem.banner.appInfo.tencentTag == null ? 0 : BannerItem.banner.appInfo.tencentTag
                        bannerItemBannerAppInfoTencentTagValue = androidx.databinding.ViewDataBinding.safeUnbox(bannerItemBannerAppInfoTencentTag);
                }

                        // Read on every 0xe3 pass because the button state also depends on the
                        // subscribe and appStatus bits.
                        if (bannerItemBannerAppInfo != null) {
                            // read BannerItem.banner.appInfo.releaseType
                            bannerItemBannerAppInfoReleaseType = bannerItemBannerAppInfo.getReleaseType();
                            // read BannerItem.banner.appInfo.subscribe
                            bannerItemBannerAppInfoIsSubscribe = bannerItemBannerAppInfo.isSubscribe();
                            // read BannerItem.banner.appInfo.appStatus
                            bannerItemBannerAppInfoAppStatus = bannerItemBannerAppInfo.getAppStatus();
                        }

                        // read BannerItem.banner.appInfo.releaseType == 1
                        bannerItemBannerAppInfoIsFinalReleaseType = (bannerItemBannerAppInfoReleaseType) == (1);
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are set only on a full refresh; the adapter and model are read when a tap
            // happens.
            this.button.setOnClickListener(mCallback17);
            this.llContent.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            // With no AppInfo the button gets a null status, false for the releaseType == 1 test,
            // and false for subscribe.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateGameSpaceBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoIsFinalReleaseType, bannerItemBannerAppInfoIsSubscribe);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, bannerItemBannerAppInfoAppIcon);
            // Receives 0 when the AppInfo or its tag Integer is null, because safeUnbox turns a
            // null into 0.
            com.mivarex.bsamagent.detail.ViewBindAdapter.gameIconTag(this.tvGameTag, bannerItemBannerAppInfoTencentTagValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, bannerItemBannerAppInfoAppName);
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



        // Both ids require onClick and bannerItem to be non-null, or the tap does nothing;
        // getBanner() is passed on even when it returns null.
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


                // A button tap (id 2) requests a download with the same banner, param and token
                // that a cell tap would pass.
                onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param, token);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
