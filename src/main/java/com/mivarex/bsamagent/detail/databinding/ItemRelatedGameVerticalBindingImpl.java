/*
 * Binds a vertical related-game row: a root LinearLayout, an icon, four text views and a progress
 * button, filled from a BannerModel's banner and its AppInfo plus the focusColor and isImmersion
 * variables. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs changed. The
 * model and its AppInfo are observed through updateRegistration, so their property notifications
 * reach onFieldChange and set further bits. Clicks on the root and on the button arrive as source
 * ids 1 and 2 in _internalCallbackOnClick, which reads onClick, model and param at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemRelatedGameVerticalBindingImpl extends ItemRelatedGameVerticalBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to resolve, only
     * the tagged views of this layout.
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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * mCallback48 carries source id 2 and is set on the button. mCallback47 carries id 1 and is
     * set on the root view, and both route to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback48;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRelatedGameVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven bound views into an array. Index 0 is the root
        // LinearLayout, and the other six are passed to the base class as the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRelatedGameVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the model and slot 1 for model.banner.appInfo,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then stores this binding
        // on the root so it can be found from the view again.
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameCategory.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first binding pass, which attaches mCallback47 and mCallback48, sees
        // both listeners already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 model, 0x2 whole AppInfo, 0x4 focusColor, 0x8 param, 0x10
                // isImmersion, 0x20 onClick, 0x40 AppInfo subscribe, 0x80 AppInfo appStatus, 0x100
                // full refresh. Assigning rather than OR-ing replaces the all-ones start with just
                // 0x100, which every mask in executeBindings includes.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains set, including after construction until the first
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for ids this layout does not declare. A null
        // focusColor fails when it is unboxed into setFocusColor's int parameter.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.focusColor == variableId) {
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.BannerModel Model) {
        // Registers the model as observed slot 0 in place of any earlier model, so its
        // notifications reach onChangeModel.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // param only sets 0x8, which no mask in executeBindings includes; its value is read when
        // the row is clicked.
        this.mParam = Param;
        synchronized(this) {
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
        // Like param, onClick's bit 0x20 is outside the executeBindings masks, and the adapter is
        // read at click time.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model and slot 1 is the AppInfo registered during executeBindings. Any
        // other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeModelBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.BannerModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty. Notifications for
        // single model properties return false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo ModelBannerAppInfo, int fieldId) {
        // A whole-object change sets 0x2, which refreshes texts, icon and button. subscribe and
        // appStatus set 0x40 and 0x80, which only the 0x1d7 mask covers, so only the button is
        // updated for them.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so setters running during this pass set
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelBannerAppInfoReleaseTypeInt1 = false;
        com.mivarex.bsamagent.core.data.AppInfo modelBannerAppInfo = null;
        java.lang.String modelBannerAppInfoAppIcon = null;
        java.lang.String modelBannerAppInfoAppName = null;
        java.lang.String modelBannerAppInfoTitle = null;
        com.mivarex.bsamagent.detail.model.BannerModel Model = mModel;
        int FocusColor = mFocusColor;
        java.lang.Boolean IsImmersion = mIsImmersion;
        boolean modelBannerAppInfoSubscribe = false;
        com.mivarex.bsamagent.core.data.Banner modelBanner = null;
        int modelBannerAppInfoReleaseType = 0;
        boolean safeUnboxIsImmersion = false;
        int isImmersionTvGameTitleColor = 0;
        int isImmersionTvGameDescColor = 0;
        com.mivarex.bsamagent.butler.data.APPStatus modelBannerAppInfoAppStatus = null;

        // 0x1d7 is every input bit except param (0x8) and onClick (0x20). Those two are only read
        // at click time, so changing them never reruns these reads.
        if ((dirtyFlags & 0x1d7L) != 0) {



                // A null model leaves modelBanner null, which keeps every AppInfo-derived value
                // below at its default: null strings, false and 0.
                if (Model != null) {
                    // read model.banner
                    modelBanner = Model.getBanner();
                }
                // read safeUnbox(isImmersion)
                safeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(IsImmersion);
            // The bits 0x200 to 0x1000 record which colour pair the unboxed isImmersion selects,
            // and they exist only in this local copy. safeUnbox turns a null isImmersion into
            // false.
            if ((dirtyFlags & 0x110L) != 0) {
                if (safeUnboxIsImmersion) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


            if (modelBanner != null) {
                // read model.banner.appInfo
                modelBannerAppInfo = modelBanner.getAppInfo();
            }
            // Registers slot 1 on the current banner's AppInfo on each pass through this block, so
            // observation follows a replaced AppInfo. A null AppInfo drops the registration.
            updateRegistration(1, modelBannerAppInfo);

            // Name, icon and title are read only when the model, the whole AppInfo or a full
            // refresh is pending, matching the 0x103 block that writes them.
            if ((dirtyFlags & 0x103L) != 0) {
                if (modelBannerAppInfo != null) {
                    // read model.banner.appInfo.appName
                    modelBannerAppInfoAppName = modelBannerAppInfo.getAppName();
                    // read model.banner.appInfo.appIcon
                    modelBannerAppInfoAppIcon = modelBannerAppInfo.getAppIcon();
                    // read model.banner.appInfo.title
                    modelBannerAppInfoTitle = modelBannerAppInfo.getTitle();
                }
            }
            // subscribe, releaseType and appStatus are read on every pass through this block,
            // because the button update below runs for any 0x1d7 bit.
            if (modelBannerAppInfo != null) {
                // read model.banner.appInfo.subscribe
                modelBannerAppInfoSubscribe = modelBannerAppInfo.isSubscribe();
                // read model.banner.appInfo.releaseType
                modelBannerAppInfoReleaseType = modelBannerAppInfo.getReleaseType();
                // read model.banner.appInfo.appStatus
                modelBannerAppInfoAppStatus = modelBannerAppInfo.getAppStatus();
            }


            // read model.banner.appInfo.releaseType == 1
            modelBannerAppInfoReleaseTypeInt1 = (modelBannerAppInfoReleaseType) == (1);
            // Example: when isImmersion is true, the title gets white_FFFFFF and the description
            // white_B2FFFFFF. When it is false or null, they get black_000000 and black_B2000000.
            if ((dirtyFlags & 0x110L) != 0) {
                // read isImmersion ? @color/white_FFFFFF : @color/black_000000
                isImmersionTvGameTitleColor = getColorFromResource(tvGameTitle, safeUnboxIsImmersion ? R.color.white_FFFFFF : R.color.black_000000);
                // read isImmersion ? @color/white_B2FFFFFF : @color/black_B2000000
                isImmersionTvGameDescColor = getColorFromResource(tvGameDesc, safeUnboxIsImmersion ? R.color.white_B2FFFFFF : R.color.black_B2000000);
            }
        }

        // Listeners are attached only on a full refresh, since they are final and never change
        // after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mCallback48);
            this.mboundView0.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x1d7L) != 0) {

            // With no AppInfo the button receives a null status, a false release-type test (0 is
            // not 1) and false for subscribe.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateDetailBtnStatus(this.button, modelBannerAppInfoAppStatus, safeUnboxIsImmersion, FocusColor, modelBannerAppInfoReleaseTypeInt1, modelBannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // A null model or AppInfo still makes these calls, passing null for name, icon and
            // title, so a rebound row gets the new values and not stale ones.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, modelBannerAppInfoAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, modelBannerAppInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, modelBannerAppInfoAppName);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Category and size depend only on the banner and isImmersion, so they use mask 0x111:
            // model, isImmersion or full refresh.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCategoryOrSubscribe(this.tvGameCategory, modelBanner, safeUnboxIsImmersion);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setSizeOrOnlineTime(this.tvGameSize, modelBanner, safeUnboxIsImmersion);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.tvGameDesc.setTextColor(isImmersionTvGameDescColor);
            this.tvGameTitle.setTextColor(isImmersionTvGameTitleColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.mivarex.bsamagent.detail.model.BannerModel Model = mModel;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param = mParam;
        // param != null
        boolean paramJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull_1 = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull_1 = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String modelBannerAppPkgname = null;
        com.mivarex.bsamagent.core.data.AppInfo modelBannerAppInfo = null;
        com.mivarex.bsamagent.core.data.Banner modelBanner = null;

        // Source id 1 is the root row (mCallback47) and id 2 is the button (mCallback48), and each
        // case checks its own nulls.
        switch(sourceId) {
            case 1: {
                paramJavaLangObjectNull = (Param) != (null);
                modelJavaLangObjectNull = (Model) != (null);
                onClickJavaLangObjectNull = (onClick) != (null);

                // Opening the detail page needs onClick, model, banner, AppInfo and param all
                // non-null; if any is missing the click does nothing. The package name read from
                // AppInfo may still be null.
                if (onClickJavaLangObjectNull && modelJavaLangObjectNull) {
                    // read model.banner
                    modelBanner = Model.getBanner();
                    if (modelBanner != null) {
                        // read model.banner.appInfo
                        modelBannerAppInfo = modelBanner.getAppInfo();
                        if (modelBannerAppInfo != null) {
                            // read model.banner.appInfo.pkgname
                            modelBannerAppPkgname = modelBannerAppInfo.getPkgname();

                            if (paramJavaLangObjectNull) {

                                onClick.onToDetail(modelBannerAppPkgname, Param.getPageUrl(), modelBanner.getSuperModelId());
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                onClickJavaLangObjectNull_1 = (onClick) != (null);
                modelJavaLangObjectNull_1 = (Model) != (null);

                if (onClickJavaLangObjectNull_1 && modelJavaLangObjectNull_1) {
                    // The download path only requires onClick and model. The banner and param are
                    // passed through even when they are null.
                    onClick.downloadGame(callbackArg_0, Model.getBanner(), Param);
                }
                break;
            }
        }
    }
}
