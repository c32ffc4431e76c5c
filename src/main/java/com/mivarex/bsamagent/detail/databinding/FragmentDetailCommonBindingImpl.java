/*
 * Keeps the game detail screen's views in step with a GameDetailData object, its nested
 * GameDetails, a follow toggle and click handlers, using the Android data binding library. Each
 * setter or observed property change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * whose masks match. GameDetailData is observed in slot 1 and the GameDetails it holds in slot 2,
 * which is re-registered on each data pass so that edits to the nested object, such as follow or
 * subscribe state, also trigger updates. Two generated click listeners call back into
 * _internalCallbackOnClick, which reads the current variables at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.core.data.GameDetailData;
import com.mivarex.bsamagent.core.data.GameDetails;
import com.mivarex.bsamagent.core.data.Immersion;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.ViewBindAdapter;
import com.mivarex.bsamagent.detail.model.GameDetailViewModel;

import java.util.ArrayList;

/**
 * The view fields declared in the superclass are filled from the bindings array by index. The few
 * views with no inherited field are kept here as private finals.
 */
public class FragmentDetailCommonBindingImpl extends FragmentDetailCommonBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 25 of the bindings array. These views are found by id, while
     * mapBindings fills slots 0 to 17 from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 18);
        sViewsWithIds.put(R.id.collapsingToolbar, 19);
        sViewsWithIds.put(R.id.flPlayerShadow, 20);
        sViewsWithIds.put(R.id.ll_desc, 21);
        sViewsWithIds.put(R.id.view_pager_detail, 22);
        sViewsWithIds.put(R.id.ll_comment, 23);
        sViewsWithIds.put(R.id.fl_btn_container, 24);
        sViewsWithIds.put(R.id.lav_comment, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.view.View viewMask;
    @NonNull
    private final android.view.View viewDivider;
    @NonNull
    private final android.widget.LinearLayout llBottomBar;
    @NonNull
    private final android.widget.RelativeLayout rlScore;
    @NonNull
    private final android.widget.TextView tvScore;
    @NonNull
    private final android.widget.TextView tvReserveNum;
    /**
     * Listener with source id 1, attached to imgSubscribe; it calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Listener with source id 2, attached to downloadButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 26-slot array, one slot per view the binding tracks,
     * before the private constructor casts them.
     */
    public FragmentDetailCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observable slots used by updateRegistration: 0 for
     * the model, 1 for GameDetailData and 2 for its GameDetails. Each inherited field takes a
     * fixed bindings slot, and a wrong index would cast the wrong view.
     */
    private FragmentDetailCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.mivarex.bsamagent.detail.ui.view.ExpandableView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[18]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[22]
            );
        // mapBindings needed the tags on these views only to find them. They are cleared so the
        // views carry no binding markers afterwards.
        this.appBarLayout.setTag(null);
        this.appNameTV.setTag(null);
        this.btnUp.setTag(null);
        this.downloadButton.setTag(null);
        this.imgSubscribe.setTag(null);
        this.ivIcon.setTag(null);
        this.llDetail.setTag(null);
        this.llScore.setTag(null);
        // rootFrame, viewMask, viewDivider, llBottomBar, rlScore, tvScore and tvReserveNum have no
        // superclass field, so they are taken from their slots here.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.viewMask = (android.view.View) bindings[11];
        this.viewMask.setTag(null);
        this.viewDivider = (android.view.View) bindings[13];
        this.viewDivider.setTag(null);
        this.llBottomBar = (android.widget.LinearLayout) bindings[15];
        this.llBottomBar.setTag(null);
        this.rlScore = (android.widget.RelativeLayout) bindings[7];
        this.rlScore.setTag(null);
        this.tvScore = (android.widget.TextView) bindings[8];
        this.tvScore.setTag(null);
        this.tvReserveNum = (android.widget.TextView) bindings[9];
        this.tvReserveNum.setTag(null);
        this.scrollContentLl.setTag(null);
        this.tabLayout.setTag(null);
        this.tagContainer.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on, so
        // changing either one means changing the matching case.
        mCallback18 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass binds every view and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Bits in mDirtyFlags: 0x1 model, 0x2 gameDetailData, 0x4 its gameDetails, 0x8 followEnable,
     * 0x10 onClick, 0x20 param, 0x40 appStatus, 0x80 gameFollowStatus, 0x100 subscribe, and 0x200
     * for a full rebind. Plain assignment here drops other pending bits, which loses nothing
     * because every mask executeBindings tests includes 0x200.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit reports pending work until the next pass clears the flags, including a
        // setter bit that no view mask uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only have a BR id. It returns false for an id this layout
     * does not declare and changes no state in that case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.GameDetailViewModel) variable);
        }
        else if (BR.followEnable == variableId) {
            setFollowEnable((java.lang.Boolean) variable);
        }
        else if (BR.gameDetailData == variableId) {
            setGameDetailData((com.mivarex.bsamagent.core.data.GameDetailData) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the slot-0 listener from any previous model to this one, so
     * onFieldChange sees the new model's changes. Bit 0x1 is in none of the masks executeBindings
     * tests, so a new model redraws nothing; the follow click reads mModel when it fires.
     */
    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.GameDetailViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds the 0x208 mask, which only drives imgSubscribe visibility.
     */
    @Override
    public void setFollowEnable(@Nullable java.lang.Boolean FollowEnable) {
        this.mFollowEnable = FollowEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.followEnable);
        super.requestRebind();
    }
    /**
     * Registering slot 1 routes property changes on the new object to onChangeGameDetailData. Bit
     * 0x2 is in every data mask, so the whole detail area is recomputed on the next pass.
     */
    @Override
    public void setGameDetailData(@Nullable com.mivarex.bsamagent.core.data.GameDetailData GameDetailData) {
        updateRegistration(1, GameDetailData);
        this.mGameDetailData = GameDetailData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gameDetailData);
        super.requestRebind();
    }
    /**
     * No view mask tests bit 0x10. The handler is read from mOnClick when the download button is
     * clicked.
     */
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Like onClick, param is read only at click time, where it is passed to downloadGame.
     */
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    /**
     * Called when an object observed in a slot fires a property change; localFieldId is the slot
     * that was passed to updateRegistration. Returning true tells the base class a rebind is
     * needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.GameDetailViewModel) object, fieldId);
            case 1 :
                return onChangeGameDetailData((com.mivarex.bsamagent.core.data.GameDetailData) object, fieldId);
            case 2 :
                return onChangeGameDetailDataGameDetails((com.mivarex.bsamagent.core.data.GameDetails) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; changes to individual model properties are
     * ignored.
     */
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.GameDetailViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * An appStatus change sets only 0x40. That reaches the download button through the 0x346 mask
     * without redoing the colors and text under 0x206.
     */
    private boolean onChangeGameDetailData(com.mivarex.bsamagent.core.data.GameDetailData GameDetailData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * gameFollowStatus sets 0x80, which updates the follow icon through mask 0x286. subscribe sets
     * 0x100, which updates the download button through 0x346. Other GameDetails properties return
     * false, so a score change alone shows nothing until the object is marked as a whole.
     */
    private boolean onChangeGameDetailDataGameDetails(com.mivarex.bsamagent.core.data.GameDetails GameDetailDataGameDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.gameFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * All values are built into locals first and then pushed to views in mask-gated groups. Locals
     * start at 0, null or false, so a null gameDetailData binds empty text, a GONE score block and
     * the non-immersion styling.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean followEnable = mFollowEnable;
        GameDetailData gameDetailData = mGameDetailData;
        int followEnableViewVISIBLEViewGONE = 0;
        APPStatus gameDetailDataAppStatus = null;
        GameDetails gameDetailDataGameDetails = null;
        Immersion gameDetailDataGameDetailsImmersion = null;
        ArrayList<String> gameDetailDataGameDetailsTags = null;
        int gameDetailDataGameDetailsCommentScoreNum = 0;
        int gameDetailDataGameDetailsReservations = 0;
        String gameDetailDataGameDetailsScore = null;
        String gameDetailDataGameDetailsAppIcon = null;
        String gameDetailDataGameDetailsAppName = null;
        int gameDetailDataGameDetailsPreColor = 0;
        String gameDetailDataGameDetailsImmersionGameDetailBgImg = null;
        int llScoreVisibility = 0;
        int gameDetailDataGameDetailsFocusColor = 0;
        boolean gameDetailDataGameDetailsIsImmersionOn = false;
        Drawable llDetailBackground = null;
        int viewDividerVisibility = 0;
        Drawable btnUpBackground = null;
        int viewMaskColor = 0;
        int tabLayoutBackgroundColor = 0;
        int appNameTVTextColor = 0;
        int tabLayoutTextUnselectColor = 0;
        Drawable llBottomBarBackground = null;
        String gameDetailDataGameDetailsSize = null;
        int gameDetailDataGameDetailsReleaseType = 0;
        boolean gameDetailDataGameDetailsReleaseTypeIsOne = false;
        boolean gameDetailDataGameDetailsSubscribe = false;
        boolean gameDetailDataGameDetailsGameFollowStatus = false;
        int tabLayoutSelectColor = 0;
        int tvScoreTextColor = 0;
        int tvReserveNumTextColor = 0;

        // Mask 0x208 matches when followEnable changed or on a full rebind.
        if ((dirtyFlags & 0x208L) != 0) {
            // read followEnable ? View.VISIBLE : View.GONE
            boolean safeUnboxFollowEnable = ViewDataBinding.safeUnbox(followEnable);
            if ((dirtyFlags & 0x208L) != 0) {
                if (safeUnboxFollowEnable) {
                        // These high bits are set on the local snapshot only, one per branch
                        // outcome; mDirtyFlags is not touched.
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            followEnableViewVISIBLEViewGONE = ((safeUnboxFollowEnable) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x3c6 is the union of the data masks below (0x206, 0x346 and 0x286), so GameDetails
        // is fetched once whichever of them matched.
        if ((dirtyFlags & 0x3c6L) != 0) {

            // appStatus is read only when the download button will be updated.
            if ((dirtyFlags & 0x346L) != 0) {
                    if (gameDetailData != null) {
                        // read gameDetailData.appStatus
                        gameDetailDataAppStatus = gameDetailData.getAppStatus();
                    }
            }
            if (gameDetailData != null) {
                // read gameDetailData.gameDetails
                gameDetailDataGameDetails = gameDetailData.getGameDetails();
            }
            // Re-registering slot 2 on each data pass makes the listener follow the parent to its
            // current GameDetails. If the parent or its details are null, the slot observes
            // nothing.
            updateRegistration(2, gameDetailDataGameDetails);

            // Mask 0x206 matches when the data object or its details were replaced, or on a full
            // rebind.
            if ((dirtyFlags & 0x206L) != 0) {
                    if (gameDetailDataGameDetails != null) {
                        gameDetailDataGameDetailsTags = gameDetailDataGameDetails.getTags();
                        gameDetailDataGameDetailsCommentScoreNum = gameDetailDataGameDetails.getCommentScoreNum();
                        gameDetailDataGameDetailsReservations = gameDetailDataGameDetails.getReservations();
                        gameDetailDataGameDetailsScore = gameDetailDataGameDetails.getScore();
                        gameDetailDataGameDetailsAppIcon = gameDetailDataGameDetails.getAppIcon();
                        gameDetailDataGameDetailsAppName = gameDetailDataGameDetails.getAppName();
                        gameDetailDataGameDetailsImmersion = gameDetailDataGameDetails.getImmersion();
                        gameDetailDataGameDetailsPreColor = gameDetailDataGameDetails.getPreColor();
                    }
                    // score is hidden while fewer than 10 ratings exist
                    boolean commentScoreNumLessThan10 = gameDetailDataGameDetailsCommentScoreNum < 10;
                    if ((dirtyFlags & 0x206L) != 0) {
                        if (commentScoreNumLessThan10) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // With no immersion object the background image stays null, and
                    // setGameDetailRootViewBg receives null.
                    if (gameDetailDataGameDetailsImmersion != null) {
                        // read gameDetailDataGameDetails.immersion.gameDetailBgImg
                        gameDetailDataGameDetailsImmersionGameDetailBgImg = gameDetailDataGameDetailsImmersion.getGameDetailBgImg();
                    }
                    // Example: 9 ratings give GONE and 10 give VISIBLE. With no details the count
                    // stays 0, so the score block is hidden.
                    llScoreVisibility = ((commentScoreNumLessThan10) ? (View.GONE) : (View.VISIBLE));
            }
            // focusColor and isImmersionOn are read outside the 0x206 gate because the download
            // button and follow icon adapters also take them when only appStatus, subscribe or
            // follow status changed.
            if (gameDetailDataGameDetails != null) {
                // read gameDetailDataGameDetails.focusColor
                gameDetailDataGameDetailsFocusColor = gameDetailDataGameDetails.getFocusColor();
                // read gameDetailDataGameDetails.isImmersionOn()
                gameDetailDataGameDetailsIsImmersionOn = gameDetailDataGameDetails.isImmersionOn();
            }
            // Same snapshot-only branch bits as above, one per immersion-dependent value.
            if ((dirtyFlags & 0x206L) != 0) {
                if (gameDetailDataGameDetailsIsImmersionOn) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            // With immersion on, the panels are translucent, the back icon and app name are white
            // and the divider is visible. With it off, the opaque white variants and black text
            // are used and the divider is GONE.
            if ((dirtyFlags & 0x206L) != 0) {
                    if (gameDetailDataGameDetailsIsImmersionOn) {
                        llDetailBackground = getDrawableFromResource(llDetail, R.drawable.bg_corner_top_translucent);
                    }
                    else {
                        llDetailBackground = getDrawableFromResource(llDetail, R.drawable.bg_corner_top);
                    }
                    viewDividerVisibility = ((gameDetailDataGameDetailsIsImmersionOn) ? (View.VISIBLE) : (View.GONE));
                    btnUpBackground = getDrawableFromResource(btnUp,
                            gameDetailDataGameDetailsIsImmersionOn ? R.drawable.iv_back_white : R.drawable.app_ic_back);
                    viewMaskColor = getColorFromResource(viewMask,
                            gameDetailDataGameDetailsIsImmersionOn ? R.color.translucent : R.color.white);
                    tabLayoutBackgroundColor = getColorFromResource(tabLayout,
                            gameDetailDataGameDetailsIsImmersionOn ? R.color.translucent : R.color.white);
                    if (gameDetailDataGameDetailsIsImmersionOn) {
                        appNameTVTextColor = getColorFromResource(appNameTV, R.color.white);
                    }
                    else {
                        appNameTVTextColor = getColorFromResource(appNameTV, R.color.black_000000);
                    }
                    if (gameDetailDataGameDetailsIsImmersionOn) {
                        tabLayoutTextUnselectColor = getColorFromResource(tabLayout, R.color.white_99FFFFFF);
                    }
                    else {
                        tabLayoutTextUnselectColor = getColorFromResource(tabLayout, R.color.black_80000000);
                    }
                    if (gameDetailDataGameDetailsIsImmersionOn) {
                        llBottomBarBackground = getDrawableFromResource(llBottomBar, R.drawable.bg_detail_immersion_btn);
                    }
                    else {
                        llBottomBarBackground = getDrawableFromResource(llBottomBar, R.drawable.bg_detail_btn);
                    }
            }
            // Mask 0x346 covers the download button's inputs, which change with appStatus,
            // subscribe or replaced data.
            if ((dirtyFlags & 0x346L) != 0) {
                    if (gameDetailDataGameDetails != null) {
                        // read gameDetailDataGameDetails.size
                        gameDetailDataGameDetailsSize = gameDetailDataGameDetails.getSize();
                        // read gameDetailDataGameDetails.releaseType
                        gameDetailDataGameDetailsReleaseType = gameDetailDataGameDetails.getReleaseType();
                        // read gameDetailDataGameDetails.isSubscribe()
                        gameDetailDataGameDetailsSubscribe = gameDetailDataGameDetails.isSubscribe();
                    }
                    // releaseType is reduced to whether it equals 1 before it reaches the button
                    // adapter. With no details it stays 0, which gives false.
                    gameDetailDataGameDetailsReleaseTypeIsOne = gameDetailDataGameDetailsReleaseType == 1;
            }
            // Mask 0x286 covers the follow status used by the follow icon.
            if ((dirtyFlags & 0x286L) != 0) {
                    if (gameDetailDataGameDetails != null) {
                        // read gameDetailDataGameDetails.isGameFollowStatus()
                        gameDetailDataGameDetailsGameFollowStatus = gameDetailDataGameDetails.isGameFollowStatus();
                    }
            }
        }
        // In immersion mode the selected tab, score and reservation count use the game's
        // focusColor directly as a color int. Otherwise they use a fixed green resource.
        if ((dirtyFlags & 0x206L) != 0) {
            if (gameDetailDataGameDetailsIsImmersionOn) {
                tabLayoutSelectColor = gameDetailDataGameDetailsFocusColor;
            }
            else {
                tabLayoutSelectColor = getColorFromResource(tabLayout, R.color.green_00D062);
            }
            if (gameDetailDataGameDetailsIsImmersionOn) {
                tvScoreTextColor = gameDetailDataGameDetailsFocusColor;
            }
            else {
                tvScoreTextColor = getColorFromResource(tvScore, R.color.green_00D062);
            }
            if (gameDetailDataGameDetailsIsImmersionOn) {
                tvReserveNumTextColor = gameDetailDataGameDetailsFocusColor;
            }
            else {
                tvReserveNumTextColor = getColorFromResource(tvReserveNum, R.color.green_00D062);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x206L) != 0) {
            // Applies every 0x206 value computed above in one group, so these views always change
            // together.
            ViewBindAdapter.setShadow(this.appBarLayout, gameDetailDataGameDetailsIsImmersionOn);
            TextViewBindingAdapter.setText(this.appNameTV, gameDetailDataGameDetailsAppName);
            this.appNameTV.setTextColor(appNameTVTextColor);
            ViewBindingAdapter.setBackground(this.btnUp, btnUpBackground);
            ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, gameDetailDataGameDetailsAppIcon);
            ViewBindingAdapter.setBackground(this.llDetail, llDetailBackground);
            this.llScore.setVisibility(llScoreVisibility);
            ViewBindAdapter.setGameDetailRootViewBg(this.rootFrame, gameDetailDataGameDetailsImmersionGameDetailBgImg, gameDetailDataGameDetailsIsImmersionOn, gameDetailDataGameDetailsPreColor);
            ViewBindingAdapter.setBackground(this.viewMask, Converters.convertColorToDrawable(viewMaskColor));
            this.viewDivider.setVisibility(viewDividerVisibility);
            ViewBindingAdapter.setBackground(this.llBottomBar, llBottomBarBackground);
            ViewBindAdapter.setScoreBg(this.rlScore, gameDetailDataGameDetailsFocusColor, gameDetailDataGameDetailsIsImmersionOn);
            TextViewBindingAdapter.setText(this.tvScore, gameDetailDataGameDetailsScore);
            this.tvScore.setTextColor(tvScoreTextColor);
            ViewBindAdapter.setReserveNum(this.tvReserveNum, gameDetailDataGameDetailsReservations);
            this.tvReserveNum.setTextColor(tvReserveNumTextColor);
            ViewBindingAdapter.setBackground(this.tabLayout, Converters.convertColorToDrawable(tabLayoutBackgroundColor));
            // The tab indicator and the selected tab text share one color.
            this.tabLayout.setIndicatorColor(tabLayoutSelectColor);
            this.tabLayout.setTextSelectColor(tabLayoutSelectColor);
            this.tabLayout.setTextUnselectColor(tabLayoutTextUnselectColor);
            ViewBindAdapter.bindTag(this.tagContainer, gameDetailDataGameDetailsTags, gameDetailDataGameDetailsIsImmersionOn);
        }
        // Listeners are attached only on a full rebind (0x200), which the constructor guarantees
        // through invalidateAll. They are the same objects every time, so later passes need not
        // reattach them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.downloadButton.setOnClickListener(mCallback18);
            this.imgSubscribe.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x346L) != 0) {
            // This runs for appStatus or subscribe changes as well as for replaced data, so the
            // button reflects download state without redoing the other views.
            CommonBtnBindAdapter.updateSpecialBtnStatus(this.downloadButton, gameDetailDataAppStatus, gameDetailDataGameDetailsSize, gameDetailDataGameDetailsIsImmersionOn, gameDetailDataGameDetailsFocusColor, gameDetailDataGameDetailsReleaseTypeIsOne, gameDetailDataGameDetailsSubscribe);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Visibility comes only from followEnable; the icon's look is set separately below
            // from the follow status.
            this.imgSubscribe.setVisibility(followEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x286L) != 0) {
            // Takes the follow status, the immersion flag and focusColor. The flag and color were
            // read fresh even when only follow status changed.
            ViewBindAdapter.setImmersionFollow(this.imgSubscribe, gameDetailDataGameDetailsGameFollowStatus, gameDetailDataGameDetailsIsImmersionOn, gameDetailDataGameDetailsFocusColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each generated listener in the constructor: 2 for the
        // download button and 1 for the subscribe icon. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                ClickAdapter onClick = mOnClick;
                GameDetailData gameDetailData = mGameDetailData;
                AnalyticsExposureClickEntity param = mParam;
                // Only the handler is checked; gameDetailData and param are passed on even when
                // null.
                if (onClick != null) {
                    onClick.downloadGame(callbackArg_0, gameDetailData, param);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                GameDetailViewModel model = mModel;
                GameDetailData gameDetailData = mGameDetailData;
                // The follow request needs the model, the data and its details; if any of them is
                // null the click is ignored. It passes the follow status as read at click time.
                if (model != null && gameDetailData != null) {
                    GameDetails gameDetailDataGameDetails = gameDetailData.getGameDetails();
                    if (gameDetailDataGameDetails != null) {
                        model.gameFollow(gameDetailDataGameDetails, gameDetailDataGameDetails.isGameFollowStatus(), false, true);
                    }
                }
                break;
            }
        }
    }
}
