/*
 * Binds a PromotionModel, an analytics entity and a ClickAdapter to a floor video card with a
 * cover thumbnail, icon, title, brief, release tag and progress button. It observes the model in
 * local slot 0 and model.getData() in slot 1, and re-registers slot 1 on each pass where the model
 * or its data is dirty, so a replaced data object is still followed. Dirty bits record which
 * inputs changed, and executeBindings tests masks to choose views: 0x73 for the button state, 0x43
 * for texts, images and tag, and 0x40 for click listeners. Clicks on the root and the button reach
 * _internalCallbackOnClick with source ids 1 and 2, which read the current fields when the click
 * happens.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;

public class LayoutFloorItemVideoBindingImpl extends LayoutFloorItemVideoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bound values; the table places them at slots 7 to 10 of the
        // binding array so the constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.player_container, 8);
        sViewsWithIds.put(R.id.tv_reservations, 9);
        sViewsWithIds.put(R.id.tv_online_time, 10);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Each listener is created once and carries a source id that tells the shared callback which
     * view was clicked.
     */
    private final android.view.View.OnClickListener mCallback9;

    public LayoutFloorItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root layout, 1 to 6 are the bound views and 7 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutFloorItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for promotionModel and 1 for its data object.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.button.setTag(null);
        this.ivCover.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in both masks 0x43 and 0x73, so this refreshes every view, and it is
                // the only bit that installs the click listeners.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than param, promotionModel or click; a value of the wrong
        // type fails its cast.
        if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.promotionModel == variableId) {
            setPromotionModel((com.mivarex.bsamagent.detail.model.PromotionModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // param is not observed, and its bit 0x4 lies in neither view mask, so setting it changes
        // no view; the new value is used at the next click.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    @Override
    public void setPromotionModel(@Nullable com.mivarex.bsamagent.detail.model.PromotionModel PromotionModel) {
        // Moves the slot-0 listener to the new model; slot 1 for its data is updated during
        // executeBindings.
        updateRegistration(0, PromotionModel);
        this.mPromotionModel = PromotionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promotionModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter Click) {
        this.mClick = Click;
        synchronized(this) {
                // Like param, bit 0x8 updates no view; the adapter is read only when a click
                // arrives.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromotionModel((com.mivarex.bsamagent.detail.model.PromotionModel) object, fieldId);
            case 1 :
                // Slot 1 holds whatever data object executeBindings last registered.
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
        // BR._all sets 0x2 and refreshes every data view, while subscribe and appStatus set 0x10
        // and 0x20, which fall only in mask 0x73 and so refresh just the button; any other
        // property id returns false.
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
            // Copying and clearing under the lock keeps changes made during binding for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.PromotionModel promotionModel = mPromotionModel;
        java.lang.String promotionModelDataVideosGet0Thumbnail = null;
        java.lang.String promotionModelDataAppName = null;
        java.lang.String promotionModelDataBrief = null;
        int promotionModelDataReleaseType = 0;
        com.mivarex.bsamagent.detail.ClickAdapter click = mClick;
        java.lang.String promotionModelDataAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus promotionModelDataAppStatus = null;
        com.mivarex.bsamagent.core.data.Promotion promotionModelData = null;
        java.util.List<com.mivarex.bsamagent.core.data.Video> promotionModelDataVideos = null;
        com.mivarex.bsamagent.core.data.Video promotionModelDataVideosGet0 = null;
        boolean promotionModelDataSubscribe = false;
        boolean promotionModelDataReleaseTypeInt1 = false;
        int promotionModelDataReleaseTypeInt1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x73L) != 0) {


                if (promotionModel != null) {
                    // read promotionModel.data
                    promotionModelData = promotionModel.getData();
                }
                // Runs even when data is null, which drops the listener on the old data; a new
                // data object is registered so its property notices arrive.
                updateRegistration(1, promotionModelData);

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


                    // getFromList returns null when index 0 is out of range, so an empty video
                    // list gives a null thumbnail instead of an exception.
                    if (promotionModelDataVideos != null) {
                        // read promotionModel.data.videos.get(0)
                        promotionModelDataVideosGet0 = getFromList(promotionModelDataVideos, 0);
                    }


                    if (promotionModelDataVideosGet0 != null) {
                        // read promotionModel.data.videos.get(0).thumbnail
                        promotionModelDataVideosGet0Thumbnail = promotionModelDataVideosGet0.getThumbnail();
                    }
            }

                // Read whenever any 0x73 bit is set so the button always sees current values; null
                // data leaves releaseType 0, subscribe false and appStatus null.
                if (promotionModelData != null) {
                    // read promotionModel.data.releaseType
                    promotionModelDataReleaseType = promotionModelData.getReleaseType();
                    // read promotionModel.data.subscribe
                    promotionModelDataSubscribe = promotionModelData.isSubscribe();
                    // read promotionModel.data.appStatus
                    promotionModelDataAppStatus = promotionModelData.getAppStatus();
                }


                // read promotionModel.data.releaseType == 1
                promotionModelDataReleaseTypeInt1 = (promotionModelDataReleaseType) == (1);
            if((dirtyFlags & 0x43L) != 0) {
                if(promotionModelDataReleaseTypeInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: releaseType 1 shows tvTag, while any other value, including 0 from null
            // data, hides it with GONE.
            if ((dirtyFlags & 0x43L) != 0) {

                    // read promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
                    promotionModelDataReleaseTypeInt1ViewVISIBLEViewGONE = ((promotionModelDataReleaseTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners depend on no variable, since the callback reads the fields itself, so they are
        // set only on an invalidateAll pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.button.setOnClickListener(mCallback9);
            this.rootLayout.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The release test is passed as a boolean, for example true when releaseType is 1,
            // together with subscribe and appStatus.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, promotionModelDataAppStatus, promotionModelDataReleaseTypeInt1, promotionModelDataSubscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Only the first video's thumbnail is used as the cover.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.getCampaignImageUrl(this.ivCover, promotionModelDataVideosGet0Thumbnail);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, promotionModelDataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, promotionModelDataBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, promotionModelDataAppName);
            this.tvTag.setVisibility(promotionModelDataReleaseTypeInt1ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // promotionModel
        com.mivarex.bsamagent.detail.model.PromotionModel promotionModel = mPromotionModel;
        // clickVarClick
        com.mivarex.bsamagent.detail.ClickAdapter clickVarClick = mClick;
        // promotionModel != null
        boolean promotionModelJavaLangObjectNull = (promotionModel) != (null);
        // clickVarClick != null
        boolean clickVarClickJavaLangObjectNull = (clickVarClick) != (null);
        // clickVarClick != null&& promotionModel != null
        boolean clickVarClickJavaLangObjectNullPromotionModelJavaLangObjectNull = (clickVarClickJavaLangObjectNull) && (promotionModelJavaLangObjectNull);
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        // Source 1 is the root card and 2 the button; both cases do nothing unless click and
        // promotionModel are non-null.
        switch(sourceId) {
            case 1: {
                if (clickVarClickJavaLangObjectNullPromotionModelJavaLangObjectNull) {

                    // promotionModel.getData()
                    com.mivarex.bsamagent.core.data.Promotion promotionModelData = promotionModel.getData();
                    // The root click also needs non-null data and param; pkgName itself is passed
                    // on even if null, and a null param means no navigation.
                    if (promotionModelData != null) {

                        // pkgName
                        java.lang.String pkgName = promotionModelData.getPkgName();
                        if (param != null) {
                            clickVarClick.goGameDetailFromFloorPage(pkgName, param.getModelId(),
                                    param.getModelName(), param.getPageUrl());
                        }
                    }
                }
                break;
            }
            case 2: {
                if (clickVarClickJavaLangObjectNullPromotionModelJavaLangObjectNull) {

                    // The clicked view, the data and param go to downloadGame without further null
                    // checks.
                    clickVarClick.downloadGame(callbackArg_0, promotionModel.getData(), param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotionModel
        flag 1 (0x2L): promotionModel.data
        flag 2 (0x4L): param
        flag 3 (0x8L): click
        flag 4 (0x10L): promotionModel.data.subscribe
        flag 5 (0x20L): promotionModel.data.appStatus
        flag 6 (0x40L): null
        flag 7 (0x80L): promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): promotionModel.data.releaseType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
