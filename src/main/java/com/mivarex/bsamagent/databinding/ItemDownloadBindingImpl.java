/*
 * Pushes one DownloadStatusInfo into the download row. setData registers the object for change
 * callbacks, sets bit 0x1 and schedules a rebind. A change of the object's status property arrives
 * through onFieldChange and sets 0x10, and invalidateAll sets 0x20. executeBindings snapshots and
 * clears the bits under the lock, then reads the task and status once. It updates the status
 * button and root for any of those bits, but reloads the icon and name only for 0x1 or 0x20.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemDownloadBindingImpl extends ItemDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id take array slots 4 to 9. Slots 0 to 3 are the root, icon, name
        // and status button, which are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_delete, 4);
        sViewsWithIds.put(R.id.download_progress, 5);
        sViewsWithIds.put(R.id.tv_current, 6);
        sViewsWithIds.put(R.id.tv_total, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the four tagged views plus the six id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, which setData uses for the DownloadStatusInfo. Each
        // array index here must match a slot from the id table or a layout tag.
        super(bindingComponent, root, 1
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that were used to find views. setRootTag then links the root to this
        // binding so DataBindingUtil can find it from the view.
        this.buttonStatus.setTag(null);
        this.imageIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough, because every mask that
                // executeBindings tests includes this bit.
                mDirtyFlags = 0x20L;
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
            if (BR.focusColor == variableId) {
                setFocusColor((int) variable);
            }
            else if (BR.data == variableId) {
                setData((com.mivarex.bsamagent.data.DownloadStatusInfo) variable);
            }
            else if (BR.isCollapsedDownLoader == variableId) {
                setIsCollapsedDownLoader((java.lang.Boolean) variable);
            }
            else if (BR.isCollapsed == variableId) {
                setIsCollapsed((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setFocusColor(@Nullable int FocusColor) {
        this.mFocusColor = FocusColor;
    }
    public void setData(@Nullable com.mivarex.bsamagent.data.DownloadStatusInfo Data) {
        // Slot 0 moves its listener from the previous object to Data. Later status changes on the
        // new object then reach onFieldChange, while the old object's changes no longer do.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setIsCollapsedDownLoader(@Nullable Boolean IsCollapsedDownLoader) {
        this.mIsCollapsedDownLoader = IsCollapsedDownLoader;
    }
    public void setIsCollapsed(@Nullable Boolean IsCollapsed) {
        this.mIsCollapsed = IsCollapsed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
                case 0 :
                    return onChangeData((com.mivarex.bsamagent.data.DownloadStatusInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.data.DownloadStatusInfo Data, int fieldId) {
        // BR._all means any property may have changed, so the row is treated like new data (0x1).
        // A status-only change sets 0x10, and any other property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a change that arrives mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTaskAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus dataStatus = null;
        int dataTaskCallbackCode = 0;
        boolean dataTaskCallbackCode7Int7 = false;
        com.mivarex.bsamagent.butler.data.Task dataTask = null;
        com.mivarex.bsamagent.data.DownloadStatusInfo data = mData;
        java.lang.String dataTaskAppName = null;

        // 0x31 covers new data, a status change or a full refresh.
        if ((dirtyFlags & 0x31L) != 0) {



                // When data is null, task and status stay null, so the button and root receive
                // null status and the icon and name are set from null.
                if (data != null) {
                    // read data.task
                    dataTask = data.getTask();
                    // read data.status
                    dataStatus = data.getStatus();
                }


                // Example: a status change alone gives 0x10. 0x10 & 0x31 is nonzero but 0x10 &
                // 0x21 is zero, so the name and icon keep their values and are not reloaded.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (dataTask != null) {
                            // read data.task.appIcon
                            dataTaskAppIcon = dataTask.getAppIcon();
                            // read data.task.appName
                            dataTaskAppName = dataTask.getAppName();
                        }
                }
            // Without a task the code stays 0, so the last flag passed to the button is false.
            if(dataTask != null) {
                // read data.task.callbackCode
                dataTaskCallbackCode = dataTask.getCallbackCode();
            }


            // read data.task.callbackCode.equals(7)
            dataTaskCallbackCode7Int7 = (dataTaskCallbackCode) == (7);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The two false arguments are fixed for this row. The last argument is true only when
            // the task's callback code equals 7.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.buttonStatus, dataStatus, false, false, dataTaskCallbackCode7Int7);
            // The root receives the status and the task object itself, and both are null when data
            // is null.
            com.mivarex.bsamagent.ViewBindingAdapter.setDownloadStatus(this.mboundView0, dataStatus, dataTask);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.loadImageSmallDefault(this.imageIcon, dataTaskAppIcon, (float) 4.36d);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataTaskAppName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
