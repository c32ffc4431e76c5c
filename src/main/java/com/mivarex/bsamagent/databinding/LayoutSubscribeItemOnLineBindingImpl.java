/*
 * Binds one subscription row by copying the app name, icon and size from the view model's
 * MySubscribe data into the views, updating the subscribe button's state, and routing taps on the
 * row and the button to the OnClickAdapter. Setters and observable change callbacks only OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the lock and writes only the views whose bits are set. Two observable objects are watched: slot
 * 0 holds the view model and slot 1 its data, which is re-registered on each rebind that reads
 * data.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutSubscribeItemOnLineBindingImpl extends LayoutSubscribeItemOnLineBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_time is found by id, at index 5; the views at indices 0 to 4 are found through
        // their binding tags instead.
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Both listeners are created once in the constructor with source ids 1 for the row and 2 for
     * the button, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    // dirty flag bits: 0x1 onLineData, 0x2 onLineData.data, 0x4 param, 0x8 onClick,
    // 0x10 data.subscribe, 0x20 data.appStatus, 0x40 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSubscribeItemOnLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the view tree, and the private constructor below
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSubscribeItemOnLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for onLineData and 1 for onLineData.data.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views; tvTime carries no
        // such tag, so it is left alone.
        this.appIcon.setTag(null);
        this.btnSubscribe.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSize.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // listeners
        mCallback34 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        mCallback35 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind so the first executeBindings fills every view and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x40 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial all-ones value, means executeBindings has
            // not consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored.
        if (BR.onLineData == variableId) {
            setOnLineData((com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel) variable);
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
    public void setOnLineData(@Nullable com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel OnLineData) {
        // Registers the new view model in slot 0 before storing it, so changes to the old one stop
        // marking this row dirty.
        updateRegistration(0, OnLineData);
        this.mOnLineData = OnLineData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onLineData);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // param and onClick are not observed and no view reads them in executeBindings, so their
        // bits cause no view update; the values are read only when a tap arrives.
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
        // Returning true tells the base class to schedule a rebind; slots other than 0 and 1 are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeOnLineData((com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel) object, fieldId);
            case 1 :
                return onChangeOnLineDataData((com.mivarex.bsamagent.core.data.MySubscribe) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnLineData(com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel OnLineData, int fieldId) {
        // Only a whole-object change counts here; a change to a single property of the view model
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnLineDataData(com.mivarex.bsamagent.core.data.MySubscribe OnLineDataData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            // Single-property changes set narrower bits: a subscribe or appStatus change later
            // redraws only the button, not the name, icon or size.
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
            // Taking and zeroing the flags in one locked step means a change arriving during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel onLineData = mOnLineData;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String onLineDataDataAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus onLineDataDataAppStatus = null;
        java.lang.String onLineDataDataAppName = null;
        boolean onLineDataDataSubscribeIsSubscribe = false;
        boolean onLineDataDataReleaseTypeIsOne = false;
        int onLineDataDataReleaseType = 0;
        com.mivarex.bsamagent.core.data.MySubscribe onLineDataData = null;
        java.lang.String onLineDataDataSize = null;

        // 0x73 covers onLineData, its data, subscribe, appStatus and the full-rebind bit. Example:
        // an appStatus change sets 0x20; 0x20 & 0x73 is nonzero so data is read and the button
        // updated, but 0x20 & 0x43 is zero so name, icon and size stay as they are.
        if ((dirtyFlags & 0x73L) != 0) {

                if (onLineData != null) {
                    // read onLineData.data
                    onLineDataData = onLineData.getData();
                }
                // Called even when data is null, which drops the watch on any previous data
                // object; a new data object is watched from here on.
                updateRegistration(1, onLineDataData);

                // With no data, releaseType stays 0, appStatus null and isSubscribe false, so the
                // button is drawn from those defaults.
                if (onLineDataData != null) {
                    // read onLineData.data.releaseType
                    onLineDataDataReleaseType = onLineDataData.getReleaseType();
                    // read onLineData.data.appStatus
                    onLineDataDataAppStatus = onLineDataData.getAppStatus();
                    // read onLineData.data.subscribe.isSubscribe
                    onLineDataDataSubscribeIsSubscribe = onLineDataData.isSubscribe();
                }

                // read (onLineData.data.releaseType) == (1)
                onLineDataDataReleaseTypeIsOne = (onLineDataDataReleaseType) == (1);

                // Name, icon and size are read only when the view model, its data or everything
                // changed, since subscribe and appStatus changes cannot alter them.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (onLineDataData != null) {
                            // read onLineData.data.appName
                            onLineDataDataAppName = onLineDataData.getAppName();
                            // read onLineData.data.appIcon
                            onLineDataDataAppIcon = onLineDataData.getAppIcon();
                            // read onLineData.data.size
                            onLineDataDataSize = onLineDataData.getSize();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // When data is null these adapters receive null strings, so they decide how an empty
            // row looks.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.appIcon, onLineDataDataAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, onLineDataDataAppName);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getGameSize(this.tvSize, onLineDataDataSize);
        }
        // Listeners are attached only on a full rebind; they read the current variables at tap
        // time, so later setters need not reattach them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnSubscribe.setOnClickListener(mCallback35);
            this.mboundView0.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x73L) != 0) {
            // The last argument is passed as false on every update.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnSubscribe, onLineDataDataAppStatus, onLineDataDataReleaseTypeIsOne, onLineDataDataSubscribeIsSubscribe, false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so one tap works on a consistent set of
        // values even if a setter runs meanwhile.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClickCallback34 = mOnClick;
                // onLineData
                com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel onLineDataCallback34 = mOnLineData;
                // onClick != null
                boolean onClickJavaLangObjectNullCallback34 = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity paramCallback34 = mParam;
                // onLineData != null
                boolean onLineDataJavaLangObjectNull2Callback34 = false;
                // onClick != null
                onClickJavaLangObjectNullCallback34 = (((onClickCallback34) != (null)));
                // onLineData != null
                onLineDataJavaLangObjectNull2Callback34 = (((onLineDataCallback34) != (null)));




                // Opening the detail needs onClick, the view model, its data and param all
                // non-null; if any is null, the row tap does nothing.
                if ((onClickJavaLangObjectNullCallback34) && (onLineDataJavaLangObjectNull2Callback34)) {

                    com.mivarex.bsamagent.core.data.MySubscribe onLineDataCallback34Data = onLineDataCallback34.getData();


                    boolean onLineDataDataJavaLangObjectNullCallback34 = (onLineDataCallback34Data) != (null);
                    if (onLineDataDataJavaLangObjectNullCallback34) {


                        java.lang.String onLineDataCallback34DataPkgName = onLineDataCallback34Data.getPkgName();
                        boolean paramJavaLangObjectNull9Callback34 = false;
                        java.lang.String paramPageUrl9Callback34 = null;

                        paramJavaLangObjectNull9Callback34 = (((paramCallback34) != (null)));
                        if (paramJavaLangObjectNull9Callback34) {


                            // read param.pageUrl
                            paramPageUrl9Callback34 = paramCallback34.getPageUrl();

                            // Passes the data's package name and the page URL taken from param.
                            onClickCallback34.onToDetail(onLineDataCallback34DataPkgName, paramPageUrl9Callback34);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClickCallback35 = mOnClick;
                // onLineData
                com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel onLineDataCallback35 = mOnLineData;
                // onClick != null
                boolean onClickJavaLangObjectNullCallback35 = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity paramCallback35 = mParam;
                // onLineData != null
                boolean onLineDataJavaLangObjectNull2Callback35 = false;
                // onClick != null
                onClickJavaLangObjectNullCallback35 = (((onClickCallback35) != (null)));
                // onLineData != null
                onLineDataJavaLangObjectNull2Callback35 = (((onLineDataCallback35) != (null)));



                // Unlike the row tap, only onClick and the view model are checked; a null data or
                // null param is passed on to downloadGame as is, along with the tapped view.
                if ((onClickJavaLangObjectNullCallback35) && (onLineDataJavaLangObjectNull2Callback35)) {

                        onClickCallback35.downloadGame(callbackArg_0, onLineDataCallback35.getData(), paramCallback35);
                }
                break;
            }
        }
    }
}
