/*
 * Binds one forum-post banner row: it holds the row's five views and five bindable inputs (a style
 * flag, an icon URL, an analytics entity, a banner model and a click handler), and turns them into
 * view state on rebind. Each setter stores its input, sets one dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits and updates only the views whose masks match.
 * The flag picks between two color and drawable sets, the banner model supplies the two text
 * lines, and the URL loads the icon. A click on the root row goes through one numbered callback to
 * the handler's bannerJump, using the current banner and analytics entity.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class GameItemForumPostBindingImpl extends GameItemForumPostBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    /**
     * Passed as null to mapBindings, so no included layouts and no extra view-id table are
     * supplied when the five views are collected.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Created once in the constructor with this binding as listener and source id 1. It is
     * attached to the root view only on a full refresh, because the same object serves for the
     * binding's whole life.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public GameItemForumPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array that the private constructor indexes: 0
        // the root layout, 1 the icon, 2 the title text, 3 the subtitle text, 4 the second image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GameItemForumPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only bannerItem is ever registered,
        // under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once each view is captured, and setRootTag links the root view back to
        // this binding.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Leaves only the full-refresh bit set, so the first executeBindings fills every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 on its own matches every mask tested in
                // executeBindings (0x22, 0x21, 0x24 and 0x20), so every bound view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the param (0x8) and onClick (0x10) bits
            // that executeBindings never tests on their own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use. A matching id with a value of the wrong
        // type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((java.lang.Boolean) variable);
        }
        else if (BR.iconUrl == variableId) {
            setIconUrl((java.lang.String) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageConfig(@Nullable java.lang.Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x22, so the next rebind recomputes both colors and both
            // drawables; a null value is treated as false there.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setIconUrl(@Nullable java.lang.String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // param only feeds the click handler, so executeBindings tests no mask for 0x8. The
            // new value takes effect on the next click, which reads mParam directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves the change listener from the previous model to this one under local id 0, so
        // notifications from the model reach onFieldChange.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Like param, the handler is read only when a click arrives, so bit 0x10 triggers no
            // view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object notification (BR._all) marks the texts dirty. A change reported for
        // a single property returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        java.lang.String iconUrl = mIconUrl;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        Banner bannerItemBanner = null;
        java.lang.String bannerItemBannerSubtitle = null;
        java.lang.String bannerItemBannerMainTitle = null;
        boolean pageConfigUnboxed = false;
        int tvTitle1TvTitle1GetColorTvTitle1AndroidColorGreen00d766 = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableBgRelatedGameMboundView0AndroidDrawableBgRelatedGameMask = null;
        android.graphics.drawable.Drawable mboundView4MboundView4AndroidDrawableIconArrowRightMboundView4AndroidDrawableIconArrowRightGray = null;
        int mboundView3TextColor = 0;

        // Example: setPageConfig(true) sets 0x2, and 0x2 & 0x22 is nonzero. The title turns white,
        // the subtitle uses white_B2FFFFFF, the background uses bg_related_game_mask and the image
        // uses icon_arrow_right_gray. With false or null, the title uses green_00D766, the
        // subtitle black_B2000000, and the drawables bg_related_game and icon_arrow_right.
        if ((dirtyFlags & 0x22L) != 0) {



                // A null pageConfig leaves pageConfigUnboxed false, which gives the same look as
                // Boolean.FALSE.
                if (pageConfig != null) {
                    // read pageConfig
                    pageConfigUnboxed = pageConfig;
                }
            if((dirtyFlags & 0x22L) != 0) {
                // These branch bits are set only in the local copy. They are never written back to
                // mDirtyFlags.
                if(pageConfigUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read pageConfig ? @color/white : @color/green_00D766
                tvTitle1TvTitle1GetColorTvTitle1AndroidColorGreen00d766 = pageConfigUnboxed ? getColorFromResource(tvTitle1, R.color.white) : getColorFromResource(tvTitle1, R.color.green_00D766);
                // read pageConfig ? @drawable/bg_related_game_mask : @drawable/bg_related_game
                mboundView0AndroidDrawableBgRelatedGameMboundView0AndroidDrawableBgRelatedGameMask = pageConfigUnboxed ? getDrawableFromResource(mboundView0, R.drawable.bg_related_game_mask) : getDrawableFromResource(mboundView0, R.drawable.bg_related_game);
                // read pageConfig ? @drawable/icon_arrow_right_gray : @drawable/icon_arrow_right
                mboundView4MboundView4AndroidDrawableIconArrowRightMboundView4AndroidDrawableIconArrowRightGray = pageConfigUnboxed ? getDrawableFromResource(mboundView4, R.drawable.icon_arrow_right_gray) : getDrawableFromResource(mboundView4, R.drawable.icon_arrow_right);
                // read pageConfig ? @color/white_B2FFFFFF : @color/black_B2000000
                mboundView3TextColor = pageConfigUnboxed ? getColorFromResource(mboundView3, R.color.white_B2FFFFFF) : getColorFromResource(mboundView3, R.color.black_B2000000);
        }
        if ((dirtyFlags & 0x21L) != 0) {



                // If the model or its banner is null, both strings stay null and both text views
                // are later given null text.
                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }
                if (bannerItemBanner != null) {
                    // read bannerItem.banner.subtitle
                    bannerItemBannerSubtitle = bannerItemBanner.getSubtitle();
                    // read bannerItem.banner.mainTitle
                    bannerItemBannerMainTitle = bannerItemBanner.getMainTitle();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs when iconUrl changes or on a full refresh. The URL, even if null, and the 4.36f
            // argument are passed to loadPostImg unchanged.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadPostImg(this.ivIcon, iconUrl, 4.36f);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableBgRelatedGameMboundView0AndroidDrawableBgRelatedGameMask);
            this.mboundView3.setTextColor(mboundView3TextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4MboundView4AndroidDrawableIconArrowRightMboundView4AndroidDrawableIconArrowRightGray);
            this.tvTitle1.setTextColor(tvTitle1TvTitle1GetColorTvTitle1AndroidColorGreen00d766);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        // Mask 0x21 covers a banner change or a full refresh, and uses the strings read in the
        // earlier 0x21 block of this same pass.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bannerItemBannerSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle1, bannerItemBannerMainTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick.bannerJump(clickView, bannerItem.getBanner(), param)
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // onClick.bannerJump(clickView, bannerItem.getBanner(), param)
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // onClick != null && bannerItem != null
        boolean onClickJavaLangObjectNullBannerItemJavaLangObjectNull = false;
        // onClick != null
        onClickJavaLangObjectNull = (onClick) != (null);
        // onClick != null && bannerItem != null
        onClickJavaLangObjectNullBannerItemJavaLangObjectNull = (onClickJavaLangObjectNull) && ((bannerItem) != (null));
        // Nothing happens unless both the handler and the model are set. param and the banner
        // returned by getBanner() are passed on even when null.
        if (onClickJavaLangObjectNullBannerItemJavaLangObjectNull) {



            onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): pageConfig
        flag 2 (0x4L): iconUrl
        flag 3 (0x8L): param
        flag 4 (0x10L): onClick
        flag 5 (0x20L): null
        flags 6-13 (0x40L-0x2000L): pageConfig false/true branches of the color and drawable choices
    flag mapping end*/
}
