/*
 * Concrete binding for layout_gift_mine. A MineGiftList is observed through slot 0, so both
 * setMineGift and the record's BR._all change notices set bit 0x1, and executeBindings then writes
 * its title, expiry time and icon into the views. The copy text view gets one click callback at
 * the first bind. On a click, the callback reads the current onClick, mineGift and pageUrl fields
 * and calls copyToClipboard, so later setOnClick or setPageUrl calls need no view update.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class LayoutGiftMineBindingImpl extends LayoutGiftMineBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Generated listener with source id 1 that forwards clicks to _internalCallbackOnClick on this
     * object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutGiftMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 5 slots, all found by the layout's binding tags: 0 is the root, 1 the icon, 2 the
        // name, 3 the time and 4 the copy text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGiftMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for mineGift.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.giftName.setTag(null);
        this.giftTime.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCopyd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and the only bit that reattaches the click
                // listener.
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
        if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else if (BR.mineGift == variableId) {
            setMineGift((com.mivarex.bsamagent.core.data.MineGiftList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            // pageUrl and onClick only set their own bits; no view expression reads them, so the
            // rebind they request changes nothing on screen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setMineGift(@Nullable com.mivarex.bsamagent.core.data.MineGiftList MineGift) {
        // Moves the slot 0 observer from the old gift record to this one, so change notices from
        // the new value reach onFieldChange; a null argument only drops the old registration.
        updateRegistration(0, MineGift);
        this.mMineGift = MineGift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mineGift);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMineGift((com.mivarex.bsamagent.core.data.MineGiftList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineGift(com.mivarex.bsamagent.core.data.MineGiftList MineGift, int fieldId) {
        // Only a whole-object change marks the gift dirty; a notice for a single property returns
        // false and triggers no rebind.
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
            mDirtyFlags = 0;
        }
        java.lang.String pageUrl = mPageUrl;
        java.lang.String mineGiftTitle = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.MineGiftList mineGift = mMineGift;
        java.lang.String mineGiftAppIcon = null;
        long mineGiftExpiredEnd = 0;

        // Mask 0x9 means a new gift record or an invalidate; a change to pageUrl (0x2) or onClick
        // (0x4) alone updates no view.
        if ((dirtyFlags & 0x9L) != 0) {



                // When mineGift is null, the name and icon get null and the expiry helper gets 0.
                if (mineGift != null) {
                    // read mineGift.title
                    mineGiftTitle = mineGift.getTitle();
                    // read mineGift.appIcon
                    mineGiftAppIcon = mineGift.getAppIcon();
                    // read mineGift.expiredEnd
                    mineGiftExpiredEnd = mineGift.getExpiredEnd();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftName, mineGiftTitle);
            com.mivarex.bsamagent.detail.ViewBindAdapter.loadMineGiftExpiredTime(this.giftTime, mineGiftExpiredEnd);
            com.mivarex.bsamagent.ViewBindingAdapter.loadImageSmallRound(this.ivGameIcon, mineGiftAppIcon);
        }
        // Only invalidateAll sets 0x8, so the listener is set at the first bind and after any
        // later invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvCopyd.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // pageUrl
        java.lang.String pageUrl = mPageUrl;
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // mineGift
        com.mivarex.bsamagent.core.data.MineGiftList mineGift = mMineGift;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // A null handler makes the click do nothing; mineGift and pageUrl are passed as they are,
        // even when null.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {




            // The fields are read at click time, so the handler sees the latest values set, not
            // those of the last bind.
            onClick.copyToClipboard(mineGift, pageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineGift
        flag 1 (0x2L): pageUrl
        flag 2 (0x4L): onClick
        flag 3 (0x8L): null
    flag mapping end*/
}
