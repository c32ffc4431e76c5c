/*
 * Binds one category row: a LinearLayout holding two TextViews, where one shows the category title
 * and both get a text colour chosen from the item's checked state and an immersion flag. Each
 * setter stores its value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views that depend on
 * them. Bits 0x1, 0x2 and 0x4 mark focusColor, isImmersion and data, and 0x8 marks a full refresh.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostCategoryItemDetailBindingImpl extends PostCategoryItemDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public PostCategoryItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three bound views, which mapBindings gathers into an array indexed by
        // their layout position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostCategoryItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered (count 0); index 0 is the row container, index 1 the
        // text that shows the title, and index 2 the count text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.llSelect.setTag(null);
        this.tvCount.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xf and 0xc tested in executeBindings, so a full
                // refresh recomputes the title and both colours.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view still shows an old value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            // Casting to int unboxes an Integer, so passing null for this id throws
            // NullPointerException.
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.ForumPostCategoryItem) variable);
        }
        else {
            // Ids this row does not use leave every field untouched and return false.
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
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setters called in a row lead to a single pass.
        super.requestRebind();
    }
    public void setIsImmersion(java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setData(com.mivarex.bsamagent.core.data.ForumPostCategoryItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This row registers no observable object, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // marks a bit that the next pass will see.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        java.lang.String stringTitle = null;
        com.mivarex.bsamagent.core.data.ForumPostCategoryItem data = mData;
        boolean dataCheck = false;

        boolean isImmersionUnboxed = false;
        int tvSelectUncheckedColor = 0;
        int tvCountUncheckedColor = 0;
        int tvSelectCheckedColor = 0;
        int tvCountCheckedColor = 0;
        int tvCountColor = 0;
        int tvSelectColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // The title depends only on data or a full refresh (bits 0x4 and 0x8); when only a
            // colour input changed, the setText at the end is skipped as well.
            if ((dirtyFlags & 0xcL) != 0) {
                if (data != null) {
                    // read data.title
                    stringTitle = data.getTitle();
                }
            }
            // With null data, dataCheck stays false and the row takes the unchecked colours.
            if (data != null) {
                // read data.check
                dataCheck = data.isCheck();
            }
            // the checked state decides which colours are resolved below
            if(dataCheck) {
                    // Bits 0x20 and 0x80 ask for the checked count and title colours; the else
                    // branch asks for the unchecked pair with 0x10 and 0x40. Exactly one pair is
                    // set, so only two colours are resolved.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xf0L) != 0) {
            // safeUnbox treats a null isImmersion as false.
            isImmersionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if ((dirtyFlags & 0x80L) != 0) {
                if(isImmersionUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if(isImmersionUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if(isImmersionUnboxed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if(isImmersionUnboxed) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Unchecked title colour: one resource when immersion is on, another when it is off.
            if ((dirtyFlags & 0x40L) != 0) {
                // read isImmersion ? @color/white_B2FFFFFF : @color/forum_detail
                tvSelectUncheckedColor = getColorFromResource(this.tvSelect, isImmersionUnboxed ? R.color.white_B2FFFFFF : R.color.forum_detail);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                // read isImmersion ? @color/white_B2FFFFFF : @color/forum_detail
                tvCountUncheckedColor = getColorFromResource(this.tvCount, isImmersionUnboxed ? R.color.white_B2FFFFFF : R.color.forum_detail);
            }
        }
        // Checked colours use focusColor as-is in immersion mode and the game_follow resource
        // otherwise. For example, with check true and isImmersion false, both texts get
        // game_follow.
        if ((dirtyFlags & 0x80L) != 0) {
            // read isImmersion ? focusColor : @color/game_follow
            tvSelectCheckedColor = isImmersionUnboxed ? focusColor : getColorFromResource(this.tvSelect, R.color.game_follow);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read isImmersion ? focusColor : @color/game_follow
            tvCountCheckedColor = isImmersionUnboxed ? focusColor : getColorFromResource(this.tvCount, R.color.game_follow);
        }
        // Picks the pair that matches dataCheck; the other pair was never resolved and stays 0.
        if ((dirtyFlags & 0xfL) != 0) {
            tvCountColor = dataCheck ? tvCountCheckedColor : tvCountUncheckedColor;
            tvSelectColor = dataCheck ? tvSelectCheckedColor : tvSelectUncheckedColor;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.tvCount.setTextColor(tvCountColor);
            this.tvSelect.setTextColor(tvSelectColor);
        }
        // Only data or a full refresh changes the title, so a colour-only update leaves the text
        // alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, stringTitle);
        }
    }
}
