/*
 * Concrete binding for the video post item. Setters store a variable, set a bit in mDirtyFlags and
 * request a rebind; executeBindings later copies and clears those bits under the object lock and
 * updates only the views whose inputs changed. The bits are 0x1 for post info, 0x2 for the banner
 * item, 0x4 for page config, 0x20 for the image URL and 0x40 for a full invalidate. The banner
 * item and its post info are observed in registration slots 1 and 0, so a whole-object change
 * notification from either comes back through onFieldChange as a dirty bit.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;

public class PostItemVideoBindingImpl extends PostItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_player and player_container carry ids but no expressions, so they are listed here to
        // get bindings slots 5 and 6 from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 5);
        sViewsWithIds.put(R.id.player_container, 6);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PostItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-entry array: slots 0 to 4 hold
        // views with expressions and slots 5 and 6 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PostItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the post info and 1 for the banner item.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate these views during mapping are cleared once the views are
        // captured.
        this.ivCover.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVideoTotalTime.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns the
        // same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask tested in executeBindings (0x43, 0x44 and 0x60) contains 0x40, so this
                // single bit refreshes every view.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageConfig == variableId) {
            setPageConfig((Boolean) variable);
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
        else if (BR.imgUrl == variableId) {
            setImgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageConfig(@Nullable Boolean PageConfig) {
        this.mPageConfig = PageConfig;
        synchronized(this) {
            // Bit 0x4 is tested through mask 0x44, which recolours the card and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Only the field is stored; no expression in executeBindings reads it.
        this.mParam = Param;
    }
    @Override
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Moves slot 1 observation from the previous banner item to this one, so change
        // notifications from the new model reach onFieldChange.
        updateRegistration(1, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
    }
    @Override
    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // Bit 0x20 falls under mask 0x60, so only the cover image is reloaded.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot number passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItemBannerPostInfo((com.mivarex.bsamagent.core.data.PostInfo) object, fieldId);
            case 1 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItemBannerPostInfo(com.mivarex.bsamagent.core.data.PostInfo BannerPostInfo, int fieldId) {
        // Only a whole-object notification (BR._all) marks the item dirty; a notification for a
        // single property returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pageConfig = mPageConfig;
        int cardBackgroundColor = 0;
        boolean pageConfigGetValue = false;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        int videoTimeVisibility = 0;
        int videoTimeLength = 0;
        boolean hasVideoTime = false;
        int titleTextColor = 0;
        java.lang.String postTitle = null;
        com.mivarex.bsamagent.core.data.PostInfo bannerPostInfo = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.lang.String imgUrl = mImgUrl;

        // Mask 0x43 covers a post info change, a banner item change or a full invalidate.
        if ((dirtyFlags & 0x43L) != 0) {

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.postInfo
                    bannerPostInfo = bannerItemBanner.getPostInfo();
                }
                // Runs even when bannerPostInfo is null, which drops observation of the previous
                // post info.
                updateRegistration(0, bannerPostInfo);


                if (bannerPostInfo != null) {
                    // read bannerItem.banner.postInfo.videoTimeLength
                    videoTimeLength = bannerPostInfo.getVideoTimeLength();
                    // read bannerItem.banner.postInfo.postTitle
                    postTitle = bannerPostInfo.getPostTitle();
                }


                // read bannerItem.banner.postInfo.videoTimeLength > 0
                hasVideoTime = videoTimeLength > 0;
            if((dirtyFlags & 0x43L) != 0) {
                if(hasVideoTime) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // For example, a videoTimeLength of 95 gives 0 (VISIBLE); a missing post info leaves
            // the length at 0, which gives 8 (GONE).
            videoTimeVisibility = hasVideoTime ? 0 : 8;
        }
        if ((dirtyFlags & 0x44L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(pageConfig)
                    pageConfigGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pageConfig);
                if((dirtyFlags & 0x44L) != 0) {
                    if(pageConfigGetValue) {
                            dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }


            // true gives mask_color for the card and white for the title; false gives white for
            // the card and black_CC000000 for the title.
            cardBackgroundColor = pageConfigGetValue ? getColorFromResource(mboundView1, R.color.mask_color) : getColorFromResource(mboundView1, R.color.white);
            titleTextColor = pageConfigGetValue ? getColorFromResource(ltvPostTitle, R.color.white) : getColorFromResource(ltvPostTitle, R.color.black_CC000000);
        }
        // Mask 0x60 means an image URL change or a full invalidate; a banner change alone does not
        // reload the cover.
        if ((dirtyFlags & 0x60L) != 0) {

            // The same default drawable resource is passed as both trailing arguments to
            // loadImage.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivCover, imgUrl, getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // postTitle stays null when the banner item, the banner or the post info is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ltvPostTitle, postTitle);
            this.tvVideoTotalTime.setVisibility(videoTimeVisibility);
            // Receives 0 when there is no post info; the view has already been set to GONE in that
            // case.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatVideoTime(this.tvVideoTotalTime, videoTimeLength);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Runs only for a page config change or a full invalidate.
            this.ltvPostTitle.setTextColor(titleTextColor);
            this.mboundView1.setCardBackgroundColor(cardBackgroundColor);
        }
    }
}
