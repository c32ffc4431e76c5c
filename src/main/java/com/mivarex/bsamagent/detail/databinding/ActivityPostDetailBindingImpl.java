/*
 * Implements the post detail binding: it maps the inflated views into the base class fields and
 * tracks which inputs changed in a bit set of dirty flags. When the binding framework calls
 * executeBindings, it applies only the view updates those bits select. The view model and the post
 * details are registered as observables in local slots 0 and 1, so their change notifications
 * return through onFieldChange and set further bits. Clicks take two paths. Seven views forward to
 * the supplied ClickEvent through one reused OnClickListenerImpl, while the like area routes
 * through _internalCallbackOnClick to the view model's postLike.
 */
package com.mivarex.bsamagent.detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.detail.BR;
import com.mivarex.bsamagent.detail.R;

public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding implements com.mivarex.bsamagent.detail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts are used. sViewsWithIds maps views found by id rather than by
        // binding tag to their indices 16 to 37 in the bindings array, after the tagged views at
        // indices 0 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 16);
        sViewsWithIds.put(R.id.image_back, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.view_divider, 19);
        sViewsWithIds.put(R.id.tv_forum, 20);
        sViewsWithIds.put(R.id.refresh, 21);
        sViewsWithIds.put(R.id.rv_post_detail, 22);
        sViewsWithIds.put(R.id.rlt_comment_panel, 23);
        sViewsWithIds.put(R.id.ll_comment_reply, 24);
        sViewsWithIds.put(R.id.editor_reply, 25);
        sViewsWithIds.put(R.id.rlt_comment_menu, 26);
        sViewsWithIds.put(R.id.hyper_content, 27);
        sViewsWithIds.put(R.id.fl_image_content, 28);
        sViewsWithIds.put(R.id.image_reply, 29);
        sViewsWithIds.put(R.id.ll_loading, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
        sViewsWithIds.put(R.id.message, 32);
        sViewsWithIds.put(R.id.textCountContent, 33);
        sViewsWithIds.put(R.id.fl_post_loading, 34);
        sViewsWithIds.put(R.id.iv_sending, 35);
        sViewsWithIds.put(R.id.fl_empty_view, 36);
        sViewsWithIds.put(R.id.player_container, 37);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Fixed listener for the like area; it carries source id 1 and calls back into
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    // listeners
    private OnClickListenerImpl mClickEventOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 38-slot array with the views found by binding tag or by
     * the ids in sViewsWithIds; the private constructor then unpacks it.
     */
    public ActivityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count because the model and the post details are the two
     * observed inputs. Each array index must match the layout's tag number or its sViewsWithIds
     * entry, or the casts below would pick the wrong view.
     */
    private ActivityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[25]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[34]
            , (com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (ezy.ui.layout.LoadingLayout) bindings[0]
            , (android.widget.TextView) bindings[32]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.ProgressBar) bindings[31]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.mivarex.bsamagent.core.view.MonitorRecyclerView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            );
        // Clears the tags that mapBindings used to locate the tagged views; setRootTag then marks
        // the root as belonging to this binding.
        this.atFriend.setTag(null);
        this.imageClose.setTag(null);
        this.insertImage.setTag(null);
        this.ivGameIcon.setTag(null);
        this.ivMore.setTag(null);
        this.llPostLike.setTag(null);
        this.loading.setTag(null);
        // The like icon at index 9 has no public field; it is kept here so executeBindings can
        // swap its drawable.
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlForum.setTag(null);
        this.sendComment.setTag(null);
        this.sendReply.setTag(null);
        this.tvComment.setTag(null);
        this.tvFollow.setTag(null);
        this.tvLike.setTag(null);
        this.tvName.setTag(null);
        this.tvPost.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.mivarex.bsamagent.detail.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind so every view reflects the initial, still null, variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the pending bits: 0x20 is contained in every mask
                // executeBindings tests (0x24, 0x32, 0x22 and 0x20), so this bit alone forces
                // every update, including attaching the like-area callback.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is pending, meaning executePendingBindings would still have work
     * to do.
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
     * Dispatches by BR id to the typed setters and returns false for any id this layout does not
     * declare; a value of the wrong type fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) variable);
        }
        else if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.detail.ui.PostDetailActivity.ClickEvent) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mivarex.bsamagent.core.data.PostDetails) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the slot 0 observer to the new model, so notifications from
     * the previous model stop reaching onFieldChange. Bit 0x1 is set, but no mask in
     * executeBindings contains it; the model is only read when the like area is clicked.
     */
    public void setModel(@Nullable com.mivarex.bsamagent.detail.model.PostDetailViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in the 0x24 mask, so a new handler only rewires the seven forwarding
     * listeners. The handler is not registered as an observable, so changes inside it are not
     * tracked.
     */
    public void setClickEvent(@Nullable com.mivarex.bsamagent.detail.ui.PostDetailActivity.ClickEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    /**
     * Slot 1 observes the post details; bit 0x2 falls in both the 0x32 and 0x22 masks, so new data
     * refreshes the like state and the header views.
     */
    public void setData(@Nullable com.mivarex.bsamagent.core.data.PostDetails Data) {
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Param is stored only for the like callback; bit 0x8 matches no update mask, so setting it
     * changes no view.
     */
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    /**
     * Routes an observable's change by the slot it was registered in; returning true tells the
     * framework the binding is dirty and needs another pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.detail.model.PostDetailViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.mivarex.bsamagent.core.data.PostDetails) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) dirties the model; single-property changes are
     * ignored because no view reads model properties.
     */
    private boolean onChangeModel(com.mivarex.bsamagent.detail.model.PostDetailViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A likeStatus notification sets only 0x10, which hits the 0x32 mask but not 0x22. Toggling
     * the like therefore redraws the like icon and the tvLike colour, while ivMore and the icon
     * and text views filled from the data keep their values.
     */
    private boolean onChangeData(com.mivarex.bsamagent.core.data.PostDetails Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.likeStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits under the lock, then reads the four fields outside
        // it. A setter that runs during this pass sets fresh bits and schedules another pass, so
        // its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        com.mivarex.bsamagent.detail.ui.PostDetailActivity.ClickEvent clickEvent = mClickEvent;
        com.mivarex.bsamagent.core.data.PostDetails data = mData;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        int colorFromResource = 0;
        boolean dataIsSelf = false;
        android.graphics.drawable.Drawable dataResourceLikeMboundView9TvLikeAndroidColorBlack_66000000AndroidColorRed_fc4c4fAndroidDrawableIcLikePortraitAndroidDrawableIcNoLikePort = null;
        boolean dataLikeStatus = false;
        int dataIsSelfViewVISIBLEViewGONE = 0;
        OnClickListenerImpl clickEventOnClickAndroidViewViewOnClickListener = null;

        // The 0x24 mask means a new click handler or a full invalidate. With a null handler the
        // listener stays null, which clears the listeners on those views below.
        if ((dirtyFlags & 0x24L) != 0) {



                // One OnClickListenerImpl is kept across binds and only its target is swapped;
                // setValue returns that instance, or null when the handler is null.
                if (clickEvent != null) {
                    // read clickEvent::onClick
                    clickEventOnClickAndroidViewViewOnClickListener = (((mClickEventOnClickAndroidViewViewOnClickListener == null) ? (mClickEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickEventOnClickAndroidViewViewOnClickListener).setValue(clickEvent));
                }
        }
        // The 0x32 mask means new data, a likeStatus change or a full invalidate; null data is
        // treated as not liked.
        if ((dirtyFlags & 0x32L) != 0) {



                    dataLikeStatus = false;
                if (data != null) {
                    // read data.isLikeStatus()
                    dataLikeStatus = data.isLikeStatus();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(dataLikeStatus) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read data.isLikeStatus() ? @drawable/ic_like_portrait : @drawable/ic_no_like_portrait
                dataResourceLikeMboundView9TvLikeAndroidColorBlack_66000000AndroidColorRed_fc4c4fAndroidDrawableIcLikePortraitAndroidDrawableIcNoLikePort = ((dataLikeStatus) ? (com.mivarex.bsamagent.detail.databinding.ActivityPostDetailBindingImpl.getDrawableFromResource(mboundView9, R.drawable.ic_like_portrait)) : (com.mivarex.bsamagent.detail.databinding.ActivityPostDetailBindingImpl.getDrawableFromResource(mboundView9, R.drawable.ic_no_like_portrait)));
                // The like icon drawable and this colour follow the same flag; the colour is
                // resolved against tvLike, R.color.red_fc4c4f when liked and
                // R.color.black_66000000 otherwise.
                colorFromResource = com.mivarex.bsamagent.detail.databinding.ActivityPostDetailBindingImpl.getColorFromResource(tvLike, ((dataLikeStatus) ? (R.color.red_fc4c4f) : (R.color.black_66000000)));
        }
        // The 0x22 mask means new data or a full invalidate; null data gives isSelf false, so
        // ivMore is set to GONE.
        if ((dirtyFlags & 0x22L) != 0) {



                    dataIsSelf = false;
                if (data != null) {
                    // read data.isSelf()
                    dataIsSelf = data.isSelf();
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(dataIsSelf) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                dataIsSelfViewVISIBLEViewGONE = ((dataIsSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applied even when the handler is null, so removing the handler detaches all seven
        // listeners at once.
        if ((dirtyFlags & 0x24L) != 0) {

            this.atFriend.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.imageClose.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.insertImage.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.rlForum.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.sendComment.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.sendReply.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
            this.tvComment.setOnClickListener(clickEventOnClickAndroidViewViewOnClickListener);
        }
        // The icon and three text views are filled by PostItemAdapterKt functions that receive the
        // data object as is, null included; ivMore visibility follows the isSelf value computed
        // above.
        if ((dirtyFlags & 0x22L) != 0) {

            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostDetailCircleAppIcon(this.ivGameIcon, data);
            this.ivMore.setVisibility(dataIsSelfViewVISIBLEViewGONE);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostDetailCircleFollowCount(this.tvFollow, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostDetailCircleName(this.tvName, data);
            com.mivarex.bsamagent.detail.adapter.PostItemAdapterKt.setPostDetailCirclePostCount(this.tvPost, data);
        }
        // Only a full invalidate attaches the like-area listener; it never needs replacing because
        // it reads mModel and mData at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.llPostLike.setOnClickListener(mCallback43);
        }
        // The drawable and colour computed above are applied together, so the icon and tvLike show
        // the same like state.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, dataResourceLikeMboundView9TvLikeAndroidColorBlack_66000000AndroidColorRed_fc4c4fAndroidDrawableIcLikePortraitAndroidDrawableIcNoLikePort);
            this.tvLike.setTextColor(colorFromResource);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.mivarex.bsamagent.detail.model.PostDetailViewModel model = mModel;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // data
        com.mivarex.bsamagent.core.data.PostDetails data = mData;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



        // Runs for source id 1, the like area. The fields were copied into locals first so a
        // concurrent setter cannot change them mid-call. postLike receives the data and its
        // current like state, and runs only when both model and data are non-null; param may be
        // null.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                model.postLike(data, data.isLikeStatus(), param);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Target shared by all seven forwarding listeners; it is replaced on each bind that sees a
         * new handler.
         */
        private com.mivarex.bsamagent.detail.ui.PostDetailActivity.ClickEvent value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }

        /**
         * Returning null for a null handler lets the caller pass the result straight to
         * setOnClickListener, which then clears the listener.
         */
        public OnClickListenerImpl setValue(com.mivarex.bsamagent.detail.ui.PostDetailActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
