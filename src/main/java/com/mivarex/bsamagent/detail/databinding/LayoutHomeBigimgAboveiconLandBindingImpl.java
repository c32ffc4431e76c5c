/*
 * Binds one promotion card to its views: a large thumbnail from the first video, the app icon, the
 * app name, the brief, a tag, and a progress button whose state follows the promotion's app
 * status, release type and subscription. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and refreshes just the
 * views that depend on them. The PromotionModel and its Promotion data are observed in slots 0 and
 * 1, while the click adapter and analytics param are read only when a click arrives. Clicks on the
 * card and on the button both come back through _internalCallbackOnClick, told apart by source id.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.core.data.Promotion;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.model.PromotionModel;

public class LayoutHomeBigimgAboveiconLandBindingImpl extends LayoutHomeBigimgAboveiconLandBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables are null because the layout includes no other binding layouts and has no
     * views that are found only by id, so every view reaches the bindings array through its
     * binding tag.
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
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Both listeners are made once in the constructor: mCallback45 reports button clicks with
     * source id 2 and mCallback44 reports card clicks with source id 1. Both are attached only
     * when the 0x40 bit is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    /**
     * mapBindings walks the inflated tree and fills a 7-slot array, with index 0 the root card and
     * 1 to 6 the image, icon, button and three text views, which the private constructor then
     * casts into fields.
     */
    public LayoutHomeBigimgAboveiconLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBigimgAboveiconLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching updateRegistration(0, model) and
        // updateRegistration(1, data). Each array index must match the slot that view got in the
        // layout: 3 button, 1 big image, 2 icon, 4 game name, 5 tag, 6 title.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate views during mapping are cleared, so they don't stay on the
        // views once the fields hold them.
        this.button.setTag(null);
        this.ivBig.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGame.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback45 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Makes the first full-refresh request, which is also the only path that attaches the two
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPromotionModel(@Nullable PromotionModel PromotionModel) {
        // Registering slot 0 before storing moves the change listener from the old model to the
        // new one, so later notifications on the model reach onFieldChange with localFieldId 0.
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
        // Like param, bit 0x8 drives no view update. The adapter is read only inside
        // _internalCallbackOnClick, so clicks made before it is set do nothing.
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
    /**
     * Only a whole-object change (the _all id) is acted on. Notifications for single properties of
     * the model are ignored here, and data changes arrive through slot 1 instead.
     */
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
     * Maps each data notification to its own bit: _all to 0x2, subscribe to 0x10, appStatus to
     * 0x20. For example, a subscribe change sets 0x10, which is inside 0x73 but not 0x43, so
     * executeBindings refreshes only the button and leaves the images and text alone.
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
        // The bits are 0x1 model replaced, 0x2 whole data changed, 0x4 param, 0x8 click, 0x10
        // subscribe, 0x20 appStatus and 0x40 full refresh.
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so changes that arrive while binding runs
        // set fresh bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        PromotionModel promotionModel = mPromotionModel;
        String promotionModelDataAppName = null;
        boolean subscribe = false;
        com.mivarex.bsamagent.core.data.Video feature = null;
        boolean isRelease = false;
        java.util.List<com.mivarex.bsamagent.core.data.Video> promotionModelDataVideos = null;
        int tagVisibility = 0;
        ClickAdapter click = mClick;
        com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;
        int releaseType = 0;
        java.lang.String promotionModelDataAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus appStatusAppStatus = null;
        java.lang.String promotionModelDataBrief = null;
        java.lang.String promotionModelDataFeaturePic = null;

        // 0x73 is 0x1|0x2|0x10|0x20|0x40, covering any change that can affect the button. Every
        // value read below stays null, false or 0 when the model or its data is null.
        if ((dirtyFlags & 0x73L) != 0) {

                    if (promotionModel != null) {
                        // read promotionModel.data
                        promotionModelData = promotionModel.getData();
                    }
                    // This runs on every such pass because the model may now hold a different data
                    // object. When there is none, passing null drops the listener on the previous
                    // object.
                    updateRegistration(1, promotionModelData);

                    // 0x43 is 0x1|0x2|0x40, meaning the model or the whole data changed or a full
                    // refresh was asked for. These are the only cases where images and text are
                    // reread.
                    if ((dirtyFlags & 0x43L) != 0) {

                            if (promotionModelData != null) {
                                // read promotionModel.data.videos
                                promotionModelDataVideos = promotionModelData.getVideos();
                                // read promotionModel.data.appName
                                promotionModelDataAppName = promotionModelData.getAppName();
                                // read promotionModel.data.brief
                                promotionModelDataBrief = promotionModelData.getBrief();
                                // read promotionModel.data.appIcon
                                promotionModelDataAppIcon = promotionModelData.getAppIcon();
                            }

                            // getFromList returns null for an index outside the list, so an empty
                            // video list gives no feature and a null thumbnail, the same as a
                            // missing list.
                            if (promotionModelDataVideos != null) {
                                // read promotionModel.data.videos[0]
                                feature = getFromList(promotionModelDataVideos, 0);
                            }

                            if (feature != null) {
                                // read promotionModel.data.videos[0].thumbnail
                                promotionModelDataFeaturePic = feature.getThumbnail();
                            }
                    }

                        // These are read outside the 0x43 guard, so a pass started only by
                        // subscribe or appStatus (0x10 or 0x20) still feeds current values to
                        // updateBtnStatus.
                        if (promotionModelData != null) {
                            // read promotionModel.data.releaseType
                            releaseType = promotionModelData.getReleaseType();
                            // read promotionModel.data.subscribe
                            subscribe = promotionModelData.isSubscribe();
                            // read promotionModel.data.appStatus
                            appStatusAppStatus = promotionModelData.getAppStatus();
                        }

                        // Only releaseType 1 counts as released: 1 gives isRelease true, while 2,
                        // or 0 when data is null, gives false.
                        isRelease = 1 == releaseType;

                    if ((dirtyFlags & 0x43L) != 0) {
                        if(isRelease){
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // With isRelease true the tag gets 0 (View.VISIBLE); otherwise it gets 8
                    // (View.GONE).
                    if ((dirtyFlags & 0x43L) != 0) {
                        // the tag is only shown for released games
                        tagVisibility = isRelease ? 0 : 8;
                    }
        }

        // Listeners are set only when 0x40 is present, which invalidateAll provides. They stay
        // attached across later partial passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(mCallback45);
            this.mboundView0.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // This still runs with no data, passing a null status with false for released and
            // subscribed. The last argument is always false here.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, appStatusAppStatus, isRelease, subscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // ivBig gets the first video's thumbnail and ivIcon the app icon. Both receive null
            // when the data or the video is missing.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.getCampaignImageUrl(this.ivBig, promotionModelDataFeaturePic);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, promotionModelDataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, promotionModelDataAppName);
            this.tvTag.setVisibility(tagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, promotionModelDataBrief);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from mCallback45 on the button and 1 from mCallback44 on the card. The
        // fields are read at click time, not captured at bind time.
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

                // Only the adapter and the model are checked, so downloadGame may receive a null
                // Promotion or a null param.
                clickJavaLangObjectNull = (click) != (null);
                promotionModelJavaLangObjectNull = (promotionModel) != (null);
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
                // param != null
                boolean paramJavaLangObjectNull = false;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // promotionModel.data != null
                boolean promotionModelDataJavaLangObjectNull = false;
                // promotionModel != null
                boolean promotionModelJavaLangObjectNull = false;
                // promotionModel.data
                com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;

                clickJavaLangObjectNull = (click) != (null);
                promotionModelJavaLangObjectNull = (promotionModel) != (null);
                // Opening the game detail needs the adapter, model, data and param all non-null;
                // if any is missing, the card click is dropped without notice. The package name
                // passed on may itself still be null.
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
