/*
 * Keeps the privacy screen's switch row in step with three bindable values by using a bit mask of
 * pending changes. Each setter stores its value, sets its bit in mDirtyFlags under the lock and
 * requests a rebind. executeBindings later takes and clears the mask, then updates only the views
 * whose bits were set. The switch row mboundView1 shows isOpen, is hidden when isToolboxUse is
 * true, and sends clicks to the model through mCallback83. The constructor calls invalidateAll
 * last, so the first pass attaches the listener and applies every bound value.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root and the switch row are not in this map and take slots 0 and 1, so the id views
        // are numbered from 2; for example, item_clear maps to slot 5, which the constructor
        // passes as itemClear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.item_privacy, 3);
        sViewsWithIds.put(R.id.item_policy, 4);
        sViewsWithIds.put(R.id.item_clear, 5);
        sViewsWithIds.put(R.id.item_service_cancellation, 6);
        sViewsWithIds.put(R.id.item_permission_management, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.mivarex.bsamagent.mine.SettingSwitchItemByStatus mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback83;

    public ActivityPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an array of 8 slots, one for each index from 0 through 7 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[5]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[7]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[4]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[3]
            , (com.mivarex.bsamagent.view.MineItemVIew) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the switch row once they have been located in bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivarex.bsamagent.mine.SettingSwitchItemByStatus) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback83 exists, because the first binding pass attaches it under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones initial mask with bit
                // 0x8 alone. Each update check in executeBindings (0xa, 0x8 and 0xc) includes that
                // bit, so a full pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, when a setter or invalidateAll has run since the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts are unchecked, so a value of the wrong type for its id throws
        // ClassCastException; an unknown id returns false and leaves state unchanged.
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.viewmodels.PrivacyViewModel) variable);
        }
        else if (BR.isOpen == variableId) {
            setIsOpen((java.lang.Boolean) variable);
        }
        else if (BR.isToolboxUse == variableId) {
            setIsToolboxUse((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.viewmodels.PrivacyViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 only schedules a pass; no view update in executeBindings depends on the
            // model, which is read at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setIsOpen(@Nullable java.lang.Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isOpen);
        super.requestRebind();
    }
    @Override
    public void setIsToolboxUse(@Nullable java.lang.Boolean IsToolboxUse) {
        this.mIsToolboxUse = IsToolboxUse;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isToolboxUse);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.PrivacyViewModel model = mModel;
        java.lang.Boolean isOpen = mIsOpen;
        java.lang.Boolean isToolboxUse = mIsToolboxUse;
        boolean isOpenBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsToolboxUse = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsToolboxUseViewGONEViewVISIBLE = 0;

        // 0xa is isOpen's bit 0x2 plus the full-refresh bit 0x8; safeUnbox turns a null isOpen
        // into false.
        if ((dirtyFlags & 0xaL) != 0) {
                // read for primitive isOpen
                isOpenBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isOpen);
        }
        // 0xc is isToolboxUse's bit 0x4 plus 0x8. A null isToolboxUse unboxes to false and leaves
        // the row VISIBLE, while true gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                // read for primitive isToolboxUse
                androidxDatabindingViewDataBindingSafeUnboxIsToolboxUse = androidx.databinding.ViewDataBinding.safeUnbox(isToolboxUse);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsToolboxUse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read androidxDatabindingViewDataBindingSafeUnboxIsToolboxUse ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsToolboxUseViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsToolboxUse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // For example, setIsOpen(true) marks only 0x2. 0x2 & 0xa is nonzero, so the switch
            // adapter receives true, and the listener and visibility steps are skipped.
            com.mivarex.bsamagent.ViewBindingAdapter.setSwitchIsOpen(this.mboundView1, isOpenBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.mboundView1.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsToolboxUseViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.mivarex.bsamagent.viewmodels.PrivacyViewModel model = mModel;
        // isOpen
        java.lang.Boolean isOpen = mIsOpen;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Both values are read when the click arrives, so the call uses whatever setModel and
        // setIsOpen last stored. With no model the click does nothing, and isOpen is passed boxed
        // and may be null.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.uploadVideoShareStatus(isOpen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isOpen
        flag 2 (0x4L): isToolboxUse
        flag 3 (0x8L): null
        flag 4 (0x10L) androidxDatabindingViewDataBindingSafeUnboxIsToolboxUseViewGONEViewVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(isToolboxUse)) ? (View.GONE) : (View.VISIBLE)
        flag 5 (0x20L) androidxDatabindingViewDataBindingSafeUnboxIsToolboxUseViewGONEViewVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(isToolboxUse)) ? (View.GONE) : (View.VISIBLE)
    flag mapping end*/
}
