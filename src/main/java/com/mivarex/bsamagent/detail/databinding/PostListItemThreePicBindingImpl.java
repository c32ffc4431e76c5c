/*
 * Binds one post row with three pictures to a PostFloorMultipleData item and a set of display and
 * click values. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The data item is also observed, so changes to its commentCount, likeStatus or likeCount
 * set their own bits and refresh only the matching views. Nine click listeners all call
 * _internalCallbackOnClick with a numeric source id, which reads the current fields and forwards
 * the click to the ClickAdapter or, for the like control, to the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.core.data.PostFloorMultipleData;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel;

/**
 * Implements the click Listener interface so that each mCallbackN object can hand its clicks back
 * to this instance together with its own id.
 */
public class PostListItemThreePicBindingImpl extends PostListItemThreePicBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the row includes no other binding layouts, so there are no child bindings
     * to map or to check for pending work.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the three player image views at slots 21 to 23 by view id, so mapBindings places
        // them in the bindings array although no expression binds them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player_1, 21);
        sViewsWithIds.put(R.id.iv_player_2, 22);
        sViewsWithIds.put(R.id.iv_player_3, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundView field holds the view at the bindings index in its name that the base binding
     * does not expose as a named field; index 0 is the row's root LinearLayout.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each mCallbackN passes id N to _internalCallbackOnClick. The view each one belongs to is set
     * in the first full bind, and the switch there decides what N does.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): model
        flag 2 (0x4L): focusColor
        flag 3 (0x8L): modelId
        flag 4 (0x10L): isImmersion
        flag 5 (0x20L): imgUrl3
        flag 6 (0x40L): clickTitle
        flag 7 (0x80L): imgUrl2
        flag 8 (0x100L): onClick
        flag 9 (0x200L): param
        flag 10 (0x400L): pageUrl
        flag 11 (0x800L): clickContent
        flag 12 (0x1000L): imgUrl1
        flag 13 (0x2000L): subFrom
        flag 14 (0x4000L): clickCover
        flag 15 (0x8000L): data.commentCount
        flag 16 (0x10000L): data.likeStatus
        flag 17 (0x20000L): data.likeCount
        flag 18 (0x40000L): invalidate all
        flags 19 - 34 (0x80000L - 0x400000000L): isImmersion branches
    flag mapping end*/

    public PostListItemThreePicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 sizes the bindings array for view indexes 0 to 23, matching the highest
        // slot, 23, used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PostListItemThreePicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, local id 0, which setData uses for the data
        // item. Each cast trusts the layout to put that view type at that index; if the layout
        // puts another view type at one of these indexes, the cast throws ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            );
        // Each bound view's tag is reset to null after mapBindings has found it, so the view keeps
        // no tag from the layout.
        this.ivGameIcon.setTag(null);
        this.ivPic1.setTag(null);
        this.ivPic2.setTag(null);
        this.ivPic3.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBody.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Links this binding to the root view so the binding can be looked up again from the row's
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        // The order of creation does not matter; only the id given to each listener decides which
        // case of _internalCallbackOnClick runs.
        mCallback2 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        // Starts the first full bind. mDirtyFlags begins with every bit set, but invalidateAll
        // replaces that value with the single invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40000 is part of every mask that
                // executeBindings tests, so this one bit already forces every binding step and
                // attaches the click listeners.
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings for a later binding pass instead of updating the views now, so
        // several setters called in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in mDirtyFlags means executeBindings has not yet handled some change.
            // With no included layouts, only this binding's own flags are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so callers can see the variable was
        // ignored. A value of the wrong type throws ClassCastException, and a null focusColor or
        // modelId throws NullPointerException when it is unboxed for the int setter.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PostFloorPageViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            setFocusColor((Integer) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((Integer) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((Boolean) variable);
        }
        else if (BR.imgUrl3 == variableId) {
            setImgUrl3((String) variable);
        }
        else if (BR.data == variableId) {
            setData((PostFloorMultipleData) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((String) variable);
        }
        else if (BR.imgUrl2 == variableId) {
            setImgUrl2((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((ClickAdapter) variable);
        }
        else if (BR.param == variableId) {
            setParam((AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((String) variable);
        }
        else if (BR.clickContent == variableId) {
            setClickContent((String) variable);
        }
        else if (BR.imgUrl1 == variableId) {
            setImgUrl1((String) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((String) variable);
        }
        else if (BR.clickCover == variableId) {
            setClickCover((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears in no mask in executeBindings, so the model changes no view. It is read only
     * when the like control is clicked (source id 9).
     */
    public void setModel(@Nullable PostFloorPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * focusColor is used only by setCompliment and setForumTextColor, under mask 0x50015, together
     * with the like status and isImmersion.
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
     * modelId changes no view; it is read only at click time and passed to goPostDetail and
     * goGameDetail.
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
     * A null value is unboxed as false in executeBindings, so it gives the non-immersion colours
     * and icons.
     */
    public void setIsImmersion(@Nullable Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is tested only by mask 0x40020, so a change reloads ivPic3 and nothing else.
     */
    public void setImgUrl3(@Nullable String ImgUrl3) {
        this.mImgUrl3 = ImgUrl3;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.imgUrl3);
        super.requestRebind();
    }
    /**
     * Registers before assigning so the change listener moves from the old item to the new one:
     * later changes to the old item no longer mark this row dirty. Passing null drops the
     * registration.
     */
    public void setData(@Nullable PostFloorMultipleData Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * clickTitle changes no view; it is passed to goPostDetail only when the title (source id 3)
     * is clicked.
     */
    public void setClickTitle(@Nullable String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    /**
     * Bit 0x80 matches only mask 0x40080, so only ivPic2 is reloaded.
     */
    public void setImgUrl2(@Nullable String ImgUrl2) {
        this.mImgUrl2 = ImgUrl2;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.imgUrl2);
        super.requestRebind();
    }
    /**
     * The adapter is read when a click happens. While it is null, clicks 1 to 8 do nothing, and
     * click 9 still works because it uses the model instead.
     */
    public void setOnClick(@Nullable ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * param is passed to every click handler, including postLike, and to no binding step.
     */
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setPageUrl(@Nullable String PageUrl) {
        this.mPageUrl = PageUrl;
    }
    /**
     * clickContent is used for two clicks: the body text (source id 4) and mboundView15 (source id
     * 8).
     */
    public void setClickContent(@Nullable String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 matches only mask 0x41000, so a change reloads ivPic1 alone.
     */
    public void setImgUrl1(@Nullable String ImgUrl1) {
        this.mImgUrl1 = ImgUrl1;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.imgUrl1);
        super.requestRebind();
    }
    /**
     * subFrom is passed only by the user clicks (ids 1 and 2) and the game clicks (ids 6 and 7).
     */
    public void setSubFrom(@Nullable String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    /**
     * clickCover is used only by click 5, on mboundView7, the LinearLayout at index 7.
     */
    public void setClickCover(@Nullable String ClickCover) {
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that setData registered. A true return tells the base class the
        // change needs a rebind, and any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(PostFloorMultipleData Data, int fieldId) {
        // A change to the whole item sets the same bit as setData, so every view that depends on
        // data is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Changes to any other property of the item do not affect this row and do not request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read once into a local, so the whole pass works from one set of values
        // even if a setter changes a field meanwhile.
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        int focusColor = mFocusColor;
        int modelId = mModelId;
        java.lang.Boolean isImmersion = mIsImmersion;
        java.lang.String imgUrl3 = mImgUrl3;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String clickTitle = mClickTitle;
        java.lang.String imgUrl2 = mImgUrl2;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String clickContent = mClickContent;
        java.lang.String imgUrl1 = mImgUrl1;
        java.lang.String subFrom = mSubFrom;
        java.lang.String clickCover = mClickCover;
        // These defaults are what the views get when data or its userInfo is null: null strings
        // and tags, zero counts and time, and false for like status.
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        java.lang.String dataUserInfoHeadImg = null;
        java.lang.String dataUserInfoNickName = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        java.lang.String dataPostTitle = null;
        long dataCreatedAt = 0;
        int dataViewCount = 0;
        int safeUnboxDataCommentCount = 0;
        int safeUnboxDataLikeCount = 0;
        boolean safeUnboxDataLikeStatus = false;
        boolean safeUnboxIsImmersion = false;
        int tvUserNameTextColor = 0;
        int tvPostTimeTextColor = 0;
        int ltvTitleTextColor = 0;
        int tvWriteTextColor = 0;
        int tvReadTextColor = 0;
        int tvBodyTextColor = 0;
        android.graphics.drawable.Drawable mboundView13Drawable = null;
        android.graphics.drawable.Drawable mboundView16Drawable = null;

        // Mask 0x50015 covers data, focusColor, isImmersion, likeStatus and invalidate-all, which
        // are the inputs of the colour block and of the like icon step. A null isImmersion is
        // unboxed as false.
        if ((dirtyFlags & 0x50015L) != 0) {
            // read isImmersion.safeUnbox()
            safeUnboxIsImmersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x40010L) != 0) {
                if(safeUnboxIsImmersion) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }

            // Resources are looked up again only when isImmersion changes or on a full bind. For
            // example, with isImmersion true, tvUserName gets the colour white_E5FFFFFF, and with
            // false or null it gets black_B3000000.
            if((dirtyFlags & 0x40010L) != 0) {
                // read isImmersion ? @color/white_E5FFFFFF : @color/black_B3000000
                tvUserNameTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(tvUserName, R.color.white_E5FFFFFF)) : (getColorFromResource(tvUserName, R.color.black_B3000000)));
                // read isImmersion ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                mboundView16Drawable = ((safeUnboxIsImmersion) ? (getDrawableFromResource(mboundView16, R.drawable.ic_news_posted_white)) : (getDrawableFromResource(mboundView16, R.drawable.iv_news_posted)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvPostTimeTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(tvPostTime, R.color.white_66FFFFFF)) : (getColorFromResource(tvPostTime, R.color.black_66000000)));
                // read isImmersion ? @color/white_CCFFFFFF : @color/black_CC000000
                ltvTitleTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(ltvTitle, R.color.white_CCFFFFFF)) : (getColorFromResource(ltvTitle, R.color.black_CC000000)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvWriteTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(tvWrite, R.color.white_66FFFFFF)) : (getColorFromResource(tvWrite, R.color.black_66000000)));
                // read isImmersion ? @drawable/ic_news_read_white : @drawable/iv_news_read
                mboundView13Drawable = ((safeUnboxIsImmersion) ? (getDrawableFromResource(mboundView13, R.drawable.ic_news_read_white)) : (getDrawableFromResource(mboundView13, R.drawable.iv_news_read)));
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvReadTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(tvRead, R.color.white_66FFFFFF)) : (getColorFromResource(tvRead, R.color.black_66000000)));
                // read isImmersion ? @color/white_99FFFFFF : @color/black_80000000
                tvBodyTextColor = ((safeUnboxIsImmersion) ? (getColorFromResource(tvBody, R.color.white_99FFFFFF)) : (getColorFromResource(tvBody, R.color.black_80000000)));
            }
        }
        // 0x78015 is the union of every data-related mask below, so no data read happens when only
        // image URLs or click values changed.
        if ((dirtyFlags & 0x78015L) != 0) {
            // The like status is read whenever the like icon step under the same mask 0x50015 will
            // run. Without data it stays false.
            if ((dirtyFlags & 0x50015L) != 0) {
                if(data != null) {
                    // read data.isLikeStatus()
                    safeUnboxDataLikeStatus = data.isLikeStatus();
                }
            }
            // Title, user, tags, view count and creation time are read only on a full data change.
            // A change to one counter alone skips this block, and those views keep their text.
            if ((dirtyFlags & 0x40001L) != 0) {
                if(data != null) {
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
                // Without user info, headImg and nickName stay null, and loadHeadImg and setText
                // then receive null.
                if(dataUserInfo != null) {
                    // read data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read data.userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
            }
            // Mask 0x48001: the comment count is read on a full data change or a commentCount
            // notification.
            if ((dirtyFlags & 0x48001L) != 0) {
                if(data != null) {
                    // read data.commentCount
                    safeUnboxDataCommentCount = data.getCommentCount();
                }
            }
            // For example, a likeCount notification sets only 0x20000. It fails the 0x50015 and
            // 0x40001 tests, passes 0x78015 and 0x60001, and so only this read and the tvLike
            // count update run.
            if ((dirtyFlags & 0x60001L) != 0) {
                if(data != null) {
                    // read data.likeCount
                    safeUnboxDataLikeCount = data.getLikeCount();
                }
            }
        }

        // batch finished

        if((dirtyFlags & 0x40000L) != 0) {
            // api target 1

            this.ivGameIcon.setOnClickListener(mCallback6);
            // Listeners are attached only on the full bind because the callback objects never
            // change, and they read the current fields at click time, so later setter calls need
            // no reattachment.
            this.ivUserAvatar.setOnClickListener(mCallback1);
            this.ltvTitle.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback7);
            this.mboundView15.setOnClickListener(mCallback8);
            this.mboundView18.setOnClickListener(mCallback9);
            this.mboundView7.setOnClickListener(mCallback5);
            this.tvBody.setOnClickListener(mCallback4);
            this.tvUserName.setOnClickListener(mCallback2);
        }
        // Mask 0x40001: all views built from the whole item are updated together after a full data
        // change, with the null or zero defaults when data is null.
        if((dirtyFlags & 0x40001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            // The head image, title with tags, post time and view count come from the values read
            // above, not from data again.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, (dataUserInfoHeadImg));
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithoutSort(this.ltvTitle, (dataPostTitle), (dataTags));
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView12, data);
            // The body text and the related app icon and name receive the whole item, which may be
            // null.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostFloorItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            // The nickname is set through the standard TextView text adapter and may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, (dataUserInfoNickName));
            // setPostUserTag receives the userInfo read above, or null if data or its userInfo is
            // missing.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Each picture reloads only when its own URL changes or on a full bind, so changing one
        // URL does not reload the other two pictures.
        if((dirtyFlags & 0x41000L) != 0) {
            // api target 1

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic1, imgUrl1);
        }
        // Mask 0x40080: ivPic2 follows only imgUrl2 and a full bind.
        if((dirtyFlags & 0x40080L) != 0) {
            // api target 1

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic2, imgUrl2);
        }
        // Mask 0x40020: ivPic3 follows only imgUrl3 and a full bind.
        if((dirtyFlags & 0x40020L) != 0) {
            // api target 1

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic3, imgUrl3);
        }
        // Applies the colours and drawables computed in the isImmersion block. Both use the same
        // mask, 0x40010, so the values are never the zero and null defaults here.
        if((dirtyFlags & 0x40010L) != 0) {
            // api target 1

            this.ltvTitle.setTextColor((ltvTitleTextColor));
            // mboundView13 and mboundView16 get the immersion or normal versions of the read and
            // posted icons.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, mboundView13Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, mboundView16Drawable);
            this.tvBody.setTextColor((tvBodyTextColor));
            this.tvPostTime.setTextColor((tvPostTimeTextColor));
            this.tvRead.setTextColor((tvReadTextColor));
            this.tvUserName.setTextColor((tvUserNameTextColor));
            this.tvWrite.setTextColor((tvWriteTextColor));
        }
        // The like icon and tvLike's colour depend on like status, isImmersion and focusColor
        // together, so a change to any one of them recomputes both.
        if((dirtyFlags & 0x50015L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView19, (safeUnboxDataLikeStatus), (safeUnboxIsImmersion), focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, safeUnboxIsImmersion, safeUnboxDataLikeStatus);
        }
        // The like count is formatted into tvLike separately from its colour, so a count change
        // does not recompute the colour.
        if((dirtyFlags & 0x60001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, safeUnboxDataLikeCount);
        }
        // tvWrite shows the comment count, or 0 when data is null.
        if((dirtyFlags & 0x48001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, safeUnboxDataCommentCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the view's listener was created with. Ids 1 and 2 open user info,
        // 3 to 5 and 8 open post detail, 6 and 7 open game detail, and 9 toggles a like.
        switch(sourceId) {
            // Click on ivUserAvatar. Both onClick and data must be non-null because the user info
            // is read from data at the moment of the click.
            case 1: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null && data != null
                boolean hasOnClickHasData = false;
                // onClick != null
                boolean hasOnClickHasData2 = onClick != null;
                // data != null
                boolean hasOnClickHasData3 = data != null;
                hasOnClickHasData = hasOnClickHasData2&&hasOnClickHasData3;


                if (hasOnClickHasData) {
                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                }

                break;
            }
            // Click on tvUserName; it behaves exactly like the avatar click.
            case 2: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null && data != null
                boolean hasOnClickHasData = false;
                // onClick != null
                boolean hasOnClickHasData2 = onClick != null;
                // data != null
                boolean hasOnClickHasData3 = data != null;
                hasOnClickHasData = hasOnClickHasData2&&hasOnClickHasData3;


                if (hasOnClickHasData) {
                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                }

                break;
            }
            // Click on the title. Only onClick is checked, so data may reach goPostDetail as null,
            // together with clickTitle.
            case 3: {
                // localize variables for thread safety
                // clickTitle
                java.lang.String clickTitle = mClickTitle;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                if (onClickJavaLangObjectNull) {
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickTitle, param);
                }

                break;
            }
            // Click on the body text, which passes clickContent as its click value.
            case 4: {
                // localize variables for thread safety
                // clickContent
                java.lang.String clickContent = mClickContent;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                if (onClickJavaLangObjectNull) {
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }

                break;
            }
            // Click on mboundView7, the LinearLayout at index 7, which passes clickCover as its
            // click value.
            case 5: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // clickCover
                java.lang.String clickCover = mClickCover;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                if (onClickJavaLangObjectNull) {
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickCover, param);
                }

                break;
            }
            // Click on ivGameIcon, which sends data, subFrom and modelId to goGameDetail. Only
            // onClick is checked here.
            case 6: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                // modelId
                int modelId = mModelId;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                if (onClickJavaLangObjectNull) {




                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }

                break;
            }
            // Click on mboundView12, the related app name text, which goes to goGameDetail in the
            // same way as the icon.
            case 7: {
                // localize variables for thread safety
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                if (onClickJavaLangObjectNull) {
                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }

                break;
            }
            // Click on mboundView15, which passes clickContent to goPostDetail like the body
            // click.
            case 8: {
                // localize variables for thread safety
                // clickContent
                java.lang.String clickContent = mClickContent;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = onClick != null;
                if (onClickJavaLangObjectNull) {
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }

                break;
            }
            // Click on mboundView18, the like area. It uses the view model instead of onClick and
            // needs both the model and data to be non-null.
            case 9: {
                // localize variables for thread safety
                // model != null && data != null
                boolean modelDataJavaLangObjectNullDataJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // model != null
                boolean modelJavaLangObjectNull = model != null;
                // data != null
                boolean dataJavaLangObjectNull1 = data != null;


                modelDataJavaLangObjectNullDataJavaLangObjectNull = modelJavaLangObjectNull && dataJavaLangObjectNull1;

                if (modelDataJavaLangObjectNullDataJavaLangObjectNull) {




                    // Passes the like status as it is at the moment of the click, read straight
                    // from the item rather than from any value stored by executeBindings.
                    model.postLike(data, data.isLikeStatus(), param);
                }

                break;
            }
        }
    }
}
