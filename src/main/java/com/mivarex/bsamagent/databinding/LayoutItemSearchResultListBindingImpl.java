/*
 * Binds a search-result row to a GameModel. The name, icon, feed icon, tags, subscribe count,
 * online time, description and release tag come from model.game, and the install button's state
 * comes from that game's app status, release flag and subscribe flag. Two click listeners feed
 * _internalCallbackOnClick with source id 2 for the install button and 1 for the whole row, and
 * the handler reads the current variables when the click happens. The GameModel (local field 0)
 * and its Game (local field 1) are both observed. A Game notification for subscribe or appStatus
 * refreshes only the button, while BR._all on either object refreshes everything drawn from the
 * game.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class LayoutItemSearchResultListBindingImpl extends LayoutItemSearchResultListBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView feedIcon;
    @NonNull
    private final android.widget.LinearLayout tagLayout;
    @NonNull
    private final android.widget.TextView subscribeCount;
    @NonNull
    private final android.widget.TextView subscribeTime;
    // listeners
    private final android.view.View.OnClickListener installCallback;
    private final android.view.View.OnClickListener itemCallback;

    public LayoutItemSearchResultListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 10 bound views; the constructor casts indices 0 to 9 into the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutItemSearchResultListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 holds the model and 1 holds model.game, which executeBindings
        // re-registers on each pass.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.appIcon.setTag(null);
        this.btnInstall.setTag(null);
        this.gameName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedIcon = (android.widget.ImageView) bindings[4];
        this.feedIcon.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.subscribeCount = (android.widget.TextView) bindings[7];
        this.subscribeCount.setTag(null);
        this.subscribeTime = (android.widget.TextView) bindings[8];
        this.subscribeTime.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        installCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        itemCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. It lies inside every mask executeBindings tests
                // (0xe3, 0x83, 0x80), so all views refresh and the listeners are attached.
                mDirtyFlags = 0x80L;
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
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.search.GameModel) variable);
        }
        else if (BR.param == variableId) {
            setParam((com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity) variable);
        }
        else if (BR.fixedName == variableId) {
            setFixedName((java.lang.String) variable);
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
    public void setModel(@Nullable com.mivarex.bsamagent.search.GameModel Model) {
        // Observes the model as slot 0, so its BR._all notifications reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        // Param is not observed, and its bit 0x4 is outside the 0xe3, 0x83 and 0x80 masks, so this
        // rebind changes no view; the value is read when a click happens.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    @Override
    public void setFixedName(@Nullable String FixedName) {
        this.mFixedName = FixedName;
        synchronized(this) {
            // Bit 0x8 is likewise outside every executeBindings mask, so fixedName takes effect
            // only at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fixedName);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x10 is outside every executeBindings mask; the stubs read mOnClick at click
            // time, so the listeners need no reattaching.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.mivarex.bsamagent.search.GameModel) object, fieldId);
            case 1 :
                return onChangeModelGame((com.mivarex.bsamagent.core.data.Game) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.search.GameModel Model, int fieldId) {
        // Only BR._all on the model counts; a notification for a specific model property is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGame(com.mivarex.bsamagent.core.data.Game ModelGame, int fieldId) {
        // BR._all on the game sets 0x2, which lies in 0x83, so every game-derived view refreshes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subscribe) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.appStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so changes arriving mid-pass are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.search.GameModel model = mModel;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        java.lang.String fixedName = mFixedName;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        boolean modelIsReleased = false;
        java.lang.String modelGameAppName = null;
        int modelIsReleasedViewVISIBLEViewGONE = 0;
        java.lang.String modelGameAppIcon = null;
        com.mivarex.bsamagent.butler.data.APPStatus modelGameAppStatus = null;
        int modelReleaseType = 0;
        boolean modelGameSubscribe = false;
        com.mivarex.bsamagent.core.data.Game modelGame = null;

        // 0xe3 covers model, model.game, subscribe, appStatus and full refresh.
        if ((dirtyFlags & 0xe3L) != 0) {
            if (model != null) {
                // read model.game
                modelGame = model.getGame();
            }
            // Re-registering slot 1 on each such pass makes the observer follow whatever Game the
            // model currently returns.
            updateRegistration(1, modelGame);

            // Name and icon are read only for 0x83 passes; on a subscribe- or status-only pass
            // they stay null, but they are not applied then either.
            if ((dirtyFlags & 0x83L) != 0) {
                if (modelGame != null) {
                    // read model.game.appName
                    modelGameAppName = modelGame.getAppName();
                    // read model.game.appIcon
                    modelGameAppIcon = modelGame.getAppIcon();
                }
            }
            // Status, release type and subscribe are read on any 0xe3 pass because the button
            // update below needs them.
            if (modelGame != null) {
                // read model.game.appStatus
                modelGameAppStatus = modelGame.getAppStatus();
                // read model.game.releaseType
                modelReleaseType = modelGame.getReleaseType();
                // read model.game.subscribe
                modelGameSubscribe = modelGame.isSubscribe();
            }
            // read model.game.releaseType == 1
            modelIsReleased = modelReleaseType == 1;

            // The 0x100/0x200 bits mark the branch on the local copy only; nothing below reads
            // them.
            if((dirtyFlags & 0x83L) != 0) {
                if(modelIsReleased) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                // read model.game.releaseType == 1 ? View.VISIBLE : View.GONE
                modelIsReleasedViewVISIBLEViewGONE = ((modelIsReleased) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {
            // These adapters receive modelGame even when it is null, which happens when the model
            // is null.
            com.mivarex.bsamagent.ViewBindingAdapter.getImageUrl(this.appIcon, modelGameAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, modelGameAppName);
            com.mivarex.bsamagent.ViewBindingAdapter.showGameFeedIcon(this.feedIcon, modelGame);
            com.mivarex.bsamagent.ViewBindingAdapter.tagView(this.tagLayout, modelGame);
            com.mivarex.bsamagent.ViewBindingAdapter.setSubscribeCount(this.subscribeCount, modelGame);
            com.mivarex.bsamagent.detail.ViewBindAdapter.setSubscribeOnlineTime(this.subscribeTime, modelGame);
            com.mivarex.bsamagent.ViewBindingAdapter.showNormalOrActivityTitle(this.tvGameDesc, modelGame);
            this.tvTag.setVisibility(modelIsReleasedViewVISIBLEViewGONE);
        }
        // Listeners are attached only on full refresh, which is enough because the stubs read the
        // variables at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnInstall.setOnClickListener(installCallback);
            this.rootLayout.setOnClickListener(itemCallback);
        }
        if ((dirtyFlags & 0xe3L) != 0) {
            // Runs on every 0xe3 pass, so subscribe or status changes alone still update the
            // button.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, modelGameAppStatus, modelIsReleased, modelGameSubscribe, false);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivarex.bsamagent.search.GameModel model = null;
        // Fields are copied into locals so each click works on one consistent set of values.
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = null;
        java.lang.String fixedName = null;
        com.mivarex.bsamagent.core.data.Game modelGame = null;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = null;
        int modelGameID = 0;
        java.lang.String modelGamePkgName = null;

        switch(sourceId) {
            case 2: {
                // model
                model = mModel;
                // onClick
                onClick = mOnClick;
                // param
                param = mParam;

                // An install click needs both onClick and model; the game and param are passed
                // through even when null.
                if (onClick != null && model != null) {
                    // onClick.downloadGame(callbackArg_0, model.game, param)
                    onClick.downloadGame(callbackArg_0, model.getGame(), param);
                }
                break;
            }
            case 1: {
                // model
                model = mModel;
                // fixedName
                fixedName = mFixedName;
                // param
                param = mParam;
                // onClick
                onClick = mOnClick;

                // A row click does nothing unless onClick, model, model.game and param are all
                // non-null.
                if (onClick != null && model != null) {
                    // model.game
                    modelGame = model.getGame();

                    if (modelGame != null) {
                        modelGameID = modelGame.getID();
                        modelGamePkgName = modelGame.getPkgName();

                        if (param != null) {
                            // Passes the game's id, package name and search position together with
                            // the fixed name and the param's page URL.
                            onClick.toDetailPoint(modelGameID, fixedName, modelGamePkgName, param.getPageUrl(), param, modelGame.getSearchPos());
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.game
        flag 2 (0x4L): param
        flag 3 (0x8L): fixedName
        flag 4 (0x10L): onClick
        flag 5 (0x20L): model.game.subscribe
        flag 6 (0x40L): model.game.appStatus
        flag 7 (0x80L): null
        flag 8 (0x100L): model.game.releaseType == 1 is false
        flag 9 (0x200L): model.game.releaseType == 1 is true
    flag mapping end*/
}
