/*
 * Implements the download-manage binding. It locates the 21 views, records in a bit set which
 * variables changed, and on rebind pushes the two collapse flags into two arrow-and-text pairs
 * through ViewBindingAdapter. Setters set a dirty bit under the object's lock and call
 * requestRebind. executeBindings then takes and clears the bits in one locked step and updates
 * only the views whose mask overlaps them. Bit 0x8 stands for a full invalidation and belongs to
 * both masks, so invalidateAll refreshes every bound view.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class FragmentDownloadManageBindingImpl extends FragmentDownloadManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Named views fill slots 5 to 20. Slots 0 to 4 are absent here: they hold the root scroll
        // view and the four views that carry expressions, whose tags are cleared after
        // construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shad_download, 5);
        sViewsWithIds.put(R.id.rlDownloading, 6);
        sViewsWithIds.put(R.id.rlDownloadingTsitel, 7);
        sViewsWithIds.put(R.id.tv_mine_unique, 8);
        sViewsWithIds.put(R.id.tv_dowload_nuber, 9);
        sViewsWithIds.put(R.id.srvDownloading, 10);
        sViewsWithIds.put(R.id.llDownloadingCollapse, 11);
        sViewsWithIds.put(R.id.shad_holder, 12);
        sViewsWithIds.put(R.id.rlListHolder, 13);
        sViewsWithIds.put(R.id.rlInstallHistoryTitle, 14);
        sViewsWithIds.put(R.id.tv_history_title, 15);
        sViewsWithIds.put(R.id.tv_history_nuber, 16);
        sViewsWithIds.put(R.id.tvAction, 17);
        sViewsWithIds.put(R.id.srvInstallHistory, 18);
        sViewsWithIds.put(R.id.llExpandOrCollapse, 19);
        sViewsWithIds.put(R.id.rvRecommendGames, 20);
    }

    public FragmentDownloadManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, index 0, which onFieldChange routes to the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[20]
            , (com.lihang.ShadowLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[12]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[10]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageArrow.setTag(null);
        this.imageArrowDownd.setTag(null);
        this.nestViewMine.setTag(null);
        this.tvWord.setTag(null);
        this.tvWordDownd.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings sees every view assigned and both masks
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both masks in executeBindings include it, so every
                // expression is evaluated again.
                mDirtyFlags = 0x8L;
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
        // Each cast accepts null, while a value of another type throws ClassCastException. Unknown
        // ids return false.
        if (BR.isCollapsedDownLoader == variableId) {
            setIsCollapsedDownLoader((Boolean) variable);
        }
        else if (BR.isCollapsed == variableId) {
            setIsCollapsed((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivarex.bsamagent.promoter.DownloadManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCollapsedDownLoader(@Nullable Boolean IsCollapsedDownLoader) {
        // The value is stored before the bit is set, so the rebind this call triggers reads the
        // new value.
        this.mIsCollapsedDownLoader = IsCollapsedDownLoader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCollapsedDownLoader);
        super.requestRebind();
    }
    public void setIsCollapsed(@Nullable Boolean IsCollapsed) {
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isCollapsed);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivarex.bsamagent.promoter.DownloadManageViewModel ViewModel) {
        // Unlike the two Boolean setters, this one sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Local field 0 is the only one registered, matching the count of 1 passed to the
        // superclass.
        case 0 :
            return onChangeViewModel((com.mivarex.bsamagent.promoter.DownloadManageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.mivarex.bsamagent.promoter.DownloadManageViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and is reported as handled. Any other
        // field id returns false and leaves the flags untouched.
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
            // Snapshotting and clearing in one locked step means a setter running afterwards sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCollapsedDownLoader = mIsCollapsedDownLoader;
        java.lang.Boolean isCollapsed = mIsCollapsed;

        // 0xa is bit 0x2 (isCollapsedDownLoader) plus bit 0x8 (full invalidation). For example,
        // after setIsCollapsed alone the flags are 0x4, so this mask gives 0 and the download pair
        // is skipped, while 0x4 & 0xc is nonzero and the other pair is updated.
        long dirtyFlatMask = dirtyFlags & 0xaL;
        boolean unboxprotectedIsCollapsedDownLoader = false;
        if (dirtyFlatMask != 0) {
            // read safeUnbox(isCollapsedDownLoader)
            unboxprotectedIsCollapsedDownLoader = androidx.databinding.ViewDataBinding.safeUnbox(isCollapsedDownLoader);
        }
        // safeUnbox turns a null Boolean into false, so a variable that was never set is applied
        // as false.
        boolean unboxprotectedIsCollapsed = false;

        long dirtyFlatMask1 = dirtyFlags & 0xcL;
        if (dirtyFlatMask1 != 0) {
            // read safeUnbox(isCollapsed)
            unboxprotectedIsCollapsed = androidx.databinding.ViewDataBinding.safeUnbox(isCollapsed);
        }
        // Runs only when isCollapsed changed or a full invalidation is pending.
        if (dirtyFlatMask1 != 0) {
            com.mivarex.bsamagent.ViewBindingAdapter.setExpandImage(this.imageArrow, unboxprotectedIsCollapsed);
            com.mivarex.bsamagent.ViewBindingAdapter.setExpandText(this.tvWord, unboxprotectedIsCollapsed);
        }
        if (dirtyFlatMask != 0) {
            com.mivarex.bsamagent.ViewBindingAdapter.setExpandImage(this.imageArrowDownd, unboxprotectedIsCollapsedDownLoader);
            com.mivarex.bsamagent.ViewBindingAdapter.setExpandText(this.tvWordDownd, unboxprotectedIsCollapsedDownLoader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): isCollapsedDownLoader
        flag 2 (0x4L): isCollapsed
        flag 3 (0x8L): null
    flag mapping end*/
}
