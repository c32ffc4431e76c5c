/*
 * Keeps the views of one post item in step with fifteen bindable variables and four observable
 * fields of the post object, and turns ten view clicks into calls on a click adapter or a forum
 * view model. Each setter stores its value, sets one bit of mDirtyFlags under the instance lock
 * and requests a rebind; changes on the registered post object set further bits through
 * onFieldChange. executeBindings takes and clears the flags in one locked step and runs only the
 * blocks whose masks share a bit with them. Click handlers read the variables at click time.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * The listeners built in the constructor receive this binding as their Listener together with a
 * source id from 1 to 10, the same ids that _internalCallbackOnClick switches on.
 */
public class PostItemOnePicBindingImpl extends PostItemOnePicBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view resource ids to their slots in the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 20 and 21 are the last two of the 22 the public constructor asks for, and reach
        // the base constructor as its ImageView and FrameLayout arguments.
        sViewsWithIds.put(R.id.iv_player, 20);
        sViewsWithIds.put(R.id.player_container, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view whose text comes from setPostRelatedAppName and whose click carries source id 8,
     * opening game detail.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Icon whose drawable executeBindings swaps between the white and the normal read icon by
     * immersion.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Clickable layout carrying source id 9, which opens post detail with clickContent.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Icon whose drawable switches between the white and the normal posted icon by immersion.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Clickable layout carrying source id 10, which sends a like through the model.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Like icon drawn by setCompliment from like status, immersion and focus color.
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Card whose click carries source id 6 and opens post detail with clickCover.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Field names and source ids differ by 26 in every case: mCallback27 carries id 1, mCallback35
     * id 9 and mCallback36 id 10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // bits 0-14: variables, bits 15-18: observed fields of data, bit 19: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills a 22-slot array of views, which the private
     * constructor then unpacks by index.
     */
    public PostItemOnePicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PostItemOnePicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed object slots; only slot 0 appears, registered in setData
        // and handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Each view taken from the bindings array has its tag reset to null.
        this.ivCover.setTag(null);
        this.ivGameIcon.setTag(null);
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
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvBody.setTag(null);
        this.tvFollow.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback35 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 9);
        mCallback30 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        mCallback36 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 10);
        mCallback32 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback31 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        mCallback33 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback29 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        // Runs last, after every view and listener field is assigned, so the first pass finds them
        // all set and writes every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 19 alone rather than OR-ing it in, which also overwrites the
     * all-ones start value; every mask in executeBindings includes 0x80000, so the next pass runs
     * each block anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or field change until executeBindings zeroes the flags.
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
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * bind; a value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.ForumViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // focusColor and modelId go to int setters, so a null Integer for either id fails when
            // unboxed.
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((java.lang.Integer) variable);
        }
        else if (BR.isImmersion == variableId) {
            setIsImmersion((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) variable);
        }
        else if (BR.arsenalAnalytics == variableId) {
            setArsenalAnalytics((com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt) variable);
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
        else if (BR.isToolboxUse == variableId) {
            setIsToolboxUse((java.lang.Boolean) variable);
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
     * No mask in executeBindings includes the model bit 0x2, so a new model changes no view;
     * _internalCallbackOnClick reads mModel for the follow and like clicks. Likewise no mask tests
     * the bits of modelId, arsenalAnalytics, clickTitle, onClick, param, clickContent, subFrom or
     * clickCover.
     */
    @Override
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.ForumViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in mask 0xa0015, so a new focus color redraws the like icon and the like
     * counter color.
     */
    @Override
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    @Override
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    /**
     * Worked case: setting true sets 0x10; executeBindings unboxes it, picks the white resources
     * under mask 0x80010, applies them to the title, body, user name, time, read and write views,
     * and passes immersion to the like adapters under 0xa0015. Because 0xf9415 also holds 0x10,
     * like status is reread from the post, while the follow, count and text blocks stay skipped.
     */
    @Override
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * updateRegistration moves change listening in slot 0 from the previous post object to this
     * one, so its later field changes reach onFieldChange; bit 0x1, present in every data mask,
     * then reruns all post-driven blocks.
     */
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostWithUserWithGame Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setArsenalAnalytics(@Nullable com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt ArsenalAnalytics) {
        this.mArsenalAnalytics = ArsenalAnalytics;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.arsenalAnalytics);
        super.requestRebind();
    }
    @Override
    public void setClickTitle(@Nullable java.lang.String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is tested only by mask 0x80100, so a new URL reloads the cover and nothing else.
     */
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Bit 0x400 sits in mask 0x81401, which recomputes the follow view visibility from the self
     * flag, page URL and toolbox flag.
     */
    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    @Override
    public void setClickContent(@Nullable java.lang.String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 feeds the same visibility mask 0x81401 as pageUrl.
     */
    @Override
    public void setIsToolboxUse(@Nullable java.lang.Boolean IsToolboxUse) {
        this.mIsToolboxUse = IsToolboxUse;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.isToolboxUse);
        super.requestRebind();
    }
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    @Override
    public void setClickCover(@Nullable java.lang.String ClickCover) {
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }

    /**
     * Slot 0, holding the post object, is the only registered slot; any other id returns false,
     * reporting no effect on this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostWithUserWithGame) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the post object to its own dirty bit, 0x8000 to 0x40000, so a single
     * counter change reruns only its block; unknown property ids return false and set nothing.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostWithUserWithGame Data, int fieldId) {
        // _all marks every property as changed, so it sets the whole data bit 0x1 instead of one
        // field bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Derives values first, then writes them to views; each block runs when dirtyFlags shares a
     * bit with its mask, and bit 0x80000 is in every mask, so a full invalidate runs them all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every block of this pass sees the same values.
        int FocusColor = mFocusColor;
        java.lang.Boolean IsImmersion = mIsImmersion;
        com.mivarex.bsamagent.core.data.PostWithUserWithGame Data = mData;
        java.lang.String ImgUrl = mImgUrl;
        java.lang.String PageUrl = mPageUrl;
        java.lang.Boolean IsToolboxUse = mIsToolboxUse;
        // Locals keep these defaults when their block is skipped or the post is null; a null post
        // thus binds a null title, zero counts and the not-followed state.
        boolean immersion = false;
        android.graphics.drawable.Drawable readIconDrawable = null;
        android.graphics.drawable.Drawable writeIconDrawable = null;
        int titleTextColor = 0;
        int bodyTextColor = 0;
        int postTimeTextColor = 0;
        int readTextColor = 0;
        int writeTextColor = 0;
        int userNameTextColor = 0;
        android.graphics.drawable.Drawable followBackground = null;
        java.lang.String followText = null;
        int followTextColor = 0;
        boolean dataLikeStatus = false;
        com.mivarex.bsamagent.core.data.UserInfo DataUserInfo = null;
        java.lang.String DataUserInfoHeadImg = null;
        java.lang.String DataUserInfoNickName = null;
        java.lang.String DataTitle = null;
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> DataTags = null;
        int dataViewCount = 0;
        long dataCreatedAt = 0;
        long dataPostSort = 0;
        int dataCommentCount = 0;
        boolean dataSelf = false;
        int dataLikeCount = 0;
        boolean isToolboxUse = false;

        // Mask 0xa0015 covers invalidate, like status, immersion, focus color and data; immersion
        // is needed both for the theme resources and for the like icon and text.
        if ((dirtyFlags & 0xa0015L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset immersion flag selects the
            // normal, non-white resources.
            immersion = androidx.databinding.ViewDataBinding.safeUnbox(IsImmersion);
            // Theme resources depend only on immersion, so they are resolved only for the
            // immersion bit or a full invalidate, not on every like change.
            if ((dirtyFlags & 0x80010L) != 0) {
                if (immersion) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x10000000000L;
                }

                // Each ternary takes the white resource when immersion is true and the black or
                // normal one otherwise.
                writeIconDrawable = ((immersion) ? (getDrawableFromResource(mboundView15, R.drawable.ic_news_posted_white)) : (getDrawableFromResource(mboundView15, R.drawable.iv_news_posted)));
                userNameTextColor = ((immersion) ? (getColorFromResource(tvUserName, R.color.white_E5FFFFFF)) : (getColorFromResource(tvUserName, R.color.black_B3000000)));
                postTimeTextColor = ((immersion) ? (getColorFromResource(tvPostTime, R.color.white_66FFFFFF)) : (getColorFromResource(tvPostTime, R.color.black_66000000)));
                titleTextColor = ((immersion) ? (getColorFromResource(ltvTitle, R.color.white_CCFFFFFF)) : (getColorFromResource(ltvTitle, R.color.black_CC000000)));
                bodyTextColor = ((immersion) ? (getColorFromResource(tvBody, R.color.white_80FFFFFF)) : (getColorFromResource(tvBody, R.color.black_80000000)));
                writeTextColor = ((immersion) ? (getColorFromResource(tvWrite, R.color.white_66FFFFFF)) : (getColorFromResource(tvWrite, R.color.black_66000000)));
                readTextColor = ((immersion) ? (getColorFromResource(tvRead, R.color.white_66FFFFFF)) : (getColorFromResource(tvRead, R.color.black_66000000)));
                readIconDrawable = ((immersion) ? (getDrawableFromResource(mboundView12, R.drawable.ic_news_read_white)) : (getDrawableFromResource(mboundView12, R.drawable.iv_news_read)));
            }
        }
        // Mask 0xf9415 gathers every bit that leads to a read from the post object: data,
        // invalidate, the four field bits, immersion, focus color, page URL and toolbox flag.
        if ((dirtyFlags & 0xf9415L) != 0) {
            // Follow text, color and background all come from one status read; a null post counts
            // as not followed.
            if ((dirtyFlags & 0x88001L) != 0) {
                boolean dataUserFollowStatus = false;
                if (Data != null) {
                    dataUserFollowStatus = Data.isUserFollowStatus();
                }
                if (dataUserFollowStatus) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                }

                followText = ((dataUserFollowStatus) ? (tvFollow.getResources().getString(R.string.forum_follow_status_true)) : (tvFollow.getResources().getString(R.string.forum_follow_status_false)));
                followTextColor = ((dataUserFollowStatus) ? (getColorFromResource(tvFollow, R.color.white_CBCBCB)) : (getColorFromResource(tvFollow, R.color.green_00D766)));
                followBackground = ((dataUserFollowStatus) ? (getDrawableFromResource(tvFollow, R.drawable.bg_user_followed)) : (getDrawableFromResource(tvFollow, R.drawable.ic_bg_forum_main_follow_nor)));
            }
            // Like status is read under the same mask as the like icon block below, so an
            // immersion or focus color change redraws the icon with a fresh status.
            if ((dirtyFlags & 0xa0015L) != 0 && Data != null) {
                dataLikeStatus = Data.isLikeStatus();
            }
            // Values without their own observable bit are read only on a data change or full
            // invalidate; avatar and nick name need the nested user info, which stays null when
            // the post or its user info is null.
            if ((dirtyFlags & 0x80001L) != 0) {
                if (Data != null) {
                    dataCreatedAt = Data.getCreatedAt();
                    DataUserInfo = Data.getUserInfo();
                    DataTitle = Data.getTitle();
                    DataTags = Data.getTags();
                    dataViewCount = Data.getViewCount();
                    dataPostSort = Data.getPostSort();
                }
                if (DataUserInfo != null) {
                    DataUserInfoHeadImg = DataUserInfo.getHeadImg();
                    DataUserInfoNickName = DataUserInfo.getNickName();
                }
            }
            // Comment count, self flag and like count each read under their own mask, so a change
            // to one observed field touches only its view.
            if ((dirtyFlags & 0x90001L) != 0 && Data != null) {
                dataCommentCount = Data.getCommentCount();
            }
            // The visibility adapter needs isSelf, so it is reread when page URL or toolbox flag
            // change too.
            if ((dirtyFlags & 0x81401L) != 0 && Data != null) {
                dataSelf = Data.isSelf();
            }
            if ((dirtyFlags & 0xc0001L) != 0 && Data != null) {
                dataLikeCount = Data.getLikeCount();
            }
        }
        // A null toolbox flag unboxes to false.
        if ((dirtyFlags & 0x81401L) != 0) {
                isToolboxUse = androidx.databinding.ViewDataBinding.safeUnbox(IsToolboxUse);
        }
        // Cover loading depends only on imgUrl, not on the post object.
        if ((dirtyFlags & 0x80100L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivCover, ImgUrl);
        }
        // The listeners are fixed objects, so they are attached only on a full invalidate, which
        // the constructor triggers.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.ivGameIcon.setOnClickListener(mCallback33);
            this.ivUserAvatar.setOnClickListener(mCallback27);
            this.ltvTitle.setOnClickListener(mCallback30);
            this.mboundView11.setOnClickListener(mCallback34);
            this.mboundView14.setOnClickListener(mCallback35);
            this.mboundView17.setOnClickListener(mCallback36);
            this.mboundView8.setOnClickListener(mCallback32);
            this.tvBody.setOnClickListener(mCallback31);
            this.tvFollow.setOnClickListener(mCallback29);
            this.tvUserName.setOnClickListener(mCallback28);
        }
        // These adapters get the values read in the 0x80001 block; ivGameIcon, mboundView11 and
        // tvBody receive the whole post object, possibly null.
        if ((dirtyFlags & 0x80001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppIcon(this.ivGameIcon, Data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, DataUserInfoHeadImg);
            // Title, sort value and tag list go in together, so all three come from the same read.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithTag(this.ltvTitle, DataTitle, dataPostSort, DataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppName(this.mboundView11, Data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostItemBody(this.tvBody, Data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, DataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, DataUserInfo);
        }
        // Uses the same mask as the block that resolves the theme values, so the colors and icons
        // written here are the ones just resolved.
        if ((dirtyFlags & 0x80010L) != 0) {
            this.ltvTitle.setTextColor(titleTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, readIconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, writeIconDrawable);
            this.tvBody.setTextColor(bodyTextColor);
            this.tvPostTime.setTextColor(postTimeTextColor);
            this.tvRead.setTextColor(readTextColor);
            this.tvUserName.setTextColor(userNameTextColor);
            this.tvWrite.setTextColor(writeTextColor);
        }
        // Like icon and like text color depend on like status, immersion and focus color together,
        // so a bit of any of them reruns both.
        if ((dirtyFlags & 0xa0015L) != 0) {
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView18, dataLikeStatus, immersion, FocusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, FocusColor, immersion, dataLikeStatus);
        }
        // Background, text and color change together from the single follow status read.
        if ((dirtyFlags & 0x88001L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFollow, followBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, followText);
            this.tvFollow.setTextColor(followTextColor);
        }
        // Visibility of the follow view combines the self flag, page URL and toolbox flag; a
        // change in any one reruns it.
        if ((dirtyFlags & 0x81401L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setActionBtnVisibility(this.tvFollow, dataSelf, PageUrl, isToolboxUse);
        }
        // Worked case: a likeCount change on the post sets 0x40000; it hits 0xf9415 and 0xc0001,
        // so the count is reread and only tvLike is reformatted.
        if ((dirtyFlags & 0xc0001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        // Comment count uses bit 0x10000, so a new comment count reformats tvWrite alone.
        if ((dirtyFlags & 0x90001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.mivarex.bsamagent.detail.model.ForumViewModel Model = mModel;
        // model.modelId
        int ModelId = mModelId;
        // model.data
        com.mivarex.bsamagent.core.data.PostWithUserWithGame Data = mData;
        // model.clickTitle
        java.lang.String ClickTitle = mClickTitle;
        // model.onClick
        com.mivarex.bsamagent.detail.ClickAdapter OnClick = mOnClick;
        // model.param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param = mParam;
        // model.clickContent
        java.lang.String ClickContent = mClickContent;
        // model.subFrom
        java.lang.String SubFrom = mSubFrom;
        // model.clickCover
        java.lang.String ClickCover = mClickCover;
        // model.arsenalAnalytics
        com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt ArsenalAnalytics = mArsenalAnalytics;
        // model != null
        boolean modelNull = false;
        // model.onClick != null
        boolean modelOnClickNull = false;
        // model.data != null
        boolean modelDataNull = false;


        // sourceId selects the clicked view: 1 avatar, 2 user name, 3 follow, 4 title, 5 body, 6
        // card, 7 game icon, 8 mboundView11, 9 mboundView14, 10 mboundView17. Without a click
        // adapter, or where required without a model or post, the click does nothing.
        switch(sourceId) {
            // Avatar and name clicks dereference the post for its user info, so both need a
            // non-null post as well as a click adapter; they differ only in the literal label
            // passed.
            case 1: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);
                // model.data != null
                modelDataNull = (Data) != (null);



                if (modelOnClickNull) {



                    if (modelDataNull) {


                        // model.data
                        // model.data.userInfo
                        OnClick.viewUserInfo(callbackArg_0, (Data.getUserInfo()), SubFrom, Data, Param, "用户头像");
                    }
                }
                break;
            }
            case 2: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);
                // model.data != null
                modelDataNull = (Data) != (null);



                if (modelOnClickNull) {



                    if (modelDataNull) {


                        // model.data
                        // model.data.userInfo
                        OnClick.viewUserInfo(callbackArg_0, (Data.getUserInfo()), SubFrom, Data, Param, "用户昵称");
                    }
                }
                break;
            }
            // Follow click passes the follow status as read at click time; both the model and the
            // post must be non-null.
            case 3: {
                // model != null
                modelNull = (Model) != (null);
                // model.data != null
                modelDataNull = (Data) != (null);



                if (modelNull) {



                    if (modelDataNull) {


                        // model.data
                        // model.data.userFollowStatus
                        Model.userFollow(Data, (Data.isUserFollowStatus()), Param);
                    }
                }
                break;
            }
            // Title, body and card clicks, ids 4 to 6, all open post detail with the same literal
            // label and differ only in the click string: clickTitle, clickContent or clickCover.
            // The post is passed without a null check.
            case 4: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goPostDetail(callbackArg_0, Data, ModelId, ClickTitle, Param, "item");
                }
                break;
            }
            case 5: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goPostDetail(callbackArg_0, Data, ModelId, ClickContent, Param, "item");
                }
                break;
            }
            case 6: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goPostDetail(callbackArg_0, Data, ModelId, ClickCover, Param, "item");
                }
                break;
            }
            // Ids 7 and 8 make identical goGameDetail calls with subFrom and the same label.
            case 7: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goGameDetail(callbackArg_0, Data, SubFrom, ModelId, Param, "游戏头像/名称");
                }
                break;
            }
            case 8: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goGameDetail(callbackArg_0, Data, SubFrom, ModelId, Param, "游戏头像/名称");
                }
                break;
            }
            // Id 9 reuses clickContent but passes a different literal label from ids 4 to 6.
            case 9: {
                // model.onClick != null
                modelOnClickNull = (OnClick) != (null);



                if (modelOnClickNull) {


                    OnClick.goPostDetail(callbackArg_0, Data, ModelId, ClickContent, Param, "帖子评论");
                }
                break;
            }
            // Like click passes the like status as read at click time and needs both model and
            // post.
            case 10: {
                // model != null
                modelNull = (Model) != (null);
                // model.data != null
                modelDataNull = (Data) != (null);



                if (modelNull) {



                    if (modelDataNull) {


                        // model.data
                        // model.data.likeStatus
                        Model.postLike(Data, (Data.isLikeStatus()), Param);
                    }
                }
                break;
            }
        }
    }
}
