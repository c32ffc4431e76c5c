/*
 * Colours the three sort options of a forum popup row from an observable ForumPostFilter, an
 * immersion flag and a focus colour. The setters and the filter's change callback set bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings takes and clears those
 * bits, reads formSortType and paints every option. The filter is watched in local slot 0, so a
 * change to its formSortType alone triggers a repaint without any setter being called again. Sort
 * type 1 selects tvEarliest, 2 selects tvLatest and 6 selects tvHot.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PopwindowForumItemBindingImpl extends PopwindowForumItemBinding {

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

    public PopwindowForumItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four tagged views arrive as index 0 for the root LinearLayout, 1 for tvHot, 2 for
        // tvEarliest and 3 for tvLatest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopwindowForumItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves the single watched slot that setPostComment uses for the filter.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // 0x10 is the full-refresh bit. It lies inside the 0x1f mask, so the next pass
                // repaints every option.
                mDirtyFlags = 0x10L;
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
        // An unknown id returns false and the value is ignored.
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((Boolean) variable);
        }
        else if (BR.postComment == variableId) {
            setPostComment((com.mivarex.bsamagent.core.data.ForumPostFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            // Bit 0x2 marks focusColor, 0x4 marks isImmersion and 0x1 marks a new filter object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setIsImmersion(@Nullable Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setPostComment(@Nullable com.mivarex.bsamagent.core.data.ForumPostFilter PostComment) {
        // Registration comes first. It stops watching the previous filter and starts watching this
        // one in slot 0, so that later property changes reach onFieldChange. A null filter only
        // drops the watch.
        updateRegistration(0, PostComment);
        this.mPostComment = PostComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.postComment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched slot, so any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangePostComment((com.mivarex.bsamagent.core.data.ForumPostFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostComment(com.mivarex.bsamagent.core.data.ForumPostFilter PostComment, int fieldId) {
        // BR._all means the whole filter changed and is treated like a new filter with bit 0x1. A
        // formSortType change sets its own bit, 0x8. Changes to other properties do not affect
        // this row and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formSortType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets changes made during this pass schedule
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.ForumPostFilter postComment = mPostComment;
        // These defaults remain when a branch is skipped. The branch bits set below live only in
        // the local copy.
        int postCommentFormSortType = 0;
        boolean postCommentFormSortTypeInt1 = false;
        boolean postCommentFormSortTypeInt2 = false;
        boolean postCommentFormSortTypeInt6 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        int isImmersionFocusColorTvEarliestAndroidColorGameFollow = 0;
        int isImmersionFocusColorTvHotAndroidColorGameFollow = 0;
        int isImmersionFocusColorTvLatestAndroidColorGameFollow = 0;
        int postCommentFormSortTypeInt1TvEarliestColor = 0;
        int postCommentFormSortTypeInt6TvHotColor = 0;
        int postCommentFormSortTypeInt2TvLatestColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // With a null filter, formSortType stays 0 and matches no option. All three views
                // then get game_followed, and isImmersion is never read.
                if (postComment != null) {
                    // read postComment.formSortType
                    postCommentFormSortType = postComment.getFormSortType();
                }

                // read postComment.formSortType == 6
                postCommentFormSortTypeInt6 = (postCommentFormSortType) == (6);
                // read postComment.formSortType == 2
                postCommentFormSortTypeInt2 = (postCommentFormSortType) == (2);
                // read postComment.formSortType == 1
                postCommentFormSortTypeInt1 = (postCommentFormSortType) == (1);
            // Sort type 6 sets 0x10000 or 0x8000, 2 sets 0x4000 or 0x2000, and 1 sets 0x400 or
            // 0x200. The immersion read above then depends only on the selected bits 0x10000,
            // 0x4000 and 0x400.
            if((dirtyFlags & 0x1fL) != 0) {
                if(postCommentFormSortTypeInt6) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1fL) != 0) {
                if(postCommentFormSortTypeInt2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1fL) != 0) {
                if(postCommentFormSortTypeInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // the immersion state is only needed when one of the entries is selected
        if ((dirtyFlags & 0x14400L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion)
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
        }
        // 0x4000 means sort type 2, so only then is tvLatest's selected colour needed.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvLatestAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvLatest, R.color.game_follow)));
        }
        // 0x10000 means sort type 6, the case in which tvHot is selected.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvHotAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvHot, R.color.game_follow)));
        }
        // 0x400 means sort type 1, the case in which tvEarliest is selected.
        if ((dirtyFlags & 0x400L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/game_follow
                isImmersionFocusColorTvEarliestAndroidColorGameFollow = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvEarliest, R.color.game_follow)));
        }

        // Worked case: formSortType 1 with isImmersion false gives tvEarliest game_follow, while
        // tvHot and tvLatest get game_followed. With isImmersion true, tvEarliest takes
        // focusColor.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read postComment.formSortType == 1 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                postCommentFormSortTypeInt1TvEarliestColor = ((postCommentFormSortTypeInt1) ? (isImmersionFocusColorTvEarliestAndroidColorGameFollow) : (getColorFromResource(tvEarliest, R.color.game_followed)));
                // read postComment.formSortType == 2 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                postCommentFormSortTypeInt2TvLatestColor = ((postCommentFormSortTypeInt2) ? (isImmersionFocusColorTvLatestAndroidColorGameFollow) : (getColorFromResource(tvLatest, R.color.game_followed)));
                // read postComment.formSortType == 6 ? (safeUnbox(isImmersion) ? focusColor : @color/game_follow) : @color/game_followed
                postCommentFormSortTypeInt6TvHotColor = ((postCommentFormSortTypeInt6) ? (isImmersionFocusColorTvHotAndroidColorGameFollow) : (getColorFromResource(tvHot, R.color.game_followed)));
        }
        // All three colours are written together, so an option that loses its selection is reset
        // to game_followed in the same pass.
        if ((dirtyFlags & 0x1fL) != 0) {

            this.tvEarliest.setTextColor(postCommentFormSortTypeInt1TvEarliestColor);
            this.tvHot.setTextColor(postCommentFormSortTypeInt6TvHotColor);
            this.tvLatest.setTextColor(postCommentFormSortTypeInt2TvLatestColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postComment
        flag 1 (0x2L): focusColor
        flag 2 (0x4L): isImmersion
        flag 3 (0x8L): postComment.formSortType
        flag 4 (0x10L): null
    flag mapping end*/
}
