/*
 * Binds a SubscribeItemViewModel's data, a MySubscribe, to one row: the app icon, the name, the
 * online-time text and its visibility, the subscriber count and the subscribe button's state.
 * Clicks on the row and on the button go to an OnClickAdapter. Setters and observable callbacks
 * set bits in mDirtyFlags; executeBindings takes and clears them, re-reads model.data,
 * re-registers it as observable slot 1 and refreshes only the views whose masks match. The two
 * click listeners carry source ids 1 and 2 into _internalCallbackOnClick, which reads the current
 * variables at click time, so later setter calls take effect without reattaching listeners.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class LayoutSubscribeItemBindingImpl extends LayoutSubscribeItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // click on the whole item row
    private final android.view.View.OnClickListener mCallback102;
    // click on the subscribe button
    private final android.view.View.OnClickListener mCallback103;

    public LayoutSubscribeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root RelativeLayout at 0 and five bound children at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSubscribeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for model.data.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.appIcon.setTag(null);
        this.btnSubscribe.setTag(null);
        this.rlLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvSize.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 pick the case in _internalCallbackOnClick.
        mCallback102 = new OnClickListener(this, 1);
        mCallback103 = new OnClickListener(this, 2);
        // Must come after both listeners exist, because the pass it schedules attaches them when
        // bit 0x80 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the only bit that attaches the click listeners, and it is inside
                // every mask used in executeBindings (0xf3, 0x83, 0xe3, 0x93), so one call rebinds
                // every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel) variable);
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
    public void setModel(@Nullable com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel Model) {
        // Moves observation slot 0 to the new model, so its change notifications arrive through
        // onFieldChange with localFieldId 0.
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
        // Param and onClick are not observed, and their bits 0x4 and 0x8 appear in no mask in
        // executeBindings, so setting them changes no view; they only matter when a click is
        // handled.
        this.mParam = Param;
        synchronized(this) {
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
        // The ids match the updateRegistration calls: 0 is the model and 1 is its data object.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel) object, fieldId);
            case 1 :
                return onChangeModelData((com.mivarex.bsamagent.core.data.MySubscribe) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel Model, int fieldId) {
        // Only a whole-object change of the model marks it dirty; a change notification for any
        // single model property returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelData(com.mivarex.bsamagent.core.data.MySubscribe ModelData, int fieldId) {
        // A whole-object change marks 0x2, which is inside every mask. Single-property changes
        // mark narrower bits, for example a totalCount change sets 0x10, and only mask 0x93
        // matches it, so only tvTime is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.totalCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.MySubscribe modelData = null;
        java.lang.String modelDataOnlineTimeDesc = null;
        long modelDataOnlineTime = 0;
        java.lang.String modelDataAppIcon = null;
        java.lang.String modelDataAppName = null;
        com.mivarex.bsamagent.butler.data.APPStatus modelDataAppStatus = null;
        int modelDataReleaseType = 0;
        boolean modelDataReleaseTypeInt1 = false;
        boolean modelDataSubscribe = false;
        int modelDataTotalCount = 0;
        boolean modelDataOnlineTimeLong0 = false;
        int tvSizeAndroidVisibilityGoneTvSizeAndroidVisibilityVisible = 0;

        // 0xf3 covers every bit that needs model.data read, so a pass caused only by setParam or
        // setOnClick skips all of this.
        if ((dirtyFlags & 0xf3L) != 0) {

                if (model != null) {
                    // read model.data
                    modelData = model.getData();
                }
                // Re-points observation slot 1 at whatever data object the model holds now, so
                // notifications from a replaced data object stop and those from the current one
                // reach onChangeModelData.
                updateRegistration(1, modelData);

            // Icon, name and online time have no bit of their own; they refresh only when the
            // model, its data or the whole binding is marked dirty (0x83).
            if ((dirtyFlags & 0x83L) != 0) {

                    // With null data these stay null and onlineTime stays 0, so tvSize ends up
                    // GONE.
                    if (modelData != null) {
                        modelDataOnlineTimeDesc = modelData.getOnlineTimeDesc();
                        modelDataOnlineTime = modelData.getOnlineTime();
                        modelDataAppIcon = modelData.getAppIcon();
                        modelDataAppName = modelData.getAppName();
                    }

                    // read (model.data.onlineTime) == (0L)
                    modelDataOnlineTimeLong0 = (modelDataOnlineTime) == (0L);
                    if ((dirtyFlags & 0x83L) != 0) {
                        if (modelDataOnlineTimeLong0) {
                                // 0x200 and 0x100 are set only on the local copy to record the
                                // branch; nothing reads them afterwards.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // no online time yet: hide tvSize
                    tvSizeAndroidVisibilityGoneTvSizeAndroidVisibilityVisible = modelDataOnlineTimeLong0 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Mask 0xe3 adds the subscribe and appStatus bits; releaseType is re-read here too,
            // though it has no bit of its own.
            if ((dirtyFlags & 0xe3L) != 0) {

                    if (modelData != null) {
                        modelDataReleaseType = modelData.getReleaseType();
                        modelDataAppStatus = modelData.getAppStatus();
                        modelDataSubscribe = modelData.isSubscribe();
                    }

                    // read (model.data.releaseType) == (1)
                    modelDataReleaseTypeInt1 = (modelDataReleaseType) == (1);
            }
            // Mask 0x93 adds the totalCount bit 0x10, so a count change costs only this one read.
            if ((dirtyFlags & 0x93L) != 0) {

                    if (modelData != null) {
                        // read model.data.totalCount
                        modelDataTotalCount = modelData.getTotalCount();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Null icon and name values from missing data are passed to the adapters as they are.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.appIcon, modelDataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelDataAppName);
            // Visibility is applied before the online-time text is set on the same view.
            this.tvSize.setVisibility(tvSizeAndroidVisibilityGoneTvSizeAndroidVisibilityVisible);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getOnlineTime(this.tvSize, modelDataOnlineTimeDesc);
        }
        // The listeners are attached only on a full invalidation, which is enough because they
        // read the variables when clicked rather than when attached.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnSubscribe.setOnClickListener(mCallback103);
            this.rlLayout.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            // The final argument is always false in this binding.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnSubscribe, modelDataAppStatus, modelDataReleaseTypeInt1, modelDataSubscribe, false);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            // A pass with no data passes a count of 0.
            com.mivarex.bsamagent.ViewBindingAdapter.getSubscribeCount(this.tvTime, modelDataTotalCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Opening the detail page needs onClick, the model, its data and param all to be
                // non-null; if any is missing, the click does nothing. The package name itself may
                // still be null.
                com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel model = mModel;
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                if (onClick != null && model != null) {
                    com.mivarex.bsamagent.core.data.MySubscribe modelData = model.getData();
                    if (modelData != null) {
                        java.lang.String modelDataPkgName = modelData.getPkgName();
                        if (param != null) {
                            onClick.onToDetail(modelDataPkgName, param.getPageUrl());
                        }
                    }
                }
                break;
            }
            case 2: {
                com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel model = mModel;
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // The button click needs only onClick and the model; model.getData() and param are
                // passed through even when null.
                if (onClick != null && model != null) {
                    onClick.downloadGame(view, model.getData(), param);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.data
        flag 2 (0x4L): param
        flag 3 (0x8L): onClick
        flag 4 (0x10L): model.data.totalCount
        flag 5 (0x20L): model.data.subscribe
        flag 6 (0x40L): model.data.appStatus
        flag 7 (0x80L): null
        flag 8 (0x100L): model.data.onlineTime == 0 ? GONE : VISIBLE
        flag 9 (0x200L): model.data.onlineTime == 0 ? GONE : VISIBLE
    flag mapping end*/
}
