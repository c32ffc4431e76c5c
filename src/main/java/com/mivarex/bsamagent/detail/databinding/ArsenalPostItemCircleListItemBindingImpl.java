/*
 * Implements the circle list item binding by turning two string variables into view updates.
 * setAppIcon and setAppName each store a value, raise their own dirty bit and request a rebind.
 * executeBindings then loads the icon image or sets the name text only when the matching bit, or
 * the invalidate-all bit, is set. Nothing is observed, so all updates come from the setters.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;

public class ArsenalPostItemCircleListItemBindingImpl extends ArsenalPostItemCircleListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so mapping finds only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArsenalPostItemCircleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArsenalPostItemCircleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because both variables are plain strings; onFieldChange
        // accordingly returns false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPostIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCircleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for no variable and makes the next pass touch both views.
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
        // Unknown ids return false; a value that is not a String fails at the cast.
        if (BR.appIcon == variableId) {
            setAppIcon((String) variable);
        }
        else if (BR.appName == variableId) {
            setAppName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppIcon(@Nullable String AppIcon) {
        this.mAppIcon = AppIcon;
        synchronized(this) {
            // Bit 0x1 marks appIcon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appIcon);
        super.requestRebind();
    }
    @Override
    public void setAppName(@Nullable String AppName) {
        this.mAppName = AppName;
        synchronized(this) {
            // Bit 0x2 marks appName.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.appName);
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
            // Copying and clearing the mask under the lock keeps bits raised during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appIcon = mAppIcon;
        java.lang.String appName = mAppName;

        // 0x5 is appIcon or invalidate. Calling only setAppName gives 0x2, and 0x2 & 0x5 is 0, so
        // the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPostIcon, appIcon);
        }
        // 0x6 is appName or invalidate, so a name change leaves the icon alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCircleName, appName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appIcon
        flag 1 (0x2L): appName
        flag 2 (0x4L): null
    flag mapping end*/
}
