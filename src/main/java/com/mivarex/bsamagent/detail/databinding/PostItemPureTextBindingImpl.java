/*
 * Binds one forum post list item to its variables and keeps the views in step with them. Each
 * setter stores its value, sets a bit in mDirtyFlags under synchronized(this) and calls
 * requestRebind, which schedules executeBindings. When the observed PostWithUserWithGame reports a
 * property change, onFieldChange sets a narrower bit for that property. executeBindings then
 * updates only the groups of views whose mask meets the set bits. Nine click listeners made in the
 * constructor call _internalCallbackOnClick with a source id, and it forwards the click to
 * ClickAdapter or ForumViewModel using the field values current at click time. invalidateAll must
 * run once after construction so the first pass binds every group and attaches the listeners.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Acts as the Listener for its own click objects, so every bound click comes back into
 * _internalCallbackOnClick with the source id given when that listener was made.
 */
public class PostItemPureTextBindingImpl extends PostItemPureTextBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings finds views only through their binding tags and gets no views by id
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Gets the read-count icon, iv_news_read or ic_news_read_white depending on isImmersion.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Clicking it calls goPostDetail with the comment label (source 8).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Gets the posted icon, iv_news_posted or ic_news_posted_white depending on isImmersion.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    /**
     * Clicking it calls ForumViewModel.postLike (source 9).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Drawn by ViewBindAdapter.setCompliment from like status, theme and focusColor.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Shows the related app name through setPostRelatedAppName, and clicking it opens game detail
     * (source 7).
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and fills an 18-slot array with the views found by binding tag. The
     * private constructor then reads views from that array by slot number.
     */
    public PostItemPureTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PostItemPureTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observable slot, which setData uses as local field id 0.
        // Each remaining argument casts one array slot to the view type of a base-class field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag that mapBindings used to find each view. This runs only after every slot
        // has been read from the array.
        this.ivGameIcon.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBody.setTag(null);
        this.tvFollow.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Stores this binding on root, so the library can find the binding again from the view.
        setRootTag(root);
        // listeners
        mCallback156 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        // Each listener wraps this binding with a fixed source id from 1 to 9, and a click calls
        // _internalCallbackOnClick(id, view). The field number minus 149 gives the id, e.g.
        // mCallback156 carries 7.
        mCallback152 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback157 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        mCallback153 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback158 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 9);
        mCallback154 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback150 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback155 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback151 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20000 and requests the first
        // pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are dropped. That is harmless because 0x20000
     * is part of every mask tested in executeBindings, so the next pass redoes every group. It is
     * also the only bit that attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter call or notified field change until executeBindings takes the
     * bits and zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an id this layout does not declare. A value
     * of the wrong type throws ClassCastException at the cast. A null focusColor or modelId throws
     * NullPointerException, because the Integer is unboxed for the int setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.ForumViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((java.lang.Integer) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) variable);
        }
        else if (BR.arsenalAnalytics == variableId) {
            setArsenalAnalytics((com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.clickContent == variableId) {
            setClickContent((java.lang.String) variable);
        }
        else if (BR.isToolboxUse == variableId) {
            setIsToolboxUse((java.lang.Boolean) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify,
     * then request a rebind. The bits for model, modelId, arsenalAnalytics, clickTitle, onClick,
     * param, clickContent and subFrom appear in no mask in executeBindings, so setting them alone
     * updates no view. The click handlers read these fields directly when a click happens.
     */
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.ForumViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0x28015, so a new color re-runs only setCompliment and
     * setForumTextColor.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    /**
     * Stored as an int and read only by the detail and game click cases (sources 4 to 8).
     */
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives two groups: the theme colors and drawables under 0x20010, and the like
     * adapters under 0x28015.
     */
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, Data) moves observation from the previous object to the new one under
     * local field id 0, so later property notifications from Data reach onFieldChange. Bit 0x1 is
     * in every data mask, so a new object refreshes every data-driven view.
     */
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostWithUserWithGame Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setArsenalAnalytics(@Nullable com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt ArsenalAnalytics) {
        this.mArsenalAnalytics = ArsenalAnalytics;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.arsenalAnalytics);
        super.requestRebind();
    }
    /**
     * Passed only by the title click (source 4) to goPostDetail.
     */
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    /**
     * Sources 1, 2 and 4 to 8 go through this adapter. While it is null, those clicks do nothing.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Handed to every click target as its last object argument.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Bit 0x200 belongs to mask 0x20a01, which re-runs setActionBtnVisibility on tvFollow.
     */
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    /**
     * Used by the body click (source 5) and the comment click (source 8).
     */
    public void setClickContent(@Nullable java.lang.String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    /**
     * Bit 0x800 also belongs to mask 0x20a01. A null value unboxes to false there.
     */
    public void setIsToolboxUse(@Nullable java.lang.Boolean IsToolboxUse) {
        this.mIsToolboxUse = IsToolboxUse;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isToolboxUse);
        super.requestRebind();
    }
    /**
     * Passed by the user clicks (sources 1 and 2) and the game clicks (sources 6 and 7).
     */
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }

    /**
     * Only local field 0, registered by setData, is observed. Any other id returns false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a notified property to its bit and returns true to request a rebind. BR._all sets 0x1,
     * which redoes every data group. Worked example: a likeCount notification sets 0x10000, which
     * meets only masks 0x3ea15 and 0x30001, so the pass reads likeCount and rewrites tvLike alone.
     * An unlisted property returns false and nothing is redrawn.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostWithUserWithGame Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the bits and zeroes the field inside one lock. A setter that runs during the pass
     * therefore sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass uses one set of values. The locals below
        // start as false, 0 or null, so a null data binds those defaults.
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
        java.lang.String pageUrl = mPageUrl;
        java.lang.Boolean isToolboxUse = mIsToolboxUse;
        int tvUserNameAndroidColorBlackB3000000TvUserNameAndroidColorWhiteE5FFFFFF = 0;
        boolean isImmersionSafeUnbox = false;
        java.lang.String dataTitle = null;
        java.lang.String tvFollowJavaLangStringTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        android.graphics.drawable.Drawable mboundView10AndroidDrawableIcNewsReadWhiteMboundView10AndroidDrawableIvNewsRead = null;
        android.graphics.drawable.Drawable mboundView13AndroidDrawableIcNewsPostedWhiteMboundView13AndroidDrawableIvNewsPosted = null;
        boolean dataSelf = false;
        java.lang.String dataHeadImg = null;
        boolean dataUserFollowStatus = false;
        java.lang.String dataNickName = null;
        int tvFollowAndroidColorWhiteCBCBCBTvFollowAndroidColorGreen00D766 = 0;
        int dataLikeCount = 0;
        boolean dataLikeStatus = false;
        int ltvTitleAndroidColorBlackCC000000LtvTitleAndroidColorWhiteCCFFFFFF = 0;
        long dataPostSort = 0;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        boolean isToolboxUseSafeUnbox = false;
        long dataCreatedAt = 0;
        android.graphics.drawable.Drawable tvFollowAndroidDrawableBgForumMainFollowNorTvFollowAndroidDrawableBgUserFollowed = null;
        int dataViewCount = 0;
        int dataCommentCount = 0;
        int tvReadAndroidColorBlack66000000TvReadAndroidColorWhite66FFFFFF = 0;
        int tvPostTimeAndroidColorBlack66000000TvPostTimeAndroidColorWhite66FFFFFF = 0;
        int tvBodyAndroidColorBlack80000000TvBodyAndroidColorWhite99FFFFFF = 0;
        int tvWriteAndroidColorBlack66000000TvWriteAndroidColorWhite66FFFFFF = 0;

        // Mask 0x28015 covers full invalidation, likeStatus, isImmersion, focusColor and data.
        // isImmersion is unboxed here because the like adapters need it even when only likeStatus
        // changed. safeUnbox turns null into false, which selects the black_ resources and the
        // iv_news_ drawables.
        if ((dirtyFlags & 0x28015L) != 0) {
                // read isImmersion.booleanValue()
                isImmersionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            // Resolves the theme resources only when isImmersion changed or on full invalidation.
            // These values are applied under the same mask at the theme block further down.
            if((dirtyFlags & 0x20010L) != 0) {
                    if(isImmersionSafeUnbox) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                        }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                        }
                    // read isImmersion.booleanValue() ? @android:color/white_E5FFFFFF : @android:color/black_B3000000
                    tvUserNameAndroidColorBlackB3000000TvUserNameAndroidColorWhiteE5FFFFFF = isImmersionSafeUnbox ? getColorFromResource(tvUserName, R.color.white_E5FFFFFF) : getColorFromResource(tvUserName, R.color.black_B3000000);
                    // read isImmersion.booleanValue() ? @android:color/white_66FFFFFF : @android:color/black_66000000
                    tvPostTimeAndroidColorBlack66000000TvPostTimeAndroidColorWhite66FFFFFF = isImmersionSafeUnbox ? getColorFromResource(tvPostTime, R.color.white_66FFFFFF) : getColorFromResource(tvPostTime, R.color.black_66000000);
                    // read isImmersion.booleanValue() ? @android:color/white_CCFFFFFF : @android:color/black_CC000000
                    ltvTitleAndroidColorBlackCC000000LtvTitleAndroidColorWhiteCCFFFFFF = isImmersionSafeUnbox ? getColorFromResource(ltvTitle, R.color.white_CCFFFFFF) : getColorFromResource(ltvTitle, R.color.black_CC000000);
                    // read isImmersion.booleanValue() ? @android:color/white_66FFFFFF : @android:color/black_66000000
                    tvWriteAndroidColorBlack66000000TvWriteAndroidColorWhite66FFFFFF = isImmersionSafeUnbox ? getColorFromResource(tvWrite, R.color.white_66FFFFFF) : getColorFromResource(tvWrite, R.color.black_66000000);
                    // read isImmersion.booleanValue() ? @android:color/white_66FFFFFF : @android:color/black_66000000
                    tvReadAndroidColorBlack66000000TvReadAndroidColorWhite66FFFFFF = isImmersionSafeUnbox ? getColorFromResource(tvRead, R.color.white_66FFFFFF) : getColorFromResource(tvRead, R.color.black_66000000);
                    // read isImmersion.booleanValue() ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                    mboundView13AndroidDrawableIcNewsPostedWhiteMboundView13AndroidDrawableIvNewsPosted = isImmersionSafeUnbox ? getDrawableFromResource(mboundView13, R.drawable.ic_news_posted_white) : getDrawableFromResource(mboundView13, R.drawable.iv_news_posted);
                    // read isImmersion.booleanValue() ? @android:color/white_99FFFFFF : @android:color/black_80000000
                    tvBodyAndroidColorBlack80000000TvBodyAndroidColorWhite99FFFFFF = isImmersionSafeUnbox ? getColorFromResource(tvBody, R.color.white_99FFFFFF) : getColorFromResource(tvBody, R.color.black_80000000);
                    // read isImmersion.booleanValue() ? @drawable/ic_news_read_white : @drawable/iv_news_read
                    mboundView10AndroidDrawableIcNewsReadWhiteMboundView10AndroidDrawableIvNewsRead = isImmersionSafeUnbox ? getDrawableFromResource(mboundView10, R.drawable.ic_news_read_white) : getDrawableFromResource(mboundView10, R.drawable.iv_news_read);
            }
        }
        // Mask 0x3ea15 is the union of every data-reading mask. When nothing in it is set, all
        // property reads are skipped. Example: setClickTitle alone sets 0x40, and 0x40 & 0x3ea15
        // is 0, so no data is read.
        if ((dirtyFlags & 0x3ea15L) != 0) {

            // Follow group 0x22001: full invalidation, userFollowStatus or a new data. A null data
            // leaves the status false, so the not-followed resources are used.
            if ((dirtyFlags & 0x22001L) != 0) {

                    if (data != null) {
                        // read (data).isUserFollowStatus()
                        dataUserFollowStatus = data.isUserFollowStatus();
                    }
                    // The one status picks three tvFollow resources that are applied together: its
                    // text, its text color and its background.
                    if(dataUserFollowStatus) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                        }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                        }
                    // read (isUserFollowStatus) ? (@android:string/forum_follow_status_true) : (@android:string/forum_follow_status_false)
                    tvFollowJavaLangStringTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse = dataUserFollowStatus ? tvFollow.getResources().getString(R.string.forum_follow_status_true) : tvFollow.getResources().getString(R.string.forum_follow_status_false);
                    // read ((isUserFollowStatus) ? (@android:color/white_CBCBCB) : (@android:color/green_00D766))
                    tvFollowAndroidColorWhiteCBCBCBTvFollowAndroidColorGreen00D766 = dataUserFollowStatus ? getColorFromResource(tvFollow, R.color.white_CBCBCB) : getColorFromResource(tvFollow, R.color.green_00D766);
                    // read ((isUserFollowStatus) ? (@android:drawable/bg_user_followed) : (@android:drawable/ic_bg_forum_main_follow_nor))
                    tvFollowAndroidDrawableBgForumMainFollowNorTvFollowAndroidDrawableBgUserFollowed = dataUserFollowStatus ? getDrawableFromResource(tvFollow, R.drawable.bg_user_followed) : getDrawableFromResource(tvFollow, R.drawable.ic_bg_forum_main_follow_nor);
            }
            // Reads likeStatus under the same mask as the like adapters, so they always receive a
            // current value.
            if ((dirtyFlags & 0x28015L) != 0) {

                    if (data != null) {
                        // read (data).isLikeStatus()
                        dataLikeStatus = data.isLikeStatus();
                    }
            }
            // Reads the fields shown on every full bind. They change only with a new data or a
            // full invalidation.
            if ((dirtyFlags & 0x20001L) != 0) {

                    if (data != null) {
                        // read (data).created_at
                        dataCreatedAt = data.getCreatedAt();
                        // read (data).userInfo
                        dataUserInfo = data.getUserInfo();
                        // read (data).title
                        dataTitle = data.getTitle();
                        // read (data).tags
                        dataTags = data.getTags();
                        // read (data).viewCount
                        dataViewCount = data.getViewCount();
                        // read (data).postSort
                        dataPostSort = data.getPostSort();
                    }
                    // A null userInfo leaves headImg and nickName null, and those nulls are passed
                    // on to loadHeadImg and setText.
                    if (dataUserInfo != null) {
                        // read (dataUserInfo).headImg
                        dataHeadImg = dataUserInfo.getHeadImg();
                        // read (dataUserInfo).nickName
                        dataNickName = dataUserInfo.getNickName();
                    }
            }
            // The comment count is read when commentCount is notified (0x4000) or data is
            // replaced.
            if ((dirtyFlags & 0x24001L) != 0) {

                    if (data != null) {
                        // read (data).commentCount
                        dataCommentCount = data.getCommentCount();
                    }
            }
            // isSelf shares mask 0x20a01 with pageUrl and isToolboxUse, because all three feed
            // setActionBtnVisibility.
            if ((dirtyFlags & 0x20a01L) != 0) {

                    if (data != null) {
                        // read (data).isSelf
                        dataSelf = data.isSelf();
                    }
            }
            // The like count is read when likeCount is notified (0x10000) or data is replaced.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (data != null) {
                        // read (data).likeCount
                        dataLikeCount = data.getLikeCount();
                    }
            }
        }
        // Unboxed only for the action-button group. A null value counts as false.
        if ((dirtyFlags & 0x20a01L) != 0) {
                // read isToolboxUse.booleanValue()
                isToolboxUseSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isToolboxUse);
        }
        // Listeners are attached only on full invalidation. They are final and read fields at
        // click time, so later variable changes never require attaching them again.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.ivGameIcon.setOnClickListener(mCallback155);
            this.ivUserAvatar.setOnClickListener(mCallback150);
            this.ltvTitle.setOnClickListener(mCallback153);
            this.mboundView12.setOnClickListener(mCallback157);
            this.mboundView15.setOnClickListener(mCallback158);
            this.mboundView9.setOnClickListener(mCallback156);
            this.tvBody.setOnClickListener(mCallback154);
            this.tvFollow.setOnClickListener(mCallback152);
            this.tvUserName.setOnClickListener(mCallback151);
        }
        // Applies the whole-item content through PostItemAdapterKt adapters. Some adapters receive
        // data itself, and others receive values read from it, e.g. formatCount(tvRead,
        // viewCount).
        if ((dirtyFlags & 0x20001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppIcon(this.ivGameIcon, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithTag(this.ltvTitle, dataTitle, dataPostSort, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppName(this.mboundView9, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Applies the colors and drawables resolved in the theme block above.
        if ((dirtyFlags & 0x20010L) != 0) {

            this.ltvTitle.setTextColor(ltvTitleAndroidColorBlackCC000000LtvTitleAndroidColorWhiteCCFFFFFF);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, mboundView10AndroidDrawableIcNewsReadWhiteMboundView10AndroidDrawableIvNewsRead);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, mboundView13AndroidDrawableIcNewsPostedWhiteMboundView13AndroidDrawableIvNewsPosted);
            this.tvBody.setTextColor(tvBodyAndroidColorBlack80000000TvBodyAndroidColorWhite99FFFFFF);
            this.tvPostTime.setTextColor(tvPostTimeAndroidColorBlack66000000TvPostTimeAndroidColorWhite66FFFFFF);
            this.tvRead.setTextColor(tvReadAndroidColorBlack66000000TvReadAndroidColorWhite66FFFFFF);
            this.tvUserName.setTextColor(tvUserNameAndroidColorBlackB3000000TvUserNameAndroidColorWhiteE5FFFFFF);
            this.tvWrite.setTextColor(tvWriteAndroidColorBlack66000000TvWriteAndroidColorWhite66FFFFFF);
        }
        // Both adapters receive the same like status, theme flag and focusColor, so the compliment
        // icon and the like text stay consistent with each other.
        if ((dirtyFlags & 0x28015L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView16, dataLikeStatus, isImmersionSafeUnbox, focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, isImmersionSafeUnbox, dataLikeStatus);
        }
        // Sets the follow view's background, label and text color from the one follow status.
        if ((dirtyFlags & 0x22001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, tvFollowAndroidDrawableBgForumMainFollowNorTvFollowAndroidDrawableBgUserFollowed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, tvFollowJavaLangStringTvFollowAndroidStringForumFollowStatusTrueTvFollowAndroidStringForumFollowStatusFalse);
            this.tvFollow.setTextColor(tvFollowAndroidColorWhiteCBCBCBTvFollowAndroidColorGreen00D766);
        }
        // tvFollow is written by two groups. This one decides its visibility from isSelf, pageUrl
        // and the toolbox flag, separately from the follow-state styling.
        if ((dirtyFlags & 0x20a01L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setActionBtnVisibility(this.tvFollow, dataSelf, pageUrl, isToolboxUseSafeUnbox);
        }
        // With a null data the count passed here is 0.
        if ((dirtyFlags & 0x30001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        // Fed by commentCount, and its bit 0x4000 is set only by that property or a new data.
        if ((dirtyFlags & 0x24001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // --- fields ---
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * These nine listeners are created once in the constructor and attached only when bit 0x20000
     * is set.
     */
    private final android.view.View.OnClickListener mCallback156;
    private final android.view.View.OnClickListener mCallback152;
    private final android.view.View.OnClickListener mCallback157;
    private final android.view.View.OnClickListener mCallback153;
    private final android.view.View.OnClickListener mCallback158;
    private final android.view.View.OnClickListener mCallback154;
    private final android.view.View.OnClickListener mCallback150;
    private final android.view.View.OnClickListener mCallback155;
    private final android.view.View.OnClickListener mCallback151;

    /**
     * Routes each click by the source id fixed in the constructor. Every case copies fields into
     * locals first, so one click sees a single set of values. An id outside 1 to 9 does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Avatar click. Both onClick and data must be non-null, because data.getUserInfo()
            // dereferences data. The last argument is a fixed label for the clicked spot.
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                boolean dataJavaLangObjectNull = (data) != (null);
                if ((onClickJavaLangObjectNull) && (dataJavaLangObjectNull)) {

                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param, "用户头像");
                }
                break;
            }
            // Nickname click. It makes the same viewUserInfo call as the avatar click and differs
            // only in the fixed label.
            case 2: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                boolean dataJavaLangObjectNull = (data) != (null);
                if ((onClickJavaLangObjectNull) && (dataJavaLangObjectNull)) {

                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param, "用户昵称");
                }
                break;
            }
            // Follow button click. It goes to the model instead of onClick and passes the current
            // follow status. data must be non-null because that status is read from it.
            case 3: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // model
                com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;

                boolean modelJavaLangObjectNull = (model) != (null);
                boolean dataJavaLangObjectNull = (data) != (null);
                if ((modelJavaLangObjectNull) && (dataJavaLangObjectNull)) {

                    model.userFollow(data, data.isUserFollowStatus(), param);
                }
                break;
            }
            // Title click. Only onClick is checked, so a null data is passed through to
            // goPostDetail. clickTitle is the text argument.
            case 4: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // clickTitle
                java.lang.String clickTitle = mClickTitle;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // modelId
                int modelId = mModelId;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callbackArg_0, data, modelId, clickTitle, param, "item");
                }
                break;
            }
            // Body click. It makes the same goPostDetail call as the title click but passes
            // clickContent.
            case 5: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // clickContent
                java.lang.String clickContent = mClickContent;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // modelId
                int modelId = mModelId;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param, "item");
                }
                break;
            }
            // Game icon click. Only onClick is checked, and data may be null.
            case 6: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // modelId
                int modelId = mModelId;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param, "游戏头像/名称");
                }
                break;
            }
            // App name click. It makes the same goGameDetail call, with the same label, as the
            // game icon click.
            case 7: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param, "游戏头像/名称");
                }
                break;
            }
            // Click on mboundView12. It calls goPostDetail with clickContent and a label different
            // from the title and body clicks.
            case 8: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // clickContent
                java.lang.String clickContent = mClickContent;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // modelId
                int modelId = mModelId;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;

                boolean onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param, "帖子评论");
                }
                break;
            }
            // Like area click. It passes the current like status to the model. Both model and data
            // must be non-null, because the status is read from data.
            case 9: {
                // localize variables for thread safety
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // model
                com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;

                boolean modelJavaLangObjectNull = (model) != (null);
                boolean dataJavaLangObjectNull = (data) != (null);
                if ((modelJavaLangObjectNull) && (dataJavaLangObjectNull)) {

                    model.postLike(data, data.isLikeStatus(), param);
                }
                break;
            }
        }
    }
}
