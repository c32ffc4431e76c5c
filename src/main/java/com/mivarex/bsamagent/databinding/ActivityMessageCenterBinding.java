/*
 * Abstract binding for activity_message_center, holding thirteen view references and a bindable
 * click handler. The views are a reply editor and send control, a loading frame, back and broom
 * buttons, a read marker, a title bar, tabs and a message pager. A subclass passes the views
 * through the protected constructor and implements setClickEvent. getClickEvent returns
 * mClickEvent, which is null until something assigns it. The inflate and bind factories use this
 * layout id and the default component when none is given.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout;
import com.mivarex.bsamagent.core.view.video.BsViewPager;
import com.mivarex.bsamagent.message.MessageCenterActivity;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final EditText editorReply;
    @NonNull
    public final FrameLayout flPostLoading;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final AppCompatImageButton imgBroom;
    @NonNull
    public final TextView ivSending;
    @NonNull
    public final LinearLayout llCommentReply;
    @NonNull
    public final RelativeLayout rtlMarkRead;
    @NonNull
    public final TextView sendReply;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final BsViewPager viewPagerMessage;
    @Bindable
    protected MessageCenterActivity.OnClickEvent mClickEvent;
    /**
     * _localFieldCount comes from the subclass, and the thirteen views arrive in the same order as
     * the fields and are stored as given.
     */
    protected ActivityMessageCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText editorReply, FrameLayout flPostLoading,
        ImageView imageBack, AppCompatImageButton imgBroom, TextView ivSending,
        LinearLayout llCommentReply, RelativeLayout rtlMarkRead, TextView sendReply,
        SlidingTabLayout tabLayout, ConstraintLayout titleLayout, TextView tvRead, TextView tvTitle,
        BsViewPager viewPagerMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorReply = editorReply;
        this.flPostLoading = flPostLoading;
        this.imageBack = imageBack;
        this.imgBroom = imgBroom;
        this.ivSending = ivSending;
        this.llCommentReply = llCommentReply;
        this.rtlMarkRead = rtlMarkRead;
        this.sendReply = sendReply;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.tvRead = tvRead;
        this.tvTitle = tvTitle;
        this.viewPagerMessage = viewPagerMessage;
    }
    /**
     * Left abstract so the subclass defines how a new handler is stored and rebound; null is
     * allowed.
     */
    public abstract void setClickEvent(@Nullable MessageCenterActivity.OnClickEvent clickEvent);
    @Nullable
    public MessageCenterActivity.OnClickEvent getClickEvent() {
        // Returns whatever handler was last stored, possibly null.
        return mClickEvent;
    }
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated tree is not added to root, which then only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMessageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageCenterBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Looks up or creates the binding for view under activity_message_center and casts it to
        // this type.
        return (ActivityMessageCenterBinding)bind(bindingComponent, view, R.layout.activity_message_center);
    }
}
