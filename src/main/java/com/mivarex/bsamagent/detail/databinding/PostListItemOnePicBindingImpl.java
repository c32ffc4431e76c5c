/*
 * Binds one post-list row with a single cover picture to a PostFloorMultipleData item and a set of
 * display and click variables. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind, and change notifications from the data object set further bits through
 * onFieldChange. executeBindings takes and clears those bits, then refreshes only the views whose
 * masks match. It also switches text colours and icons between an immersion palette and a normal
 * one. Nine click listeners, attached on a full rebind, route through _internalCallbackOnClick by
 * source id to the ClickAdapter or to the view model's postLike.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;

/**
 * Implements the OnClickListener.Listener callback so every clickable view in the row shares one
 * dispatch method keyed by an integer source id.
 */
public class PostListItemOnePicBindingImpl extends PostListItemOnePicBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions, mapped to their slots in the
        // bindings array: the player image goes to slot 19 and the player container to slot 20,
        // after slots 0 to 18 used by bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 19);
        sViewsWithIds.put(R.id.player_container, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view found at index N of the bindings array; these views are
     * reached only through these fields, not through the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback100;
    /**
     * One listener per clickable view; the number passed to each at construction, not the field
     * name, decides which case of _internalCallbackOnClick runs.
     */
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback101;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback97;

    public PostListItemOnePicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to collect the 21 views, slots 0 through 20, into an array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PostListItemOnePicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding can watch, matching the single
        // slot 0 used by setData's registration; the casts must follow the base class
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag mapBindings relied on to locate each bound view, now that the view is
        // held in a field.
        this.ivCover.setTag(null);
        this.ivGameIcon.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBody.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 6);
        mCallback99 = new OnClickListener(this, 5);
        mCallback101 = new OnClickListener(this, 7);
        mCallback95 = new OnClickListener(this, 1);
        mCallback102 = new OnClickListener(this, 8);
        mCallback96 = new OnClickListener(this, 2);
        mCallback103 = new OnClickListener(this, 9);
        mCallback98 = new OnClickListener(this, 4);
        mCallback97 = new OnClickListener(this, 3);
        // Forces a first full bind; this replaces the all-ones start value of mDirtyFlags with
        // just the full-rebind bit.
        invalidateAll();
    }

    /**
     * Bit 0x10000 is the full-rebind bit. Every block in executeBindings includes it in its mask,
     * so setting it alone refreshes every view. It is also the only bit that attaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, whether from a setter, a data change or invalidateAll, counts as a bind still
     * waiting to run.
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
     * Dispatches a variable by its BR id to the matching typed setter and returns false when the
     * id matches none of them, so the caller knows this layout does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // The cast yields an Integer that is unboxed into the int parameter of setFocusColor,
            // so a null value here throws NullPointerException; the same holds for modelId below.
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((java.lang.Integer) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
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
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.clickCover == variableId) {
            setClickCover((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the field, set its own dirty bit under the lock,
     * notify observers of this binding, then schedule a rebind. Bits per variable: data 0x1, model
     * 0x2, focusColor 0x4, modelId 0x8, isImmersion 0x10, clickTitle 0x20, onClick 0x40, imgUrl
     * 0x80, param 0x100, clickContent 0x400, subFrom 0x800, clickCover 0x1000.
     */
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // No mask in executeBindings contains 0x2, so a new model changes no view; it is read
            // only when source 9 is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * focusColor's bit 0x4 sits only in the 0x14015 mask, so a new value re-renders just the like
     * icon and the like-count text colour.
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
     * Bits 0x8, 0x20, 0x40, 0x100, 0x400, 0x800 and 0x1000 appear in no mask of executeBindings.
     * The rebind these setters request therefore writes to no view, and _internalCallbackOnClick
     * reads these values fresh at click time.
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
     * isImmersion's bit 0x10 is in the 0x14015 and 0x10010 masks, so a change repaints every
     * themed text colour and icon plus the like icon and like text.
     */
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Registers the new data object in observable slot 0, the slot onFieldChange switches on,
        // so property notifications from it mark dirty bits here.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * imgUrl's bit 0x80 is matched only by the 0x10080 mask, which reloads the cover image and
     * nothing else.
     */
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
    }
    public void setClickContent(@Nullable java.lang.String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    public void setClickCover(@Nullable java.lang.String ClickCover) {
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object reports a change. Slot 0 is the only slot
     * and holds the data object, so any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property of the data object to its own dirty bit and returns true so the base
     * class schedules a rebind. Properties not listed here return false and cause no rebind.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // BR._all means the whole object changed, so it sets the same 0x1 bit as setData and every
        // data-driven view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes current values to views in groups keyed by dirty-bit masks, so each group of reads
     * and writes runs only when one of its inputs changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every field into locals so the whole pass uses one set of values even if a setter
        // runs meanwhile.
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        int focusColor = mFocusColor;
        int modelId = mModelId;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String clickTitle = mClickTitle;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String imgUrl = mImgUrl;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String clickContent = mClickContent;
        java.lang.String subFrom = mSubFrom;
        java.lang.String clickCover = mClickCover;

        // These defaults stay in place when data or its user info is null: null strings, zero
        // counts and time, and a false like status.
        java.lang.String dataUserInfoHeadImg = null;
        long dataCreatedAt = 0;
        boolean dataLikeStatus = false;
        java.lang.String dataUserInfoNickName = null;
        int dataCommentCount = 0;
        java.lang.String dataPostTitle = null;
        int dataViewCount = 0;
        int dataLikeCount = 0;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        boolean isImmersionBoolean = false;
        int tvBodyTextColor = 0;
        int tvWriteTextColor = 0;
        int tvUserNameTextColor = 0;
        android.graphics.drawable.Drawable mboundView14Drawable = null;
        int tvPostTimeTextColor = 0;
        android.graphics.drawable.Drawable mboundView11Drawable = null;
        int tvReadTextColor = 0;
        int ltvTitleTextColor = 0;

        // Mask 0x14015 covers full rebind, likeStatus, isImmersion, focusColor and data.
        // isImmersion is unboxed here, with null becoming false. Because 0x10010 is a subset of
        // this mask, isImmersionBoolean is computed whenever the colour block below needs it.
        if ((dirtyFlags & 0x14015L) != 0) {

                // read isImmersion
                isImmersionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);

                // The like status is read here, not only on a data change, so the like icon block
                // near the end gets the current value whenever immersion or focus colour changes.
                if (data != null) {
                    // read data.likeStatus
                    dataLikeStatus = data.isLikeStatus();
                }
        }
        // Reads the fields shown by the title, time, view count, user and tag views; runs only on
        // a full rebind or when the whole data object changes.
        if ((dirtyFlags & 0x10001L) != 0) {


                if (data != null) {
                    // read data.createdAt
                    dataCreatedAt = data.getCreatedAt();
                    // read data.userInfo
                    dataUserInfo = data.getUserInfo();
                    // read data.tags
                    dataTags = data.getTags();
                    // read data.viewCount
                    dataViewCount = data.getViewCount();
                    // read data.postTitle
                    dataPostTitle = data.getPostTitle();
                }


                // A null userInfo leaves head image and nickname null, and those nulls are what
                // the avatar loader and the name text receive.
                if (dataUserInfo != null) {
                    // read data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read data.userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
        }
        // Like count has its own bit 0x8000, so a like-count notification refreshes it without
        // rereading the rest of the data.
        if ((dirtyFlags & 0x18001L) != 0) {


                if (data != null) {
                    // read data.likeCount
                    dataLikeCount = data.getLikeCount();
                }
        }
        // Comment count likewise has its own bit, 0x2000, and drives tvWrite's text.
        if ((dirtyFlags & 0x12001L) != 0) {


                if (data != null) {
                    // read data.commentCount
                    dataCommentCount = data.getCommentCount();
                }
        }
        // Runs on a full rebind or an isImmersion change and picks every themed colour and icon
        // from one of two resource sets.
        if ((dirtyFlags & 0x10010L) != 0) {

            if((dirtyFlags & 0x10010L) != 0) {
                // These bits are set on the local copy only and record which branch of each
                // conditional resource was taken; mDirtyFlags is not touched. Immersion sets the
                // higher bit of each pair, for example 0x40000, and normal mode sets the lower,
                // for example 0x20000.
                if(isImmersionBoolean) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read isImmersion ? @color/white_80FFFFFF : @color/black_80000000
                tvBodyTextColor = ((isImmersionBoolean) ? (getColorFromResource(tvBody, R.color.white_80FFFFFF)) : (getColorFromResource(tvBody, R.color.black_80000000)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvWriteTextColor = ((isImmersionBoolean) ? (getColorFromResource(tvWrite, R.color.white_66FFFFFF)) : (getColorFromResource(tvWrite, R.color.black_66000000)));
                // read isImmersion ? @color/white_E5FFFFFF : @color/black_B3000000
                tvUserNameTextColor = ((isImmersionBoolean) ? (getColorFromResource(tvUserName, R.color.white_E5FFFFFF)) : (getColorFromResource(tvUserName, R.color.black_B3000000)));
                // read isImmersion ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                mboundView14Drawable = ((isImmersionBoolean) ? (getDrawableFromResource(mboundView14, R.drawable.ic_news_posted_white)) : (getDrawableFromResource(mboundView14, R.drawable.iv_news_posted)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvPostTimeTextColor = ((isImmersionBoolean) ? (getColorFromResource(tvPostTime, R.color.white_66FFFFFF)) : (getColorFromResource(tvPostTime, R.color.black_66000000)));
                // read isImmersion ? @drawable/ic_news_read_white : @drawable/iv_news_read
                mboundView11Drawable = ((isImmersionBoolean) ? (getDrawableFromResource(mboundView11, R.drawable.ic_news_read_white)) : (getDrawableFromResource(mboundView11, R.drawable.iv_news_read)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvReadTextColor = ((isImmersionBoolean) ? (getColorFromResource(tvRead, R.color.white_66FFFFFF)) : (getColorFromResource(tvRead, R.color.black_66000000)));
                // read isImmersion ? @color/white_CCFFFFFF : @color/black_CC000000
                ltvTitleTextColor = ((isImmersionBoolean) ? (getColorFromResource(ltvTitle, R.color.white_CCFFFFFF)) : (getColorFromResource(ltvTitle, R.color.black_CC000000)));
        }

        // Uses the same 0x10001 mask as the read block above, so the values written here were read
        // in this same pass. Some adapter calls receive the whole data object instead of single
        // fields.
        if ((dirtyFlags & 0x10001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithoutSort(this.ltvTitle, dataPostTitle, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView10, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostFloorItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Only a full rebind or a new imgUrl reloads the cover; changes to data do not touch it.
        if ((dirtyFlags & 0x10080L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivCover, imgUrl);
        }
        // The listeners depend on no variable, since each callback reads the current fields when
        // clicked, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.ivGameIcon.setOnClickListener(mCallback100);
            this.ivUserAvatar.setOnClickListener(mCallback95);
            this.ltvTitle.setOnClickListener(mCallback97);
            this.mboundView10.setOnClickListener(mCallback101);
            this.mboundView13.setOnClickListener(mCallback102);
            this.mboundView16.setOnClickListener(mCallback103);
            this.mboundView7.setOnClickListener(mCallback99);
            this.tvBody.setOnClickListener(mCallback98);
            this.tvUserName.setOnClickListener(mCallback96);
        }
        // Applies the colours and icons chosen in the immersion block; the masks are equal, so
        // those values were computed in this pass.
        if ((dirtyFlags & 0x10010L) != 0) {

            this.ltvTitle.setTextColor(ltvTitleTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, mboundView11Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, mboundView14Drawable);
            this.tvBody.setTextColor(tvBodyTextColor);
            this.tvPostTime.setTextColor(tvPostTimeTextColor);
            this.tvRead.setTextColor(tvReadTextColor);
            this.tvUserName.setTextColor(tvUserNameTextColor);
            this.tvWrite.setTextColor(tvWriteTextColor);
        }
        // setCompliment and setForumTextColor both take like status, immersion and focus colour.
        // They rerun when any of the three changes, when the data object changes, or on a full
        // rebind.
        if ((dirtyFlags & 0x14015L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView17, dataLikeStatus, isImmersionBoolean, focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, isImmersionBoolean, dataLikeStatus);
        }
        // Rewrites the like count shown in tvLike, the same view whose colour the block above
        // sets.
        if ((dirtyFlags & 0x18001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        // Rewrites the comment count shown in tvWrite.
        if ((dirtyFlags & 0x12001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }

    /**
     * Receives every click from the nine listeners; sourceId identifies the view and picks the
     * action. Fields are copied to locals first, so a setter running during the click cannot
     * change values midway through one dispatch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mData
        com.mivarex.bsamagent.core.data.PostFloorMultipleData mData = this.mData;
        // mParam
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity mParam = this.mParam;
        // data.userInfo
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        // mOnClick != null
        boolean onClickNotNull = false;
        // data != null
        boolean dataNotNull = false;
        // mSubFrom
        java.lang.String mSubFrom = this.mSubFrom;
        // mModelId
        int modelId = 0;
        // mOnClick
        com.mivarex.bsamagent.detail.ClickAdapter mOnClick = this.mOnClick;
        // mClickTitle
        java.lang.String mClickTitle = this.mClickTitle;
        // mModelId
        int mModelId = this.mModelId;
        // mClickCover
        java.lang.String mClickCover = this.mClickCover;
        // mModel != null
        boolean modelNotNull = false;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = null;
        // mClickContent
        java.lang.String mClickContent = this.mClickContent;
        // data.likeStatus
        boolean dataLikeStatus = false;
        // mModel
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel mModel = this.mModel;



        // Example: tapping the title gives sourceId 3, which calls goPostDetail with clickTitle.
        // Tapping the body gives 4 and passes clickContent instead, so the two views reach the
        // same handler with different labels.
        switch(sourceId) {
            case 1: {
                // data
                data = mData;
                // data != null
                dataNotNull = (data) != (null);
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // Avatar clicks do nothing unless both the adapter and the data object are
                // present; the user info passed along may still be null.
                if(onClickNotNull) {
                    if(dataNotNull) {


                                dataUserInfo = data.getUserInfo();

                        mOnClick.viewUserInfo(callbackArg_0, dataUserInfo, mSubFrom, data, mParam);
                    }
                }
                break;
            }
            // The user-name view repeats the avatar action, with the same null checks.
            case 2: {
                // data
                data = mData;
                // data != null
                dataNotNull = (data) != (null);
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                if(onClickNotNull) {
                    if(dataNotNull) {


                                dataUserInfo = data.getUserInfo();

                        mOnClick.viewUserInfo(callbackArg_0, dataUserInfo, mSubFrom, data, mParam);
                    }
                }
                break;
            }
            // Cases 3 to 8 check only the adapter, so the data object they pass on may be null.
            case 3: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goPostDetail(callbackArg_0, data, modelId, mClickTitle, mParam);
                }
                break;
            }
            case 4: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goPostDetail(callbackArg_0, data, modelId, mClickContent, mParam);
                }
                break;
            }
            // Source 5 is the CardView at slot 7 and passes clickCover as its label.
            case 5: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goPostDetail(callbackArg_0, data, modelId, mClickCover, mParam);
                }
                break;
            }
            // The game icon and the TextView at slot 10, sources 6 and 7, make the same
            // goGameDetail call.
            case 6: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goGameDetail(callbackArg_0, data, mSubFrom, modelId, mParam);
                }
                break;
            }
            case 7: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goGameDetail(callbackArg_0, data, mSubFrom, modelId, mParam);
                }
                break;
            }
            // Source 8, the layout at slot 13, also opens the post detail with clickContent, like
            // the body.
            case 8: {
                // mOnClick != null
                onClickNotNull = (mOnClick) != (null);
                // mModelId
                modelId = mModelId;
                // data
                data = mData;
                if(onClickNotNull) {


                    mOnClick.goPostDetail(callbackArg_0, data, modelId, mClickContent, mParam);
                }
                break;
            }
            // Source 9, the layout at slot 16, goes to the view model rather than the adapter. It
            // needs both model and data to be non-null.
            case 9: {
                // data
                data = mData;
                // data != null
                dataNotNull = (data) != (null);
                // mModel != null
                modelNotNull = (mModel) != (null);
                if(modelNotNull) {
                    if(dataNotNull) {
                        // data.likeStatus
                        dataLikeStatus = data.isLikeStatus();

                        mModel.postLike(data, dataLikeStatus, mParam);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
