/*
 * Concrete binding for the promotion row. Setters set dirty bits and request a rebind, and
 * executeBindings consumes the bits to refresh the texts, icon, tag and button. Slot 0 observes
 * the promotion model and slot 1 observes its data. A whole-object change to the data refreshes
 * every view, while a subscribe or appStatus change (bits 0x10 and 0x20) refreshes only the
 * button. Two click listeners, one on the row and one on the button, call back into
 * _internalCallbackOnClick, which reads the current variables at click time.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.core.data.Promotion;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter;
import com.mivarex.bsamagent.detail.ViewBindAdapter;
import com.mivarex.bsamagent.detail.model.PromotionModel;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class PromotionItemIconLeftBindingImpl extends PromotionItemIconLeftBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every mapped view carries an expression, so no id-only lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final OnClickListener mCallback124;
    private final OnClickListener mCallback125;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PromotionItemIconLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Bindings slots: 0 is the root, 1 the icon, 2 the title, 3 the tag, 4 the description, 5
        // the size and 6 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PromotionItemIconLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new OnClickListener(this, 1);
        mCallback125 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of masks 0x73 and 0x43 and is the whole of mask 0x40, so every view
                // is updated and both listeners are attached.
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
        // Returns false for any BR id this layout does not declare.
        boolean variableSet = true;
        if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.promotionModel == variableId) {
            setPromotionModel((com.mivarex.bsamagent.detail.model.PromotionModel) variable);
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
        // No mask tested in executeBindings contains 0x4; the value only matters when a click
        // callback reads mParam.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPromotionModel(@Nullable com.mivarex.bsamagent.detail.model.PromotionModel PromotionModel) {
        // Switches slot 0 observation to the new model before storing it.
        updateRegistration(0, PromotionModel);
        this.mPromotionModel = PromotionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promotionModel);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Like bit 0x4, bit 0x8 is in no tested mask; the handler is read when a click
            // arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromotionModel((com.mivarex.bsamagent.detail.model.PromotionModel) object, fieldId);
            case 1 :
                return onChangePromotionModelData((com.mivarex.bsamagent.core.data.Promotion) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromotionModel(com.mivarex.bsamagent.detail.model.PromotionModel PromotionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionModelData(com.mivarex.bsamagent.core.data.Promotion PromotionModelData, int fieldId) {
        // BR._all sets 0x2, which refreshes every view, while subscribe (0x10) and appStatus
        // (0x20) fall only under mask 0x73 and update just the button.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnalyticsExposureClickEntity param = mParam;
        PromotionModel promotionModel = mPromotionModel;
        Promotion promotionModelData = null;
        java.lang.String promotionModelDataBrief = null;
        int promotionModelDataReleaseType = 0;
        java.lang.String promotionModelDataAppIcon = null;
        java.lang.String promotionModelDataSize = null;
        java.lang.String promotionModelDataAppName = null;
        boolean promotionModelDataSubscribe = false;
        int tagVisibility = 0;
        boolean promotionModelDataReleaseType1 = false;
        APPStatus promotionModelDataAppStatus = null;
        OnClickAdapter onClick = mOnClick;

        // Mask 0x73 covers a model, data, subscribe or appStatus change, or a full invalidate.
        if ((dirtyFlags & 0x73L) != 0) {


                // read promotionModel.data
                promotionModelData = (promotionModel != null) ? promotionModel.getData() : null;
                // Re-registers slot 1 to the current data object and drops the previous one; when
                // the model is null, this registers null and observation stops.
                updateRegistration(1, promotionModelData);

            // The text and icon fields are read only for a model or data change or a full
            // invalidate, not for a subscribe or appStatus change alone.
            if ((dirtyFlags & 0x43L) != 0 && promotionModelData != null) {
                // read promotionModel.data.appName
                promotionModelDataAppName = promotionModelData.getAppName();
                // read promotionModel.data.brief
                promotionModelDataBrief = promotionModelData.getBrief();
                // read promotionModel.data.appIcon
                promotionModelDataAppIcon = promotionModelData.getAppIcon();
                // read promotionModel.data.size
                promotionModelDataSize = promotionModelData.getSize();
            }
            // The button inputs are read on every change covered by mask 0x73.
            if (promotionModelData != null) {
                // read promotionModel.data.releaseType
                promotionModelDataReleaseType = promotionModelData.getReleaseType();
                // read promotionModel.data.subscribe
                promotionModelDataSubscribe = promotionModelData.isSubscribe();
                // read promotionModel.data.appStatus
                promotionModelDataAppStatus = promotionModelData.getAppStatus();
            }

                // read (promotionModelDataReleaseType) == (1)
                promotionModelDataReleaseType1 = (promotionModelDataReleaseType) == (1);
            if((dirtyFlags & 0x43L) != 0) {
                if(promotionModelDataReleaseType1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // the tag is only shown for release type 1
            tagVisibility = ((dirtyFlags & 0x43L) != 0) ? (promotionModelDataReleaseType1 ? View.VISIBLE : View.GONE) : 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners are attached only on a full invalidate; later changes to onClick or
            // the model need no reattachment because the callbacks read the fields when a click
            // happens.
            this.button.setOnClickListener(mCallback125);
            this.mboundView0.setOnClickListener(mCallback124);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The release-type flag and the subscribe state go to the button alongside the app
            // status; the last argument is always false here.
            CommonBtnBindAdapter.updateBtnStatus(this.button, promotionModelDataAppStatus, promotionModelDataReleaseType1, promotionModelDataSubscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, promotionModelDataAppIcon);
            TextViewBindingAdapter.setText(this.tvGameDesc, promotionModelDataBrief);
            // getGameSize receives the raw size string and sets the size text itself.
            ViewBindAdapter.getGameSize(this.tvGameSize, promotionModelDataSize);
            TextViewBindingAdapter.setText(this.tvGameTitle, promotionModelDataAppName);
            this.tvTag.setVisibility(tagVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickParam
                AnalyticsExposureClickEntity onClickParam = mParam;
                // promotionModel
                PromotionModel promotionModel = mPromotionModel;
                // onClick
                OnClickAdapter onClick = mOnClick;


                // onClick != null
                if (onClick != null) {
                    // promotionModel != null
                    if (promotionModel != null) {
                        // promotionModel.data
                        Promotion promotionModelData = promotionModel.getData();
                        // promotionModel.data != null
                        if (promotionModelData != null) {
                            // promotionModel.data.pkgName
                            java.lang.String promotionModelDataPkgName = promotionModelData.getPkgName();
                            // onClickParam != null
                            if (onClickParam != null) {
                                // onClick.goToGameDetailFromClassifyList(promotionModel.data.pkgName, onClickParam.pageUrl, promotionModel.data.modelId)
                                onClick.goToGameDetailFromClassifyList(promotionModelDataPkgName, onClickParam.getPageUrl(), promotionModelData.getModelId());
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // promotionModel
                PromotionModel promotionModel = mPromotionModel;
                // onClick
                OnClickAdapter onClick = mOnClick;
                // onClickParam
                AnalyticsExposureClickEntity onClickParam = mParam;


                // onClick != null
                if (onClick != null) {
                    // promotionModel != null
                    if (promotionModel != null) {
                        // onClick.downloadGame(view, promotionModel.data, onClickParam)
                        onClick.downloadGame(callbackArg_0, promotionModel.getData(), onClickParam);
                    }
                }
            break;
            }
        }
    }
}
