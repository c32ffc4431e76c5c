/*
 * Fills the post card: the image from imgUrl, the title and author nickname from data, and the
 * comment and like counts, each inside a container that is hidden when its count is zero. Setters
 * and observable updates of data OR bits into mDirtyFlags, and executeBindings uses those bits to
 * refresh only the views that depend on them. Bit 0x1 stands for data, 0x100 and 0x200 for its
 * commentCount and likeCount, 0x80 for imgUrl, and 0x400 for a full refresh. A click on the root
 * goes through a listener that reads the current fields at click time and passes them to
 * ClickAdapter.goPostDetail.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemBannerBindingImpl extends PostItemBannerBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no binding expressions; their slots 8 and 9 let the
        // constructor hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_content, 8);
        sViewsWithIds.put(R.id.iv_user_avatar, 9);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Created once in the constructor, so the root listener stays the same object across rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public PostItemBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: indexes 0 to 7 hold the tagged views and 8 and 9 hold the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PostItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by setData for the post; slot 0 is the card
        // root, 4 and 6 are the comment and like containers, and they are kept in private fields
        // below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.ivPostIcon.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvLike.setTag(null);
        this.tvName.setTag(null);
        this.tvWrite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 falls inside every mask in executeBindings (0x701, 0x501, 0x601, 0x401,
                // 0x480) and is the only bit that attaches the click listener.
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
        if (BR.clickPostCard == variableId) {
            setClickPostCard((java.lang.String) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((int) variable);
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

    public void setClickPostCard(@Nullable java.lang.String ClickPostCard) {
        this.mClickPostCard = ClickPostCard;
        synchronized(this) {
            // No view depends on clickPostCard, so the rebind it requests changes nothing on
            // screen; the value matters only when the card is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPostCard);
        super.requestRebind();
    }
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setPageUrl(@Nullable java.lang.String PageUrl) {
        // Stores the value only: no bit is set and no rebind is requested.
        this.mPageUrl = PageUrl;
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Registering in slot 0 moves the change listener from the previous post to this one, so
        // updates to the new post's commentCount and likeCount reach onFieldChange.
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
    }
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, so every other slot returns false.
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // A change of the whole object sets bit 0x1, which refreshes every data-backed view; a
        // single count change sets only its own bit. Returning true tells the base class to
        // schedule a rebind.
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
        // Changes to any other property leave the card alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clickPostCard = mClickPostCard;
        int modelId = mModelId;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        java.lang.String imgUrl = mImgUrl;
        int dataLikeCount = 0;
        boolean dataLikeCountNonZero = false;
        java.lang.String dataPostTitle = null;
        com.mivarex.bsamagent.core.data.UserInfo dataUserInfo = null;
        boolean dataCommentCountZero = false;
        java.lang.String dataUserInfoNickName = null;
        int dataCommentCountVisibility = 0;
        int dataCommentCount = 0;
        int dataLikeCountVisibility = 0;

        // 0x701 covers data, both count bits and full refresh; a change to imgUrl or onClick alone
        // skips all reads of data.
        if ((dirtyFlags & 0x701L) != 0) {


            // For example, when only likeCount changes (0x200), this block is skipped and only the
            // like container and tvLike are updated further down.
            if ((dirtyFlags & 0x501L) != 0) {
                    // With null data the count stays 0, which hides the comment container.
                    if (data != null) {
                        // read data.commentCount
                        dataCommentCount = data.getCommentCount();
                    }


                    // read (data.commentCount) == (0)
                    dataCommentCountZero = (dataCommentCount) == (0);
                if((dirtyFlags & 0x501L) != 0) {
                    if(dataCommentCountZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read (data.commentCount) == (0) ? View.GONE : View.VISIBLE
                    dataCommentCountVisibility = ((dataCommentCountZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x601L) != 0) {


                    if (data != null) {
                        // read data.likeCount
                        dataLikeCount = data.getLikeCount();
                    }


                    // read (data.likeCount) != (0)
                    dataLikeCountNonZero = (dataLikeCount) != (0);
                if((dirtyFlags & 0x601L) != 0) {
                    if(dataLikeCountNonZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read (data.likeCount) != (0) ? View.VISIBLE : View.GONE
                    dataLikeCountVisibility = ((dataLikeCountNonZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title and nickname change only when the whole post is replaced or refreshed, never
            // on a count update.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (data != null) {
                        // read data.userInfo
                        dataUserInfo = data.getUserInfo();
                        // read data.postTitle
                        dataPostTitle = data.getPostTitle();
                    }


                    // A post without userInfo leaves the nickname null, and setText then receives
                    // null.
                    if (dataUserInfo != null) {
                        // read data.userInfo.nickName
                        dataUserInfoNickName = dataUserInfo.getNickName();
                    }
            }
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // Runs on an imgUrl change or a full refresh; the image comes from imgUrl, not from
            // data.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalImage(this.ivPostIcon, imgUrl);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ltvPostTitle, dataPostTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserInfoNickName);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The listener reads its values at click time, so it only needs to be attached once,
            // on a full refresh.
            this.mboundView0.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.mboundView4.setVisibility(dataCommentCountVisibility);
            // formatCount gets the raw count even when the container is hidden, so the text is
            // current if the count later becomes non-zero.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvWrite, dataCommentCount);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView6.setVisibility(dataLikeCountVisibility);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatCount(this.tvLike, dataLikeCount);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPostCard
        java.lang.String clickPostCard = mClickPostCard;
        // onClick
        com.mivarex.bsamagent.detail.ClickAdapter onClick = mOnClick;
        // modelId
        int modelId = mModelId;
        // data
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;

        boolean onClickNotNull = false;



        // Without a ClickAdapter the click does nothing. The values are read at click time, so
        // setters called since the last rebind are still honoured.
        onClickNotNull = (onClick) != (null);
        if (onClickNotNull) {




            // data may be null here; goPostDetail receives it as it is.
            onClick.goPostDetail(callbackArg_0, data, modelId, clickPostCard, param);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
