/*
 * Concrete binding for layout_gift_item that pushes one GameWithGifts value into the views.
 * setData stores the value, sets bit 0x1 and requests a rebind. executeBindings later snapshots
 * the flags, reads the item's icon, name, package name, gifts and show-more tag, and passes them
 * to the app's ViewBindingAdapter helpers and to setVisibility calls. No observable fields are
 * registered, so the views change only when setData or invalidateAll is called.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class LayoutGiftItemBindingImpl extends LayoutGiftItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView6;

    public LayoutGiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all 8 slots are found by the binding tags in the layout: slot
        // 0 is the root, 2 the icon, 3 the name, 5 the reply container, 7 the view-more text, and
        // 1, 4 and 6 are unnamed views kept in mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutGiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.ivIcon.setTag(null);
        this.llReplyContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvName.setTag(null);
        this.tvViewMore.setTag(null);
        // Tags the root with this binding only after every marker tag is cleared, then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; during construction it also overwrites the
                // field's all-ones start value.
                mDirtyFlags = 0x2L;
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
        if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.GameWithGifts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.GameWithGifts Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
            // monitor.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's data property, then schedules the rebind rather
        // than binding at once.
        notifyPropertyChanged(BR.data);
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
            mDirtyFlags = 0;
        }
        java.lang.String dataIcon = null;
        java.lang.Object dataGifts = null;
        java.lang.String dataAppName = null;
        java.lang.String dataPkgName = null;
        boolean dataShowMoreTag = false;
        boolean dataGiftsJavaLangObjectNull = false;
        com.mivarex.bsamagent.core.data.GameWithGifts data = mData;
        int dataShowMoreTagViewGONEViewVISIBLE = 0;
        int dataGiftsJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Mask 0x3 covers a new data value or an invalidate; with neither bit set, the method
        // binds nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every read is skipped, so the views get null strings, a false
                // show-more tag and a null gift list.
                if (data != null) {
                    // read data.gifts
                    dataGifts = data.getGifts();
                    // read data.showMoreTag
                    dataShowMoreTag = data.getShowMoreTag();
                    // read data.pkgName
                    dataPkgName = data.getPkgName();
                    // read data.appName
                    dataAppName = data.getAppName();
                    // read data.appIcon
                    dataIcon = data.getAppIcon();
                }
            // Bits 0x4 to 0x20 record which branch of each visibility choice was taken; they lie
            // outside the 0x3 mask tested below.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataShowMoreTag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.gifts == null
                dataGiftsJavaLangObjectNull = (dataGifts) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataGiftsJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read data.showMoreTag ? View.VISIBLE : View.GONE
            dataShowMoreTagViewGONEViewVISIBLE = ((dataShowMoreTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.gifts == null ? View.GONE : View.VISIBLE
            dataGiftsJavaLangObjectNullViewGONEViewVISIBLE = ((dataGiftsJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: data with gifts null and showMoreTag false makes mboundView4, mboundView6 and
        // tvViewMore GONE; with gifts present and the tag true, all three are VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.getImageUrl(this.ivIcon, dataIcon);
            // Receives the whole data value, which may be null, rather than the gift list read
            // above.
            com.mivarex.bsamagent.ViewBindingAdapter.setGameGifts(this.llReplyContainer, data);
            // mboundView1 and mboundView4 both get the same package name through
            // onBindingGiftItem.
            com.mivarex.bsamagent.ViewBindingAdapter.onBindingGiftItem(this.mboundView1, dataPkgName);
            this.mboundView4.setVisibility(dataGiftsJavaLangObjectNullViewGONEViewVISIBLE);
            com.mivarex.bsamagent.ViewBindingAdapter.onBindingGiftItem(this.mboundView4, dataPkgName);
            this.mboundView6.setVisibility(dataShowMoreTagViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataAppName);
            this.tvViewMore.setVisibility(dataShowMoreTagViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.showMoreTag ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.showMoreTag ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.gifts == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): data.gifts == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
