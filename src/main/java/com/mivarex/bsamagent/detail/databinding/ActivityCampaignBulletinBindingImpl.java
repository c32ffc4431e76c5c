/*
 * Fills the campaign bulletin views from a CampaignDetailData object and routes clicks on the
 * install button, the app icon and a row container to a ClickAdapter, forwarding data, param and
 * onClick to the included banner binding. Setters and observed changes OR bits into mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose mask overlaps them. Bit 0x20 is set by invalidateAll and appears in every mask, so a
 * full pass refreshes everything. Click callbacks read the current fields at click time and skip
 * the call when a needed object is null.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the callback listener so that the three OnClickListener objects created below can
 * call back into _internalCallbackOnClick with their source id.
 */
public class ActivityCampaignBulletinBindingImpl extends ActivityCampaignBulletinBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total number of binding slots; it matches the size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1, the collapsing toolbar, contains the banner include, whose binding
        // is stored in slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"item_campaign_banner"},
            new int[] {9},
            new int[] {R.layout.item_campaign_banner});
        // Views that have ids but no expressions, mapped to slots 10 to 17 so that they can be
        // handed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.shadowView, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.btnUp, 14);
        sViewsWithIds.put(R.id.ll_bulletin_icon, 15);
        sViewsWithIds.put(R.id.refresh, 16);
        sViewsWithIds.put(R.id.rv_bulletin_detail, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ActivityCampaignBulletinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array of views and included
        // bindings indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCampaignBulletinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the banner binding and 1 for the data object,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.mivarex.bsamagent.detail.databinding.ItemCampaignBannerBinding) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (ezy.ui.layout.LoadingLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.lihang.ShadowLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these bound views, so they carry no leftover
        // marker after mapping.
        this.acivIcon.setTag(null);
        this.actSize.setTag(null);
        this.actvName.setTag(null);
        this.btnInstall.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.ivComment.setTag(null);
        this.loading.setTag(null);
        // Slot 5 is a LinearLayout with expressions but no public field; it is kept here because
        // the third click listener is set on it.
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbarTitleTV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Must come last: it replaces the all-ones initial flag value with 0x20, so the first pass
        // binds every view and sets the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The banner must be invalidated too, since its pass runs inside this one through
        // executeBindingsOn.
        itemCampaignBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the banner counts as pending here, because it is flushed during this
        // binding's pass.
        if (itemCampaignBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so callers can tell that this layout has no
        // variable with that id.
        if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.CampaignDetailData) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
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
            // Bit 0x4 only selects the banner's setParam block; no view on this screen reads param
            // during binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.CampaignDetailData Data) {
        // Registering data in slot 1 makes its property changes arrive at onFieldChange; param and
        // onClick are not registered, so only replacing them through their setters triggers a
        // rebind.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagated so that the banner observes the same lifecycle as this screen.
        itemCampaignBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the banner binding and slot 1 is the data object; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCampaignBanner((com.mivarex.bsamagent.detail.databinding.ItemCampaignBannerBinding) object, fieldId);
            case 1 :
                return onChangeData((com.mivarex.bsamagent.core.data.CampaignDetailData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCampaignBanner(com.mivarex.bsamagent.detail.databinding.ItemCampaignBannerBinding ItemCampaignBanner, int fieldId) {
        // Only a whole-object change on the banner marks this binding dirty; bit 0x1 is in no mask
        // in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.CampaignDetailData Data, int fieldId) {
        // A change to the whole data object sets the same bit as setData, so every data-driven
        // view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made while the views update set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCampaignDetailActTitle = null;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail = null;
        int dataCampaignDetailCommentStatus = 0;
        java.lang.String dataCampaignDetailAppName = null;
        com.mivarex.bsamagent.butler.data.APPStatus dataAppStatus = null;
        java.lang.String dataCampaignDetailAppIcon = null;
        boolean dataCampaignDetailIsSubscribe = false;
        boolean dataCampaignDetailCommentStatusInt1 = false;
        int viewVISIBLEViewGONE = 0;
        int dataCampaignDetailReleaseType = 0;
        boolean dataCampaignDetailReleaseTypeInt1 = false;

        // Mask 0x32 covers data, appStatus and full invalidation: the inputs of the install button
        // state.
        if ((dirtyFlags & 0x32L) != 0) {



                // With data null, dataAppStatus and dataCampaignDetail stay null, and releaseType
                // and isSubscribe keep their false and 0 defaults.
                if (data != null) {
                    // read data.appStatus
                    dataAppStatus = data.getAppStatus();
                    // read data.campaignDetail
                    dataCampaignDetail = data.getCampaignDetail();
                }


                if (dataCampaignDetail != null) {
                    // read data.campaignDetail.releaseType
                    dataCampaignDetailReleaseType = dataCampaignDetail.getReleaseType();
                    // read data.campaignDetail.isSubscribe
                    dataCampaignDetailIsSubscribe = dataCampaignDetail.getIsSubscribe();
                }


                // read data.campaignDetail.releaseType == 1
                dataCampaignDetailReleaseTypeInt1 = (dataCampaignDetailReleaseType) == (1);
        }
        // Mask 0x22 covers data replacement and full invalidation; an appStatus change alone never
        // reaches these reads.
        if ((dirtyFlags & 0x22L) != 0) {

                if (dataCampaignDetail != null) {
                    // read data.campaignDetail.appName
                    dataCampaignDetailAppName = dataCampaignDetail.getAppName();
                    // read data.campaignDetail.actTitle
                    dataCampaignDetailActTitle = dataCampaignDetail.getActTitle();
                    // read data.campaignDetail.appIcon
                    dataCampaignDetailAppIcon = dataCampaignDetail.getAppIcon();
                    // read data.campaignDetail.commentStatus
                    dataCampaignDetailCommentStatus = dataCampaignDetail.getCommentStatus();
                }


                // read data.campaignDetail.commentStatus == 1
                dataCampaignDetailCommentStatusInt1 = (dataCampaignDetailCommentStatus) == (1);
            if((dirtyFlags & 0x22L) != 0) {
                if(dataCampaignDetailCommentStatusInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.campaignDetail.commentStatus == 1 ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE = ((dataCampaignDetailCommentStatusInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The button state is derived from the app status, the releaseType == 1 flag and the
            // subscription flag, and the last argument is always false here.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, dataAppStatus, dataCampaignDetailReleaseTypeInt1, dataCampaignDetailIsSubscribe, false);
        }
        // Mask 0x24: the banner receives param only when param was set or everything was
        // invalidated.
        if ((dirtyFlags & 0x24L) != 0) {

            this.itemCampaignBanner.setParam(param);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.itemCampaignBanner.setOnClick(onClick);
        }
        // Only on full invalidation: the listeners are fixed objects, so they need setting once
        // and read current values at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.acivIcon.setOnClickListener(mCallback11);
            this.btnInstall.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.acivIcon, dataCampaignDetailAppIcon);
            // Receives the whole campaign detail object, which may be null when data or its detail
            // is missing.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setSubscribeOnlineTimeInCampaign(this.actSize, dataCampaignDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvName, dataCampaignDetailAppName);
            // The banner receives the same data object; its own views update when
            // executeBindingsOn runs below.
            this.itemCampaignBanner.setData(data);
            this.ivComment.setVisibility(viewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitleTV, dataCampaignDetailActTitle);
        }
        // Runs the banner's pending bindings in the same pass, after it has been given data, param
        // and onClick.
        executeBindingsOn(itemCampaignBanner);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id tells which listener fired: 1, 2 or 3 as assigned in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick.downloadGame(view, data, param)
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    // Only onClick is checked, so downloadGame may receive null data or param.
                    onClick.downloadGame(callbackArg_0, data, param);
                }
                break;
            }
            // Icon click: goGameDetail runs only when onClick, data, its campaign detail and param
            // are all non-null; otherwise the click does nothing.
            case 2: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;
                // onClick.goGameDetail(view, data.campaignDetail.pkgName, param.subFrom)
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    boolean dataJavaLangObjectNull = false;


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail = null;
                        dataCampaignDetail = data.getCampaignDetail();

                        boolean dataCampaignDetailJavaLangObjectNull = false;
                        dataCampaignDetailJavaLangObjectNull = (dataCampaignDetail) != (null);
                        if (dataCampaignDetailJavaLangObjectNull) {


                            // The flag variable is reused to hold whether param is non-null; the
                            // package name is read before this check.
                            dataCampaignDetailJavaLangObjectNull = (param) != (null);

                            java.lang.String dataCampaignDetailPkgName = dataCampaignDetail.getPkgName();

                            if (dataCampaignDetailJavaLangObjectNull) {


                                String paramSubFrom = param.getSubFrom();


                                onClick.goGameDetail(callbackArg_0, dataCampaignDetailPkgName, paramSubFrom);
                            }
                        }
                    }
                }
                break;
            }
            // Row container click: same chain of null checks and the same goGameDetail call as the
            // icon.
            case 3: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;
                // onClick.goGameDetail(view, data.campaignDetail.pkgName, param.subFrom)
                boolean onClickJavaLangObjectNull = false;
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    boolean dataJavaLangObjectNull = false;


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail = null;
                        dataCampaignDetail = data.getCampaignDetail();

                        boolean dataCampaignDetailJavaLangObjectNull = false;
                        dataCampaignDetailJavaLangObjectNull = (dataCampaignDetail) != (null);
                        if (dataCampaignDetailJavaLangObjectNull) {


                            dataCampaignDetailJavaLangObjectNull = (param) != (null);

                            java.lang.String dataCampaignDetailPkgName = dataCampaignDetail.getPkgName();

                            if (dataCampaignDetailJavaLangObjectNull) {


                                String paramSubFrom = param.getSubFrom();


                                onClick.goGameDetail(callbackArg_0, dataCampaignDetailPkgName, paramSubFrom);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemCampaignBanner
        flag 1 (0x2L): data
        flag 2 (0x4L): param
        flag 3 (0x8L): onClick
        flag 4 (0x10L): data.appStatus
        flag 5 (0x20L): null
        flag 6 (0x40L): data.campaignDetail.commentStatus == 1 ? View.GONE : View.VISIBLE (false)
        flag 7 (0x80L): data.campaignDetail.commentStatus == 1 ? View.GONE : View.VISIBLE (true)
    flag mapping end
    */
}
