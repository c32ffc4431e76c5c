/*
 * Binds a video post card, with cover, title and total-time label, to a PostFloorMultipleData
 * object and an image URL. Only setData and setImgUrl set dirty bits and request a rebind. The
 * other setters just store their values, because this binding draws nothing from them and attaches
 * no click listeners. executeBindings takes and clears the bits under a lock. It then refreshes
 * the cover when the URL changed, and the title and time label when the data changed.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class PostItemPostVideoBindingImpl extends PostItemPostVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The player icon and container have no binding expressions, so they are found by id in
        // slots 4 and 5.
        sViewsWithIds.put(R.id.iv_player, 4);
        sViewsWithIds.put(R.id.player_container, 5);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;

    public PostItemPostVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-entry array: slot 0 is the root ShadowLayout, slots 1 to 3 hold
        // the bound views and slots 4 and 5 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PostItemPostVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the observer slot 0 used for the data object; each cast picks
        // the array index that belongs to a view field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.ltvPostTitle.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVideoTotalTime.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x100 set, which every mask in executeBindings includes, so the
        // first pass draws all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // Each known id goes to its setter and any other id returns false. Passing null for
        // modelId throws on unboxing.
        if (BR.clickCard == variableId) {
            setClickCard((java.lang.String) variable);
        }
        else if (BR.modelId == variableId) {
            setModelId((java.lang.Integer) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.pageUrl == variableId) {
            setPageUrl((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.detail.ClickAdapter) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) variable);
        }
        else if (BR.subFrom == variableId) {
            setSubFrom((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickCard(@Nullable java.lang.String ClickCard) {
        // Stores the value without setting a dirty bit, so nothing is redrawn; setModelId,
        // setParam, setPageUrl, setOnClick and setSubFrom behave the same way.
        this.mClickCard = ClickCard;
    }
    @Override
    public void setModelId(int ModelId) {
        this.mModelId = ModelId;
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
    }
    @Override
    public void setPageUrl(@Nullable java.lang.String pageUrl) {
        this.mPageUrl = pageUrl;
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.detail.ClickAdapter OnClick) {
        this.mOnClick = OnClick;
    }
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // Bit 0x40 stands for imgUrl and is tested together with the full-invalidation bit
            // before the cover is reloaded.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostFloorMultipleData Data) {
        // Moves observer slot 0 to the new data object; bit 0x1 makes the next pass re-read the
        // title and video length.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostFloorMultipleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostFloorMultipleData Data, int fieldId) {
        // Only a whole-object change (BR._all) marks the data dirty; a change to a single property
        // of the object returns false and does not refresh the card.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgUrl = mImgUrl;
        com.mivarex.bsamagent.core.data.PostFloorMultipleData data = mData;
        java.lang.String dataPostTitle = null;
        boolean dataVideoTimeLength0 = false;
        int dataVideoTimeLength0Int80 = 0;
        int dataVideoTimeLength = 0;

        // Mask 0x101 covers a data change or a full invalidation. A null data object leaves the
        // title null and the length 0.
        if ((dirtyFlags & 0x101L) != 0) {



                if (data != null) {
                    // read data.videoTimeLength
                    dataVideoTimeLength = data.getVideoTimeLength();
                    // read data.postTitle
                    dataPostTitle = data.getPostTitle();
                }


                // read data.videoTimeLength > 0
                dataVideoTimeLength0 = (dataVideoTimeLength) > (0);
            // Bits 0x200 and 0x400 record the branch taken on the local copy only; later masks do
            // not test them.
            if((dirtyFlags & 0x101L) != 0) {
                if(dataVideoTimeLength0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read data.videoTimeLength > 0 ? 0 : 8
                dataVideoTimeLength0Int80 = ((dataVideoTimeLength0) ? (0) : (8));
        }
        // Mask 0x140 covers an imgUrl change or a full invalidation; the same default drawable is
        // passed for both drawable arguments.
        if ((dirtyFlags & 0x140L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivCover, imgUrl, getDrawableFromResource(this.ivCover, R.drawable.ic_big_img_top_corner_default), getDrawableFromResource(this.ivCover, R.drawable.ic_big_img_top_corner_default));
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ltvPostTitle, dataPostTitle);
            // Example: videoTimeLength 0 or less sets visibility 8 (GONE) and hides the label,
            // while 125 sets 0 (VISIBLE). formatVideoTime is still called with the raw length in
            // both cases.
            this.tvVideoTotalTime.setVisibility(dataVideoTimeLength0Int80);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.formatVideoTime(this.tvVideoTotalTime, dataVideoTimeLength);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
