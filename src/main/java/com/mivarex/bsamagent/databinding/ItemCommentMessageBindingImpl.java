/*
 * Renders a Message into a comment row and routes four click targets to a
 * MessageCenterActivity.OnClickEvent. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. The Message is also registered as observable slot 0, so a property change on
 * it raises bits through onFieldChange and onChangeItem. executeBindings copies and clears the
 * bits, then refreshes only the views tied to them. A whole-item change updates texts, time, tag
 * and avatar; an item or messageStatus change updates the unread marker's visibility; listeners
 * are attached on the invalidate pass.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.generated.callback.OnClickListener;

public class ItemCommentMessageBindingImpl extends ItemCommentMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all nine slots of the bindings array are filled without
        // an id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemCommentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCommentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the Message that setItem
        // registers. Each view's slot is fixed: for example, slot 0 is the root ConstraintLayout
        // and slot 1 is userHeadImg.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.commentContent.setTag(null);
        this.commentReply.setTag(null);
        this.commentUnread.setTag(null);
        this.createdTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postTitle.setTag(null);
        this.tvUserTag.setTag(null);
        this.userHeadImg.setTag(null);
        this.userNickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Sets only flag 0x10, which lies inside masks 0x19, 0x11 and 0x10, so the first pass runs
        // every update. With the item still null, the adapters receive null values and the unread
        // marker is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10. Because 0x10 is part of every mask, the
                // next pass still refreshes all views.
                mDirtyFlags = 0x10L;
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
        // Variable ids are matched against BR constants. An unrecognised id leaves the binding
        // unchanged and returns false.
        if (BR.pageFrom == variableId) {
            setPageFrom((com.mivarex.bsamagent.core.util.VerticalAnalyticsKt) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.mivarex.bsamagent.core.data.Message) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageFrom(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            // Flag 0x2 is tested by no block in executeBindings, so a new pageFrom never changes
            // what the row shows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setItem(@Nullable com.mivarex.bsamagent.core.data.Message Item) {
        // updateRegistration(0, ...) moves the observer in slot 0 from the previous Message to
        // this one. After that, property changes on the old item no longer reach this binding.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // onClick is read only when a click happens, so flag 0x4 causes no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other id returns false and sets no bits.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.mivarex.bsamagent.core.data.Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.mivarex.bsamagent.core.data.Message Item, int fieldId) {
        // BR._all means the whole item changed, so it raises 0x1 and refreshes every item-driven
        // view. BR.messageStatus raises 0x8, which only the unread-marker block tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.messageStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids return false, so changes to properties that are not bound here set no
        // dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter or property change
            // arriving mid-pass raises bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.bsamagent.core.data.Message item = mItem;
        com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
        com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
        long itemCreateAt = 0L;
        java.lang.String itemUserInfoNickName = null;
        java.lang.String itemUserInfoHeadImg = null;
        boolean itemMessageStatus = false;
        int itemMessageStatusViewGONEViewVISIBLE = 0;

        // Mask 0x19 combines item (0x1), messageStatus (0x8) and the invalidate flag (0x10). The
        // inner 0x11 test narrows to passes where the whole item was replaced or invalidated.
        if ((dirtyFlags & 0x19L) != 0) {


            // A pass raised only by 0x8 skips these reads, leaving userInfo, createAt and the
            // strings at their defaults. The 0x11 block that would use them is skipped as well.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (item != null) {
                        // read item.userInfo
                        itemUserInfo = item.getUserInfo();
                        // read item.createAt
                        itemCreateAt = item.getCreateAt();
                    }


                    // A null item or a null userInfo leaves the head image and nickname null, and
                    // the adapters below then receive null.
                    if (itemUserInfo != null) {
                        // read item.userInfo.headImg
                        itemUserInfoHeadImg = itemUserInfo.getHeadImg();
                        // read item.userInfo.nickName
                        itemUserInfoNickName = itemUserInfo.getNickName();
                    }
            }

                if (item != null) {
                    // read item.messageStatus
                    itemMessageStatus = item.isMessageStatus();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(itemMessageStatus) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read item.messageStatus ? View.GONE : View.VISIBLE
                itemMessageStatusViewGONEViewVISIBLE = ((itemMessageStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Example: after setItem the flags are 0x1, and 0x1 & 0x11 is non-zero, so all six
            // adapters run. A later change raising only 0x8 leaves these views untouched.
            com.mivarex.bsamagent.message.adapter.MessageItemAdapterKt.setCommentContent(this.commentContent, item);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.createdTime, itemCreateAt);
            com.mivarex.bsamagent.message.adapter.MessageItemAdapterKt.setCommentSummary(this.postTitle, item);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, itemUserInfo);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.userHeadImg, itemUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, itemUserInfoNickName);
        }
        // Listeners are attached only on passes that carry 0x10, which are the first pass and any
        // pass after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.commentReply.setOnClickListener(mCallback10);
            this.mboundView0.setOnClickListener(mCallback7);
            this.userHeadImg.setOnClickListener(mCallback8);
            this.userNickname.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.commentUnread.setVisibility(itemMessageStatusViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields at click time and does nothing while onClick is null. Cases
        // 1 to 3 pass the route "/message_center" to the handler.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;



                // null != onClick
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // Only onClick is checked here; the item is passed to goPostDetail even when
                    // it is null.
                    onClick.goPostDetail(item, "/message_center");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
                // onClick.viewUserInfo(item, item.userInfo.unionId,"/message_center")
                com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
                // null != onClick
                boolean onClickJavaLangObjectNull = false;
                // item.userInfo.unionId
                java.lang.String itemUserInfoUnionId = null;
                // null != item
                boolean itemJavaLangObjectNull = false;
                // null != item.userInfo
                boolean itemUserInfoJavaLangObjectNull = false;



                // Cases 2 and 3 share this logic. viewUserInfo runs only when onClick, item and
                // item.userInfo are all non-null, and receives the unionId, which may itself be
                // null.
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {


                        if (item != null) {
                            // read item.userInfo
                            itemUserInfo = item.getUserInfo();
                        }


                        itemUserInfoJavaLangObjectNull = (itemUserInfo) != (null);
                        if (itemUserInfoJavaLangObjectNull) {


                            if (itemUserInfo != null) {
                                // read item.userInfo.unionId
                                itemUserInfoUnionId = itemUserInfo.getUnionId();
                            }


                            onClick.viewUserInfo(item, itemUserInfoUnionId, "/message_center");
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
                // onClick.viewUserInfo(item, item.userInfo.unionId,"/message_center")
                com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
                // null != onClick
                boolean onClickJavaLangObjectNull = false;
                // item.userInfo.unionId
                java.lang.String itemUserInfoUnionId = null;
                // null != item
                boolean itemJavaLangObjectNull = false;
                // null != item.userInfo
                boolean itemUserInfoJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {


                        if (item != null) {
                            // read item.userInfo
                            itemUserInfo = item.getUserInfo();
                        }


                        itemUserInfoJavaLangObjectNull = (itemUserInfo) != (null);
                        if (itemUserInfoJavaLangObjectNull) {


                            if (itemUserInfo != null) {
                                // read item.userInfo.unionId
                                itemUserInfoUnionId = itemUserInfo.getUnionId();
                            }


                            onClick.viewUserInfo(item, itemUserInfoUnionId, "/message_center");
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;



                // null != onClick
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // The current item is handed to showCommentReplyPanel without a null check on
                    // it.
                    onClick.showCommentReplyPanel(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): pageFrom
        flag 2 (0x4L): onClick
        flag 3 (0x8L): item.messageStatus
        flag 4 (0x10L): null
        flag mapping end*/
}
