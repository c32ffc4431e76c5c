/*
 * Implements the contact binding: the constructor maps six views (the root plus five ids) and sets
 * the dirty mask to its full-rebind bit. Each of the three setters stores its CopyData, sets its
 * own bit, notifies observers and requests a rebind, and setVariable routes a BR id to the
 * matching setter. executeBindings snapshots and clears the mask. Then, for each entry whose own
 * bit or the full-rebind bit is set and whose value is non-null, it writes the value's text and
 * hands the view and value to a ViewBindingAdapter helper.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

/**
 * Concrete binding. Views are resolved once in the constructor; each variable setter marks its flag dirty and schedules a rebind.
 */
public class ActivityMineContactBindingImpl extends ActivityMineContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the mapBindings array. The constructor below picks them
        // out in the base class's parameter order, so icBack, for example, comes from slot 4.
        sViewsWithIds.put(R.id.tv_qq, 1);
        sViewsWithIds.put(R.id.tv_email, 2);
        sViewsWithIds.put(R.id.tv_wechat, 3);
        sViewsWithIds.put(R.id.ic_back, 4);
        sViewsWithIds.put(R.id.rl_custom_service, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMineContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMineContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full-rebind bit (flag 3). Every mask in executeBindings includes it,
                // so all three entries are bound on the first pass.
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
        // Ids that match none of the three fall through to false, so the caller can tell the
        // variable does not belong to this layout.
        if (BR.qqValue == variableId) {
            setQqValue((com.mivarex.bsamagent.mine.MineContactActivity.CopyData) variable);
        }
        else if (BR.emailValue == variableId) {
            setEmailValue((com.mivarex.bsamagent.mine.MineContactActivity.CopyData) variable);
        }
        else if (BR.weChatValue == variableId) {
            setWeChatValue((com.mivarex.bsamagent.mine.MineContactActivity.CopyData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQqValue(@Nullable com.mivarex.bsamagent.mine.MineContactActivity.CopyData QqValue) {
        this.mQqValue = QqValue;
        synchronized(this) {
            // The three setters use distinct bits 0x1, 0x2 and 0x4, so executeBindings can refresh
            // only the entry that changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qqValue);
        super.requestRebind();
    }

    public void setEmailValue(@Nullable com.mivarex.bsamagent.mine.MineContactActivity.CopyData EmailValue) {
        this.mEmailValue = EmailValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emailValue);
        super.requestRebind();
    }

    public void setWeChatValue(@Nullable com.mivarex.bsamagent.mine.MineContactActivity.CopyData WeChatValue) {
        this.mWeChatValue = WeChatValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.weChatValue);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter running during the bind sets a
            // fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.mine.MineContactActivity.CopyData qqValue = mQqValue;
        com.mivarex.bsamagent.mine.MineContactActivity.CopyData emailValue = mEmailValue;
        com.mivarex.bsamagent.mine.MineContactActivity.CopyData weChatValue = mWeChatValue;
        // Mask 0x9 is qq's 0x1 plus the full-rebind 0x8. After only setEmailValue the mask is 0x2,
        // and 0x2 & 0x9 == 0, so this line is skipped while the email line runs (0x2 & 0xa != 0).
        if ((dirtyFlags & 0x9L) != 0 && qqValue != null) { this.tvQq.setText(qqValue.getValue()); com.mivarex.bsamagent.ViewBindingAdapter.copyToClipboard(this.tvQq, qqValue); }
        if ((dirtyFlags & 0xaL) != 0 && emailValue != null) { this.tvEmail.setText(emailValue.getValue()); com.mivarex.bsamagent.ViewBindingAdapter.copyToClipboard(this.tvEmail, emailValue); }
        // WeChat goes through a different adapter helper from the other two entries. A null value
        // leaves this view's text and helper state unchanged.
        if ((dirtyFlags & 0xcL) != 0 && weChatValue != null) { this.tvWechat.setText(weChatValue.getValue()); com.mivarex.bsamagent.ViewBindingAdapter.copySubscribeAndOpenWeChat(this.tvWechat, weChatValue); }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qqValue
        flag 1 (0x2L): emailValue
        flag 2 (0x4L): weChatValue
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
