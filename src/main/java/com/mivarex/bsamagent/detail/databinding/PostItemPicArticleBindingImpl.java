/*
 * Binds a post card that has a cover picture, a title, an author avatar and name, and comment and
 * like counters to a PostFloorMultipleData object and several plain variables. Setters store a
 * value, set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views whose bits are set. The data object is observed in slot
 * 0, so changes to its commentCount or likeCount mark only those counters dirty. Clicks on the
 * card body, the avatar and the name reach _internalCallbackOnClick through three listener objects
 * told apart by id, and that method reads the current field values when the click happens.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

/**
 * Implements the click Listener so that each of the three listener objects created in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class PostItemPicArticleBindingImpl extends PostItemPicArticleBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are only looked up and never bound by an expression are found by id and
        // placed in slots 10 to 13 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_pic, 10);
        sViewsWithIds.put(R.id.iv_player, 11);
        sViewsWithIds.put(R.id.player_container, 12);
        sViewsWithIds.put(R.id.ll_user_content, 13);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * The number in each field name does not match its source id: mCallback104 carries id 1 and
     * goes on the card body, mCallback105 carries id 2 and goes on the avatar, and mCallback106
     * carries id 3 and goes on the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public PostItemPicArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-entry array, so index 13 (ll_user_content) is the highest slot
        // and matches the largest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PostItemPicArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0, which setData and onFieldChange use
        // for the data object; the casts below fix which array index feeds each view field.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The lookup tags on the views are cleared once the views have been found, so the tags do
        // not stay on the views.
        this.ivCover.setTag(null);
        this.ivUserAvatar.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLike.setTag(null);
        this.tvName.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 3);
        mCallback104 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        mCallback105 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 2);
        // The listener objects must exist before this call, because the first binding pass runs
        // with bit 0x400 set and attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value rather than OR-ing it replaces any pending bits; 0x400 is
                // included in every mask that executeBindings tests, so a full invalidation
                // refreshes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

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
        // Each known variable id is routed to its typed setter and any other id returns false. A
        // null value for modelId throws when the Integer is unboxed.
        if (BR.modelId == variableId) {
            setModelId((java.lang.Integer) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else if (BR.clickPostCardElement == variableId) {
            setClickPostCardElement((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelId(int ModelId) {
        // Bits used by the setters: 0x1 data, 0x2 modelId, 0x4 param, 0x10 subFrom, 0x20
        // clickPostCardElement, 0x40 onClick and 0x80 imgUrl. Of these, only data and imgUrl
        // change what executeBindings draws. The others matter because the click handler reads
        // them.
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelId);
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
    public void setPageUrl(@Nullable java.lang.String pageUrl) {
        // Only stores the value. No dirty bit, notification or rebind follows.
        this.mPageUrl = pageUrl;
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Moves the observer in slot 0 from the previous data object to the new one, so property
        // changes on the new object reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setSubFrom(@Nullable java.lang.String SubFrom) {
        this.mSubFrom = SubFrom;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subFrom);
        super.requestRebind();
    }
    @Override
    public void setClickPostCardElement(@Nullable java.lang.String ClickPostCardElement) {
        this.mClickPostCardElement = ClickPostCardElement;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickPostCardElement);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so a change from any other slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // Maps property ids to dirty bits: a change to the whole object sets 0x1, commentCount
        // sets 0x100 and likeCount sets 0x200. Any other property returns false and no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.likeCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelId = mModelId;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String subFrom = mSubFrom;
        java.lang.String clickPostCardElement = mClickPostCardElement;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String imgUrl = mImgUrl;
        java.lang.String dataPostTitle = null;
        java.lang.String dataUserInfoHeadImg = null;
        int dataCommentCount = 0;
        int dataLikeCount = 0;
        java.lang.String dataUserInfoNickName = null;
        boolean dataCommentCountEq0 = false;
        boolean dataLikeCountEq0 = false;
        int dataCommentCount0Int8Int0 = 0;
        int dataLikeCount0Int8Int0 = 0;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;

        // Mask 0x401 means the data object changed or everything was invalidated; the title,
        // avatar URL and nickname are read only then.
        if ((dirtyFlags & 0x401L) != 0) {



                if (data != null) {
                    // read data.postTitle
                    dataPostTitle = data.getPostTitle();
                    // read data.userInfo
                    dataUserInfo = data.getUserInfo();
                }


                // With a null data object or null userInfo, the avatar URL and nickname stay null,
                // and those nulls are passed on to the views below.
                if (dataUserInfo != null) {
                    // read data.userInfo.headImg
                    dataUserInfoHeadImg = dataUserInfo.getHeadImg();
                    // read data.userInfo.nickName
                    dataUserInfoNickName = dataUserInfo.getNickName();
                }
        }
        // Example: commentCount 0 gives dataCommentCountEq0 true and visibility 8 (GONE), which
        // hides the comment row; commentCount 5 gives visibility 0 (VISIBLE). A null data object
        // counts as 0.
        if ((dirtyFlags & 0x501L) != 0) {



                if (data != null) {
                    // read data.commentCount
                    dataCommentCount = data.getCommentCount();
                }


                // read data.commentCount == 0
                dataCommentCountEq0 = (dataCommentCount) == (0);
            // Bits 0x800 and 0x1000 record which branch was taken. They are set only on the local
            // copy and are not tested again in this method.
            if((dirtyFlags & 0x501L) != 0) {
                if(dataCommentCountEq0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read data.commentCount == 0 ? 8 : 0
                dataCommentCount0Int8Int0 = ((dataCommentCountEq0) ? (8) : (0));
        }
        // Mask 0x601 covers a change to likeCount, to the data object or a full invalidation. The
        // like row follows the same rule as the comment row, so likeCount 0 hides mboundView8.
        if ((dirtyFlags & 0x601L) != 0) {



                if (data != null) {
                    // read data.likeCount
                    dataLikeCount = data.getLikeCount();
                }


                // read data.likeCount == 0
                dataLikeCountEq0 = (dataLikeCount) == (0);
            if((dirtyFlags & 0x601L) != 0) {
                if(dataLikeCountEq0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read data.likeCount == 0 ? 8 : 0
                dataLikeCount0Int8Int0 = ((dataLikeCountEq0) ? (8) : (0));
        }
        // Mask 0x480 covers an imgUrl change or a full invalidation. The same default drawable is
        // passed for both drawable arguments of loadImage.
        if ((dirtyFlags & 0x480L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivCover, imgUrl, getDrawableFromResource(this.ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(this.ivCover, R.drawable.ic_big_img_top_corner_default));
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // The avatar, title and name are refreshed together, because all three come from the
            // same data and userInfo reads above.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.loadHeadImg(this.ivUserAvatar, dataUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ltvPostTitle, dataPostTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserInfoNickName);
        }
        // The listeners only ever receive the same three final objects, so they are attached only
        // on a full invalidation and not after each data change.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ivUserAvatar.setOnClickListener(mCallback105);
            this.mboundView1.setOnClickListener(mCallback104);
            this.tvName.setOnClickListener(mCallback106);
        }
        // formatCount runs even when the row is hidden, so the text stays current if the count
        // later turns non-zero.
        if ((dirtyFlags & 0x501L) != 0) {

            this.mboundView6.setVisibility(dataCommentCount0Int8Int0);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView8.setVisibility(dataLikeCount0Int8Int0);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = null;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // subFrom
        java.lang.String subFrom = null;
        // clickPostCardElement
        java.lang.String clickPostCardElement = null;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = null;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = null;
        // modelId
        int modelId = 0;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // The fields are read at click time, so a click uses the latest values even when no rebind
        // has happened since they were set.
        switch(sourceId) {
            case 1: {
                // onClick
                onClick = mOnClick;
                // modelId
                modelId = mModelId;
                // data
                data = mData;
                // clickPostCardElement
                clickPostCardElement = mClickPostCardElement;
                // param
                param = mParam;


                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // goPostDetail needs only a non-null onClick; data may be null here and is passed
                // on as it is.
                if (onClickJavaLangObjectNull) {




                    onClick.goPostDetail(callbackArg_0, data, modelId, clickPostCardElement, param);
                }
                break;
            }
            case 2: {
                // onClick
                onClick = mOnClick;
                // data
                data = mData;
                // subFrom
                subFrom = mSubFrom;
                // param
                param = mParam;


                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // The avatar click needs both onClick and data to be non-null, because it reads
                // data.getUserInfo() before it calls viewUserInfo.
                if (onClickJavaLangObjectNull) {
                    // data != null
                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {
                        onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                    }
                }
                break;
            }
            case 3: {
                // onClick
                onClick = mOnClick;
                // data
                data = mData;
                // subFrom
                subFrom = mSubFrom;
                // param
                param = mParam;


                // onClick != null
                onClickJavaLangObjectNull = (onClick) != (null);
                // The name click takes the same path as the avatar click, so both open the same
                // user view.
                if (onClickJavaLangObjectNull) {
                    // data != null
                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {
                        onClick.viewUserInfo(callbackArg_0, data.getUserInfo(), subFrom, data, param);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
