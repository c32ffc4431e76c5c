/*
 * Binds one promotion to a floor list row: the app icon, the app name as title, a feed icon and a
 * description chosen from the whole Promotion, a tag, and a progress button driven by app status,
 * release type and subscription. Setters and observed field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes the bits and updates only what depends on them. The
 * model (slot 0) and its data (slot 1) are observed, while the click adapter and analytics param
 * are read only when the row or the button is clicked.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.core.data.Promotion;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public class LayoutItemFloorBindingImpl extends LayoutItemFloorBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_category and tv_size are found by id and placed in slots 7 and 8. They have no
        // binding expressions, so this class never writes to them or clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public LayoutItemFloorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are 0 to 6 from binding tags and 7 and 8 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutItemFloorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 6 button, 1 icon, 7 category, 5 description, 8 size, 3 tag and 2
        // title. The leading 2 is the count of observable slots.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 has no id, so it is held only here. It is the target of rankShowFeedIcon.
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // mCallback13 reports row clicks as source id 1 and mCallback14 reports button clicks as
        // source id 2.
        mCallback14 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x40, which sits inside both masks 0x73 and 0x43, so the next pass
                // redoes every view and attaches the listeners.
                mDirtyFlags = 0x40L;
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
        if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.promotionModel == variableId) {
            setPromotionModel((PromotionModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Bit 0x4 feeds no view update. param matters only when a click is handled.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPromotionModel(@Nullable PromotionModel PromotionModel) {
        // Registering slot 0 before storing moves the listener from the old model to the new one.
        updateRegistration(0, PromotionModel);
        this.mPromotionModel = PromotionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promotionModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ClickAdapter Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromotionModel((PromotionModel) object, fieldId);
            case 1 :
                return onChangePromotionModelData((Promotion) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromotionModel(PromotionModel PromotionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps _all to 0x2, subscribe to 0x10 and appStatus to 0x20. For example, an appStatus change
     * sets 0x20, which lies in 0x73 but not 0x43, so only the button is refreshed.
     */
    private boolean onChangePromotionModelData(Promotion PromotionModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means updates made during this pass set new bits and
        // trigger another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRelease = false;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        ClickAdapter click = mClick;
        com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;
        java.lang.String promotionModelDataAppName = null;
        int promotionModelDataReleaseType = 0;
        java.lang.String promotionModelDataAppIcon = null;
        int tagVisibility = 0;
        PromotionModel promotionModel = mPromotionModel;
        boolean promotionModelDataSubscribe = false;
        com.mivarex.bsamagent.butler.data.APPStatus promotionModelDataAppStatus = null;

        // 0x73 means the model, the whole data, subscribe, appStatus or a full refresh changed,
        // which is every case that can alter the button.
        if ((dirtyFlags & 0x73L) != 0) {

                    if (promotionModel != null) {
                        // read promotionModel.data
                        promotionModelData = promotionModel.getData();
                    }
                    // Re-registers slot 1 on each pass in case the model now holds a different
                    // data object. Null drops the old listener.
                    updateRegistration(1, promotionModelData);

                    // The name and icon stay null when data is missing. They are only written
                    // under the same 0x43 mask, so the views are then cleared rather than left
                    // stale.
                    if ((dirtyFlags & 0x43L) != 0 && promotionModelData != null) {
                        // read promotionModel.data.appName
                        promotionModelDataAppName = promotionModelData.getAppName();
                        // read promotionModel.data.appIcon
                        promotionModelDataAppIcon = promotionModelData.getAppIcon();
                    }

                        // Read outside the 0x43 guard so a subscribe- or appStatus-only pass still
                        // gives updateBtnStatus current values.
                        if (promotionModelData != null) {
                            // read promotionModel.data.releaseType
                            promotionModelDataReleaseType = promotionModelData.getReleaseType();
                            // read promotionModel.data.subscribe
                            promotionModelDataSubscribe = promotionModelData.isSubscribe();
                            // read promotionModel.data.appStatus
                            promotionModelDataAppStatus = promotionModelData.getAppStatus();
                        }

                        // releaseType 1 gives isRelease true and tag visibility 0 (View.VISIBLE).
                        // Any other value, or 0 from null data, gives 8 (View.GONE).
                        isRelease = 1 == promotionModelDataReleaseType;

                    if ((dirtyFlags & 0x43L) != 0) {
                        if(isRelease){
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        // the tag is only shown for released games
                        tagVisibility = isRelease ? 0 : 8;
                    }
        }

        // Listeners are attached only under 0x40 and stay in place through later partial passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(mCallback14);
            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // With null data this passes a null status and false for both released and subscribed.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, promotionModelDataAppStatus, isRelease, promotionModelDataSubscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, promotionModelDataAppIcon);
            // The whole Promotion, possibly null, goes to both ViewBindAdapter methods, while
            // tvTitle receives the app name.
            com.mivarex.bsamagent.detail.ViewBindAdapter.rankShowFeedIcon(this.mboundView4, promotionModelData);
            com.mivarex.bsamagent.detail.ViewBindAdapter.rankShowNormalOrTitle(this.tvDesc, promotionModelData);
            this.tvTag.setVisibility(tagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, promotionModelDataAppName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // promotionModel
                PromotionModel promotionModel = mPromotionModel;
                // click
                ClickAdapter click = mClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // promotionModel != null
                boolean promotionModelJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                promotionModelJavaLangObjectNull = (promotionModel) != (null);
                // Only the adapter and the model are checked, so downloadGame may get a null
                // Promotion or a null param.
                if ((clickJavaLangObjectNull) && (promotionModelJavaLangObjectNull)) {
                    click.downloadGame(callbackArg_0, promotionModel.getData() ,param);
                }
                break;
            }
            case 1: {
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // promotionModel
                PromotionModel promotionModel = mPromotionModel;
                // click
                ClickAdapter click = mClick;
                // promotionModel.data.pkgName
                java.lang.String promotionModelDataPkgName = null;
                // promotionModel != null
                boolean promotionModelJavaLangObjectNull = false;
                // promotionModel.data != null
                boolean promotionModelDataJavaLangObjectNull = false;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // promotionModel.data
                com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;

                clickJavaLangObjectNull = (click) != (null);
                promotionModelJavaLangObjectNull = (promotionModel) != (null);
                // The row click opens the game detail only when the adapter, model, data and param
                // are all non-null; otherwise it is dropped without notice.
                if ((clickJavaLangObjectNull) && (promotionModelJavaLangObjectNull)) {

                    promotionModelData = promotionModel.getData();

                    promotionModelDataJavaLangObjectNull = (promotionModelData) != (null);
                    if (promotionModelDataJavaLangObjectNull) {

                        promotionModelDataPkgName = promotionModelData.getPkgName();
                        paramJavaLangObjectNull = (param) != (null);
                        if (paramJavaLangObjectNull) {
                            click.goGameDetailFromFloorPage(promotionModelDataPkgName, param.getModelId(), param.getModelName(), param.getPageUrl());
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
