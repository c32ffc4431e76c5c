/*
 * Maps the inflated comment dialog views into the base class fields and shows the headImg string
 * in two rounded image views. setHeadImg sets bit 0x2 and requests a rebind. executeBindings takes
 * and clears the flags and, when 0x2 or the full-rebind bit 0x4 is set, loads the same image into
 * both views through PostItemAdapterKt.loadHeadImg. Bit 0x1, for data, reaches no view update.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class LayoutCommentDialogFragmentBindingImpl extends LayoutCommentDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 14 hold views placed by id; slots 0 to 2 hold the root and the two image
        // views that take bound values.
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.ll_title, 6);
        sViewsWithIds.put(R.id.fl_back, 7);
        sViewsWithIds.put(R.id.fl_comment_panel, 8);
        sViewsWithIds.put(R.id.tv_comment, 9);
        sViewsWithIds.put(R.id.fl_comment_menu, 10);
        sViewsWithIds.put(R.id.hyper_content, 11);
        sViewsWithIds.put(R.id.send_reply, 12);
        sViewsWithIds.put(R.id.fl_post_loading, 13);
        sViewsWithIds.put(R.id.iv_sending, 14);
    }
    /**
     * Filled from slot 1; mboundView2 below comes from slot 2. Neither is exposed by the base
     * class.
     */
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;
    /**
     * Bit layout: 0x1 data, 0x2 headImg, 0x4 full rebind. The constructor's invalidateAll replaces
     * the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCommentDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 matches the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutCommentDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, slot 0, which onFieldChange routes to onChangeData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[13]
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[6]
            , (ezy.ui.layout.LoadingLayout) bindings[3]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // flMain is the root, in slot 0.
        this.flMain.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the single mask 0x6, so a full rebind reloads both images.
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
        // Returns false for any other variable id.
        if (BR.headImg == variableId) {
            setHeadImg((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadImg(@Nullable java.lang.String HeadImg) {
        this.mHeadImg = HeadImg;
        synchronized(this) {
            // 0x2 passes mask 0x6, so a new headImg reloads both image views on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headImg);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Only stores the reference: it sets no dirty bit, sends no notifyPropertyChanged and
        // requests no rebind, so no view changes here.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only case; other slots return false and trigger no rebind.
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is outside mask 0x6, so a pass caused only by this bit updates no view.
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
            // Clearing under the lock means a setHeadImg that arrives during this pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so the latest stored value is used even if it changed after its
        // bit was set.
        java.lang.String headImg = mHeadImg;
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views get the same headImg, passed on unchanged even when it is null.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.mboundView1, headImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.mboundView2, headImg);
        }
    }
}
