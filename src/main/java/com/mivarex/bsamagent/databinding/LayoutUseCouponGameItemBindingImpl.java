/*
 * Binds a game entry and its analytics context to a coupon game row: an icon, a name and an
 * install button whose state follows the game's app status, subscription and release type, plus
 * clicks on the row and the button. It watches two observables: the GameModel as local field 0,
 * and the Game it currently holds as field 1. Field 1 is re-registered on each pass, so the
 * listener follows whichever game the model points at. Changes only set bits; executeBindings
 * takes them and updates the views whose masks match. The param and the click handler are read at
 * click time instead.
 */
package com.mivarex.bsamagent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.bsamagent.BR;
import com.mivarex.bsamagent.ViewBindingAdapter;
import com.mivarex.bsamagent.adapter.OnClickAdapter;
import com.mivarex.bsamagent.butler.data.APPStatus;
import com.mivarex.bsamagent.core.data.Game;
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity;
import com.mivarex.bsamagent.core.view.CommonProgressButton;
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter;
import com.mivarex.bsamagent.generated.callback.OnClickListener;
import com.mivarex.bsamagent.search.GameModel;

public class LayoutUseCouponGameItemBindingImpl extends LayoutUseCouponGameItemBinding implements com.mivarex.bsamagent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no included layouts and no id-only views, so every slot comes from a binding
        // tag.
        sViewsWithIds = null;
    }

    /**
     * Bits are: 0x1 model replaced, 0x2 model.game changed wholesale, 0x4 param, 0x8 click
     * handler, 0x10 game subscribe, 0x20 game app status, and 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final RelativeLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback74;
    @NonNull
    private final View.OnClickListener mCallback73;

    public LayoutUseCouponGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root at 0, the icon at 1, the name at 2 and the install button
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutUseCouponGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed objects: the model and its game.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[1]
                , (CommonProgressButton) bindings[3]
                , (TextView) bindings[2]
        );
        this.appIcon.setTag(null);
        this.btnInstall.setTag(null);
        this.gameName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 2);
        mCallback73 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is included in every mask in executeBindings, so it alone redoes every view and
            // attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false when the id is none of model, param or onClick.
        if (BR.model == variableId) {
            setModel((GameModel) variable);
        } else if (BR.param == variableId) {
            setParam((AnalyticsExposureClickEntity) variable);
        } else if (BR.onClick == variableId) {
            setOnClick((OnClickAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable GameModel Model) {
        // Observes the new model; the game inside it is registered separately during
        // executeBindings.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setParam(@Nullable AnalyticsExposureClickEntity Param) {
        this.mParam = Param;
        synchronized (this) {
            // Neither 0x4 nor the handler's 0x8 appears in any mask, so setting param or onClick
            // changes no view, and clicks read the new value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    public void setOnClick(@Nullable OnClickAdapter OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model and field 1 the game registered from model.getGame(). A true result
        // schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModel((GameModel) object, fieldId);
            case 1:
                return onChangeModelGame((Game) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(GameModel Model, int fieldId) {
        // The model reports only _all, so a change to model.game is picked up only when the model
        // reports _all.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelGame(Game ModelGame, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.subscribe) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.appStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock; bits set during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javalangStringModelGameAppName = null;
        int modelGameReleaseType = 0;
        boolean javaLangBooleanTrueModelGameReleaseTypeI = false;
        boolean modelGameSubscribe = false;
        GameModel model = mModel;
        AnalyticsExposureClickEntity param = mParam;
        Game modelGame = null;
        OnClickAdapter onClick = mOnClick;
        java.lang.String modelGameAppIcon = null;
        APPStatus modelGameAppStatus = null;

        // 0x73 covers every bit except param and onClick. The game is read and re-registered
        // whenever this block runs, so a new model moves the field 1 listener to its game, and a
        // null model or game unregisters it.
        if ((dirtyFlags & 0x73L) != 0) {


            if (model != null) {
                // read model.game
                modelGame = model.getGame();
            }
            updateRegistration(1, modelGame);


            // The icon and name refresh only when the model or game is replaced wholesale, or on a
            // full rebind.
            if ((dirtyFlags & 0x43L) != 0) {

                if (modelGame != null) {
                    // read model.game.appName
                    javalangStringModelGameAppName = modelGame.getAppName();
                    // read model.game.appIcon
                    modelGameAppIcon = modelGame.getAppIcon();
                }
            }

            // Release type has no bit of its own and is re-read whenever the button refreshes. For
            // example, releaseType 1 gives true below, while any other value, or the 0 left by a
            // null game, gives false.
            if (modelGame != null) {
                // read model.game.releaseType
                modelGameReleaseType = modelGame.getReleaseType();
                // read model.game.subscribe
                modelGameSubscribe = modelGame.isSubscribe();
                // read model.game.appStatus
                modelGameAppStatus = modelGame.getAppStatus();
            }

            // read ((model.game.releaseType) == (1))
            javaLangBooleanTrueModelGameReleaseTypeI = ((modelGameReleaseType) == (1));
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached once, on a full rebind, and look values up when clicked.
            this.btnInstall.setOnClickListener(mCallback74);
            this.mboundView0.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // With a null game, both icon adapters and the name receive null.
            ViewBindingAdapter.onGameClicked(this.appIcon, modelGame);
            ViewBindingAdapter.getImageUrl(this.appIcon, modelGameAppIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, javalangStringModelGameAppName);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // Example: an app-status change alone raises 0x20. The 0x73 block runs but the 0x43
            // block does not, so only the button updates, with fresh status, subscribe and release
            // type.
            CommonBtnBindAdapter.updateBtnStatus(this.btnInstall, modelGameAppStatus, javaLangBooleanTrueModelGameReleaseTypeI, modelGameSubscribe, false);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Case 1 is the row click and case 2 is the install button.
        switch (sourceId) {
            case 1: {
                // Event brigde id: 73
                // model
                GameModel model = mModel;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // param != null
                boolean paramJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.game != null
                boolean modelGameJavaLangObjectNull = false;
                // model.game.pkgName
                java.lang.String modelGamePkgName = null;
                // param
                AnalyticsExposureClickEntity param = mParam;
                // model.game
                Game modelGame = null;

                onClickJavaLangObjectNull = (onClick) != (null);
                modelJavaLangObjectNull = (model) != (null);

                // Opening details needs the handler, model, game and param all non-null; otherwise
                // the click does nothing.
                if (onClickJavaLangObjectNull) {


                    if (modelJavaLangObjectNull) {


                        modelGame = model.getGame();

                        modelGameJavaLangObjectNull = (modelGame) != (null);
                        if (modelGameJavaLangObjectNull) {

                            modelGamePkgName = modelGame.getPkgName();
                            paramJavaLangObjectNull = (param) != (null);
                            if (paramJavaLangObjectNull) {
                                // The detail target is the game's package name plus the param's
                                // page URL.
                                onClick.onToDetail(modelGamePkgName, param.getPageUrl());
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // Event brigde id: 74
                // model
                GameModel model = mModel;
                // param
                AnalyticsExposureClickEntity param = mParam;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // onClick
                com.mivarex.bsamagent.adapter.OnClickAdapter onClick = mOnClick;
                // model.game
                Game modelGame = null;

                onClickJavaLangObjectNull = (onClick) != (null);
                modelJavaLangObjectNull = (model) != (null);

                // A download needs only the handler and the model; the game and param passed on
                // may still be null.
                if (onClickJavaLangObjectNull) {


                    if (modelJavaLangObjectNull) {


                        modelGame = model.getGame();
                        onClick.downloadGame(callbackArg_0, modelGame, param);
                    }
                }
                break;
            }
        }
    }
}
