/*
 * Fills a game recommendation row from a GameRecommendModel and routes the action button's click
 * to an OnClickAdapter. Two observable slots are kept: slot 1 watches the model, and slot 0
 * watches the Game returned by its getData, re-registered on each binding pass so it follows
 * whichever Game the model holds. Setters and observed changes OR bits into mDirtyFlags, and
 * executeBindings updates only the views whose masks those bits hit.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.generated.callback.OnClickListener;
import com.mivarex.bsamagent.viewmodels.GameRecommendModel;

public class ItemRecommendBindingImpl extends ItemRecommendBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id-only views, all seven slots given to mapBindings are views found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback80;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves the two observable slots; the casts follow the slot order of the
        // layout.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameCategory.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the one click listener, source id 1, to
        // the button.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 whole Game changed, 0x2 model, 0x4 param, 0x8 click, 0x10 Game appStatus,
     * 0x20 Game subscribe, 0x40 full refresh. The all-ones start value is replaced here by the
     * constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full refresh because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x40L;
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
        // Unknown variable ids return false; a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((GameRecommendModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((AnalyticsExposureClickEntity) variable);
        }
        else if (BR.click == variableId) {
            setClick((OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GameRecommendModel Item) {
        // Observes the new model in slot 1; the Game inside it is registered later, in
        // executeBindings.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setClick(@Nullable OnClickAdapter Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the Game, slot 1 events from the model.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((com.mivarex.bsamagent.core.data.Game) object, fieldId);
            case 1 :
                return onChangeItem((com.mivarex.bsamagent.viewmodels.GameRecommendModel) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-Game change redraws every Game-driven view, while appStatus or subscribe changes,
     * 0x10 and 0x20, reach only the button.
     */
    private boolean onChangeItemData(com.mivarex.bsamagent.core.data.Game ItemData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.mivarex.bsamagent.viewmodels.GameRecommendModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so changes made during this pass mark bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.viewmodels.GameRecommendModel item = mItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        int itemDataReleaseTypeInt0 = 0;
        java.lang.String itemDataAppName = null;
        boolean itemDataIsSubscribe = false;
        java.lang.String itemDataAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus itemDataAppStatus = null;
        java.lang.String itemDataSize = null;
        com.mivarex.bsamagent.core.data.Game itemData = null;
        java.lang.String itemDataTitle = null;
        boolean itemDataReleaseTypeInt0Boolean0 = false;
        com.mivarex.bsamagent.adapter.OnClickAdapter click = mClick;

        // 0x73 is every bit that can change the button: model, whole Game, appStatus, subscribe
        // and full refresh.
        if ((dirtyFlags & 0x73L) != 0) {


                if (item != null) {
                    // read item.data
                    itemData = item.getData();
                }
                // Runs on every such pass, moving the slot 0 listener to the current Game, or
                // removing it when the model or its data is null, so property changes of a
                // replaced Game stop triggering rebinds.
                updateRegistration(0, itemData);

                // Text and icon fields change only with the model or the whole Game; for example
                // flags 0x10 from an appStatus change fail 0x43 and leave them untouched.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (itemData != null) {
                            // read item.data.title
                            itemDataTitle = itemData.getTitle();
                            // read item.data.size
                            itemDataSize = itemData.getSize();
                            // read item.data.appName
                            itemDataAppName = itemData.getAppName();
                            // read item.data.appIcon
                            itemDataAppIcon = itemData.getAppIcon();
                        }
                }

                // With a null Game the defaults are not subscribed, release type 0 and a null
                // status.
                if (itemData != null) {
                    // read item.data.isSubscribe
                    itemDataIsSubscribe = itemData.isSubscribe();
                    // read item.data.releaseType
                    itemDataReleaseTypeInt0 = itemData.getReleaseType();
                    // read item.data.appStatus
                    itemDataAppStatus = itemData.getAppStatus();
                }


                // read item.data.releaseType == 1
                itemDataReleaseTypeInt0Boolean0 = (itemDataReleaseTypeInt0) == (1);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.button.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The button gets a boolean for the release type, true only when it is exactly 1, so a
            // null Game gives false.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, itemDataAppStatus, itemDataReleaseTypeInt0Boolean0, itemDataIsSubscribe, false);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivGameIcon, itemDataAppIcon);
            com.mivarex.bsamagent.ViewBindingAdapter.tagView(this.tvGameCategory, itemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, itemDataTitle);
            com.mivarex.bsamagent.detail.ViewBindAdapter.getGameSize(this.tvGameSize, itemDataSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, itemDataAppName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.mivarex.bsamagent.viewmodels.GameRecommendModel item = mItem;
        // item.data
        com.mivarex.bsamagent.core.data.Game itemData = null;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // click
        com.mivarex.bsamagent.adapter.OnClickAdapter click = mClick;
        // param
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



        // The click needs a handler and a model; the Game and param may be null and are passed as
        // they are. sourceId is not checked because this layout has a single listener.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemData = item.getData();

                click.downloadGame(callbackArg_0, itemData, param);
            }
        }
    }
}
