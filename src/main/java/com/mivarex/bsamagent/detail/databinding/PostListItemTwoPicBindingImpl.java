/*
 * Binds one post list row that has two pictures to its views. It keeps references to the inflated
 * views and records each changed input as a bit in a dirty mask. On rebind it pushes only the
 * affected text, colours, icons and images into the views. Setters and observed changes on the
 * data object set bits and request a rebind. executeBindings later takes and clears the mask under
 * the lock, reads only the inputs its groups need, and applies updates group by group according to
 * mask tests. Nine click listeners, each tagged with a numeric source id, all route into
 * _internalCallbackOnClick, which reads the current inputs at click time and forwards to the click
 * adapter or the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.core.glide.ImageViewAdapterKt;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implementing Listener lets each of the nine OnClickListener wrappers call back into this
 * instance with its own source id.
 */
public class PostListItemTwoPicBindingImpl extends PostListItemTwoPicBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player_1, 20);
        sViewsWithIds.put(R.id.iv_player_2, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These bound views have no id, so the binding reaches them only through these fields. The
     * number in each name is its slot in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Click wrappers. Each forwards to _internalCallbackOnClick with the source id given in the
     * constructor, and that id is not the number in the field name: mCallback22 uses id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PostListItemTwoPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 22-slot array, indices 0 to 21, with the views.
        // The private constructor then casts those slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PostListItemTwoPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Only data is observed, and setData registers it
        // as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // views keep no leftover tag values.
        this.ivGameIcon.setTag(null);
        this.ivPic1.setTag(null);
        this.ivPic2.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBody.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback22 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        // Source ids 1 to 9 assigned here are the case labels in _internalCallbackOnClick. The
        // listeners are attached to views only during a full rebind in executeBindings.
        mCallback16 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 9);
        mCallback27 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback17 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback23 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        mCallback18 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        // Schedules the first bind so the views get their initial state even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because every update group in executeBindings tests 0x20000,
                // so this bit forces every group to run.
                mDirtyFlags = 0x20000L;
        }
        // The rebind is only scheduled here. The view changes happen later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits for inputs that no update group reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was ignored. A value of the wrong type fails at the cast with ClassCastException, and a
        // null Integer for focusColor or modelId fails with NullPointerException when it is
        // unboxed into the int setter.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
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
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.clickTitle == variableId) {
            setClickTitle((String) variable);
        }
        else if (BR.imgUrl2 == variableId) {
            setImgUrl2((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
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

    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // property observers, then schedule a rebind. No update group tests the model bit 0x2. The
        // model is read only when the like view is clicked, in case 9.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    /**
     * Null is accepted. executeBindings unboxes the value with safeUnbox, so null behaves as
     * false.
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
        // Moves the change listener from the previous data object to this one, or drops it for
        // null. Later field changes then arrive in onFieldChange under local id 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        // clickTitle is read only by the title click, case 3. Its bit triggers a rebind that
        // changes no view.
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    public void setImgUrl2(@Nullable java.lang.String ImgUrl2) {
        // Bit 0x40 matters only to the ivPic2 image-load group.
        this.mImgUrl2 = ImgUrl2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imgUrl2);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        // onClick, param, subFrom, modelId and the click strings are read only when a view is
        // clicked. Setting them updates no view, yet a rebind is still scheduled.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClick);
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
    public void setImgUrl1(@Nullable java.lang.String ImgUrl1) {
        // Bit 0x800 matters only to the ivPic1 image-load group.
        this.mImgUrl1 = ImgUrl1;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.imgUrl1);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    public void setClickCover(@Nullable java.lang.String ClickCover) {
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object reports a change. Only local field 0, the data object, is
        // ever registered here. The return value says whether a rebind should be scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // BR._all means the whole object changed, so the broad data bit 0x1 is set and every
        // data-driven group refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Changes to any other field of data return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. Setters that run while the views update
        // set fresh bits and trigger another rebind, so their changes are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so the whole pass uses one consistent set of values.
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        int focusColor = mFocusColor;
        int modelId = mModelId;
        java.lang.Boolean isImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String clickTitle = mClickTitle;
        java.lang.String imgUrl2 = mImgUrl2;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String clickContent = mClickContent;
        java.lang.String imgUrl1 = mImgUrl1;
        java.lang.String subFrom = mSubFrom;
        java.lang.String clickCover = mClickCover;
        // Defaults used when data or its user info is null: text and lists stay null, counts 0,
        // time 0 and like status false. Adapters receive these instead of stale values.
        java.lang.String dataPostTitle = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        java.lang.String dataUserInfoHeadImg = null;
        java.lang.String dataUserInfoNickName = null;
        long dataCreatedAt = 0;
        int dataCommentCount = 0;
        int dataLikeCount = 0;
        int dataViewCount = 0;
        boolean dataLikeStatus = false;
        boolean immersion = false;
        android.graphics.drawable.Drawable readDrawable = null;
        android.graphics.drawable.Drawable postedDrawable = null;
        int titleColor = 0;
        int bodyColor = 0;
        int readColor = 0;
        int writeColor = 0;
        int userNameColor = 0;
        int postTimeColor = 0;

        // 0x28015 covers full rebind, likeStatus, isImmersion, focusColor and data. That is every
        // input of the two like views, which need the immersion flag alongside the colour and like
        // state.
        if ((dirtyFlags & 0x28015L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isImmersion)
                immersion = androidx.databinding.ViewDataBinding.safeUnbox(isImmersion);
            if((dirtyFlags & 0x20010L) != 0) {
                if(immersion) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            // Immersion selects white colour and icon variants, otherwise black ones. Example:
            // setIsImmersion(true) sets 0x10. This block then resolves the white resources, and
            // the 0x20010 group further down applies them.
            if ((dirtyFlags & 0x20010L) != 0) {
                    // read isImmersion ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                    postedDrawable = getDrawableFromResource(mboundView15, immersion ? R.drawable.ic_news_posted_white : R.drawable.iv_news_posted);
                    // read isImmersion ? @color/white_E5FFFFFF : @color/black_B3000000
                    userNameColor = getColorFromResource(tvUserName, immersion ? R.color.white_E5FFFFFF : R.color.black_B3000000);
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    postTimeColor = getColorFromResource(tvPostTime, immersion ? R.color.white_66FFFFFF : R.color.black_66000000);
                    // read isImmersion ? @color/white_CCFFFFFF : @color/black_CC000000
                    titleColor = getColorFromResource(ltvTitle, immersion ? R.color.white_CCFFFFFF : R.color.black_CC000000);
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    writeColor = getColorFromResource(tvWrite, immersion ? R.color.white_66FFFFFF : R.color.black_66000000);
                    // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                    readColor = getColorFromResource(tvRead, immersion ? R.color.white_66FFFFFF : R.color.black_66000000);
                    // read isImmersion ? @drawable/ic_news_read_white : @drawable/iv_news_read
                    readDrawable = getDrawableFromResource(mboundView12, immersion ? R.drawable.ic_news_read_white : R.drawable.iv_news_read);
                    // read isImmersion ? @color/white_99FFFFFF : @color/black_80000000
                    bodyColor = getColorFromResource(tvBody, immersion ? R.color.white_99FFFFFF : R.color.black_80000000);
            }
        }
        // 0x3c015 is the union of every data-reading mask below, so data is read only when at
        // least one group will use what it reads.
        if ((dirtyFlags & 0x3c015L) != 0) {

            // likeStatus is read under the same mask as the like views. A focusColor or immersion
            // change alone therefore still passes the real like state to them rather than false.
            if ((dirtyFlags & 0x28015L) != 0) {

                    if (data != null) {
                        // read data.likeStatus
                        dataLikeStatus = data.isLikeStatus();
                    }
            }
            // These fields are refreshed only when data is replaced or fully invalidated. A lone
            // likeCount change, bit 0x10000, skips this block.
            if ((dirtyFlags & 0x20001L) != 0) {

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

                    // User info can be null even when data is not. Avatar URL and nickname then
                    // stay null.
                    if (dataUserInfo != null) {
                        // read data.userInfo.headImg
                        dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                        // read data.userInfo.nickName
                        dataUserInfoNickName = dataUserInfo.getNickName();
                    }
            }
            // Example: data reports a commentCount change, so onChangeData sets 0x4000. Only this
            // 0x24001 block and the final tvWrite group match, so only the comment count is
            // re-read and re-formatted.
            if ((dirtyFlags & 0x24001L) != 0) {

                    if (data != null) {
                        // read data.commentCount
                        dataCommentCount = data.getCommentCount();
                    }
            }
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (data != null) {
                        // read data.likeCount
                        dataLikeCount = data.getLikeCount();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            this.ivGameIcon.setOnClickListener(mCallback27);
            // Listeners are attached only on a full rebind. They depend on no input because the
            // dispatcher reads the fields at click time.
            this.ivUserAvatar.setOnClickListener(mCallback16);
            this.ltvTitle.setOnClickListener(mCallback23);
            this.mboundView11.setOnClickListener(mCallback33);
            this.mboundView14.setOnClickListener(mCallback28);
            this.mboundView17.setOnClickListener(mCallback32);
            this.mboundView7.setOnClickListener(mCallback22);
            this.tvBody.setOnClickListener(mCallback18);
            this.tvUserName.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            // The game icon, app name and body adapters receive the whole data object, which may
            // be null. The others receive the values extracted above.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithoutSort(this.ltvTitle, dataPostTitle, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView11, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostFloorItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Each picture reloads only when its own URL changes or on a full rebind. Replacing data
        // alone does not reload either image.
        if ((dirtyFlags & 0x20800L) != 0) {
            ImageViewAdapterKt.loadNormalImage(this.ivPic1, imgUrl1);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
                // read ImgUrl2
                ImageViewAdapterKt.loadNormalImage(this.ivPic2, imgUrl2);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            // api target 1

            this.ltvTitle.setTextColor(titleColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, readDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, postedDrawable);
            this.tvBody.setTextColor(bodyColor);
            this.tvPostTime.setTextColor(postTimeColor);
            this.tvRead.setTextColor(readColor);
            this.tvUserName.setTextColor(userNameColor);
            this.tvWrite.setTextColor(writeColor);
        }
        if ((dirtyFlags & 0x28015L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView18, dataLikeStatus, immersion, focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, immersion, dataLikeStatus);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            // api target 1

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mOnClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        // subFrom
        java.lang.String subFrom = mSubFrom;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // clickContent
        java.lang.String clickContent = mClickContent;
        // model
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        // clickTitle
        java.lang.String clickTitle = mClickTitle;
        // modelId
        int modelId = mModelId;
        // clickCover
        java.lang.String clickCover = mClickCover;


        // Each case is one listener's source id from the constructor: 1 avatar, 2 user name, 3
        // title, 4 body, 5 the view in slot 7, 6 game icon, 7 the text view in slot 11, 8 slot 14,
        // 9 slot 17. A click does nothing when the needed target, onClick or model, is null.
        switch(sourceId) {
            case 1: {

                boolean mOnClickJavaLangObjectNullDataJavaLangObjectNull = false;

                // data must also be non-null here because its user info is read for the call. Case
                // 2 repeats this check.
                mOnClickJavaLangObjectNullDataJavaLangObjectNull = (onClick != null) && ((data) != null);
                if (mOnClickJavaLangObjectNullDataJavaLangObjectNull) {



                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(),subFrom, data, param);
                }
                break;
            }
            case 5: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    // Cases 5, 3, 8 and 4 all open post detail and differ only in the label
                    // passed: clickCover, clickTitle, clickContent for both 8 and 4. data may be
                    // null in these calls.
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickCover, param);
                }
                break;
            }
            case 3: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    onClick.goPostDetail(callbackArg_0, data, modelId, clickTitle, param);
                }
                break;
            }
            case 8: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }
                break;
            }
            case 4: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }
                break;
            }
            case 6: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    // Cases 6 and 7 open game detail with identical arguments.
                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }
                break;
            }
            case 2: {

                boolean mOnClickJavaLangObjectNullDataJavaLangObjectNull = false;

                mOnClickJavaLangObjectNullDataJavaLangObjectNull = (onClick != null) && ((data) != null);
                if (mOnClickJavaLangObjectNullDataJavaLangObjectNull) {



                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(),subFrom, data, param);
                }
                break;
            }
            case 7: {

                boolean mOnClickJavaLangObjectNull = false;

                mOnClickJavaLangObjectNull = (onClick) != null;
                if (mOnClickJavaLangObjectNull) {



                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }
                break;
            }
            case 9: {

                boolean modelJavaLangObjectNullDataJavaLangObjectNull = false;

                // The like click goes to the view model rather than the click adapter, with the
                // like status read from data at click time. A null model or data drops the click.
                modelJavaLangObjectNullDataJavaLangObjectNull = (model != null) && ((data) != null);
                if (modelJavaLangObjectNullDataJavaLangObjectNull) {



                    model.postLike(data, data.isLikeStatus(), param);
                }
                break;
            }
        }
    }
}
