/*
 * Wires the update recommendation header so a tap on tvClean asks the bound UpdateManagerModel for
 * recommendations. The model is stored but neither observed nor shown in any view. setModel only
 * marks bit 0x1, while executeBindings acts only on the full-refresh bit 0x2 from invalidateAll,
 * which attaches the single click listener. The listener reads mModel at tap time, so a model set
 * after binding is still used.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class ItemUpdateRecommendHeaderBindingImpl extends ItemUpdateRecommendHeaderBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemUpdateRecommendHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two tagged views: the root LinearLayout at index 0 and tvClean at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemUpdateRecommendHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a change to act on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClean.setTag(null);
        setRootTag(root);
        // listeners
        mCallback88 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and it is the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
            setModel((com.mivarex.bsamagent.promoter.UpdateManagerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.promoter.UpdateManagerModel Model) {
        // Bit 0x1 is recorded, but no view depends on it; it only keeps hasPendingBindings true
        // until the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.promoter.UpdateManagerModel model = mModel;

        // The listener is attached once per full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvClean.setOnClickListener(mCallback88);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.mivarex.bsamagent.promoter.UpdateManagerModel model = mModel;
        // model != null



        if ((model) != (null)) {


            model.getGameRecommend(5);
        }
    }
}
