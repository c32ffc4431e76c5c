/*
 * Concrete binding for the notification row: it locates the views, keeps a bit set of pending
 * changes, and writes message data into the views when the base class runs executeBindings. Each
 * setter stores its value, sets its bit and requests a rebind. The message is also registered as
 * an observable, so a change to its messageStatus sets a separate bit that refreshes only the
 * unread dot. executeBindings copies and clears the bits under the lock, then uses masks to choose
 * which views to update, and a click on the root view is routed through mCallback1 to
 * _internalCallbackOnClick.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemNotifyMessageBindingImpl extends ItemNotifyMessageBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by a binding tag; slot 6 of the bindings array receives the
     * Space this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemNotifyMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the seven views (slots 0 to 6) in root before delegating, so the private
        // constructor receives them in a fixed order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNotifyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setItem uses for the message; slots 1
        // to 5 hold the icon, unread dot, title, summary and time views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.Space) bindings[6]
            );
        // Clears the binding tags once the views are found; setRootTag then marks root as
        // belonging to this binding.
        this.createdTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notifyIcon.setTag(null);
        this.notifySummary.setTag(null);
        this.notifyTitle.setTag(null);
        this.notifyUnread.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Setting bit 0x10 here makes the first executeBindings attach the click listener and fill
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 alone is in both data masks (0x11 and
                // 0x19) and also triggers the listener block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller that sets variables by
        // id can tell that nothing was stored.
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageFrom);
        super.requestRebind();
    }
    public void setItem(@Nullable com.mivarex.bsamagent.core.data.Message Item) {
        // Registers the message in observable slot 0 before storing it, so later property changes
        // on it reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside both masks 0x11 and 0x19, so a new message refreshes every
            // data-bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the message registered by setItem; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.mivarex.bsamagent.core.data.Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.mivarex.bsamagent.core.data.Message Item, int fieldId) {
        // A change to the whole object is treated like a new message and marks every data view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.messageStatus) {
            synchronized(this) {
                    // Bit 0x8 is only in mask 0x19, so a status change updates the unread dot
                    // without reloading the icon or texts; for example, dirty 0x8 gives 0x8 & 0x11
                    // = 0 but 0x8 & 0x19 = 0x8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContentContent = null;
        // Fields are read once into locals, so one pass works from one consistent message even if
        // a setter runs meanwhile.
        com.mivarex.bsamagent.core.data.Message item = mItem;
        boolean itemMessageStatus = false;
        com.mivarex.bsamagent.core.data.UserInfo itemUserInfo = null;
        com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;
        long itemCreateAt = 0;
        java.lang.String itemUserInfoHeadImg = null;
        com.mivarex.bsamagent.core.data.Content itemContent = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemMessageStatusViewGONEViewVISIBLE = 0;
        java.lang.String itemContentToContent = null;

        // Mask 0x19 matches a new message, a messageStatus change or a full invalidate.
        if ((dirtyFlags & 0x19L) != 0) {


                // With a null message, messageStatus stays false, so the dot ends up VISIBLE.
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


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.messageStatus) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemMessageStatusViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemMessageStatus)) ? (View.GONE) : (View.VISIBLE));
        }
        // Only a new message or a full invalidate reads the user, content and creation time.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null message, user or content, the matching strings stay null and the
                // time stays 0, and these values are still written to the views.
                if (item != null) {
                    // read item.userInfo
                    itemUserInfo = item.getUserInfo();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                }


                if (itemUserInfo != null) {
                    // read item.userInfo.headImg
                    itemUserInfoHeadImg = itemUserInfo.getHeadImg();
                }
                if (itemContent != null) {
                    // read item.content.content
                    itemContentContent = itemContent.getContent();
                    // read item.content.toContent
                    itemContentToContent = itemContent.getToContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Only bit 0x10 attaches the listener, so this happens on the first pass after
            // construction or invalidateAll, not on every message change.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The time, icon URL and both texts are each passed with their view to an adapter
            // function.
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostTime(this.createdTime, itemCreateAt);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.notifyIcon, itemUserInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifySummary, itemContentToContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyTitle, itemContentContent);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applies the GONE or VISIBLE value computed in the first block.
            this.notifyUnread.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemMessageStatusViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pageFrom
        com.mivarex.bsamagent.core.util.VerticalAnalyticsKt pageFrom = mPageFrom;
        // item
        com.mivarex.bsamagent.core.data.Message item = mItem;
        // onClick
        com.mivarex.bsamagent.message.MessageCenterActivity.OnClickEvent onClick = mOnClick;


        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // With no handler set, a click does nothing.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {

            // The handler receives the current message, which may be null, together with this
            // fixed origin path.
            String comeFrom = "/message_center";
            onClick.onNotificationClick(item,comeFrom);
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
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(item.messageStatus) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(item.messageStatus) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
