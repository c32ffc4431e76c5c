/*
 * Binds the two-video post row. Each variable and each watched post property has a dirty bit. A
 * rebind pass copies and clears those bits, then reads the left (liftData) and right (rightData)
 * posts. It pushes avatar, nickname, title, like icon, like colour and like count only into the
 * views whose bits changed. Both post objects are observed as local fields 0 and 1, so a like
 * change on one post redraws only that post's like views. Four click listeners are created in the
 * constructor, attached on the full pass, and routed by source id to the view model.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;

/**
 * Implementing Listener lets each OnClickListener created below call back into
 * _internalCallbackOnClick with its own source id.
 */
public class PostListItemTwoVideoBindingImpl extends PostListItemTwoVideoBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get slots 17 to 20, after the
        // expression-bound slots 0 to 16. That is why mapBindings is asked for 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player_1, 17);
        sViewsWithIds.put(R.id.player_container_lift, 18);
        sViewsWithIds.put(R.id.iv_player_2, 19);
        sViewsWithIds.put(R.id.player_container_right, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN is the view at slot N of the mapped array. mboundView0 is the row root.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback94;
    /**
     * The number given to each callback is its source id: 1 and 3 call gotoVideoPalyer for
     * liftData and rightData, and 2 and 4 call postLike for them.
     */
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;
    private final View.OnClickListener mCallback91;

    public PostListItemTwoVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 21-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PostListItemTwoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observed local fields, which are rightData (0) and liftData (1). The view slots
        // map as follows: avatar is slot 11, ivPic1 is 2, ivPic2 is 10, the player images are 17
        // and 19, and the player containers are 18 and 20.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            );
        // Clears the tags that mapBindings used to locate the bound views, so the tags are not
        // left on the views.
        this.avatar.setTag(null);
        this.ivPic1.setTag(null);
        this.ivPic2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (com.makeramen.roundedimageview.RoundedImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 4);
        mCallback92 = new OnClickListener(this, 2);
        mCallback93 = new OnClickListener(this, 3);
        mCallback91 = new OnClickListener(this, 1);
        // Schedules the first full pass. Until that pass runs, every view still shows its layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is part of every mask that executeBindings tests, so this value makes
                // every block run. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, which covers variable changes and watched
            // property changes that no pass has consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set a variable by its BR id. The value is cast to the setter's type,
        // so a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // The cast unboxes the value, so focusColor and modelId must be non-null Integers or
            // the call throws NullPointerException.
            setFocusColor((int) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((int) variable);
        }
        else if (BR.rightData == variableId) {
            setRightData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.imgUrl1 == variableId) {
            setImgUrl1((java.lang.String) variable);
        }
        else if (BR.liftData == variableId) {
            setLiftData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.imgUrl2 == variableId) {
            setImgUrl2((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else {
            // A BR id this layout does not declare is ignored, and false tells the caller that
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so this rebind changes no view. The click
            // handlers read mModel when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setFocusColor(int FocusColor) {
        // This setter only stores the value. It sets no dirty bit, requests no rebind, and
        // executeBindings never reads mFocusColor.
        this.mFocusColor = FocusColor;
    }
    @Override
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            // Like model, 0x10 drives no view. modelId is read only by click sources 1 and 3.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    @Override
    public void setRightData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData RightData) {
        // Moves the property listener in local field 0 from the old object to the new one, so
        // changes on a replaced post no longer reach this row.
        updateRegistration(0, RightData);
        this.mRightData = RightData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightData);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            // 0x20 drives no view. param is read at click time by the like callbacks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        // This setter only stores the value, with no dirty bit and no rebind.
        this.mIsImmersion = IsImmersion;
    }
    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            // 0x80 drives no view. pageUrl is passed to gotoVideoPalyer at click time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    @Override
    public void setImgUrl1(@Nullable java.lang.String ImgUrl1) {
        this.mImgUrl1 = ImgUrl1;
        synchronized(this) {
            // Bit 0x100 is tested only for ivPic1, so a new imgUrl1 reloads just that image.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.imgUrl1);
        super.requestRebind();
    }
    @Override
    public void setLiftData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData LiftData) {
        // Does the same for the left post in local field 1. A later onFieldChange with id 1 is
        // treated as a liftData change.
        updateRegistration(1, LiftData);
        this.mLiftData = LiftData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liftData);
        super.requestRebind();
    }
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        // This setter only stores the value, with no dirty bit and no rebind.
        this.mSubFrom = SubFrom;
    }
    @Override
    public void setImgUrl2(@Nullable java.lang.String ImgUrl2) {
        this.mImgUrl2 = ImgUrl2;
        synchronized(this) {
            // Bit 0x400 is tested only for ivPic2.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.imgUrl2);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        // This setter only stores the value. No code in this class reads mOnClick, because clicks
        // go through the four callbacks.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for rightData and 1 for
        // liftData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRightData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
            case 1 :
                return onChangeLiftData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightData(com.mivarex.bsamagent.core.data.PostFloorMultipleData RightData, int fieldId) {
        // BR._all means the whole object changed, so it sets the same bit as assigning a new
        // rightData, and every right-side block re-runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Returning false for other properties, such as postTitle, means their changes do not
        // redraw the row until a _all change or a new object arrives.
        return false;
    }
    /**
     * This mirrors onChangeRightData for liftData, using bits 0x2, 0x4000 and 0x8000.
     */
    private boolean onChangeLiftData(com.mivarex.bsamagent.core.data.PostFloorMultipleData LiftData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that lands while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        int modelId = mModelId;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData rightData = mRightData;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String pageUrl = mPageUrl;
        java.lang.String imgUrl1 = mImgUrl1;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData liftData = mLiftData;
        java.lang.String imgUrl2 = mImgUrl2;

        // Mask 0x13001 is nonzero when rightData was replaced, when its likeStatus or likeCount
        // changed, or on the full pass. Any of these makes the right-side reads below run.
        long currentDataVariable5 = dirtyFlags & 0x13001L;
        java.lang.String rightDataUserInfoHeadImg = null;
        boolean rightDataLikeStatus = false;
        java.lang.String rightDataUserInfoNickName = null;
        boolean liftDataLikeStatus = false;
        com.mivarex.bsamagent.core.data.UserInfo liftDataUserInfo = null;
        java.lang.String liftDataUserInfoHeadImg = null;
        int rightDataLikeCount = 0;
        int liftDataLikeCount = 0;
        com.mivarex.bsamagent.core.data.UserInfo rightDataUserInfo = null;
        java.lang.String rightDataPostTitle = null;
        java.lang.String liftDataPostTitle = null;
        java.lang.String liftDataUserInfoNickName = null;
        if (currentDataVariable5 != 0) {


            // Worked example: a likeCount change sets 0x2000. The outer mask matches, this 0x10001
            // test fails, and only the 0x12001 block reads the count, which then reaches
            // mboundView16 alone.
            if ((dirtyFlags & 0x10001L) != 0) {

                    // When rightData or its userInfo is null, the locals keep their defaults, so
                    // the views receive null text, a false like status and a count of 0.
                    if (rightData != null) {
                        // read rightData.userInfo
                        rightDataUserInfo = rightData.getUserInfo();
                        // read rightData.postTitle
                        rightDataPostTitle = rightData.getPostTitle();
                    }


                    if (rightDataUserInfo != null) {
                        // read rightData.userInfo.headImg
                        rightDataUserInfoHeadImg = rightDataUserInfo.getHeadImg();
                        // read rightData.userInfo.nickName
                        rightDataUserInfoNickName = rightDataUserInfo.getNickName();
                    }
            }
            if ((dirtyFlags & 0x11001L) != 0) {

                    if (rightData != null) {
                        // read rightData.likeStatus
                        rightDataLikeStatus = rightData.isLikeStatus();
                    }
            }
            if ((dirtyFlags & 0x12001L) != 0) {

                    if (rightData != null) {
                        // read rightData.likeCount
                        rightDataLikeCount = rightData.getLikeCount();
                    }
            }
        }
        // These masks cover the left side the same way, using liftData bits 0x2, 0x4000 and 0x8000
        // and the imgUrl1 bit 0x100.
        long currentDataVariable3 = dirtyFlags & 0x10100L;
        long currentDataVariable6 = dirtyFlags & 0x1c002L;
        if (currentDataVariable6 != 0) {


            if ((dirtyFlags & 0x10002L) != 0) {

                    if (liftData != null) {
                        // read liftData.userInfo
                        liftDataUserInfo = liftData.getUserInfo();
                        // read liftData.postTitle
                        liftDataPostTitle = liftData.getPostTitle();
                    }


                    if (liftDataUserInfo != null) {
                        // read liftData.userInfo.headImg
                        liftDataUserInfoHeadImg = liftDataUserInfo.getHeadImg();
                        // read liftData.userInfo.nickName
                        liftDataUserInfoNickName = liftDataUserInfo.getNickName();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (liftData != null) {
                        // read liftData.likeCount
                        liftDataLikeCount = liftData.getLikeCount();
                    }
            }
            if ((dirtyFlags & 0x14002L) != 0) {

                    if (liftData != null) {
                        // read liftData.likeStatus
                        liftDataLikeStatus = liftData.isLikeStatus();
                    }
            }
        }
        long currentDataVariable2 = dirtyFlags & 0x10400L;
        // The right post feeds avatar, mboundView12 and mboundView13. It uses loadHeadImgRounded,
        // while the left avatar uses PostItemAdapterKt.loadHeadImg.
        if ((dirtyFlags & 0x10001L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImgRounded(this.avatar, rightDataUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, rightDataUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, rightDataPostTitle);
        }
        if (currentDataVariable3 != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic1, imgUrl1);
        }
        if (currentDataVariable2 != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic2, imgUrl2);
        }
        // The listeners are attached only on the full pass. They read the variables at click time,
        // so they never need to be reattached.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback91);
            this.mboundView14.setOnClickListener(mCallback94);
            this.mboundView6.setOnClickListener(mCallback92);
            this.mboundView9.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            // The like status sets both the icon and the text colour of mboundView16, and that
            // same view receives the formatted count below.
            com.mivarex.bsamagent.detail.ViewBindAdapter.setComplimentVideo(this.mboundView15, rightDataLikeStatus);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumVideoTextColor(this.mboundView16, rightDataLikeStatus);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.mboundView16, rightDataLikeCount);
        }
        if ((dirtyFlags & 0x10002L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.mboundView3, liftDataUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liftDataUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, liftDataPostTitle);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setComplimentVideo(this.mboundView7, liftDataLikeStatus);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumVideoTextColor(this.mboundView8, liftDataLikeStatus);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.mboundView8, liftDataLikeCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from mboundView1. The fields are copied into locals so that a setter
            // running at the same time cannot change a value between the null check and the call.
            case 1: {
                // localize variables for thread safety
                        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                        java.lang.String pageUrl = mPageUrl;
                        int modelId = mModelId;
                        com.mivarex.bsamagent.core.data.PostFloorMultipleData liftData = mLiftData;

                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Only model is checked here, so gotoVideoPalyer can receive a null liftData.
                    model.gotoVideoPalyer(liftData, pageUrl, modelId);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                        com.mivarex.bsamagent.core.data.PostFloorMultipleData liftData = mLiftData;
                        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                        boolean liftDataLikeStatus = false;

                boolean modelJavaLangObjectNull = false;
                boolean liftDataJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                liftDataJavaLangObjectNull = (liftData) != (null);
                // A like is sent only when both model and the post are present. Otherwise the
                // click does nothing.
                if (modelJavaLangObjectNull&&liftDataJavaLangObjectNull) {




                    // The like status is read at click time rather than taken from the last bound
                    // value, so postLike gets the post's current state.
                    liftDataLikeStatus = liftData.isLikeStatus();

                    model.postLike(liftData, liftDataLikeStatus, param);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                        com.mivarex.bsamagent.core.data.PostFloorMultipleData rightData = mRightData;
                        java.lang.String pageUrl = mPageUrl;
                        int modelId = mModelId;

                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 3, from mboundView9, is the right-hand counterpart of source 1.
                    // rightData may be null here.
                    model.gotoVideoPalyer(rightData, pageUrl, modelId);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                        com.mivarex.bsamagent.core.data.PostFloorMultipleData rightData = mRightData;
                        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                        boolean rightDataLikeStatus = false;

                boolean modelJavaLangObjectNull = false;
                boolean rightDataJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                rightDataJavaLangObjectNull = (rightData) != (null);
                // Source 4, from mboundView14, mirrors source 2 for the right post.
                if (modelJavaLangObjectNull&&rightDataJavaLangObjectNull) {




                    rightDataLikeStatus = rightData.isLikeStatus();

                    model.postLike(rightData, rightDataLikeStatus, param);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
