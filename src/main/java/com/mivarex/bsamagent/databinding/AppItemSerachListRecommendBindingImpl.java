/*
 * Implements the recommendation row by keeping a bit mask of changed inputs; on the next rebind it
 * pushes the game's icon, name and install-button state into the views. The model is observed as
 * local field 0, and on each rebind model.game is observed as local field 1. Because of this,
 * property changes on either object set dirty bits without any setter being called. Clicks on the
 * icon and the install button go through two callback objects, numbered 1 and 2, into
 * _internalCallbackOnClick. That method reads the current variables and forwards the click to the
 * OnClickAdapter.
 */
package com.mivarex.bsamagent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.bsamagent.BR;

public class AppItemSerachListRecommendBindingImpl extends AppItemSerachListRecommendBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener iconClickCallback;
    @Nullable
    private final android.view.View.OnClickListener installClickCallback;
    /**
     * Starts as all ones, so everything is dirty until the constructor's invalidateAll narrows the
     * mask to 0x80. The bits are: 0x1 model, 0x2 model.game, 0x4 fixedName, 0x8 param, 0x10
     * onClick, 0x20 game subscribe, 0x40 game appStatus, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AppItemSerachListRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 views, with no included layouts and no id-only views. Slot 0 is the
        // root, 1 the icon, 2 the name and 3 the install button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppItemSerachListRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: the model in slot 0 and its game in slot 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivarex.bsamagent.core.view.CommonProgressButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.appIcon.setTag(null);
        this.btnInstall.setTag(null);
        this.gameName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind() on the same view
        // returns this instance.
        setRootTag(root);
        // Source ids 1 and 2 are the case labels in _internalCallbackOnClick, so changing one
        // requires changing the other.
        iconClickCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 1);
        installClickCallback = new com.mivarex.bsamagent.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the listeners and sets
        // view content even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough because every mask executeBindings tests (0xe3, 0x83, 0x80)
                // includes it.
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
        // Only this layout's four variable ids are accepted. Any other id returns false, so the
        // caller can tell the variable does not belong here.
        if (BR.model == variableId) {
            setModel((com.mivarex.bsamagent.search.GameModel) variable);
        }
        else if (BR.fixedName == variableId) {
            setFixedName((java.lang.String) variable);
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

    public void setModel(@Nullable com.mivarex.bsamagent.search.GameModel Model) {
        // Points observation slot 0 at the new model before storing it, so changes on the old
        // model no longer reach this row.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 lies in both 0x83 and 0xe3, so a new model refreshes the icon, the name and
            // the button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setFixedName(@Nullable java.lang.String FixedName) {
        this.mFixedName = FixedName;
        synchronized(this) {
            // The bits for fixedName (0x4), param (0x8) and onClick (0x10) fall in no mask
            // executeBindings tests, so these setters change nothing on screen. The click handler
            // reads these fields directly at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fixedName);
        super.requestRebind();
    }
    public void setParam(@Nullable com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }
    public void setOnClick(@Nullable com.mivarex.bsamagent.adapter.OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls: 0 for the model and 1 for
                // model.game.
                return onChangeModel((com.mivarex.bsamagent.search.GameModel) object, fieldId);
            case 1 :
                return onChangeModelGame((com.mivarex.bsamagent.core.data.Game) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.mivarex.bsamagent.search.GameModel Model, int fieldId) {
        // Only a whole-object change (BR._all) on the model counts. A change to any single model
        // property returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-game change sets 0x2, which also refreshes the icon and name. Subscribe and
     * appStatus set 0x20 and 0x40, which fall only in 0xe3, so they refresh just the install
     * button.
     */
    private boolean onChangeModelGame(com.mivarex.bsamagent.core.data.Game ModelGame, int fieldId) {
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
        // The flags are copied and cleared under the lock. Changes that arrive while the views are
        // being updated then set fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.bsamagent.search.GameModel model = mModel;
        java.lang.String fixedName = mFixedName;
        com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
        com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
        java.lang.String modelAppName = null;
        int modelGameReleaseType = 0;
        com.mivarex.bsamagent.core.data.Game modelGame = null;
        com.mivarex.bsamagent.butler.data.APPStatus modelGameAppStatus = null;
        boolean modelGameIsSubscribe = false;
        java.lang.String modelGameAppIcon = null;
        boolean modelGameReleaseTypeOne = false;

        // 0xe3 covers every bit that affects the game or its button. For example, an appStatus
        // change (0x40) enters here but skips the 0x83 block, so only the button is updated.
        if ((dirtyFlags & 0xe3L) != 0) {

                    if (model != null) {
                        // read model.game
                        modelGame = model.getGame();
                    }
                    // Registering again on each pass keeps slot 1 on whatever Game the model
                    // returns now. A null model or null game leaves slot 1 watching nothing.
                    updateRegistration(1, modelGame);


                    if ((dirtyFlags & 0x83L) != 0) {
                        if (modelGame != null) {
                            // read model.game.appName
                            modelAppName = modelGame.getAppName();
                            // read model.game.appIcon
                            modelGameAppIcon = modelGame.getAppIcon();
                        }
                    }

                    // These reads run for any 0xe3 change, because the button call below needs all
                    // three values.
                    if (modelGame != null) {
                        // read model.game.releaseType
                        modelGameReleaseType = modelGame.getReleaseType();
                        // read model.game.subscribe
                        modelGameIsSubscribe = modelGame.isSubscribe();
                        // read model.game.appStatus
                        modelGameAppStatus = modelGame.getAppStatus();
                    }


                    // read model.game.releaseType == 1
                    modelGameReleaseTypeOne = (modelGameReleaseType) == (1);
        }
        // When the model or game is null, both values are still null and are passed on. The name's
        // text is therefore cleared rather than left over from an earlier game.
        if ((dirtyFlags & 0x83L) != 0) {

            com.mivarex.bsamagent.ViewBindingAdapter.getImageUrl(this.appIcon, modelGameAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, modelAppName);
        }
        // Listeners are attached only on full invalidation. The callback objects never change and
        // read the current variables at click time, so re-attaching them is not needed.
        if ((dirtyFlags & 0x80L) != 0) {

            this.appIcon.setOnClickListener(iconClickCallback);
            this.btnInstall.setOnClickListener(installClickCallback);
        }
        if ((dirtyFlags & 0xe3L) != 0) {

            // Only a release type of exactly 1 reaches the button as true. Any other value,
            // including the default 0 used when the game is missing, gives false.
            com.mivarex.bsamagent.detail.CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, modelGameAppStatus, modelGameReleaseTypeOne, modelGameIsSubscribe, false);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the ids given in the constructor: 1 for the icon and 2 for the install
        // button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.mivarex.bsamagent.search.GameModel model = mModel;
                // fixedName
                java.lang.String fixedName = mFixedName;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // model.game != null
                boolean modelGameJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // model.game.id
                int modelGameId = 0;
                // model.game
                com.mivarex.bsamagent.core.data.Game modelGame = null;
                // model.game.pkgName
                java.lang.String modelGamePkgName = null;
                // param.pageUrl
                java.lang.String paramPageUrl = null;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // The detail call fires only when onClick, model, model.game and param are all
                // non-null; any null drops the click silently. fixedName is not checked and may
                // reach toDetailPoint as null.
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        modelGame = model.getGame();

                        modelGameJavaLangObjectNull = (modelGame) != (null);
                        if (modelGameJavaLangObjectNull) {




                            modelGameId = modelGame.getID();
                            modelGamePkgName = modelGame.getPkgName();

                            paramJavaLangObjectNull = (param) != (null);
                            if (paramJavaLangObjectNull) {


                                paramPageUrl = param.getPageUrl();


                                onClick.toDetailPoint(modelGameId, fixedName, modelGamePkgName, paramPageUrl, param);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.mivarex.bsamagent.search.GameModel model = mModel;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // param
                com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // Unlike the icon click, only onClick and model must be non-null here.
                // model.getGame() and param may both reach downloadGame as null.
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {


                        // The clicked view is passed through as the first argument, so
                        // downloadGame receives the install button itself.
                        onClick.downloadGame(callbackArg_0, model.getGame(), param);
                    }
                }
                break;
            }
        }
    }
}
