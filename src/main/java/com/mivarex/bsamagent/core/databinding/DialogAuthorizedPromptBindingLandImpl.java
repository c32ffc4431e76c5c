/*
 * Binds the same two variables as the portrait class through the same dirty-bit scheme. avatar
 * goes to an image view via ImageViewAdapterKt.loadHeadImg and nickName to a TextView via
 * TextViewBindingAdapter.setText. Setters mark a bit and request a rebind. executeBindings then
 * reads and clears the bits under the object lock and touches only the views those bits select.
 * Construction maps seven slots, stores the views and ends with invalidateAll, so a fresh binding
 * has work pending before any setter is called.
 */
package com.mivarex.bsamagent.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.core.BR;
import com.mivarex.bsamagent.core.R;

/**
 * Concrete binding for layout-land/dialog_authorized_prompt: avatar goes to the head image (headImg adapter), nickName to the
 * name text.
 */
public class DialogAuthorizedPromptBindingLandImpl extends DialogAuthorizedPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 3 to 6. Slots 0 to 2 are the root, image and text views stored in this
        // class.
        sViewsWithIds.put(R.id.actv_agreement, 3);
        sViewsWithIds.put(R.id.accb_authorize_account, 4);
        sViewsWithIds.put(R.id.tv_quit, 5);
        sViewsWithIds.put(R.id.tv_continue, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogAuthorizedPromptBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one slot for each index 0 through 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAuthorizedPromptBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view reference is held, after mapBindings has finished
        // locating the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so later lookups on that root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // This is asynchronous: it schedules executeBindings rather than running it, so views
        // change only when that pass runs.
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
        if (BR.avatar == variableId) {
            // A value that is not a String throws ClassCastException. A null is accepted and
            // passed on to the views.
            setAvatar((java.lang.String) variable);
        }
        else if (BR.nickName == variableId) {
            setNickName((java.lang.String) variable);
        }
        else {
            // Unknown ids are reported with false, not an exception, so callers can try another
            // binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatar(@Nullable java.lang.String Avatar) {
        this.mAvatar = Avatar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        // Setting several variables in a row therefore costs one binding pass, not one per setter.
        super.requestRebind();
    }
    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nickName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable object ever reports a change here, so the result
        // is always false.
        switch (localFieldId) {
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
        java.lang.String avatar = mAvatar;
        java.lang.String nickName = mNickName;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 is 4, so loadHeadImg runs even if
        // avatar is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.mboundView1, avatar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when nickName changed (0x2) or after invalidateAll (0x4). A null nickName is
            // passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nickName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatar
        flag 1 (0x2L): nickName
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
