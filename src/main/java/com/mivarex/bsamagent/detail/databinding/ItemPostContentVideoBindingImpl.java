/*
 * Binds the video block's cover image to the imagePath of a HyperEditorData. setData sets a dirty
 * bit and requests a rebind, and executeBindings loads the path into ivCover with corner rounding.
 * The player icon and the container are found but receive no bound values, so whoever drives
 * playback must set them up. No observable fields are registered, so only a new call to setData
 * refreshes the cover.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemPostContentVideoBindingImpl extends ItemPostContentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by their R.id and have no binding tag, which is why their tags
        // are not cleared in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 2);
        sViewsWithIds.put(R.id.player_container, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemPostContentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root card, 1 cover, 2 player icon, 3 container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPostContentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since setData never calls updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Only the root and the cover carry mapping tags to clear.
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is the data bit; executeBindings checks both
                // through mask 0x3.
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
        // Any id other than BR.data returns false.
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData Data) {
        // Not registered as an observable, so a change to imagePath inside the same object shows
        // only after setData is called again or the binding is invalidated.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them under the lock, so a setData that arrives during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImagePath = null;
        com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData data = mData;

        // With null data the path stays null, and loadCornerImage is called with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.imagePath
                    dataImagePath = data.getImagePath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fixed 10.91f is passed to loadCornerImage together with the path.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadCornerImage(this.ivCover, dataImagePath, 10.91f);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field-change callbacks arrive here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
