/*
 * Concrete binding for the Tencent game item. It maps the ten tagged views, tracks changes in a
 * bit mask, and on each rebind copies the game item's fields into the views. Setters and
 * observable-field callbacks OR bits into mDirtyFlags under the object lock, then request a
 * rebind. executeBindings takes and clears the mask in one locked step and updates only the views
 * whose inputs are marked. The two click listeners are created once and attached on a full
 * invalidation. Both route into _internalCallbackOnClick, which forwards the item's package name
 * and a source id of 1 or 2 to the click adapter.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

/**
 * Implementing Listener lets each per-view OnClickListener call back into _internalCallbackOnClick
 * with its own source id.
 */
public class GameSpaceTencentGameItemBindingImpl extends GameSpaceTencentGameItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because there are no included layouts and no views found by id alone.
        // Every bound view is located through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This TextView has no public field. It only receives the click listener with source id 1.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;

    public GameSpaceTencentGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 10 tagged views into an array indexed by tag
        // number. Slots 0 and 7 are kept in this class, and the rest go to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameSpaceTencentGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 means only gameSpaceGameItem is observed. Array slots map as 9 button, 1
        // ivGameIcon, 2 ivTencentGameBg, 3 ivTencentGameIcon, 5 category, 8 desc, 6 size and 4
        // title.
        super(bindingComponent, root, 1
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views are mapped. setRootTag then stores this binding on the
        // root so it can be found again from that view.
        this.button.setTag(null);
        this.ivGameIcon.setTag(null);
        this.ivTencentGameBg.setTag(null);
        this.ivTencentGameIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvGameCategory.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameSize.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones mask. 0x10 alone
                // still enables every block in executeBindings, because each test mask there
                // (0x19, 0x11, 0x10) includes it.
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
        if (BR.analytic == variableId) {
            setAnalytic((com.mivarex.bsamagent.core.util.VerticalAnalyticsKt) variable);
        }
        else if (BR.gameSpaceGameItem == variableId) {
            setGameSpaceGameItem((com.mivarex.bsamagent.core.data.GameSpaceGameItem) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((com.mivarex.bsamagent.space.TencentClickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnalytic(@Nullable com.mivarex.bsamagent.core.util.VerticalAnalyticsKt Analytic) {
        this.mAnalytic = Analytic;
        synchronized(this) {
            // No test mask in executeBindings includes 0x2, so this rebind changes no view. The
            // analytic value is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.analytic);
        super.requestRebind();
    }
    public void setGameSpaceGameItem(@Nullable com.mivarex.bsamagent.core.data.GameSpaceGameItem GameSpaceGameItem) {
        // Slot 0 stops observing the previous item and starts observing this one. Later changes on
        // it arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, GameSpaceGameItem);
        this.mGameSpaceGameItem = GameSpaceGameItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameSpaceGameItem);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.space.TencentClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Like analytic, 0x4 affects no view update. The adapter is read fresh in the click
            // callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGameSpaceGameItem((com.mivarex.bsamagent.core.data.GameSpaceGameItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameSpaceGameItem(com.mivarex.bsamagent.core.data.GameSpaceGameItem GameSpaceGameItem, int fieldId) {
        // _all counts as a replaced item (0x1) and refreshes every item-derived view. An appStatus
        // change sets only 0x8, which refreshes just the button. Returning true asks the base
        // class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change made while binding sets fresh
        // bits and gets another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameSpaceGameItemCategoryName = null;
        boolean gameSpaceGameItemVideoBgIsEmpty = false;
        com.mivarex.bsamagent.space.TencentClickAdapter onClick = mOnClick;
        com.mivarex.bsamagent.core.data.GameSpaceGameItem gameSpaceGameItem = mGameSpaceGameItem;
        int ivGameIconVisibleIvGameIconPlaceHolderandroidViewViewGONE = 0;
        com.mivarex.bsamagent.butler.data.APPStatus gameSpaceGameItemAppStatus = null;
        int ivTencentGameBgAndroidViewViewVISIBLE = 0;
        int ivGameIconPlaceHolderAndroidViewViewVISIBLE = 0;
        java.lang.String gameSpaceGameItemAppIcon = null;
        java.lang.String gameSpaceGameItemTitle = null;
        java.lang.String gameSpaceGameItemVideoBg = null;
        java.lang.String gameSpaceGameItemAppName = null;

        // 0x19 covers a replaced item (0x1), an appStatus change (0x8) or a full invalidation
        // (0x10). Any of these needs appStatus read again for the button.
        if ((dirtyFlags & 0x19L) != 0) {


            // 0x11 leaves out appStatus, so texts, images and visibilities reload only when the
            // item itself changes or on a full invalidation.
            if ((dirtyFlags & 0x11L) != 0) {

                if (gameSpaceGameItem != null) {
                    // read gameSpaceGameItem.categoryName
                    gameSpaceGameItemCategoryName = gameSpaceGameItem.getCategoryName();
                    // read gameSpaceGameItem.appIcon
                    gameSpaceGameItemAppIcon = gameSpaceGameItem.getAppIcon();
                    // read gameSpaceGameItem.title
                    gameSpaceGameItemTitle = gameSpaceGameItem.getTitle();
                    // read gameSpaceGameItem.videoBg
                    gameSpaceGameItemVideoBg = gameSpaceGameItem.getVideoBg();
                    // read gameSpaceGameItem.appName
                    gameSpaceGameItemAppName = gameSpaceGameItem.getAppName();
                }


                // A null videoBg, or a null item, leaves isEmpty false, the same as a non-empty
                // string. Example: videoBg "" gives ivGameIcon GONE with ivTencentGameBg and
                // ivTencentGameIcon VISIBLE, while null or "x" gives the reverse.
                if (gameSpaceGameItemVideoBg != null) {
                    // read gameSpaceGameItem.videoBg.isEmpty()
                    gameSpaceGameItemVideoBgIsEmpty = gameSpaceGameItemVideoBg.isEmpty();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(gameSpaceGameItemVideoBgIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read gameSpaceGameItem.videoBg.isEmpty() ? View.GONE : View.VISIBLE
                ivGameIconVisibleIvGameIconPlaceHolderandroidViewViewGONE = ((gameSpaceGameItemVideoBgIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read gameSpaceGameItem.videoBg.isEmpty() ? View.VISIBLE : View.GONE
                ivTencentGameBgAndroidViewViewVISIBLE = ((gameSpaceGameItemVideoBgIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read gameSpaceGameItem.videoBg.isEmpty() ? View.VISIBLE : View.GONE
                ivGameIconPlaceHolderAndroidViewViewVISIBLE = ((gameSpaceGameItemVideoBgIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


                // This sits outside the 0x11 block so that an appStatus-only change (0x8) still
                // fetches the new status.
                if (gameSpaceGameItem != null) {
                    // read gameSpaceGameItem.appStatus
                    gameSpaceGameItemAppStatus = gameSpaceGameItem.getAppStatus();
                }
        }

        // Listeners never change, so they are attached only on a full invalidation. They read the
        // current fields at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(mCallback41);
            this.mboundView7.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes appStatus, which is null when the item is null. This call runs for
            // appStatus-only changes too.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.button, gameSpaceGameItemAppStatus, false, false, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // videoBg is loaded even when empty, while visibility hides or shows the view on the
            // next line.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadBigImg(this.ivGameIcon, gameSpaceGameItemVideoBg);
            this.ivGameIcon.setVisibility(ivGameIconVisibleIvGameIconPlaceHolderandroidViewViewGONE);
            this.ivTencentGameBg.setVisibility(ivTencentGameBgAndroidViewViewVISIBLE);
            this.ivTencentGameIcon.setVisibility(ivGameIconPlaceHolderAndroidViewViewVISIBLE);
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.ivTencentGameIcon, gameSpaceGameItemAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameCategory, gameSpaceGameItemCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDesc, gameSpaceGameItemTitle);
            // setSize receives the whole item, which may be null, rather than a single field.
            com.mivarex.bsamagent.ViewBindingAdapter.setSize(this.tvGameSize, gameSpaceGameItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, gameSpaceGameItemAppName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // analytic
        com.mivarex.bsamagent.core.util.VerticalAnalyticsKt analytic = mAnalytic;
        // onClick
        com.mivarex.bsamagent.space.TencentClickAdapter onClick = mOnClick;
        // gameSpaceGameItem != null
        boolean gameSpaceGameItemJavaLangObjectNull = false;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // gameSpaceGameItem
        com.mivarex.bsamagent.core.data.GameSpaceGameItem gameSpaceGameItem = mGameSpaceGameItem;
        // gameSpaceGameItem.pkgName
        java.lang.String gameSpaceGameItemPkgName = null;



        // sourceId tells which view was clicked: 1 is mboundView7 and 2 is the button. Nothing
        // happens when the adapter or the item is null. Otherwise the item's pkgName is passed
        // along with that id.
        switch(sourceId) {
            case 1: {
                // callback null check
                onClickJavaLangObjectNull = ((onClick) != (null));

                gameSpaceGameItemJavaLangObjectNull = ((gameSpaceGameItem) != (null));
                if (onClickJavaLangObjectNull && gameSpaceGameItemJavaLangObjectNull) {
                    // read gameSpaceGameItem.pkgName
                    gameSpaceGameItemPkgName = gameSpaceGameItem.getPkgName();
                    onClick.onToTencentAppStoreDetail(gameSpaceGameItemPkgName, 1);
                }
                break;
            }
            case 2: {
                // callback null check
                onClickJavaLangObjectNull = ((onClick) != (null));

                gameSpaceGameItemJavaLangObjectNull = ((gameSpaceGameItem) != (null));
                if (onClickJavaLangObjectNull && gameSpaceGameItemJavaLangObjectNull) {
                    // read gameSpaceGameItem.pkgName
                    gameSpaceGameItemPkgName = gameSpaceGameItem.getPkgName();
                    onClick.onToTencentAppStoreDetail(gameSpaceGameItemPkgName, 2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameSpaceGameItem
        flag 1 (0x2L): analytic
        flag 2 (0x4L): onClick
        flag 3 (0x8L): gameSpaceGameItem.appStatus
        flag 4 (0x10L): all bindings (invalidateAll)
        flags 5-8 (0x20L-0x100L): gameSpaceGameItem.videoBg.isEmpty() branches
    flag mapping end*/
}
