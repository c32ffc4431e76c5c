/*
 * Binds one video post row of a list to its views and sends its clicks to a page view model. Each
 * setter stores a variable, sets its bit in a shared dirty mask under the instance lock and asks
 * for a rebind. Property changes on the observed data object set finer bits through onChangeData.
 * executeBindings takes and clears that mask, then reads and writes only the values whose mask
 * test matches, so a likeCount change redraws only the like count. Clicks on eight views reach
 * _internalCallbackOnClick with a source id and become navigation or like calls on the model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the click callback interface so each per-view listener can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class PostListItemOneVideoBindingImpl extends PostListItemOneVideoBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Null means there are no included layouts for mapBindings to splice in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by binding tag; iv_player and
        // player_container take slots 19 and 20 of the bindings array, which is why the superclass
        // constructor casts those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 19);
        sViewsWithIds.put(R.id.player_container, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views with no field in the superclass are kept here under their slot index; mboundView10
     * gets the related app name and, on click, source id 6.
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
    /**
     * The CardView whose click (source id 4) opens the video player, the same action as the
     * avatar, user name and title.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    /**
     * Passed to setPostFloorGamebg together with data and the isHideGameName flag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback148;
    /**
     * The number in each field name is not the source id it carries; mCallback144, for example,
     * carries id 4.
     */
    private final android.view.View.OnClickListener mCallback144;
    private final android.view.View.OnClickListener mCallback145;
    private final android.view.View.OnClickListener mCallback141;
    private final android.view.View.OnClickListener mCallback146;
    private final android.view.View.OnClickListener mCallback142;
    private final android.view.View.OnClickListener mCallback147;
    private final android.view.View.OnClickListener mCallback143;

    public PostListItemOneVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, slots 0 to 20, which matches the highest index,
        // 20, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PostListItemOneVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding may register; only data uses it, in
        // slot 0 (see setData and onFieldChange).
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find each view; the two views found by
        // id in slots 19 and 20 are left untouched.
        this.ivCover.setTag(null);
        this.ivGameIcon.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback148 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        // Source ids 1 to 8 are the cases of _internalCallbackOnClick; which view gets which
        // listener is decided in executeBindings under the invalidate-all bit.
        mCallback144 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback145 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback141 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback146 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback142 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback147 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback143 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        // Ends construction with a full rebind request, so every view gets its first values and
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x4000 alone passes every mask test in
                // executeBindings because each mask contains it, so all values are recomputed and
                // listeners attached. It also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending while any dirty bit is still set, including right after
        // construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. Each branch casts, so a value of
        // the wrong type throws ClassCastException. A null passed for focusColor or modelId throws
        // NullPointerException when the Integer is unboxed for the int setter.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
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
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.isHideGameName == variableId) {
            setIsHideGameName((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so a new model changes no view; the model
            // is read only when a click is handled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            // focusColor's bit 0x4 is only in mask 0x5015, so a new color redraws the like icon
            // and like text and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    @Override
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            // Like the model bit, the modelId, param and pageUrl bits are tested nowhere in
            // executeBindings; these values are read fresh in the click handler.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            // Bit 0x10 is in masks 0x5015 and 0x4010, so a change switches text colors and icons
            // between white and black resources and also redraws the like state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Registers a change listener on the new data in slot 0, in place of any object held there
        // before. Its property changes then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Only stores the adapter; it sets no dirty bit and requests no rebind. setSubFrom below
     * behaves the same way.
     */
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
    }
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // Bit 0x40 is tested only by mask 0x4040, which reloads the cover image.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
    }
    @Override
    public void setIsHideGameName(@Nullable java.lang.Boolean IsHideGameName) {
        this.mIsHideGameName = IsHideGameName;
        synchronized(this) {
            // Bit 0x400 reaches only the 0x4401 pass, which redoes the game background.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.isHideGameName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the data set in setData, is the only registered observable; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // BR._all means any property of data may have changed, so the whole-data bit 0x1 is set.
        // That bit passes the 0x4001, 0x4801, 0x6001, 0x4401 and 0x5015 masks. Returning true
        // makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    // Bit 0x800 matches mask 0x4801, so the next pass reads the comment count and
                    // updates tvWrite alone.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    // Bit 0x1000 matches only mask 0x5015, which redraws the like icon and the
                    // like text color.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    // Bit 0x2000 matches only mask 0x6001, which updates tvLike.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Any other property of data is ignored and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false. A value is read under the same mask that writes its
        // view, so the defaults reach a view only when data or a boxed flag is null.
        int focusColor = mFocusColor;
        java.lang.Boolean isImmersion = mIsImmersion;
        int tvWriteAndroidColorBlack66000000MTvWriteAndroid66000000 = 0;
        java.lang.String imgUrl = mImgUrl;
        int ltvTitleAndroidColorBlackCC000000MLtvTitleAndroidColorWhiteCCFFFFFF = 0;
        int tvUserNameAndroidColorBlackB3000000MTvUserNameAndroidColorWhiteE5FFFFFF = 0;
        android.graphics.drawable.Drawable mboundView14AndroidDrawableIvNewsPostedMboundView14AndroidDrawableIcNewsPostedWhite = null;
        int tvPostTimeAndroidColorBlack66000000MTvPostTimeAndroidColorWhite66FFFFFF = 0;
        android.graphics.drawable.Drawable mboundView11AndroidDrawableIvNewsReadMboundView11AndroidDrawableIcNewsReadWhite = null;
        int tvReadAndroidColorBlack66000000MTvReadAndroidColorWhite66FFFFFF = 0;
        boolean safeUnboxIsHideGameName = false;
        boolean safeUnboxIsImmersion = false;
        boolean androidLikeStatus = false;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.Boolean isHideGameName = mIsHideGameName;
        long androidCreatedAt = 0;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        int dataCommentCount = 0;
        java.lang.String dataPostTitle = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        java.lang.String dataUserInfoHeadImg = null;
        int dataViewCount = 0;
        int dataLikeCount = 0;
        java.lang.String dataUserInfoNickName = null;

        // Mask 0x5015 covers invalidate-all, likeStatus, isImmersion, focusColor and data. It
        // contains both bits of 0x4010, so safeUnboxIsImmersion is current whenever the color
        // block below uses it. safeUnbox turns a null isImmersion into false.
        if ((dirtyFlags & 0x5015L) != 0) {

                // read safeUnbox(isImmersion)
                safeUnboxIsImmersion = safeUnbox(isImmersion);

                if (data != null) {
                    // read data.likeStatus
                    androidLikeStatus = data.isLikeStatus();
                }
        }
        // Each color and icon takes the white resource when immersion is on and the black one
        // otherwise. For example, a null isImmersion unboxes to false, so tvRead gets
        // black_66000000 and mboundView11 gets iv_news_read.
        if ((dirtyFlags & 0x4010L) != 0) {

                // read isImmersion ? @color/white_E5FFFFFF : @color/black_B3000000
                tvUserNameAndroidColorBlackB3000000MTvUserNameAndroidColorWhiteE5FFFFFF = safeUnboxIsImmersion ? getColorFromResource(tvUserName, R.color.white_E5FFFFFF) : getColorFromResource(tvUserName, R.color.black_B3000000);
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvPostTimeAndroidColorBlack66000000MTvPostTimeAndroidColorWhite66FFFFFF = safeUnboxIsImmersion ? getColorFromResource(tvPostTime, R.color.white_66FFFFFF) : getColorFromResource(tvPostTime, R.color.black_66000000);
                // read isImmersion ? @color/white_CCFFFFFF : @color/black_CC000000
                ltvTitleAndroidColorBlackCC000000MLtvTitleAndroidColorWhiteCCFFFFFF = safeUnboxIsImmersion ? getColorFromResource(ltvTitle, R.color.white_CCFFFFFF) : getColorFromResource(ltvTitle, R.color.black_CC000000);
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvWriteAndroidColorBlack66000000MTvWriteAndroid66000000 = safeUnboxIsImmersion ? getColorFromResource(tvWrite, R.color.white_66FFFFFF) : getColorFromResource(tvWrite, R.color.black_66000000);
                // read isImmersion ? @drawable/ic_news_posted_white : @drawable/iv_news_posted
                mboundView14AndroidDrawableIvNewsPostedMboundView14AndroidDrawableIcNewsPostedWhite = safeUnboxIsImmersion ? getDrawableFromResource(mboundView14, R.drawable.ic_news_posted_white) : getDrawableFromResource(mboundView14, R.drawable.iv_news_posted);
                // read isImmersion ? @drawable/ic_news_read_white : @drawable/iv_news_read
                mboundView11AndroidDrawableIvNewsReadMboundView11AndroidDrawableIcNewsReadWhite = safeUnboxIsImmersion ? getDrawableFromResource(mboundView11, R.drawable.ic_news_read_white) : getDrawableFromResource(mboundView11, R.drawable.iv_news_read);
                // read isImmersion ? @color/white_66FFFFFF : @color/black_66000000
                tvReadAndroidColorBlack66000000MTvReadAndroidColorWhite66FFFFFF = safeUnboxIsImmersion ? getColorFromResource(tvRead, R.color.white_66FFFFFF) : getColorFromResource(tvRead, R.color.black_66000000);
        }
        // The whole-data pass runs on invalidate-all or when data, or all of its properties,
        // change. A null data leaves userInfo null, and a null userInfo leaves headImg and
        // nickName null; those nulls go to their adapters unchanged.
        if ((dirtyFlags & 0x4001L) != 0) {

                if (data != null) {
                    // read data.createdAt
                    androidCreatedAt = data.getCreatedAt();
                    // read data.userInfo
                    dataUserInfo = data.getUserInfo();
                    // read data.tags
                    dataTags = data.getTags();
                    // read data.viewCount
                    dataViewCount = data.getViewCount();
                    // read data.postTitle
                    dataPostTitle = data.getPostTitle();
                }

                if (dataUserInfo != null) {
                    // read data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read data.userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
        }
        // commentCount has its own mask, so a comment count change does not redo the user, title
        // and time views.
        if ((dirtyFlags & 0x4801L) != 0) {

                if (data != null) {
                    // read data.commentCount
                    dataCommentCount = data.getCommentCount();
                }
        }
        // Example: with only likeCount changed, the mask is 0x2000. 0x6001 & 0x2000 is nonzero, so
        // the count is read and tvLike updated, while 0x5015 & 0x2000 is zero, so the like icon is
        // left alone.
        if ((dirtyFlags & 0x6001L) != 0) {

                if (data != null) {
                    // read data.likeCount
                    dataLikeCount = data.getLikeCount();
                }
        }
        // A null isHideGameName unboxes to false.
        if ((dirtyFlags & 0x4401L) != 0) {

                // read safeUnbox(isHideGameName)
                safeUnboxIsHideGameName = safeUnbox(isHideGameName);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            // The cover loads only when imgUrl changes or on invalidate-all, not when data
            // changes.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivCover, imgUrl);
        }
        // Only the invalidate-all bit matches, so listeners are attached after construction or a
        // later invalidateAll, not on every data change.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Source ids: 1 avatar, 2 user name, 3 title, 4 card mboundView6, 5 game icon, 6
            // mboundView10, 7 mboundView13, 8 mboundView16.
            this.ivGameIcon.setOnClickListener(mCallback145);
            this.ivUserAvatar.setOnClickListener(mCallback141);
            this.ltvTitle.setOnClickListener(mCallback143);
            this.mboundView10.setOnClickListener(mCallback146);
            this.mboundView13.setOnClickListener(mCallback147);
            this.mboundView16.setOnClickListener(mCallback148);
            this.mboundView6.setOnClickListener(mCallback144);
            this.tvUserName.setOnClickListener(mCallback142);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // The related app icon and name adapters receive the whole data object, null included.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithoutSort(this.ltvTitle, dataPostTitle, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView10, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, androidCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        if ((dirtyFlags & 0x4010L) != 0) {

            this.ltvTitle.setTextColor(ltvTitleAndroidColorBlackCC000000MLtvTitleAndroidColorWhiteCCFFFFFF);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, mboundView11AndroidDrawableIvNewsReadMboundView11AndroidDrawableIcNewsReadWhite);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, mboundView14AndroidDrawableIvNewsPostedMboundView14AndroidDrawableIcNewsPostedWhite);
            this.tvPostTime.setTextColor(tvPostTimeAndroidColorBlack66000000MTvPostTimeAndroidColorWhite66FFFFFF);
            this.tvRead.setTextColor(tvReadAndroidColorBlack66000000MTvReadAndroidColorWhite66FFFFFF);
            this.tvUserName.setTextColor(tvUserNameAndroidColorBlackB3000000MTvUserNameAndroidColorWhiteE5FFFFFF);
            this.tvWrite.setTextColor(tvWriteAndroidColorBlack66000000MTvWriteAndroid66000000);
        }
        if ((dirtyFlags & 0x5015L) != 0) {

                // Like status, immersion and focusColor together choose both the like icon and the
                // like text color, so a change to any one of them redraws both.
                com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView17, androidLikeStatus, safeUnboxIsImmersion, focusColor);
                com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, safeUnboxIsImmersion, androidLikeStatus);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorGamebg(this.mboundView8, data, safeUnboxIsHideGameName);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // tvLike and tvWrite use the same count formatter as tvRead, each under its own mask.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        // pageUrl
        java.lang.String pageUrl = mPageUrl;
        // modelId
        int modelId = mModelId;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        // The ids match those given to the listeners in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            // Cases 1, 2, 3, 4 and 7 all call gotoVideoPalyer. Only the model must be non-null; a
            // null data is passed on unchanged.
            case 1: {
                if (model != null) {
                    model.gotoVideoPalyer(data, pageUrl, modelId);
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.gotoVideoPalyer(data, pageUrl, modelId);
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.gotoVideoPalyer(data, pageUrl, modelId);
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.gotoVideoPalyer(data, pageUrl, modelId);
                }
                break;
            }
            case 5: {
                // The game views also need data to be non-null, because getGameInfo is read from
                // it before the call.
                if (model != null && data != null) {
                    model.gotoForumOrDetail(data.getGameInfo(), pageUrl, modelId);
                }
                break;
            }
            case 6: {
                if (model != null && data != null) {
                    model.gotoForumOrDetail(data.getGameInfo(), pageUrl, modelId);
                }
                break;
            }
            case 7: {
                if (model != null) {
                    model.gotoVideoPalyer(data, pageUrl, modelId);
                }
                break;
            }
            case 8: {
                if (model != null && data != null) {
                    // The like status comes from data at click time, not from the last binding
                    // pass, and is passed along with param.
                    model.postLike(data, data.isLikeStatus(), param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): model
        flag 2 (0x4L): focusColor
        flag 3 (0x8L): modelId
        flag 4 (0x10L): isImmersion
        flag 6 (0x40L): imgUrl
        flag 7 (0x80L): param
        flag 8 (0x100L): pageUrl
        flag 10 (0x400L): isHideGameName
        flag 11 (0x800L): data.commentCount
        flag 12 (0x1000L): data.likeStatus
        flag 13 (0x2000L): data.likeCount
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
