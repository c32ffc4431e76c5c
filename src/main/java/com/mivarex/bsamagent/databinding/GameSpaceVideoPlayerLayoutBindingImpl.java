/*
 * Keeps the video player views in step with a BannerModel and routes four click targets to
 * callbacks, using a long bitmask of dirty flags to decide which views need work. Setters and
 * observer callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the mask under the lock, reads the banner and its app info with null checks, and updates only
 * the views whose bits are set. The model and its app info are observed in slots 0 and 1, so their
 * property changes arrive in onFieldChange. Click handlers read the current fields at click time,
 * not values captured during binding.
 */
package com.mivarex.bsamagent.databinding;

import android.os.IBinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.detail.model.BannerModel;
import com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout;

public class GameSpaceVideoPlayerLayoutBindingImpl extends GameSpaceVideoPlayerLayoutBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get array slots 10 to 12, after the bound slots
        // 0 to 9. That is why mapBindings is asked for 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_video, 10);
        sViewsWithIds.put(R.id.player_container, 11);
        sViewsWithIds.put(R.id.rtl_game_info, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback59;
    /**
     * Each listener carries a source id from 1 to 4, which _internalCallbackOnClick switches on.
     * The action is picked by that number, not by the field suffix.
     */
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback56;

    public GameSpaceVideoPlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-slot array, indexed by the
        // views' tag positions and the sViewsWithIds table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GameSpaceVideoPlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for observing: slot 0 holds the BannerModel and slot 1
        // holds its banner's AppInfo. The array indices are fixed by the layout, so bindings[1] is
        // the previous-video image and bindings[9] is the next-video image.
        super(bindingComponent, root, 2
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag of each bound view once mapBindings has located it. setRootTag then ties
        // the root view to this binding.
        this.button.setTag(null);
        this.imgCloseVideo.setTag(null);
        this.imgGameIcon.setTag(null);
        this.imgLastVideo.setTag(null);
        this.imgNextVideo.setTag(null);
        this.llGameCategories.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameName.setTag(null);
        this.tvSize.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 4);
        mCallback57 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        mCallback58 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 3);
        mCallback56 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // Ends construction with a pending full rebind, so the first executeBindings both attaches
        // the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone is enough because every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the token or param bits that no view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell the variable is not in this layout. A
        // value of the wrong type for a known id throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.token == variableId) {
            setToken((IBinder) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.clickEvent == variableId) {
            setClickEvent((com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout.OnClickEvent) variable);
        }
        else if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.adapter.OnClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToken(@Nullable IBinder Token) {
        // Bit 0x4 is tested by no mask in executeBindings, so setting the token updates no view.
        // The token only matters when the download button's callback reads mToken at click time.
        this.mToken = Token;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.token);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        // Like the token, the param is read only by the download click handler, so bit 0x8
        // triggers no view update.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable GameSpaceVideoPlayerLayout.OnClickEvent ClickEvent) {
        // Read only by the previous, next and close click handlers; bit 0x10 updates no view.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setBannerItem(@Nullable BannerModel BannerItem) {
        // Registering before storing swaps the object observed in slot 0. After that, property
        // changes on the old model no longer reach onFieldChange.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            // Bit 0x1 falls inside masks 0x1c3, 0x103 and 0x101. So the button, icon, texts,
            // categories and size are all refreshed, but the listeners, which need 0x100, are not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        // Read only by the download click handler, which does nothing while this is null.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration: 0 for the model and 1 for
        // its app info. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        // Only a whole-object change is acted on. A notification for a single property of the
        // model returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
        // A whole-object change on the app info sets 0x2, which refreshes the texts, icon,
        // categories and button. A subscribe or appStatus change sets 0x40 or 0x80, which falls
        // only inside mask 0x1c3 and so updates just the button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during the rest
            // of this method then sets fresh bits and gets another pass, instead of its change
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerItemBannerAppInfoTitle = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerAppInfo = null;
        boolean bannerItemBannerAppInfoSubscribe = false;
        boolean bannerItemBannerAppInfoReleaseTypeReleased = false;
        com.mivarex.bsamagent.butler.data.APPStatus bannerItemBannerAppInfoAppStatus = null;
        int bannerItemBannerAppInfoReleaseType = 0;
        java.lang.String bannerItemBannerAppInfoAppName = null;
        android.os.IBinder token = mToken;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        java.lang.String bannerItemBannerAppInfoAppIcon = null;
        java.lang.String[] bannerItemBannerAppInfoTags = null;
        com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout.OnClickEvent clickEvent = mClickEvent;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;

        // 0x1c3 covers the full-rebind, model, app info, subscribe and appStatus bits. Any of them
        // means the model chain has to be read again.
        if ((dirtyFlags & 0x1c3L) != 0) {



                // Each step is null-guarded, so a missing model or banner leaves bannerAppInfo
                // null. The views below then receive nulls and default values.
                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerAppInfo = bannerItemBanner.getAppInfo();
                }
            // Re-registers slot 1 on every pass so that observation follows whichever AppInfo the
            // banner now holds. With a null app info, the slot stops observing.
            updateRegistration(1, bannerAppInfo);


            // The texts, icon and tags are re-read only for a full rebind, the model or the whole
            // app info, not for a subscribe or appStatus change.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (bannerAppInfo != null) {
                        // read bannerItem.banner.appInfo.title
                        bannerItemBannerAppInfoTitle = bannerAppInfo.getTitle();
                        // read bannerItem.banner.appInfo.appIcon
                        bannerItemBannerAppInfoAppIcon = bannerAppInfo.getAppIcon();
                        // read bannerItem.banner.appInfo.tags
                        bannerItemBannerAppInfoTags = bannerAppInfo.getTags();
                        // read bannerItem.banner.appInfo.appName
                        bannerItemBannerAppInfoAppName = bannerAppInfo.getAppName();
                    }
            }


                // These are read whenever the outer mask matched, because the button needs all
                // three values even when only one bit changed. With no app info, releaseType stays
                // 0, so released is false, subscribe is false and the status is null.
                if (bannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.subscribe
                    bannerItemBannerAppInfoSubscribe = bannerAppInfo.isSubscribe();
                    // read bannerItem.banner.appInfo.releaseType
                    bannerItemBannerAppInfoReleaseType = bannerAppInfo.getReleaseType();
                    // read bannerItem.banner.appInfo.appStatus
                    bannerItemBannerAppInfoAppStatus = bannerAppInfo.getAppStatus();
                }


                // read bannerItemBannerAppInfoReleaseType == 1
                bannerItemBannerAppInfoReleaseTypeReleased = (bannerItemBannerAppInfoReleaseType) == (1);
        }

        // Listeners are attached only on a full rebind, which the constructor requested. They
        // never need refreshing because each callback reads the current fields when clicked.
        if ((dirtyFlags & 0x100L) != 0) {

            // The button gets source id 3 (download), close gets 2, previous gets 1 and next gets
            // 4.
            this.button.setOnClickListener(mCallback58);
            this.imgCloseVideo.setOnClickListener(mCallback57);
            this.imgLastVideo.setOnClickListener(mCallback56);
            this.imgNextVideo.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x1c3L) != 0) {

                // For example, a subscribe change sets only 0x40. 0x40 & 0x1c3 is non-zero, while
                // 0x40 & 0x103 and 0x40 & 0x101 are both zero, so only this button call runs.
                com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateGameSpaceBtnStatus(this.button, bannerItemBannerAppInfoAppStatus, bannerItemBannerAppInfoReleaseTypeReleased, bannerItemBannerAppInfoSubscribe);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.imgGameIcon, bannerItemBannerAppInfoAppIcon);
            com.mivarex.bsamagent.ViewBindingAdapter.setGameCategories(this.llGameCategories, bannerItemBannerAppInfoTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, bannerItemBannerAppInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, bannerItemBannerAppInfoAppName);
        }
        // The size comes from the banner itself, not its app info, so an app info change (0x2)
        // leaves tvSize alone. Only a full rebind or a new model updates it.
        if ((dirtyFlags & 0x101L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.setSizeByBanner(this.tvSize, bannerItemBanner);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the listeners in the constructor. An unknown id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // clickEvent
                com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout.OnClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                // A null click event makes the click a no-op instead of throwing.
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.playLast(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickEvent
                com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout.OnClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.closeVideoPlayer(callbackArg_0);
                }
                break;
            }
            case 3: {
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // token
                android.os.IBinder token = mToken;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // bannerItem != null
                boolean bannerItemJavaLangObjectNull = false;
                // bannerItem
                com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;



                // Both the adapter and the model must be present. param and token are passed on
                // even when null, and getBanner is called on the model as it is at click time.
                onClickJavaLangObjectNull = (onClick) != (null);
                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                if ((onClickJavaLangObjectNull) && (bannerItemJavaLangObjectNull)) {




                    onClick.downloadGame(callbackArg_0, bannerItem.getBanner(), param, token);
                }
                break;
            }
            case 4: {
                // clickEvent
                com.mivarex.bsamagent.space.GameSpaceVideoPlayerLayout.OnClickEvent clickEvent = mClickEvent;
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;



                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {


                    clickEvent.playNext(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): bannerItem.banner.appInfo
        flag 2 (0x4L): token
        flag 3 (0x8L): param
        flag 4 (0x10L): clickEvent
        flag 5 (0x20L): onClick
        flag 6 (0x40L): bannerItem.banner.appInfo.subscribe
        flag 7 (0x80L): bannerItem.banner.appInfo.appStatus
        flag 8 (0x100L): full rebind (invalidateAll)
    flag mapping end*/
}
