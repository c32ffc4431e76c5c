/*
 * Binds a BannerModel and display settings to a horizontal related-game item: a root linear
 * layout, an app icon, a name text and a progress button. Setters record a dirty bit and request a
 * rebind. Observable changes on the model and on its banner's AppInfo arrive through onFieldChange
 * and add further bits. executeBindings copies and clears the bits, reads the model, its banner
 * and the AppInfo null-safely, then updates only the views whose mask overlaps the copy. Clicks on
 * the icon and the button go through _internalCallbackOnClick with source ids 1 and 2 to the
 * ClickAdapter, reading the current variables at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implementing the listener lets each click wrapper call back into this instance with its own
 * source id.
 */
public class ItemRelatedGameHorizontalBindingImpl extends ItemRelatedGameHorizontalBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback131;
    private final android.view.View.OnClickListener mCallback130;

    public ItemRelatedGameHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 root layout, 1 icon, 2 name text, 3 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRelatedGameHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched slots: slot 0 holds the model and slot 1 the banner's AppInfo, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback131 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback130 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Leaves only the initial bit 0x100, which is part of every mask below, so the first pass
        // binds all views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // The value must be a non-null Integer, since it is unboxed into the int parameter.
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.BannerModel Model) {
        // Moves the slot 0 watch to the new model so its later _all notifications reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            // focusColor bit 0x4 is inside the button mask 0x1d7, so a colour change refreshes
            // only the button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // param and onClick bits, 0x8 and 0x20, are in no mask of executeBindings; both are
            // read only when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeModelBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.BannerModel Model, int fieldId) {
        // Only a whole-object change on the model counts; returning true tells the base class a
        // rebind is needed, while any other property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo ModelBannerAppInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.BannerModel model = mModel;
        int focusColor = mFocusColor;
        java.lang.String modelBannerAppInfoAppName = null;
        boolean bannerAppInfoSubscribe = false;
        boolean modelIsImmersion = false;
        java.lang.String modelBannerAppInfoAppIcon = null;
        boolean modelBannerAppInfoReleaseTypeOne = false;
        com.mivarex.bsamagent.core.data.Banner modelBanner = null;
        com.mivarex.bsamagent.core.data.AppInfo modelBannerAppInfo = null;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.butler.data.APPStatus modelBannerAppInfoAppStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionModelTvGameDescAndroidColorWhite = 0;

        // 0x1d7 combines the model, AppInfo, focusColor, isImmersion, appStatus, subscribe and
        // initial bits; param and onClick are left out because no view shows them.
        if ((dirtyFlags & 0x1d7L) != 0) {


                if (model != null) {
                    // read model.banner
                    modelBanner = model.getBanner();
                }


                // read ViewDataBinding.safeUnbox(isImmersion)
                modelIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            // Records in the local copy which text colour branch applies, 0x400 for white and
            // 0x200 for black.
            if((dirtyFlags & 0x110L) != 0) {
                if(modelIsImmersion) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                if (modelBanner != null) {
                    // read model.banner.appInfo
                    modelBannerAppInfo = modelBanner.getAppInfo();
                }
                // Re-watches slot 1 on every pass so that when the model or banner now points at a
                // different AppInfo, its changes are observed; if the chain breaks, null is
                // registered.
                updateRegistration(1, modelBannerAppInfo);
        }
        if ((dirtyFlags & 0x1d7L) != 0) {

                if (modelBannerAppInfo != null) {
                    // Name and icon are read only when the model, AppInfo or initial bit is set;
                    // for a pass caused only by appStatus, the two stay null but are not applied
                    // either, since 0x103 does not match.
                    if ((dirtyFlags & 0x103L) != 0) {
                        // read model.banner.appInfo.appName
                        modelBannerAppInfoAppName = modelBannerAppInfo.getAppName();
                        // read model.banner.appInfo.appIcon
                        modelBannerAppInfoAppIcon = modelBannerAppInfo.getAppIcon();
                    }
                    // read model.banner.appInfo.releaseType
                    int modelBannerAppInfoReleaseType = modelBannerAppInfo.getReleaseType();
                    // read model.banner.appInfo.appStatus
                    modelBannerAppInfoAppStatus = modelBannerAppInfo.getAppStatus();
                    // read model.banner.appInfo.subscribe
                    bannerAppInfoSubscribe = modelBannerAppInfo.isSubscribe();


                    // read model.banner.appInfo.releaseType == 1
                    modelBannerAppInfoReleaseTypeOne = modelBannerAppInfoReleaseType == 1;
                }
            // The colour is looked up only when isImmersion or the initial bit changed; for
            // example isImmersion null gives false and so the black colour.
            if((dirtyFlags & 0x110L) != 0) {

                    if (modelIsImmersion) {
                        // read @color/white_FFFFFF
                        androidxDatabindingViewDataBindingSafeUnboxIsImmersionModelTvGameDescAndroidColorWhite = getColorFromResource(mboundView2, R.color.white_FFFFFF);
                    }
                    else {
                        // read @color/black_000000
                        androidxDatabindingViewDataBindingSafeUnboxIsImmersionModelTvGameDescAndroidColorWhite = getColorFromResource(mboundView2, R.color.black_000000);
                    }
            }
        }
        // Only the initial pass attaches listeners; the wrappers are fixed objects that read the
        // current variables when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mCallback131);
            this.mboundView1.setOnClickListener(mCallback130);
        }
        if ((dirtyFlags & 0x1d7L) != 0) {

            // Any bit in 0x1d7 redraws the button from freshly read values; with no model, it gets
            // a null status, release-type flag false and subscribe false.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateDetailBtnStatus(this.button, modelBannerAppInfoAppStatus, modelIsImmersion, focusColor, modelBannerAppInfoReleaseTypeOne, bannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.mboundView1, modelBannerAppInfoAppIcon);
            // Runs on the initial pass or when the model or AppInfo changes, so the icon is not
            // reloaded for status-only updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelBannerAppInfoAppName);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Set from the colour chosen above under the same 0x110 mask, so the value is always
            // assigned before use.
            this.mboundView2.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionModelTvGameDescAndroidColorWhite);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the icon and 2 the button; any other id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // model
                com.mivarex.bsamagent.detail.model.BannerModel model = mModel;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;



                onClickJavaLangObjectNull = (onClick) != (null);
                // The icon click reaches onToDetail only when onClick, model, banner, AppInfo and
                // param are all non-null; if any is missing, the click is silently ignored.
                if (onClickJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        // read model.banner
                        com.mivarex.bsamagent.core.data.Banner modelBanner = model.getBanner();
                        if (modelBanner != null) {
                            // read model.banner.appInfo
                            com.mivarex.bsamagent.core.data.AppInfo modelBannerAppInfo = modelBanner.getAppInfo();
                            if (modelBannerAppInfo != null) {
                                // read model.banner.appInfo.pkgname
                                java.lang.String modelBannerAppInfoPkgname = modelBannerAppInfo.getPkgname();
                                if (param != null) {
                                    onClick.onToDetail(modelBannerAppInfoPkgname, param.getPageUrl(), modelBanner.getSuperModelId());
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // model
                com.mivarex.bsamagent.detail.model.BannerModel model = mModel;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                // The button click needs only onClick and model; banner and param are passed as
                // they are and may be null.
                if (onClickJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        onClick.downloadGame(callbackArg_0, model.getBanner(), param);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.banner.appInfo
        flag 2 (0x4L): focusColor
        flag 3 (0x8L): param
        flag 4 (0x10L): isImmersion
        flag 5 (0x20L): onClick
        flag 6 (0x40L): model.banner.appInfo.appStatus
        flag 7 (0x80L): model.banner.appInfo.subscribe
        flag 8 (0x100L): null
        flag 9 (0x200L): mboundView2 text color: @color/black_000000
        flag 10 (0x400L): mboundView2 text color: @color/white_FFFFFF
    flag mapping end*/
}
