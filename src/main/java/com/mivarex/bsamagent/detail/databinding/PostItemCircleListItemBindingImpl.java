/*
 * Fills a circle list item from three inputs: appIcon drives the circle avatar, appName the circle
 * name text, and data supplies the image URL for the post icon. Each setter ORs its own bit into
 * mDirtyFlags under the lock, notifies listeners and requests a rebind. executeBindings snapshots
 * and clears the bits, then updates only the views whose bits, or the invalidate-all bit 0x8, are
 * set. The hot tag, user count, banner card and banner view are found by id only and get no values
 * here.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemCircleListItemBindingImpl extends PostItemCircleListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression take slots 4 to 7, and slots 0 to 3 come from tagged
        // views, which makes eight in all.
        sViewsWithIds.put(R.id.iv_hot_tag, 4);
        sViewsWithIds.put(R.id.tv_user_count, 5);
        sViewsWithIds.put(R.id.cv_post_banner, 6);
        sViewsWithIds.put(R.id.post_banner, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PostItemCircleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PostItemCircleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no FollowCircleInfo property is observed, so only a new setData
        // call refreshes the post icon.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.RecyclerBannerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.ivCircleAvatar.setTag(null);
        this.ivPostIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCircleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three view masks (0x9, 0xc and 0xa), so this single bit makes
                // every bound view update.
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
        // Returns false for an unknown id so that generic callers can tell it was not applied.
        if (BR.appIcon == variableId) {
            setAppIcon((java.lang.String) variable);
        }
        else if (BR.appName == variableId) {
            setAppName((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.FollowCircleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches only the avatar mask 0x9, so a new appIcon leaves the name and post icon
     * alone.
     */
    public void setAppIcon(@Nullable java.lang.String AppIcon) {
        this.mAppIcon = AppIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appIcon);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches only mask 0xa, so only tvCircleName is rewritten.
     */
    public void setAppName(@Nullable java.lang.String AppName) {
        this.mAppName = AppName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appName);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches only mask 0xc, so only the post icon reloads; a null value is allowed.
     */
    public void setData(@Nullable com.mivarex.bsamagent.core.data.FollowCircleInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear together, so a setter that runs mid-pass leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appIcon = mAppIcon;
        java.lang.String appName = mAppName;
        com.mivarex.bsamagent.core.data.FollowCircleInfo data = mData;
        java.lang.String dataImg = null;

        // Example: after setAppName alone the snapshot is 0x2, so neither 0xc nor 0x9 matches and
        // only the name text is set.
        if ((dirtyFlags & 0xcL) != 0) {

                // With null data, dataImg stays null and null is still passed to loadNormalImage.
                if (data != null) {
                    // read data.img
                    dataImg = data.getImg();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivCircleAvatar, appIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPostIcon, dataImg);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCircleName, appName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appIcon
        flag 1 (0x2L): appName
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
