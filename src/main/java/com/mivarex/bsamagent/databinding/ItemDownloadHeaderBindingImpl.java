/*
 * Shows or hides the header's title and clean action from the item count, and forwards taps on the
 * clean action to the model. mDirtyFlags marks what changed: 0x1 for the model, 0x2 for the count
 * and 0x4 for a full refresh. executeBindings recomputes visibility for 0x2 or 0x4, and attaches
 * the click listener only on a full refresh. No view shows the model; the code reads it only when
 * a tap arrives.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;

public class ItemDownloadHeaderBindingImpl extends ItemDownloadHeaderBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, every view is found through its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemDownloadHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title text and the clean text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDownloadHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, which holds the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvClean.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the full refresh that also attaches the listener.
                mDirtyFlags = 0x4L;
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
            // Returns false for ids this layout does not declare. A value of the wrong type throws
            // ClassCastException.
            if (BR.model == variableId) {
                setModel((com.mivarex.bsamagent.promoter.DownloadManageViewModel) variable);
            }
            else if (BR.count == variableId) {
                setCount((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.promoter.DownloadManageViewModel Model) {
        // The model takes observer slot 0. Its bit 0x1 is outside masks 0x6 and 0x4, so setting a
        // model changes no view.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        // A plain Integer needs no observer registration, only the dirty bit and a rebind.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
                case 0 :
                    return onChangeModel((com.mivarex.bsamagent.promoter.DownloadManageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.promoter.DownloadManageViewModel Model, int fieldId) {
        // Only a change of the whole object is tracked. A change to a single property returns
        // false.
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
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.promoter.DownloadManageViewModel model = mModel;
        int countSafeUnboxInt0 = 0;
        int countInt0ViewGONEVISIBLE = 0;
        java.lang.Integer count = mCount;
        boolean countInt0 = false;

        // 0x6 means the count changed or a full refresh is due. Example: a null count unboxes to
        // 0, so the title and clean text become GONE, while a count of 3 makes them VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read ViewDataBinding.safeUnbox(count)
            countSafeUnboxInt0 = androidx.databinding.ViewDataBinding.safeUnbox(count);


            // read ViewDataBinding.safeUnbox(count) == 0
            countInt0 = (countSafeUnboxInt0) == (0);
            // Bits 0x8 and 0x10 record which branch of the count test was taken, and only in the
            // local copy.
            if((dirtyFlags & 0x6L) != 0) {
                if(countInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(count) == 0 ? View.GONE : View.VISIBLE
                countInt0ViewGONEVISIBLE = ((countInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        int countInt0ViewGONEVISIBLE1 = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            countInt0ViewGONEVISIBLE1 = countInt0ViewGONEVISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title and the clean action always share the same visibility.
            this.mboundView1.setVisibility(countInt0ViewGONEVISIBLE1);
            this.tvClean.setVisibility(countInt0ViewGONEVISIBLE1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is set only on a full refresh.
            this.tvClean.setOnClickListener(mCallback23);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.mivarex.bsamagent.promoter.DownloadManageViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Because mModel is read at click time, the latest model handles the tap, and with no
        // model the tap does nothing. sourceId is not checked because this binding creates only
        // one listener.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.clearAllTask();
        }
    }
}
