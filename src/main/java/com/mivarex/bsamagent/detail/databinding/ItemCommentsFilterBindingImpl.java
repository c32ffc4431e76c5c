/*
 * Pushes focusColor, isImmersion and commentCount into the comments filter item's text views. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and recomputes only the colors and texts whose inputs changed. No
 * field is observed, so values change only through the setters or setVariable.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ItemCommentsFilterBindingImpl extends ItemCommentsFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_select and iv_select are found by their ids and go into slots 4 and 5 of the 6-slot
        // array; no value is bound to them, so their tags are not cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_select, 4);
        sViewsWithIds.put(R.id.iv_select, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCommentsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommentsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields; slot 0 is the root RelativeLayout, which also serves
        // as filterLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.filterLayout.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvCount.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x8, which schedules the first full pass.
        invalidateAll();
    }

    /**
     * Bits are 0x1 focusColor, 0x2 isImmersion, 0x4 commentCount and 0x8 full invalidation.
     * Setting 0x8 alone is enough, because every mask tested in executeBindings (0xb, 0xa, 0xc and
     * 0x8) includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // (int) variable unboxes its argument, so a null focusColor throws a NullPointerException;
        // other wrong types throw a ClassCastException, and unknown ids return false.
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.commentCount == variableId) {
            setCommentCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setIsImmersion(@Nullable Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setCommentCount(@Nullable java.lang.Integer CommentCount) {
        this.mCommentCount = CommentCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.commentCount);
        super.requestRebind();
    }

    /**
     * Nothing is registered through updateRegistration, so no field change can arrive and none
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setFocusColor alone the flags are 0x1. 0x1 & 0xb is nonzero, so the color of
     * tvSelect is recomputed. 0x1 & 0xa and 0x1 & 0xc are zero, so the other colors and both texts
     * are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorFilterFocusColor = 0;
        int focusColor = mFocusColor;
        java.lang.String tvCountJavaLangStringTvCountResourcesGetStringR1 = null;
        java.lang.String commentCountInvalidateTvCommentCountAndroidStringInt0One = null;
        int tvCommentCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF = 0;
        java.lang.Boolean isImmersion = mIsImmersion;
        boolean isImmersionBooleanTrue = false;
        int tvCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF = 0;
        java.lang.Integer commentCount = mCommentCount;

        // safeUnbox turns a null isImmersion into false, so an unset value gets the non-immersion
        // colors.
        if ((dirtyFlags & 0xbL) != 0) {

                // read safeUnbox(isImmersion)
                isImmersionBooleanTrue = safeUnbox(isImmersion);
            // Bits 0x10 to 0x200 only note the chosen branches in the local copy and are not
            // written back.
            if((dirtyFlags & 0xaL) != 0) {

                if(isImmersionBooleanTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {

                if(isImmersionBooleanTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // In immersion mode both count texts use R.color.white_B2FFFFFF, otherwise
            // R.color.black_66000000; each color is resolved through its own view's resources.
            if((dirtyFlags & 0xaL) != 0) {

                // read (safeUnbox(isImmersion)) ? (@color/white_B2FFFFFF) : (@color/black_66000000)
                tvCommentCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF = ((isImmersionBooleanTrue) ? (getColorFromResource(tvCommentCount, R.color.white_B2FFFFFF)) : (getColorFromResource(tvCommentCount, R.color.black_66000000)));
                // read (safeUnbox(isImmersion)) ? (@color/white_B2FFFFFF) : (@color/black_66000000)
                tvCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF = ((isImmersionBooleanTrue) ? (getColorFromResource(tvCount, R.color.white_B2FFFFFF)) : (getColorFromResource(tvCount, R.color.black_66000000)));
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // A null commentCount leaves the string null, so tvCommentCount is cleared; a
                // count of 12 is shown as "12".
                if (commentCount != null) {
                    // read commentCount.toString()
                    commentCountInvalidateTvCommentCountAndroidStringInt0One = commentCount.toString();
                }
        }
        // tvSelect gets focusColor in immersion mode and R.color.green_00D766 otherwise, so
        // focusColor has no visible effect while isImmersion is false or null.
        if ((dirtyFlags & 0xbL) != 0) {

                // read (safeUnbox(isImmersion)) ? (focusColor) : (@color/green_00D766)
                colorFilterFocusColor = ((isImmersionBooleanTrue) ? (focusColor) : (getColorFromResource(tvSelect, R.color.green_00D766)));
        }
        // The label string never changes, so it is loaded and set only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
                // read tvCount.resources.getString(R.string.all_count_detail)
                tvCountJavaLangStringTvCountResourcesGetStringR1 = tvCount.getResources().getString(R.string.all_count_detail);
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            this.tvSelect.setTextColor(colorFilterFocusColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentCount, commentCountInvalidateTvCommentCountAndroidStringInt0One);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.tvCommentCount.setTextColor(tvCommentCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF);
            this.tvCount.setTextColor(tvCountAndroidColorBlack66000000AndroidColorWhiteB2FFFFFF);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountJavaLangStringTvCountResourcesGetStringR1);
        }
    }
}
