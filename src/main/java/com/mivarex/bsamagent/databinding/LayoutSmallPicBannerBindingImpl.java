/*
 * Binds one Boolean variable, pageConfig, to the text color of tvWordDownd, choosing between two
 * color resources. Setting the variable or calling invalidateAll sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * does only the work they call for. The constructor maps the root into five view slots, passes
 * four of them to the base class and keeps slot 0, the root LinearLayout, itself.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutSmallPicBannerBindingImpl extends LayoutSmallPicBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views found by id alone: slots 2, 3 and 4. Slots 0
     * and 1 are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.ll_collapsed, 3);
        sViewsWithIds.put(R.id.image_arrow_downd, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSmallPicBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the binding array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSmallPicBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable is registered, so onFieldChange never
        // receives events here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.tvWordDownd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, not every bit; because executeBindings tests mask 0x3, this
                // alone is enough to recompute the color (0x2 & 0x3 = 2).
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
        if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        // Only stores the value and sets bit 0x1; the view update waits for the requested rebind,
        // so several calls before it run collapse into one pass.
        this.mPageConfig = PageConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock means a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        int pageConfigColorWhiteCCFFFFFFColorBlackB2000000 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns a null pageConfig into false, so null gives black_B2000000 and
                // true gives white_CCFFFFFF.
                boolean safeUnboxPageConfig = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (safeUnboxPageConfig) {
                            // Bits 0x8 and 0x4 are set only on the local copy to record the branch
                            // taken; nothing below reads them.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read pageConfig ? @color/white_CCFFFFFF : @color/black_B2000000
                    pageConfigColorWhiteCCFFFFFFColorBlackB2000000 = safeUnboxPageConfig ? getColorFromResource(tvWordDownd, R.color.white_CCFFFFFF) : getColorFromResource(tvWordDownd, R.color.black_B2000000);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvWordDownd.setTextColor(pageConfigColorWhiteCCFFFFFFColorBlackB2000000);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageConfig
        flag 1 (0x2L): null
        flag 2 (0x4L): pageConfig ? @color/white_CCFFFFFF : @color/black_B2000000
        flag 3 (0x8L): pageConfig ? @color/white_CCFFFFFF : @color/black_B2000000
    flag mapping end*/
}
