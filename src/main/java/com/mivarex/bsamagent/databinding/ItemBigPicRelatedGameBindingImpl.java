/*
 * Binds a related-game item to a BannerModel, using the AppInfo under the model's banner. From it
 * the item shows the app icon, a background colour derived from that icon, a tag label, the app
 * name and a colourful download button. Setters and observed-field callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears them under the lock and
 * refreshes only the views whose mask matches. Taps on the root frame and on the button go through
 * _internalCallbackOnClick to the OnClickAdapter with the current model and param.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class ItemBigPicRelatedGameBindingImpl extends ItemBigPicRelatedGameBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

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
    private final com.mivarex.bsamagent.core.view.textview.RoundTextView mboundView1;
    @NonNull
    private final com.mivarex.bsamagent.core.view.textview.RoundTextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemBigPicRelatedGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the constructor reads the button from index 5, the icon from index
        // 2 and the other views from 0, 1, 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBigPicRelatedGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved: 0 for the model and 1 for the nested AppInfo, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.mivarex.bsamagent.core.view.textview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and lies in the 0x33, 0x23 and 0x20 masks, so the
                // first pass refreshes every view and attaches both listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the param or onClick bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false only for an id other than model, param or onClick.
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.BannerModel) variable);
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

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.BannerModel Model) {
        // Slot 0 is pointed at the new model, so its change notices reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // The param and onClick bits (0x4 and 0x8) are outside every view mask and matter only
            // when a click is handled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and returning true marks
        // this binding as dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeModelBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
            default:
                break;
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.BannerModel Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo ModelBannerAppInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // An appStatus change sets 0x10, which is in 0x33 but not in 0x23, so only the button
            // is refreshed while icon, tag and name stay as they are.
            case BR.appStatus: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so changes arriving during the bind set
        // new bits instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.BannerModel model = mModel;
        int modelBannerAppInfoTencentTag = 0;
        com.mivarex.bsamagent.core.data.Banner modelBanner = null;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.butler.data.APPStatus modelBannerAppInfoAppStatus = null;
        java.lang.String modelBannerAppInfoAppIcon = null;
        java.lang.String modelBannerAppInfoAppName = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.AppInfo modelBannerAppInfo = null;

        // 0x33 covers the model (0x1), AppInfo (0x2), appStatus (0x10) and full-rebind (0x20)
        // bits.
        if ((dirtyFlags & 0x33L) != 0) {



                if (model != null) {
                    // read model.banner
                    modelBanner = model.getBanner();
                }


                if (modelBanner != null) {
                    // read model.banner.appInfo
                    modelBannerAppInfo = modelBanner.getAppInfo();
                }
            // Slot 1 is re-pointed on every pass, so it always observes the AppInfo the banner
            // holds now, or nothing when there is none.
            updateRegistration(1, modelBannerAppInfo);
            // Example: with flags 0x10 only, 0x10 & 0x23 is 0, so the name and tag are not read
            // here, while the icon and status below are still read for the button.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (modelBannerAppInfo != null) {
                        // read model.banner.appInfo.tencentTag, a missing tag counts as 0
                        modelBannerAppInfoTencentTag = androidx.databinding.ViewDataBinding.safeUnbox(modelBannerAppInfo.getTencentTag());
                        // read model.banner.appInfo.appName
                        modelBannerAppInfoAppName = modelBannerAppInfo.getAppName();
                    }
                    else {
                        // With no AppInfo the tag is 0 and the name stays null.
                        modelBannerAppInfoTencentTag = 0;
                    }
            }


                if (modelBannerAppInfo != null) {
                    // read model.banner.appInfo.appIcon
                    modelBannerAppInfoAppIcon = modelBannerAppInfo.getAppIcon();
                    // read model.banner.appInfo.appStatus
                    modelBannerAppInfoAppStatus = modelBannerAppInfo.getAppStatus();
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(mCallback52);
            this.mboundView0.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // The icon URL is passed along with the status, with the constant 2 as the last
            // argument.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateColorfulBtnStatus(this.button, modelBannerAppInfoAppStatus, modelBannerAppInfoAppIcon, 2);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // 0x23 lies inside 0x33, so the icon URL is read whenever this block runs. The icon
            // loads with a 13.1f argument, mboundView1 gets its background colour from the same
            // URL and mboundView3 shows the tag value.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, modelBannerAppInfoAppIcon, 13.1f);
            com.mivarex.bsamagent.detail.ViewBindAdapter.dynamicBackgroundColor(this.mboundView1, modelBannerAppInfoAppIcon);
            com.mivarex.bsamagent.detail.ViewBindAdapter.gameIconTag(this.mboundView3, modelBannerAppInfoTencentTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelBannerAppInfoAppName);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback51;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // model
        com.mivarex.bsamagent.detail.model.BannerModel model = mModel;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Both cases do nothing unless onClick and model are non-null, and param is passed through
        // even when it is null.
        switch(sourceId) {
            case 2: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                    // A button tap calls downloadGame with the current banner.
                    onClick.downloadGame(callbackArg_0, model.getBanner(), param);
                    }
                }
                break;
            }
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                    // A tap on the root frame calls bannerJump with the current banner.
                    onClick.bannerJump(callbackArg_0, model.getBanner(), param);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
