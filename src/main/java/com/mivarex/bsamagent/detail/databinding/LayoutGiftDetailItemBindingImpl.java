/*
 * Binds one gift entry of a detail screen to its views. Its inputs are a gift object, a view
 * model, a claim status, an immersion flag, a focus colour, a background colour and two strings.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and pushes only the affected values into the views. The gift
 * and the view model are also observed, so their change notices set the same bits through
 * onFieldChange. A click on tvReceive calls the view model's receive method with the current gift
 * and the two strings.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class LayoutGiftDetailItemBindingImpl extends LayoutGiftDetailItemBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression; the gift description container lands in
        // slot 15 of the sixteen-entry bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_gift_description, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback125;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the sixteen views of the inflated layout into one array, then hands it to the
     * private constructor.
     */
    public LayoutGiftDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutGiftDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two matches the registration slots: slot 0 for the model and slot 1 for the
        // gift.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[13]
            );
        // Clears the tag each bound view carries in the layout, after mapBindings has used it to
        // place the view in the array.
        this.llGiftCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCode.setTag(null);
        this.tvGiftContent.setTag(null);
        this.tvReceive.setTag(null);
        this.tvTime.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback125 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with the full-refresh bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 means refresh everything, and it is the only bit that makes
                // executeBindings attach the click listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the model, package name and sub-source
            // bits, which change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter; ids this layout does not declare return false and
     * leave all state untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.GiftDetailViewModel) variable);
        }
        else if (BR.status == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else if (BR.focusColor == variableId) {
            // The cast unboxes an Integer, so a null value for either colour throws
            // NullPointerException instead of being stored.
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.Gifts) variable);
        }
        else if (BR.preBgColor == variableId) {
            setPreBgColor((int) variable);
        }
        else if (BR.pkgName == variableId) {
            setPkgName((java.lang.String) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model) {
        // Moves observation to the new model in slot 0, so its change notices arrive in
        // onFieldChange as local field 0. The model only feeds the click callback, since no
        // executeBindings section tests bit 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setStatus(@Nullable java.lang.Integer Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.Gifts Data) {
        // Registers the gift in slot 1 so that a change to its code key alone can refresh the
        // key-dependent views.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setPreBgColor(int PreBgColor) {
        this.mPreBgColor = PreBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.preBgColor);
        super.requestRebind();
    }
    /**
     * Bits 0x40 and 0x80 appear in no mask of executeBindings, so the package name and sub-source
     * reach only the click callback.
     */
    public void setPkgName(@Nullable java.lang.String PkgName) {
        this.mPkgName = PkgName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.pkgName);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice by registration slot: 0 is the model and 1 is the gift. Any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.GiftDetailViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.mivarex.bsamagent.core.data.Gifts) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model, int fieldId) {
        // Only an all-properties change counts; notices for single model properties are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.Gifts Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.cDKey) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the lock. Setter calls that arrive during binding
        // then set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every variable once into locals, so all views in this pass see one consistent set
        // of values.
        com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model = mModel;
        java.lang.Integer Status = mStatus;
        int FocusColor = mFocusColor;
        java.lang.Boolean IsImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.Gifts Data = mData;
        int PreBgColor = mPreBgColor;
        java.lang.String PkgName = mPkgName;
        java.lang.String SubFrom = mSubFrom;
        int StatusSafeUnbox = 0;
        boolean IsImmersionSafeUnbox = false;
        int isImmersionTextColorTvGiftContent = 0;
        int isImmersionVisibilityMboundView5 = 0;
        int isImmersionTextColorMboundView12 = 0;
        int isImmersionTextColorMboundView6 = 0;
        int isImmersionTextColorMboundView10 = 0;
        int isImmersionTextColorTvTime = 0;
        java.lang.String DataGetCDKey = null;
        boolean DataGetCDKeyIsNull = false;
        java.lang.String mboundView10Text = null;
        java.lang.String mboundView12Text = null;
        int llGiftCodeVisibility = 0;
        int DataGetGiftType = 0;
        int mboundView14Visibility = 0;
        java.lang.String DataGetTitle = null;
        java.lang.String DataGetInstruction = null;
        java.lang.String DataGetContent = null;
        java.lang.String tvGiftContentText = null;
        java.lang.String tvTimeText = null;

        // safeUnbox turns a null status into 0 here and a null immersion flag into false below.
        if ((dirtyFlags & 0x206L) != 0) {
            // read safeUnbox(Status)
            StatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(Status);
        }
        // The mask 0x23a also covers the gift, focus colour and background colour bits. This way
        // the flag is unboxed whenever a later section that passes it to an adapter will run.
        if ((dirtyFlags & 0x23aL) != 0) {
            // read safeUnbox(IsImmersion)
            IsImmersionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(IsImmersion);
            // Picks white tones in immersion mode and black tones otherwise, and hides mboundView5
            // in immersion mode. For example, false gives mboundView6 black_000000 and leaves
            // mboundView5 VISIBLE.
            if ((dirtyFlags & 0x210L) != 0) {
                if (IsImmersionSafeUnbox) {
                    dirtyFlags |= 0x800L | 0x2000L | 0x20000L | 0x800000L | 0x80000000L | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x1000L | 0x10000L | 0x400000L | 0x40000000L | 0x100000000L;
                }
                isImmersionTextColorTvGiftContent = getColorFromResource(this.tvGiftContent, IsImmersionSafeUnbox ? R.color.white_80FFFFFF : R.color.black_80000000);
                isImmersionVisibilityMboundView5 = IsImmersionSafeUnbox ? android.view.View.GONE : android.view.View.VISIBLE;
                isImmersionTextColorMboundView12 = getColorFromResource(this.mboundView12, IsImmersionSafeUnbox ? R.color.white_B2FFFFFF : R.color.black_B2000000);
                isImmersionTextColorMboundView6 = getColorFromResource(this.mboundView6, IsImmersionSafeUnbox ? R.color.white_FFFFFF : R.color.black_000000);
                isImmersionTextColorMboundView10 = getColorFromResource(this.mboundView10, IsImmersionSafeUnbox ? R.color.white_B2FFFFFF : R.color.black_B2000000);
                isImmersionTextColorTvTime = getColorFromResource(this.tvTime, IsImmersionSafeUnbox ? R.color.white_80FFFFFF : R.color.black_80000000);
            }
        }
        if ((dirtyFlags & 0x336L) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                if (Data != null) {
                    // read Data.getCDKey()
                    DataGetCDKey = Data.getCDKey();
                }
                // read Data.getCDKey() == null
                DataGetCDKeyIsNull = DataGetCDKey == null;
                // Records which branch the key took, so the later instruction and content reads
                // run for either outcome. A null key sets 0x2000000 and 0x8000000; a present key
                // sets 0x1000000 and 0x4000000.
                if (DataGetCDKeyIsNull) {
                    dirtyFlags |= 0x8000L | 0x200000L | 0x2000000L | 0x8000000L | 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x100000L | 0x1000000L | 0x4000000L | 0x10000000L;
                }
                // Without a code key the two labels swap and the code row is hidden. A null key
                // puts gift_content_tip on mboundView10, gift_instruction_tip on mboundView12 and
                // GONE on llGiftCode.
                mboundView10Text = this.mboundView10.getResources().getString(DataGetCDKeyIsNull ? R.string.gift_content_tip : R.string.gift_instruction_tip);
                mboundView12Text = this.mboundView12.getResources().getString(DataGetCDKeyIsNull ? R.string.gift_instruction_tip : R.string.gift_content_tip);
                llGiftCodeVisibility = DataGetCDKeyIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x232L) != 0) {
                // A null gift leaves the type at 0.
                if (Data != null) {
                    // read Data.getGiftType()
                    DataGetGiftType = Data.getGiftType();
                }
                // Only gift type 6 shows mboundView14; every other type, a missing gift included,
                // hides it.
                if ((dirtyFlags & 0x202L) != 0) {
                    // read Data.getGiftType() == 6
                    boolean DataGetGiftTypeIsSix = DataGetGiftType == 6;
                    dirtyFlags |= DataGetGiftTypeIsSix ? 0x80000L : 0x40000L;
                    mboundView14Visibility = DataGetGiftTypeIsSix ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (Data != null) {
                    // read Data.getTitle()
                    DataGetTitle = Data.getTitle();
                }
            }
        }
        // Runs whenever the key block ran, since both of that block's branches set one of these
        // bits. A null gift leaves the text null.
        if ((dirtyFlags & 0x6000000L) != 0) {
            if (Data != null) {
                // read Data.getInstruction()
                DataGetInstruction = Data.getInstruction();
            }
        }
        if ((dirtyFlags & 0x9000000L) != 0) {
            if (Data != null) {
                // read Data.getContent()
                DataGetContent = Data.getContent();
            }
        }
        // Swaps the two expandable texts by key. No key puts the content in tvGiftContent and the
        // instruction in tvTime; a present key does the reverse.
        if ((dirtyFlags & 0x302L) != 0) {
            tvGiftContentText = DataGetCDKeyIsNull ? DataGetContent : DataGetInstruction;
            tvTimeText = DataGetCDKeyIsNull ? DataGetInstruction : DataGetContent;
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {
            // Views are written only after all values are computed, each group guarded by the mask
            // of the inputs it depends on.
            this.llGiftCode.setVisibility(llGiftCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mboundView12Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, DataGetCDKey);
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvGiftContent, tvGiftContentText);
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvTime, tvTimeText);
        }
        if ((dirtyFlags & 0x232L) != 0) {
            // Depends on the immersion flag, the background colour and the gift type, hence mask
            // 0x232.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setGiftDetailBg(this.mboundView0, IsImmersionSafeUnbox, PreBgColor, DataGetGiftType);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            com.mivarex.bsamagent.detail.ViewBindAdapter.setPortraitBg(this.mboundView1, IsImmersionSafeUnbox);
            this.mboundView10.setTextColor(isImmersionTextColorMboundView10);
            this.mboundView12.setTextColor(isImmersionTextColorMboundView12);
            this.mboundView5.setVisibility(isImmersionVisibilityMboundView5);
            this.mboundView6.setTextColor(isImmersionTextColorMboundView6);
            this.tvGiftContent.setTextColor(isImmersionTextColorTvGiftContent);
            this.tvTime.setTextColor(isImmersionTextColorTvTime);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.mboundView14.setVisibility(mboundView14Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, DataGetTitle);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            // The gift type comes from the 0x232 read, which runs whenever 0x212 is set, because
            // 0x212 lies inside 0x232 and inside the outer 0x336 mask.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setLiftPortraitBg(this.mboundView2, IsImmersionSafeUnbox, DataGetGiftType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setGiftBox(this.mboundView4, IsImmersionSafeUnbox, DataGetGiftType);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setGiftBox(this.mboundView5, IsImmersionSafeUnbox, DataGetGiftType);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            com.mivarex.bsamagent.detail.ViewBindAdapter.setGiftTextColor(this.mboundView8, FocusColor, IsImmersionSafeUnbox);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setGiftTextColor(this.tvCode, FocusColor, IsImmersionSafeUnbox);
        }
        // The listener is attached only on a full refresh, because mCallback125 is final and never
        // replaced.
        if ((dirtyFlags & 0x200L) != 0) {
            this.tvReceive.setOnClickListener(mCallback125);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // Reruns when the gift or the status changes, passing 0 for a null status.
            com.mivarex.bsamagent.detail.ViewBindAdapter.giftDetailBind(this.tvReceive, Data, StatusSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mivarex.bsamagent.detail.model.GiftDetailViewModel Model = mModel;
        java.lang.String PkgName = mPkgName;
        com.mivarex.bsamagent.core.data.Gifts Data = mData;
        java.lang.String SubFrom = mSubFrom;

        // A click with no model or no gift does nothing. A null package name or sub-source is
        // passed through as is.
        if ((Model != null) && (Data != null)) {
            // model.receiveGift(data, pkgName, data.getCDKey(), data.getLimit(), subFrom)
            Model.receiveGift(Data, PkgName, Data.getCDKey(), Data.getLimit(), SubFrom);
        }
    }
}
