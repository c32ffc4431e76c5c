/*
 * Binds a recent-player game row: an app name, a description and a start time derived from one
 * GameLately value, plus a button that starts the game by package name. Setting data or onClick
 * stores it, sets a dirty bit and requests a rebind. Data is also registered as observable at slot
 * 0, so a whole-object notification from it marks the row dirty through onFieldChange.
 * executeBindings takes and clears the bits under the lock, rewrites the three text views when
 * data or a full refresh is flagged, and attaches the button listener only on a full refresh.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutLatelyPayerGameItemBindingImpl extends LayoutLatelyPayerGameItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id into slots 5 to 8 of the nine-entry array; slots 0 to 4 hold
        // the root, the three text views and the button.
        sViewsWithIds.put(R.id.line_top, 5);
        sViewsWithIds.put(R.id.coupon_shad, 6);
        sViewsWithIds.put(R.id.iv_game_icon, 7);
        sViewsWithIds.put(R.id.conten_recycler, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback94;

    public LayoutLatelyPayerGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutLatelyPayerGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is reserved, the slot that setData registers with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lihang.ShadowLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvGameTitle.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit is enough for a full refresh: executeBindings tests it for the
                // listener and includes it in the 0x5 mask for the texts.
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
        if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.GameLately) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x2 lies outside both the 0x4 test and the 0x5 mask, so no view changes; the new
            // handler is read on the next button click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.GameLately Data) {
        // Registering before storing moves change observation from the previous data object to
        // this one, or ends it when Data is null.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.GameLately) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.GameLately Data, int fieldId) {
        // Only a whole-object notification marks the row dirty; a single-property notification
        // returns false and schedules nothing.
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
            // Clearing under the lock keeps any bit a setter sets during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String dataAppName = null;
        long dataTime = 0;

        // local declarations
        com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
        com.mivarex.bsamagent.core.data.GameLately Data = mData;

        // Example: setData alone gives 0x1 & 0x5 = 0x1 and the texts refresh; setOnClick alone
        // gives 0x2 & 0x5 = 0 and nothing refreshes.
        long dirtyFlagsAssigned = dirtyFlags & 0x5L;
        if (dirtyFlagsAssigned != 0) {
            if (dirtyFlagsAssigned != 0) {
                // Null data clears the title and passes time 0 to both time adapters.
                if (Data != null) {
                    // read data.appName
                    dataAppName = Data.getAppName();
                    // read data.time
                    dataTime = Data.getTime();
                }
                else {
                    // read data.appName
                    dataAppName = null;
                    // read data.time
                    dataTime = 0;
                }
            }
        }

        // batch executeBindings
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full refresh attaches the listener; setter calls never reattach it.
            this.button.setOnClickListener(mCallback94);
        }
        if ((dirtyFlagsAssigned) != 0) {

            // The same time value feeds both tvDesc and tvStartTime, each through a different
            // adapter.
            com.mivarex.bsamagent.ViewBindingAdapter.setUsedTitleTime(this.tvDesc, dataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, dataAppName);
            com.mivarex.bsamagent.ViewBindingAdapter.setUsedTime(this.tvStartTime, dataTime);
        }
    }
    // callback impls
    @SuppressWarnings("unused")
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean dataOnClickJavaLangObjectNull = false;
        boolean dataDataJavaLangObjectNull = false;

        com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
        com.mivarex.bsamagent.core.data.GameLately Data = mData;

        // onClick != null
        dataOnClickJavaLangObjectNull = (OnClick) != (null);
        // data != null
        dataDataJavaLangObjectNull = (Data) != (null);
        // Without both a handler and data the click is ignored.
        if (dataOnClickJavaLangObjectNull && dataDataJavaLangObjectNull) {

            // The package name is read from the data at click time, not from the last binding
            // pass.
            OnClick.startGame(Data.getPkgName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
