/*
 * Binds the game detail layout to a view model, the detail data, a follow flag, a click handler
 * and an analytics parameter. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. Observed objects (model, gameDetailData and its current gameDetails) set further bits
 * through onFieldChange. executeBindings takes a snapshot of the bits, reads only the data that
 * those bits need, picks immersion or normal colours and drawables, and writes them to the views.
 * Two click listeners, attached on the first full pass, route taps into _internalCallbackOnClick,
 * which reads the stored variables only at tap time.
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

public class FragmentDetailWithH5BindingImpl extends FragmentDetailWithH5Binding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no sub-layouts through binding includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that are found by resource id rather than by binding tag, paired with their
     * slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 13 follow the tag-found slots 0 to 8, giving the 14 slots passed to
        // mapBindings; the views in these slots get no bound expressions here.
        sViewsWithIds.put(R.id.ll_detail, 9);
        sViewsWithIds.put(R.id.view_pager_detail, 10);
        sViewsWithIds.put(R.id.ll_comment, 11);
        sViewsWithIds.put(R.id.fl_btn_container, 12);
        sViewsWithIds.put(R.id.lav_comment, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Plain View whose visibility follows immersionOn: VISIBLE in immersion mode, GONE otherwise.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * LinearLayout whose background swaps between bg_detail_immersion_btn and bg_detail_btn with
     * immersionOn.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * mCallback70 carries source id 1 and goes on imgSubscribe; mCallback71 carries source id 2
     * and goes on downloadButton. Both report back through _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    /**
     * mapBindings walks root and fills a 14-element array, indices 0 to 8 from binding tags and 9
     * to 13 from sViewsWithIds, which the private constructor then casts.
     */
    public FragmentDetailWithH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 reserves observable slots 0 (model), 1 (gameDetailData) and 2 (gameDetails), matching
     * the ids passed to updateRegistration and switched on in onFieldChange.
     */
    private FragmentDetailWithH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.mivarex.bsamagent.detail.ui.view.ExpandableView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout) bindings[4]
            , (com.mivarex.bsamagent.core.view.video.BsViewPager) bindings[10]
            );
        // Clearing the tags that mapBindings matched leaves those views free for other tag use.
        this.appNameTV.setTag(null);
        this.btnUp.setTag(null);
        this.downloadButton.setTag(null);
        this.imgSubscribe.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tabLayout.setTag(null);
        // Ties this binding to root so the library can later find it from the root view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // The listeners are built once here but are attached to views only in executeBindings.
        mCallback71 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass; that pass is the only one that attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x200 rather than OR-ing drops all other bits, but 0x200 is part of every mask in
     * executeBindings, so every view write still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any bit at all, including bits set by setters whose values drive no view, counts as pending.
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
     * Dispatches by BR id to the typed setter, and the cast throws if the object has the wrong
     * type. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.GameDetailViewModel) variable);
        }
        else if (BR.followEnable == variableId) {
            setFollowEnable((Boolean) variable);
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
     * Slot 0 observes the model. Bit 0x1 appears in none of the masks in executeBindings, so a new
     * model updates no view; it is only read when imgSubscribe is tapped.
     */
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
     * Bit 0x8 joins mask 0x208, which only sets imgSubscribe's visibility.
     */
    public void setFollowEnable(@Nullable Boolean FollowEnable) {
        this.mFollowEnable = FollowEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.followEnable);
        super.requestRebind();
    }
    /**
     * Slot 1 observes the data. Bit 0x2 lies in masks 0x206, 0x346 and 0x286, so a new object
     * refreshes the header, tabs, download button and follow icon.
     */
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
     * Bit 0x10 drives no view; the handler is read only when downloadButton is tapped.
     */
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Like onClick, bit 0x20 drives no view; param is forwarded to downloadGame at tap time.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot, so the object cast matches what was registered there.
     * Returning true tells the base class a rebind is needed; any other slot returns false.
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
     * Only a whole-object change (BR._all) counts; a notification for any single model property is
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
     * appStatus maps to 0x40, which is only in mask 0x346, so a status change refreshes the
     * download button alone and leaves the header untouched.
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
     * gameFollowStatus (0x80) falls only in mask 0x286, the follow icon, and subscribe (0x100)
     * falls only in 0x346, the download button, so each change redraws just its own view.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GameDetailViewModel model = mModel;
        Boolean followEnable = mFollowEnable;
        GameDetailData gameDetailData = mGameDetailData;
        ClickAdapter onClick = mOnClick;
        AnalyticsExposureClickEntity param = mParam;
        // read followEnable ? android.view.View.VISIBLE : android.view.View.GONE
        int followEnableViewVISIBLEViewGONE = 0;
        // read gameDetailData.appStatus
        APPStatus appStatus = null;
        // read gameDetails.appIcon
        String gameDetailsAppIcon = null;
        // read gameDetails.appName
        String gameDetailsAppName = null;
        // read gameDetails.immersion
        Immersion gameDetailsImmersion = null;
        // read gameDetails.preColor
        int gameDetailsPreColor = 0;
        // read gameDetailsImmersion.gameDetailBgImg
        String gameDetailsImmersionGameDetailBgImg = null;
        // read gameDetails.focusColor
        int gameDetailsFocusColor = 0;
        // read gameDetails.immersionOn
        boolean gameDetailsImmersionOn = false;
        // read gameDetails.size
        String gameDetailsSize = null;
        // read gameDetails.releaseType
        int gameDetailsReleaseType = 0;
        // read gameDetails.subscribe
        boolean gameDetailsSubscribe = false;
        // read gameDetails.releaseType == 1
        boolean gameDetailsReleaseTypeEq1 = false;
        // read gameDetails.gameFollowStatus
        boolean gameDetailsGameFollowStatus = false;
        // read gameDetailsImmersionOn ? android.view.View.VISIBLE : android.view.View.GONE
        int gameDetailsImmersionOnAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        // read gameDetailsImmersionOn ? @drawable/iv_back_white : @drawable/app_ic_back
        Drawable gameDetailsImmersionOnIvBackWhiteAppIcBackdrawable = null;
        // read gameDetailsImmersionOn ? @drawable/bg_detail_immersion_btn : @drawable/bg_detail_btn
        Drawable gameDetailsImmersionOnBgDetailImmersionBtnBgDetailBtndrawable = null;
        // read gameDetailsImmersionOn ? @color/translucent : @color/white
        int gameDetailsImmersionOnTranslucentWhite = 0;
        // read gameDetailsImmersionOn ? @color/white : @color/black_000000
        int gameDetailsImmersionOnAndroidColorWhiteAndroidColorBlack_000000 = 0;
        // read gameDetailsImmersionOn ? @color/white_99FFFFFF : @color/black_80000000
        int gameDetailsImmersionOnAndroidColorWhite_99FFFFFFAndroidColorBlack_80000000 = 0;
        // read gameDetailsImmersionOn ? gameDetailsFocusColor : @color/green_00D062
        int gameDetailsImmersionOnGameDetailsFocusColorGreen_00D062 = 0;

        // safeUnbox turns a null followEnable into false, so an unset flag hides imgSubscribe.
        if ((dirtyFlags & 0x208L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(followEnable)
            boolean safeUnboxFollowEnable = ViewDataBinding.safeUnbox(followEnable);
            // The inner test repeats the outer one and only sets branch bits in the local copy, so
            // mDirtyFlags is unchanged.
            if ((dirtyFlags & 0x208L) != 0) {
                if (safeUnboxFollowEnable) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            followEnableViewVISIBLEViewGONE = ((safeUnboxFollowEnable) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x3c6 is the union of every bit that depends on gameDetailData or its gameDetails: 0x2,
        // 0x4, 0x40, 0x80, 0x100 and 0x200.
        if ((dirtyFlags & 0x3c6L) != 0) {
            if ((dirtyFlags & 0x346L) != 0) {
                if (gameDetailData != null) {
                    // read gameDetailData.appStatus
                    appStatus = gameDetailData.getAppStatus();
                }
            }
            // read gameDetailData.gameDetails
            GameDetails gameDetails = null;
            if (gameDetailData != null) {
                gameDetails = gameDetailData.getGameDetails();
            }
            // Runs on every pass through this block, so slot 2 always watches the gameDetails now
            // attached to gameDetailData, even when the object has just been replaced.
            updateRegistration(2, gameDetails);

            // Header values are read only for mask 0x206. A null immersion leaves the background
            // image null while preColor is still read.
            if ((dirtyFlags & 0x206L) != 0) {
                if (gameDetails != null) {
                    gameDetailsAppIcon = gameDetails.getAppIcon();
                    gameDetailsAppName = gameDetails.getAppName();
                    gameDetailsImmersion = gameDetails.getImmersion();
                    gameDetailsPreColor = gameDetails.getPreColor();
                }
                if (gameDetailsImmersion != null) {
                    gameDetailsImmersionGameDetailBgImg = gameDetailsImmersion.getGameDetailBgImg();
                }
            }
            // Read whenever this block runs, not only for 0x206, because the download button
            // (0x346) and follow icon (0x286) also use these values. For example, if only
            // subscribe changed (0x100), the 0x206 test fails but immersionOn still holds the
            // current value.
            if (gameDetails != null) {
                gameDetailsFocusColor = gameDetails.getFocusColor();
                gameDetailsImmersionOn = gameDetails.isImmersionOn();
            }
            if ((dirtyFlags & 0x206L) != 0) {
                if (gameDetailsImmersionOn) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            // For example, immersionOn true gives a white app name, a translucent tab background
            // and white_99FFFFFF unselected tab text; false gives black_000000, white and
            // black_80000000.
            if ((dirtyFlags & 0x206L) != 0) {
                gameDetailsImmersionOnBgDetailImmersionBtnBgDetailBtndrawable = ((gameDetailsImmersionOn) ? (getDrawableFromResource(mboundView6, R.drawable.bg_detail_immersion_btn)) : (getDrawableFromResource(mboundView6, R.drawable.bg_detail_btn)));
                gameDetailsImmersionOnAndroidViewViewVISIBLEAndroidViewViewGONE = ((gameDetailsImmersionOn) ? (View.VISIBLE) : (View.GONE));
                gameDetailsImmersionOnIvBackWhiteAppIcBackdrawable = ((gameDetailsImmersionOn) ? (getDrawableFromResource(btnUp, R.drawable.iv_back_white)) : (getDrawableFromResource(btnUp, R.drawable.app_ic_back)));
                gameDetailsImmersionOnTranslucentWhite = ((gameDetailsImmersionOn) ? (getColorFromResource(tabLayout, R.color.translucent)) : (getColorFromResource(tabLayout, R.color.white)));
                gameDetailsImmersionOnAndroidColorWhiteAndroidColorBlack_000000 = ((gameDetailsImmersionOn) ? (getColorFromResource(appNameTV, R.color.white)) : (getColorFromResource(appNameTV, R.color.black_000000)));
                gameDetailsImmersionOnAndroidColorWhite_99FFFFFFAndroidColorBlack_80000000 = ((gameDetailsImmersionOn) ? (getColorFromResource(tabLayout, R.color.white_99FFFFFF)) : (getColorFromResource(tabLayout, R.color.black_80000000)));
            }
            // With gameDetails null, releaseType stays 0, so the release flag is false, size is
            // null and subscribe is false.
            if ((dirtyFlags & 0x346L) != 0) {
                if (gameDetails != null) {
                    gameDetailsSize = gameDetails.getSize();
                    gameDetailsReleaseType = gameDetails.getReleaseType();
                    gameDetailsSubscribe = gameDetails.isSubscribe();
                }
                // Only the comparison with 1 reaches the download button; the raw releaseType is
                // not passed on.
                gameDetailsReleaseTypeEq1 = (gameDetailsReleaseType) == (1);
            }
            // Follow status is read only when the follow icon will be redrawn.
            if ((dirtyFlags & 0x286L) != 0) {
                if (gameDetails != null) {
                    gameDetailsGameFollowStatus = gameDetails.isGameFollowStatus();
                }
            }
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // In immersion mode the game's own focusColor tints the tab indicator and selected
            // text; otherwise the green_00D062 resource is used. The mask is a subset of 0x3c6, so
            // both inputs were already read above.
            gameDetailsImmersionOnGameDetailsFocusColorGreen_00D062 = ((gameDetailsImmersionOn) ? (gameDetailsFocusColor) : (getColorFromResource(tabLayout, R.color.green_00D062)));
        }
        // batch finished
        if ((dirtyFlags & 0x206L) != 0) {
            // These writes all share mask 0x206, so the header and tabs are always repainted
            // together from one consistent immersion choice.
            TextViewBindingAdapter.setText(this.appNameTV, gameDetailsAppName);
            this.appNameTV.setTextColor(gameDetailsImmersionOnAndroidColorWhiteAndroidColorBlack_000000);
            ViewBindingAdapter.setBackground(this.btnUp, gameDetailsImmersionOnIvBackWhiteAppIcBackdrawable);
            ImageViewAdapterKt.loadNormalAppIcon(this.ivIcon, gameDetailsAppIcon);
            // The background image, immersion flag and preColor are passed together, so
            // ViewBindAdapter receives all three even when the image is null.
            ViewBindAdapter.setGameDetailRootViewBg(this.mboundView0, gameDetailsImmersionGameDetailBgImg, gameDetailsImmersionOn, gameDetailsPreColor);
            this.mboundView5.setVisibility(gameDetailsImmersionOnAndroidViewViewVISIBLEAndroidViewViewGONE);
            ViewBindingAdapter.setBackground(this.mboundView6, gameDetailsImmersionOnBgDetailImmersionBtnBgDetailBtndrawable);
            // The tab background colour is wrapped as a drawable because setBackground takes a
            // Drawable.
            ViewBindingAdapter.setBackground(this.tabLayout, Converters.convertColorToDrawable(gameDetailsImmersionOnTranslucentWhite));
            this.tabLayout.setIndicatorColor(gameDetailsImmersionOnGameDetailsFocusColorGreen_00D062);
            this.tabLayout.setTextSelectColor(gameDetailsImmersionOnGameDetailsFocusColorGreen_00D062);
            this.tabLayout.setTextUnselectColor(gameDetailsImmersionOnAndroidColorWhite_99FFFFFFAndroidColorBlack_80000000);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the 0x200 pass reaches here, so listeners are attached after invalidateAll and
            // ordinary setter changes never re-attach them.
            this.downloadButton.setOnClickListener(mCallback71);
            this.imgSubscribe.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x346L) != 0) {
            // The button state is rebuilt from appStatus, size, immersion, focus colour, the
            // release flag and subscribe, so a change to any one of them refreshes it.
            CommonBtnBindAdapter.updateSpecialBtnStatus(this.downloadButton, appStatus, gameDetailsSize, gameDetailsImmersionOn, gameDetailsFocusColor, gameDetailsReleaseTypeEq1, gameDetailsSubscribe);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // This write and the setImmersionFollow call below both touch imgSubscribe, one for
            // visibility and one for its follow look, and both run in the same pass when 0x200 or
            // 0x2 is set.
            this.imgSubscribe.setVisibility(followEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x286L) != 0) {
            ViewBindAdapter.setImmersionFollow(this.imgSubscribe, gameDetailsGameFollowStatus, gameDetailsImmersionOn, gameDetailsFocusColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // gameDetailData
        com.mivarex.bsamagent.core.data.GameDetailData gameDetailData = mGameDetailData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // model
        com.mivarex.bsamagent.detail.model.GameDetailViewModel model = mModel;
        // gameDetailData != null
        boolean gameDetailDataJavaLangObjectNull = false;
        // gameDetailData.gameDetails
        com.mivarex.bsamagent.core.data.GameDetails gameDetailDataGameDetails = null;
        // gameDetailData.gameDetails != null
        boolean gameDetailDataGameDetailsJavaLangObjectNull = false;


        // Source id 1 comes from imgSubscribe and id 2 from downloadButton; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                model = mModel;
                // gameDetailData
                gameDetailData = mGameDetailData;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // gameDetailData != null
                gameDetailDataJavaLangObjectNull = (gameDetailData) != (null);

                // A follow tap needs model, gameDetailData and its gameDetails all non-null;
                // otherwise it is ignored without feedback. The current follow status and the
                // fixed false and true flags are passed to gameFollow.
                if((modelJavaLangObjectNull) && (gameDetailDataJavaLangObjectNull)) {

                    // gameDetailData.gameDetails
                    gameDetailDataGameDetails = gameDetailData.getGameDetails();
                    // gameDetailData.gameDetails != null
                    gameDetailDataGameDetailsJavaLangObjectNull = (gameDetailDataGameDetails) != (null);
                    if(gameDetailDataGameDetailsJavaLangObjectNull) {

                        model.gameFollow(gameDetailDataGameDetails, gameDetailDataGameDetails.isGameFollowStatus(), false, true);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // Only onClick is checked; gameDetailData and param are forwarded as read at the
                // start of the method, possibly null.
                if (onClick != null) {

                    onClick.downloadGame(callbackArg_0, gameDetailData, param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
