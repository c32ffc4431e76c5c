/*
 * Binds a banner model, an analytics entity and a click adapter onto a CardView that holds an
 * image and a title. It observes two objects: the banner model as field 0, and that model's banner
 * appInfo as field 1, which executeBindings registers again on every pass that reads it. Setters
 * and change notices set bits in mDirtyFlags, and executeBindings picks which views to refresh by
 * masking those bits. Clicks on the card reach _internalCallbackOnClick through mCallback66, which
 * forwards to the adapter when the fields it needs are present.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class GameItemBigPicTitleAboveBannerBindingImpl extends GameItemBigPicTitleAboveBannerBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public GameItemBigPicTitleAboveBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root CardView, 1 the ImageView and 2 the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameItemBigPicTitleAboveBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the banner model and 1 for the nested appInfo.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        mCallback66 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        // This runs last so the scheduled rebind finds mboundView0 and mCallback66 already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the first-pass bit, and it falls inside every mask tested in
                // executeBindings, so the first pass sets all three views.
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
        if (BR.bannerItem == variableId) {
            setBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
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
    public void setBannerItem(@Nullable com.mivarex.bsamagent.detail.model.BannerModel BannerItem) {
        // Slot 0 is moved to the new model; the nested appInfo in slot 1 is re-registered only
        // during executeBindings.
        updateRegistration(0, BannerItem);
        this.mBannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerItem);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 is not tested in executeBindings, because the adapter is read again on each
            // click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItem((com.mivarex.bsamagent.detail.model.BannerModel) object, fieldId);
            case 1 :
                // A whole-object change on appInfo sets 0x2, which refreshes only the title: 0x2 &
                // 0x13 is nonzero, but 0x2 & 0x11 is zero, so the image is not reloaded.
                return onChangeBannerItemBannerAppInfo((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerItem(com.mivarex.bsamagent.detail.model.BannerModel BannerItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerItemBannerAppInfo(com.mivarex.bsamagent.core.data.AppInfo BannerItemBannerAppInfo, int fieldId) {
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
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes that arrive during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String bannerItemBannerAppInfoGetTitle = null;
        com.mivarex.bsamagent.core.data.Banner bannerItemBanner = null;
        com.mivarex.bsamagent.core.data.AppInfo bannerItemBannerAppInfo = null;
        java.lang.String bannerBannerUrl = null;

        // 0x13 is banner 0x1, appInfo 0x2 and first pass 0x10, the bits the title depends on.
        if ((dirtyFlags & 0x13L) != 0) {



                if (bannerItem != null) {
                    // read bannerItem.banner
                    bannerItemBanner = bannerItem.getBanner();
                }
                // The url is read only when the banner model changed or on the first pass (0x11),
                // because a change in appInfo alone cannot affect it.
                if ((dirtyFlags & 0x11L) != 0) {
                        // read bannerItem.banner.url
                        bannerBannerUrl = (bannerItemBanner != null) ? bannerItemBanner.getUrl() : null;
                }


                if (bannerItemBanner != null) {
                    // read bannerItem.banner.appInfo
                    bannerItemBannerAppInfo = bannerItemBanner.getAppInfo();
                }
                // Points slot 1 at the current appInfo, so a change notice from the appInfo of a
                // replaced banner no longer marks this binding dirty.
                updateRegistration(1, bannerItemBannerAppInfo);


                if (bannerItemBannerAppInfo != null) {
                    // read bannerItem.banner.appInfo.title
                    bannerItemBannerAppInfoGetTitle = bannerItemBannerAppInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The same default corner drawable is passed for both drawable arguments, and the url
            // is null when the model or its banner is null.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadImage(this.ivIcon, bannerBannerUrl, getDrawableFromResource(ivIcon, R.drawable.ic_big_img_corner_default), getDrawableFromResource(ivIcon, R.drawable.ic_big_img_corner_default));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The title is set to null whenever the model, the banner or the appInfo is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bannerItemBannerAppInfoGetTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;
        com.mivarex.bsamagent.detail.model.BannerModel bannerItem = mBannerItem;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // The adapter must be non-null before the model is checked, and both must be present for
        // bannerJump to run; the banner and the entity may still be null.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {




            bannerItemJavaLangObjectNull = (bannerItem) != (null);
            if (bannerItemJavaLangObjectNull) {


                onClick.bannerJump(callbackArg_0, bannerItem.getBanner(), param);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerItem
        flag 1 (0x2L): bannerItem.banner.appInfo
        flag 2 (0x4L): param
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
}
