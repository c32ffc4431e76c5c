/*
 * Binds one raiders list item to its views: a RaidersData object fills an image and two text
 * views, and a click on the root frame forwards the item's id, collection id, name and the page
 * URL to a ClickAdapter. Setters store a value, set a bit in mDirtyFlags and schedule a rebind.
 * executeBindings later reads and clears those bits and touches only the views they cover. Change
 * notifications from the bound data reach the same dirty bits through slot 0 and onFieldChange.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;

/**
 * Implementing the callback Listener lets the click object built in the constructor call back into
 * _internalCallbackOnClick on this instance.
 */
public class RaidersItemBindingImpl extends RaidersItemBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no extra id-only views, mapBindings finds the four views
        // through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending before the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;
    public RaidersItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array, so indices 0 to 3 hold the frame, image and two text
        // views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RaidersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is tracked: slot 0, which setData registers for the
        // RaidersData object.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view's binding tag is cleared once it has been found, so later lookups do not pick
        // it up again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but executeBindings tests data views with mask 0x11, so this
                // bit alone refreshes the image and texts and also attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including bits like 0x2 or 0x4 that change no view, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.pageUrl == variableId) {
                setPageUrl((java.lang.String) variable);
            }
            else if (BR.onClick == variableId) {
                setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
            }
            else if (BR.data == variableId) {
                setData((com.mivarex.bsamagent.core.data.RaidersData) variable);
            }
            else if (BR.subFrom == variableId) {
                setSubFrom((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPageUrl(@Nullable String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageUrl);
        // No view reads the 0x2 bit in executeBindings; the new URL only matters because the click
        // handler reads mPageUrl when the click happens.
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.RaidersData Data) {
        // Registering before the field is assigned moves slot 0 off any earlier RaidersData, so
        // that object's notifications stop reaching onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable String SubFrom) {
        this.mSubFrom = SubFrom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other id is ignored and returns
                // false.
                return onChangeData((com.mivarex.bsamagent.core.data.RaidersData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.RaidersData Data, int fieldId) {
        // Only a whole-object change marks the data dirty; a notification for a single property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits that wait for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String pageUrl = mPageUrl;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String dataBackgroundImage = null;
        java.lang.String dataDescription = null;
        com.mivarex.bsamagent.core.data.RaidersData data = mData;
        java.lang.String dataName = null;

        // Example: after setData only, dirtyFlags is 0x1, so the texts and image update but the
        // listener branch is skipped; after invalidateAll, 0x10 runs both branches.
        if ((dirtyFlags & 0x11L) != 0) {



            // With null data the three strings stay null and those nulls are passed to the image
            // and text views.
            if (data != null) {
                // read data.backgroundImage
                dataBackgroundImage = data.getBackgroundImage();
                // read data.description
                dataDescription = data.getDescription();
                // read data.name
                dataName = data.getName();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes after construction, so it is attached only on a
            // full refresh.
            this.mboundView0.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNorNedbanner(this.mboundView1, dataBackgroundImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataDescription);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // pageUrl
        java.lang.String pageUrl = mPageUrl;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // data
        com.mivarex.bsamagent.core.data.RaidersData data = mData;



        // Fields are copied to locals first; the click does nothing unless both the adapter and
        // the data are non-null, and sourceId is not checked.
        onClickJavaLangObjectNull = (onClick) != (null);
        dataJavaLangObjectNull = (data) != (null);
        if (onClickJavaLangObjectNull) {
            if (dataJavaLangObjectNull) {




                onClick.goGameListActivity(callbackArg_0, data.getId(), data.getCollectionId(), data.getName(), pageUrl);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): pageUrl
        flag 2 (0x4L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
}
