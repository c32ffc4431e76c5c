/*
 * Gives typed access to the activity_app_editor layout: twenty-eight view fields plus four
 * bindable inputs, which are a Boolean toolbox flag, an OnClickEvent handler, a SubInfo and a
 * GameLitter. Getters return the stored inputs. The setters are abstract, so the concrete subclass
 * both stores each value and marks which view groups must be refreshed. Static inflate and bind
 * methods produce instances keyed by R.layout.activity_app_editor, and the subclass supplies the
 * views through the protected constructor.
 */
package com.mivarex.bsamagent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.core.data.GameLitter;
import com.mivarex.bsamagent.core.data.SubInfo;
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor;
import com.mivarex.bsamagent.discover.AppEditorActivity;

public abstract class ActivityAppEditorBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout associateGameLl;

    @NonNull
    public final ImageView atFriend;

    @NonNull
    public final ImageView deleteRelatedGame;

    @NonNull
    public final LinearLayout dialogPostLayout;

    @NonNull
    public final HyperTextEditor hyperContent;

    @NonNull
    public final RelativeLayout hyperEditorMenu;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView insertImage;

    @NonNull
    public final ImageView insertVideo;

    @NonNull
    public final TextView ivOver;

    @NonNull
    public final View postItemDivideLine;

    @NonNull
    public final TextView postItemTv1;

    @NonNull
    public final RadioGroup postTagRg;

    @NonNull
    public final EditText postTitle;

    @NonNull
    public final RelativeLayout postTitleRl;

    @NonNull
    public final ConstraintLayout relatedGame;

    @NonNull
    public final ImageView relatedGameIcon;

    @NonNull
    public final TextView relatedGameName;

    @NonNull
    public final TextView send;

    @NonNull
    public final HorizontalScrollView tagHorizontalScroll;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textCountContent;

    @NonNull
    public final LinearLayout textLength;

    @NonNull
    public final LinearLayout textLengthContent;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final RelativeLayout writingRl;

    /**
     * The subclass reads null as false here. This value chooses which of two strings appears in a
     * TextView the subclass keeps private.
     */
    @Bindable
    protected Boolean mToolbox;

    /**
     * In the subclass, one handler serves both the click listeners and the title field's
     * afterTextChanged watcher. Setting it to null removes both.
     */
    @Bindable
    protected AppEditorActivity.OnClickEvent mClickEvent;

    /**
     * Read as a pair with mGameLitter. The subclass passes both together to every related-game
     * adapter, so a change to either one refreshes all of them.
     */
    @Bindable
    protected SubInfo mSubInfo;

    @Bindable
    protected GameLitter mGameLitter;

    /**
     * Every view argument is stored in a final field exactly once. The subclass passes 0 for
     * _localFieldCount, so no observable fields are tracked.
     */
    protected ActivityAppEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout associateGameLl, ImageView atFriend, ImageView deleteRelatedGame, LinearLayout dialogPostLayout, HyperTextEditor hyperContent, RelativeLayout hyperEditorMenu, ImageView imageBack, ImageView insertImage, ImageView insertVideo, TextView ivOver, View postItemDivideLine, TextView postItemTv1, RadioGroup postTagRg, EditText postTitle, RelativeLayout postTitleRl, ConstraintLayout relatedGame, ImageView relatedGameIcon, TextView relatedGameName, TextView send, HorizontalScrollView tagHorizontalScroll, TextView textCount, TextView textCountContent, LinearLayout textLength, LinearLayout textLengthContent, ConstraintLayout titleLayout, TextView tvTitle, View viewDivider, RelativeLayout writingRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.associateGameLl = associateGameLl;
        this.atFriend = atFriend;
        this.deleteRelatedGame = deleteRelatedGame;
        this.dialogPostLayout = dialogPostLayout;
        this.hyperContent = hyperContent;
        this.hyperEditorMenu = hyperEditorMenu;
        this.imageBack = imageBack;
        this.insertImage = insertImage;
        this.insertVideo = insertVideo;
        this.ivOver = ivOver;
        this.postItemDivideLine = postItemDivideLine;
        this.postItemTv1 = postItemTv1;
        this.postTagRg = postTagRg;
        this.postTitle = postTitle;
        this.postTitleRl = postTitleRl;
        this.relatedGame = relatedGame;
        this.relatedGameIcon = relatedGameIcon;
        this.relatedGameName = relatedGameName;
        this.send = send;
        this.tagHorizontalScroll = tagHorizontalScroll;
        this.textCount = textCount;
        this.textCountContent = textCountContent;
        this.textLength = textLength;
        this.textLengthContent = textLengthContent;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        this.writingRl = writingRl;
    }

    /**
     * Callers should use this setter rather than writing mToolbox directly. Only the setter flags
     * the dependent views and requests a rebind; a direct write would stay invisible until some
     * other change triggers a pass.
     */
    public abstract void setToolbox(@Nullable Boolean toolbox);

    /**
     * Returns the last stored value. The views may still show the previous value until the pending
     * rebind has run.
     */
    @Nullable
    public Boolean getToolbox() {
        return mToolbox;
    }

    /**
     * Passing null leaves the clickable views without a listener and the title field without its
     * text watcher after the next rebind.
     */
    public abstract void setClickEvent(@Nullable AppEditorActivity.OnClickEvent clickEvent);

    @Nullable
    public AppEditorActivity.OnClickEvent getClickEvent() {
        return mClickEvent;
    }

    /**
     * Setting this or setGameLitter makes the subclass rerun all four related-game adapters,
     * because each adapter takes both values.
     */
    public abstract void setSubInfo(@Nullable SubInfo subInfo);

    @Nullable
    public SubInfo getSubInfo() {
        return mSubInfo;
    }

    public abstract void setGameLitter(@Nullable GameLitter gameLitter);

    @Nullable
    public GameLitter getGameLitter() {
        return mGameLitter;
    }

    @NonNull
    public static ActivityAppEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_editor, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_editor, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_app_editor instead of inflating a new one, using
     * the default component.
     */
    public static ActivityAppEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppEditorBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from this
        // layout.
        return (ActivityAppEditorBinding)bind(component, view, R.layout.activity_app_editor);
    }
}
