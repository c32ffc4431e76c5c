/*
 * Binds one video post item to its views: it holds the post data, the page view model, the
 * analytics parameters and a cover image URL, and maps each one to the views that show it. Each
 * setter or observed property change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose masks match. Clicks on seven views pass through numbered callbacks into
 * _internalCallbackOnClick, which reads the current model, data and param and calls the matching
 * view model method. The constructor must end with invalidateAll so that the first pass installs
 * the click listeners and fills every view.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the click-callback listener interface so each wrapped listener can report its numeric
 * source id back to this binding.
 */
public class VideoPalyerItemBindingImpl extends VideoPalyerItemBinding  implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the five views that mapBindings must find by resource ID, placing each one in
        // a fixed slot (14 to 18) of the bindings array that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_player, 14);
        sViewsWithIds.put(R.id.player_container, 15);
        sViewsWithIds.put(R.id.fl_option_portrait, 16);
        sViewsWithIds.put(R.id.iv_lands, 17);
        sViewsWithIds.put(R.id.sbar_video, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views in slots 1 to 12 that receive bindings but are not exposed by the base class; each
     * field is named after its slot in the bindings array.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback87;
    /**
     * Click listeners, each wrapping this binding with a source id from 1 to 7. They are created
     * once in the constructor and attached to views only when bit 0x100 is set.
     */
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback83;

    /**
     * mapBindings walks root and fills an array of 19 slots, one for each view this binding
     * touches; the private constructor then casts those slots into typed fields.
     */
    public VideoPalyerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VideoPalyerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 tells the base class there is one observable slot, which setData fills at
        // index 0 through updateRegistration. If a slot holds a view of another type, the cast
        // throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the marker tags that mapBindings used to locate these views.
        this.ivComment.setTag(null);
        this.ivCommentBottom.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvUserFollow.setTag(null);
        // Stores this binding on the root view so that later lookups from the root return it.
        setRootTag(root);
        // listeners
        mCallback87 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        // Source ids map to clicks as follows: 1 (head image) and 6 (nickname text) call gotoNor,
        // 2 is the game background frame, 3 and 5 are the two comment icons, 4 is the view bound
        // to likeStatus, and 7 is the follow button. The setOnClickListener calls in
        // executeBindings fix this mapping.
        mCallback86 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback84 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback82 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback88 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback85 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback83 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts as all ones, and this call narrows it to 0x100. Without this call, no
        // listener would be attached and no view would be filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x100 alone. Every mask in executeBindings
                // includes 0x100, so the next pass redraws every view and reattaches the
                // listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including bits from property changes that have not been
     * bound yet.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Model and param set bits 0x2 and 0x4, but no mask in executeBindings tests those bits. They
     * are read only when a click arrives, so changing them updates no view.
     */
    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Moves the property-change registration from the previous data object to this one, so
        // later notifications from data reach onFieldChange with local id 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Bit 0x8 affects only the cover image, through mask 0x108.
     */
    @Override
    public void setImgUrl(@Nullable java.lang.String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property of data to its own bit. For example, a likeCount notification
     * sets 0x20 and refreshes only the like-count text. BR._all sets 0x1, which every data mask
     * includes, so all data-bound views refresh. Any other property returns false and causes no
     * rebind.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.userFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and then zeroes them under the lock, so a bit a setter sets during this
        // pass survives for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String imgUrl = mImgUrl;
        java.lang.String dataPostTitle = null;
        boolean dataIsUserFollowStatus = false;
        java.lang.String dataUserInfoHeadImg = null;
        java.lang.String userFollowTvUserFollowAndroidStringFollowTvUserFollowAndroidStringFollowed = null;
        int userFollowTvUserFollowAndroidColorBlack000000Tvu = 0;
        int dataCommentCount = 0;
        android.graphics.drawable.Drawable tvUserFollowAndroidDrawableBgUserFollowTvUserF = null;
        boolean dataLikeStatus = false;
        boolean dataIsSelf = false;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        int userFollowVisibilityGone = 0;
        java.lang.String dataUserInfoNickName = null;
        int dataLikeCount = 0;

        // 0x1f1 is 0x1 plus every bit from 0x10 to 0x100. Any data-related bit or a full
        // invalidate requires reading data; otherwise the whole block is skipped.
        if ((dirtyFlags & 0x1f1L) != 0) {


            // 0x181 covers data, userFollowStatus and a full invalidate. With null data the status
            // stays false, so the button shows the not-followed style.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (data != null) {
                        // read data.isUserFollowStatus()
                        dataIsUserFollowStatus = data.isUserFollowStatus();
                    }
            }
            // Bits 0x800 to 0x10000 record which branch each follow-dependent value took. When
            // followed, the button gets bg_user_follow, the followed string and black_000000; when
            // not followed, it gets bg_user_follow_video_immerse, the follow string and
            // green_00D766.
            if ((dirtyFlags & 0x181L) != 0) {
                if(dataIsUserFollowStatus) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                if(dataIsUserFollowStatus) {
                    tvUserFollowAndroidDrawableBgUserFollowTvUserF = getDrawableFromResource(tvUserFollow, R.drawable.bg_user_follow);
                }
                else {
                    tvUserFollowAndroidDrawableBgUserFollowTvUserF = getDrawableFromResource(tvUserFollow, R.drawable.bg_user_follow_video_immerse);
                }
                if(dataIsUserFollowStatus) {
                            dirtyFlags |= 0x10000L;
                }
                else {
                            dirtyFlags |= 0x8000L;
                }
                if(dataIsUserFollowStatus) {
                    userFollowTvUserFollowAndroidStringFollowTvUserFollowAndroidStringFollowed = tvUserFollow.getResources().getString(R.string.followed);
                }
                else {
                    userFollowTvUserFollowAndroidStringFollowTvUserFollowAndroidStringFollowed = tvUserFollow.getResources().getString(R.string.follow);
                }
                userFollowTvUserFollowAndroidColorBlack000000Tvu = getColorFromResource(tvUserFollow, dataIsUserFollowStatus ? R.color.black_000000 : R.color.green_00D766);
            }

            // 0x141 adds the likeStatus bit. A null data leaves the like state false.
            if ((dirtyFlags & 0x141L) != 0) {
                if (data != null) {
                    dataLikeStatus = data.isLikeStatus();
                }
            }
            // The whole-data mask 0x101 reloads the values read directly from data, because they
            // have no per-property bits. If data is null, isSelf stays false, so the follow button
            // stays VISIBLE, and the title, nickname and head image are null.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (data != null) {
                        // read data.isSelf()
                        dataIsSelf = data.isSelf();
                        // read data.userInfo
                        dataUserInfo = data.getUserInfo();
                        // read data.postTitle
                        dataPostTitle = data.getPostTitle();
                    }
                if ((dirtyFlags & 0x101L) != 0) {
                    if(dataIsSelf) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // On the viewer's own post the value is GONE, which hides the follow button.
                userFollowVisibilityGone = dataIsSelf ? android.view.View.GONE : android.view.View.VISIBLE;


                    // A null userInfo leaves both the head image URL and the nickname null, and
                    // those nulls are passed to the adapters.
                    if (dataUserInfo != null) {
                        // read data.userInfo.headImg
                        dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                        // read data.userInfo.nickName
                        dataUserInfoNickName = dataUserInfo.getNickName();
                    }
            }

            // Example: a likeCount change sets only 0x20. 0x20 & 0x111 is zero, so this read is
            // skipped, while 0x20 & 0x121 is non-zero, so the next block reads likeCount.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (data != null) {
                        // read data.commentCount
                        dataCommentCount = data.getCommentCount();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (data != null) {
                        // read data.likeCount
                        dataLikeCount = data.getLikeCount();
                    }
            }
        }

        // The cover image reloads only when imgUrl changed or on a full invalidate; data changes
        // never reach it.
        if ((dirtyFlags & 0x108L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.mboundView1, imgUrl);
        }
        // Listeners are attached only on a full invalidate because the callback objects never
        // change; each callback reads the current fields at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivComment.setOnClickListener(mCallback84);
            this.ivCommentBottom.setOnClickListener(mCallback86);
            this.mboundView10.setOnClickListener(mCallback85);
            this.mboundView12.setOnClickListener(mCallback87);
            this.mboundView2.setOnClickListener(mCallback82);
            this.mboundView3.setOnClickListener(mCallback83);
            this.tvUserFollow.setOnClickListener(mCallback88);
        }
        // Updates the like view's look from the like state computed above.
        if ((dirtyFlags & 0x141L) != 0) {

            com.mivarex.bsamagent.detail.ViewBindAdapter.setComplimentVideoPlater(this.mboundView10, dataLikeStatus);
        }
        // Comment and like counts pass through formatCount, each driven by its own property bit or
        // by a whole-data change.
        if ((dirtyFlags & 0x111L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.mboundView7, dataCommentCount);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.mboundView9, dataLikeCount);
        }
        // Whole-data changes rebind the app icon, nickname, head image, game background, app name,
        // title and follow-button visibility together.
        if ((dirtyFlags & 0x101L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.mboundView2, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorGamebg(this.mboundView3, data, false);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView5, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataPostTitle);
            this.tvUserFollow.setVisibility(userFollowVisibilityGone);
        }
        // Background, text and color of the follow button change together so they always show the
        // same follow state.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvUserFollow, tvUserFollowAndroidDrawableBgUserFollowTvUserF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserFollow, userFollowTvUserFollowAndroidStringFollowTvUserFollowAndroidStringFollowed);
            this.tvUserFollow.setTextColor(userFollowTvUserFollowAndroidColorBlack000000Tvu);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Head image click: needs only a non-null model.
            case 1: {
                // localize variables for thread safety
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.gotoNor();
                }
                break;
            }
            // Game frame click: model, data and param must all be non-null. A null param drops the
            // click even when model and data are set, and a null gameInfo is passed on as it is.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // model != null && data != null
                boolean modelJavaLangObjectNullDataJavaLangObjectNull = false;
                // param.getModelId()
                int paramGetModelId = 0;
                // data.gameInfo
                com.mivarex.bsamagent.core.data.GameLitter dataGameInfo = null;
                // param.getPageUrl()
                java.lang.String paramGetPageUrl = null;


                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull = (data) != (null);
                paramJavaLangObjectNull = (param) != (null);
                modelJavaLangObjectNullDataJavaLangObjectNull = (modelJavaLangObjectNull) && (dataJavaLangObjectNull);
                if (modelJavaLangObjectNullDataJavaLangObjectNull) {



                    // read data.gameInfo
                    dataGameInfo = data.getGameInfo();
                    if (paramJavaLangObjectNull) {
                        // read param.getModelId()
                        paramGetModelId = param.getModelId();
                        // read param.getPageUrl()
                        paramGetPageUrl = param.getPageUrl();


                        model.gotoForumOrDetail(dataGameInfo, paramGetPageUrl, paramGetModelId);
                    }
                }
                break;
            }
            // Top comment icon: only model must be non-null, so data may reach showComment as
            // null.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showComment(data);
                }
                break;
            }
            // Like click: requires model and data, and passes the like state read at click time
            // rather than the last bound value. Unlike case 2, param may be null here.
            case 4: {
                // localize variables for thread safety
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // model != null && data != null
                boolean modelJavaLangObjectNullDataJavaLangObjectNull = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data.isLikeStatus()
                boolean dataIsLikeStatus = false;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull = (data) != (null);
                modelJavaLangObjectNullDataJavaLangObjectNull = (modelJavaLangObjectNull) && (dataJavaLangObjectNull);
                if (modelJavaLangObjectNullDataJavaLangObjectNull) {


                    if (dataJavaLangObjectNull) {
                        // read data.isLikeStatus()
                        dataIsLikeStatus = data.isLikeStatus();
                    }

                    model.postLike(data, dataIsLikeStatus, param);
                }
                break;
            }
            // Bottom comment icon: it behaves the same way as case 3.
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showComment(data);
                }
                break;
            }
            // Nickname click: it behaves the same way as case 1.
            case 6: {
                // localize variables for thread safety
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.gotoNor();
                }
                break;
            }
            // Follow click: requires model and data, passes the follow state read at click time,
            // and may pass a null param.
            case 7: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // data
                com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
                // data.isUserFollowStatus()
                boolean dataIsUserFollowStatus = false;
                // model
                com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
                // model != null && data != null
                boolean modelJavaLangObjectNullDataJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull1 = false;


                dataJavaLangObjectNull = (data) != (null);
                modelJavaLangObjectNull1 = (model) != (null);
                modelJavaLangObjectNullDataJavaLangObjectNull = (modelJavaLangObjectNull1) && (dataJavaLangObjectNull);
                if (modelJavaLangObjectNullDataJavaLangObjectNull) {


                    if (dataJavaLangObjectNull) {
                        // read data.isUserFollowStatus()
                        dataIsUserFollowStatus = data.isUserFollowStatus();
                    }

                    model.userFollow(data, dataIsUserFollowStatus, param);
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
        flag 2 (0x4L): param
        flag 3 (0x8L): imgUrl
        flag 4 (0x10L): data.commentCount
        flag 5 (0x20L): data.likeCount
        flag 6 (0x40L): data.likeStatus
        flag 7 (0x80L): data.userFollowStatus
        flag 8 (0x100L): null
    flag mapping end*/
}
