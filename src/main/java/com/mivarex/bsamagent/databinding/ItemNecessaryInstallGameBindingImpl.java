/*
 * Fills one game row from an AppInfo. It loads the app icon, shows the app name, and shows a gift
 * image when giftNum is above zero. It also switches between a check-state image for games not
 * installed and a separate view for installed ones. setGame stores the model, observes it and sets
 * the 0x1 dirty bit. executeBindings takes and clears the bits under the lock; if the game changed
 * or a full refresh is pending, it recomputes every value and writes all six view properties
 * together. The layout has no click handling.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.R;

public class ItemNecessaryInstallGameBindingImpl extends ItemNecessaryInstallGameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNecessaryInstallGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six tagged views, indexes 0 to 5, with 0 being the RelativeLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNecessaryInstallGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.iconCheChe.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlGameItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with the full-refresh bit, which the only mask in
                // executeBindings, 0x3, includes.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false and leaves the game unchanged.
        if (BR.game == variableId) {
            setGame((com.mivarex.bsamagent.core.data.AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGame(@Nullable com.mivarex.bsamagent.core.data.AppInfo Game) {
        // Observes the new AppInfo as local field 0, so its change notices reach onFieldChange.
        updateRegistration(0, Game);
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGame((com.mivarex.bsamagent.core.data.AppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGame(com.mivarex.bsamagent.core.data.AppInfo Game, int fieldId) {
        // Only a whole-object notice marks the game dirty. A notice for a single property returns
        // false, and the row keeps its old values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean gameIsInstall = false;
        int gameGiftNum = 0;
        java.lang.String gameAppIcon = null;
        int MboundView4VISIBLEMboundView4GONE = 0;
        com.mivarex.bsamagent.core.data.AppInfo game = mGame;
        android.graphics.drawable.Drawable IconCheCheAndroidDrawableIcIconNecessaryInstallNocheIconCheCheAndroidDrawableIconNecessaryInstallChedboolean1 = null;
        boolean gameIsCheck = false;
        int MboundView2VISIBLEMboundView2GONE = 0;
        int IconCheCheGONEIconCheCheVISIBLE = 0;
        java.lang.String gameAppName = null;

        // 0x3 means the game changed or a full refresh is pending. Both cases recompute everything
        // below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null game the defaults stay: no icon URL, no name, not installed, not
                // checked and giftNum 0. The row then hides the gift image and the installed view,
                // and shows iconCheChe with the unchecked drawable.
                if(game != null) {
                    // read game.appIcon
                    gameAppIcon = game.getAppIcon();
                    // read game.isInstall
                    gameIsInstall = game.isInstall();
                    // read game.appName
                    gameAppName = game.getAppName();
                    // read game.giftNum
                    gameGiftNum = game.getGiftNum();
                    // read game.isCheck
                    gameIsCheck = game.isCheck();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(gameIsInstall) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(gameIsCheck) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read game.isInstall ? View.VISIBLE : View.GONE
                    MboundView4VISIBLEMboundView4GONE = gameIsInstall ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read game.isInstall ? View.GONE : View.VISIBLE
                    IconCheCheGONEIconCheCheVISIBLE = gameIsInstall ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read game.giftNum > 0
                    boolean gameGiftNumGt0 = false;
                    // For example, giftNum 3 makes the gift image VISIBLE, while 0 or a negative
                    // count makes it GONE.
                    gameGiftNumGt0 = gameGiftNum > 0;
                    // read game.isCheck ? @drawable/icon_necessary_install_ched : @drawable/ic_icon_necessary_install_noche
                    IconCheCheAndroidDrawableIcIconNecessaryInstallNocheIconCheCheAndroidDrawableIconNecessaryInstallChedboolean1 = gameIsCheck ? getDrawableFromResource(iconCheChe, R.drawable.icon_necessary_install_ched) : getDrawableFromResource(iconCheChe, R.drawable.ic_icon_necessary_install_noche);
                if((dirtyFlags & 0x3L) != 0) {
                    if(gameGiftNumGt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read game.giftNum > 0 ? View.VISIBLE : View.GONE
                    MboundView2VISIBLEMboundView2GONE = gameGiftNumGt0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes run together, so a change to any part of the game refreshes the whole
            // row.
            com.mivarex.bsamagent.core.glide.ImageViewAdapterKt.loadNormalAppIcon(this.icon, gameAppIcon);
            // iconCheChe is hidden once the game is installed, and mboundView4 is shown instead.
            // For a game not installed, iconCheChe shows the checked or unchecked drawable chosen
            // by isCheck.
            this.iconCheChe.setVisibility(IconCheCheGONEIconCheCheVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconCheChe, IconCheCheAndroidDrawableIcIconNecessaryInstallNocheIconCheCheAndroidDrawableIconNecessaryInstallChedboolean1);
            this.mboundView2.setVisibility(MboundView2VISIBLEMboundView2GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameAppName);
            this.mboundView4.setVisibility(MboundView4VISIBLEMboundView4GONE);
        }
    }
}
