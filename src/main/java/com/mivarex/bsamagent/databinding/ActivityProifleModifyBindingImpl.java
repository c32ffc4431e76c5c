/*
 * Completes the profile editing binding. It locates 19 views, holds three nullable strings and
 * pushes each string to its view only when that string has changed. Setters OR a bit into
 * mDirtyFlags under the lock, notify listeners and request a rebind. executeBindings takes and
 * clears the mask, then tests each view against its own bit combined with 0x8, the bit
 * invalidateAll sets, so a full refresh updates all three bound views.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ActivityProifleModifyBindingImpl extends ActivityProifleModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root, the avatar image and the two display labels are not in this map and take slots
        // 0 to 3, so the id views start at 4; for example, ll_nickname_edit is slot 13 and reaches
        // the llNicknameEdit parameter.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.image_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.ll_main_panel, 9);
        sViewsWithIds.put(R.id.ll_avatar, 10);
        sViewsWithIds.put(R.id.ll_nick_name, 11);
        sViewsWithIds.put(R.id.ll_sign, 12);
        sViewsWithIds.put(R.id.ll_nickname_edit, 13);
        sViewsWithIds.put(R.id.et_nickname, 14);
        sViewsWithIds.put(R.id.tv_nickname_count, 15);
        sViewsWithIds.put(R.id.ll_sign_edit, 16);
        sViewsWithIds.put(R.id.et_sign, 17);
        sViewsWithIds.put(R.id.tv_sign_count, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityProifleModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indices 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityProifleModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 feed tvNickName and tvSign even though neither has an entry in
        // sViewsWithIds; like mboundView0 and mboundView1, they are the views whose tags the
        // constructor clears.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags are cleared only on the root and on the views that receive bound values; the id
        // views are left as they are.
        this.tvNickName.setTag(null);
        this.tvSign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which the masks 0xa, 0x9 and 0xc all include, so the first pass
                // sets the avatar and both labels even when all three strings are null.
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
        // Each branch casts to String, so a value of another type throws; an unknown id returns
        // false.
        if (BR.nickName == variableId) {
            setNickName((java.lang.String) variable);
        }
        else if (BR.avatar == variableId) {
            setAvatar((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNickName(@Nullable java.lang.String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            // nickName uses bit 0x1, avatar 0x2 and description 0x4, matching the masks tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nickName);
        super.requestRebind();
    }
    @Override
    public void setAvatar(@Nullable java.lang.String Avatar) {
        this.mAvatar = Avatar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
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
            // Taking and zeroing the mask in one locked step keeps a concurrent setter's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String nickName = mNickName;
        java.lang.String avatar = mAvatar;
        java.lang.String description = mDescription;

        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is avatar's 0x2 plus 0x8; the string, which may be null, is passed to
            // loadHeadImg unchanged.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.mboundView1, avatar);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // For example, setNickName("A") leaves only 0x1. 0x1 & 0x9 is nonzero, while 0x1 & 0xa
            // and 0x1 & 0xc are zero, so only tvNickName is updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, nickName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc pairs description's 0x4 with 0x8; a null description is passed to setText as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nickName
        flag 1 (0x2L): avatar
        flag 2 (0x4L): description
        flag 3 (0x8L): null
    flag mapping end*/
}
