/*
 * Binds one hot-circle banner row: bannerItem supplies the icon, name, view count and post count
 * through nested banner and subForumInfo objects, and pageConfig picks one of two text color sets,
 * while param and onClick are used only when the row is clicked. Setters record a bit in
 * mDirtyFlags (0x1 bannerItem, 0x2 pageConfig, 0x4 param, 0x8 onClick, 0x10 full refresh) and
 * request a rebind. executeBindings snapshots and clears those bits, then refreshes only the views
 * whose mask matches. The banner item is observed as local field 0, but only a change to all of
 * its properties marks it dirty, and one click callback on the root view forwards to
 * onClick.bannerJump.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class LayoutItemHotCirclrBindingImpl extends LayoutItemHotCirclrBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id alone; all six views in the bindings array are tagged and bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemHotCirclrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemHotCirclrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in the order ivCirclr, tvComment, tvIndexName, tvPost,
        // tvRound, which differs from the array order: tvComment sits at slot 5 and tvRound at
        // slot 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.ivCirclr.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComment.setTag(null);
        this.tvIndexName.setTag(null);
        this.tvPost.setTag(null);
        this.tvRound.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        // Schedules a full first pass so that the root click listener is attached and all content
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes all three masks used in executeBindings (0x12, 0x11 and 0x10), so a
                // full refresh redoes every view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            // An object of the wrong type for a declared id throws ClassCastException at the cast
            // instead of returning false.
            setPageConfig((java.lang.Boolean) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // param matters only when a click is handled, so its bit 0x4 matches no mask in
        // executeBindings.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Observing the banner item lets a change notification on it set bit 0x1 through
        // onChangeBannerItem.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        // Like param, onClick is read only at click time, and bit 0x8 triggers no view update.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Only a whole-object change is handled; a notification for a single property of the
        // banner item returns false and leaves the row unchanged.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any bit set by a setter during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        java.lang.String bannerDataAppName = null;
        com.mivarex.bsamagent.core.data.Banner banner = null;
        java.lang.String bannerDataIconUrl = null;
        boolean pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig = false;
        int tvIndexNameAndroidColorBlackB2000000TvIndexNameAndroidColorWhiteB2ffffff = 0;
        com.mivarex.bsamagent.core.data.SubForumInfo bannerDataSubForumInfo = null;
        int bannerDataSubForumInfoPostNum = 0;
        int tvCommentAndroidColorBlack66000000TvCommentAndroidColorWhite66ffffff = 0;
        int tvPostAndroidColorBlack66000000TvPostAndroidColorWhite66ffffff = 0;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        int bannerDataSubForumInfoViewNum = 0;

        // Colors are recomputed when pageConfig changes or on a full refresh. safeUnbox turns a
        // null pageConfig into false, so an unset value selects the black_ color resources and
        // true selects the white_ ones.
        if ((dirtyFlags & 0x12L) != 0) {
            // read pageConfig
            pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig = ViewDataBinding.safeUnbox(pageConfig);
        // Bits 0x20 to 0x400 mark the branch taken, on the local copy only; nothing later in this
        // method reads them.
        if((dirtyFlags & 0x12L) != 0) {
            if(pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }


        // read pageConfig ? @color/white_66FFFFFF : @color/black_66000000
        tvCommentAndroidColorBlack66000000TvCommentAndroidColorWhite66ffffff = ((pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig) ? (getColorFromResource(tvComment, R.color.white_66FFFFFF)) : (getColorFromResource(tvComment, R.color.black_66000000)));
        // read pageConfig ? @color/white_B2FFFFFF : @color/black_B2000000
        tvIndexNameAndroidColorBlackB2000000TvIndexNameAndroidColorWhiteB2ffffff = ((pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig) ? (getColorFromResource(tvIndexName, R.color.white_B2FFFFFF)) : (getColorFromResource(tvIndexName, R.color.black_B2000000)));
        // read pageConfig ? @color/white_66FFFFFF : @color/black_66000000
        tvPostAndroidColorBlack66000000TvPostAndroidColorWhite66ffffff = ((pageConfigAndroidDatabindingDynamicUtilSafeUnboxPageConfig) ? (getColorFromResource(tvPost, R.color.white_66FFFFFF)) : (getColorFromResource(tvPost, R.color.black_66000000)));
        }

        // Each level of the chain is null-checked, so a missing bannerItem, banner or subForumInfo
        // leaves the name and icon URL null and both counts at 0, and these values still go to the
        // adapters below.
        if ((dirtyFlags & 0x11L) != 0) {



                // read bannerItem.banner
                banner = bannerItem != null ? bannerItem.getBanner() : null;


                // read bannerItem.banner.subForumInfo
                bannerDataSubForumInfo = banner != null ? banner.getSubForumInfo() : null;


                if (bannerDataSubForumInfo != null) {
                    // read bannerItem.banner.subForumInfo.appName
                    bannerDataAppName = bannerDataSubForumInfo.getAppName();
                    // read bannerItem.banner.subForumInfo.appIcon
                    bannerDataIconUrl = bannerDataSubForumInfo.getAppIcon();
                    // read bannerItem.banner.subForumInfo.postNum
                    bannerDataSubForumInfoPostNum = bannerDataSubForumInfo.getPostNum();
                    // read bannerItem.banner.subForumInfo.viewNum
                    bannerDataSubForumInfoViewNum = bannerDataSubForumInfo.getViewNum();
                }
        }
        // Example: setBannerItem with a subForumInfo whose postNum is 12 sets 0x1; 0x1 & 0x11 is
        // nonzero while 0x1 & 0x12 is zero, so icon, name and counts refresh, with 12 going to
        // both tvPost and tvRound, and the text colors stay as they were.
        if ((dirtyFlags & 0x11L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivCirclr, bannerDataIconUrl);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrViewCount(this.tvComment, bannerDataSubForumInfoViewNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndexName, bannerDataAppName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrPostNum(this.tvPost, bannerDataSubForumInfoPostNum);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setHotCirclrRound(this.tvRound, bannerDataSubForumInfoPostNum);
        }
        // The root listener is attached only on a full refresh, because the callback reads
        // onClick, param and bannerItem at the moment it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.tvComment.setTextColor(tvCommentAndroidColorBlack66000000TvCommentAndroidColorWhite66ffffff);
            this.tvIndexName.setTextColor(tvIndexNameAndroidColorBlackB2000000TvIndexNameAndroidColorWhiteB2ffffff);
            this.tvPost.setTextColor(tvPostAndroidColorBlack66000000TvPostAndroidColorWhite66ffffff);
        }
    }
    /**
     * Nothing happens unless both onClick and bannerItem are set; param may still be null, and the
     * banner passed on is null if the item has none. The clicked view is forwarded as the first
     * argument.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClick
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // bannerItem
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // onClick != null
        onClickJavaLangObjectNull = (onClick) != (null);
        // bannerItem != null
        bannerItemJavaLangObjectNull = (bannerItem) != (null);
        if (onClickJavaLangObjectNull) {
            if (bannerItemJavaLangObjectNull) {



                onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback39;
}
