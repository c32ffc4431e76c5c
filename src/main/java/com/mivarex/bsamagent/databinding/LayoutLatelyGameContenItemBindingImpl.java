/*
 * Keeps one recent-game content row in step with its bound values. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * object lock and refreshes only what changed. The content, icon and title views all derive from
 * the data object, while the root's click listener is attached only on a full refresh. A click on
 * the root reaches _internalCallbackOnClick, which reads onClick, data and subFrom as they are at
 * that moment and passes them to myGameContentJump.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutLatelyGameContenItemBindingImpl extends LayoutLatelyGameContenItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view with id line is located by id, into slot 4 of the bindings array; slots 0
        // to 3 are filled by mapBindings from the layout itself.
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback85;

    public LayoutLatelyGameContenItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4, the highest being the line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLatelyGameContenItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are reserved. The bindings must be passed in the superclass
        // parameter order: content, icon, line, title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tags that mapBindings used to find these views.
        this.content.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback85 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, so the
        // first pass both fills the views and attaches the root listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including onClick and subFrom bits that no view reads.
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
        // Returns false for a variable id this layout does not declare, so callers can tell
        // whether the value was applied.
        if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.GameContenData) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 is outside both masks tested in executeBindings. The new handler therefore
            // changes no view and is used only when the click callback reads mOnClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.GameContenData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xa mask, so the next pass rebinds content, icon and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            // Schedules a pass that updates no view; the value matters only to the click callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subFrom);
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
        // Reading and clearing under the same lock the setters use means a bit set during this
        // pass is kept for the next one rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // local declarations
        com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
        com.mivarex.bsamagent.core.data.GameContenData Data = mData;
        java.lang.String SubFrom = mSubFrom;
        int type = 0;

        // Example: after only setData, 0x2 & 0xa = 0x2 and the data views refresh; after only
        // setSubFrom, 0x4 & 0xa = 0 and they do not.
        long dirtyFlagsAssigned = dirtyFlags & 0xaL;
        if (dirtyFlagsAssigned != 0) {
            if (dirtyFlagsAssigned != 0) {
                // With null data, type stays 0 and the adapters receive a null data object.
                if (Data != null) {
                    // read data.type
                    type = Data.getType();
                }
            }
        }

        // batch executeBindings
        if ((dirtyFlagsAssigned) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.setUsedContent(this.content, Data);
            com.mivarex.bsamagent.ViewBindingAdapter.gameContenIconWithNor(this.icon, type);
            com.mivarex.bsamagent.ViewBindingAdapter.gameContenTitleWithType(this.title, type);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full refresh attaches the listener; later setter calls never reattach it.
            this.mboundView0.setOnClickListener(mCallback85);
        }
    }
    // callback impls
    @SuppressWarnings("unused")
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean dataOnClickJavaLangObjectNull = false;
        boolean dataDataJavaLangObjectNull = false;

        com.mivarex.bsamagent.adapter.OnClickAdapter OnClick = mOnClick;
        com.mivarex.bsamagent.core.data.GameContenData Data = mData;
        java.lang.String SubFrom = mSubFrom;

        // onClick != null
        dataOnClickJavaLangObjectNull = (OnClick) != (null);
        // data != null
        dataDataJavaLangObjectNull = (Data) != (null);
        // A click while either onClick or data is null does nothing.
        if (dataOnClickJavaLangObjectNull && dataDataJavaLangObjectNull) {

            // Every value comes from the data at click time, so the jump uses the latest data and
            // subFrom even before a binding pass has run.
            OnClick.myGameContentJump(callbackArg_0, Data.getType(), Data.getActivityType(), Data.getId(), Data.getActivityUrl(), Data.getPkgName(), SubFrom, Data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): data
        flag 2 (0x4L): subFrom
        flag 3 (0x8L): null
    flag mapping end*/
}
