/*
 * Drives the downloaded-item row: it fills the icon, name and install date from
 * model.bindData.task, sets the install button's state from model.bindData.appStatus, and routes
 * two click listeners to the OnClickAdapter. Setters and observable change callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates just the views whose inputs changed. The model and its DownloadData are
 * observed through registration slots 0 and 1, so their property changes come back in through
 * onFieldChange. Param and onClick are never pushed to views; they are read when a click arrives.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.ViewBindingAdapter;

public class ListItemDownloadedItemBindingImpl extends ListItemDownloadedItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // game_content_ll has no binding expression, so it is found by id and stored at index 5,
        // while indices 0 to 4 come from the views tagged for binding.
        sViewsWithIds.put(R.id.game_content_ll, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback48 (source id 1) is attached to rlDownloaded and mCallback49 (source id 2) to
     * btnInstall; both forward the click to _internalCallbackOnClick with their id.
     */
    private final android.view.View.OnClickListener mCallback48;

    public ListItemDownloadedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the five bound views plus the id-only gameContentLl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemDownloadedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: 0 for the model and 1 for model.bindData.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tags placed on the bound views once they have been located.
        this.appIcon.setTag(null);
        this.btnInstall.setTag(null);
        this.rlDownloaded.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Runs after the all-ones field initializer, so the first pass starts from the 0x20 bit
        // alone, which every mask in executeBindings includes; all views and both listeners are
        // therefore set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x20 alone already forces every branch of
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; an id this layout does not use returns false so the caller knows
        // nothing was set.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.viewmodels.TaskViewModel) variable);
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

    public void setModel(@Nullable com.mivarex.bsamagent.viewmodels.TaskViewModel Model) {
        // Moves the observation in slot 0 to the new model and drops the listener on the previous
        // one, so later changes to this model mark the binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 means the model object itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Bit 0x4 drives no view in executeBindings; the new param is picked up on the next
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 likewise only matters at click time, when mOnClick is read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, 1 for its
        // bindData. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.viewmodels.TaskViewModel) object, fieldId);
            case 1 :
                return onChangeModelBindData((com.mivarex.bsamagent.core.data.DownloadData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.viewmodels.TaskViewModel Model, int fieldId) {
        // Only a whole-object notification is handled; a change to a single property of the model
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBindData(com.mivarex.bsamagent.core.data.DownloadData BindData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 makes executeBindings reread all of bindData, including the task
                    // fields.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    // Bit 0x10 covers only appStatus, so the button state is refreshed without
                    // reloading the icon, name and date.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets changes that arrive during
            // this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.TaskViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.DownloadData modelBindData = null;
        java.lang.String modelBindDataTaskAppIcon = null;
        long modelBindDataTaskFinished = 0;
        java.lang.String modelBindDataTaskAppName = null;
        com.mivarex.bsamagent.butler.data.APPStatus modelBindDataAppStatus = null;
        com.mivarex.bsamagent.butler.data.Task modelBindDataTask = null;

        // 0x33 combines model (0x1), bindData (0x2), appStatus (0x10) and full invalidation
        // (0x20); the param and onClick bits are left out because no view depends on them.
        if ((dirtyFlags & 0x33L) != 0) {
                // read model
                modelBindData = (model != null) ? model.getBindData() : null;
                // Re-registering slot 1 on each pass moves the observer onto whichever
                // DownloadData the model now holds; a null bindData removes it.
                updateRegistration(1, modelBindData);
                // 0x23 drops the appStatus bit, so task fields are reread only when the model,
                // bindData or everything changed. Example: an appStatus-only change leaves 0x10,
                // which passes 0x33 but fails 0x23, so only the button is updated.
                if ((dirtyFlags & 0x23L) != 0) {
                    if (modelBindData != null) {
                        // read model.bindData.task
                        modelBindDataTask = modelBindData.getTask();
                    }


                    // A null bindData or task leaves icon and name null and finished at 0, and
                    // those defaults are still passed to the views below.
                    if (modelBindDataTask != null) {
                        // read model.bindData.task.appIcon
                        modelBindDataTaskAppIcon = modelBindDataTask.getAppIcon();
                        // read model.bindData.task.appName
                        modelBindDataTaskAppName = modelBindDataTask.getAppName();
                        // read model.bindData.task.finished
                        modelBindDataTaskFinished = modelBindDataTask.getFinished();
                    }
                }
                if (modelBindData != null) {
                    // read model.bindData.appStatus
                    modelBindDataAppStatus = modelBindData.getAppStatus();
                }
        }
        // Uses the same mask as the task read above, so the views receive exactly the values just
        // read.
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindingAdapter.loadImageSmallRound(this.appIcon, modelBindDataTaskAppIcon);
            com.mivarex.bsamagent.ViewBindingAdapter.getInstallTime(this.tvDate, modelBindDataTaskFinished);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelBindDataTaskAppName);
        }
        // Listeners are attached only on full invalidation; they read model, param and onClick at
        // click time, so they need no rebind when those change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnInstall.setOnClickListener(mCallback49);
            this.rlDownloaded.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // When model or bindData is null, a null appStatus is passed on to the button update.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, modelBindDataAppStatus, false, false, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.mivarex.bsamagent.viewmodels.TaskViewModel model = mModel;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick.downloadGame(view,model.bindData,param)
        boolean onClickDownloadGameViewModelBindDataParam = false;
        // model.bindData
        com.mivarex.bsamagent.core.data.DownloadData modelBindData = null;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick.onToDetail(model.bindData.task.pkgName, param.pageUrl)
        boolean onClickOnToDetailModelBindDataTaskPkgNameParamPageUrl = false;
        // model.bindData.task.pkgName
        java.lang.String modelBindDataTaskPkgName = null;
        // model.bindData.task
        com.mivarex.bsamagent.butler.data.Task modelBindDataTask = null;

        // sourceId is the id the listener was built with: 2 for the install button, 1 for the row.
        switch(sourceId) {
            case 2: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Needs only onClick and model to be non-null; bindData and param may still be
                // null when handed to downloadGame.
                onClickDownloadGameViewModelBindDataParam = (onClickJavaLangObjectNull) && (modelJavaLangObjectNull);
                if (onClickDownloadGameViewModelBindDataParam) {
                    // model.bindData
                    modelBindData = (model != null) ? model.getBindData() : null;

                    onClick.downloadGame(callbackArg_0, modelBindData, param);
                }
                break;
            }
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Opening the detail needs onClick, model, bindData, task and param all non-null,
                // and otherwise the click does nothing; pkgName itself may still be null.
                onClickOnToDetailModelBindDataTaskPkgNameParamPageUrl = (onClickJavaLangObjectNull) && (modelJavaLangObjectNull);
                if (onClickOnToDetailModelBindDataTaskPkgNameParamPageUrl) {

                    // read model.bindData
                    modelBindData = (model != null) ? model.getBindData() : null;

                    if (modelBindData != null) {
                        // read model.bindData.task
                        modelBindDataTask = modelBindData.getTask();

                        if (modelBindDataTask != null) {
                            // read model.bindData.task.pkgName
                            modelBindDataTaskPkgName = modelBindDataTask.getPkgName();

                            if (param != null) {
                                onClick.onToDetail(modelBindDataTaskPkgName, param.getPageUrl());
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
}
