/*
 * Binds one gift entry to a row layout. It fills the name, content, instruction, deadline and code
 * text, shows or hides an expand icon and an instruction panel from the gift's open state, and
 * routes two clicks to the OnClickAdapter. Setters and property-change notifications from the gift
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates just the views whose mask they hit. The gift is observed as local field 0,
 * while the click handler is read fresh at click time, so changing it needs no view update.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class LayoutUsableGiftItemViewBindingImpl extends LayoutUsableGiftItemViewBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_view has no binding expression, so mapBindings finds it by id and stores it at slot
        // 9, the last of the ten slots in the bindings array.
        sViewsWithIds.put(R.id.ll_view, 9);
    }

    /**
     * Pending-change bits are: 0x1 gift replaced, 0x2 click handler replaced, 0x4 and 0x10 the
     * gift's open state, 0x8 its CD key, and 0x20 full rebind. The value starts with all bits set
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;

    public LayoutUsableGiftItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: indices 0 to 8 are tagged views in the layout, and 9 is ll_view
        // from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutUsableGiftItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, which here is only the gift.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Binding tags are cleared once mapBindings has read them.
        this.ivOpen.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvGiftCode.setTag(null);
        this.tvGiftContent.setTag(null);
        this.tvGiftDeadline.setTag(null);
        this.tvGiftInstruction.setTag(null);
        this.tvGiftName.setTag(null);
        this.tvGiftQuery.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings, so it
            // alone forces every view to update.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass of executeBindings is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored.
        if (BR.usableGiftItem == variableId) {
            setUsableGiftItem((com.mivarex.bsamagent.core.data.Gifts) variable);
        } else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUsableGiftItem(@Nullable com.mivarex.bsamagent.core.data.Gifts UsableGiftItem) {
        // Moves the property-change listener from the previous gift to this one, so later changes
        // to the gift's own fields reach onFieldChange.
        updateRegistration(0, UsableGiftItem);
        this.mUsableGiftItem = UsableGiftItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.usableGiftItem);
        super.requestRebind();
    }

    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            // Only bit 0x2 is set, and no mask in executeBindings tests it, because the handler is
            // read when a click happens rather than pushed into a view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the gift registered in setUsableGiftItem. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUsableGiftItem((com.mivarex.bsamagent.core.data.Gifts) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsableGiftItem(com.mivarex.bsamagent.core.data.Gifts UsableGiftItem, int fieldId) {
        // BR._all means any field may have changed, so the same bit as a new gift is set and every
        // gift-driven view refreshes.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.open) {
            synchronized (this) {
                    // The open state feeds two separate view groups, so it sets both 0x4 (icon
                    // visibility) and 0x10 (instruction panel and content line mode).
                    mDirtyFlags |= 0x14L;
            }
            return true;
        }
        else if (fieldId == BR.cDKey) {
            synchronized (this) {
                    // Only the code text depends on the CD key.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String usableGiftItemInstruction = null;
        com.mivarex.bsamagent.core.data.Gifts usableGiftItem = mUsableGiftItem;
        boolean usableGiftItemOpen = false;
        java.lang.String usableGiftItemContent = null;
        int ivOpenVisibility = 0;
        long usableGiftItemExpiredEnd = 0;
        int InstructionVisibility = 0;
        java.lang.String usableGiftItemCDKey = null;
        boolean InstructionSingleLine = false;
        java.lang.String javaLangStringUsableGiftItemTitle = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;

        // 0x3d is every bit except 0x2, so a click-handler change alone reads nothing from the
        // gift.
        if ((dirtyFlags & 0x3dL) != 0) {

            // With a null gift, open stays false: the instruction panel becomes GONE and the
            // content stays single-line.
            if ((dirtyFlags & 0x31L) != 0) {

                if (usableGiftItem != null) {
                    // read UsableGiftItem.open
                    usableGiftItemOpen = usableGiftItem.isOpen();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(usableGiftItemOpen) {
                            dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // read !UsableGiftItem.open
                InstructionSingleLine = !usableGiftItemOpen;
                // read UsableGiftItem.open ? View.VISIBLE : View.GONE
                InstructionVisibility = ((usableGiftItemOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x21 fires only for a new gift, an _all change or a full rebind, since these four
            // values have no per-field bit.
            if ((dirtyFlags & 0x21L) != 0) {

                if (usableGiftItem != null) {
                    // read UsableGiftItem.instruction
                    usableGiftItemInstruction = usableGiftItem.getInstruction();
                    // read UsableGiftItem.content
                    usableGiftItemContent = usableGiftItem.getContent();
                    // read UsableGiftItem.title
                    javaLangStringUsableGiftItemTitle = usableGiftItem.getTitle();
                    // read UsableGiftItem.expiredEnd
                    usableGiftItemExpiredEnd = usableGiftItem.getExpiredEnd();
                }
            }
            // Example: when a gift's open state changes to true, bits 0x14 are raised. This block
            // and the 0x31 block run, so the icon becomes GONE, the panel VISIBLE and the content
            // multi-line, while the 0x21 text block is skipped.
            if ((dirtyFlags & 0x25L) != 0) {

                if (usableGiftItem != null) {
                    // read UsableGiftItem.open
                    usableGiftItemOpen = usableGiftItem.isOpen();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(usableGiftItemOpen) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read UsableGiftItem.open ? View.GONE : View.VISIBLE
                ivOpenVisibility = ((usableGiftItemOpen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (usableGiftItem != null) {
                    // read UsableGiftItem.CDKey
                    usableGiftItemCDKey = usableGiftItem.getCDKey();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftContent, usableGiftItemContent);
            // A null gift passes an expiredEnd of 0 to the deadline formatter.
            com.mivarex.bsamagent.detail.ViewBindAdapter.getExpiredTime(this.tvGiftDeadline, usableGiftItemExpiredEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftInstruction, usableGiftItemInstruction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftName, javaLangStringUsableGiftItemTitle);
        }
        // Listeners are attached only on a full rebind. They look up the current gift and handler
        // at click time, so they never need re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivOpen.setOnClickListener(mCallback21);
            this.tvGiftQuery.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.ivOpen.setVisibility(ivOpenVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The instruction panel and the content's line mode switch together: open shows the
            // panel and lets the content wrap.
            this.mboundView7.setVisibility(InstructionVisibility);
            this.tvGiftContent.setSingleLine(InstructionSingleLine);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftCode, usableGiftItemCDKey);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                // Event brigde id: 21
                // UsableGiftItem
                com.mivarex.bsamagent.core.data.Gifts usableGiftItem = mUsableGiftItem;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    // openMore receives the clicked view and the current gift, which may be null.
                    // Nothing happens without a handler.
                    onClick.openMore(callbackArg_0, usableGiftItem);
                }
                break;
            }
            case 2: {
                // Event brigde id: 22
                // UsableGiftItem
                com.mivarex.bsamagent.core.data.Gifts usableGiftItem = mUsableGiftItem;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // UsableGiftItem != null
                boolean usableGiftItemJavaLangObjectNull = false;
                // UsableGiftItem.CDKey
                java.lang.String usableGiftItemCDKey = null;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;



                onClickJavaLangObjectNull = (onClick) != (null);
                usableGiftItemJavaLangObjectNull = (usableGiftItem) != (null);
                // Copying the code needs both a handler and a gift; if either is null, the click
                // is ignored.
                if (onClickJavaLangObjectNull) {




                    if (usableGiftItemJavaLangObjectNull) {

                        usableGiftItemCDKey = usableGiftItem.getCDKey();

                        onClick.copyToClipboard(usableGiftItemCDKey);
                    }
                }
                break;
            }
        }
    }
}
