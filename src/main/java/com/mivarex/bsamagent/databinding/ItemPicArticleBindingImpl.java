/*
 * Binds one picture-article card. It loads the cover from imgUrl and shows the post title, author
 * avatar and author name from bannerItem.banner.postInfo. Like and comment counts are shown with
 * their containers hidden at zero, and pageConfig picks a light or immersive palette. Each setter
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings takes and clears those bits,
 * then recomputes only the groups whose mask overlaps them. bannerItem (slot 1) and its postInfo
 * (slot 0) are observed, so their property changes set bits through onFieldChange. Three click
 * listeners pass through _internalCallbackOnClick to the OnClickAdapter, keyed by source id.
 */
package com.mivarex.bsamagent.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.data.Banner;
import com.mivarex.bsamagent.core.data.PostInfo;
import com.mivarex.bsamagent.core.data.UserInfo;
import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.mivarex.bsamagent.generated.callback.OnClickListener;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemPicArticleBindingImpl extends ItemPicArticleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 12 hold the tagged views, which are all cleared with setTag(null) below.
        // These four views have ids but no tags, so they are put in fixed slots 13 to 16 of the
        // same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_pic, 13);
        sViewsWithIds.put(R.id.iv_player, 14);
        sViewsWithIds.put(R.id.player_container, 15);
        sViewsWithIds.put(R.id.ll_user_content, 16);
    }
    // views
    @NonNull
    private final CardView cvContainer;
    @NonNull
    private final LinearLayout llLikeContainer;
    @NonNull
    private final ImageView ivLike;
    @NonNull
    private final ConstraintLayout clUserInfo;
    @NonNull
    private final LinearLayout llCommentContainer;
    @NonNull
    private final ImageView ivPosted;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each listener carries a source id: 1 for clUserInfo, 2 for the avatar and 3 for the name.
     * _internalCallbackOnClick switches on that id.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;

    public ItemPicArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count: the 13 tagged views plus the 4 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPicArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for bannerItem.banner.postInfo and 1 for bannerItem, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CardView) bindings[13]
            , (RoundedImageView) bindings[3]
            , (ImageView) bindings[14]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[15]
            , (ShadowLayout) bindings[0]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        this.ivCover.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.cvContainer = (CardView) bindings[1];
        this.cvContainer.setTag(null);
        this.llLikeContainer = (LinearLayout) bindings[10];
        this.llLikeContainer.setTag(null);
        this.ivLike = (ImageView) bindings[11];
        this.ivLike.setTag(null);
        this.clUserInfo = (ConstraintLayout) bindings[2];
        this.clUserInfo.setTag(null);
        this.llCommentContainer = (LinearLayout) bindings[7];
        this.llCommentContainer.setTag(null);
        this.ivPosted = (ImageView) bindings[8];
        this.ivPosted.setTag(null);
        this.slRoot.setTag(null);
        this.tvLike.setTag(null);
        this.tvName.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Queues the first full bind. Attaching the click listeners also depends on this.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is included in every mask in executeBindings (0x110, 0x1c3, 0x183,
                // 0x143, 0x103, 0x108, 0x100). A full invalidate therefore recomputes every group,
                // and it is the only trigger for attaching the listeners.
                mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // Routes a variable id to its setter. Unknown ids return false so the caller knows this
        // layout lacks that variable.
        if (BR.onClick == variableId) {
            setOnClick((OnClickAdapter) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((String) variable);
        }
        else if (BR.pageConfig == variableId) {
            setPageConfig((Boolean) variable);
        }
        else if (BR.param == variableId) {
            setParam((AnalyticsExposureClickEntity) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((BannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so a new adapter changes no views. Clicks
            // read mOnClick when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // 0x8 is in mask 0x108, so only the cover image reloads.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    @Override
    public void setPageConfig(@Nullable Boolean pageConfig) {
        this.mPageConfig = pageConfig;
        synchronized(this) {
            // 0x10 is in mask 0x110, so only the palette colors and icons are recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageConfig);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // Like 0x4, bit 0x20 is in no mask. param is read only inside the click callbacks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable BannerModel bannerItem) {
        // Moves observation in slot 1 from the previous item to this one, so later property
        // changes on this BannerModel reach onFieldChange with localFieldId 1.
        updateRegistration(1, bannerItem);
        this.mBannerItem = bannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a dirty bit was set and a rebind is needed.
        // Unknown slots return false and nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItemBannerPostInfo((PostInfo) object, fieldId);
            case 1 :
                return onChangeBannerItem((BannerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItemBannerPostInfo(PostInfo BannerItemBannerPostInfo, int fieldId) {
        // A whole-object change (BR._all) sets 0x1, which every postInfo mask contains. A
        // commentCount change sets only 0x40, which refreshes just the comment group (0x143). A
        // likeCount change sets only 0x80, which refreshes just the like group (0x183). In the
        // count-only cases the title, name and avatar are not recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItem(BannerModel BannerItem, int fieldId) {
        // Only whole-object changes of the banner item are tracked. They use the same bit as
        // setBannerItem, so the full postInfo chain is re-read.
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
            // The copy and clear happen in one locked step, so a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imgUrl = mImgUrl;
        Boolean pageConfig = mPageConfig;
        BannerModel bannerItem = mBannerItem;
        Drawable likeDrawable = null;
        Drawable postedDrawable = null;
        int titleColor = 0;
        int cardColor = 0;
        int likeColor = 0;
        int writeColor = 0;
        int tvNameColor = 0;
        Banner bannerBannerItemBanner = null;
        PostInfo bannerPostInfo = null;
        UserInfo userInfoBannerPostInfo = null;
        int likeCount = 0;
        int commentCount = 0;
        int likeVisibility = 0;
        int commentVisibility = 0;
        String titleBannerPostInfo = null;
        String nicknameBannerPostInfoUserInfo = null;
        String headImgBannerPostInfoUserInfo = null;

        // Runs when pageConfig changed (0x10) or on a full invalidate (0x100).
        if ((dirtyFlags & 0x110L) != 0) {

                // pageConfig selects the immersive (dark) palette
                boolean immersive = ViewDataBinding.safeUnbox(pageConfig);
            if((dirtyFlags & 0x110L) != 0) {
                if(immersive) {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x400000L | 0x1000000L | 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x200000L | 0x800000L | 0x2000000L;
                }
            }


                // read pageConfig ? @drawable/ic_no_like_portrait_immersion : @drawable/ic_no_like_portrait
                likeDrawable = getDrawableFromResource(ivLike, immersive ? R.drawable.ic_no_like_portrait_immersion : R.drawable.ic_no_like_portrait);
                // read pageConfig ? @color/gray_White : @color/black_66000000
                tvNameColor = getColorFromResource(tvName, immersive ? R.color.gray_White : R.color.black_66000000);
                // read pageConfig ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                postedDrawable = getDrawableFromResource(ivPosted, immersive ? R.drawable.ic_news_posted_white : R.drawable.iv_news_posted);
                if (immersive) {
                    // read @color/white
                    titleColor = getColorFromResource(ltvPostTitle, R.color.white);
                }
                else {
                    // read @color/black_CC000000
                    titleColor = getColorFromResource(ltvPostTitle, R.color.black_CC000000);
                }
                if (immersive) {
                    // read @color/gray_White
                    writeColor = getColorFromResource(tvWrite, R.color.gray_White);
                }
                else {
                    // read @color/black_66000000
                    writeColor = getColorFromResource(tvWrite, R.color.black_66000000);
                }
                // read pageConfig ? @color/mask_color : @color/white
                cardColor = getColorFromResource(cvContainer, immersive ? R.color.mask_color : R.color.white);
                // read pageConfig ? @color/gray_White : @color/black_66000000
                likeColor = getColorFromResource(tvLike, immersive ? R.color.gray_White : R.color.black_66000000);
        }
        // 0x1c3 is the union of the like, comment and title/user masks. This block walks
        // bannerItem to banner to postInfo, stopping at the first null.
        if ((dirtyFlags & 0x1c3L) != 0) {

                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerBannerItemBanner = bannerItem.getBanner();
                }


                if (bannerBannerItemBanner != null) {
                    // read bannerItem.banner.postInfo
                    bannerPostInfo = bannerBannerItemBanner.getPostInfo();
                }
                // Moves the slot-0 observation to the postInfo just found. If the chain broke,
                // null is registered and the counts keep their default of 0. This must rerun
                // whenever bannerItem changes so that observation follows the new item's postInfo.
                updateRegistration(0, bannerPostInfo);

            // For example, likeCount 0 gives GONE, and 12 gives VISIBLE with formatCount receiving
            // 12. A missing postInfo leaves the count at 0, so the like container is hidden.
            if ((dirtyFlags & 0x183L) != 0) {

                if (bannerPostInfo != null) {
                    // read bannerItem.banner.postInfo.likeCount
                    likeCount = bannerPostInfo.getLikeCount();
                }
                dirtyFlags |= likeCount == 0 ? 0x40000L : 0x20000L;
                // read bannerItem.banner.postInfo.likeCount == 0 ? View.GONE : View.VISIBLE
                likeVisibility = likeCount == 0 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x143L) != 0) {

                if (bannerPostInfo != null) {
                    // read bannerItem.banner.postInfo.commentCount
                    commentCount = bannerPostInfo.getCommentCount();
                }
                dirtyFlags |= commentCount == 0 ? 0x100000L : 0x80000L;
                // read bannerItem.banner.postInfo.commentCount == 0 ? View.GONE : View.VISIBLE
                commentVisibility = commentCount == 0 ? View.GONE : View.VISIBLE;
            }
            // Runs for a new postInfo (0x1), a new bannerItem (0x2) or a full invalidate, but not
            // for count-only changes.
            if ((dirtyFlags & 0x103L) != 0) {

                if (bannerPostInfo != null) {
                    // read bannerItem.banner.postInfo.postTitle
                    titleBannerPostInfo = bannerPostInfo.getPostTitle();
                    // read bannerItem.banner.postInfo.userInfo
                    userInfoBannerPostInfo = bannerPostInfo.getUserInfo();
                }


                // A null userInfo leaves the nickname and head image null, and those nulls are
                // passed to the views below.
                if (userInfoBannerPostInfo != null) {
                    // read bannerItem.banner.postInfo.userInfo.nickName
                    nicknameBannerPostInfoUserInfo = userInfoBannerPostInfo.getNickName();
                    // read bannerItem.banner.postInfo.userInfo.headImg
                    headImgBannerPostInfoUserInfo = userInfoBannerPostInfo.getHeadImg();
                }
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {

                // The same default top-corner drawable is passed for both drawable arguments of
                // loadImage.
                ImageViewAdapterKt.loadImage(this.ivCover, imgUrl, getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(ivCover, R.drawable.ic_big_img_top_corner_default));
        }
        if ((dirtyFlags & 0x103L) != 0) {

                ImageViewAdapterKt.loadHeadImg(this.ivUserAvatar, headImgBannerPostInfoUserInfo);
            TextViewBindingAdapter.setText(this.ltvPostTitle, titleBannerPostInfo);
            TextViewBindingAdapter.setText(this.tvName, nicknameBannerPostInfoUserInfo);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only on a full invalidate. This is enough because the callbacks read
            // mBannerItem, mParam and mOnClick when a click happens.
            this.ivUserAvatar.setOnClickListener(mCallback2);
            this.clUserInfo.setOnClickListener(mCallback1);
            this.tvName.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Applies the palette computed above. These values were only set when mask 0x110
            // matched, and this block runs under the same mask.
            this.ltvPostTitle.setTextColor(titleColor);
            this.cvContainer.setCardBackgroundColor(cardColor);
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, likeDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPosted, postedDrawable);
            this.tvLike.setTextColor(likeColor);
            this.tvName.setTextColor(tvNameColor);
            this.tvWrite.setTextColor(writeColor);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // The visibility and the count come from the same pass. A hidden container still has
            // its text formatted, with 0.
            this.llLikeContainer.setVisibility(likeVisibility);
            PostItemAdapterKt.formatCount(this.tvLike, likeCount);
        }
        if ((dirtyFlags & 0x143L) != 0) {

            this.llCommentContainer.setVisibility(commentVisibility);
            PostItemAdapterKt.formatCount(this.tvWrite, commentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                BannerModel bannerItem = mBannerItem;
                AnalyticsExposureClickEntity param = mParam;
                OnClickAdapter onClick = mOnClick;

                // Avatar click. It needs onClick, bannerItem, banner, postInfo and param all
                // non-null. The userInfo itself may be null and is passed on as it is, together
                // with param's subFrom value.
                if (onClick != null && bannerItem != null) {
                    Banner bannerItemBanner = bannerItem.getBanner();
                    if (bannerItemBanner != null) {
                        PostInfo bannerItemBannerPostInfo = bannerItemBanner.getPostInfo();
                        if (bannerItemBannerPostInfo != null) {
                            UserInfo bannerItemBannerPostInfoUserInfo = bannerItemBannerPostInfo.getUserInfo();
                            if (param != null) {
                                onClick.viewUserInfo(callbackArg_0, bannerItemBannerPostInfoUserInfo, param.getSubFrom());
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                OnClickAdapter onClick = mOnClick;
                BannerModel bannerItem = mBannerItem;
                AnalyticsExposureClickEntity param = mParam;

                // Banner click. It only needs onClick and bannerItem; the banner and param can
                // reach bannerJump as null.
                if (onClick != null && bannerItem != null) {
                    onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                BannerModel bannerItem = mBannerItem;
                AnalyticsExposureClickEntity param = mParam;
                OnClickAdapter onClick = mOnClick;

                // Name click. It follows the same null checks and the same viewUserInfo call as
                // the avatar click.
                if (onClick != null && bannerItem != null) {
                    Banner bannerItemBanner = bannerItem.getBanner();
                    if (bannerItemBanner != null) {
                        PostInfo bannerItemBannerPostInfo = bannerItemBanner.getPostInfo();
                        if (bannerItemBannerPostInfo != null) {
                            UserInfo bannerItemBannerPostInfoUserInfo = bannerItemBannerPostInfo.getUserInfo();
                            if (param != null) {
                                onClick.viewUserInfo(callbackArg_0, bannerItemBannerPostInfoUserInfo, param.getSubFrom());
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem.banner.postInfo
        flag 1 (0x2L): bannerItem
        flag 2 (0x4L): onClick
        flag 3 (0x8L): imgUrl
        flag 4 (0x10L): pageConfig
        flag 5 (0x20L): param
        flag 6 (0x40L): bannerItem.banner.postInfo.commentCount
        flag 7 (0x80L): bannerItem.banner.postInfo.likeCount
        flag 8 (0x100L): null
    flag mapping end*/
}
