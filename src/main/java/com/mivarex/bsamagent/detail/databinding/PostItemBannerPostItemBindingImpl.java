/*
 * Binds a Banner to a post-item row. The constructor maps the inflated view tree into ten slots,
 * keeps the views that carry expressions, and schedules a first bind with invalidateAll. setData
 * records a change as a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, reads url, description, like count and comment count
 * from the Banner, and pushes them into the icon, title, count texts and the visibility of the two
 * count containers. focusColor and isImmersion are stored without setting any bit.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemBannerPostItemBindingImpl extends PostItemBannerPostItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression take fixed slots 7 to 9, and slots 0 to 6 are
        // filled from views the layout tags for binding, which makes the ten entries that
        // mapBindings is sized for.
        sViewsWithIds.put(R.id.ll_user_content, 7);
        sViewsWithIds.put(R.id.iv_user_avatar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public PostItemBannerPostItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 10 views indexed by slot; the private
        // constructor casts each slot to its view type, so a layout change that swaps a view's
        // type fails here with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PostItemBannerPostItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields: nothing inside a Banner is observed, so
        // editing an existing Banner changes no view until setData is called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags left from inflation once each view is held in a field.
        this.ivPostIcon.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvLike.setTag(null);
        this.tvWrite.setTag(null);
        // Stores this binding on the root view so a later bind of the same view finds it.
        setRootTag(root);
        // Sets bit 0x8, which lies inside the 0xc mask, so the first executeBindings fills every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already satisfies every view mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare so that generic callers can tell. A
        // null passed for focusColor throws on the unboxing in the int cast.
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.Banner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; no bit is set and executeBindings reads no field filled here.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
    }
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.Banner Data) {
        this.mData = Data;
        // The bit is set under the lock before the rebind request so the pending pass sees it. A
        // null Banner is allowed and binds zero counts and null text.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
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
        // Snapshot and clear together, so a setter that runs during binding leaves its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.Banner data = mData;
        int dataLikeNum = 0;
        java.lang.String dataDescription = null;
        boolean dataLikeNumIsZero = false;
        boolean dataCommentNumIsZero = false;
        int dataCommentNum = 0;
        java.lang.String dataUrl = null;
        int dataCommentNumViewGONEViewVISIBLE = 0;
        int dataLikeNumViewGONEViewVISIBLE = 0;

        // 0xc combines the data bit 0x4 with the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                // With data null both counts stay 0, so both count containers become GONE and the
                // icon and title receive null.
                if (data != null) {
                    // read data.url
                    dataUrl = data.getUrl();
                    // read data.commentNum
                    dataCommentNum = data.getCommentNum();
                    // read data.likeNum
                    dataLikeNum = data.getLikeNum();
                    // read data.description
                    dataDescription = data.getDescription();
                }

                // read data.commentNum == 0
                dataCommentNumIsZero = dataCommentNum == 0;
                // read data.likeNum == 0
                dataLikeNumIsZero = dataLikeNum == 0;
            if((dirtyFlags & 0xcL) != 0) {
                if(dataCommentNumIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataLikeNumIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read data.commentNum == 0 ? View.GONE : View.VISIBLE
                dataCommentNumViewGONEViewVISIBLE = dataCommentNumIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
                // read data.likeNum == 0 ? View.GONE : View.VISIBLE
                dataLikeNumViewGONEViewVISIBLE = dataLikeNumIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Example: likeNum 3 and commentNum 0 make mboundView3 GONE and mboundView5 VISIBLE, and
        // formatCount gets 3 for tvLike and 0 for tvWrite.
        if ((dirtyFlags & 0xcL) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPostIcon, dataUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ltvPostTitle, dataDescription);
            this.mboundView3.setVisibility(dataCommentNumViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(dataLikeNumViewGONEViewVISIBLE);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeNum);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.likeNum == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): data.likeNum == 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): data.commentNum == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): data.commentNum == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
