/*
 * Binds one post list item with two pictures to its views through Android data binding. Each
 * setter stores a value, sets its bit in the shared mDirtyFlags word and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and writes to the views only
 * the values whose bits are set. The data object is observed through slot 0, so a change to its
 * follow status, comment count, like status or like count sets a narrower bit through
 * onFieldChange. Ten click listeners carry source ids 1 to 10, and _internalCallbackOnClick sends
 * each click to the click adapter or the view model using the field values present at the moment
 * of the click.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the callback listener interface so that each OnClickListener created in the
 * constructor, given this object and a source id, can route its click back into
 * _internalCallbackOnClick.
 */
public class PostItemTwoPicBindingImpl extends PostItemTwoPicBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts to resolve during mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array, so mapBindings can find these views
     * by id rather than by a binding marker.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two entries fill slots 21 and 22, which the private constructor passes to the
        // superclass as the two plain ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player_1, 21);
        sViewsWithIds.put(R.id.iv_player_2, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold views that have no named field in the superclass; they are
     * reached only by their index in the bindings array, which is the number in each field name,
     * such as bindings[12] for mboundView12.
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
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each listener is created with a source id equal to the number in its name minus 71, so
     * mCallback72 carries id 1 and mCallback81 carries id 10. The ids, not the names, select the
     * case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Public entry point: mapBindings walks the root view and fills an array of 23 slots (indices
     * 0 to 22), using sViewsWithIds for slots 21 and 22, then hands the array to the private
     * constructor.
     */
    public PostItemTwoPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type. The 1 passed to super matches the single observed-object
     * slot, number 0, that setData registers. A slot holding a view of another type would fail
     * here with ClassCastException.
     */
    private PostItemTwoPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing the tag on every bound view removes the marker the layout used so mapBindings
        // could locate it. The views then hold no leftover tag values.
        this.ivGameIcon.setTag(null);
        this.ivPic1.setTag(null);
        this.ivPic2.setTag(null);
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
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvBody.setTag(null);
        this.tvFollow.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Links the root view to this binding so later lookups from the view find this instance.
        setRootTag(root);
        // listeners
        mCallback79 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        mCallback77 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback80 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 9);
        mCallback78 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback81 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 10);
        mCallback74 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback76 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback75 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        // Listeners are created after every view field is assigned. They are attached only later,
        // in executeBindings, on a pass where the full-rebind bit is set.
        mCallback72 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view and
        // attaches all ten listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any bits already pending are replaced. Nothing is
                // lost, because every guard in executeBindings includes 0x100000 in its mask.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts at -1L, so an instance reports
            // pending bindings even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.focusColor == variableId) {
            setFocusColor((int) variable);
        }
        else if (BR.arsenalAnalytics == variableId) {
            setArsenalAnalytics((com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt) variable);
        }
        else if (BR.imgUrl2 == variableId) {
            setImgUrl2((java.lang.String) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.isToolboxUse == variableId) {
            setIsToolboxUse((java.lang.Boolean) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.clickCover == variableId) {
            setClickCover((java.lang.String) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.ForumViewModel) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((int) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.clickContent == variableId) {
            setClickContent((java.lang.String) variable);
        }
        else if (BR.imgUrl1 == variableId) {
            setImgUrl1((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    @Override
    public void setArsenalAnalytics(@Nullable com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt ArsenalAnalytics) {
        this.mArsenalAnalytics = ArsenalAnalytics;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.arsenalAnalytics);
        super.requestRebind();
    }
    @Override
    public void setImgUrl2(@Nullable java.lang.String ImgUrl2) {
        // Bit 0x8 matches only mask 0x100008, so changing this URL reloads ivPic2 and nothing
        // else.
        this.mImgUrl2 = ImgUrl2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl2);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Bit 0x10 appears in no binding mask. The value only reaches the analytics argument of
        // the click handlers, which read it when the click happens.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        // Bit 0x20 matches masks 0x100061 and 0x1f0863, so a new page URL re-reads isSelf and
        // isToolboxUse and recomputes the visibility of the follow button.
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    @Override
    public void setIsToolboxUse(@Nullable java.lang.Boolean IsToolboxUse) {
        // Bit 0x40 shares mask 0x100061 with pageUrl and data. A null value unboxes to false
        // inside executeBindings.
        this.mIsToolboxUse = IsToolboxUse;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isToolboxUse);
        super.requestRebind();
    }
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        // Bit 0x80 appears in no binding mask. subFrom is used only by the user-info and
        // game-detail click cases.
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    @Override
    public void setClickCover(@Nullable java.lang.String ClickCover) {
        // The cover click text is only passed to goPostDetail in click case 6. Bit 0x100 triggers
        // a rebind that updates no view.
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.ForumViewModel Model) {
        // The view model is used only by click cases 3 and 10, which skip their call when it is
        // null. Its bit 0x200 appears in no binding mask.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setModelId(int ModelId) {
        // modelId is read when a click happens and passed to goPostDetail and goGameDetail. Bit
        // 0x400 changes no view.
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        // Bit 0x800 matches masks 0x140803 and 0x100800, so switching immersion re-colors the text
        // views, swaps the two icon drawables and refreshes the like icon and its text color.
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostWithUserWithGame Data) {
        // Moves observer slot 0 to the new object, and stops observing the previous one, before
        // the field is replaced. Property changes on the new object then reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of every data-dependent mask, so replacing the object refreshes all
            // content, counts, follow styling and the like state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        // Like the other click strings, clickTitle is read only when a click happens (case 4), so
        // bit 0x1000 changes no view.
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        // The click adapter is read when a click happens, so a new adapter takes effect on the
        // next click without any view update. Bit 0x2000 matches no binding mask.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setClickContent(@Nullable java.lang.String ClickContent) {
        // Used by click cases 5 and 9. Bit 0x4000 appears in no binding mask.
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    @Override
    public void setImgUrl1(@Nullable java.lang.String ImgUrl1) {
        // Bit 0x8000 matches only mask 0x108000, which reloads ivPic1 from this URL.
        this.mImgUrl1 = ImgUrl1;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.imgUrl1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the data binding runtime to schedule a rebind. Property ids not listed
     * here return false and leave the views as they are.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostWithUserWithGame Data, int fieldId) {
        // BR._all means the whole object changed, so this sets the same bit as setData and
        // everything derived from data is rebuilt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userFollowStatus) {
            // Example: a change to the follow status sets 0x10000, which matches masks 0x1f0863
            // and 0x110001 only. The next pass then re-reads the follow status and restyles
            // tvFollow without touching the title, images or counts.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            // A like-count change sets 0x80000, which matches 0x180001, so only the text of tvLike
            // is reformatted.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that a setter called while this pass
        // runs sets a fresh bit and gets a later pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the rest of the pass works on one consistent set
        // of values even if a setter runs meanwhile.
        int focusColor = mFocusColor;
        java.lang.String imgUrl2 = mImgUrl2;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String pageUrl = mPageUrl;
        java.lang.Boolean isToolboxUse = mIsToolboxUse;
        java.lang.String subFrom = mSubFrom;
        java.lang.String clickCover = mClickCover;
        com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;
        int modelId = mModelId;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
        java.lang.String clickTitle = mClickTitle;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String clickContent = mClickContent;
        java.lang.String imgUrl1 = mImgUrl1;

        // These defaults are what gets bound when data or its user info is null: null strings and
        // tags, zero counts and times, and false for every flag.
        java.lang.String nickName = null;
        java.lang.String headImg = null;
        java.lang.String dataTitle = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        long dataPostSort = 0;
        long dataCreatedAt = 0;
        int viewCount = 0;
        int dataCommentCount = 0;
        int dataLikeCount = 0;
        boolean isSelf = false;
        boolean dataIsLikeStatus = false;
        boolean dataUserFollowStatus = false;
        boolean isImmersionUnboxed = false;
        boolean isToolboxUseUnboxed = false;
        int tvFollowTextColor = 0;
        android.graphics.drawable.Drawable tvFollowBackground = null;
        java.lang.String tvFollowText = null;
        int tvUserNameTextColor = 0;
        int ltvTitleTextColor = 0;
        int tvWriteTextColor = 0;
        int tvBodyTextColor = 0;
        int tvPostTimeTextColor = 0;
        int tvReadTextColor = 0;
        android.graphics.drawable.Drawable mboundView16Drawable = null;
        android.graphics.drawable.Drawable mboundView13Drawable = null;

        // safeUnbox turns a null isImmersion into false, so a missing value selects the
        // non-immersive colors.
        if ((dirtyFlags & 0x140803L) != 0) {

            // read isImmersion
            isImmersionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            // Reached only when isImmersion changed or a full rebind is pending. The bits set
            // below go into the local copy and never back into mDirtyFlags.
            if((dirtyFlags & 0x100800L) != 0) {
                if(isImmersionUnboxed) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // isToolboxUse is unboxed here only for setActionBtnVisibility; null becomes false.
        if ((dirtyFlags & 0x100061L) != 0) {

                // read isToolboxUse
                isToolboxUseUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isToolboxUse);
        }
        // The union of every data-dependent mask, so the reads inside are skipped on a pass that
        // touches only images or immersion colors.
        if ((dirtyFlags & 0x1f0863L) != 0) {

                if ((dirtyFlags & 0x140803L) != 0) {

                        // The like status is read under the same mask as the like bindings, so a
                        // focusColor or immersion change alone still passes the current status to
                        // setCompliment.
                        if (data != null) {
                            // read data.isLikeStatus()
                            dataIsLikeStatus = data.isLikeStatus();
                        }
                }
            if ((dirtyFlags & 0x100001L) != 0) {

                        // Title, view count, creation time, user info, tags and sort value are
                        // read together. They depend only on replacing data, not on any observed
                        // sub-property.
                        if (data != null) {
                            // read data.title
                            dataTitle = data.getTitle();
                            // read data.viewCount
                            viewCount = data.getViewCount();
                            // read data.createdAt
                            dataCreatedAt = data.getCreatedAt();
                            // read data.userInfo
                            dataUserInfo = data.getUserInfo();
                            // read data.tags
                            dataTags = data.getTags();
                            // read data.postSort
                            dataPostSort = data.getPostSort();
                        }


                        // A post without user info leaves headImg and nickName null, and those
                        // nulls are passed on to loadHeadImg and setText.
                        if (dataUserInfo != null) {
                            // read data.userInfo.headImg
                            headImg = dataUserInfo.getHeadImg();
                            // read data.userInfo.nickName
                            nickName = dataUserInfo.getNickName();
                        }
                }
            if ((dirtyFlags & 0x110001L) != 0) {

                        // A null data object leaves the status false, which selects the
                        // not-followed color, background and text below.
                        if (data != null) {
                            // read data.isUserFollowStatus()
                            dataUserFollowStatus = data.isUserFollowStatus();
                        }
                if((dirtyFlags & 0x110001L) != 0) {
                    if(dataUserFollowStatus) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }


                        // read data.userFollowStatus ? @color/white_CBCBCB : @color/green_00D766
                        tvFollowTextColor = ((dataUserFollowStatus) ? (getColorFromResource(tvFollow, R.color.white_CBCBCB)) : (getColorFromResource(tvFollow, R.color.green_00D766)));
                        // read data.userFollowStatus ? @drawable/bg_user_followed : @drawable/ic_bg_forum_main_follow_nor
                        tvFollowBackground = ((dataUserFollowStatus) ? (getDrawableFromResource(tvFollow, R.drawable.bg_user_followed)) : (getDrawableFromResource(tvFollow, R.drawable.ic_bg_forum_main_follow_nor)));
                        // read data.userFollowStatus ? @string/forum_follow_status_true : @string/forum_follow_status_false
                        tvFollowText = ((dataUserFollowStatus) ? (tvFollow.getResources().getString(R.string.forum_follow_status_true)) : (tvFollow.getResources().getString(R.string.forum_follow_status_false)));
                }
            if ((dirtyFlags & 0x120001L) != 0) {

                        // Refreshed on data replacement, a full rebind or a commentCount change
                        // (0x20000). The count is shown in tvWrite.
                        if (data != null) {
                            // read data.commentCount
                            dataCommentCount = data.getCommentCount();
                        }
                }
            if ((dirtyFlags & 0x100061L) != 0) {

                        // isSelf shares mask 0x100061 with pageUrl and isToolboxUse, because all
                        // three feed the single visibility call for the follow button.
                        if (data != null) {
                            // read data.isSelf
                            isSelf = data.isSelf();
                        }
                }
            if ((dirtyFlags & 0x180001L) != 0) {

                        // Refreshed on data replacement, a full rebind or a likeCount change
                        // (0x80000).
                        if (data != null) {
                            // read data.likeCount
                            dataLikeCount = data.getLikeCount();
                        }
                }
        }
        if ((dirtyFlags & 0x100800L) != 0) {

                    // read isImmersion ? @color/white_E5FFFFFF : @color/black_B3000000
                    tvUserNameTextColor = ((isImmersionUnboxed) ? (getColorFromResource(tvUserName, R.color.white_E5FFFFFF)) : (getColorFromResource(tvUserName, R.color.black_B3000000)));
                    // read isImmersion ? @color/white_CCFFFFFF : @color/black_CC000000
                    ltvTitleTextColor = ((isImmersionUnboxed) ? (getColorFromResource(ltvTitle, R.color.white_CCFFFFFF)) : (getColorFromResource(ltvTitle, R.color.black_CC000000)));
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    tvWriteTextColor = ((isImmersionUnboxed) ? (getColorFromResource(tvWrite, R.color.white_66FFFFFF)) : (getColorFromResource(tvWrite, R.color.black_66000000)));
                    // read isImmersion ? @color/white_99FFFFFF : @color/black_80000000
                    tvBodyTextColor = ((isImmersionUnboxed) ? (getColorFromResource(tvBody, R.color.white_99FFFFFF)) : (getColorFromResource(tvBody, R.color.black_80000000)));
                    // read isImmersion ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                    mboundView16Drawable = ((isImmersionUnboxed) ? (getDrawableFromResource(mboundView16, R.drawable.ic_news_posted_white)) : (getDrawableFromResource(mboundView16, R.drawable.iv_news_posted)));
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    tvPostTimeTextColor = ((isImmersionUnboxed) ? (getColorFromResource(tvPostTime, R.color.white_66FFFFFF)) : (getColorFromResource(tvPostTime, R.color.black_66000000)));
                    // read isImmersion ? @drawable/ic_news_read_white : @drawable/iv_news_read
                    mboundView13Drawable = ((isImmersionUnboxed) ? (getDrawableFromResource(mboundView13, R.drawable.ic_news_read_white)) : (getDrawableFromResource(mboundView13, R.drawable.iv_news_read)));
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    tvReadTextColor = ((isImmersionUnboxed) ? (getColorFromResource(tvRead, R.color.white_66FFFFFF)) : (getColorFromResource(tvRead, R.color.black_66000000)));
        }
        // batch finished
        if ((dirtyFlags & 0x100000L) != 0) {

                // Listeners are attached only on a full rebind. The callback objects are final and
                // read their inputs when a click happens, so later setter calls need no
                // re-attachment. Source ids by view: avatar 1, user name 2, follow 3, title 4,
                // body 5, mboundView8 6, game icon 7, mboundView12 8, mboundView15 9, mboundView18
                // 10.
                this.ivGameIcon.setOnClickListener(mCallback78);
                this.ivUserAvatar.setOnClickListener(mCallback72);
                this.ltvTitle.setOnClickListener(mCallback75);
                this.mboundView12.setOnClickListener(mCallback79);
                this.mboundView15.setOnClickListener(mCallback80);
                this.mboundView18.setOnClickListener(mCallback81);
                this.mboundView8.setOnClickListener(mCallback77);
                this.tvBody.setOnClickListener(mCallback76);
                this.tvFollow.setOnClickListener(mCallback74);
                this.tvUserName.setOnClickListener(mCallback73);
        }
        // The content block runs only when data is replaced or a full rebind is pending. Changes
        // to observed counts or statuses alone do not redraw the title, body, time or user fields.
        if ((dirtyFlags & 0x100001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppIcon(this.ivGameIcon, data);
            // headImg and nickName come from the user info read earlier, so a post without user
            // info passes null to both.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, headImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithTag(this.ltvTitle, dataTitle, dataPostSort, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppName(this.mboundView12, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            // tvRead shows the view count, which is neither observed nor refreshed by any
            // onChangeData bit.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, viewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, nickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Each picture reloads independently, so setting imgUrl1 alone leaves ivPic2 untouched.
        if ((dirtyFlags & 0x108000L) != 0) {
            // api target 1

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic1, imgUrl1);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            // api target 1

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic2, imgUrl2);
        }
        // Applies the colors and drawables computed under the same 0x100800 mask. If this ran on
        // other passes, it would write the zero defaults instead.
        if ((dirtyFlags & 0x100800L) != 0) {
            // api target 1

            this.ltvTitle.setTextColor(ltvTitleTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, mboundView13Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, mboundView16Drawable);
            this.tvBody.setTextColor(tvBodyTextColor);
            this.tvPostTime.setTextColor(tvPostTimeTextColor);
            this.tvRead.setTextColor(tvReadTextColor);
            this.tvUserName.setTextColor(tvUserNameTextColor);
            this.tvWrite.setTextColor(tvWriteTextColor);
        }
        // Both calls combine like status, immersion and focusColor, so a change to any of data,
        // focusColor, isImmersion or likeStatus passes all three current values again.
        if ((dirtyFlags & 0x140803L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView19, dataIsLikeStatus, isImmersionUnboxed, focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, isImmersionUnboxed, dataIsLikeStatus);
        }
        // Background, text and text color are applied together, using the values chosen from one
        // follow-status read.
        if ((dirtyFlags & 0x110001L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, tvFollowBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, tvFollowText);
            this.tvFollow.setTextColor(tvFollowTextColor);
        }
        // Runs after the follow styling in the same pass. Its inputs are isSelf, pageUrl and the
        // unboxed isToolboxUse, so a null data object passes isSelf as false.
        if ((dirtyFlags & 0x100061L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setActionBtnVisibility(this.tvFollow, isSelf, pageUrl, isToolboxUseUnboxed);
        }
        // The like count goes to tvLike and the comment count to tvWrite, each through
        // formatCount.
        if ((dirtyFlags & 0x180001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Avatar click: calls viewUserInfo only when both the click adapter and data are
            // non-null, passing the clicked view, the post's user info, subFrom, the post, the
            // analytics param and a fixed label string.
            case 1: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // param_onClick == null
                boolean onClickJavaLangObjectNull = (onClick) == (null);
                // param_onClick != null && param_data != null
                boolean onClickJavaLangObjectNullDataJavaLangObjectNull = (!onClickJavaLangObjectNull) && (!((data) == (null)));

                if(onClickJavaLangObjectNullDataJavaLangObjectNull) {


                    // onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param, "\u7528\u6237\u5934\u50cf")
                    onClick.viewUserInfo(callbackArg_0,((data != null) ? data.getUserInfo() : null),subFrom,data,param,"\u7528\u6237\u5934\u50cf");
                }
                break;
            }
            // User-name click: makes the same call as the avatar case, with the same fixed label.
            case 2: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // param_onClick == null
                boolean onClickJavaLangObjectNull = (onClick) == (null);
                // param_onClick != null && param_data != null
                boolean onClickJavaLangObjectNullDataJavaLangObjectNull = (!onClickJavaLangObjectNull) && (!((data) == (null)));

                if(onClickJavaLangObjectNullDataJavaLangObjectNull) {


                    // onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param, "\u7528\u6237\u5934\u50cf")
                    onClick.viewUserInfo(callbackArg_0,((data != null) ? data.getUserInfo() : null),subFrom,data,param,"\u7528\u6237\u5934\u50cf");
                }
                break;
            }
            // Follow-button click: requires both data and the view model, then passes the follow
            // status read at this moment along with the post and param to userFollow.
            case 3: {
                // localize variables for thread safety
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // model
                com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // param_model == null
                boolean modelJavaLangObjectNull = (model) == (null);
                // param_data != null && param_model != null
                boolean dataJavaLangObjectNullModelJavaLangObjectNull = (!((data) == (null))) && (!modelJavaLangObjectNull);

                if(dataJavaLangObjectNullModelJavaLangObjectNull) {


                    // param_data.isUserFollowStatus()
                    boolean userFollowStatus = data.isUserFollowStatus();

                    // model.userFollow(data, userFollowStatus, param)
                    model.userFollow(data,userFollowStatus,param);
                }
                break;
            }
            // Title click: checks only the click adapter for null, so data and a null clickTitle
            // may be passed through as they are. Uses the label "item".
            case 4: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // clickTitle
                java.lang.String clickTitle = mClickTitle;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goPostDetail(callbackArg_0 , data , modelId , clickTitle , param , "item")
                    onClick.goPostDetail(callbackArg_0,data,modelId,clickTitle,param,"item");
                }
                break;
            }
            // Body click: the same goPostDetail call as the title, but with clickContent as the
            // text argument.
            case 5: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // clickContent
                java.lang.String clickContent = mClickContent;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goPostDetail(callbackArg_0 , data , modelId , clickContent , param , "item")
                    onClick.goPostDetail(callbackArg_0,data,modelId,clickContent,param,"item");
                }
                break;
            }
            // Click on the mboundView8 container: the same goPostDetail call, carrying clickCover.
            case 6: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // clickCover
                java.lang.String clickCover = mClickCover;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goPostDetail(callbackArg_0 , data , modelId , clickCover , param , "item")
                    onClick.goPostDetail(callbackArg_0,data,modelId,clickCover,param,"item");
                }
                break;
            }
            // Game-icon click: opens game detail with subFrom and modelId. The click adapter is
            // the only null check.
            case 7: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goGameDetail(callbackArg_0 , data , subFrom , modelId , param , "\u6e38\u620f\u5934\u50cf/\u540d\u79f0")
                    onClick.goGameDetail(callbackArg_0,data,subFrom,modelId,param,"\u6e38\u620f\u5934\u50cf/\u540d\u79f0");
                }
                break;
            }
            // Click on the mboundView12 text view: the same goGameDetail call and label as the
            // game icon.
            case 8: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // subFrom
                java.lang.String subFrom = mSubFrom;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goGameDetail(callbackArg_0 , data , subFrom , modelId , param , "\u6e38\u620f\u5934\u50cf/\u540d\u79f0")
                    onClick.goGameDetail(callbackArg_0,data,subFrom,modelId,param,"\u6e38\u620f\u5934\u50cf/\u540d\u79f0");
                }
                break;
            }
            // Click on the mboundView15 container: goPostDetail with clickContent, but with a
            // different fixed label from the title and body cases.
            case 9: {
                // localize variables for thread safety
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // clickContent
                java.lang.String clickContent = mClickContent;
                // onClick
                com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
                // modelId
                int modelId = mModelId;
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // onClick != null
                boolean onClickJavaLangObjectNull1 = (onClick) != (null);

                if(onClickJavaLangObjectNull1) {


                    // onClick.goPostDetail(callbackArg_0 , data , modelId , clickContent , param , "\u5e16\u5b50\u8bc4\u8bba")
                    onClick.goPostDetail(callbackArg_0,data,modelId,clickContent,param,"\u5e16\u5b50\u8bc4\u8bba");
                }
                break;
            }
            // Like click (mboundView18): requires data and the view model, and passes the like
            // status read at this moment to postLike along with the post and param.
            case 10: {
                // localize variables for thread safety
                // data
                com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
                // model
                com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;


                // param_model == null
                boolean modelJavaLangObjectNull = (model) == (null);
                // param_data != null && param_model != null
                boolean dataJavaLangObjectNullModelJavaLangObjectNull = (!((data) == (null))) && (!modelJavaLangObjectNull);

                if(dataJavaLangObjectNullModelJavaLangObjectNull) {


                    // param_data.isLikeStatus()
                    boolean likeStatus = data.isLikeStatus();

                    // model.postLike(data, likeStatus, param)
                    model.postLike(data,likeStatus,param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): focusColor
        flag 2 (0x4L): arsenalAnalytics
        flag 3 (0x8L): imgUrl2
        flag 4 (0x10L): param
        flag 5 (0x20L): pageUrl
        flag 6 (0x40L): isToolboxUse
        flag 7 (0x80L): subFrom
        flag 8 (0x100L): clickCover
        flag 9 (0x200L): model
        flag 10 (0x400L): modelId
        flag 11 (0x800L): isImmersion
        flag 12 (0x1000L): clickTitle
        flag 13 (0x2000L): onClick
        flag 14 (0x4000L): clickContent
        flag 15 (0x8000L): imgUrl1
        flag 16 (0x10000L): data.userFollowStatus
        flag 17 (0x20000L): data.commentCount
        flag 18 (0x40000L): data.likeStatus
        flag 19 (0x80000L): data.likeCount
        flag 20 (0x100000L): all
    flag mapping end*/
}
