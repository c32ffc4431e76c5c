/*
 * Keeps the text colours of three sort options in a popup row in step with three bound values: a
 * focus colour, an immersion flag and a sort type. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits, works out which option the sort type selects and paints all three TextViews. A
 * selected option uses focusColor in immersion mode and game_follow otherwise, and unselected
 * options use game_followed. The constructor must end with invalidateAll so that the first pass
 * paints every view.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PopwindowCommentItemBindingImpl extends PopwindowCommentItemBinding {

    /**
     * Both tables stay null, so mapBindings finds no included layouts and no extra id-only views,
     * only the tagged ones.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopwindowCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array. Index 0 is the root
        // LinearLayout, 1 is tvHot, 2 is tvEarliest and 3 is tvLatest, which matches the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopwindowCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, so onFieldChange never
        // receives a field to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views once
        // they are stored in fields.
        this.mboundView0.setTag(null);
        this.tvEarliest.setTag(null);
        this.tvHot.setTag(null);
        this.tvLatest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It belongs to no variable but lies inside the 0xf
                // mask tested in executeBindings, so every view is repainted.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the refresh bit included, means a change has not yet been applied to
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and the value is ignored, so a caller can tell that this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((Boolean) variable);
        }
        else if (BR.sortType == variableId) {
            setSortType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks focusColor. The next two setters use 0x2 for isImmersion and 0x4 for sortType.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the new value before the rebind is scheduled.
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
    public void setSortType(@Nullable Integer SortType) {
        this.mSortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        java.lang.Integer sortType = mSortType;

        // These defaults remain when a branch below does not run. The higher bits set further down
        // go only into the local copy and never reach mDirtyFlags.
        int androidxDatabindingViewDataBindingSafeUnboxSortType = 0;
        boolean sortTypeInt0 = false;
        boolean sortTypeInt1 = false;
        boolean sortTypeInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        int isImmersionFocusColorTvEarliestAndroidColorGameFollow = 0;
        int isImmersionFocusColorTvHotAndroidColorGameFollow = 0;
        int isImmersionFocusColorTvLatestAndroidColorGameFollow = 0;
        int sortTypeInt0TvEarliestColor = 0;
        int sortTypeInt3TvHotColor = 0;
        int sortTypeInt1TvLatestColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // A null sortType stays 0, which counts as the earliest option being selected.
                if (sortType != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(sortType)
                    androidxDatabindingViewDataBindingSafeUnboxSortType = androidx.databinding.ViewDataBinding.safeUnbox(sortType);
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(sortType) == 0
                sortTypeInt0 = (androidxDatabindingViewDataBindingSafeUnboxSortType) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(sortType) == 1
                sortTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxSortType) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(sortType) == 3
                sortTypeInt3 = (androidxDatabindingViewDataBindingSafeUnboxSortType) == (3);
            // Each test records its branch as a bit in the local copy. Sort type 0 gives 0x800 or
            // 0x400, 1 gives 0x8000 or 0x4000, and 3 gives 0x2000 or 0x1000.
            if((dirtyFlags & 0xfL) != 0) {
                if(sortTypeInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(sortTypeInt1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(sortTypeInt3) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // the immersion state is only needed when one of the entries is selected
        if ((dirtyFlags & 0xa800L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion)
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
        }
        // 0x8000 is set only when sortType is 1, so the latest option's selected colour is
        // computed only then. A null isImmersion unboxes to false and yields game_follow.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvLatestAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvLatest, R.color.game_follow)));
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvHotAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvHot, R.color.game_follow)));
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvEarliestAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvEarliest, R.color.game_follow)));
        }

        // Worked case: sortType 3, isImmersion true and focusColor F give tvHot F, while
        // tvEarliest and tvLatest both get game_followed. With isImmersion null, tvHot gets
        // game_follow instead.
        if ((dirtyFlags & 0xfL) != 0) {

                // read sortType == 0 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                sortTypeInt0TvEarliestColor = ((sortTypeInt0) ? (isImmersionFocusColorTvEarliestAndroidColorGameFollow) : (getColorFromResource(tvEarliest, R.color.game_followed)));
                // read sortType == 3 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                sortTypeInt3TvHotColor = ((sortTypeInt3) ? (isImmersionFocusColorTvHotAndroidColorGameFollow) : (getColorFromResource(tvHot, R.color.game_followed)));
                // read sortType == 1 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                sortTypeInt1TvLatestColor = ((sortTypeInt1) ? (isImmersionFocusColorTvLatestAndroidColorGameFollow) : (getColorFromResource(tvLatest, R.color.game_followed)));
        }
        // A sortType of 2, or any value other than 0, 1 and 3, selects no option, so all three
        // views get game_followed.
        if ((dirtyFlags & 0xfL) != 0) {

            this.tvEarliest.setTextColor(sortTypeInt0TvEarliestColor);
            this.tvHot.setTextColor(sortTypeInt3TvHotColor);
            this.tvLatest.setTextColor(sortTypeInt1TvLatestColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): focusColor
        flag 1 (0x2L): isImmersion
        flag 2 (0x4L): sortType
        flag 3 (0x8L): null
    flag mapping end*/
}
