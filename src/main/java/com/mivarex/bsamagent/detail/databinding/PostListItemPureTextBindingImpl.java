/*
 * Binds a post list item that shows the author, title, body, related game, read, comment and like
 * counts, and a like button. The caller passes in twelve variables through setters or setVariable.
 * Each setter, and each change reported by the observed data object, only sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears the mask, reads the
 * data object, picks colors and icons from isImmersion, and calls the view helpers for just the
 * views whose inputs changed. Eight click listeners share one dispatcher keyed by source id, which
 * reads the current field values when a view is tapped.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implementing the callback Listener lets one method, _internalCallbackOnClick, receive the clicks
 * of all eight listeners, told apart by source id.
 */
public class PostListItemPureTextBindingImpl extends PostListItemPureTextBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and no views found by id alone, so every
     * view comes from its binding index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These views have no field on the parent binding. The number in each name is the view's index
     * in the array returned by mapBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Each listener wraps this binding with a fixed source id. The number in the field name is not
     * that id: mCallback115 carries id 1 and mCallback122 carries id 8.
     */
    @Nullable
    private final View.OnClickListener mCallback116;
    @Nullable
    private final View.OnClickListener mCallback120;
    @Nullable
    private final View.OnClickListener mCallback117;
    @Nullable
    private final View.OnClickListener mCallback121;
    @Nullable
    private final View.OnClickListener mCallback118;
    @Nullable
    private final View.OnClickListener mCallback122;
    @Nullable
    private final View.OnClickListener mCallback115;
    @Nullable
    private final View.OnClickListener mCallback119;
    // bit mask of pending changes, evaluated in executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflation entry point. mapBindings walks the root and returns 17 views, indices 0 to 16,
     * which the private constructor then casts.
     */
    public PostListItemPureTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each mapped view to its type. If the view at an index has a different type,
     * construction fails with ClassCastException.
     */
    private PostListItemPureTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; only the data object, at local field id 0, is
        // observed. Indices must match the layout: for example, index 7 is the game icon and index
        // 16 is the user tag.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.detail.ui.view.LabelTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag each mapped view carried from the layout once the view has been found.
        this.ivGameIcon.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBody.setTag(null);
        this.tvLike.setTag(null);
        this.tvPostTime.setTag(null);
        this.tvRead.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTag.setTag(null);
        this.tvWrite.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback116 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // Source ids map to views as attached in executeBindings: 1 avatar, 2 user name, 3 title,
        // 4 body, 5 game icon, 6 the view at index 8, 7 the view at index 11, 8 the view at index
        // 14.
        mCallback120 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 6);
        mCallback117 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback121 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 7);
        mCallback118 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 4);
        mCallback122 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 8);
        mCallback115 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback119 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones starting mask with only the full-rebind bit 0x8000, so the first
        // pass also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x8000, so this one bit refreshes
                // all views. Dropping the variable bits here loses nothing, because each branch
                // also fires on 0x8000.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the mask, and again
     * after any setter or data change sets a bit.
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
     * Routes a variable by its BR id to the matching setter. Returns false for ids this layout
     * doesn't declare, so the caller can see the variable was ignored. A value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostFloorPageViewModel) variable);
        }
        else if (BR.focusColor == variableId) {
            // The (int) cast goes through Integer and then unboxes. A null for focusColor or
            // modelId therefore throws NullPointerException.
            setFocusColor((int) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((int) variable);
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
     * Each setter stores its value and sets its own bit: model 0x2, focusColor 0x4, modelId 0x8,
     * isImmersion 0x10, data 0x1, clickTitle 0x20, onClick 0x40, param 0x80, clickContent 0x200,
     * subFrom 0x400. It then notifies observers of this binding and requests a rebind. Bits that
     * no mask in executeBindings tests, such as 0x2 or 0x40, cause a pass that updates no views;
     * those values are read only by the click dispatcher.
     */
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model) {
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
    public void setIsImmersion(@Nullable java.lang.Boolean IsImmersion) {
        this.mIsImmersion = IsImmersion;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isImmersion);
        super.requestRebind();
    }
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Registers the new data object under local field id 0 and stops listening to the previous
        // one, so its property changes arrive through onFieldChange. With null there is nothing to
        // observe, and executeBindings falls back to 0, false and null for every data value.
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
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a bit or requesting a rebind. Neither executeBindings nor
     * the click dispatcher reads mPageUrl.
     */
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        this.mPageUrl = PageUrl;
    }
    public void setClickContent(@Nullable java.lang.String ClickContent) {
        this.mClickContent = ClickContent;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.clickContent);
        super.requestRebind();
    }
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    /**
     * Same as setPageUrl: only stored, and mClickCover is never read by the binding pass or the
     * click dispatcher.
     */
    public void setClickCover(@Nullable java.lang.String ClickCover) {
        this.mClickCover = ClickCover;
    }

    /**
     * Called when an observed object reports a change. Only id 0, the data object, is registered,
     * so any other id returns false and schedules nothing.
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
     * Maps a property change to a narrow bit so the rebind touches only dependent views:
     * commentCount 0x1000 refreshes the comment count, likeStatus 0x2000 the like icon and color,
     * likeCount 0x4000 the like count. BR._all sets the whole-data bit 0x1. Returning true
     * schedules a rebind; any other property returns false and is ignored.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block runs only when its mask shares a bit with the snapshot. Example: after
     * setIsImmersion(true) the snapshot is 0x10. The 0xa015 and 0x8010 blocks match, so the flag
     * is unboxed, colors and icons are resolved and applied, and likeStatus is reread for the like
     * block. The 0x8001, 0x9001 and 0xc001 blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs during this pass then sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel Model = mModel;
        int FocusColor = mFocusColor;
        int ModelId = mModelId;
        java.lang.Boolean IsImmersion = mIsImmersion;
        java.lang.String ClickTitle = mClickTitle;
        com.mivarex.bsamagent.detail.ClickAdapter OnClick = mOnClick;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param = mParam;
        java.lang.String ClickContent = mClickContent;
        java.lang.String SubFrom = mSubFrom;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        // data.likeCount
        int dataLikeCount = 0;
        // data.isLikeStatus()
        boolean dataIsLikeStatus = false;
        // safeUnbox(isImmersion)
        boolean androidxDatabindingViewDataBindingSafeUnboxIsImmersion = false;
        // data.userInfo.headImg
        java.lang.String dataUserInfoHeadImg = null;
        // data.tags
        java.util.List<com.mivarex.bsamagent.core.data.PostTag> dataTags = null;
        // data.commentCount
        int dataCommentCount = 0;
        // data.userInfo.nickName
        java.lang.String dataUserInfoNickName = null;
        // isImmersion?@drawable/ic_news_read_white:@drawable/iv_news_read
        android.graphics.drawable.Drawable isImmersionMboundView9AndroidDrawableIcNewsReadWhiteMboundView9AndroidDrawableIvNewsRead = null;
        // data.postTitle
        java.lang.String dataPostTitle = null;
        // data.userInfo
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        // isImmersion?@color/white_66FFFFFF:@color/black_66000000
        int isImmersionTvWriteAndroidColorWhite_66FFFFFFTvWriteAndroidColorBlack_66000000 = 0;
        // isImmersion?@color/white_E5FFFFFF:@color/black_B3000000
        int isImmersionTvUserNameAndroidColorWhite_E5FFFFFFTvUserNameAndroidColorBlack_B3000000 = 0;
        // data.createdAt
        long dataCreatedAt = 0;
        // isImmersion?@drawable/ic_news_posted_white:@drawable/iv_news_posted
        android.graphics.drawable.Drawable isImmersionMboundView12AndroidDrawableIcNewsPostedWhiteMboundView12AndroidDrawableIvNewsPosted = null;
        // isImmersion?@color/white_66FFFFFF:@color/black_66000000
        int isImmersionTvPostTimeAndroidColorWhite_66FFFFFFTvPostTimeAndroidColorBlack_66000000 = 0;
        // isImmersion?@color/white_99FFFFFF:@color/black_80000000
        int isImmersionTvBodyAndroidColorWhite_99FFFFFFTvBodyAndroidColorBlack_80000000 = 0;
        // isImmersion?@color/white_CCFFFFFF:@color/black_CC000000
        int isImmersionLtvTitleAndroidColorWhite_CCFFFFFFLtvTitleAndroidColorBlack_CC000000 = 0;
        // isImmersion?@color/white_66FFFFFF:@color/black_66000000
        int isImmersionTvReadAndroidColorWhite_66FFFFFFTvReadAndroidColorBlack_66000000 = 0;
        // data.viewCount
        int dataViewCount = 0;

        // 0xa015 covers data, focusColor, isImmersion, likeStatus and full rebind, which are the
        // inputs of the like icon and color. safeUnbox turns a null isImmersion into false, so
        // null takes the non-immersion branch.
        if ((dirtyFlags & 0xa015L) != 0) {
                // read safeUnbox(isImmersion)
                androidxDatabindingViewDataBindingSafeUnboxIsImmersion = ViewDataBinding.safeUnbox(IsImmersion);
        }


        // 0x8010 means isImmersion changed or a full rebind. Each pair below picks the first
        // resource when the flag is true and the second when false, resolved through the target
        // view.
        if ((dirtyFlags & 0x8010L) != 0) {
            // read isImmersion
            if ((dirtyFlags & 0x8010L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsImmersion) {
                        // These high bits record the chosen branch only in the local snapshot.
                        // mDirtyFlags is already cleared, and no later test in this method
                        // includes them.
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read isImmersion? @drawable/ic_news_read_white: @drawable/iv_news_read
                isImmersionMboundView9AndroidDrawableIcNewsReadWhiteMboundView9AndroidDrawableIvNewsRead = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getDrawableFromResource(mboundView9, R.drawable.ic_news_read_white)) : (getDrawableFromResource(mboundView9, R.drawable.iv_news_read)));
                // read isImmersion? @color/white_E5FFFFFF: @color/black_B3000000
                isImmersionTvUserNameAndroidColorWhite_E5FFFFFFTvUserNameAndroidColorBlack_B3000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvUserName, R.color.white_E5FFFFFF)) : (getColorFromResource(tvUserName, R.color.black_B3000000)));
                // read isImmersion? @color/white_66FFFFFF: @color/black_66000000
                isImmersionTvWriteAndroidColorWhite_66FFFFFFTvWriteAndroidColorBlack_66000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvWrite, R.color.white_66FFFFFF)) : (getColorFromResource(tvWrite, R.color.black_66000000)));
                // read isImmersion? @color/white_99FFFFFF: @color/black_80000000
                isImmersionTvBodyAndroidColorWhite_99FFFFFFTvBodyAndroidColorBlack_80000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvBody, R.color.white_99FFFFFF)) : (getColorFromResource(tvBody, R.color.black_80000000)));
                // read isImmersion? @color/white_CCFFFFFF: @color/black_CC000000
                isImmersionLtvTitleAndroidColorWhite_CCFFFFFFLtvTitleAndroidColorBlack_CC000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(ltvTitle, R.color.white_CCFFFFFF)) : (getColorFromResource(ltvTitle, R.color.black_CC000000)));
                // read isImmersion? @color/white_66FFFFFF: @color/black_66000000
                isImmersionTvReadAndroidColorWhite_66FFFFFFTvReadAndroidColorBlack_66000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvRead, R.color.white_66FFFFFF)) : (getColorFromResource(tvRead, R.color.black_66000000)));
                // read isImmersion? @color/white_66FFFFFF: @color/black_66000000
                isImmersionTvPostTimeAndroidColorWhite_66FFFFFFTvPostTimeAndroidColorBlack_66000000 = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getColorFromResource(tvPostTime, R.color.white_66FFFFFF)) : (getColorFromResource(tvPostTime, R.color.black_66000000)));
                // read isImmersion? @drawable/ic_news_posted_white: @drawable/iv_news_posted
                isImmersionMboundView12AndroidDrawableIcNewsPostedWhiteMboundView12AndroidDrawableIvNewsPosted = ((androidxDatabindingViewDataBindingSafeUnboxIsImmersion) ? (getDrawableFromResource(mboundView12, R.drawable.ic_news_posted_white)) : (getDrawableFromResource(mboundView12, R.drawable.iv_news_posted)));
        }

        // 0xf015 is the union of every data-dependent mask, so with no data-related bit set all
        // data reads are skipped. A null data leaves the defaults 0, false and null, which the
        // view helpers then receive.
        if ((dirtyFlags & 0xf015L) != 0) {


                // Like status is also reread when only focusColor or isImmersion changed, because
                // the like block at the end needs all three values together.
                if ((dirtyFlags & 0xa015L) != 0) {

                        // data is null before setData is first called or after setData(null); the
                        // default false then stands.
                        if (data != null) {
                                // read data.isLikeStatus()
                                dataIsLikeStatus = data.isLikeStatus();
                        }
                }

                // 0x8001 means the whole data object was replaced, BR._all fired, or a full
                // rebind. These values have no per-property bit, so only those events refresh
                // them.
                if ((dirtyFlags & 0x8001L) != 0) {

                        if (data != null) {
                                // read data.createdAt
                                dataCreatedAt = data.getCreatedAt();
                                // read data.tags
                                dataTags = data.getTags();
                                // read data.postTitle
                                dataPostTitle = data.getPostTitle();
                                // read data.viewCount
                                dataViewCount = data.getViewCount();
                                // read data.userInfo
                                dataUserInfo = data.getUserInfo();
                        }

                        // Checked separately because data may be non-null while its user info is
                        // null. In that case the nickname and avatar URL stay null.
                        if (dataUserInfo != null) {
                                // read data.userInfo.headImg
                                dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                                // read data.userInfo.nickName
                                dataUserInfoNickName = dataUserInfo.getNickName();
                        }
                }

                // 0x9001 adds the commentCount bit, so a comment count change rereads only this
                // value.
                if ((dirtyFlags & 0x9001L) != 0) {

                        if (data != null) {
                                // read data.commentCount
                                dataCommentCount = data.getCommentCount();
                        }
                }

                // 0xc001 adds the likeCount bit, so a like count change rereads only this value.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (data != null) {
                                // read data.likeCount
                                dataLikeCount = data.getLikeCount();
                        }
                }
        }
        // Listeners are attached only in a full rebind. They read the fields when tapped, so later
        // variable changes need no reattaching.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.ivGameIcon.setOnClickListener(mCallback119);
            this.ivUserAvatar.setOnClickListener(mCallback115);
            this.ltvTitle.setOnClickListener(mCallback117);
            this.mboundView11.setOnClickListener(mCallback121);
            this.mboundView14.setOnClickListener(mCallback122);
            this.mboundView8.setOnClickListener(mCallback120);
            this.tvBody.setOnClickListener(mCallback118);
            this.tvUserName.setOnClickListener(mCallback116);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // Several helpers take the whole data object rather than single values, so they
            // receive a null data directly and must cope with it.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppIcon(this.ivGameIcon, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTitleWithoutSort(this.ltvTitle, dataPostTitle, dataTags);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostFloorRelatedAppName(this.mboundView8, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadPostFloorItemBody(this.tvBody, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.tvPostTime, dataCreatedAt);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvRead, dataViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dataUserInfoNickName);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, dataUserInfo);
        }
        // Applies the colors and icons chosen above. tvWrite, tvRead and tvPostTime all use the
        // same resource pair.
        if ((dirtyFlags & 0x8010L) != 0) {
            this.ltvTitle.setTextColor(isImmersionLtvTitleAndroidColorWhite_CCFFFFFFLtvTitleAndroidColorBlack_CC000000);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, isImmersionMboundView12AndroidDrawableIcNewsPostedWhiteMboundView12AndroidDrawableIvNewsPosted);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, isImmersionMboundView9AndroidDrawableIcNewsReadWhiteMboundView9AndroidDrawableIvNewsRead);
            this.tvBody.setTextColor(isImmersionTvBodyAndroidColorWhite_99FFFFFFTvBodyAndroidColorBlack_80000000);
            this.tvPostTime.setTextColor(isImmersionTvPostTimeAndroidColorWhite_66FFFFFFTvPostTimeAndroidColorBlack_66000000);
            this.tvRead.setTextColor(isImmersionTvReadAndroidColorWhite_66FFFFFFTvReadAndroidColorBlack_66000000);
            this.tvUserName.setTextColor(isImmersionTvUserNameAndroidColorWhite_E5FFFFFFTvUserNameAndroidColorBlack_B3000000);
            this.tvWrite.setTextColor(isImmersionTvWriteAndroidColorWhite_66FFFFFFTvWriteAndroidColorBlack_66000000);
        }
        // The like icon and the like count color depend on like status, immersion and focus color
        // together, so a change in any one repaints both.
        if ((dirtyFlags & 0xa015L) != 0) {
            com.mivarex.bsamagent.detail.ViewBindAdapter.setCompliment(this.mboundView15, dataIsLikeStatus, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, FocusColor);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setForumTextColor(this.tvLike, FocusColor, androidxDatabindingViewDataBindingSafeUnboxIsImmersion, dataIsLikeStatus);
        }
        // The like and comment counts use the same formatter as the read count, but each has its
        // own mask, so a likeCount change touches only tvLike.
        if ((dirtyFlags & 0xc001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.isLikeStatus()
        boolean dataIsLikeStatus = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // clickTitle
        java.lang.String clickTitle = mClickTitle;
        // subFrom
        java.lang.String subFrom = mSubFrom;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        // model
        com.mivarex.bsamagent.detail.model.PostFloorPageViewModel model = mModel;
        // modelId
        int modelId = mModelId;
        // clickContent
        java.lang.String clickContent = mClickContent;



        // Fields were copied above at tap time, so the handler uses whatever values were last set.
        // Ids 1 and 2 need both onClick and data because they call data.getUserInfo(). Ids 3 to 7
        // need only onClick and may pass a null data on. Id 8 ignores onClick and uses the view
        // model. Unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // data != null
                dataJavaLangObjectNull = (data) != (null);




                if (onClickJavaLangObjectNull && dataJavaLangObjectNull) {


                    // The avatar (id 1) and user name (id 2) make the same call, so both open the
                    // same user info. The user info passed may itself be null.
                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                }
                break;
            }
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull && dataJavaLangObjectNull) {


                    onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                }
                break;
            }
            case 3: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull) {


                    // A title tap passes clickTitle, while the body (id 4) and the view at index
                    // 11 (id 7) pass clickContent; the rest of the call is the same.
                    onClick.goPostDetail(callbackArg_0, data, modelId, clickTitle, param);
                }
                break;
            }
            case 4: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull) {


                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }
                break;
            }
            case 5: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull) {


                    // The game icon (id 5) and the view at index 8 (id 6) make this same call with
                    // subFrom and modelId.
                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }
                break;
            }
            case 6: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull) {


                    onClick.goGameDetail(callbackArg_0, data, subFrom, modelId, param);
                }
                break;
            }
            case 7: {
                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);




                if (onClickJavaLangObjectNull) {


                    onClick.goPostDetail(callbackArg_0, data, modelId, clickContent, param);
                }
                break;
            }
            case 8: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                dataJavaLangObjectNull_1 = (data) != (null);


                // The like tap needs both the model and data. Like status is read at tap time and
                // passed to postLike as it was before this tap, together with param.
                if (modelJavaLangObjectNull && dataJavaLangObjectNull_1) {

                    // data.isLikeStatus()
                    dataIsLikeStatus = data.isLikeStatus();

                    model.postLike(data, dataIsLikeStatus, param);
                }
                break;
            }
        }
    }
}
