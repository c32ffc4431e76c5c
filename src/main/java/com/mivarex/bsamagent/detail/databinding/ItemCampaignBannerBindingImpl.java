/*
 * Binds a campaign banner item layout to a CampaignDetailData value, an analytics entity and a
 * ClickAdapter. Each setter stores its variable, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes a copy of those bits, clears them and updates only the views
 * whose inputs changed. The data object is also observed as local field 0, so an appStatus change
 * reaches onChangeData and refreshes just the install button. Three click listeners, built once in
 * the constructor, call into _internalCallbackOnClick, which reads the current onClick, data and
 * param at the moment of the click.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the callback Listener so that each OnClickListener built with an id of 1, 2 or 3
 * calls _internalCallbackOnClick with that id.
 */
public class ItemCampaignBannerBindingImpl extends ItemCampaignBannerBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_img and shadowLl are found by their ids and go into slots 7 and 8 of the binding
        // array; slots 0 to 6 hold the views this binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 7);
        sViewsWithIds.put(R.id.shadowLl, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The three listeners are created once and attached only when the 0x10 bit is set, so they
     * stay in place across later variable changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 9-entry array, one slot per bound or id-carrying view,
     * which the private constructor casts into the base-class fields.
     */
    public ItemCampaignBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCampaignBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only data is observed, as field 0 (see
        // setData and onFieldChange).
        super(bindingComponent, root, 1
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the lookup tags that mapBindings used to find these views; iv_img and shadowLl
        // were found by id, so their tags are not touched here.
        this.itemInstallButtonInImg.setTag(null);
        this.itemRl.setTag(null);
        this.itemRlAcivIcon.setTag(null);
        this.itemRlActSize.setTag(null);
        this.itemRlActvName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, so that a later lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x10, which schedules the first full binding
        // pass.
        invalidateAll();
    }

    /**
     * Bits in mDirtyFlags are 0x1 data, 0x2 param, 0x4 onClick, 0x8 data.appStatus and 0x10 full
     * invalidation. Setting 0x10 alone is enough, because every mask tested in executeBindings
     * (0x19, 0x11, 0x10) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any set bit, including 0x2 and 0x4, even though executeBindings writes
        // no view for those bits alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails the cast with a ClassCastException.
        boolean variableSet = true;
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

    /**
     * param is read only inside the click callback, so the 0x2 bit set here changes no view; the
     * new value takes effect at the next click.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) moves the observer in slot 0 onto the new object, so its later
     * property changes arrive in onFieldChange with localFieldId 0.
     */
    public void setData(@Nullable com.mivarex.bsamagent.core.data.CampaignDetailData Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Like param, onClick is read only when a click happens, so the 0x4 bit triggers no view
     * update.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    /**
     * Only local field 0 exists, so any other id returns false and causes no rebind; a true result
     * lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.CampaignDetailData) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and refreshes every data-driven view. BR.appStatus sets only 0x8, which
     * matches mask 0x19 but not 0x11, so only the install button is rebuilt. Any other property id
     * returns false and is ignored.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.CampaignDetailData Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter that runs during this pass marks a
     * new pass and its change is not lost. Example: after only an appStatus change the flags are
     * 0x8. 0x8 & 0x19 is nonzero, so the button updates. 0x8 & 0x11 and 0x8 & 0x10 are both zero,
     * so the icon, name, visibility and listeners are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        APPStatus dataAppStatus = null;
        com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;
        int dataCampaignDetailAppID = 0;
        boolean dataCampaignDetailAppIDInt0 = false;
        int dataCampaignDetailAppIDInt0View8View0 = 0;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String dataCampaignDetailAppIcon = null;
        boolean dataCampaignDetailIsSubscribe = false;
        int dataCampaignDetailReleaseType = 0;
        boolean dataCampaignDetailReleaseTypeInt1 = false;
        com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail = null;
        java.lang.String dataCampaignDetailAppName = null;

        // If data or campaignDetail is null the defaults remain, so releaseType reads as 0 and
        // both booleans passed to the button are false.
        if ((dirtyFlags & 0x19L) != 0) {



                if (data != null) {
                    // read data.appStatus
                    dataAppStatus = data.getAppStatus();
                    // read data.campaignDetail
                    dataCampaignDetail = data.getCampaignDetail();
                }


                if (dataCampaignDetail != null) {
                    // read data.campaignDetail.isSubscribe
                    dataCampaignDetailIsSubscribe = dataCampaignDetail.getIsSubscribe();
                    // read data.campaignDetail.releaseType
                    dataCampaignDetailReleaseType = dataCampaignDetail.getReleaseType();
                }


                // read data.campaignDetail.releaseType == 1
                dataCampaignDetailReleaseTypeInt1 = (dataCampaignDetailReleaseType) == (1);
        }
        // 0x11 is a subset of 0x19, so whenever this block runs the block above has already loaded
        // dataCampaignDetail, and it is reused here.
        if ((dirtyFlags & 0x11L) != 0) {



                if (dataCampaignDetail != null) {
                    // read data.campaignDetail.appIcon
                    dataCampaignDetailAppIcon = dataCampaignDetail.getAppIcon();
                    // read data.campaignDetail.appName
                    dataCampaignDetailAppName = dataCampaignDetail.getAppName();
                    // read data.campaignDetail.appID
                    dataCampaignDetailAppID = dataCampaignDetail.getAppID();
                }


                // read data.campaignDetail.appID == 0
                dataCampaignDetailAppIDInt0 = (dataCampaignDetailAppID) == (0);
            // The 0x40 and 0x20 bits only record, in the local copy, which branch of the appID
            // test was taken; they are not written back to mDirtyFlags.
            if((dirtyFlags & 0x11L) != 0) {
                if(dataCampaignDetailAppIDInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.campaignDetail.appID == 0 ? View.GONE : View.VISIBLE
                dataCampaignDetailAppIDInt0View8View0 = ((dataCampaignDetailAppIDInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on full invalidation; because they read onClick, data
            // and param when clicked, later changes to those values need no reattaching.
            this.itemInstallButtonInImg.setOnClickListener(mCallback1);
            this.itemRlAcivIcon.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives appStatus, whether releaseType equals 1, and isSubscribe, followed by a
            // constant false.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.itemInstallButtonInImg, dataAppStatus, dataCampaignDetailReleaseTypeInt1, dataCampaignDetailIsSubscribe, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // itemRl is hidden when appID is 0, and this includes a null data or campaignDetail,
            // since appID then keeps its default 0. For example, appID 0 gives View.GONE and 42
            // gives View.VISIBLE.
            this.itemRl.setVisibility(dataCampaignDetailAppIDInt0View8View0);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.itemRlAcivIcon, dataCampaignDetailAppIcon);
            // Receives the whole campaignDetail, which is null when data or its detail is missing.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setSubscribeOnlineTimeInCampaign(this.itemRlActSize, dataCampaignDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRlActvName, dataCampaignDetailAppName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // param != null
        boolean paramJavaLangObjectNull = false;
        // data
        com.mivarex.bsamagent.core.data.CampaignDetailData data = mData;



        // sourceId is the id given to each listener in the constructor: 1 is the install button, 2
        // the app icon and 3 the LinearLayout in slot 4. The fields were copied into locals above,
        // so one click works with a single set of values.
        if(sourceId == 1) {

                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
            // Only onClick has to be non-null here; data and param are passed on as they are and
            // may be null.
            if(onClickJavaLangObjectNull) {


                onClick.downloadGame(callbackArg_0, data, param);
            }
        }
        else if(sourceId == 2) {
            // data.campaignDetail != null
            boolean dataCampaignDetailJavaLangObjectNull = false;
            // data.campaignDetail.pkgName
            java.lang.String dataCampaignDetailPkgName1 = null;
            // data.campaignDetail
            com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail1 = null;


                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // data != null
                dataJavaLangObjectNull = (data) != (null);
            // The call is skipped silently unless onClick, data, data.campaignDetail and param are
            // all non-null; pkgName itself is not checked and may be null.
            if(onClickJavaLangObjectNull && dataJavaLangObjectNull) {


                // data.campaignDetail
                dataCampaignDetail1 = data.getCampaignDetail();
                // data.campaignDetail != null
                dataCampaignDetailJavaLangObjectNull = (dataCampaignDetail1) != (null);
                if(dataCampaignDetailJavaLangObjectNull) {


                    // data.campaignDetail.pkgName
                    dataCampaignDetailPkgName1 = dataCampaignDetail1.getPkgName();
                    // param != null
                    paramJavaLangObjectNull = (param) != (null);
                    if(paramJavaLangObjectNull) {




                        onClick.goGameDetail(callbackArg_0, dataCampaignDetailPkgName1, param.getSubFrom());
                    }
                }
            }
        }
        else if(sourceId == 3) {
            // data.campaignDetail != null
            boolean dataCampaignDetailJavaLangObjectNull = false;
            // data.campaignDetail.pkgName
            java.lang.String dataCampaignDetailPkgName1 = null;
            // data.campaignDetail
            com.mivarex.bsamagent.core.data.CampaignDetail dataCampaignDetail1 = null;


                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // data != null
                dataJavaLangObjectNull = (data) != (null);
            // Performs the same checks and the same goGameDetail call as id 2, for clicks on the
            // LinearLayout in slot 4.
            if(onClickJavaLangObjectNull && dataJavaLangObjectNull) {


                // data.campaignDetail
                dataCampaignDetail1 = data.getCampaignDetail();
                // data.campaignDetail != null
                dataCampaignDetailJavaLangObjectNull = (dataCampaignDetail1) != (null);
                if(dataCampaignDetailJavaLangObjectNull) {


                    // data.campaignDetail.pkgName
                    dataCampaignDetailPkgName1 = dataCampaignDetail1.getPkgName();
                    // param != null
                    paramJavaLangObjectNull = (param) != (null);
                    if(paramJavaLangObjectNull) {




                        onClick.goGameDetail(callbackArg_0, dataCampaignDetailPkgName1, param.getSubFrom());
                    }
                }
            }
        }
    }
}
