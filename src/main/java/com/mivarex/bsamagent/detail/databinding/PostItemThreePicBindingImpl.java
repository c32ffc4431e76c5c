/*
 * Binds one forum post item with three pictures to its views and routes the item's clicks. Values
 * come in through setVariable or the typed setters, and each setter stores its value, sets one bit
 * in mDirtyFlags and asks for a rebind. setData also subscribes to the post, so changes to its
 * follow, like and comment fields set bits through onFieldChange. executeBindings takes and clears
 * those bits under the object's lock, then refreshes only the views whose masks match. Clicks on
 * ten views arrive at _internalCallbackOnClick by number, which reads the current fields and
 * forwards to the ClickAdapter or the ForumViewModel.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt;
import com.mivarex.bsamagent.core.data.PostTag;
import com.mivarex.bsamagent.core.data.PostWithUserWithGame;
import com.mivarex.bsamagent.core.data.UserInfo;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.ClickAdapter;
import com.mivarex.bsamagent.detail.R;
import com.mivarex.bsamagent.detail.generated.callback.OnClickListener;
import com.mivarex.bsamagent.detail.model.ForumViewModel;

import java.util.List;

/**
 * Acts both as the binding for the item layout and as the listener target for every click wrapper
 * it creates, so one object owns the view state and the click routing.
 */
public class PostItemThreePicBindingImpl extends PostItemThreePicBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // These views have ids but no binding expressions. Registering them puts the three player
        // image views at indexes 22 to 24 of the 25-slot array, so the superclass constructor can
        // still receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_player_1, 22);
        sViewsWithIds.put(R.id.iv_player_2, 23);
        sViewsWithIds.put(R.id.iv_player_3, 24);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The text view at index 13 shows the related app name, and a click on it opens game detail as
     * source 8.
     */
    @NonNull
    private final TextView mboundView13;
    /**
     * The read icon, whose drawable is chosen by isImmersion.
     */
    @NonNull
    private final ImageView mboundView14;
    /**
     * The container at index 16; a click on it opens post detail as source 9, with clickContent
     * and a label that differs from the body click.
     */
    @NonNull
    private final LinearLayout mboundView16;
    /**
     * The posted icon, whose drawable is chosen by isImmersion in the same pass as the read icon.
     */
    @NonNull
    private final ImageView mboundView17;
    /**
     * The container at index 19; a click on it sends a like request through the model as source
     * 10.
     */
    @NonNull
    private final LinearLayout mboundView19;
    /**
     * The like icon, styled by setCompliment from the like status, immersion and focusColor
     * together.
     */
    @NonNull
    private final ImageView mboundView20;
    /**
     * The container at index 8; a click on it opens post detail with clickCover as source 6.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Each listener wraps this binding with a fixed source number that _internalCallbackOnClick
     * switches on. The field suffix and the number differ: for example, mCallback67 carries 10 and
     * mCallback58 carries 1.
     */
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback66;
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback63;
    @Nullable
    private final View.OnClickListener mCallback60;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback61;

    /**
     * Scans the inflated root once into a 25-slot array indexed by binding position, then hands it
     * to the private constructor.
     */
    public PostItemThreePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 given to super is the count of observed local fields; only the post, registered as
     * field 0 in setData, is watched.
     */
    private PostItemThreePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags the layout used to mark bound views, now that each one is mapped to its
        // field.
        this.ivGameIcon.setTag(null);
        this.ivPic1.setTag(null);
        this.ivPic2.setTag(null);
        this.ivPic3.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        // Views the superclass does not expose are kept in the mboundView fields, named after
        // their index in the bindings array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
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
        // Tags the root with this binding so it can be looked up again from the root view.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 10);
        mCallback65 = new OnClickListener(this, 8);
        mCallback64 = new OnClickListener(this, 7);
        mCallback66 = new OnClickListener(this, 9);
        mCallback59 = new OnClickListener(this, 2);
        mCallback62 = new OnClickListener(this, 5);
        mCallback63 = new OnClickListener(this, 6);
        mCallback60 = new OnClickListener(this, 3);
        mCallback58 = new OnClickListener(this, 1);
        mCallback61 = new OnClickListener(this, 4);
        // Schedules the first pass, which must fill every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a setter or a post change has not yet been applied to the views.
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
        if (BR.focusColor == variableId) {
            // The Integer is unboxed into the int parameter, so a null here throws
            // NullPointerException. The same holds for modelId below.
            setFocusColor((java.lang.Integer) variable);
        }
        else if (BR.imgUrl3 == variableId) {
            setImgUrl3((java.lang.String) variable);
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
            setModelId((java.lang.Integer) variable);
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

    /**
     * Bit 0x2 is part of mask 0x281003 only, so a new focus color restyles just the like icon and
     * the like count text.
     */
    public void setFocusColor(int FocusColor) {
        this.mFocusColor = FocusColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.focusColor);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears only in mask 0x200004, which reloads the third picture.
     */
    public void setImgUrl3(@Nullable String ImgUrl3) {
        this.mImgUrl3 = ImgUrl3;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imgUrl3);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask in executeBindings, so setting this alone changes no view.
     */
    public void setArsenalAnalytics(@Nullable ArsenalAnalyticsKt ArsenalAnalytics) {
        this.mArsenalAnalytics = ArsenalAnalytics;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.arsenalAnalytics);
        super.requestRebind();
    }
    /**
     * Bit 0x10 appears only in mask 0x200010, which reloads the second picture.
     */
    public void setImgUrl2(@Nullable String ImgUrl2) {
        this.mImgUrl2 = ImgUrl2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.imgUrl2);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives no view. The value is read at click time and passed to every click target.
     */
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in mask 0x2000c1, so a new page url reruns setActionBtnVisibility for the follow
     * button.
     */
    public void setPageUrl(@Nullable String PageUrl) {
        this.mPageUrl = PageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.pageUrl);
        super.requestRebind();
    }
    /**
     * Bit 0x80 shares mask 0x2000c1 with pageUrl. A null is read as false by safeUnbox.
     */
    public void setIsToolboxUse(@Nullable Boolean IsToolboxUse) {
        this.mIsToolboxUse = IsToolboxUse;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isToolboxUse);
        super.requestRebind();
    }
    /**
     * Bit 0x100 drives no view; the value is only passed to the user-info and game-detail clicks.
     */
    public void setSubFrom(@Nullable String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    /**
     * Bit 0x200 drives no view; the value is only used by the cover click, source 6.
     */
    public void setClickCover(@Nullable String ClickCover) {
        this.mClickCover = ClickCover;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.clickCover);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives no view. Follow and like clicks, sources 3 and 10, do nothing while the
     * model is null.
     */
    public void setModel(@Nullable ForumViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives no view; the value is passed to the post-detail and game-detail clicks.
     */
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in masks 0x201000 and 0x281003, so changing immersion swaps icons and text
     * colors and restyles the like controls.
     */
    public void setIsImmersion(@Nullable Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is in every data mask, so a new post refreshes all post-derived views.
     */
    public void setData(@Nullable PostWithUserWithGame Data) {
        // Registers the post as observed field 0 before storing it, so later property changes on
        // it reach onFieldChange. Passing null drops the earlier subscription.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 drives no view; the value is only used by the title click, source 4.
     */
    public void setClickTitle(@Nullable String ClickTitle) {
        this.mClickTitle = ClickTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.clickTitle);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives no view. Every navigation click, sources 1, 2 and 4 to 9, does nothing
     * while this is null.
     */
    public void setOnClick(@Nullable ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 drives no view; the value is used by the body and comment clicks, sources 5 and
     * 9.
     */
    public void setClickContent(@Nullable String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 appears only in mask 0x210000, which reloads the first picture.
     */
    public void setImgUrl1(@Nullable String ImgUrl1) {
        this.mImgUrl1 = ImgUrl1;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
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
     * Maps a post property change to its own bit, so only the views tied to that property are
     * refreshed. An unlisted property returns false and nothing is marked.
     */
    private boolean onChangeData(PostWithUserWithGame Data, int fieldId) {
        // A change to all properties marks the same bit as replacing the post, which refreshes
        // every post-derived view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userFollowStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits atomically. A setter called during this pass marks fresh bits
        // for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one consistent set of values.
        int focusColor = mFocusColor;
        String imgUrl3 = mImgUrl3;
        String imgUrl2 = mImgUrl2;
        String pageUrl = mPageUrl;
        Boolean isToolboxUse = mIsToolboxUse;
        Boolean isImmersion = mIsImmersion;
        PostWithUserWithGame data = mData;
        String imgUrl1 = mImgUrl1;
        boolean isImmersionValue = false;
        boolean isToolboxUseValue = false;
        Drawable readIconDrawable = null;
        Drawable postedIconDrawable = null;
        int titleTextColor = 0;
        int bodyTextColor = 0;
        int userNameTextColor = 0;
        int writeTextColor = 0;
        int postTimeTextColor = 0;
        int readTextColor = 0;
        String dataTitle = null;
        long dataCreatedAt = 0;
        List<PostTag> dataTags = null;
        boolean dataLikeStatus = false;
        UserInfo dataUserInfo = null;
        boolean dataUserFollowStatus = false;
        String dataUserInfoNickName = null;
        String dataUserInfoHeadImg = null;
        int dataViewCount = 0;
        long dataPostSort = 0;
        boolean dataIsSelf = false;
        int dataLikeCount = 0;
        int dataCommentCount = 0;
        Drawable followBackground = null;
        String followText = null;
        int followTextColor = 0;

        // Mask 0x281003 means full rebind, like status, immersion, focusColor or the post itself.
        // The immersion value is needed by both the color block and the like-styling step.
        if ((dirtyFlags & 0x281003L) != 0) {
            // read isImmersion != null ? isImmersion : false
            isImmersionValue = ViewDataBinding.safeUnbox(isImmersion);
            if ((dirtyFlags & 0x201000L) != 0) {
                if (isImmersionValue) {
                        dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x40000000000L;
                }
            }
            // Immersion picks the white-named drawables and white color resources; otherwise the
            // dark set is used.
            if ((dirtyFlags & 0x201000L) != 0) {
                readIconDrawable = isImmersionValue ? getDrawableFromResource(mboundView14, R.drawable.ic_news_read_white) : getDrawableFromResource(mboundView14, R.drawable.iv_news_read);
                postedIconDrawable = isImmersionValue ? getDrawableFromResource(mboundView17, R.drawable.ic_news_posted_white) : getDrawableFromResource(mboundView17, R.drawable.iv_news_posted);
                userNameTextColor = isImmersionValue ? getColorFromResource(tvUserName, R.color.white_E5FFFFFF) : getColorFromResource(tvUserName, R.color.black_B3000000);
                titleTextColor = isImmersionValue ? getColorFromResource(ltvTitle, R.color.white_CCFFFFFF) : getColorFromResource(ltvTitle, R.color.black_CC000000);
                writeTextColor = isImmersionValue ? getColorFromResource(tvWrite, R.color.white_66FFFFFF) : getColorFromResource(tvWrite, R.color.black_66000000);
                bodyTextColor = isImmersionValue ? getColorFromResource(tvBody, R.color.white_99FFFFFF) : getColorFromResource(tvBody, R.color.black_80000000);
                postTimeTextColor = isImmersionValue ? getColorFromResource(tvPostTime, R.color.white_66FFFFFF) : getColorFromResource(tvPostTime, R.color.black_66000000);
                readTextColor = isImmersionValue ? getColorFromResource(tvRead, R.color.white_66FFFFFF) : getColorFromResource(tvRead, R.color.black_66000000);
            }
        }
        // Mask 0x2000c1 covers full rebind, isToolboxUse, pageUrl and the post, which are the
        // inputs to the follow button's visibility.
        if ((dirtyFlags & 0x2000c1L) != 0) {
            // read isToolboxUse != null ? isToolboxUse : false
            isToolboxUseValue = ViewDataBinding.safeUnbox(isToolboxUse);
        }
        // 0x3e10c3 is the union of every mask below that reads the post, so the post is touched
        // only when at least one of them is dirty.
        if ((dirtyFlags & 0x3e10c3L) != 0) {
            // When only likeStatus changes, onChangeData sets 0x80000. 0x80000 & 0x281003 is
            // nonzero, so this read and the two like-styling calls run, while every other mask
            // misses.
            if ((dirtyFlags & 0x281003L) != 0 && data != null) {
                // read data.isLikeStatus()
                dataLikeStatus = data.isLikeStatus();
            }
            // Runs only when the post was replaced or on full rebind; per-property changes never
            // re-read these fields.
            if ((dirtyFlags & 0x200001L) != 0) {
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getViewCount()
                    dataViewCount = data.getViewCount();
                    // read data.getCreatedAt()
                    dataCreatedAt = data.getCreatedAt();
                    // read data.getUserInfo()
                    dataUserInfo = data.getUserInfo();
                    // read data.getTags()
                    dataTags = data.getTags();
                    // read data.getPostSort()
                    dataPostSort = data.getPostSort();
                }
                // The user info is null if the post or its user info is null. The avatar url and
                // nickname then stay null and are passed on as such.
                if (dataUserInfo != null) {
                    // read data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read data.userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
            }
            // Mask 0x220001 means full rebind, a follow-status change or a new post.
            if ((dirtyFlags & 0x220001L) != 0) {
                if (data != null) {
                    // read data.isUserFollowStatus()
                    dataUserFollowStatus = data.isUserFollowStatus();
                }
                // With a null post the status stays false, so the button shows the not-followed
                // text, color and background.
                if (dataUserFollowStatus) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x4000000000L;
                }
                // read data.isUserFollowStatus() ? @color/white_CBCBCB : @color/green_00D766
                followTextColor = dataUserFollowStatus ? getColorFromResource(tvFollow, R.color.white_CBCBCB) : getColorFromResource(tvFollow, R.color.green_00D766);
                // read data.isUserFollowStatus() ? @drawable/bg_user_followed : @drawable/ic_bg_forum_main_follow_nor
                followBackground = dataUserFollowStatus ? getDrawableFromResource(tvFollow, R.drawable.bg_user_followed) : getDrawableFromResource(tvFollow, R.drawable.ic_bg_forum_main_follow_nor);
                // Both labels come from string resources, so they follow the device locale.
                followText = dataUserFollowStatus ? tvFollow.getResources().getString(R.string.forum_follow_status_true) : tvFollow.getResources().getString(R.string.forum_follow_status_false);
            }
            // Mask 0x240001 means full rebind, a comment-count change or a new post; a null post
            // leaves the count at 0.
            if ((dirtyFlags & 0x240001L) != 0 && data != null) {
                // read data.getCommentCount()
                dataCommentCount = data.getCommentCount();
            }
            // isSelf is re-read whenever pageUrl or isToolboxUse changes, because all three feed
            // the same visibility call.
            if ((dirtyFlags & 0x2000c1L) != 0 && data != null) {
                // read data.isSelf()
                dataIsSelf = data.isSelf();
            }
            // Mask 0x300001 means full rebind, a like-count change or a new post; a null post
            // leaves the count at 0.
            if ((dirtyFlags & 0x300001L) != 0 && data != null) {
                // read data.getLikeCount()
                dataLikeCount = data.getLikeCount();
            }
        }
        // Listeners are attached only when the full-rebind bit is set, which invalidateAll sets
        // from the constructor. For example, mDirtyFlags of 0x200000 passes this test and every
        // mask below on the first pass.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.ivGameIcon.setOnClickListener(mCallback64);
            this.ivUserAvatar.setOnClickListener(mCallback58);
            this.ltvTitle.setOnClickListener(mCallback61);
            this.mboundView13.setOnClickListener(mCallback65);
            this.mboundView16.setOnClickListener(mCallback66);
            this.mboundView19.setOnClickListener(mCallback67);
            this.mboundView8.setOnClickListener(mCallback63);
            this.tvBody.setOnClickListener(mCallback62);
            this.tvFollow.setOnClickListener(mCallback60);
            this.tvUserName.setOnClickListener(mCallback59);
        }
        // These calls take the post or fields read from it, so with a null post they receive null
        // or zero values.
        if ((dirtyFlags & 0x200001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppIcon(this.ivGameIcon, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithTag(this.ltvTitle, dataTitle, dataPostSort, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostRelatedAppName(this.mboundView13, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Each picture reloads independently: a new imgUrl1 sets 0x10000, which matches only this
        // mask.
        if ((dirtyFlags & 0x210000L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic1, imgUrl1);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic2, imgUrl2);
        }
        if ((dirtyFlags & 0x200004L) != 0) {
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPic3, imgUrl3);
        }
        // Applies the colors and icons chosen above for the current immersion mode.
        if ((dirtyFlags & 0x201000L) != 0) {
            this.ltvTitle.setTextColor(titleTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, readIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, postedIconDrawable);
            this.tvBody.setTextColor(bodyTextColor);
            this.tvPostTime.setTextColor(postTimeTextColor);
            this.tvRead.setTextColor(readTextColor);
            this.tvUserName.setTextColor(userNameTextColor);
            this.tvWrite.setTextColor(writeTextColor);
        }
        // The like icon and like count text share inputs, so both are restyled together whenever
        // the like status, immersion, focusColor or post changes.
        if ((dirtyFlags & 0x281003L) != 0) {
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView20, dataLikeStatus, isImmersionValue, focusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, focusColor, isImmersionValue, dataLikeStatus);
        }
        // The background, text and color all come from the same follow status read above.
        if ((dirtyFlags & 0x220001L) != 0) {
            ViewBindingAdapter.setBackground(this.tvFollow, followBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, followText);
            this.tvFollow.setTextColor(followTextColor);
        }
        // Visibility depends on whether the post is the user's own, on the page url and on the
        // toolbox flag together.
        if ((dirtyFlags & 0x2000c1L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setActionBtnVisibility(this.tvFollow, dataIsSelf, pageUrl, isToolboxUseValue);
        }
        // The like count and comment count use the same formatter as the read count, each under
        // its own mask.
        if ((dirtyFlags & 0x300001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        // Mask 0x240001 matches the mask under which dataCommentCount was read.
        if ((dirtyFlags & 0x240001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // model
        com.mivarex.bsamagent.detail.model.ForumViewModel model = mModel;
        // data != null ? data.isUserFollowStatus() : false
        boolean dataUserFollowStatus = false;
        // modelId
        int modelId = mModelId;
        // subFrom
        java.lang.String subFrom = mSubFrom;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // clickTitle
        java.lang.String clickTitle = mClickTitle;
        // data
        com.mivarex.bsamagent.core.data.PostWithUserWithGame data = mData;
        // clickContent
        java.lang.String clickContent = mClickContent;
        // clickCover
        java.lang.String clickCover = mClickCover;
        // data != null ? data.isLikeStatus() : false
        boolean dataLikeStatus = false;


        // Each source number matches one listener attached in executeBindings. The handlers read
        // the fields as they are at click time, so setter values apply to clicks even before a
        // rebind runs.
        switch(sourceId) {
            // Source 10 is the like container. It needs both a model and a post and passes the
            // like status as read at this moment, not a toggled value.
            case 10: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull_2 = false;

                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull_2 = (data) != (null);
                dataLikeStatus = dataJavaLangObjectNull_2 ? data.isLikeStatus() : false;
                if (modelJavaLangObjectNull && dataJavaLangObjectNull_2) {
                    model.postLike(data, dataLikeStatus, param);
                }
                break;
            }
            // Source 8 is the app name text. The post may be null here and is passed as is; only
            // the adapter is checked.
            case 8: {
                // android.view.View
                android.view.View callback65CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    // Sources 7 and 8 pass the same fixed label string, so the game icon and the
                    // app name report the same way.
                    onClick.goGameDetail(callback65CallbackArg0, data, subFrom, modelId, param, "游戏头像/名称");
                }
                break;
            }
            case 7: {
                // android.view.View
                android.view.View callback64CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goGameDetail(callback64CallbackArg0, data, subFrom, modelId, param, "游戏头像/名称");
                }
                break;
            }
            // Source 9 is the comment container. It opens post detail with clickContent, like the
            // body click, but with its own label.
            case 9: {
                // android.view.View
                android.view.View callback66CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callback66CallbackArg0, data, modelId, clickContent, param, "帖子评论");
                }
                break;
            }
            // Source 2 is the nickname text. It needs a non-null post because it calls getUserInfo
            // on it; that user info may itself be null when passed on.
            case 2: {
                // android.view.View
                android.view.View callback59CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull_2 = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // data != null
                dataJavaLangObjectNull_2 = (data) != (null);
                if (onClickJavaLangObjectNull && dataJavaLangObjectNull_2) {

                    onClick.viewUserInfo(callback59CallbackArg0, data.getUserInfo(), subFrom, data, param, "用户昵称");
                }
                break;
            }
            // Source 5 is the body text. It opens post detail with clickContent and the same label
            // as the title and cover clicks.
            case 5: {
                // android.view.View
                android.view.View callback62CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callback62CallbackArg0, data, modelId, clickContent, param, "item");
                }
                break;
            }
            // Source 6 is the container at index 8. It differs from sources 4 and 5 only in
            // passing clickCover.
            case 6: {
                // android.view.View
                android.view.View callback63CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callback63CallbackArg0, data, modelId, clickCover, param, "item");
                }
                break;
            }
            // Source 3 is the follow button. It needs both a model and a post and passes the
            // follow status as read now, leaving the model to decide the next state.
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull_2 = false;

                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull_2 = (data) != (null);
                dataUserFollowStatus = dataJavaLangObjectNull_2 ? data.isUserFollowStatus() : false;
                if (modelJavaLangObjectNull && dataJavaLangObjectNull_2) {
                    model.userFollow(data, dataUserFollowStatus, param);
                }
                break;
            }
            // Source 1 is the avatar. It matches the nickname click except for the label string
            // passed last.
            case 1: {
                // android.view.View
                android.view.View callback58CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull_2 = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // data != null
                dataJavaLangObjectNull_2 = (data) != (null);
                if (onClickJavaLangObjectNull && dataJavaLangObjectNull_2) {

                    onClick.viewUserInfo(callback58CallbackArg0, data.getUserInfo(), subFrom, data, param, "用户头像");
                }
                break;
            }
            // Source 4 is the title. It opens post detail with clickTitle; with a null adapter the
            // click does nothing.
            case 4: {
                // android.view.View
                android.view.View callback61CallbackArg0 = callbackArg_0;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // arsenalAnalytics
                com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalyticsKt arsenalAnalytics = mArsenalAnalytics;
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {

                    onClick.goPostDetail(callback61CallbackArg0, data, modelId, clickTitle, param, "item");
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
