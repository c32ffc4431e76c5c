/*
 * Concrete binding that wires the layout's views and turns showToolBar into the visibility of
 * viewOffset. A static table maps view ids to slots in the array that mapBindings fills, and the
 * constructor casts those slots into the superclass fields. Setters and invalidateAll set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and applies the visibility, and it touches no view other than viewOffset.
 */
package com.mivarex.marsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.marsweb.BR;
import com.mivarex.marsweb.R;

public class MarswebLayoutFragmentMarsWebBindingImpl extends MarswebLayoutFragmentMarsWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (the root, toolbar and viewOffset) have their tags cleared in the
        // constructor. Only the views found by id are listed here, in slots 3 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_error_linear, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.contentLl, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.load_image, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MarswebLayoutFragmentMarsWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MarswebLayoutFragmentMarsWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.mivarex.marsweb.ui.MarsWeb) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags used during mapping now that the views are captured.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.viewOffset.setTag(null);
        // Links the root view to this binding so a later bind call on it can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which lies inside the 0x3 mask that executeBindings
                // checks. This forces a full pass even while showToolBar is still null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters use when they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showToolBar == variableId) {
            setShowToolBar((java.lang.Boolean) variable);
        }
        else {
            // Any other variable id returns false, so the caller learns that this layout does not
            // declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowToolBar(@Nullable java.lang.Boolean ShowToolBar) {
        this.mShowToolBar = ShowToolBar;
        synchronized(this) {
            // 0x1 marks showToolBar dirty. Because the bit is ORed in, a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the @Bindable property react, and then schedules executeBindings.
        notifyPropertyChanged(BR.showToolBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since 0 local fields were registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change made during the pass sets
            // fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showToolBar = mShowToolBar;
        boolean showToolBarUnboxed = false;
        int showToolBarViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read showToolBar == null ? false : showToolBar
                showToolBarUnboxed = ((showToolBar) != null) ? (androidx.databinding.ViewDataBinding.safeUnbox(showToolBar)) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                if(showToolBarUnboxed) {
                        // Records which branch was taken (0x8 for true, 0x4 for false), but
                        // nothing below reads these bits.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read showToolBar ? 0 : View.GONE
                showToolBarViewVISIBLEViewGONE = showToolBarUnboxed ? 0: android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewOffset.setVisibility(showToolBarViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showToolBar
        flag 1 (0x2L): null
        flag 2 (0x4L): showToolBar ? 0 : View.GONE (false)
        flag 3 (0x8L): showToolBar ? 0 : View.GONE (true)
    flag mapping end*/
}
