/*
 * Connects a praise message and a click handler to the praise-message item views, recomputing only
 * the views whose inputs changed. Each setter and each observed property change of the message ORs
 * a bit into mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits
 * and runs only the view updates whose mask they hit. The message is watched through observable
 * slot 0, so its property changes arrive in onFieldChange. Three click listeners share one
 * dispatcher, _internalCallbackOnClick, which reads the current variables at click time and
 * forwards to the handler.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.Message;
import com.mivarex.bsamagent.core.util.VerticalAnalyticsKt;
import com.mivarex.bsamagent.generated.callback.OnClickListener;
import com.mivarex.bsamagent.message.MessageCenterActivity;

public class ItemPraiseMessageBindingImpl extends ItemPraiseMessageBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots after the tagged ones: the
        // head container at 8 and the more icon at 9, within the 10 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_head_content, 8);
        sViewsWithIds.put(R.id.img_icon_more, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: 1 for the
     * whole item, 2 for the head image, 3 for the nickname.
     */
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPraiseMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPraiseMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is indexed by slot, so each cast must match the view at that slot in
        // the layout; passing 1 reserves the one observable slot, used for the message.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that located the views frees them for other use; setRootTag then marks
        // the root with this binding so it can be looked up from the view.
        this.commentUnread.setTag(null);
        this.createdTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.praiseContent.setTag(null);
        this.tvUserTag.setTag(null);
        this.userHeadImg.setTag(null);
        this.userNickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 1);
        // Schedules the first full pass, which is the only pass that attaches the three click
        // listeners unless invalidateAll is called again.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 item, 0x2 pageFrom, 0x4 onClick, 0x8 the item's messageStatus, 0x10 full
     * refresh; 0x20 and 0x40 are set only on the local copy inside executeBindings. The all-ones
     * start value is replaced here before any binding runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set after the last pass, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so a caller setting variables
     * generically can tell the layout lacks that variable; a value of the wrong type fails in the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageFrom == variableId) {
            setPageFrom((VerticalAnalyticsKt) variable);
        }
        else if (BR.item == variableId) {
            setItem((Message) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((MessageCenterActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageFrom(@Nullable VerticalAnalyticsKt PageFrom) {
        this.mPageFrom = PageFrom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setItem(@Nullable Message Item) {
        // Moves observation to the new message, or drops it for null, before storing it, so later
        // property changes on the old message no longer reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setOnClick(@Nullable MessageCenterActivity.OnClickEvent OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Message) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change marks 0x1 and redraws every message-driven view; a messageStatus
     * change marks only 0x8, which reaches just the unread icon. Returning true tells the base
     * class to schedule a rebind.
     */
    private boolean onChangeItem(Message Item, int fieldId) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called while this pass runs
        // sets new bits for the next pass instead of having them cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.core.data.Message item = mItem;
        com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
        long itemCreateAt = 0;
        boolean messageStatus = false;
        com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
        java.lang.String itemUserInfoHeadImg = null;
        java.lang.String itemUserInfoNickName = null;
        int messageStatusViewGONEViewVISIBLE = 0;

        // 0x1d covers item, onClick, messageStatus and full refresh; the inner tests narrow it per
        // view. For example a messageStatus change gives flags 0x8, which fails 0x11 and passes
        // 0x19, so only the unread state is read.
        if ((dirtyFlags & 0x1dL) != 0) {



                if ((dirtyFlags & 0x11L) != 0) {

                        // A null message or null userInfo leaves the defaults, time 0 and a null
                        // avatar and nickname, which the adapters below receive as they are.
                        if (item != null) {
                            // read item.userInfo
                            itemUserInfo = item.getUserInfo();
                            // read item.createAt
                            itemCreateAt = item.getCreateAt();
                        }


                        if (itemUserInfo != null) {
                            // read item.userInfo.headImg
                            itemUserInfoHeadImg = itemUserInfo.getHeadImg();
                            // read item.userInfo.nickName
                            itemUserInfoNickName = itemUserInfo.getNickName();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (item != null) {
                            // read item.messageStatus
                            messageStatus = item.isMessageStatus();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(messageStatus) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read messageStatus ? View.GONE : View.VISIBLE
                        messageStatusViewGONEViewVISIBLE = ((messageStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }



        if ((dirtyFlags & 0x19L) != 0) {

                // messageStatus true hides the unread icon; false, or a null message, shows it.
                this.commentUnread.setVisibility(messageStatusViewGONEViewVISIBLE);
        }
        // Time, praise text, user tag, avatar and nickname depend only on the message, so they
        // rerun on 0x1 or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {

                com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.createdTime, itemCreateAt);
                com.mivarex.bsamagent.message.adapter.MessageItemAdapterKt.setPraiseContent(this.praiseContent, item);
                com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostUserTag(this.tvUserTag, itemUserInfo);
                com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadHeadImg(this.userHeadImg, itemUserInfoHeadImg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, itemUserInfoNickName);
        }
        // Listeners are attached only on a full refresh; they read the variables at click time, so
        // changing item or onClick never needs to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
            this.userHeadImg.setOnClickListener(mCallback19);
            this.userNickname.setOnClickListener(mCallback20);
        }
        // The praise user list takes both the message and the handler, so 0x15 includes onClick
        // but not messageStatus.
        if ((dirtyFlags & 0x15L) != 0) {

                com.mivarex.bsamagent.message.adapter.MessageItemAdapterKt.setUserPraiseList(this.mboundView7, item, onClick);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Item tap opens post detail whenever a handler is set; the message is passed even
            // when it is null.
            case 1: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    onClick.goPostDetail(item, "/message_center");
                }
                break;
            }
            // Avatar tap needs a handler, a message and its userInfo; if any of them is null the
            // tap does nothing. The unionId itself may still be null.
            case 2: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.userInfo
                com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
                // item.userInfo != null
                boolean itemUserInfoJavaLangObjectNull = false;
                // item.userInfo.unionId
                java.lang.String itemUserInfoUnionId = null;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {


                        itemUserInfo = item.getUserInfo();

                        itemUserInfoJavaLangObjectNull = (itemUserInfo) != (null);
                        if (itemUserInfoJavaLangObjectNull) {


                            itemUserInfoUnionId = itemUserInfo.getUnionId();

                            onClick.viewUserInfo(item, itemUserInfoUnionId, "/message_center");
                        }
                    }
                }
                break;
            }
            // Nickname tap behaves exactly like the avatar tap.
            case 3: {
                // localize variables for thread safety
                // pageFrom
                com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
                // item
                com.mivarex.bsamagent.core.data.Message item = mItem;
                // onClick
                com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.userInfo
                com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
                // item.userInfo != null
                boolean itemUserInfoJavaLangObjectNull = false;
                // item.userInfo.unionId
                java.lang.String itemUserInfoUnionId = null;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {


                        itemUserInfo = item.getUserInfo();

                        itemUserInfoJavaLangObjectNull = (itemUserInfo) != (null);
                        if (itemUserInfoJavaLangObjectNull) {


                            itemUserInfoUnionId = itemUserInfo.getUnionId();

                            onClick.viewUserInfo(item, itemUserInfoUnionId, "/message_center");
                        }
                    }
                }
                break;
            }
        }
    }
}
