/*
 * Binds the game detail screen's views to nine variables: a GameDetails object, an immersion flag,
 * a box flag, two colors, two title strings, a sub-from string and a recommend id. Each setter
 * stores its value, raises one bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, computes only the values whose inputs changed, and pushes them
 * to the views. Text colors, backgrounds and the expand color of the expandable text views switch
 * on the immersion flag, while visibilities come from the data's release type, status and feed
 * list and from the recommend id. Changes to the observed GameDetails come back in through
 * onFieldChange, and invalidateAll, which the constructor calls, marks everything dirty for a
 * first full pass.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ViewBindAdapter;

/**
 * Bit layout of mDirtyFlags as set by the setters: 0x1 data, 0x2 focusColor, 0x4 title2, 0x8
 * preBgColor, 0x10 title1, 0x20 subFrom, 0x40 isBox, 0x80 isImmersion, 0x100 recommendId, and
 * 0x200 for a full invalidate. Every mask tested in executeBindings is a union of these bits, and
 * each one contains 0x200.
 */
public class FragmentGameDetailBindingImpl extends FragmentGameDetailBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views take slots 27 to 32, after the bound views, which fill slots 0 to 26;
        // the constructor reads them back by these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 27);
        sViewsWithIds.put(R.id.relative_permission, 28);
        sViewsWithIds.put(R.id.iv_arrow, 29);
        sViewsWithIds.put(R.id.relative_privacy, 30);
        sViewsWithIds.put(R.id.rv_1, 31);
        sViewsWithIds.put(R.id.rv_2, 32);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each mboundView field holds the view from the bindings slot that its name ends in
     * (mboundView11 is bindings[11]), and each is assigned once in the constructor. mboundView1
     * gets a visibility from the release type and a background from setInternalTestBg.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Receives only a background color chosen by the immersion flag.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shown or hidden by the data's status, the same way as llVersion.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Gets a background color from the immersion flag and a visibility from recommendId.
     */
    @NonNull
    private final android.view.View mboundView24;
    /**
     * Used only as the target of setInternalTestTagBg.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the release type description, with a text color chosen by the immersion flag.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Filled only by setTestTimeDesc from the release period description.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * This is the only view whose visibility the immersion flag drives: VISIBLE in immersion mode
     * and GONE otherwise.
     */
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Builds the 33-slot bindings array from root through mapBindings, which uses sViewsWithIds to
     * place the id-only views, and then hands the array to the private constructor.
     */
    public FragmentGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type. A slot whose view has a different type than its cast fails
     * here with ClassCastException.
     */
    private FragmentGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, which matches the single registration id 0 that
        // setData uses. The slots are passed in the parent's parameter order, which interleaves
        // id-only slots (29, 27, 28, 30, 31, 32) with bound ones.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (com.mivarex.bsamagent.core.view.textview.ExpandableTextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag of each bound view once it sits in its slot. The id-only views from slots
        // 27 to 32 are left as they are.
        this.llCampaign.setTag(null);
        this.llReserve.setTag(null);
        this.llVersion.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAppDescTV.setTag(null);
        this.tvAppProviderTV.setTag(null);
        this.tvAppUpdateAtTV.setTag(null);
        this.tvAppUpdateTV.setTag(null);
        this.tvPermission.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvSize.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvTitle2.setTag(null);
        this.tvVersion.setTag(null);
        // Attaches this binding to root so that it can be looked up from the view later.
        setRootTag(root);
        // Must come after every view field is assigned, because the pass it schedules writes to
        // those views.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x200 instead of ORing into them. That is enough, because
     * every mask tested in executeBindings includes 0x200, so the next pass recomputes and
     * rewrites every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
                mDirtyFlags_1 = 0x0L;
        }
        // Only schedules a pass; the views are not touched inside this call.
        requestRebind();
    }

    /**
     * Reports pending work when either dirty word has any bit set. Both words are read under the
     * same lock that the setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter and returns false for ids this
     * layout does not declare. The (int) casts on an Object unbox an Integer, so a null focusColor
     * or preBgColor throws NullPointerException and any other type throws ClassCastException. The
     * String, Boolean, Integer and GameDetails casts accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.title_2 == variableId) {
            setTitle2((java.lang.String) variable);
        }
        else if (BR.preBgColor == variableId) {
            setPreBgColor((int) variable);
        }
        else if (BR.title_1 == variableId) {
            setTitle1((java.lang.String) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.isBox == variableId) {
            setIsBox((java.lang.Boolean) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.GameDetails) variable);
        }
        else if (BR.recommendId == variableId) {
            setRecommendId((java.lang.Integer) variable);
        }
        else {
            // An unknown id changes no state and requests no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which is part of mask 0x2ab, so the same pass also unboxes isImmersion. The
     * focus color then reaches the expand colors, the tag background of mboundView3 and the
     * test-time text.
     */
    @Override
    public void setFocusColor(int FocusColor) {
        // The field is written before the bit is raised, so a pass that sees the bit reads the new
        // value.
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs outside observers of this binding, and requestRebind then
        // schedules the pass that applies the change to the views.
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, whose only consumer is the text of tvTitle2 under mask 0x204.
     */
    @Override
    public void setTitle2(@Nullable java.lang.String Title2) {
        this.mTitle2 = Title2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title_2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which feeds both the bulletin binding of llCampaign and the internal-test
     * background of mboundView1.
     */
    @Override
    public void setPreBgColor(int PreBgColor) {
        this.mPreBgColor = PreBgColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.preBgColor);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, whose only consumer is the text of tvTitle1 under mask 0x210.
     */
    @Override
    public void setTitle1(@Nullable java.lang.String Title1) {
        this.mTitle1 = Title1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title_1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20, whose only consumer is bindGameBulletin.
     */
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40, which affects only the visibility of llCampaign. A null value counts as false
     * when it is unboxed.
     */
    @Override
    public void setIsBox(@Nullable java.lang.Boolean IsBox) {
        this.mIsBox = IsBox;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isBox);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80, which drives every immersion-dependent color, drawable and visibility as well
     * as the bulletin, the test-tag and the test-time bindings. A null value counts as false,
     * except in setTestTimeDesc, which receives it boxed.
     */
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) moves the change listener from the previous GameDetails, if any,
     * to this one under slot 0, so that onFieldChange case 0 receives its notifications. Passing
     * null only removes the listener.
     */
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.GameDetails Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 refreshes every data-derived text and visibility and, through masks 0x2a9
            // and 0x283, the feed bulletin and the test-time text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100, whose only consumer is the visibility of mboundView24.
     */
    @Override
    public void setRecommendId(@Nullable java.lang.Integer RecommendId) {
        this.mRecommendId = RecommendId;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.recommendId);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. Slot 0 is the GameDetails from
     * setData; any other slot returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.GameDetails) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks data dirty and asks for a rebind. A change
     * reported for a single GameDetails property returns false and leaves the views unchanged.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.GameDetails Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: it copies and clears the dirty words, and then, for each group of
     * inputs whose bit is set, it computes the derived values and writes them to the views.
     * Example: after only setIsImmersion(true) the snapshot is 0x80. The isBox block (0x241) is
     * skipped, and the immersion block (0x2ab) unboxes true, builds all color values and reads the
     * release-period text and the feeds. The writes under 0x2a9, 0x280, 0x288, 0x282 and 0x283
     * then run, while those under 0x201, 0x300, 0x210 and 0x204 keep the views as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing the bits inside one lock means a setter that runs while the views are
        // being updated raises its bit again for the next pass, and no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The fields are read into locals once the lock is released. A value set after this point
        // is picked up by the rebind that its own setter requested.
        int focusColor = mFocusColor;
        java.lang.String title2 = mTitle2;
        int preBgColor = mPreBgColor;
        java.lang.String title1 = mTitle1;
        java.lang.String subFrom = mSubFrom;
        java.lang.Boolean isBox = mIsBox;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.GameDetails data = mData;
        java.lang.Integer recommendId = mRecommendId;

        // Each local starts at false, 0 or null and keeps that value when its block is skipped.
        // Each view write below is guarded by a mask no wider than the block that fills the values
        // it reads, so a default reaches a view only where a block ran with null data or a null
        // flag.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsBox = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPrivacyAndroidColorWhiteViewTvPrivacyAndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateTVAndroidColorWhiteViewTvAppUpdateTVAndroidColorBlack80000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle2AndroidColorWhiteB2FFFFFFViewTvTitle2AndroidColorBlackB2000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppDescTVAndroidColorWhiteViewTvAppDescTVAndroidColorBlack80000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView24AndroidColorWhite1AFFFFFFViewMboundView24AndroidColorBlack1A000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView12AndroidColorWhiteViewMboundView12AndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPermissionAndroidColorWhiteViewTvPermissionAndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppProviderTVAndroidColorWhiteViewTvAppProviderTVAndroidColorBlack80000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvVersionAndroidColorWhiteViewTvVersionAndroidColorBlack80000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView8AndroidViewViewVISIBLEViewMboundView8AndroidViewViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView11AndroidColorWhite1AFFFFFFViewMboundView11AndroidColorBlack1A000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvSizeAndroidColorWhiteViewTvSizeAndroidColorBlack80000000 = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxIsImmersionLlReserveBackgroundLlReserveAndroidDrawableBgInternalTestTipMaskImmersionDataBind = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView20AndroidColorWhiteViewMboundView20AndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView9AndroidColorWhiteViewMboundView9AndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView18AndroidColorWhiteViewMboundView18AndroidColorBlackB2000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView15AndroidColorWhiteViewMboundView15AndroidColorBlackB3000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView4AndroidColorWhiteViewMboundView4AndroidColorBlack31373B = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle1AndroidColorWhiteB2FFFFFFViewTvTitle1AndroidColorBlackB2000000 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateAtTVAndroidColorWhiteViewTvAppUpdateAtTVAndroidColorBlack80000000 = 0;
        java.lang.String dataReleasePeriodDesc = null;
        java.lang.String dataChangeLog = null;
        java.lang.Long dataUpdateTime = null;
        java.lang.String dataReleaseTypeDesc = null;
        java.lang.String dataSize = null;
        int dataReleaseType = 0;
        java.lang.String dataVersionName = null;
        java.lang.String dataProvider = null;
        java.lang.String dataDesc = null;
        int dataStatus = 0;
        boolean dataReleaseTypeInt1 = false;
        boolean dataStatusInt3 = false;
        int dataReleaseTypeInt1ViewVISIBLEViewGONE = 0;
        int dataStatusInt3ViewGONEViewVISIBLE = 0;
        java.util.List<com.mivarex.bsamagent.core.data.Feed> dataFeeds = null;
        boolean dataFeedsEmpty = false;
        int dataFeedsEmptyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsBoxViewGONEDataFeedsEmptyViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0ViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppUpdateTVAndroidColorGreen00D766 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppDescTVAndroidColorGreen00D766 = 0;

        // This is the isBox group, which runs for isBox, data or a full invalidate. safeUnbox
        // turns a null Boolean into false.
        if ((dirtyFlags & 0x241L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isBox)
                    androidxDatabindingViewDataBindingSafeUnboxIsBox = androidx.databinding.ViewDataBinding.safeUnbox(isBox);
                // The branch bits set here live only in the local copy. 0x40000000, which marks
                // isBox as false, is tested further down to decide whether the emptiness of the
                // feed list must be read.
                if((dirtyFlags & 0x241L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsBox) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
        }
        // Unboxes isImmersion whenever any of its consumers is dirty: 0x2ab covers data,
        // focusColor, preBgColor, subFrom, isImmersion and the full-invalidate bit. The data reads
        // nested below run only inside this block, so any new bit that must reach them has to be
        // added to this mask.
        if ((dirtyFlags & 0x2abL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion)
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
                // Records in the local copy which side of each immersion-dependent choice applies,
                // with one bit per choice: the set bits on true and the neighboring lower bits on
                // false.
                if((dirtyFlags & 0x280L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsImmersion) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x8000000000000L;
                            dirtyFlags |= 0x20000000000000L;
                            dirtyFlags |= 0x80000000000000L;
                            dirtyFlags |= 0x200000000000000L;
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x4000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                            dirtyFlags |= 0x40000000000000L;
                            dirtyFlags |= 0x100000000000000L;
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
            // The same kind of record for the two focus-color expand choices, which also depend on
            // focusColor (0x2).
            if ((dirtyFlags & 0x282L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsImmersion) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Each view gets one of two color resources, looked up against that view, and
            // llReserve gets one of two drawable resources. The pair differs from view to view,
            // and mboundView9 and mboundView4 use the white resource where most others use
            // white_FFFFFF.
            if ((dirtyFlags & 0x280L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPrivacyAndroidColorWhiteViewTvPrivacyAndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvPrivacy, R.color.white_FFFFFF)) : (getColorFromResource(tvPrivacy, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateTVAndroidColorWhiteViewTvAppUpdateTVAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvAppUpdateTV, R.color.white_FFFFFF)) : (getColorFromResource(tvAppUpdateTV, R.color.black_80000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_B2FFFFFF : @color/black_B2000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle2AndroidColorWhiteB2FFFFFFViewTvTitle2AndroidColorBlackB2000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvTitle2, R.color.white_B2FFFFFF)) : (getColorFromResource(tvTitle2, R.color.black_B2000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppDescTVAndroidColorWhiteViewTvAppDescTVAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvAppDescTV, R.color.white_FFFFFF)) : (getColorFromResource(tvAppDescTV, R.color.black_80000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_1AFFFFFF : @color/black_1A000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView24AndroidColorWhite1AFFFFFFViewMboundView24AndroidColorBlack1A000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView24, R.color.white_1AFFFFFF)) : (getColorFromResource(mboundView24, R.color.black_1A000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView12AndroidColorWhiteViewMboundView12AndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView12, R.color.white_FFFFFF)) : (getColorFromResource(mboundView12, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPermissionAndroidColorWhiteViewTvPermissionAndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvPermission, R.color.white_FFFFFF)) : (getColorFromResource(tvPermission, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppProviderTVAndroidColorWhiteViewTvAppProviderTVAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvAppProviderTV, R.color.white_FFFFFF)) : (getColorFromResource(tvAppProviderTV, R.color.black_80000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvVersionAndroidColorWhiteViewTvVersionAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvVersion, R.color.white_FFFFFF)) : (getColorFromResource(tvVersion, R.color.black_80000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView8AndroidViewViewVISIBLEViewMboundView8AndroidViewViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_1AFFFFFF : @color/black_1A000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView11AndroidColorWhite1AFFFFFFViewMboundView11AndroidColorBlack1A000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView11, R.color.white_1AFFFFFF)) : (getColorFromResource(mboundView11, R.color.black_1A000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvSizeAndroidColorWhiteViewTvSizeAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvSize, R.color.white_FFFFFF)) : (getColorFromResource(tvSize, R.color.black_80000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @drawable/bg_internal_test_tip_mask_immersion : @drawable/bg_internal_test_tip_mask
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionLlReserveBackgroundLlReserveAndroidDrawableBgInternalTestTipMaskImmersionDataBind = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getDrawableFromResource(llReserve, R.drawable.bg_internal_test_tip_mask_immersion)) : (getDrawableFromResource(llReserve, R.drawable.bg_internal_test_tip_mask)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView20AndroidColorWhiteViewMboundView20AndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView20, R.color.white_FFFFFF)) : (getColorFromResource(mboundView20, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView9AndroidColorWhiteViewMboundView9AndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView9, R.color.white)) : (getColorFromResource(mboundView9, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B2000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView18AndroidColorWhiteViewMboundView18AndroidColorBlackB2000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView18, R.color.white_FFFFFF)) : (getColorFromResource(mboundView18, R.color.black_B2000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_B3000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView15AndroidColorWhiteViewMboundView15AndroidColorBlackB3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView15, R.color.white_FFFFFF)) : (getColorFromResource(mboundView15, R.color.black_B3000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white : @color/black_31373B
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView4AndroidColorWhiteViewMboundView4AndroidColorBlack31373B = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.black_31373B)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_B2FFFFFF : @color/black_B2000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle1AndroidColorWhiteB2FFFFFFViewTvTitle1AndroidColorBlackB2000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvTitle1, R.color.white_B2FFFFFF)) : (getColorFromResource(tvTitle1, R.color.black_B2000000)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? @color/white_FFFFFF : @color/black_80000000
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateAtTVAndroidColorWhiteViewTvAppUpdateAtTVAndroidColorBlack80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvAppUpdateAtTV, R.color.white_FFFFFF)) : (getColorFromResource(tvAppUpdateAtTV, R.color.black_80000000)));
            }
            // The release-period text is read under 0x283 because its consumer, setTestTimeDesc,
            // also reruns for focusColor and isImmersion. When data is null the text stays null.
            if ((dirtyFlags & 0x283L) != 0) {

                if (data != null) {
                    // read data.getReleasePeriodDesc()
                    dataReleasePeriodDesc = data.getReleasePeriodDesc();
                }
            }
            // This is the data-only group. When data is null, every string and the Long stay null
            // and releaseType and status stay 0, so both comparisons below are false: mboundView1
            // becomes GONE, while llVersion and mboundView14 become VISIBLE.
            if ((dirtyFlags & 0x201L) != 0) {

                if (data != null) {
                    // read data.getChangeLog()
                    dataChangeLog = data.getChangeLog();
                    // read data.getUpdateTime()
                    dataUpdateTime = data.getUpdateTime();
                    // read data.getReleaseTypeDesc()
                    dataReleaseTypeDesc = data.getReleaseTypeDesc();
                    // read data.getSize()
                    dataSize = data.getSize();
                    // read data.getReleaseType()
                    dataReleaseType = data.getReleaseType();
                    // read data.getVersionName()
                    dataVersionName = data.getVersionName();
                    // read data.getProvider()
                    dataProvider = data.getProvider();
                    // read data.getDesc()
                    dataDesc = data.getDesc();
                    // read data.getStatus()
                    dataStatus = data.getStatus();
                }

                    // read data.getReleaseType() == 1
                    dataReleaseTypeInt1 = dataReleaseType == 1;

                    // read data.getStatus() == 3
                    dataStatusInt3 = dataStatus == 3;
                // Example: releaseType 1 with status 3 makes mboundView1 VISIBLE and hides
                // llVersion and mboundView14. releaseType 2 with status 0 gives the reverse.
                if((dirtyFlags & 0x201L) != 0) {
                    if(dataReleaseTypeInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(dataStatusInt3) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read data.getReleaseType() == 1 ? View.VISIBLE : View.GONE
                    dataReleaseTypeInt1ViewVISIBLEViewGONE = ((dataReleaseTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read data.getStatus() == 3 ? View.GONE : View.VISIBLE
                    dataStatusInt3ViewGONEViewVISIBLE = ((dataStatusInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Loads the feeds for the bulletin write under the same mask 0x2a9. This mask has no
            // isBox bit, so an isBox-only change does not load them here.
            if ((dirtyFlags & 0x2a9L) != 0) {

                if (data != null) {
                    // read data.getFeeds()
                    dataFeeds = data.getFeeds();
                }
            }
        }
        // This is the recommendId group. safeUnbox maps null to 0, so a null or non-positive id
        // hides mboundView24, and only an id of 1 or more shows it.
        if ((dirtyFlags & 0x300L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(recommendId) > 0
                    androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0 = (androidx.databinding.ViewDataBinding.safeUnbox(recommendId)) > (0);
                if((dirtyFlags & 0x300L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(recommendId) > 0 ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Expand color: in immersion mode it is the caller's focusColor as given, and otherwise
        // the green_00D766 resource, looked up separately for each expandable view.
        if ((dirtyFlags & 0x282L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/green_00D766
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppUpdateTVAndroidColorGreen00D766 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvAppUpdateTV, R.color.green_00D766)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion) ? focusColor : @color/green_00D766
                    androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppDescTVAndroidColorGreen00D766 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (focusColor) : (getColorFromResource(tvAppDescTV, R.color.green_00D766)));
        }
        // only evaluated when isBox is false
        if ((dirtyFlags & 0x40000000L) != 0) {

                // The feeds are read again here because the earlier read needs a bit from 0x2a9,
                // and an isBox-only change (0x40) sets none of them. Without this read, dataFeeds
                // would still be null on that path.
                if (data != null) {
                    // read data.getFeeds()
                    dataFeeds = data.getFeeds();
                }
                // A null list, whether from null data or from a null getFeeds result, leaves
                // dataFeedsEmpty false, which maps to VISIBLE below.
                if (dataFeeds != null) {
                    // read data.getFeeds().isEmpty()
                    dataFeedsEmpty = dataFeeds.isEmpty();
                }
            if((dirtyFlags & 0x40000000L) != 0) {
                if(dataFeedsEmpty) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
            }

                    // read data.getFeeds().isEmpty() ? View.GONE : View.VISIBLE
                    dataFeedsEmptyViewGONEViewVISIBLE = ((dataFeedsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Combines both rules: isBox true hides llCampaign outright, and otherwise it is hidden
        // only when the feed list is empty. Example: isBox false with three feeds gives VISIBLE,
        // while isBox false with no feeds, or isBox true with any feeds, gives GONE.
        if ((dirtyFlags & 0x241L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isBox) ? View.GONE : (data.getFeeds().isEmpty() ? View.GONE : View.VISIBLE)
                    androidxDatabindingViewDataBindingSafeUnboxIsBoxViewGONEDataFeedsEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsBox) ? (android.view.View.GONE) : (dataFeedsEmptyViewGONEViewVISIBLE));
        }

        if ((dirtyFlags & 0x241L) != 0) {

            // Written under the same mask as the value it uses, so a data change, an isBox change
            // or a full invalidate refreshes it.
            this.llCampaign.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsBoxViewGONEDataFeedsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2a9L) != 0) {

            // The bulletin receives the feed list, which may be null, together with subFrom, the
            // unboxed immersion flag and preBgColor. It reruns when any of these changes, but not
            // on an isBox-only change.
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindGameBulletin(this.llCampaign, dataFeeds, subFrom, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, preBgColor);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // All immersion-dependent appearance is applied here in one step. llReserve takes a
            // drawable directly, and mboundView11 and mboundView24 get their colors wrapped as
            // drawables by convertColorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llReserve, androidxDatabindingViewDataBindingSafeUnboxIsImmersionLlReserveBackgroundLlReserveAndroidDrawableBgInternalTestTipMaskImmersionDataBind);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView11AndroidColorWhite1AFFFFFFViewMboundView11AndroidColorBlack1A000000));
            this.mboundView12.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView12AndroidColorWhiteViewMboundView12AndroidColorBlackB3000000);
            this.mboundView15.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView15AndroidColorWhiteViewMboundView15AndroidColorBlackB3000000);
            this.mboundView18.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView18AndroidColorWhiteViewMboundView18AndroidColorBlackB2000000);
            this.mboundView20.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView20AndroidColorWhiteViewMboundView20AndroidColorBlackB3000000);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView24AndroidColorWhite1AFFFFFFViewMboundView24AndroidColorBlack1A000000));
            this.mboundView4.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView4AndroidColorWhiteViewMboundView4AndroidColorBlack31373B);
            // mboundView8's visibility uses the same immersion mask as the colors, so switching
            // modes shows or hides it in the same pass.
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView8AndroidViewViewVISIBLEViewMboundView8AndroidViewViewGONE);
            this.mboundView9.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewMboundView9AndroidColorWhiteViewMboundView9AndroidColorBlackB3000000);
            this.tvAppDescTV.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppDescTVAndroidColorWhiteViewTvAppDescTVAndroidColorBlack80000000);
            this.tvAppProviderTV.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppProviderTVAndroidColorWhiteViewTvAppProviderTVAndroidColorBlack80000000);
            this.tvAppUpdateAtTV.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateAtTVAndroidColorWhiteViewTvAppUpdateAtTVAndroidColorBlack80000000);
            this.tvAppUpdateTV.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvAppUpdateTVAndroidColorWhiteViewTvAppUpdateTVAndroidColorBlack80000000);
            this.tvPermission.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPermissionAndroidColorWhiteViewTvPermissionAndroidColorBlackB3000000);
            this.tvPrivacy.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvPrivacyAndroidColorWhiteViewTvPrivacyAndroidColorBlackB3000000);
            this.tvSize.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvSizeAndroidColorWhiteViewTvSizeAndroidColorBlack80000000);
            this.tvTitle1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle1AndroidColorWhiteB2FFFFFFViewTvTitle1AndroidColorBlackB2000000);
            this.tvTitle2.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvTitle2AndroidColorWhiteB2FFFFFFViewTvTitle2AndroidColorBlackB2000000);
            this.tvVersion.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsImmersionViewTvVersionAndroidColorWhiteViewTvVersionAndroidColorBlack80000000);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // llVersion and mboundView14 share one visibility value, so they are always shown or
            // hidden together.
            this.llVersion.setVisibility(dataStatusInt3ViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(dataReleaseTypeInt1ViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(dataStatusInt3ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataReleaseTypeDesc);
            // bindExpandable, getTime and getGameSize receive the raw data values, including nulls
            // when data is null. setText gets the plain strings.
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvAppDescTV, dataDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppProviderTV, dataProvider);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getTime(this.tvAppUpdateAtTV, dataUpdateTime);
            com.mivarex.bsamagent.detail.ViewBindAdapter.bindExpandable(this.tvAppUpdateTV, dataChangeLog);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getGameSize(this.tvSize, dataSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, dataVersionName);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // mboundView1's background depends on the immersion flag and preBgColor but not on
            // data, so it has its own mask, 0x288.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setInternalTestBg(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, preBgColor);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Driven only by recommendId or a full invalidate.
            this.mboundView24.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRecommendIdGt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // focusColor reaches mboundView3 as given, and reaches the two expandable views
            // through the choice computed above, which uses the green resource when immersion is
            // off.
            ViewBindAdapter.setInternalTestTagBg(this.mboundView3, focusColor, androidxDatabindingViewDataBindingSafeUnboxIsImmersion);
            this.tvAppDescTV.setEp_expand_color(androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppDescTVAndroidColorGreen00D766);
            this.tvAppUpdateTV.setEp_expand_color(androidxDatabindingViewDataBindingSafeUnboxIsImmersionFocusColorTvAppUpdateTVAndroidColorGreen00D766);
        }
        if ((dirtyFlags & 0x283L) != 0) {

            // Unlike the other adapters, setTestTimeDesc receives the boxed isImmersion field,
            // which may be null, rather than the unboxed flag.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setTestTimeDesc(this.mboundView5, dataReleasePeriodDesc, focusColor, isImmersion);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            // Each title has its own bit, so changing one title does not rewrite the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle1, title1);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle2, title2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's call to invalidateAll replaces
     * them with 0x200 and 0. No setter writes mDirtyFlags_1: it is cleared in invalidateAll and
     * executeBindings and checked in hasPendingBindings.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
