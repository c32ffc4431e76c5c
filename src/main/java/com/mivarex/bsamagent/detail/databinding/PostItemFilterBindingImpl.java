/*
 * Binds only the text color of tvSelect: focusColor when isImmersion is true, otherwise the green
 * color resource. setFocusColor and setIsImmersion set bits 0x2 and 0x4, notify listeners and
 * request a rebind, while setData and setOnClick only store their values. executeBindings
 * snapshots and clears the bits and recolors tvSelect when any bit of 0x16 is set. onFieldChange
 * routes observable slot 0 to onChangeData.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemFilterBindingImpl extends PostItemFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression take slots 2 to 4, and the root and tvSelect are
        // tagged slots 0 and 1, which makes five in all.
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.ll_select, 3);
        sViewsWithIds.put(R.id.iv_select, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PostItemFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PostItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0, which onFieldChange treats as the ForumPostFilter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x16 color mask, so a full invalidate recolors tvSelect.
                mDirtyFlags = 0x10L;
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
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ui.ForumFragment.FilterClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.ForumPostFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in the color mask, so a new focus color triggers a recolor even when isImmersion
     * is false and the color then stays green.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in the color mask, and null is accepted and binds as false.
     */
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * Stored only; no expression here reads the listener, so no bit is set.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ui.ForumFragment.FilterClickListener OnClick) {
        this.mOnClick = OnClick;
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.ForumPostFilter Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.ForumPostFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.ForumPostFilter Data, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1 and returns true, which makes
        // ViewDataBinding request a rebind; a single-property change returns false.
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
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        int colorGreen00D766TvSelectAndroidColorGreen00D766FragmentFocusColor = 0;

        // Example: isImmersion null unboxes to false, so the color comes from green_00D766; with
        // isImmersion true the color is whatever focusColor the caller set, or 0 if none was set.
        if ((dirtyFlags & 0x16L) != 0) {


                // read ViewDataBinding.safeUnbox(isImmersion)
                androidxDatabindingViewDataBindingSafeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x16L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsImmersion) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/green_00D766
                colorGreen00D766TvSelectAndroidColorGreen00D766FragmentFocusColor = androidxDatabindingViewDataBindingSafeUnboxIsImmersion ? focusColor : getColorFromResource(tvSelect, R.color.green_00D766);
        }

        if ((dirtyFlags & 0x16L) != 0) {

            // Takes a resolved color int, not a resource id, because getColorFromResource already
            // resolved the id against tvSelect's context.
            this.tvSelect.setTextColor(colorGreen00D766TvSelectAndroidColorGreen00D766FragmentFocusColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): focusColor
        flag 2 (0x4L): isImmersion
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/green_00D766
        flag 6 (0x40L): ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/green_00D766
    flag mapping end*/
}
